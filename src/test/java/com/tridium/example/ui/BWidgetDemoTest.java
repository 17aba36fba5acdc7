/*
 * Runs the widget demo window against scripted console input and checks what it printed: the
 * widgets bound to Command B follow one another, and Save prints the edited values in their typed
 * forms. The window opens on a thread of its own, and the test waits on a latch that the
 * overridden windowClosing releases when the script closes the window.
 */
package com.tridium.example.ui;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.baja.ui.Console;
import javax.baja.ui.event.BWindowEvent;

import org.junit.Test;

public class BWidgetDemoTest
{
  @Test public void toggleWidgetsFollowOneCommandAndSavePrintsTypedValues() throws Exception
  {
    CountDownLatch closed = new CountDownLatch(1);
    // The override takes the place of the normal close handling. Its only job is to tell the
    // waiting test thread that the script has run to its end.
    BWidgetDemo demo = new BWidgetDemo() { public void windowClosing(BWindowEvent e) { closed.countDown(); } };
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream old = System.out;
    System.setOut(new PrintStream(out, true));
    Console.setInput(new StringReader("3\nshow\n5\n11=false\n12=80\n13=july\n14\nclose\n"));
    try
    {
      // open is called on another thread, so the test thread can stop waiting after a time limit
      // instead of hanging.
      new Thread(() -> demo.open(100, 100, 600, 500)).start();
      assertTrue(closed.await(10, TimeUnit.SECONDS));
    }
    finally { System.setOut(old); }
    String s = out.toString();
    // The last "== WidgetDemo ==" starts the tree printed by "show". Everything before it must end
    // with the toggle that input "3" caused.
    String shown = s.substring(s.lastIndexOf("== WidgetDemo =="));
    assertTrue(s.substring(0, s.length() - shown.length()).endsWith("CommandB true\n"));
    assertTrue(shown.contains("[4] ToggleButton \"Command B\" (selected)\n"));
    assertTrue(shown.contains("[5] CheckBox \"Command B\" (selected)\n"));
    // Input "5" toggles Command B back to false. The typed "80" comes back as the double 80.0.
    assertTrue(shown.endsWith("CommandB false\nSave:\n  Boolean: false\n  Double:  80.0\n  Enum:    july\n"));
  }
}

/*
 * Runs DemoWizard's main with scripted console input and checks its output: next is refused while
 * the name is empty, finish prints every entry, and cancel closes without printing. run points
 * System.out at a buffer and waits up to ten seconds for main's thread before it reads the text.
 */
package com.tridium.example.ui;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import javax.baja.ui.Console;

import org.junit.Test;

public class DemoWizardTest
{
  /** Runs main on a thread of its own, as a shell would, with these lines as input. */
  static String run(String input) throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream old = System.out;
    System.setOut(new PrintStream(out, true));
    Console.setInput(new StringReader(input));
    // main runs on its own thread, as a shell would start it. join has a time limit, so a wizard
    // that never closes cannot block the test forever.
    Thread main = new Thread(() -> DemoWizard.main(new String[0]));
    try { main.start(); main.join(10000); }
    finally { System.setOut(old); }
    return out.toString();
  }

  @Test public void nextWaitsForANameAndFinishPrintsTheEntries() throws Exception
  {
    String s = run("next\n1=Ann\n1=\nnext\n1=Ann\n2=Main St\n3=Flat 2\nnext\n1=555\n2=666\nnext\n1\nback\nnext\nfinish\n");
    // Both next commands given while the name was empty, the first before any name and the second
    // after "1=" cleared it, must leave a "? next" before step 2 is first shown, and none may come
    // after it.
    int refused = s.lastIndexOf("? next");
    assertTrue(s.indexOf("? next") < refused && refused < s.indexOf("Step 2 of 3"));
    assertTrue(s.endsWith("DemoWizard\n  name:        Ann\n  addr1:       Main St\n  addr2:       Flat 2\n"
      + "  phoneHome:   555\n  phoneWork:   666\n  likeNiagara: false\n  likeDemo:    true\n"));
  }

  @Test public void cancelClosesWithoutPrinting() throws Exception
  {
    String s = run("1=Bob\ncancel\n");
    assertTrue(s.contains("Step 1 of 3"));
    // Cancel after typing a name reaches step 1 only, and the summary header never appears.
    assertFalse(s.contains("DemoWizard\n"));
  }
}

/*
 * Opens a workbench shell of the example profile on a thread of its own and feeds it scripted
 * console input. It returns everything printed until the script closes the window, and fails if
 * the window is not closed within ten seconds.
 */
package com.tridium.example.workbench;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.baja.naming.BOrd;
import javax.baja.ui.Console;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.workbench.BWbShell;

/** Opens a shell of the example profile as a person would, with these lines as input. */
public class Shells
{
  public static String run(BOrd ord, Class view, String input) throws Exception
  {
    CountDownLatch closed = new CountDownLatch(1);
    // The windowClosing override only releases the latch, which ends the wait in run.
    BWbShell shell = new BWbShell(BExWbProfile.class) { public void windowClosing(BWindowEvent e) { closed.countDown(); } };
    // The shell is pointed at the ord and view before it opens. A null ord opens it with nothing
    // loaded.
    if (ord != null) shell.hyperlink(ord, view);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream old = System.out;
    System.setOut(new PrintStream(out, true));
    Console.setInput(new StringReader(input));
    try
    {
      // open runs on another thread so this thread can wait with a time limit. System.out is put
      // back whether or not the shell closed.
      new Thread(shell::open).start();
      if (!closed.await(10, TimeUnit.SECONDS)) throw new AssertionError("shell still open");
    }
    finally { System.setOut(old); }
    return out.toString();
  }
}

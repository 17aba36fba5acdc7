/*
 * Checks BExComponent's two actions while it is mounted in the station, by capturing what they
 * print to System.out, and checks that its float property keeps a value exactly.
 */
package com.tridium.example;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.baja.sys.BInteger;
import javax.baja.sys.Sys;

import org.junit.After;
import org.junit.Test;

public class BExComponentTest
{
  BExComponent ex = new BExComponent();

  /**
   * Only the action test mounts the component. The guard leaves the shared station as it was for
   * whichever test runs next.
   */
  @After public void unmount() { if (ex.getParent() != null) Sys.getStation().remove("ex"); }

  @Test public void actionsRunThroughTheStation()
  {
    Sys.getStation().add("ex", ex);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream old = System.out;
    // The PrintStream flushes on each line, and the finally block puts System.out back even when
    // an assertion inside fails.
    System.setOut(new PrintStream(out, true));
    try
    {
      assertEquals(42, ex.updateIntExample(BInteger.make(42)).getInt());
      ex.dumpProperties();
    }
    finally { System.setOut(old); }
    assertEquals(42, ex.getIntExample());
    String[] lines = out.toString().split("\n");
    assertEquals("/ex.updateIntExample(42)", lines[0]);
    assertEquals("/ex.dumpProperties()", lines[1]);
    // The dump prints seven lines in all. Only the call lines and the intExample line are checked.
    assertEquals(7, lines.length);
    assertEquals("  intExample = 42", lines[3]);
    assertEquals(42, ((BInteger)ex.getActionParameterDefault(BExComponent.updateIntExample)).getInt());
  }

  @Test public void floatExampleHoldsAFloat()
  {
    ex.setFloatExample(12.5f);
    // A delta of 0 works because 12.5 is exactly representable as a float.
    assertEquals(12.5f, ex.getFloatExample(), 0f);
  }
}

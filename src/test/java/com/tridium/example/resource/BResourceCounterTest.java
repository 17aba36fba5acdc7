/*
 * Checks that a counter service mounted in the station counts the resources added under a folder
 * and prints a notification only when the count goes past its maximum, and that resources still
 * run with no counter mounted. Each test mounts its components on the station, and the @After step
 * removes every station child so the next test starts empty. addResource swaps System.out around a
 * single add, so each assertion sees only what that one add printed.
 */
package com.tridium.example.resource;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;

import org.junit.After;
import org.junit.Test;

public class BResourceCounterTest
{
  /**
   * JUnit makes a new test instance for each test method, so every test gets its own empty folder.
   */
  BComponent folder = new BComponent();

  @After public void unmount()
  {
    for (BComponent c : Sys.getStation().getChildComponents())
      Sys.getStation().remove(c.getName());
  }

  /** Adds a resource and gives what the station printed meanwhile. */
  String addResource(String name)
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream old = System.out;
    // Autoflush makes each print reach the buffer at once, so toString sees all of it. The finally
    // block puts back the real stream even when the add throws.
    System.setOut(new PrintStream(out, true));
    try { folder.add(name, new BResource()); }
    finally { System.setOut(old); }
    return out.toString();
  }

  @Test public void countsRunningResourcesAndNotifiesOnlyPastMax()
  {
    BResourceCounter rc = new BResourceCounter();
    rc.setMaxCount(2);
    rc.setBroadcast(true);
    Sys.getStation().add("counter", rc);
    Sys.getStation().add("resources", folder);
    // With a maximum of 2, r1 and r2 print nothing, and r3 makes a count of 3, which is the first
    // past the limit.
    assertEquals("", addResource("r1"));
    assertEquals("", addResource("r2"));
    String raised = addResource("r3");
    assertTrue(raised, raised.startsWith("Notification (broadcast=true)"));
    assertTrue(raised.contains("title = Resource limit exceeded."));
    assertTrue(raised.contains("undo = true"));
    // r4 makes a count of 4 and prints nothing, because the limit was already passed.
    assertEquals("", addResource("r4"));
    assertEquals(4, rc.getCount());
    folder.remove("r4");
    folder.remove("r3");
    assertEquals(2, rc.getCount());
    // After the removals the count is back at 2, so r5 crosses the limit again and notifies again.
    assertTrue(addResource("r5").startsWith("Notification"));
  }

  @Test public void resourcesRunWithoutACounter()
  {
    Sys.getStation().add("resources", folder);
    assertEquals("", addResource("r1"));
    folder.remove("r1");
    // This test never mounts a counter, so no service is found.
    assertNull(BResourceCounter.getService());
  }
}

/*
 * Checks a virtual gateway whose virtual space is stored in a bog file under the station home. The
 * space loads on first resolve, is saved through a working file that then replaces the bog, and is
 * not saved before it has loaded. Shared cleanup threads unload spaces that have been idle past
 * their cache life, and a threshold thread unloads the space idle longest once too many components
 * are loaded. The static block sets small limits before the cache classes load. Each test points
 * station.home at a fresh folder, and mount waits for each cleanup thread's first scan before the
 * test goes on.
 */
package com.tridium.example.virtual;

import static org.junit.Assert.*;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;

import javax.baja.spy.SpyWriter;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Clock;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.virtual.BVirtualComponent;
import javax.baja.virtual.VirtualCacheCallbacks;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BPersistentVirtualGatewayTest
{
  static
  {
    // read once, when the cache classes load
    System.setProperty("virtual.threshold", "3");
    // With a threshold of 3 components and a scan every 50 ms, a few additions trigger unloading
    // quickly.
    System.setProperty("virtual.thresholdScanRate", "50");
  }

  @Rule public TemporaryFolder home = new TemporaryFolder();

  /**
   * Each test writes its bog files into a folder of its own, so files from one test cannot be
   * loaded by another.
   */
  @Before public void setHome() { System.setProperty("station.home", home.getRoot().getPath()); }

  @After public void unmount()
  {
    for (BComponent c : Sys.getStation().getChildComponents())
      Sys.getStation().remove(c.getName());
    // The after-step removes every gateway, which stops the shared cache threads so the next test
    // starts with none.
    System.clearProperty("station.home");
  }

  /** A gateway whose space has these cache lives (ms). */
  static BPersistentVirtualGateway gateway(long maxLife, long minLife)
  {
    // Both lives are given in milliseconds. Each test gateway gets a fresh space whose callbacks
    // are changed before the gateway is mounted.
    BPersistentVirtualGateway g = new BPersistentVirtualGateway();
    VirtualCacheCallbacks cc = g.getVirtualSpace().getVirtualCacheCallbacks();
    cc.setMaxVirtualCacheLife(BRelTime.make(maxLife));
    cc.setMinVirtualCacheLife(BRelTime.make(minLife));
    return g;
  }

  static BPersistentVirtualGateway mount(String name, BPersistentVirtualGateway g) throws InterruptedException
  {
    Sys.getStation().add(name, g);
    // a new cleanup thread scans at once: let that scan pass, or it may see the space empty and
    // then unload what the test adds meanwhile
    for (PersistentVirtualCacheCallbacks.VirtualCleanupThread t : PersistentVirtualCacheCallbacks.vcThreadPool)
      while (t != null && scans(t) == 0) Thread.sleep(1);
    return g;
  }

  /**
   * numScans is read while holding the thread's monitor, so the value seen is the one the thread
   * last stored under that same lock.
   */
  static long scans(PersistentVirtualCacheCallbacks.VirtualCleanupThread t) { synchronized (t) { return t.numScans; } }

  static BVirtualComponent addVirtual(BPersistentVirtualGateway g, String name, int value)
  {
    BVirtualComponent v = new BVirtualComponent();
    v.add("value", BInteger.make(value));
    g.getVirtualSpace().getRootComponent().add(name, v);
    return v;
  }

  /**
   * The size is the number of loaded children under the root, which is 0 once a space is unloaded.
   */
  static int size(BPersistentVirtualGateway g) { return g.getVirtualSpace().getRootComponent().getPropertiesArray().length; }

  /** Waits until a cache thread has emptied the space and marked it unloaded. */
  static void awaitUnloaded(BPersistentVirtualGateway g) throws InterruptedException
  {
    // The loaded flag is polled every 10 ms, and the test fails if it stays set for more than 10
    // seconds of Clock ticks.
    for (long end = Clock.ticks() + 10000; g.loaded; Thread.sleep(10))
      assertTrue("never unloaded", Clock.ticks() < end);
    assertEquals(0, size(g));
  }

  static int value(BComponent c) { return ((BInteger)c.get("value")).getInt(); }

  @Test public void savesThenLoadsOnceOnResolveButNeverSavesBeforeLoading() throws Exception
  {
    BPersistentVirtualGateway g1 = mount("g1", new BPersistentVirtualGateway());
    // The default file name comes from the gateway's handle.
    assertEquals("h" + g1.getHandle() + "_virtual.bog", g1.getBogFileName());
    g1.getVirtualSpace().resolve("/");
    addVirtual(g1, "alpha", 42);
    g1.save();
    File bog = new File(home.getRoot(), "virtual/" + g1.getBogFileName());
    byte[] saved = Files.readAllBytes(bog.toPath());
    // A save that succeeds leaves no working file, because the working file is renamed onto the
    // bog.
    assertFalse(new File(bog + ".working").exists());

    BPersistentVirtualGateway g2 = mount("g2", new BPersistentVirtualGateway());
    g2.setBogFileName(g1.getBogFileName());
    // g2 shares g1's file but has not loaded it yet, so its save must leave the bytes unchanged.
    // Otherwise it would overwrite alpha with an empty space.
    g2.save();
    assertArrayEquals(saved, Files.readAllBytes(bog.toPath()));
    assertEquals(42, value(g2.getVirtualSpace().resolve("alpha")));
    g2.getVirtualSpace().getRootComponent().remove("alpha");
    assertNull(g2.getVirtualSpace().resolve("alpha"));
  }

  @Test public void missingFileLoadsEmptyAndWrongContentLoadsNothing() throws Exception
  {
    BPersistentVirtualGateway g = mount("g", new BPersistentVirtualGateway());
    // A missing bog loads as an empty root, and saving then creates the file.
    assertEquals(0, g.getVirtualSpace().resolve("/").getPropertiesArray().length);
    g.save();
    assertTrue(g.getBogFile().exists());

    BPersistentVirtualGateway w = mount("w", new BPersistentVirtualGateway());
    String alpha = "<p n=\"alpha\" t=\"javax.baja.virtual.BVirtualComponent\"/></p></bog>";
    Files.writeString(w.getBogFile().toPath(), "<bog><p n=\"root\" t=\"javax.baja.sys.BComponent\">" + alpha);
    // The root in this file has the wrong component type, so the load gives nothing.
    assertNull(w.getVirtualSpace().resolve("alpha"));
    w.save();
    // The failed load does not mark the space as loaded, so save leaves the file as it was, and
    // the next resolve reads it again.
    assertTrue(Files.readString(w.getBogFile().toPath()).contains("javax.baja.sys.BComponent"));
    Files.writeString(w.getBogFile().toPath(), "<bog><p n=\"root\" t=\"javax.baja.virtual.BVirtualComponent\">" + alpha);
    assertNotNull(w.getVirtualSpace().resolve("alpha"));
  }

  @Test public void saveFailsWhereTheWorkingFileCannotReplaceTheBog() throws Exception
  {
    BPersistentVirtualGateway g = mount("g", new BPersistentVirtualGateway());
    g.getVirtualSpace().resolve("/");
    addVirtual(g, "alpha", 42);
    // A non-empty folder sitting at the bog path makes the rename fail.
    assertTrue(new File(g.getBogFile(), "taken").mkdirs());
    // The save failure comes out as a RuntimeException whose cause says "Cannot rename", and the
    // working file is left in place.
    try { g.save(); fail("saved"); } catch (RuntimeException e) { assertTrue(e.getCause().getMessage().startsWith("Cannot rename")); }
    assertTrue(new File(g.getBogFile() + ".working").exists());
  }

  @Test public void idleSpaceIsUnloadedAndReloadedButASubscriberKeepsItsSpace() throws Exception
  {
    BPersistentVirtualGateway kept = mount("kept", gateway(100, 100));
    BPersistentVirtualGateway idle = mount("idle", gateway(100, 100));
    kept.getVirtualSpace().resolve("/");
    idle.getVirtualSpace().resolve("/");
    // The subscription keeps kept's space loaded. idle has no subscriber, so after 100 ms it is
    // unloaded.
    new Subscriber().subscribe(addVirtual(kept, "a", 1));
    addVirtual(idle, "b", 2);
    awaitUnloaded(idle);
    assertEquals(1, size(kept));
    // Resolving b again reloads it from the file with its value, so unloading stored what had been
    // added.
    assertEquals(2, value(idle.getVirtualSpace().resolve("b")));

    Sys.getStation().remove("kept");
    // The threshold thread stays while any gateway is mounted. Removing the last one clears
    // cleanup slot 0 and the threshold thread.
    assertNotNull(PersistentVirtualCacheCallbacks.vThresholdThread);
    Sys.getStation().remove("idle");
    assertNull(PersistentVirtualCacheCallbacks.vcThreadPool[0]);
    assertNull(PersistentVirtualCacheCallbacks.vThresholdThread);
  }

  @Test public void thresholdUnloadsTheLongestIdleSpaceFirst() throws Exception
  {
    // A ten-minute maximum life keeps the cleanup scan from unloading anything, so only the
    // threshold can. Both spaces are filled before they are mounted.
    BPersistentVirtualGateway older = gateway(600000, 50), newer = gateway(600000, 50);
    older.setBogFileName("older.bog");
    newer.setBogFileName("newer.bog");
    older.getVirtualSpace().resolve("/");
    addVirtual(older, "a1", 1);
    addVirtual(older, "a2", 2);
    Thread.sleep(100);
    newer.getVirtualSpace().resolve("/");
    addVirtual(newer, "b1", 1);
    addVirtual(newer, "b2", 2);
    Thread.sleep(100);
    mount("older", older);
    mount("newer", newer);
    awaitUnloaded(older);
    // There are 4 loaded components, which is more than 3. older has been idle 100 ms longer, so
    // it goes first, which leaves 2 and nothing more to unload.
    assertEquals(2, size(newer));
  }

  @Test public void spyWritesConstantsLivesAndThreadStatistics() throws Exception
  {
    BPersistentVirtualGateway g = mount("g", gateway(600000, 60000));
    StringWriter out = new StringWriter();
    g.getVirtualSpace().getVirtualCacheCallbacks().spy(new SpyWriter(out));
    String s = out.toString();
    assertTrue(s, s.contains("VIRTUAL_THRESHOLD: 3"));
    // The spy output shows the scan rate both as the raw constant and as milliseconds.
    assertTrue(s, s.contains("VIRTUAL_THRESHOLD_SCAN_RATE: 50 (50ms)"));
    assertTrue(s, s.contains("minVirtualCacheLife: 60000ms"));
    assertTrue(s, s.contains("Thread 'PVirtual:Cleanup0': Spaces managed: 1 (includes this space)"));
    assertTrue(s, s.contains("__spaces: /g"));
    assertTrue(s, s.contains("__numScans: "));
  }
}

/*
 * Checks the example workbench profile and its views through scripted shells. The profile edits
 * the default menu and toolbar, and its locator bar shows the current ord or "error". ExView binds
 * a point's name and value. The slick point manager shows Enabled, Log and Alarm columns and
 * writes its toggles only on save, in one transaction. Before each test the points are mounted:
 * temp has value 21.5, a history ext and an alarm ext with enable bits 3, fan has no exts, and
 * flow is a plain numeric point.
 */
package com.tridium.example.workbench;

import static org.junit.Assert.*;

import javax.baja.alarm.BAlarmTransitionBits;
import javax.baja.alarm.ext.BAlarmSourceExt;
import javax.baja.control.BBooleanWritable;
import javax.baja.control.BNumericPoint;
import javax.baja.control.BNumericWritable;
import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.history.ext.BHistoryExt;
import javax.baja.sync.Transaction;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BDouble;
import javax.baja.sys.Context;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class WorkbenchTest
{
  /**
   * JUnit builds these fields afresh for each test method, so toggles made in one test never carry
   * over to the next.
   */
  BPointDeviceExt points = new BPointDeviceExt();
  BNumericWritable temp = new BNumericWritable();
  BBooleanWritable fan = new BBooleanWritable();
  BHistoryExt history = new BHistoryExt();
  BAlarmSourceExt alarm = new BAlarmSourceExt();

  @Before public void mount()
  {
    temp.getStatusValue().setValueValue(BDouble.make(21.5));
    temp.add("history", history);
    alarm.set(BAlarmSourceExt.alarmEnable, BAlarmTransitionBits.make(3), null);
    temp.add("alarm", alarm);
    points.add("temp", temp);
    points.add("fan", fan);
    points.add("flow", new BNumericPoint());
    Sys.getStation().add("wbPoints", points);
  }

  @After public void unmount() { Sys.getStation().remove("wbPoints"); }

  @Test public void profileEditsTheDefaultBarsAndTheLocatorShowsError() throws Exception
  {
    // Empty input opens the shell with no ord. With nothing loaded, the locator bar can only show
    // "error", and the header shows the edited file and search menus.
    String s = Shells.run(null, null, "");
    assertTrue(s.startsWith("== Example Workbench Profile ==\nMenuBar\n  Menu \"file\"\n    ActionMenuItem \"Dummy\"\n"
      + "  Menu \"search\"\n    ActionMenuItem \"find\"\n    ActionMenuItem \"findPrev\"\n    ActionMenuItem \"findNext\"\n"
      + "    ActionMenuItem \"replace\"\n    ActionMenuItem \"goto\"\nToolBar\n  Button \"back\"\n  Button \"forward\"\n"
      + "  Button \"refresh\"\nExWbLocatorBar\n  BorderPane\n    Label \"error\"\n  [1] Button \"Views\"\n"));
  }

  @Test public void exViewBindsTheNameAndValueAndTheLocatorShowsTheOrdAndViews() throws Exception
  {
    // Input "1" presses the locator's Views button, which prints the views offered for temp.
    String s = Shells.run(temp.getHandleOrd(), BExView.class, "1\n");
    assertTrue(s.contains("    Label \"h:" + temp.getHandle() + "\"\n  [1] Button \"Views\"\nExView\n  GridPane\n"
      + "    Label \"temp\"\n    [2] WbFieldEditor \"21.5\"\n"));
    assertTrue(s.endsWith("Menu \"Views\"\n  ActionMenuItem \"Property Sheet\"\n  ActionMenuItem \"Wire Sheet\"\n"));
  }

  @Test public void slickSavesToggledFlags() throws Exception
  {
    // The table's columns are 0 Name, 1 Value, 2 Enabled, 3 Log and 4 Alarm. The inputs toggle
    // temp's Enabled, Log and Alarm cells before show and save.
    String s = Shells.run(points.getNavOrd(), BSlickPointManager.class, "2:0,2\n2:0,3\n2:0,4\nshow\nsave\n");
    assertTrue(s.contains("Name | Value | Enabled | Log | Alarm\n      temp | 21.5 {ok} | true | false | true\n"
      + "      fan | false {ok} | true | - | -\n      flow | 0.0 {ok} | true | - | -\n"));
    assertTrue(s.contains("SlickPointManager (modified)\n  TitlePane \"Points\"\n    [2] Table\n      Name | Value | Enabled | Log | Alarm\n"
      + "      temp | 21.5 {ok} | false | true | false\n"));
    // Saving turned Enabled off and Log on, and the Alarm toggle cleared every alarm-enable bit,
    // from 3 down to 0.
    assertFalse(temp.getProxyExt().getEnabled());
    assertTrue(history.getEnabled());
    assertEquals(0, alarm.getAlarmEnable().getBits());
  }

  @Test public void togglesWithoutExtsChangeNothingAndSaveIsOneTransaction() throws Exception
  {
    ArrayList<Context> seen = new ArrayList<>();
    Subscriber s = new Subscriber() { public void event(BComponentEvent e) { seen.add(e.getContext()); } };
    // The listener is subscribed to every ext a save could change, so any write, and the context
    // it came with, is recorded.
    for (BComponent ext : new BComponent[] { temp.getProxyExt(), history, alarm, fan.getProxyExt() }) s.subscribe(ext);
    // fan has no history or alarm ext, so toggling its Log and Alarm cells changes nothing. The
    // table stays unmodified, and the Enabled toggle made after show is never saved.
    String out = Shells.run(points.getNavOrd(), BSlickPointManager.class, "2:1,3\n2:1,4\nshow\n2:1,2\n");
    assertTrue(out.endsWith("SlickPointManager\n  TitlePane \"Points\"\n    [2] Table\n      Name | Value | Enabled | Log | Alarm\n"
      + "      temp | 21.5 {ok} | true | false | true\n      fan | false {ok} | true | - | -\n"
      + "      flow | 0.0 {ok} | true | - | -\nButtons: close save\n"));
    assertTrue(seen.isEmpty());
    Shells.run(points.getNavOrd(), BSlickPointManager.class, "2:1,2\nsave\n");
    // The save is delivered as 4 events, all with the same Transaction as their context, so the
    // whole edit is committed as one transaction.
    assertEquals(4, seen.size());
    assertTrue(seen.get(0) instanceof Transaction);
    for (Context cx : seen) assertSame(seen.get(0), cx);
    assertFalse(fan.getProxyExt().getEnabled());
    // Only fan's Enabled flag was toggled, so temp's alarm bits stay at 3.
    assertEquals(3, alarm.getAlarmEnable().getBits());
  }
}

/*
 * Runs a BPxEditor with the example px profile and checks it through console transcripts. console
 * swaps System.out for a buffer and feeds scripted input, and print dumps the editor's widget
 * tree. Over them sit the checks on the side bars, the event watcher's rows and status, the text
 * cell editor, drops, palette drags and the workbench profile's title. show opens a widget in a
 * frame on another thread and waits for the window to close, so its input script must end by
 * closing it.
 */
package com.tridium.example.px.editor;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.baja.control.BNumericPoint;
import javax.baja.px.editor.BPxEditor;
import javax.baja.px.editor.PxEditorController;
import javax.baja.px.editor.event.*;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.ui.BFrame;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.Console;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.celleditor.BWbCellEditor;

import org.junit.Before;
import org.junit.Test;

public class PxEditorTest
{
  /**
   * The 20 watcher rows in list order: editor rows, then property, selection, widget, binding and
   * user rows.
   */
  static final String[] ROWS = ("Editor Loaded,Editor Saved,Editor Option Changed,Editor Tool Changed,PxProperty Added,"
    + "PxProperty Removed,PxProperty Changed,PxProperty Renamed,Selection Changed,Widget Added,Widget Removed,Widget Changed,"
    + "Widget Renamed,Widget Reordered,Binding Added,Binding Removed,Binding Changed,Binding Renamed,Binding Reordered,"
    + "User Defined").split(",");

  BPxEditor editor = new BPxEditor();

  @Before public void profile() { editor.setProfile(new BExamplePxProfile(editor)); }

  interface Job { void run() throws Exception; }

  /**
   * System.out is restored in finally. The console input is left set to the reader.
   */
  static String console(String input, Job job) throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream old = System.out;
    System.setOut(new PrintStream(out, true));
    Console.setInput(new StringReader(input));
    try { job.run(); }
    finally { System.setOut(old); }
    return out.toString();
  }

  /** Shows w in a frame as a person would, with these lines as input. */
  static String show(BWidget w, String input) throws Exception
  {
    CountDownLatch closed = new CountDownLatch(1);
    BFrame f = new BFrame() { public void windowClosing(BWindowEvent e) { closed.countDown(); } };
    f.setContent(w);
    // The frame opens on its own thread while this one waits up to 10 seconds for windowClosing.
    // The assertion fails if the window is still open by then.
    return console(input, () -> { new Thread(f::open).start(); assertTrue(closed.await(10, TimeUnit.SECONDS)); });
  }

  String print() throws Exception { return console("", () -> Console.printTree(editor)); }

  /** The watcher's list with these counts in its rows. */
  static String rows(int... counts)
  {
    StringBuilder sb = new StringBuilder("    List\n");
    // For example, the first row with count 0 is formatted as "      1    0   Editor Loaded".
    for (int i=0; i<ROWS.length; ++i) sb.append(String.format("      %d %4d   %s\n", i + 1, counts[i], ROWS[i]));
    return sb.toString();
  }

  @Test public void sideBarsAndStatusComeFromTheProfile() throws Exception
  {
    // A new editor starts with every row at 0 and the status at "0 events".
    assertEquals("PxEditor\n  ExamplePxEventWatcher \"Event Watcher\"\n" + rows(new int[20])
      + "  ExampleSideBarPalette \"Custom Palette\"\n    TreePane\n      [1] ExampleTree\n        1 Purple Square\n"
      + "        2 Green Triangle\n  PxSideBar \"Side Bar 4\"\n  Widget\n  EdgePane\n    Label \"\"\n    GridPane\n"
      + "      TextField \"0 events\" (read-only)\n", print());
    editor.fire(new PxEvent(2));
    // The status uses the singular for a count of 1.
    assertTrue(print().contains("TextField \"1 event\""));
    editor.fire(new PxWidgetEvent(0));
    assertTrue(print().contains("TextField \"2 events\""));
  }

  @Test public void watcherCountsEachEventInItsRow() throws Exception
  {
    for (PxEvent e : new PxEvent[] { new PxEditorEvent(3), new PxPropertyEvent(2), new PxEvent(2), new PxWidgetEvent(0),
      new PxBindingEvent(4), new PxEvent(7) })
      editor.fire(e);
    // Each event's id indexes into its own group of rows. Editor id 3 is row 4, property id 2 is
    // row 7, widget id 0 is row 10, binding id 4 is row 19, and selection and user each have one
    // row.
    assertTrue(print().contains(rows(0, 0, 0, 1, 0, 0, 1, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1)));
  }

  @Test public void compoundEventsCountTheEventsTheyHoldAndAnUnknownTypeIsRefused() throws Exception
  {
    editor.fire(new PxCompoundWidgetEvent(new PxWidgetEvent[] { new PxWidgetEvent(0), new PxWidgetEvent(0), new PxWidgetEvent(2) }));
    editor.fire(new PxCompoundBindingEvent(new PxBindingEvent[] { new PxBindingEvent(1) }));
    String s = print();
    // Widget ids 0, 0 and 2 count twice in Widget Added and once in Widget Changed. The rows count
    // the events inside, while the status counts each compound event as one.
    assertTrue(s.contains(rows(0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0)));
    assertTrue(s.contains("TextField \"2 events\""));
    // Type 8 has no row, so firing it throws.
    assertThrows(IllegalStateException.class, () -> editor.fire(new PxEvent(8)));
  }

  @Test public void stringPropertiesGetTheTextEditor() throws Exception
  {
    BLabel label = new BLabel("Tank");
    PxEditorController c = editor.getController();
    // A non-string property such as enabled gets a plain BWbCellEditor.
    assertEquals(BWbCellEditor.class, c.getCellEditor(label, BWidget.enabled).getClass());
    BWbCellEditor ce = c.getCellEditor(label, BLabel.text);
    ce.loadValue(label.get(BLabel.text));
    // The text is set to Pump and confirmed, then set to Fan and cancelled. The second dialog
    // opens showing Pump, and the saved value stays Pump.
    String s = show(ce, "1\n1=Pump\nok\n1\n1=Fan\ncancel\n");
    assertTrue(s.contains("== Text Editor ==\n[1] TextField \"Tank\"\n"));
    assertTrue(s.contains("== Text Editor ==\n[1] TextField \"Pump\"\n"));
    assertEquals(BString.make("Pump"), ce.saveValue());
  }

  @Test public void dropsMakeLabelsOfTheEditedTextsAndTheDefaultNavNodeFactoryIsReplaced() throws Exception
  {
    assertEquals(1, editor.getController().getWidgetFactories().length);
    BObject[] points = { new BNumericPoint() };
    // The drop dialog opens with the point's value and is answered with the label text. The second
    // drop is cancelled and adds nothing.
    String s = console("1=Pump speed\nok\n", () -> editor.drop(points));
    assertTrue(s.startsWith("== Example Drop ==\nGridPane\n  [1] TextField \"0.0 {ok}\"\n"));
    console("cancel\n", () -> editor.drop(points));
    BWidget[] kids = editor.getContent().getChildWidgets();
    assertEquals(1, kids.length);
    assertEquals("Pump speed", kids[0].get(BLabel.text).toString());
    // The one label made by the drop has the text entered in the dialog and a 100 by 20 layout at
    // the origin.
    assertEquals("0,0,100,20", kids[0].getLayout().encodeToString());
  }

  @Test public void paletteDragsCopiesOfTheSelectedShapes() throws Exception
  {
    // Items 1 and 2 are selected in the palette tree. The drag that follows holds copies of both
    // shapes, named after the first.
    String s = show(editor, "1\n1=1,2\n1\n");
    assertTrue(s.endsWith("Buttons: close\nDrag \"Purple Square\":\n  Rect 0,0,100,100 fill purple stroke black\n"
      + "  Polygon 50.0,0.0 0.0,100.0 100.0,100.0 fill green stroke black\n"));
  }

  @Test public void wbProfileNamesTheShell()
  {
    assertEquals("examplePx", new BWbShell(BExampleWbProfile.class).getTitle());
  }
}

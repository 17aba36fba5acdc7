// Example of the workbench views over a small station: run with
//   java -cp target/classes WorkbenchExample <profile|exView|slick|wiresheet|pointManager|csv>
//   java -cp target/classes WorkbenchExample px [events: type[:id,...], e.g. widget:0 widgets:0,1 selection]

import javax.baja.alarm.ext.BAlarmSourceExt;
import javax.baja.control.BBooleanWritable;
import javax.baja.control.BNumericPoint;
import javax.baja.control.BNumericWritable;
import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.file.ExportOp;
import javax.baja.px.editor.BPxEditor;
import javax.baja.px.editor.event.PxBindingEvent;
import javax.baja.px.editor.event.PxCompoundBindingEvent;
import javax.baja.px.editor.event.PxCompoundWidgetEvent;
import javax.baja.px.editor.event.PxEditorEvent;
import javax.baja.px.editor.event.PxEvent;
import javax.baja.px.editor.event.PxPropertyEvent;
import javax.baja.px.editor.event.PxWidgetEvent;
import javax.baja.history.ext.BHistoryExt;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BDouble;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.ui.BFrame;
import javax.baja.workbench.BWbShell;

import com.tridium.example.BExComponent;
import com.tridium.example.modbus.BModbusExampleDevice;
import com.tridium.example.modbus.BModbusExampleNetwork;
import com.tridium.example.modbus.ui.BModbusExamplePointManager;
import com.tridium.example.px.editor.BExamplePxProfile;
import com.tridium.example.wiresheet.BExWireSheet;
import com.tridium.example.wiresheet.BExWireSheetToCsv;
import com.tridium.example.workbench.BExView;
import com.tridium.example.workbench.BExWbProfile;
import com.tridium.example.workbench.BSlickPointManager;

import devices.ModbusAsciiDevice;

public class WorkbenchExample
{
  public static void main(String[] args) throws Exception
  {
    // With no argument, "profile" matches no branch below, so the shell opens with nothing
    // hyperlinked.
    String what = args.length > 0 ? args[0] : "profile";
    BComponent station = Sys.getStation();

    // points: a numeric writable with a history and an alarm ext, a boolean writable with a
    // history ext, a numeric point with neither
    BPointDeviceExt points = new BPointDeviceExt();
    BNumericWritable temp = new BNumericWritable();
    // temp starts at 21.5 through its status value, so the views have a non-default reading to
    // show.
    temp.getStatusValue().setValueValue(BDouble.make(21.5));
    temp.add("history", new BHistoryExt());
    temp.add("alarm", new BAlarmSourceExt());
    BBooleanWritable fan = new BBooleanWritable();
    fan.add("history", new BHistoryExt());
    points.add("temp", temp);
    points.add("fan", fan);
    points.add("flow", new BNumericPoint());
    station.add("points", points);
    station.add("exComponent", new BExComponent());

    // a Modbus network on a device stand-in of this process
    ModbusAsciiDevice line = new ModbusAsciiDevice(0, 1);
    // The device runs as a daemon thread so it never keeps the JVM alive after main and its
    // windows finish.
    Thread t = new Thread(line, "device");
    t.setDaemon(true);
    t.start();
    BModbusExampleNetwork network = new BModbusExampleNetwork();
    // The network reaches the device thread through the port that thread reports.
    network.setPortName("localhost:" + line.getPort());
    BModbusExampleDevice device = new BModbusExampleDevice();
    network.add("device", device);
    station.add("modbus", network);

    // The csv mode loads the whole station into a wire sheet and exports it to standard output. It
    // returns before any shell is built.
    if (what.equals("csv"))
    {
      BExWireSheet sheet = new BExWireSheet();
      sheet.loadValue(station, null);
      new BExWireSheetToCsv().export(new ExportOp(sheet, System.out));
      return;
    }
    // Each later argument becomes one event, fired before the frame opens, so the editor's watcher
    // already shows the counts. For example, "widgets:0,1" fires a single compound event that
    // holds widget events 0 and 1.
    if (what.equals("px"))
    {
      BPxEditor editor = new BPxEditor();
      editor.setProfile(new BExamplePxProfile(editor));
      for (int i=1; i<args.length; ++i)
        editor.fire(pxEvent(args[i]));
      BFrame frame = new BFrame();
      frame.setTitle("Px Editor");
      frame.setContent(editor);
      frame.open();
      return;
    }
    // Every remaining mode uses the example workbench profile. Each mode differs only in the ord
    // and view it hyperlinks to.
    BWbShell shell = new BWbShell(BExWbProfile.class);
    if (what.equals("exView")) shell.hyperlink(temp.getNavOrd(), BExView.class);
    else if (what.equals("slick"))
    {
      shell.hyperlink(points.getNavOrd(), BSlickPointManager.class);
      // Prints the component's path, the slot and that slot's current value for each event it
      // receives.
      Subscriber saved = new Subscriber()
      {
        public void event(BComponentEvent e)
        {
          BComponent c = e.getSourceComponent();
          System.out.println("  " + c.toPathString() + " " + e.getSlot() + " = " + c.get(e.getSlot()));
        }
      };
      // Subscribes to each child component of each point, such as temp's history and alarm exts,
      // but not to the points themselves.
      for (BComponent p : points.getChildComponents())
        for (BComponent ext : p.getChildComponents())
          saved.subscribe(ext);
    }
    else if (what.equals("wiresheet")) shell.hyperlink(station.getNavOrd(), BExWireSheet.class);
    else if (what.equals("pointManager")) shell.hyperlink(device.getPoints().getNavOrd(), BModbusExamplePointManager.class);
    shell.open();
  }

  /**
   * The event an argument names: editor, property, widget or binding with an id, widgets or
   * bindings (compound) with ids, selection or user.
   */
  static PxEvent pxEvent(String arg)
  {
    // The type comes before the colon and the ids after it. For example, "widgets:0,1" splits into
    // "widgets" and "0,1".
    String[] p = arg.split(":");
    // A type with no ids gets the single id 0, so "widget" acts like "widget:0".
    String[] s = p.length > 1 ? p[1].split(",") : new String[] { "0" };
    int[] ids = new int[s.length];
    // An id that is not a decimal integer throws NumberFormatException out of main.
    for (int i=0; i<s.length; ++i) ids[i] = Integer.parseInt(s[i]);
    PxWidgetEvent[] widgets = new PxWidgetEvent[ids.length];
    PxBindingEvent[] bindings = new PxBindingEvent[ids.length];
    // A widget event and a binding event are built for every id. The switch can then return one of
    // them or wrap all of them in a compound event.
    for (int i=0; i<ids.length; ++i)
    {
      widgets[i] = new PxWidgetEvent(ids[i]);
      bindings[i] = new PxBindingEvent(ids[i]);
    }
    switch (p[0])
    {
      // Single-event types use only the first id, so "widget:3,4" fires just widget event 3.
      case "editor": return new PxEditorEvent(ids[0]);
      case "property": return new PxPropertyEvent(ids[0]);
      // Selection and user events take no id. Their type codes 2 and 7 are the ones the editor
      // test counts in the Selection Changed and User Defined rows.
      case "selection": return new PxEvent(2);
      case "widget": return widgets[0];
      case "binding": return bindings[0];
      case "widgets": return new PxCompoundWidgetEvent(widgets);
      case "bindings": return new PxCompoundBindingEvent(bindings);
      case "user": return new PxEvent(7);
    }
    // Reached for any type name the switch lacks. The exception ends main.
    throw new IllegalArgumentException("Unknown event " + arg);
  }
}

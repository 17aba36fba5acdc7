package com.tridium.example.workbench;

import javax.baja.alarm.BAlarmTransitionBits;
import javax.baja.alarm.ext.BAlarmSourceExt;
import javax.baja.control.BControlPoint;
import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.driver.point.BProxyExt;
import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BImage;
import javax.baja.gx.Graphics;
import javax.baja.history.ext.BHistoryExt;
import javax.baja.sync.Transaction;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.TableCellRenderer;
import javax.baja.ui.table.TableController;
import javax.baja.ui.table.TableModel;
import javax.baja.ui.util.BTitlePane;
import javax.baja.workbench.view.BWbComponentView;

/**
 * View of a BPointDeviceExt that lists its points and lets the enabled, log and alarm flags be
 * toggled. Toggles stay in Rows until save.
 */
public class BSlickPointManager
  extends BWbComponentView
{

  public static final Type TYPE = Sys.loadType(BSlickPointManager.class);

  public Type getType() { return TYPE; }

////////////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////////////

  /**
   * Constructor.
   */
  public BSlickPointManager()
  {
    // Starts with an empty array so the table model reports zero rows before any load.
    initRows();
    // Event registration is done explicitly for the loaded device ext in doLoadValue.
    autoRegisterForComponentEvents = false;

    // Create the BTable and Model.
    this.table = new BTable(new Model(), new Controller());
    this.table.setCellRenderer(new CellRenderer());

    // Make the table a child of a BTitlePane and make
    // the titlePane the content of the view.
    setContent(BTitlePane.makePane("Points", table));

  }

////////////////////////////////////////////////////////////////////////
///Load and Save
////////////////////////////////////////////////////////////////////////

  /**
   * Load callback.
   */
  public void doLoadValue(BObject val,  Context cx)
  {
    // Cast the view target to a driver node.
    deviceExt = (BPointDeviceExt)val;

    // Register to receive component events from
    // the view target.
    registerForComponentEvents(deviceExt, 100);

    // Get the child points of the driver node.
    // Iterate the child points, building a Row
    // for each point.
    BControlPoint[] kids = deviceExt.getPoints();
    // One Row per point, in the order getPoints returns them.
    Row[] rows = new Row[kids.length];
    for(int i=0; i<rows.length; ++i) rows[i] = new Row(kids[i]);
    
    // Store the Row array and tell the BTable to
    // update its model's contents.
    this.rows = rows;
    // Replaces the whole row array and then tells the table to refresh from it.
    table.getModel().updateTable(true);
  }

  /**
   * Save callback.
   */
  public BObject doSaveValue(BObject val,  Context cx)
    throws Exception
  {
    // Save the changes of the Rows in one transaction.
    Context t = Transaction.start(deviceExt, cx);
    // Every Row is written into the same transaction, including rows that were never toggled.
    for(int i=0; i<rows.length; ++i) rows[i].save(t);
    // Ending the transaction applies all the row writes together.
    Transaction.end(deviceExt, t);
    return val;
  }

  /**
   * Handle a component event.
   */
  public void handleComponentEvent(BComponentEvent e)
  {
    // Only repaints; Rows are not rebuilt, so the flags edited here are not reread from the
    // points.
    table.repaint();
  }

////////////////////////////////////////////////////////////////////////
///Row
////////////////////////////////////////////////////////////////////////

  /**
   * Row stores info about a control point in one structure.
   */
  class Row
  {
    Row(BControlPoint point)
    {
      this.point = point;
      // Every point must have a BProxyExt, or the cast throws.
      this.proxyExt = (BProxyExt)point.getProxyExt();
      this.enabled  = proxyExt.getEnabled();
      
      try
      {
        // Uses the first history ext. If there is none, indexing throws, logText becomes "-" and
        // historyExt stays null, which disables log toggling and saving.
        this.historyExt = (BHistoryExt)point.getChildren(BHistoryExt.class)[0];
        this.log        = historyExt.getEnabled();
        this.logText    = String.valueOf(log);
      }
      catch(Exception e)
      {
        this.logText = "-";
      }

      try
      {
        // Same pattern for the alarm ext: with none, alarmText is "-" and alarmExt stays null.
        this.alarmExt   = (BAlarmSourceExt)point.getChildren(BAlarmSourceExt.class)[0];
        // Alarm counts as on when any transition bit is set.
        this.alarm      = alarmExt.getAlarmEnable().getBits() != 0;
        this.alarmText  = String.valueOf(alarm);
      }
      catch(Exception e)
      {
        this.alarmText = "-";
      }
    }

    void toggleEnable()
    {
      // Marks the view modified; nothing reaches the point until save.
      enabled = !enabled;
      setModified();
      table.repaint();
    }

    void toggleLog()
    {
      // No-op for points without a history ext.
      if (historyExt == null) return;

      log = !log;
      logText = String.valueOf(log);
      setModified();
      table.repaint();
    }

    void toggleAlarm()
    {
      // No-op for points without an alarm ext.
      if (alarmExt == null) return;

      alarm = !alarm;
      alarmText = String.valueOf(alarm);
      setModified();
      table.repaint();
    }

    void save(Context trans)
    {
      // Enabled is always written; log and alarm are written only when their ext exists.
      proxyExt.setBoolean(BProxyExt.enabled, enabled, trans);
      if (historyExt != null) historyExt.setBoolean(BHistoryExt.enabled, log, trans);
      if (alarmExt != null) alarmExt.set(BAlarmSourceExt.alarmEnable, toAlarmTransitionBits(), trans);
    }

    BAlarmTransitionBits toAlarmTransitionBits()
    {
      // Off is saved as 0. On keeps the ext's configured bits, or 1 where none were set. For
      // example, loaded bits 3 read as on and are saved back as 3.
      int bits = alarmExt.getAlarmEnable().getBits();
      return BAlarmTransitionBits.make(!this.alarm ? 0 : bits != 0 ? bits : 1);      
    }

    BControlPoint point;
    BProxyExt proxyExt;
    boolean   enabled;
    BHistoryExt  historyExt;
    boolean   log;
    String    logText;
    BAlarmSourceExt alarmExt;
    boolean   alarm;
    String    alarmText;
  }

////////////////////////////////////////////////////////////////////////
///Table Model/Controller/Renderer
////////////////////////////////////////////////////////////////////////

  /**
   * Model supplies the column names and cell values.
   */
  class Model
    extends TableModel
  {
    public int getRowCount() { return rows.length; }
    /**
     * Must match the five COL_ constants, 0 to 4.
     */
    public int getColumnCount() { return 5; }   //number of columns wide

    public String getColumnName(int col)
    {
      switch(col)
      {
        case COL_NAME:   return "Name";
        case COL_VALUE:  return "Value";
        case COL_ENABLE: return "Enabled";
        case COL_LOG:    return "Log";
        case COL_ALARM:  return "Alarm";
      }
      // Any column outside 0 to 4 is labelled "???".
      return "???";
    }

    public Object getValueAt(int row, int col)
    {
      // Obtain the requested row/col,
      // depending upon the column index,
      // return the string representation
      // of a component.
      Row r = rows[row];
      switch(col)
      {
        case COL_NAME:   return r.point.getDisplayName(null);
        case COL_VALUE:  return r.point.toString();
        case COL_ENABLE: return String.valueOf(r.enabled);
        case COL_LOG:    return r.logText;
        case COL_ALARM:  return r.alarmText;
      }
      return "???";
    }
  }

  /**
   * Controller.
   */
  class Controller
    extends TableController
  {
    public void cellPressed(BMouseEvent event, int row, int col)
    {
      // Runs the default press handling first. A press anywhere in a flag column then toggles that
      // row's flag.
      super.cellPressed(event, row, col);

      Row r = rows[row];
      if (col == COL_ENABLE) r.toggleEnable();
      if (col == COL_LOG) r.toggleLog();
      if (col == COL_ALARM) r.toggleAlarm();
    }

    /**
     * Left empty, so the base popup handling never runs.
     */
    public void cellPopup(BMouseEvent event, int row, int col)
    {
    }
  }

  class CellRenderer
    extends TableCellRenderer
  {
    public BBrush getForeground(Cell cell)
    {
      BBrush def = super.getForeground(cell);
      try
      {
        // A row index beyond the current array falls back to the default brush.
        Row r = rows[cell.row];
        
        // Uses the point status color; null means keep the default.
        BColor color = (BColor)r.point.getStatus().getForegroundColor(null);
      
        if (color == null) 
          return def;
        else
          return color.toBrush();
      }
      catch(IndexOutOfBoundsException e)
      {
        return def;
      }
    }
    
    public BBrush getBackground(Cell cell)
    {
      BBrush def = super.getBackground(cell);
      try
      {
        Row r = rows[cell.row];
        BColor color = (BColor)r.point.getStatus().getBackgroundColor(null);
        
        if (color == null) 
          return def;
        else
          return color.toBrush();
      }
      catch(IndexOutOfBoundsException e)
      {
        return def;
      }
    }
    
    /**
     * Selected cells use the same status colors as unselected ones.
     */
    public BBrush getSelectionForeground(Cell cell)
    {
      return getForeground(cell);
    }
    
    public BBrush getSelectionBackground(Cell cell)
    {
      return getBackground(cell);
    }

    public void paintCell(Graphics g, Cell cell)
    {
      Row r = rows[cell.row];

      // boolean columns draw a check icon, other cells paint normally
      boolean b = false;
      switch(cell.column)
      {
        case COL_ENABLE: b = r.enabled; break;
        // Without a history ext, the cell paints normally and shows the "-" text.
        case COL_LOG: if (r.historyExt != null) { b = r.log; break; } super.paintCell(g, cell); return;
        // Without an alarm ext, this case falls through to the default painting.
        case COL_ALARM: if (r.alarmExt != null) { b = r.alarm; break; }
        default: super.paintCell(g, cell); return;
      }

      paintCellBackground(g, cell);
      // True draws the check icon 10 pixels from the left edge. False leaves only the background,
      // with no text.
      if (b) g.drawImage(checkIcon, 10, 0);
    }
  }

////////////////////////////////////////////////////////////////////////
///Fields
////////////////////////////////////////////////////////////////////////

  private void initRows()
  {
    rows = new Row[0];
  }

  BPointDeviceExt deviceExt;             //inputs on load() & save()
  BTable table;
  Row[] rows;                       //outputs on load(), inputs on save()

  /**
   * One shared icon for all instances.
   */
  static final BImage checkIcon = BImage.make("module://icons/x16/check.png");
  /**
   * Column indices must stay in step with getColumnName, getValueAt and a column count of 5.
   */
  static final int COL_NAME   = 0;
  static final int COL_VALUE  = 1;
  static final int COL_ENABLE = 2;
  static final int COL_LOG    = 3;
  static final int COL_ALARM  = 4;
}

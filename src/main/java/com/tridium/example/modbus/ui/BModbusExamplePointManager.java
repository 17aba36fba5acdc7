/*
 * Provides the point manager view for the Modbus example driver, which lists control points with
 * columns drawn from their Modbus proxy extensions and can add a run of new points over
 * consecutive register addresses. makeModel and makeController install the two inner classes. The
 * controller's promptForNew asks for a type, a count and a start address, checks the whole range
 * with validAddress, and then calls the model's newInstance once per address. Each new point gets
 * a fresh proxy extension. The model's makeColumns returns the instance column fields as they
 * stand.
 */
package com.tridium.example.modbus.ui;

import com.tridium.example.modbus.points.BModbusExampleProxyExt;

import java.util.ArrayList;

import javax.baja.control.BControlPoint;
import javax.baja.driver.point.BProxyExt;
import javax.baja.driver.ui.point.BPointManager;
import javax.baja.driver.ui.point.PointController;
import javax.baja.driver.ui.point.PointModel;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BTextField;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.util.UiLexicon;
import javax.baja.util.Lexicon;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrEdit;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

/**
 * BModbusExamplePointManager is the point manager view
 * for the Modbus example driver.
 */
@SuppressWarnings({"UnusedDeclaration"})
public class BModbusExamplePointManager
  extends BPointManager
{

  ////////////////////////////////////////////////////////////////
  // Fields
  ////////////////////////////////////////////////////////////////
  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BModbusExamplePointManager.class);

  // superLexicon supplies the generic "add.type" and "add.count" labels shared with other
  // managers. lexicon supplies this view's own texts: the register address label, the invalid
  // address error and the new point name prefix.
  static final Lexicon superLexicon = Lexicon.make(MgrController.class);
  static final UiLexicon lexicon = new UiLexicon(BModbusExamplePointManager.class);

  static Lexicon driverLex = Lexicon.make("driver");
  // Resolved once when the class loads and used only as the header of colValue.
  static String lexOut     = driverLex.getText("out");

  ////////////////////////////////////////////////////////////////
  // Abstract/Overridables
  ////////////////////////////////////////////////////////////////

  /**
   * Manager model and controller are overriden
   * to provide custom capabilities.
   */
  protected MgrModel makeModel()           { return new ModbusPointModel(this); }
  // promptForNew casts getModel() to ModbusPointModel, so these two factories must stay paired.
  protected MgrController makeController() { return new ModbusPointController(this); }

////////////////////////////////////////////////////////////////
// Manager Model
////////////////////////////////////////////////////////////////
  /**
   * ModbusPointModel customizes the point model with the
   * Modbus columns and Modbus proxy extensions.
   */
  public class ModbusPointModel
    extends PointModel
  {
    ModbusPointModel(BModbusExamplePointManager m) { super(m); }
    
    /**
     * Override the simple make column to customize
     * the manager columns.
     */
    protected MgrColumn[] makeColumns()
    {
      return modbusCols;
    }
  
    /**
     * Return the point types that can be added.
     */
    public MgrTypeInfo[] getNewTypes()
    {
      // Boolean types are added before numeric types, so the first boolean type is the one
      // preselected in the add dialog.
      ArrayList list = new ArrayList();
      addBooleanPointTypes(list, true);
      addNumericPointTypes(list, true);
      return (MgrTypeInfo[])list.toArray(new MgrTypeInfo[list.size()]);
    }

    /**
     * Create a new child component to add to the database.
     */
    public BComponent newInstance(MgrTypeInfo typeInfo)
      throws Exception
    {
      // Points made through this generic path all start at register address 0; promptForNew uses
      // the two-argument form to give each point its own address.
      return newInstance(typeInfo, 0);
    }

    /**
     * Create a new point for the given Modbus register address.
     */
    public BComponent newInstance( MgrTypeInfo typeInfo, int registerAddress )
      throws Exception
    {

      BModbusExampleProxyExt proxyExt = new BModbusExampleProxyExt();
      // The cast expects every type from getNewTypes to be a BControlPoint; any other type throws
      // ClassCastException here.
      BControlPoint point = (BControlPoint)typeInfo.newInstance();
      proxyExt.setDataAddress(registerAddress);
      // The extension's device facets start from a copy of the new point's own facets.
      proxyExt.setDeviceFacets( (BFacets)point.getFacets().newCopy() );
      point.setProxyExt( proxyExt );
      return point;
    }

  }

  /**
   * ModbusPointController customizes the simple MgrController
   * implementation to allow adding ranges of points.
   */
  public class ModbusPointController
    extends PointController
  {

    public ModbusPointController(BPointManager m) { super(m); }
  
    public MgrEdit promptForNew(Context cx)
      throws Exception
    {
      // The same array fills the type drop-down and is handed to every MgrEditRow below. A null
      // array shows an error and returns no edit.
      final MgrTypeInfo[] types = getManager().getModel().getNewTypes();
      if (types == null)
      {
        BDialog.error(getManager(), "Must override BAbstractManager.getNewTypes()");
        return null;
      }

      BListDropDown typeSelect = new BListDropDown();
      for (int i = 0; i < types.length; i++)
      {
        typeSelect.getList().addItem(types[i]);
      }
      typeSelect.setSelectedIndex(0);

      // The defaults add one point at register 0.
      BTextField countText = new BTextField("1",6);
      BTextField addressText = new BTextField("0",6);
      // A two-column grid keeps each label to the left of the field it names.
      BGridPane pane = new BGridPane(2);
      pane.add(null, new BLabel(superLexicon.getText("add.type")));
      pane.add(null, typeSelect);
      pane.add(null, new BLabel(superLexicon.getText("add.count")));
      pane.add(null, countText);
      pane.add(null,  new BLabel(lexicon.getText("pointManager.add.registerAddress")));
      pane.add(null, addressText);

      // The add command's label is used both as the dialog title and as the edit's name.
      String title = newCommand.getLabel();
      int count = 0;
      int address = 0;
      MgrTypeInfo mgrType = null;
      boolean good = false;

      // The dialog reopens until the start and last addresses pass validAddress. Cancel returns null
      // and nothing is added. Non-numeric text makes parseInt throw, which leaves the method
      // instead of reopening the dialog.
      while(!good)
      {
        // 3 shows ok and cancel buttons, 2 is the cancel result
        if (BDialog.open(getManager(), title, pane, 3) == 2)
        {
          return null;
        }
        mgrType = (MgrTypeInfo)typeSelect.getSelectedItem();
        count = Integer.parseInt(countText.getText());
        address = Integer.parseInt(addressText.getText());
        // Only the first and last addresses of the run are checked. With start 65530 and count 10,
        // the last address is 65539, above 0xFFFF, so the run is rejected. With a count of 0 or
        // less, Math.max makes only the start address count, and the loop below then adds no rows.
        if(validAddress(address) && validAddress(address + Math.max(count - 1, 0)))
        {
          good = true;
        }
        else
        {
          BDialog.error(getManager(), lexicon.getText("pointManager.error.invalidAddress"));
        }
      }

      MgrEdit edit = makeEdit(title);
      for (int i = 0; i < count; i++)
      {
        // Consecutive points take consecutive registers: start 100 with count 3 gives 100, 101 and
        // 102.
        BComponent comp = ((ModbusPointModel)getManager().getModel()).newInstance(mgrType, address + i);
        MgrEditRow row = new MgrEditRow(comp, null, types);
        edit.addRow(row);
        // The default name is the prefix, then the type's display name, then the register address.
        // SlotPath.escape then encodes any characters that a slot name cannot hold, such as spaces
        // in the display name.
        String name = lexicon.getText("pointManager.newPointPrefix") + mgrType.getDisplayName() + (address + i);
        name = SlotPath.escape(name);
        row.setDefaultName(name);
      }
      return edit;
    }

    /** Register addresses are 16 bit unsigned values. */
    private final boolean validAddress(int address)
    {
      // The accepted range is 0 to 65535 inclusive.
      if( address < 0 )
        return false;
      if( address > 0xFFFF)
        return false;
      return true;
    }
  }

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////
                                       
/**
 * Create columns for modbus polled point display
 */
MgrColumn colPath       = new MgrColumn.Path(2);
MgrColumn colName       = new MgrColumn.Name();
MgrColumn colType       = new MgrColumn.Type(3);
MgrColumn colValue      = new MgrColumn.ToString(lexOut, 0);
// PropPath columns reach through the point's proxyExt slot to a property on the extension, so
// pollFrequency, dataAddress and the rest are shown per point.
MgrColumn colPollFreq     = new MgrColumn.PropPath(new Property[]{ BControlPoint.proxyExt, BModbusExampleProxyExt.pollFrequency}, 3);
MgrColumn colDataAddress  = new MgrColumn.PropPath(new Property[]{ BControlPoint.proxyExt, BModbusExampleProxyExt.dataAddress}, 1);
MgrColumn colDeviceFacets = new MgrColumn.PropPath(new Property[]{ BControlPoint.proxyExt, BModbusExampleProxyExt.deviceFacets}, 3);
MgrColumn colFacets     = new MgrColumn.Prop(BControlPoint.facets, 3);
MgrColumn colConversion = new MgrColumn.PropPath(new Property[]{ BControlPoint.proxyExt, BModbusExampleProxyExt.conversion}, 3);
MgrColumn colEnabled    = new MgrColumn.PropPath(new Property[]{ BControlPoint.proxyExt, BProxyExt.enabled}, 3 );
MgrColumn colReadValue  = new MgrColumn.PropPath(new Property[]{ BControlPoint.proxyExt, BProxyExt.readValue}, 2 );
MgrColumn colWriteValue = new MgrColumn.PropPath(new Property[]{ BControlPoint.proxyExt, BProxyExt.writeValue}, 2 );
MgrColumn colTuning     = new MgrColumn.PropPath(new Property[]{ BControlPoint.proxyExt, BProxyExt.tuningPolicyName}, 3 );

// The column order in the table follows this array, not the order of the declarations, so data
// address comes before poll frequency.
MgrColumn[] modbusCols = new MgrColumn[]
{ colPath, colName, colType, colValue, colEnabled, colDataAddress, colPollFreq, colDeviceFacets, colFacets, colConversion, colReadValue, colWriteValue, colTuning };

}

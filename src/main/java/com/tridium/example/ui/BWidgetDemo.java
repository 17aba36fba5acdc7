/*
 * Builds a standalone demo frame whose four tabs show buttons, text widgets, workbench field
 * editors and a table, each built by its own method from the constructor. Buttons share two
 * command objects held in fields, so several widgets drive the same action or toggle state. The
 * field editors are kept in fields so the Save button can read their edited values back later.
 * Closing the window exits the process.
 */
package com.tridium.example.ui;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BMonth;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BAbstractButton;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BFrame;
import javax.baja.ui.BLabel;
import javax.baja.ui.BRadioButton;
import javax.baja.ui.BTextField;
import javax.baja.ui.BToggleButton;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.ToggleCommand;
import javax.baja.ui.ToggleCommandGroup;
import javax.baja.ui.enums.BButtonStyle;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BTabbedPane;
import javax.baja.ui.pane.BTextEditorPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.TableModel;
import javax.baja.ui.text.BTextEditor;
import javax.baja.util.Lexicon;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

/**
 * BWidgetDemo is an example tabbed frame demonstrating how to use
 * Baja widget such as buttons, text, tables.
 */
public class BWidgetDemo
  extends BFrame
{
  public static void main(String[] args)
    throws Exception
  {
    new BWidgetDemo().open(100, 100, 600, 500);
  }
  
  public BWidgetDemo()
  {
    BTabbedPane tabs = new BTabbedPane();
    tabs.addPane("Buttons",         buildButtons());
    tabs.addPane("Text",            buildText());
    tabs.addPane("WbFieldEditors",  buildWbFieldEditors());
    tabs.addPane("Table",           buildTable());
    setContent(tabs);    
  }
  
  public BWidget buildButtons()
  {
    // A two-column grid fills row by row, so each label/widget pair added in turn forms one row;
    // an odd number of adds would shift every later row.
    BGridPane box = new BGridPane(2);

    // b1a and b2a share commandA, so both run the same doInvoke, which shows a dialog with the
    // command's label.
    BButton b1a = new BButton(commandA, true, true);
    box.add(null, new BLabel("Normal Button"));
    box.add(null, b1a);
    
    BAbstractButton b2a = new BButton(commandA, false, true);
    b2a.setButtonStyle(BButtonStyle.toolBar);
    box.add(null, new BLabel("ToolBar Button"));
    box.add(null, b2a);
    
    // b1b, b2b and b3 all share commandB, so each selection change on any of them goes through
    // CommandB.setSelected and prints the new state.
    BToggleButton b1b = new BToggleButton(commandB, true, true);
    box.add(null, new BLabel("Normal ToggleButton"));
    box.add(null, b1b);

    BAbstractButton b2b = new BToggleButton(commandB, false, true);
    b2b.setButtonStyle(BButtonStyle.toolBar);
    box.add(null, new BLabel("ToolBar ToggleButton"));
    box.add(null, b2b);
    
    BCheckBox b3 = new BCheckBox(commandB);
    box.add(null, new BLabel("CheckBox"));
    box.add(null, b3);

    // The three toggle commands join one RadioGroup, whose selected override prints each choice
    // after the superclass handles it.
    RadioGroup group = new RadioGroup();
    ToggleCommand group1 = new ToggleCommand(this, "Radio A"); group.add(group1); 
    ToggleCommand group2 = new ToggleCommand(this, "Radio B"); group.add(group2); 
    ToggleCommand group3 = new ToggleCommand(this, "Radio C"); group.add(group3);
    // A one-column grid stacks the radio buttons so they fit into the single right-hand cell of
    // the outer grid.
    BGridPane boxR = new BGridPane(1);
    boxR.add(null, new BRadioButton(group1));
    boxR.add(null, new BRadioButton(group2));
    boxR.add(null, new BRadioButton(group3));
    box.add(null, new BLabel("RadioButtons"));
    box.add(null, boxR);
    
    return box;
  }
  
  public BWidget buildText()
  {
    BGridPane box = new BGridPane(2);
  
    BTextField tf1 = new BTextField("hello", 30, true);
    box.add(null, new BLabel("TextField"));
    box.add(null, tf1);
    
    // Differs from tf1 only in the last constructor argument, which the label pairs with
    // read-only; tf3 keeps tf1's argument but is disabled instead.
    BTextField tf2 = new BTextField("good", 30, false);
    box.add(null, new BLabel("ReadOnly TextField"));
    box.add(null, tf2);
    
    BTextField tf3 = new BTextField("world", 30, true);
    tf3.setEnabled(false);
    box.add(null, new BLabel("Disabled TextField"));
    box.add(null, tf3);
  
    BTextEditor te = new BTextEditor();
    BTextEditorPane tep = new BTextEditorPane(te, 10, 30);
    box.add(null, new BLabel("TextEditor"));
    box.add(null, tep);
    
    return box;
  }
  
  public BWidget buildWbFieldEditors()
  {
    BGridPane box = new BGridPane(2);
    
    BBoolean b = BBoolean.TRUE;
    // makeFor picks an editor for the value's type, and loadValue then shows that value; the
    // editor is kept in a field for SaveCommand.
    booleanEditor = BWbFieldEditor.makeFor(b);
    booleanEditor.loadValue(b);
    box.add(null, new BLabel("Boolean"));
    box.add(null, booleanEditor);
    
    BDouble d = BDouble.make(75);
    BFacets f = BFacets.make("min", BDouble.make(0), "max", BDouble.make(100));
    doubleEditor = BWbFieldEditor.makeFor(d);
    // The facets give the double editor a range of 0 to 100 around the loaded value 75.
    doubleEditor.loadValue(d, f);
    box.add(null, new BLabel("Double"));
    box.add(null, doubleEditor);
    
    BMonth e = BMonth.june;
    enumEditor = BWbFieldEditor.makeFor(e);
    enumEditor.loadValue(e);
    box.add(null, new BLabel("Enum"));
    box.add(null, enumEditor);
    
    // Seven adds into the two-column grid leave this button alone in the left cell of the fourth
    // row.
    box.add(null, new BButton(new SaveCommand(this)));
    
    return box;    
  }
  
  public BWidget buildTable()
  { 
    BTable table = new BTable(new DemoTableModel());
    return new BBorderPane(table);
  }
  
  public void windowClosing(BWindowEvent event)
  {
    // Exits the whole process rather than just closing the frame.
    System.exit(0);
  }

  ////////////////////////////////////////////////////////////////
  // Fields
  ////////////////////////////////////////////////////////////////
  
  CommandA commandA = new CommandA(this);
  /**
   * Field initializers run before the constructor body, so both commands already exist when
   * buildButtons uses them.
   */
  CommandB commandB = new CommandB(this);
  /**
   * These stay null until buildWbFieldEditors runs, and SaveCommand dereferences them.
   */
  BWbFieldEditor booleanEditor;
  BWbFieldEditor doubleEditor;
  BWbFieldEditor enumEditor;

  ////////////////////////////////////////////////////////////////
  // Commands
  ////////////////////////////////////////////////////////////////
  
  class CommandA extends Command
  {
    CommandA(BWidget owner) 
    { 
      // Label and other resources come from the lexicon under the key "commandA".
      super(owner, lex, "commandA"); 
    }
    public CommandArtifact doInvoke() 
    {
      BDialog.message(getOwner(), getLabel());
      return null;
    }
  }  
  
  class CommandB extends ToggleCommand
  {    
    CommandB(BWidget owner) 
    { 
      super(owner, lex, "commandB"); 
    }
    public void setSelected(boolean selected) 
    { 
      // The superclass records the new state first, so the printed value matches the command's
      // state.
      super.setSelected(selected);
      System.out.println("CommandB " + selected);
    }
  }
  
  class SaveCommand extends Command
  {
    SaveCommand(BWidget owner) 
    { 
      // Uses a fixed label instead of a lexicon key.
      super(owner, "Save"); 
    }
    public CommandArtifact doInvoke() 
      throws Exception
    { 
      System.out.println("Save:");
      // saveValue reads each editor's current, possibly edited value.
      System.out.println("  Boolean: " + booleanEditor.saveValue());
      System.out.println("  Double:  " + doubleEditor.saveValue());
      System.out.println("  Enum:    " + enumEditor.saveValue());
      return null;
    }
  }
  
  class RadioGroup extends ToggleCommandGroup 
  {
    protected void selected(ToggleCommand command)
    {
      super.selected(command);
      System.out.println("RadioGroup: " + command);
    }
  }  
  

  ////////////////////////////////////////////////////////////////
  // DemoTableModel
  ////////////////////////////////////////////////////////////////
  
  class DemoTableModel extends TableModel
  {    
    /**
     * A fixed 100 by 3 grid of computed cells.
     */
    public int    getRowCount()    { return 100; }
    
    public int    getColumnCount() { return 3; }
    
    /**
     * Produces "Col 0" through "Col 2".
     */
    public String getColumnName(int i) { return "Col " + i; }
    
    /**
     * The left operand is already a String, so the char joins as text: r=2, c=1 gives "Value 2,1".
     */
    public Object getValueAt(int r, int c) { return "Value " + r + ',' + c; }
  }  

  ////////////////////////////////////////////////////////////////
  // Constants
  ////////////////////////////////////////////////////////////////
  
  static final Lexicon lex = Lexicon.make(BWidgetDemo.class);
  
  ////////////////////////////////////////////////////////////////
  // Type Reflection
  ////////////////////////////////////////////////////////////////

  /**
   * Get the type of this instance.
   */
  public Type getType() { return TYPE; }

  /** Type management */
  public static final Type TYPE = Sys.loadType(BWidgetDemo.class);

}

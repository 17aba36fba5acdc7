/*
 * Extends the standard wiresheet view with two commands: one opens a message dialog showing its
 * label, and a toggle prints its new state to the console. Both commands appear in the view menus,
 * the toolbar, the background and component popups, and as a button row below the sheet. Both
 * command fields are initialized before the constructor body runs, so the constructor can build
 * buttons from them.
 */
package com.tridium.example.wiresheet;

import java.util.ArrayList;

import javax.baja.gx.BInsets;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BMenu;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BSeparator;
import javax.baja.ui.BToggleButton;
import javax.baja.ui.BToolBar;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.ToggleCommand;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.Lexicon;
import javax.baja.wiresheet.BWireSheet;

/**
 * The <code>BExWireSheet</code> is a skeleton wiresheet subclass.
 *
 */
public class BExWireSheet
  extends BWireSheet
{  

  /*+ ------------ BEGIN AUTO GENERATED CODE ------------ +*/
  public static final Type TYPE = Sys.loadType(BExWireSheet.class);

/*+ ------------ END AUTO GENERATED CODE -------------- +*/ 

  /**
   * Return the Type of this instance.
   */
  public Type getType() { return TYPE; }

/*+ ------------ BEGIN AUTO GENERATED CODE ------------ +*/
  static final Lexicon lex = Lexicon.make(BExWireSheet.class);

/*+ ------------ END AUTO GENERATED CODE -------------- +*/ 


  /**
   * Make the View menus.
   */
  public BMenu[] getViewMenus()
  {
    ArrayList list = new ArrayList();
    
    // The inherited menus come first, so the new menu is always appended last.
    BMenu[] ar = super.getViewMenus();
    for(int i = 0; i < ar.length; i++)
      list.add(ar[i]);
      
    // The menu is titled with this type's display name.
    BMenu schemeMenu = new BMenu(getType().getDisplayName(null));
      schemeMenu.add(null, commandA);
      schemeMenu.add(null, commandB);
    list.add(schemeMenu);
    
    return (BMenu[])list.toArray(new BMenu[list.size()]);
  }
  
  /**
   * Make the ToolBar.
   */
  public BToolBar getViewToolBar()
  {
    BToolBar tb = super.getViewToolBar();
    // If the superclass supplies no toolbar, the new one holds only these two commands.
    if (tb == null) tb = new BToolBar();
    
    tb.add(null, commandA);
    tb.add(null, commandB);
      
    return tb;
  }
  
  /**
   * Make the background popup.
   */
  public BMenu makeBackgroundPopup(BMenu menu)
  {
    // The separator keeps the added commands apart from entries the caller already placed in the
    // menu.
    menu.add(null, new BSeparator());
    menu.add(null, commandA);
    menu.add(null, commandB);
    return menu;
  }
  
  /**
   * Make the component popup.
   */
  public BMenu makeComponentPopup(BMenu menu, BComponent c)
  {
    menu.add(null, new BSeparator());
    menu.add(null, commandA);
    menu.add(null, commandB);
    return menu;
  }
  
  class CommandA
    extends Command
  {
    /**
     * The "commandA" key looks up this command's label and other text in the module lexicon.
     */
    CommandA(BWidget owner) { super(owner, lex, "commandA"); }
    /**
     * Returning null means the command produces no artifact.
     */
    public CommandArtifact doInvoke() { BDialog.message(getOwner(), getLabel()); return null; }
  }

  class CommandB
    extends ToggleCommand
  {
    CommandB(BWidget owner) { super(owner, lex, "commandB"); }
    public void setSelected(boolean val)
    { 
      // The superclass call keeps the stored selection, so the toggle button stays in step.
      super.setSelected(val);
      System.out.println("CommandB " + val); 
    }
  }
  
  Command commandA = new CommandA(this);
  Command commandB = new CommandB(this);

  public BExWireSheet()
  {
    // Two columns, one for each button, with equal widths.
    BGridPane gp = new BGridPane(2);
      gp.setUniformColumnWidth(true);
      gp.add(null, new BButton(commandA));
      gp.add(null, new BToggleButton(commandB));

    // wrap the default wiresheet content and put the buttons below it
    BWidget reuseContent = getContent();
    // A placeholder replaces the original content, which detaches it from the sheet so it can be
    // placed in the new pane.
    setContent(new BNullWidget());
    
    BEdgePane sc = new BEdgePane();
      // The zero insets mean the inset border adds only its outline around the sheet.
      sc.setCenter(new BBorderPane(reuseContent, BBorder.inset, BInsets.make(0, 0, 0, 0)));
      sc.setBottom(new BBorderPane(gp));


    setContent(sc);

  }
}

package com.tridium.example.workbench;

import javax.baja.gx.BImage;
import javax.baja.gx.BInsets;
import javax.baja.naming.OrdTarget;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BAbstractButton;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
import javax.baja.ui.BLabel;
import javax.baja.ui.BMenu;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.workbench.BWbLocatorBar;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.nav.menu.NavMenuUtil;

/**
 * The <code>BExWbLocatorBar</code> is locator bar consisting of 
 * a label separated by a one pixel inset border to display active 
 * navFile, followed by a "Views" button on the right which accesses 
 * "views" via an interactive menu.
 *
 */
public class BExWbLocatorBar
  extends BWbLocatorBar
{  

  public static final Type TYPE = Sys.loadType(BExWbLocatorBar.class);

  /**
   * Return the Type of this instance.
   */
  public Type getType() { return TYPE; }
  
  /**
   * Constructor.
   */
  public BExWbLocatorBar(BWbShell shell)
  {
    // The shell is kept so the label and the Views menu can read the active ord target.
    this.shell = shell;    
    
    // Label displays the active ord target's icon and ord.
    this.ordLabel  = new BLabel("", BHalign.left);
      
    // Center has inset label.
    setCenter(new BBorderPane(ordLabel, BBorder.inset, BInsets.make(1, 3, 1, 3)));
    
    // Right has Views button which accesses it's menu controller.
    this.viewButton = new BButton("Views");
      // The controller builds the views menu on each press, so it always reflects the view active
      // at that moment.
      viewButton.setMenuController(new ViewMenuController());
      // Pressing the button never takes keyboard focus from the view.
      viewButton.setFocusTraversable(false);
    setRight(viewButton);
  }
    
  /**
   * Updates the label for the active ord target.
   */
  public void activeViewChanged()
  {
    OrdTarget target = shell.getActiveOrdTarget();
    // With no active target, the label shows "error" and no icon.
    if (target == null)
    {
      ordLabel.setImage(BImage.NULL);
      ordLabel.setText("error");
    }
    else
    {
      // The icon comes from the target object; the text is the target's ord string.
      ordLabel.setImage(BImage.make(target.get().getIcon()));
      ordLabel.setText(target.toString());
    }
  }
  
  ///////////////////////////////////////////////////////////////////////////
  // Fields
  ///////////////////////////////////////////////////////////////////////////

  BWbShell shell;  
  /**
   * Refreshed only by activeViewChanged.
   */
  BLabel ordLabel;
  BButton viewButton;
  
  ///////////////////////////////////////////////////////////////////////////
  // ViewMenuController 
  ///////////////////////////////////////////////////////////////////////////

  /**
   * Menu controller for access to context contributed
   * view menu items of the active view's nav node.
   */
  class ViewMenuController
    implements BAbstractButton.MenuController
  {
    /**
     * @return False for this press/release pattern.
     */
    public boolean isMenuDistinct() { return false; }
    
    /**
     * Obtains the menu by defering to NavMenuUtil.makeViewsMenu().
     */
    public BMenu getMenu(BAbstractButton button)
    {
      // Reads the target when the menu is requested, not when the bar was built. With no target
      // the menu is empty.
      OrdTarget target = shell.getActiveOrdTarget();
      if (target == null) return new BMenu();
      return NavMenuUtil.makeViewsMenu(button, target.get(), target.getOrd());
    }
  }
}

package com.tridium.example.workbench;

import javax.baja.gx.BImage;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BActionMenuItem;
import javax.baja.ui.BMenu;
import javax.baja.ui.BMenuBar;
import javax.baja.ui.BToolBar;
import javax.baja.workbench.BWbLocatorBar;
import javax.baja.workbench.BWbProfile;
import javax.baja.workbench.BWbShell;

/**
 * The <code>BExWbProfile</code> is a Workbench Profile, which
 * is delegated to as we are initializing the Workbench.
 *
 */
public class BExWbProfile
  extends BWbProfile
{

  /**
   * Type used to register and look up this profile.
   */
  public static final Type TYPE = Sys.loadType(BExWbProfile.class);

  /**
   * Return the Type of this instance.
   */
  public Type getType() { return TYPE; }

  /**
   * Icon to use on the Frame's title.
   */
  public BImage getFrameIcon()
  {
    // The frame icon is loaded from a module ord, not a file path.
    return BImage.make("module://icons/x16/apple.png"); 
  }

  /**
   * Shell frame title.
   */
  public String getFrameTitle()
  {
    return "Example Workbench Profile";
  }

  /**
   * This method is called to construct the MenuBar that controls
   * the workbench. Here we use this callback to alter
   * the default MenuBar provided by BWbProfile.
   *
   * @return a modified default MenuBar. 
   */
  public BMenuBar makeMenuBar()
  {
    // Starts from the default menu bar and edits it in place, so the other default menus stay
    // unchanged.
    BMenuBar bar = super.makeMenuBar();
  
    // ADD Dummy to File Menu.
    BMenu fileMenu= (BMenu)bar.get("file");
      // Assumes the default bar has a "file" menu; the new item goes at its end.
      fileMenu.add(null, new BActionMenuItem("Dummy"));
    
    // KEEP Find, FindPrev, FindNext, Replace, GotoLine
    BMenu searchMenu = (BMenu)bar.get("search");
      // Only the listed ids survive; every other search item is removed.
      searchMenu.keep( 
        new String[]{ "find", "findPrev", "findNext", "replace", "goto" } );
    
    // REMOVE  Bookmarks 
    bar.remove("bookmarks");
    
    // The bookmarks menu is gone by this point.
    return bar;
  }  

  /**
   * This method is called to construct the main toolbar
   * at the top of the workbench.  Here we strip some
   * of the default tools.
   *
   * @return a modified default toolbar.
   */
  public BToolBar makeToolBar()
  {
    // Starts from the default toolbar; strip removes only the listed ids and keeps the rest.
    BToolBar bar = super.makeToolBar();
    
    // REMOVE RecentOrds, Save, SaveBog
    bar.strip( new String[]{ "recentOrds", "save", "saveBog" } );
  
    return bar;
  }

  /**
   * This method is called to construct the locator bar
   * that appears beneath the main tool bar.
   *
   * @return this method returns an instance of custom WbLocatorBar.
   */
  public BWbLocatorBar makeLocatorBar()
  {
    // Replaces the default locator bar; it needs the shell to track the active ord target.
    return new BExWbLocatorBar(getShell());
  }  
  
  /**
   * Constructor.
   */
  public BExWbProfile(BWbShell shell) { super(shell); }    
}

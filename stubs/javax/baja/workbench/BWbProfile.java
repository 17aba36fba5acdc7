// Stand-in of the host's workbench for this project: not the project's code.
package javax.baja.workbench;

import javax.baja.gx.BImage;
import javax.baja.sys.BObject;
import javax.baja.ui.BActionMenuItem;
import javax.baja.ui.BButton;
import javax.baja.ui.BMenu;
import javax.baja.ui.BMenuBar;
import javax.baja.ui.BToolBar;

/**
 * What a shell is made of: its title, menu bar, tool bar and locator bar.
 */
public class BWbProfile
  extends BObject
{
  public BWbProfile(BWbShell shell) { this.shell = shell; }

  public BWbShell getShell() { return shell; }

  public String getAppName() { return "Workbench"; }

  public String getFrameTitle() { return getAppName(); }

  public BImage getFrameIcon() { return BImage.NULL; }

  /**
   * The menus file, search and bookmarks; each item is named and labelled by its id.
   */
  public BMenuBar makeMenuBar()
  {
    BMenuBar bar = new BMenuBar();
    bar.add("file", new BMenu("file"));
    BMenu search = new BMenu("search");
    for (String id : new String[] { "find", "findPrev", "findNext", "replace", "goto", "findFiles" })
      search.add(id, new BActionMenuItem(id));
    bar.add("search", search);
    bar.add("bookmarks", new BMenu("bookmarks"));
    return bar;
  }

  public BToolBar makeToolBar()
  {
    BToolBar bar = new BToolBar();
    for (String id : new String[] { "back", "forward", "recentOrds", "refresh", "save", "saveBog" })
      bar.add(id, new BButton(id));
    return bar;
  }

  public BWbLocatorBar makeLocatorBar() { return new BWbLocatorBar(); }

  private final BWbShell shell;
}

// Stand-in of the host's workbench for this project: not the project's code.
package javax.baja.workbench.nav.menu;

import javax.baja.naming.BOrd;
import javax.baja.sys.BObject;
import javax.baja.ui.BAbstractButton;
import javax.baja.ui.BActionMenuItem;
import javax.baja.ui.BMenu;

public class NavMenuUtil
{
  /**
   * The menu of the host's views of the target.
   */
  public static BMenu makeViewsMenu(BAbstractButton owner, BObject target, BOrd ord)
  {
    BMenu menu = new BMenu("Views");
    menu.add("propertySheet", new BActionMenuItem("Property Sheet"));
    menu.add("wireSheet", new BActionMenuItem("Wire Sheet"));
    return menu;
  }
}

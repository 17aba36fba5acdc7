// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui;

import java.util.Arrays;

import javax.baja.sys.Property;

/**
 * A menu: its title and its items, each a child slot named by its id.
 */
public class BMenu
  extends BWidget
{
  public static final Property text = newProperty(0, "", null);

  public BMenu() {}

  public BMenu(String title) { setString(text, title, null); }

  public Property add(String id, Command c) { return add(id, new BActionMenuItem(c)); }

  /**
   * Removes every item whose id is not listed.
   */
  public void keep(String[] ids)
  {
    for (Property p : getPropertiesArray())
      if (p.isDynamic() && !Arrays.asList(ids).contains(p.getName())) remove(p);
  }
}

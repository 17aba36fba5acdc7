// Stand-in of the host's navigation tree for this project: not the project's code.
package javax.baja.nav;

import javax.baja.sys.BComponent;
import javax.baja.sys.Context;

/**
 * A change of the navigation tree.
 */
public class NavEvent
{
  public static NavEvent makeAdded(BComponent parent, String childName, Context cx) { return new NavEvent(); }
}

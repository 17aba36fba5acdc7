// Stand-in of the host's navigation tree for this project: not the project's code.
package javax.baja.nav;

import javax.baja.sys.BObject;

/**
 * The root of the navigation tree. Nothing here shows the tree, so nothing listens to its events.
 */
public class BNavRoot
  extends BObject
{
  public static final BNavRoot INSTANCE = new BNavRoot();

  public void fireNavEvent(NavEvent event) { }
}

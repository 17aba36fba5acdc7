// Stand-in of the host's navigation tree for this project: not the project's code.
package javax.baja.nav;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * An object of the navigation tree; components are nav nodes.
 */
public interface BINavNode
{
  Type TYPE = Sys.loadType(BINavNode.class);
}

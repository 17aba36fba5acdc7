// Stand-in of the host's virtual components for this project: not the project's code.
package javax.baja.virtual;

import javax.baja.sys.BComponent;
import javax.baja.sys.Clock;

/**
 * A component of a virtual space, made on demand; active when made and each time it is resolved.
 */
public class BVirtualComponent
  extends BComponent
{
  /**
   * Whether the cache may drop this component once it is idle.
   */
  public boolean performAutoRemoval() { return true; }

  public long getLastActiveTicks() { return lastActiveTicks; }

  void touch() { lastActiveTicks = Clock.ticks(); }

  private volatile long lastActiveTicks = Clock.ticks();
}

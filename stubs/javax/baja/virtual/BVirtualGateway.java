// Stand-in of the host's virtual components for this project: not the project's code.
package javax.baja.virtual;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;

/**
 * A station component that supplies a space of virtual components; its space's cache callbacks
 * run while it is started.
 */
public abstract class BVirtualGateway
  extends BComponent
{
  /**
   * The space, made by makeVirtualSpace on first use.
   */
  public synchronized BVirtualComponentSpace getVirtualSpace()
  {
    if (space == null) space = makeVirtualSpace();
    return space;
  }

  protected abstract BVirtualComponentSpace makeVirtualSpace();

  protected BVirtualComponent makeVirtualRoot() { return new BVirtualComponent(); }

  /**
   * Called the first time c's slots are needed, or again once they are marked unloaded.
   */
  public abstract void loadVirtualSlots(BVirtualComponent c);

  /**
   * Called for a name c lacks: the slot made for it, or null.
   */
  protected abstract Property addVirtualSlot(BVirtualComponent c, String name);

  public void started() throws Exception { getVirtualSpace().getVirtualCacheCallbacks().start(); }

  public void stopped() throws Exception { getVirtualSpace().getVirtualCacheCallbacks().stop(); }

  private BVirtualComponentSpace space;
}

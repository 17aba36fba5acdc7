// Stand-in of the host's virtual components for this project: not the project's code.
package javax.baja.virtual;

import com.tridium.sys.schema.ComponentSlotMap;

import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.util.LexiconText;

/**
 * The virtual components of one gateway under one root, reached by resolve.
 */
public class BVirtualComponentSpace
  extends BObject
{
  public BVirtualComponentSpace(String name, LexiconText displayName, BOrd ord, BVirtualGateway gateway)
  {
    this.ord = ord;
    this.gateway = gateway;
  }

  public boolean isSpaceReadonly() { return true; }

  public BVirtualGateway getVirtualGateway() { return gateway; }

  public BOrd getNavOrd() { return ord; }

  public VirtualCacheCallbacks getVirtualCacheCallbacks() { return callbacks; }

  public void setVirtualCacheCallbacks(VirtualCacheCallbacks callbacks) { this.callbacks = callbacks; }

  public BVirtualComponent getRootComponent() { return root; }

  public void setRootComponent(BVirtualComponent root) { this.root = root; }

  /**
   * The component at path ("/" or "" is the root, names unescaped), or null. Each component on
   * the way has its slots loaded and is touched; a missing name is asked of the gateway.
   */
  public BComponent resolve(String path)
  {
    BComponent c = visit(root);
    for (String name : new SlotPath(path).getNames())
    {
      BValue v = c.get(SlotPath.escape(name));
      if (v == null && c instanceof BVirtualComponent)
      {
        Property p = gateway.addVirtualSlot((BVirtualComponent)c, name);
        v = p == null ? null : c.get(p);
      }
      if (!(v instanceof BComponent)) return null;
      c = visit((BComponent)v);
    }
    return c;
  }

  private BComponent visit(BComponent c)
  {
    if (!(c instanceof BVirtualComponent)) return c;
    ComponentSlotMap slots = (ComponentSlotMap)c.fw(1);
    if (!slots.isBrokerPropsLoaded())
    {
      slots.setBrokerPropsLoaded(true);
      gateway.loadVirtualSlots((BVirtualComponent)c);
    }
    ((BVirtualComponent)c).touch();
    return c;
  }

  private final BOrd ord;
  private final BVirtualGateway gateway;
  private VirtualCacheCallbacks callbacks;
  private BVirtualComponent root;
}

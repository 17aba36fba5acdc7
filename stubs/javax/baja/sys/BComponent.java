// Stand-in of the host's component model for this project: not the project's code.
package javax.baja.sys;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.baja.naming.BOrd;

/**
 * A complex with actions, a handle and a life in the station: one added under a running parent
 * is mounted and started, one removed is stopped.
 */
public class BComponent
  extends BComplex
  implements javax.baja.nav.BINavNode
{

////////////////////////////////////////////////////////////////
// Actions
////////////////////////////////////////////////////////////////

  public static Action newAction(int flags, BFacets facets) { return new Action(flags, null, facets); }

  public static Action newAction(int flags, BValue def, BFacets facets) { return new Action(flags, def, facets); }

  public Action[] getActionsArray() { return ((Action[])slotsOf(getClass())[1]).clone(); }

  /**
   * Runs the public handler named do + the capitalised action name at once, with whichever of
   * (), (arg), (cx) and (arg, cx) it declares, and returns its result.
   */
  public BValue invoke(Action action, BValue arg, Context cx)
  {
    getActionsArray();
    String name = "do" + Character.toUpperCase(action.getName().charAt(0)) + action.getName().substring(1);
    for (Method m : getClass().getMethods())
    {
      if (!m.getName().equals(name) || m.getParameterCount() > 2) continue;
      Class[] pt = m.getParameterTypes();
      Object[] args = new Object[pt.length];
      for (int i=0; i<pt.length; ++i)
        args[i] = pt[i] == Context.class ? cx : arg;
      try
      {
        return (BValue)m.invoke(this, args);
      }
      catch (InvocationTargetException e)
      {
        if (e.getCause() instanceof RuntimeException) throw (RuntimeException)e.getCause();
        throw new RuntimeException(e.getCause());
      }
      catch (IllegalAccessException e)
      {
        throw new IllegalStateException(e);
      }
    }
    throw new IllegalStateException("No handler " + name + " on " + getType());
  }

  /**
   * A copy of the action's declared argument default.
   */
  public BValue getActionParameterDefault(Action action)
  {
    BValue def = action.getParameterDefault();
    return def == null ? null : def.newCopy();
  }

////////////////////////////////////////////////////////////////
// Life cycle
////////////////////////////////////////////////////////////////

  public void started() throws Exception
  {
  }

  public void stopped() throws Exception
  {
  }

  /**
   * Whether this component may be added under parent.
   */
  public boolean isParentLegal(BComponent parent) { return true; }

  public boolean isRunning() { return running; }

  public int getHandle() { return handle; }

  public BOrd getHandleOrd() { return BOrd.make("h:" + handle); }

  public BOrd getNavOrd() { return BOrd.make("slot:" + toPathString()); }

  void mount()
  {
    handle = Sys.register(this);
    running = true;
    try
    {
      started();
      if (this instanceof BIService) ((BIService)this).serviceStarted();
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
    for (BComponent kid : getChildComponents())
      if (!kid.running) kid.mount();
  }

  void unmount()
  {
    for (BComponent kid : getChildComponents())
      if (kid.running) kid.unmount();
    running = false;
    try
    {
      if (this instanceof BIService) ((BIService)this).serviceStopped();
      stopped();
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
    Sys.unregister(handle);
  }

////////////////////////////////////////////////////////////////
// Subscription
////////////////////////////////////////////////////////////////

  public boolean isSubscribed() { return !subscribers.isEmpty(); }

  public Subscriber[] getSubscribers() { return subscribers.toArray(new Subscriber[0]); }

  void fireEvent(BComponentEvent event)
  {
    for (Subscriber s : subscribers)
      s.event(event);
  }

  final CopyOnWriteArrayList<Subscriber> subscribers = new CopyOnWriteArrayList<>();
  volatile boolean running;
  private int handle;

////////////////////////////////////////////////////////////////
// Framework
////////////////////////////////////////////////////////////////

  /**
   * Framework access: fw(1) is this component's ComponentSlotMap.
   */
  public Object fw(int x) { return x == 1 ? slotMap : null; }

  private final com.tridium.sys.schema.ComponentSlotMap slotMap = new com.tridium.sys.schema.ComponentSlotMap();
}

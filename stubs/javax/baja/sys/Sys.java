// Stand-in of the host's component model for this project: not the project's code.
package javax.baja.sys;

import java.io.File;
import java.util.HashMap;

/**
 * The running station: its types, its root component, its handles and services.
 */
public final class Sys
{
  /**
   * Registers the class as a type; its slots are collected when an instance first needs them.
   */
  public static synchronized Type loadType(Class cls)
  {
    Type t = types.get(cls);
    if (t == null) types.put(cls, t = new Type(cls));
    return t;
  }

  /**
   * The running root component; components added under it are mounted and started.
   */
  public static synchronized BComponent getStation()
  {
    if (station == null)
    {
      station = new BComponent();
      station.running = true;
    }
    return station;
  }

  /**
   * The running service whose service types hold t.
   */
  public static BComponent getService(Type t)
  {
    BComponent c = findService(getStation(), t);
    if (c == null) throw new ServiceNotFoundException(t.toString());
    return c;
  }

  private static BComponent findService(BComponent c, Type t)
  {
    if (c.isRunning() && c instanceof BIService)
      for (Type s : ((BIService)c).getServiceTypes())
        if (s == t) return c;
    for (BComponent kid : c.getChildComponents())
    {
      BComponent found = findService(kid, t);
      if (found != null) return found;
    }
    return null;
  }

  /**
   * The folder of the system property station.home, the working directory by default.
   */
  public static File getStationHome()
  {
    return new File(System.getProperty("station.home", System.getProperty("user.dir")));
  }

  static synchronized int register(BComponent c)
  {
    handles.put(++lastHandle, c);
    return lastHandle;
  }

  static synchronized void unregister(int handle) { handles.remove(handle); }

  /**
   * The mounted component with this handle, or null.
   */
  public static synchronized BComponent getComponent(int handle) { return handles.get(handle); }

  private static final HashMap<Class, Type> types = new HashMap<>();
  private static final HashMap<Integer, BComponent> handles = new HashMap<>();
  private static int lastHandle;
  private static BComponent station;
}

// Stand-in of the host's utilities for this project: not the project's code.
package javax.baja.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * A growable array of one component type.
 */
public class Array
{
  public Array(Class type, Collection items) { this(type); list.addAll(items); }

  /**
   * Sorts the items in their natural order.
   */
  public void sort() { Collections.sort((ArrayList)list); }

  public int size() { return list.size(); }

  public Object get(int i) { return list.get(i); }

  private final ArrayList<Object> list = new ArrayList<>();

  public Array(Class type) { this.type = type; }

  public void add(Object o) { list.add(o); }

  /**
   * The items in an array of the component type.
   */
  public Object trim() { return list.toArray((Object[])java.lang.reflect.Array.newInstance(type, list.size())); }

  private final Class type;
}

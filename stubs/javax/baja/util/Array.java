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
  public Array(Class type, Collection items) { list.addAll(items); }

  /**
   * Sorts the items in their natural order.
   */
  public void sort() { Collections.sort((ArrayList)list); }

  public int size() { return list.size(); }

  public Object get(int i) { return list.get(i); }

  private final ArrayList<Object> list = new ArrayList<>();
}

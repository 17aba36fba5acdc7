// Stand-in of the host's sort utilities for this project: not the project's code.
package javax.baja.util;

import java.util.Arrays;

public class SortUtil
{
  /**
   * Sorts the comparable keys descending and moves each value with its key.
   */
  public static void rsort(Object[] keys, Object[] values)
  {
    Integer[] order = new Integer[keys.length];
    for (int i=0; i<order.length; ++i) order[i] = i;
    Arrays.sort(order, (a, b) -> ((Comparable)keys[b]).compareTo(keys[a]));
    Object[] k = keys.clone(), v = values.clone();
    for (int i=0; i<order.length; ++i)
    {
      keys[i] = k[order[i]];
      values[i] = v[order[i]];
    }
  }
}

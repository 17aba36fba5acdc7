// Stand-in of the host's transactions for this project: not the project's code.
package javax.baja.sync;

import java.util.ArrayList;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;

/**
 * A context whose sets are queued and applied together, with it as their context, at end.
 */
public class Transaction
  implements Context
{
  public static Context start(BComponent target, Context cx) { return new Transaction(); }

  public static void end(BComponent target, Context cx)
  {
    Transaction t = (Transaction)cx;
    t.open = false;
    for (Object[] w : t.writes)
      ((BComplex)w[0]).set((Property)w[1], (BValue)w[2], t);
  }

  /**
   * Queues the set while open; false once applying.
   */
  public boolean queue(BComplex c, Property p, BValue v)
  {
    if (open) writes.add(new Object[] { c, p, v });
    return open;
  }

  private final ArrayList<Object[]> writes = new ArrayList<>();
  private boolean open = true;
}

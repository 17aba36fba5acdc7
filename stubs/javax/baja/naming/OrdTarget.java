// Stand-in of the host's naming for this project: not the project's code.
package javax.baja.naming;

import javax.baja.sys.BObject;

public class OrdTarget
{
  OrdTarget(BOrd ord, BObject target)
  {
    this.ord = ord;
    this.target = target;
  }

  public BObject get() { return target; }

  public BOrd getOrd() { return ord; }

  public String toString() { return ord.toString(); }

  private final BOrd ord;
  private final BObject target;
}

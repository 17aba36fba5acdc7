// Stand-in of the host's naming for this project: not the project's code.
package javax.baja.naming;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;

/**
 * An object resolution descriptor: queries such as h:12 or slot:/a/b joined with '|'.
 */
public final class BOrd
  extends BSimple
{
  public static final BOrd DEFAULT = new BOrd("");

  public static BOrd make(String s) { return new BOrd(s); }

  public static BOrd make(BOrd base, SlotPath path) { return new BOrd(base.ord + "|" + path); }

  private BOrd(String ord) { this.ord = ord; }

  public String encodeToString() { return ord; }

  public BObject decodeFromString(String s) { return make(s); }

  private final String ord;
}

// Stand-in of the host's naming for this project: not the project's code.
package javax.baja.naming;

import javax.baja.sys.BComplex;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;

/**
 * An object resolution descriptor: queries such as h:12 or slot:/a/b joined with '|'.
 */
public final class BOrd
  extends BSimple
{
  public static final BOrd DEFAULT = new BOrd("");

  public static BOrd make(String s) { return new BOrd(s); }

  public static BOrd make(BOrd base, SlotPath path) { return new BOrd(base.ord + "|" + path); }

  /**
   * Walks each query in turn: h: by handle, slot: from the station where absolute, else from the
   * object so far, into struct values too.
   */
  public OrdTarget resolve()
  {
    BObject o = null;
    for (String q : ord.split("\\|"))
    {
      String body = q.substring(q.indexOf(':') + 1);
      if (q.startsWith("h:")) o = Sys.getComponent(Integer.parseInt(body));
      else if (q.startsWith("slot:"))
      {
        if (o == null || body.startsWith("/")) o = Sys.getStation();
        for (String n : new SlotPath(body).getNames())
          o = o instanceof BComplex ? ((BComplex)o).get(n) : null;
      }
      else o = null;
      if (o == null) throw new IllegalArgumentException("Cannot resolve " + ord);
    }
    return new OrdTarget(this, o);
  }

  private BOrd(String ord) { this.ord = ord; }

  public String encodeToString() { return ord; }

  public BObject decodeFromString(String s) { return make(s); }

  private final String ord;
}

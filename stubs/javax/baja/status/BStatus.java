// Stand-in of the host's status values for this project: not the project's code.
package javax.baja.status;

import javax.baja.gx.BColor;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Context;

/**
 * The status of a value or a device: ok, down or fault; shown as {ok}.
 */
public final class BStatus
  extends BSimple
{
  public static final BStatus ok = new BStatus("ok");
  public static final BStatus down = new BStatus("down");
  public static final BStatus fault = new BStatus("fault");
  public static final BStatus DEFAULT = ok;

  private BStatus(String name) { this.name = name; }

  public String encodeToString() { return name; }

  public BObject decodeFromString(String s)
  {
    for (BStatus st : new BStatus[] { ok, down, fault })
      if (st.name.equals(s.trim())) return st;
    throw new IllegalArgumentException(s);
  }

  /**
   * The colours a status is shown in: none for ok.
   */
  public BColor getForegroundColor(Context cx) { return this == ok ? null : BColor.make("black"); }

  public BColor getBackgroundColor(Context cx) { return this == ok ? null : BColor.make(this == down ? "yellow" : "orange"); }

  public String toString() { return "{" + name + "}"; }

  private final String name;
}

// Stand-in of the host's graphics values for this project: not the project's code.
package javax.baja.gx;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;

/**
 * A colour, known by its name or text.
 */
public final class BColor
  extends BSimple
{
  public static BColor make(String s) { return new BColor(s); }

  public BBrush toBrush() { return new BBrush(this); }

  private BColor(String s) { this.s = s; }

  public String encodeToString() { return s; }

  public BObject decodeFromString(String s) { return make(s); }

  private final String s;
}

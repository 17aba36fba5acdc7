// Stand-in of the host's graphics values for this project: not the project's code.
package javax.baja.gx;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;

/**
 * A brush of one colour, written as the colour.
 */
public final class BBrush
  extends BSimple
{
  BBrush(BColor color) { this.color = color; }

  public String encodeToString() { return color.encodeToString(); }

  public BObject decodeFromString(String s) { return BColor.make(s).toBrush(); }

  private final BColor color;
}

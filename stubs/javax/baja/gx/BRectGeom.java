// Stand-in of the host's graphics values for this project: not the project's code.
package javax.baja.gx;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;

/** Written "x,y,width,height". */
public final class BRectGeom
  extends BSimple
{
  public static BRectGeom make(String s) { return new BRectGeom(s); }

  private BRectGeom(String s) { this.s = s; }

  public String encodeToString() { return s; }

  public BObject decodeFromString(String s) { return make(s); }

  private final String s;
}

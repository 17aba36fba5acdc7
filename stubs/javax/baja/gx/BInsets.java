// Stand-in of the host's graphics values for this project: not the project's code.
package javax.baja.gx;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;

/**
 * Space around an edge, written "top,right,bottom,left".
 */
public final class BInsets
  extends BSimple
{
  public static final BInsets DEFAULT = make(0, 0, 0, 0);

  public static BInsets make(double top, double right, double bottom, double left) { return new BInsets(new double[] { top, right, bottom, left }); }

  private BInsets(double[] v) { this.v = v; }

  public String encodeToString() { return v[0] + "," + v[1] + "," + v[2] + "," + v[3]; }

  public BObject decodeFromString(String s)
  {
    String[] p = s.split(",");
    return make(Double.parseDouble(p[0]), Double.parseDouble(p[1]), Double.parseDouble(p[2]), Double.parseDouble(p[3]));
  }

  private final double[] v;
}

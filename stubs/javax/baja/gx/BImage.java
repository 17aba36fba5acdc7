// Stand-in of the host's graphics values for this project: not the project's code.
package javax.baja.gx;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;

/**
 * An image, known by its ord.
 */
public final class BImage
  extends BSimple
{
  public static final BImage NULL = new BImage("");
  public static final BImage DEFAULT = NULL;

  public static BImage make(String s) { return new BImage(s); }

  public static BImage make(javax.baja.sys.BIcon icon) { return make(icon.toString()); }

  private BImage(String s) { this.s = s; }

  public String encodeToString() { return s; }

  public BObject decodeFromString(String s) { return make(s); }

  private final String s;
}

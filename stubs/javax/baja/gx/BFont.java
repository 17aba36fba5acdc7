// Stand-in of the host's graphics values for this project: not the project's code.
package javax.baja.gx;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;

/**
 * A font, known by its text, e.g. "bold 22pt Tahoma".
 */
public final class BFont
  extends BSimple
{
  public static BFont make(String s) { return new BFont(s); }

  private BFont(String s) { this.s = s; }

  public String encodeToString() { return s; }

  public BObject decodeFromString(String s) { return make(s); }

  private final String s;
}

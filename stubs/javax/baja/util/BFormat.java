// Stand-in of the host's utilities for this project: not the project's code.
package javax.baja.util;

import javax.baja.sys.BComplex;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;

/**
 * A text pattern; %displayName% stands for the display name of the object it formats.
 */
public final class BFormat
  extends BSimple
{
  public static final BFormat DEFAULT = make("");

  public static BFormat make(String pattern) { return new BFormat(pattern); }

  private BFormat(String pattern) { this.pattern = pattern; }

  public String format(BObject o)
  {
    return o instanceof BComplex ? pattern.replace("%displayName%", ((BComplex)o).getDisplayName(null)) : pattern;
  }

  public String encodeToString() { return pattern; }

  public BObject decodeFromString(String s) { return make(s); }

  private final String pattern;
}

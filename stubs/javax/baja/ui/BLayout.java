// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;

/** Where a widget sits in its parent, written "x,y,width,height". */
public final class BLayout
  extends BSimple
{
  public static final BLayout NULL = make("");

  public static BLayout make(String s) { return new BLayout(s); }

  private BLayout(String s) { this.s = s; }

  public String encodeToString() { return s; }

  public BObject decodeFromString(String s) { return make(s); }

  private final String s;
}

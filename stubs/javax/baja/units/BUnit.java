// Stand-in of the host's unit database for this project: not the project's code.
package javax.baja.units;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;

/**
 * A unit of measure, known by its symbol.
 */
public final class BUnit
  extends BSimple
{
  public static final BUnit DEFAULT = new BUnit("null");

  public static BUnit make(String symbol) { return new BUnit(symbol); }

  private BUnit(String symbol) { this.symbol = symbol; }

  public String getSymbol() { return symbol; }

  public String encodeToString() { return symbol; }

  public BObject decodeFromString(String s) { return make(s); }

  private final String symbol;
}

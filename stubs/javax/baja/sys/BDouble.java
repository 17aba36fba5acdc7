// Stand-in of the host's component model for this project: not the project's code.
package javax.baja.sys;

public final class BDouble
  extends BNumber
{
  public static final BDouble DEFAULT = new BDouble(0d);

  public static BDouble make(double d) { return new BDouble(d); }

  private BDouble(double d) { this.value = d; }

  public double getDouble() { return value; }

  public String encodeToString() { return String.valueOf(value); }

  public BObject decodeFromString(String s) { return make(Double.parseDouble(s.trim())); }

  private final double value;
}

// Stand-in of the host's component model for this project: not the project's code.
package javax.baja.sys;

public final class BInteger
  extends BNumber
{
  public static final BInteger DEFAULT = new BInteger(0);

  public static BInteger make(int i) { return new BInteger(i); }

  private BInteger(int i) { this.value = i; }

  public int getInt() { return value; }

  public double getDouble() { return value; }

  public String encodeToString() { return String.valueOf(value); }

  public BObject decodeFromString(String s) { return make(Integer.parseInt(s.trim())); }

  private final int value;
}

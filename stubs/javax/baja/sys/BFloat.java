// Stand-in of the host's component model for this project: not the project's code.
package javax.baja.sys;

public final class BFloat
  extends BNumber
{
  public static final BFloat DEFAULT = new BFloat(0f);

  public static BFloat make(float f) { return new BFloat(f); }

  private BFloat(float f) { this.value = f; }

  public float getFloat() { return value; }

  public double getDouble() { return value; }

  public String encodeToString() { return String.valueOf(value); }

  public BObject decodeFromString(String s) { return make(Float.parseFloat(s.trim())); }

  private final float value;
}

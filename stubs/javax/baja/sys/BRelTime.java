// Stand-in of the host's component model for this project: not the project's code.
package javax.baja.sys;

/**
 * A relative time in milliseconds.
 */
public final class BRelTime
  extends BSimple
{
  public static final BRelTime DEFAULT = new BRelTime(0);

  public static BRelTime make(long millis) { return new BRelTime(millis); }

  private BRelTime(long millis) { this.millis = millis; }

  public long getMillis() { return millis; }

  public String encodeToString() { return String.valueOf(millis); }

  public BObject decodeFromString(String s) { return make(Long.parseLong(s.trim())); }

  public String toString() { return millis + "ms"; }

  private final long millis;
}

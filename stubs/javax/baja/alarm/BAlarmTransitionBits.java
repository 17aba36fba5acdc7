// Stand-in of the host's alarm service for this project: not the project's code.
package javax.baja.alarm;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;

public final class BAlarmTransitionBits
  extends BSimple
{
  public static final BAlarmTransitionBits DEFAULT = make(0);

  public static BAlarmTransitionBits make(int bits) { return new BAlarmTransitionBits(bits); }

  private BAlarmTransitionBits(int bits) { this.bits = bits; }

  public int getBits() { return bits; }

  public String encodeToString() { return String.valueOf(bits); }

  public BObject decodeFromString(String s) { return make(Integer.parseInt(s.trim())); }

  private final int bits;
}

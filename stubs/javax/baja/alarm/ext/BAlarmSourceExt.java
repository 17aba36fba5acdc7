// Stand-in of the host's alarm service for this project: not the project's code.
package javax.baja.alarm.ext;

import javax.baja.alarm.BAlarmTransitionBits;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;

public class BAlarmSourceExt
  extends BComponent
{
  public static final Property alarmEnable = newProperty(0, BAlarmTransitionBits.DEFAULT, null);

  public BAlarmTransitionBits getAlarmEnable() { return (BAlarmTransitionBits)get(alarmEnable); }
}

// Stand-in of the host's status values for this project: not the project's code.
package javax.baja.status;

import javax.baja.sys.BComplex;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;

/**
 * A value with its status, shown as "300.0 {ok}".
 */
public class BStatusValue
  extends BComplex
{
  public static final Property value = newProperty(0, (BValue)null, null);
  public static final Property status = newProperty(0, BStatus.ok, null);

  public BValue getValueValue() { return get(value); }

  public void setValueValue(BValue v) { set(value, v, null); }

  public BStatus getStatus() { return (BStatus)get(status); }

  public void setStatus(BStatus s) { set(status, s, null); }

  public String toString() { return getValueValue() + " " + getStatus(); }
}

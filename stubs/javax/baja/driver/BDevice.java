// Stand-in of the host's driver framework for this project: not the project's code.
package javax.baja.driver;

import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Type;

/**
 * A device under a network: its ping action sets its status (ok or down) and fault cause.
 */
public abstract class BDevice
  extends BComponent
{
  public static final Property status = newProperty(0, BStatus.ok, null);
  public static final Property faultCause = newProperty(0, "", null);
  public static final Action ping = newAction(0, null);

  public BStatus getStatus() { return (BStatus)get(status); }

  public String getFaultCause() { return getString(faultCause); }

  public void ping() { invoke(ping, null, null); }

  public abstract void doPing();

  public abstract Type getNetworkType();

  /**
   * The nearest network above this device.
   */
  public BDeviceNetwork getNetwork()
  {
    BComplex p = getParent();
    while (p != null && !(p instanceof BDeviceNetwork)) p = p.getParent();
    return (BDeviceNetwork)p;
  }

  public void pingOk()
  {
    set(status, BStatus.ok, null);
    setString(faultCause, "", null);
  }

  public void pingFail(String cause)
  {
    set(status, BStatus.down, null);
    setString(faultCause, cause, null);
  }
}

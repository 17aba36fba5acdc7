// Stand-in of the host's driver framework for this project: not the project's code.
package javax.baja.driver.point;

import javax.baja.control.BControlPoint;
import javax.baja.driver.BDevice;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;

/**
 * A point's link to its value in a device. The host calls readSubscribed when it polls the point
 * and write when a writable point is set; the results set readValue, writeValue and the point's out.
 */
public class BProxyExt
  extends BComponent
{
  public static final Property enabled = newProperty(0, true, null);
  public static final Property readValue = newProperty(0, new BStatusValue(), null);
  public static final Property writeValue = newProperty(0, new BStatusValue(), null);
  public static final Property tuningPolicyName = newProperty(0, "", null);
  public static final Property deviceFacets = newProperty(0, BFacets.DEFAULT, null);
  public static final Property conversion = newProperty(0, "", null);
  public static final Property faultCause = newProperty(0, "", null);

  public boolean getEnabled() { return getBoolean(enabled); }

  public void setDeviceFacets(BFacets v) { set(deviceFacets, v, null); }

  public BStatusValue getReadValue() { return (BStatusValue)get(readValue); }

  public BStatusValue getWriteValue() { return (BStatusValue)get(writeValue); }

  public String getFaultCause() { return getString(faultCause); }

  public BControlPoint getParentPoint() { return (BControlPoint)getParent(); }

  /**
   * The nearest device above this extension.
   */
  public BDevice getDevice()
  {
    BComplex p = getParent();
    while (p != null && !(p instanceof BDevice)) p = p.getParent();
    return (BDevice)p;
  }

  public void readSubscribed(Context cx) { }

  public void write(Context cx) { }

  public void readOk(BValue value)
  {
    getReadValue().setValueValue(value);
    getParentPoint().getStatusValue().setValueValue(value);
    readStatus(BStatus.ok, "");
  }

  public void readFail(String cause) { readStatus(BStatus.fault, cause); }

  public void writeOk() { writeStatus(BStatus.ok, ""); }

  public void writeFail(String cause) { writeStatus(BStatus.fault, cause); }

  private void readStatus(BStatus s, String cause)
  {
    getReadValue().setStatus(s);
    getParentPoint().getStatusValue().setStatus(s);
    setString(faultCause, cause, null);
  }

  private void writeStatus(BStatus s, String cause)
  {
    getWriteValue().setStatus(s);
    setString(faultCause, cause, null);
  }
}

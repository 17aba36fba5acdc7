// Stand-in of the host's control points for this project: not the project's code.
package javax.baja.control;

import javax.baja.driver.point.BProxyExt;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;

/**
 * A point: its out value and status, its facets and the proxy ext that links it to a device.
 */
public class BControlPoint
  extends BComponent
{
  public static final Property out = newProperty(0, new BStatusValue(), null);
  public static final Property facets = newProperty(0, BFacets.DEFAULT, null);
  public static final Property proxyExt = newProperty(0, new BProxyExt(), null);

  public BStatusValue getStatusValue() { return (BStatusValue)get(out); }

  public BProxyExt getProxyExt() { return (BProxyExt)get(proxyExt); }

  public void setProxyExt(BProxyExt v) { set(proxyExt, v, null); }

  public BStatus getStatus() { return getStatusValue().getStatus(); }

  public BFacets getFacets() { return (BFacets)get(facets); }

  public String toString() { return getStatusValue().toString(); }
}

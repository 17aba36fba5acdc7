// Stand-in of the host's driver framework for this project: not the project's code.
package javax.baja.driver.point;

import javax.baja.control.BControlPoint;
import javax.baja.sys.BComponent;

/**
 * The device's extension that holds its points.
 */
public class BPointDeviceExt
  extends BComponent
{
  public BControlPoint[] getPoints() { return (BControlPoint[])getChildren(BControlPoint.class); }
}

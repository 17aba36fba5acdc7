// Stand-in of the host's control points for this project: not the project's code.
package javax.baja.control;

import javax.baja.sys.BDouble;

public class BNumericPoint
  extends BControlPoint
{
  public BNumericPoint() { getStatusValue().setValueValue(BDouble.DEFAULT); }
}

// Stand-in of the host's control points for this project: not the project's code.
package javax.baja.control;

import javax.baja.sys.BBoolean;

public class BBooleanPoint
  extends BControlPoint
{
  public BBooleanPoint() { getStatusValue().setValueValue(BBoolean.FALSE); }
}

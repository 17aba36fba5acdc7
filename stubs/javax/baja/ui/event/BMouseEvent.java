// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui.event;

import javax.baja.sys.BObject;

public class BMouseEvent
  extends BObject
{
  public double getX() { return 0; }

  public double getY() { return 0; }
}

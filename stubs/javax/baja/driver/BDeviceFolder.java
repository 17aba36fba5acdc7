// Stand-in of the host's driver framework for this project: not the project's code.
package javax.baja.driver;

import javax.baja.sys.BComponent;

public class BDeviceFolder
  extends BComponent
{
}

// Stand-in of the host's driver framework for this project: not the project's code.
package javax.baja.driver;

import javax.baja.sys.BComponent;
import javax.baja.sys.Type;

/**
 * A network of devices; it names its device and device folder types.
 */
public abstract class BDeviceNetwork
  extends BComponent
{
  public abstract Type getDeviceType();

  public abstract Type getDeviceFolderType();
}

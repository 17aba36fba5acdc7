// Stand-in of the host's notification service for this project: not the project's code.
package javax.baja.util;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;

/**
 * A notification to the station's users, made of the name/value pairs added to it. The stand-in
 * raises it by printing it.
 */
public class BNotification
  extends BComponent
{
  public void raise(boolean broadcast)
  {
    System.out.println("Notification (broadcast=" + broadcast + ")");
    for (Property p : getPropertiesArray())
      System.out.println("  " + p.getName() + " = " + get(p));
  }
}

// Stand-in of the host's history service for this project: not the project's code.
package javax.baja.history.ext;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;

public class BHistoryExt
  extends BComponent
{
  public static final Property enabled = newProperty(0, false, null);

  public boolean getEnabled() { return getBoolean(enabled); }
}

// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui.util;

import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.ui.BWidget;

public class BTitlePane
  extends BWidget
{
  public static final Property title = newProperty(0, "", null);
  public static final Property content = newProperty(0, (BValue)null, null);

  public static BTitlePane makePane(String t, BWidget w)
  {
    BTitlePane p = new BTitlePane();
    p.setString(title, t, null);
    p.set(content, w, null);
    return p;
  }
}

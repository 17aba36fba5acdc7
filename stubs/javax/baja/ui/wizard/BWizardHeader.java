// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui.wizard;

import javax.baja.gx.BImage;
import javax.baja.sys.Property;
import javax.baja.ui.BWidget;

public class BWizardHeader
  extends BWidget
{
  public static final Property image = newProperty(0, BImage.DEFAULT, null);
  public static final Property title = newProperty(0, "", null);
  public static final Property subtitle = newProperty(0, "", null);

  public BWizardHeader(BImage icon, String t, String sub)
  {
    set(image, icon, null);
    setString(title, t, null);
    setString(subtitle, sub, null);
  }
}

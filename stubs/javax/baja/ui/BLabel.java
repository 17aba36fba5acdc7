// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui;

import javax.baja.sys.Property;

public class BLabel
  extends BWidget
{
  public static final Property text = newProperty(0, "", null);

  public BLabel() {}

  public BLabel(String s) { setString(text, s, null); }
}

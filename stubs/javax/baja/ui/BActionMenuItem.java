// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui;

import javax.baja.sys.Property;

public class BActionMenuItem
  extends BWidget
{
  public static final Property text = newProperty(0, "", null);

  public BActionMenuItem(String label) { setString(text, label, null); }

  public BActionMenuItem(Command c) { this(c.getLabel()); }
}

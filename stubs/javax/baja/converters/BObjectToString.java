// Stand-in of the host's converters for this project: not the project's code.
package javax.baja.converters;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.util.BFormat;

public class BObjectToString
  extends BComponent
{
  public static final Property format = newProperty(0, BFormat.DEFAULT, null);

  public BFormat getFormat() { return (BFormat)get(format); }

  public void setFormat(BFormat v) { set(format, v, null); }
}

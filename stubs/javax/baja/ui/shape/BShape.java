// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui.shape;

import javax.baja.gx.BBrush;
import javax.baja.sys.BSimple;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.ui.BWidget;

/** Its geometry, fill and stroke, printed, not painted. */
public class BShape
  extends BWidget
{
  public static final Property geom = newProperty(0, (BValue)null, null);
  public static final Property fill = newProperty(0, (BValue)null, null);
  public static final Property stroke = newProperty(0, (BValue)null, null);

  BShape() {}

  BShape(BSimple g, BBrush f, BBrush s)
  {
    set(geom, g, null);
    set(fill, f, null);
    set(stroke, s, null);
  }

  protected String consoleText() { return super.consoleText() + " " + get(geom) + " fill " + get(fill) + " stroke " + get(stroke); }
}

// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui.shape;

import javax.baja.gx.BBrush;
import javax.baja.gx.BPen;
import javax.baja.gx.BRectGeom;

public class BRect
  extends BShape
{
  BRect() {}

  public BRect(BRectGeom geom, BBrush fill, BBrush stroke, BPen pen) { super(geom, fill, stroke); }
}

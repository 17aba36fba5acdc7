// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui.pane;

import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.ui.BWidget;

/**
 * Holds child widgets in five slots (top, bottom, left, right and center), each with its own
 * setter.
 */
public class BEdgePane
  extends BWidget
{
  public static final Property top = newProperty(0, (BValue)null, null);
  public static final Property center = newProperty(0, (BValue)null, null);

  public void setTop(BWidget w) { set(top, w, null); }

  public void setCenter(BWidget w) { set(center, w, null); }

  public static final Property right = newProperty(0, (BValue)null, null);
  public static final Property bottom = newProperty(0, (BValue)null, null);

  public void setRight(BWidget w) { set(right, w, null); }

  public void setBottom(BWidget w) { set(bottom, w, null); }

  public static final Property left = newProperty(0, (BValue)null, null);

  public void setLeft(BWidget w) { set(left, w, null); }
}

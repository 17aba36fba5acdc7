// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui.pane;

import javax.baja.gx.BInsets;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.ui.BBorder;
import javax.baja.ui.BWidget;

/**
 * One content widget with padding around it.
 */
public class BBorderPane
  extends BWidget
{
  public static final Property content = newProperty(0, (BValue)null, null);
  public static final Property padding = newProperty(0, BInsets.DEFAULT, null);

  public BBorderPane() {}

  public BBorderPane(BWidget w) { set(content, w, null); }

  public BBorderPane(BWidget w, BBorder border, BInsets insets)
  {
    this(w);
    set(padding, insets, null);
  }

  public BBorderPane(BWidget w, double top, double right, double bottom, double left)
  {
    this(w);
    set(padding, BInsets.make(top, right, bottom, left), null);
  }
}

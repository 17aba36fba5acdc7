// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui.pane;

import javax.baja.sys.Property;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;

/**
 * Its child widgets in rows of columnCount.
 */
public class BGridPane
  extends BWidget
{
  public static final Property columnCount = newProperty(0, 1, null);
  public static final Property halign = newProperty(0, BHalign.DEFAULT, null);
  public static final Property valign = newProperty(0, BValign.DEFAULT, null);

  public BGridPane() {}

  public BGridPane(int columns) { setInt(columnCount, columns, null); }

  public void setHalign(BHalign a) { set(halign, a, null); }

  public void setValign(BValign a) { set(valign, a, null); }

  public static final Property uniformColumnWidth = newProperty(0, false, null);

  public void setUniformColumnWidth(boolean b) { setBoolean(uniformColumnWidth, b, null); }

  public void setColumnCount(int n) { setInt(columnCount, n, null); }
}

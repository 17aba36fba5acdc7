// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui;

import javax.baja.gx.BFont;
import javax.baja.gx.BImage;
import javax.baja.sys.Property;
import javax.baja.ui.enums.BHalign;

public class BLabel
  extends BWidget
{
  public static final Property text = newProperty(0, "", null);

  public BLabel() {}

  public static final Property image = newProperty(0, BImage.NULL, null);

  public BLabel(String s) { setString(text, s, null); }

  /**
   * Halign and font arguments are ignored here, unlike the toolkit's label.
   */
  public BLabel(String s, BHalign halign) { this(s); }

  public BLabel(String s, BFont font) { this(s); }

  public void setText(String s) { setString(text, s, null); }

  public void setImage(BImage v) { set(image, v, null); }
}

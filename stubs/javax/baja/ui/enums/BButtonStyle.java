// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui.enums;

import javax.baja.sys.BFixedEnum;

public final class BButtonStyle
  extends BFixedEnum
{
  public static final BButtonStyle normal = new BButtonStyle("normal");
  public static final BButtonStyle toolBar = new BButtonStyle("toolBar");
  public static final BButtonStyle DEFAULT = normal;

  private BButtonStyle(String tag) { super(tag); }
}

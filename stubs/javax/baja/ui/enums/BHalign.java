// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui.enums;

import javax.baja.sys.BFixedEnum;

public final class BHalign
  extends BFixedEnum
{
  public static final BHalign center = new BHalign("center");
  public static final BHalign left = new BHalign("left");
  public static final BHalign DEFAULT = center;

  private BHalign(String tag) { super(tag); }
}

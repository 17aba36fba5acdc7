// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui.enums;

import javax.baja.sys.BFixedEnum;

public final class BValign
  extends BFixedEnum
{
  public static final BValign center = new BValign("center");
  public static final BValign top = new BValign("top");
  public static final BValign DEFAULT = center;

  private BValign(String tag) { super(tag); }
}

// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui;

import javax.baja.sys.BObject;

public final class BBorder
  extends BObject
{
  public static final BBorder inset = new BBorder();
}

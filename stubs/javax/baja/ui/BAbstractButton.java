// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui;

import javax.baja.sys.Property;
import javax.baja.ui.enums.BButtonStyle;

/**
 * A button; pressing it invokes its command.
 */
public class BAbstractButton
  extends BWidget
{
  public static final Property text = newProperty(0, "", null);
  public static final Property buttonStyle = newProperty(0, BButtonStyle.DEFAULT, null);

  protected BAbstractButton() {}

  protected BAbstractButton(Command c)
  {
    command = c;
    setString(text, c.getLabel(), null);
  }

  public void setButtonStyle(BButtonStyle s) { set(buttonStyle, s, null); }

  protected boolean isUsable() { return isEnabled(); }

  protected void press() throws Exception { command.doInvoke(); }

  Command command;
}

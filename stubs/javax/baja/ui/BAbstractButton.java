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

  public void setMenuController(MenuController c) { menuController = c; }

  protected boolean isUsable() { return isEnabled() && (command != null || menuController != null); }

  /**
   * Runs the command, or prints the menu of the menu controller.
   */
  protected void press() throws Exception
  {
    if (menuController != null) Console.printTree(menuController.getMenu(this));
    else command.doInvoke();
  }

  /**
   * Gives the menu a button shows when pressed.
   */
  public interface MenuController
  {
    boolean isMenuDistinct();

    BMenu getMenu(BAbstractButton button);
  }

  Command command;
  private MenuController menuController;
}

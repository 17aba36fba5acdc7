// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui;

import javax.baja.sys.Property;

/**
 * A button that follows its toggle command's selected state.
 */
public class BToggleButton
  extends BAbstractButton
{
  public static final Property selected = newProperty(0, false, null);

  public BToggleButton() {}

  public BToggleButton(Command c)
  {
    super(c);
    if (c instanceof ToggleCommand)
    {
      ((ToggleCommand)c).buttons.add(this);
      setBoolean(selected, ((ToggleCommand)c).isSelected(), null);
    }
  }

  public BToggleButton(Command c, boolean b1, boolean b2) { this(c); }

  public boolean isSelected() { return getBoolean(selected); }

  protected String consoleText() { return super.consoleText() + (isSelected() ? " (selected)" : ""); }
}

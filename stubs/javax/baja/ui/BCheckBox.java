// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui;

public class BCheckBox
  extends BToggleButton
{
  public BCheckBox() {}

  public BCheckBox(Command c) { super(c); }

  public BCheckBox(String label, boolean isSelected)
  {
    this(new ToggleCommand(null, label));
    ((ToggleCommand)command).setSelected(isSelected);
  }
}

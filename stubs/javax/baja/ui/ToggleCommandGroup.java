// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui;

import java.util.ArrayList;

/**
 * Toggle commands of which one at most is selected.
 */
public class ToggleCommandGroup
{
  public void add(ToggleCommand c)
  {
    c.group = this;
    commands.add(c);
  }

  /**
   * Called for each selection in the group: the others are deselected.
   */
  protected void selected(ToggleCommand c)
  {
    for (ToggleCommand x : commands)
      if (x != c) x.setSelected(false);
  }

  private final ArrayList<ToggleCommand> commands = new ArrayList<>();
}

// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui;

import java.util.ArrayList;

import javax.baja.util.Lexicon;

/**
 * A command with a selected state that its buttons follow; invoking it toggles the state, or
 * selects it in a group.
 */
public class ToggleCommand
  extends Command
{
  public ToggleCommand(BWidget owner, String label) { super(owner, label); }

  public ToggleCommand(BWidget owner, Lexicon lex, String key) { super(owner, lex, key); }

  public boolean isSelected() { return selected; }

  public void setSelected(boolean s)
  {
    selected = s;
    for (BToggleButton b : buttons)
      b.setBoolean(BToggleButton.selected, s, null);
    if (s && group != null) group.selected(this);
  }

  public CommandArtifact doInvoke()
  {
    setSelected(group != null || !selected);
    return null;
  }

  final ArrayList<BToggleButton> buttons = new ArrayList<>();
  ToggleCommandGroup group;
  private boolean selected;
}

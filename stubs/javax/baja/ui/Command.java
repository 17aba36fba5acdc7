// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui;

import javax.baja.util.Lexicon;

/**
 * An action a button runs; a lexicon key gives its label from key.label.
 */
public abstract class Command
{
  public Command(BWidget owner, Lexicon lex, String key) { this(owner, lex.getText(key + ".label")); }

  public Command(BWidget owner, String label)
  {
    this.owner = owner;
    this.label = label;
  }

  public abstract CommandArtifact doInvoke() throws Exception;

  public BWidget getOwner() { return owner; }

  public String getLabel() { return label; }

  public String toString() { return label; }

  private final BWidget owner;
  private final String label;
}

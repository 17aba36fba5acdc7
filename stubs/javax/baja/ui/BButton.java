// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui;

public class BButton
  extends BAbstractButton
{
  public BButton() {}

  public BButton(String label) { setString(text, label, null); }

  public BButton(Command c) { super(c); }

  public BButton(Command c, boolean b1, boolean b2) { super(c); }
}

// Stand-in of the host's workbench for this project: not the project's code.
package javax.baja.workbench.celleditor;

import javax.baja.sys.BObject;
import javax.baja.ui.BWidget;

/** Edits a value in a cell; this plain one only shows it. */
public class BWbCellEditor
  extends BWidget
{
  public void loadValue(BObject v) { value = v; }

  public BObject saveValue() { return value; }

  protected String consoleText() { return super.consoleText() + " \"" + value + "\""; }

  protected BObject value;
}

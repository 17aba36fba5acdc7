// Stand-in of the host's workbench for this project: not the project's code.
package javax.baja.workbench.fieldeditor;

import javax.baja.sys.BValue;
import javax.baja.ui.BValueBinding;
import javax.baja.ui.BWidget;

/**
 * Loads the target of its ord into its field editor.
 */
public class BWbFieldEditorBinding
  extends BValueBinding
{
  public void update(BWidget w) { ((BWbFieldEditor)w).loadValue((BValue)getOrd().resolve().get()); }
}

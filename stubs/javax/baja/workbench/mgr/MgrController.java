// Stand-in of the host's workbench for this project: not the project's code.
package javax.baja.workbench.mgr;

import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;

/**
 * The commands of a manager: New asks for an edit and adds each of its rows to the target.
 */
public class MgrController
{
  public MgrController(BAbstractManager manager)
  {
    this.manager = manager;
    newCommand = new Command(manager, "New")
    {
      public CommandArtifact doInvoke() throws Exception
      {
        MgrEdit edit = promptForNew(null);
        if (edit != null)
          for (MgrEditRow row : edit.rows)
            ((BComponent)getManager().getCurrentValue()).add(row.name, row.component);
        return null;
      }
    };
  }

  public BAbstractManager getManager() { return manager; }

  public MgrEdit makeEdit(String label) { return new MgrEdit(label); }

  /**
   * The rows to add, or null for none.
   */
  public MgrEdit promptForNew(Context cx) throws Exception { return null; }

  protected Command newCommand;
  private final BAbstractManager manager;
}

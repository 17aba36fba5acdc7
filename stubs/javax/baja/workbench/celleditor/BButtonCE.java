// Stand-in of the host's workbench for this project: not the project's code.
package javax.baja.workbench.celleditor;

import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.ui.BButton;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;

/** Its button runs dialog() and keeps a non-null result as the value. */
public abstract class BButtonCE
  extends BWbCellEditor
{
  public static final Property button = newProperty(0, (BValue)null, null);

  public BButtonCE()
  {
    set(button, new BButton(new Command(this, "...")
    {
      public CommandArtifact doInvoke() throws Exception
      {
        BObject v = dialog();
        if (v != null) value = v;
        return null;
      }
    }), null);
  }

  protected abstract BObject dialog() throws Exception;
}

// Stand-in of the host's workbench for this project: not the project's code.
package javax.baja.workbench.fieldeditor;

import javax.baja.sys.BSimple;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.ui.BTextField;

/**
 * Edits a value as text; saveValue decodes the text back into the loaded value's type.
 */
public class BWbFieldEditor
  extends BTextField
{
  public static BWbFieldEditor makeFor(BValue v) { return new BWbFieldEditor(); }

  public void loadValue(BValue v) { loadValue(v, null); }

  public void loadValue(BValue v, Context cx)
  {
    value = v;
    setText(((BSimple)v).encodeToString());
  }

  public BValue saveValue()
    throws Exception
  {
    return value = (BValue)((BSimple)value).decodeFromString(getText());
  }

  private BValue value;
}

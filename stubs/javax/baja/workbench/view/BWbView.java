// Stand-in of the host's workbench for this project: not the project's code.
package javax.baja.workbench.view;

import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.ui.BMenu;
import javax.baja.ui.BToolBar;
import javax.baja.ui.BValueBinding;
import javax.baja.ui.BWidget;

/**
 * Shows a value in its content; loading updates the bindings in the content.
 */
public class BWbView
  extends BWidget
{
  public static final Property content = newProperty(0, (BValue)null, null);

  public BWidget getContent() { return (BWidget)get(content); }

  public void setContent(BWidget w) { set(content, w, null); }

  public BObject getCurrentValue() { return value; }

  public void loadValue(BObject v, Context cx)
  {
    value = v;
    doLoadValue(v, cx);
    bind(getContent());
  }

  public void doLoadValue(BObject v, Context cx) {}

  public BObject saveValue(Context cx)
    throws Exception
  {
    BObject v = doSaveValue(value, cx);
    modified = false;
    return v;
  }

  public BObject doSaveValue(BObject v, Context cx) throws Exception { return v; }

  public void setModified() { modified = true; }

  public BMenu[] getViewMenus() { return new BMenu[0]; }

  public BToolBar getViewToolBar() { return null; }

  protected String consoleText() { return super.consoleText() + (modified ? " (modified)" : ""); }

  private static void bind(BWidget w)
  {
    if (w == null) return;
    for (Property p : w.getPropertiesArray())
    {
      BValue b = w.get(p);
      if (b instanceof BValueBinding) ((BValueBinding)b).update(w);
      else if (b instanceof BWidget) bind((BWidget)b);
    }
  }

  private BObject value;
  private volatile boolean modified;
}

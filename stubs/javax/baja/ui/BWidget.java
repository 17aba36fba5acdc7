// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui;

import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Property;

/**
 * A component shown in a window; its state is in frozen properties and its children are its
 * widget-valued slots. Nothing is painted: the console prints it and drives it (the hooks below).
 */
public class BWidget
  extends BComponent
{
  public static final Property enabled = newProperty(0, true, null);

  public boolean isEnabled() { return getBoolean(enabled); }

  public void setEnabled(boolean b) { setBoolean(enabled, b, null); }

  public boolean isNull() { return false; }

  public BWidget[] getChildWidgets() { return (BWidget[])getChildren(BWidget.class); }

  public void requestFocus() {}

  public void repaint() {}

  public void setFocusTraversable(boolean b) {}

  public static final Property layout = newProperty(0, BLayout.NULL, null);

  public BLayout getLayout() { return (BLayout)get(layout); }

  public void setLayout(BLayout v) { set(layout, v, null); }

////////////////////////////////////////////////////////////////
// Console hooks
////////////////////////////////////////////////////////////////

  /**
   * The console's line for this widget: the type name, its texts and its state.
   */
  protected String consoleText()
  {
    StringBuilder sb = new StringBuilder(getType().getTypeName());
    for (Property p : getPropertiesArray())
      if (p.isFrozen() && get(p) instanceof BString) sb.append(" \"").append(get(p)).append('"');
    return sb.append(isEnabled() ? "" : " (disabled)").toString();
  }

  /**
   * Whether a person can use this widget now; the console numbers those.
   */
  protected boolean isUsable() { return false; }

  protected void press() throws Exception { throw new UnsupportedOperationException("press " + getType()); }

  protected void type(String text) throws Exception { throw new UnsupportedOperationException("type into " + getType()); }

  protected void pressCell(int row, int col) throws Exception { throw new UnsupportedOperationException("press a cell of " + getType()); }

  /**
   * A label the console prints before the child's line, or null.
   */
  protected String kidLabel(BWidget kid) { return null; }
}

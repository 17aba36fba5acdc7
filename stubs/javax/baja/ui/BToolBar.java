// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui;

/**
 * A bar of buttons, each a child slot named by its id.
 */
public class BToolBar
  extends BWidget
{
  public javax.baja.sys.Property add(String id, Command c) { return add(id, c instanceof ToggleCommand ? new BToggleButton(c) : new BButton(c)); }

  /**
   * Removes the listed ids.
   */
  public void strip(String[] ids)
  {
    for (String id : ids)
      if (getProperty(id) != null) remove(id);
  }
}

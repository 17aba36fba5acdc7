// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui;

import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.ui.list.BList;

/**
 * A list of which one item is selected; typing n picks item n of the list.
 */
public class BListDropDown
  extends BWidget
{
  public static final Property list = newProperty(0, (BValue)null, null);

  public BListDropDown() { set(list, new BList(), null); }

  public BList getList() { return (BList)get(list); }

  public void setSelectedIndex(int i) { selected = i; }

  public Object getSelectedItem() { return selected < 0 ? null : getList().getItems().get(selected); }

  protected String consoleText() { return super.consoleText() + " \"" + getSelectedItem() + "\""; }

  protected boolean isUsable() { return isEnabled(); }

  protected void type(String text)
  {
    int i = Integer.parseInt(text.trim()) - 1;
    getList().getItems().get(i);
    selected = i;
  }

  private int selected = -1;
}

// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui.list;

import java.util.ArrayList;

import javax.baja.ui.BWidget;

/**
 * Items, printed one a line with their numbers from 1.
 */
public class BList
  extends BWidget
{
  public void addItem(Object item) { items.add(item); }

  public ArrayList<Object> getItems() { return items; }

  protected String consoleText()
  {
    StringBuilder sb = new StringBuilder(super.consoleText());
    int n = model == null ? items.size() : model.getItemCount();
    for (int i=0; i<n; ++i)
      sb.append('\n').append(i + 1).append(' ').append(model == null ? items.get(i) : model.getItem(i));
    return sb.toString();
  }

  /**
   * Items read from the model each time the list is printed.
   */
  public void setModel(ListModel m) { model = m; }

  private final ArrayList<Object> items = new ArrayList<>();
  private ListModel model;
}

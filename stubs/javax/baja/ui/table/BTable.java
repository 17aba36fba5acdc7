// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui.table;

import javax.baja.ui.BWidget;

/**
 * Rows and columns from a TableModel; the console prints the header and every row.
 */
public class BTable
  extends BWidget
{
  public BTable(TableModel model) { this.model = model; }

  protected String consoleText()
  {
    StringBuilder sb = new StringBuilder(super.consoleText());
    for (int r=-1; r<model.getRowCount(); ++r)
    {
      sb.append('\n');
      for (int c=0; c<model.getColumnCount(); ++c)
        sb.append(c == 0 ? "" : " | ").append(r < 0 ? model.getColumnName(c) : model.getValueAt(r, c));
    }
    return sb.toString();
  }

  private final TableModel model;
}

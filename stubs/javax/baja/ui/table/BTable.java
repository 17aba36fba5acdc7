// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui.table;

import javax.baja.ui.BWidget;
import javax.baja.ui.event.BMouseEvent;

/**
 * Rows and columns from a TableModel; the console prints the header and every row.
 */
public class BTable
  extends BWidget
{
  public BTable(TableModel model) { this.model = model; }

  public BTable(TableModel model, TableController controller)
  {
    this(model);
    this.controller = controller;
  }

  public TableModel getModel() { return model; }

  public void setCellRenderer(TableCellRenderer r) { renderer = r; }

  protected boolean isUsable() { return isEnabled() && controller != null; }

  protected void pressCell(int row, int col) { controller.cellPressed(new BMouseEvent(), row, col); }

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
  private TableController controller;
  private TableCellRenderer renderer;
}

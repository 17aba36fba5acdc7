// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui.table;

public abstract class TableModel
{
  public abstract int getRowCount();

  public abstract int getColumnCount();

  public abstract String getColumnName(int col);

  public abstract Object getValueAt(int row, int col);

  /**
   * Tells the table to refresh from the model; the console reads the model each time it prints.
   */
  public void updateTable(boolean structure) {}
}

// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui.table;

import javax.baja.gx.BBrush;
import javax.baja.gx.Graphics;

/**
 * Paints a table's cells; nothing is painted here.
 */
public class TableCellRenderer
{
  public static class Cell
  {
    public int row;
    public int column;
  }

  public BBrush getForeground(Cell cell) { return null; }

  public BBrush getBackground(Cell cell) { return null; }

  public BBrush getSelectionForeground(Cell cell) { return null; }

  public BBrush getSelectionBackground(Cell cell) { return null; }

  public void paintCell(Graphics g, Cell cell) {}

  public void paintCellBackground(Graphics g, Cell cell) {}
}

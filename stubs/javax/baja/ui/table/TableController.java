// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui.table;

import javax.baja.ui.event.BMouseEvent;

public class TableController
{
  public void cellPressed(BMouseEvent event, int row, int col) {}

  public void cellPopup(BMouseEvent event, int row, int col) {}
}

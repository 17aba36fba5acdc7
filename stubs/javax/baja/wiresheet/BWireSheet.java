// Stand-in of the host's workbench for this project: not the project's code.
package javax.baja.wiresheet;

import javax.baja.sys.BComponent;
import javax.baja.ui.BMenu;
import javax.baja.ui.BToolBar;
import javax.baja.ui.Console;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.TableController;
import javax.baja.ui.table.TableModel;
import javax.baja.workbench.view.BWbComponentView;

/**
 * A view of a component's children. Its content is a sheet that lists them: pressing the sheet
 * prints the background popup, pressing a row prints that child's popup.
 */
public class BWireSheet
  extends BWbComponentView
{
  public BWireSheet() { setContent(new BSheet()); }

  public BMenu[] getViewMenus() { return new BMenu[] { new BMenu("Wire Sheet") }; }

  public BToolBar getViewToolBar() { return new BToolBar(); }

  public BMenu makeBackgroundPopup(BMenu menu) { return menu; }

  public BMenu makeComponentPopup(BMenu menu, BComponent c) { return menu; }

  BComponent[] kids()
  {
    Object v = getCurrentValue();
    return v instanceof BComponent ? ((BComponent)v).getChildComponents() : new BComponent[0];
  }

  public class BSheet
    extends BTable
  {
    BSheet()
    {
      super(new TableModel()
      {
        public int getRowCount() { return kids().length; }
        public int getColumnCount() { return 2; }
        public String getColumnName(int col) { return col == 0 ? "Name" : "Type"; }
        public Object getValueAt(int row, int col) { return col == 0 ? kids()[row].getName() : kids()[row].getType(); }
      }, new TableController()
      {
        public void cellPressed(BMouseEvent e, int row, int col)
        {
          BComponent c = kids()[row];
          Console.printTree(makeComponentPopup(new BMenu(c.getName()), c));
        }
      });
    }

    protected void press() { Console.printTree(makeBackgroundPopup(new BMenu("Wire Sheet"))); }
  }
}

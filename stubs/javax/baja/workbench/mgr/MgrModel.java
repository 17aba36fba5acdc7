// Stand-in of the host's workbench for this project: not the project's code.
package javax.baja.workbench.mgr;

import javax.baja.sys.BComponent;
import javax.baja.ui.table.TableModel;

/**
 * The columns of a manager and its rows: the child components of the loaded target.
 */
public class MgrModel
{
  public MgrModel(BAbstractManager manager) { this.manager = manager; }

  /**
   * The types the New command offers; null for none.
   */
  public MgrTypeInfo[] getNewTypes() { return null; }

  public BComponent newInstance(MgrTypeInfo type) throws Exception { return type.newInstance(); }

  protected MgrColumn[] makeColumns() { return new MgrColumn[] { new MgrColumn.Name() }; }

  /**
   * The columns, made on first use.
   */
  public MgrColumn[] getColumns()
  {
    if (columns == null) columns = makeColumns();
    return columns;
  }

  public BComponent[] getRows()
  {
    Object v = manager.getCurrentValue();
    return v instanceof BComponent ? ((BComponent)v).getChildComponents() : new BComponent[0];
  }

  final TableModel table = new TableModel()
  {
    public int getRowCount() { return getRows().length; }
    public int getColumnCount() { return getColumns().length; }
    public String getColumnName(int col) { return getColumns()[col].getDisplayName(); }
    public Object getValueAt(int row, int col) { return getColumns()[col].toDisplayString(getRows()[row]); }
  };

  private final BAbstractManager manager;
  private MgrColumn[] columns;
}

// Stand-in of the host's workbench for this project: not the project's code.
package javax.baja.workbench.mgr;

import java.util.ArrayList;

public class MgrEdit
{
  MgrEdit(String label) {}

  public void addRow(MgrEditRow row) { rows.add(row); }

  final ArrayList<MgrEditRow> rows = new ArrayList<>();}

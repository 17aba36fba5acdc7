// Stand-in of the host's workbench for this project: not the project's code.
package javax.baja.workbench.mgr;

import javax.baja.sys.BComponent;

public class MgrEditRow
{
  public MgrEditRow(BComponent component, Object target, MgrTypeInfo[] types) { this.component = component; }

  public void setDefaultName(String name) { this.name = name; }

  final BComponent component;
  String name;
}

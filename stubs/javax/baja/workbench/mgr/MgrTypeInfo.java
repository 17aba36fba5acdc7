// Stand-in of the host's workbench for this project: not the project's code.
package javax.baja.workbench.mgr;

import javax.baja.sys.BComponent;
import javax.baja.sys.Type;

public class MgrTypeInfo
{
  public MgrTypeInfo(Type type) { this.type = type; }

  public String getDisplayName() { return type.getDisplayName(null); }

  public BComponent newInstance() { return (BComponent)type.getInstance(); }

  public String toString() { return getDisplayName(); }

  private final Type type;
}

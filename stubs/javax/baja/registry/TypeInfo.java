// Stand-in of the host's type registry for this project: not the project's code.
package javax.baja.registry;

import javax.baja.sys.Type;

public class TypeInfo
{
  public TypeInfo(Type type) { this.type = type; }

  public String toString() { return type.toString(); }

  private final Type type;
}

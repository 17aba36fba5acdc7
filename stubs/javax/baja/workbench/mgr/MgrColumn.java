// Stand-in of the host's workbench for this project: not the project's code.
package javax.baja.workbench.mgr;

import java.util.function.Function;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;

/**
 * A column of a manager: its header and the text of its cell in a row.
 */
public class MgrColumn
{
  MgrColumn(String header, Function<BComponent, Object> cell)
  {
    this.header = header;
    this.cell = cell;
  }

  public String getDisplayName() { return header; }

  public String toDisplayString(BComponent row) { return String.valueOf(cell.apply(row)); }

  private final String header;
  private final Function<BComponent, Object> cell;

  public static class Path extends MgrColumn { public Path(int flags) { super("Path", BComplex::toPathString); } }

  public static class Name extends MgrColumn { public Name() { super("Name", BComplex::getName); } }

  public static class Type extends MgrColumn { public Type(int flags) { super("Type", c -> c.getType().getDisplayName(null)); } }

  public static class ToString extends MgrColumn { public ToString(String header, int flags) { super(header, Object::toString); } }

  /**
   * The value at the end of a path of properties from the row; headed by the last one's name.
   */
  public static class PropPath extends MgrColumn
  {
    public PropPath(Property[] path, int flags)
    {
      super(null, c ->
      {
        BComplex v = c;
        for (int i=0; i<path.length-1; ++i) v = (BComplex)v.get(path[i]);
        return v.get(path[path.length-1]);
      });
      this.last = path[path.length-1];
    }

    public String getDisplayName() { return last.getName(); }

    private final Property last;
  }

  public static class Prop extends PropPath { public Prop(Property p, int flags) { super(new Property[] { p }, flags); } }
}

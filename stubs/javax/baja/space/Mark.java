// Stand-in of the host's component spaces for this project: not the project's code.
package javax.baja.space;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;

/**
 * A set of marked objects, for moving them elsewhere.
 */
public class Mark
{
  public Mark(BObject[] objects) { this.objects = objects; }

  /**
   * Moves each marked complex from its parent to newParent, keeping its name.
   */
  public void moveTo(BComponent newParent, Context cx)
  {
    for (BObject o : objects)
    {
      BComplex c = (BComplex)o;
      String name = c.getName();
      c.getParent().remove(c.getPropertyInParent());
      newParent.add(name, c);
    }
  }

  public BObject[] getObjects() { return objects; }

  private final BObject[] objects;
}

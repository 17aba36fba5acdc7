// Stand-in of the host's component model for this project: not the project's code.
package javax.baja.sys;

/**
 * The root of all B types.
 */
public class BObject
{
  /**
   * The type of this object, registered by its class.
   */
  public Type getType() { return Sys.loadType(getClass()); }

  public BIcon getIcon() { return BIcon.NULL; }
}

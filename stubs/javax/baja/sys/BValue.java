// Stand-in of the host's component model for this project: not the project's code.
package javax.baja.sys;

/**
 * The base of every slot value.
 */
public abstract class BValue
  extends BObject
{
  /**
   * An independent copy: simples are immutable and return themselves.
   */
  public BValue newCopy() { return this; }

  public BSimple asSimple() { return (BSimple)this; }

  public BComponent asComponent() { return (BComponent)this; }
}

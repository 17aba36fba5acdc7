// Stand-in of the host's component model for this project: not the project's code.
package javax.baja.sys;

/**
 * An immutable value with a text form that round-trips.
 */
public abstract class BSimple
  extends BValue
{
  /**
   * The text form of this value.
   */
  public abstract String encodeToString();

  /**
   * A value of this class made from its text form.
   */
  public abstract BObject decodeFromString(String s);

  public String toString() { return encodeToString(); }

  public boolean equals(Object o)
  {
    return o != null && o.getClass() == getClass() && ((BSimple)o).encodeToString().equals(encodeToString());
  }

  public int hashCode() { return encodeToString().hashCode(); }
}

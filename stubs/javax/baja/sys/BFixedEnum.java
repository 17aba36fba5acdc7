// Stand-in of the host's component model for this project: not the project's code.
package javax.baja.sys;

/**
 * A simple whose values are the public static fields of its class, written as the field's name.
 */
public abstract class BFixedEnum
  extends BSimple
{
  protected BFixedEnum(String tag) { this.tag = tag; }

  public String getTag() { return tag; }

  public String encodeToString() { return tag; }

  public BObject decodeFromString(String s)
  {
    try { return (BFixedEnum)getClass().getField(s.trim()).get(null); }
    catch (ReflectiveOperationException | ClassCastException e) { throw new IllegalArgumentException("Not a " + getType() + ": " + s); }
  }

  private final String tag;
}

// Stand-in of the host's component model for this project: not the project's code.
package javax.baja.sys;

/**
 * The base of the numeric simples.
 */
public abstract class BNumber
  extends BSimple
{
  public abstract double getDouble();

  public int getInt() { return (int)getDouble(); }

  public float getFloat() { return (float)getDouble(); }
}

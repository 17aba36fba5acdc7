// Stand-in of the host's graphics values for this project: not the project's code.
package javax.baja.gx;

public final class BPen
{
  public static final BPen DEFAULT = new BPen();
}

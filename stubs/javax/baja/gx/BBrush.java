// Stand-in of the host's graphics values for this project: not the project's code.
package javax.baja.gx;

public final class BBrush
{
  BBrush(BColor color) { this.color = color; }

  private final BColor color;
}

// Stand-in of the host's graphics values for this project: not the project's code.
package javax.baja.gx;

public class Size
{
  public Size(double width, double height)
  {
    this.width = width;
    this.height = height;
  }

  public final double width;
  public final double height;
}

// Stand-in of the host's graphics values for this project: not the project's code.
package javax.baja.gx;

public class Graphics
{
  public void drawImage(BImage image, double x, double y) {}
}

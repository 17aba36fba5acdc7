// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui.transfer;

import javax.baja.gx.BFont;
import javax.baja.gx.BImage;

public class SimpleDragRenderer
{
  public SimpleDragRenderer(BImage icon, String text) { this.text = text; }

  public String getText() { return text; }

  public BFont font;
  public double xCursorOffset, yCursorOffset;
  private final String text;
}

// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BValue;
import javax.baja.sys.Property;

/**
 * A window: its title and content, and the words for its buttons.
 */
public class BWidgetShell
  extends BWidget
{
  public static final Property title = newProperty(0, "", null);
  public static final Property content = newProperty(0, (BValue)null, null);

  public String getTitle() { return getString(title); }

  public void setTitle(String s) { setString(title, s, null); }

  public void setContent(BWidget w) { set(content, w, null); }

  public void enterBusy() {}

  public void exitBusy() {}

  /**
   * Ends the window's console loop.
   */
  public void close() { closed = true; }

  /**
   * The words for the window's buttons that are enabled now.
   */
  protected List<String> words() { return List.of(); }

  /**
   * Runs the button named by one of the words.
   */
  protected void word(String word) {}

  volatile boolean closed;
  final List<BWidget> numbered = new ArrayList<>();
}

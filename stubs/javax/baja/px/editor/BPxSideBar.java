// Stand-in of the host's Px editor for this project: not the project's code.
package javax.baja.px.editor;

import javax.baja.gx.BImage;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.ui.BWidget;

/** A side bar, printed with its description; the editor's default ones hold nothing. */
public class BPxSideBar
  extends BWidget
{
  public static final Property content = newProperty(0, (BValue)null, null);

  public BPxSideBar(BPxEditor editor) { this(editor, null); }

  BPxSideBar(BPxEditor editor, String desc) { this.desc = desc; }

  public void setContent(BWidget w) { set(content, w, null); }

  public BImage getSideBarIcon() { return BImage.NULL; }

  public String getSideBarDescription() { return desc; }

  protected String consoleText() { return super.consoleText() + " \"" + getSideBarDescription() + "\""; }

  private final String desc;
}

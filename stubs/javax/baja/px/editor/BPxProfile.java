// Stand-in of the host's Px editor for this project: not the project's code.
package javax.baja.px.editor;

import javax.baja.sys.BObject;
import javax.baja.ui.BWidget;

public class BPxProfile
  extends BObject
{
  public BPxProfile(BPxEditor editor) { this.editor = editor; }

  public BPxEditor getPxEditor() { return editor; }

  public BPxSideBar[] getSideBars(BPxSideBar[] defaults) { return defaults; }

  public BWidget getViewStatusBarSupplement(BWidget existingSupplement) { return existingSupplement; }

  private final BPxEditor editor;
}

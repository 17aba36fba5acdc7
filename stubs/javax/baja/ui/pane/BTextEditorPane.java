// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui.pane;

import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.ui.BWidget;
import javax.baja.ui.text.BTextEditor;

public class BTextEditorPane
  extends BWidget
{
  public static final Property editor = newProperty(0, (BValue)null, null);

  public BTextEditorPane(BTextEditor e, int rows, int columns) { set(editor, e, null); }
}

// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui.pane;

import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.ui.BWidget;
import javax.baja.ui.tree.BTree;

public class BTreePane
  extends BWidget
{
  public static final Property tree = newProperty(0, (BValue)null, null);

  public BTreePane(BTree t) { set(tree, t, null); }
}

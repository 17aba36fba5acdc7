// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui.pane;

import javax.baja.ui.BWidget;

/**
 * Panes in tabs; each is a child slot named by its tab's label.
 */
public class BTabbedPane
  extends BWidget
{
  public void addPane(String label, BWidget w) { add(label, w); }

  protected String kidLabel(BWidget kid) { return "Tab " + kid.getName(); }
}

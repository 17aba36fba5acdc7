// Stand-in of the host's workbench for this project: not the project's code.
package javax.baja.workbench;

import javax.baja.ui.pane.BEdgePane;

public class BWbLocatorBar
  extends BEdgePane
{
  /**
   * Called by the shell when its active view changes.
   */
  public void activeViewChanged() {}
}

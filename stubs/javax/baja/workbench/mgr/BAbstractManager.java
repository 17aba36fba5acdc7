// Stand-in of the host's workbench for this project: not the project's code.
package javax.baja.workbench.mgr;

import javax.baja.ui.BButton;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.table.BTable;
import javax.baja.workbench.view.BWbComponentView;

/**
 * A view that lists the child components of its target in a table of its model's columns, with
 * its controller's New button below.
 */
public abstract class BAbstractManager
  extends BWbComponentView
{
  protected BAbstractManager()
  {
    model = makeModel();
    MgrController controller = makeController();
    BEdgePane pane = new BEdgePane();
    pane.setCenter(new BTable(model.table));
    pane.setBottom(new BButton(controller.newCommand));
    setContent(pane);
  }

  protected abstract MgrModel makeModel();

  protected abstract MgrController makeController();

  public MgrModel getModel() { return model; }

  private final MgrModel model;
}

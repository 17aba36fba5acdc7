// Stand-in of the host's Px editor for this project: not the project's code.
package javax.baja.px.editor;

import java.util.ArrayList;

import javax.baja.nav.BINavNode;
import javax.baja.px.editor.factory.WidgetFactory;
import javax.baja.px.editor.factory.WidgetInserter;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Property;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.workbench.celleditor.BWbCellEditor;

public class PxEditorController
{
  /** A default nav node factory: a label of each target's text. */
  public PxEditorController(BPxEditor editor)
  {
    factories.add(new WidgetFactory(editor, BINavNode.TYPE)
    {
      public WidgetInserter make(BObject[] targets)
      {
        BWidget[] labels = new BWidget[targets.length];
        for (int i=0; i<targets.length; ++i) labels[i] = new BLabel(targets[i].toString());
        return new WidgetInserter(labels);
      }
    });
  }

  public BWbCellEditor getCellEditor(BComponent component, Property property) { return new BWbCellEditor(); }

  public WidgetFactory[] getWidgetFactories() { return factories.toArray(new WidgetFactory[0]); }

  public void addWidgetFactory(WidgetFactory f) { factories.add(f); }

  public void removeWidgetFactory(WidgetFactory f) { factories.remove(f); }

  private final ArrayList<WidgetFactory> factories = new ArrayList<>();
}

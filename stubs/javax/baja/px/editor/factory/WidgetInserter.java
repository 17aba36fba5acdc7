// Stand-in of the host's Px editor for this project: not the project's code.
package javax.baja.px.editor.factory;

import javax.baja.ui.BWidget;

public class WidgetInserter
{
  public WidgetInserter(BWidget[] widgets) { this.widgets = widgets; }

  public void insert(BWidget parent) { for (BWidget w : widgets) parent.add(null, w); }

  private final BWidget[] widgets;
}

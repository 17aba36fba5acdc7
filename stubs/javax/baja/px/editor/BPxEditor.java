// Stand-in of the host's Px editor for this project: not the project's code.
package javax.baja.px.editor;

import java.util.ArrayList;
import java.util.Arrays;

import javax.baja.px.editor.event.PxEvent;
import javax.baja.px.editor.event.PxListener;
import javax.baja.px.editor.factory.WidgetFactory;
import javax.baja.px.editor.factory.WidgetInserter;
import javax.baja.sys.BObject;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;

/** Side bars, the widgets being edited (content) and a status bar; drops go to content. */
public class BPxEditor
  extends BWidget
{
  public BPxEditor()
  {
    for (int i=0; i<4; ++i) defaults[i] = new BPxSideBar(this, "Side Bar " + (i + 1));
    controller = new PxEditorController(this);
  }

  public void setProfile(BPxProfile profile)
  {
    sideBars = profile.getSideBars(defaults.clone());
    statusBar = profile.getViewStatusBarSupplement(new BLabel());
  }

  public BWidget getContent() { return content; }

  public PxEditorController getController() { return controller; }

  public void setController(PxEditorController c) { controller = c; }

  public void addPxListener(PxListener l) { listeners.add(l); }

  public void fire(PxEvent event) { for (PxListener l : listeners) l.pxEvent(event); }

  public void drop(BObject[] targets)
  {
    for (WidgetFactory f : controller.getWidgetFactories())
      if (targets[0].getType().is(f.getObjectType()))
      {
        WidgetInserter inserter = f.make(targets);
        if (inserter != null) inserter.insert(content);
        return;
      }
  }

  public BWidget cloneWidget(BWidget w) { return (BWidget)w.newCopy(); }

  public BWidget[] getChildWidgets()
  {
    BWidget[] kids = Arrays.copyOf(sideBars, sideBars.length + 2, BWidget[].class);
    kids[kids.length - 2] = content;
    kids[kids.length - 1] = statusBar;
    return kids;
  }

  private final BPxSideBar[] defaults = new BPxSideBar[4];
  private final BWidget content = new BWidget();
  private final ArrayList<PxListener> listeners = new ArrayList<>();
  private BPxSideBar[] sideBars = defaults;
  private BWidget statusBar = new BLabel();
  private PxEditorController controller;
}

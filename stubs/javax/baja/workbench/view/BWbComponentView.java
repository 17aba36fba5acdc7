// Stand-in of the host's workbench for this project: not the project's code.
package javax.baja.workbench.view;

import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Subscriber;

/**
 * A view that gets the events of the components it registers for: by default the loaded one.
 */
public class BWbComponentView
  extends BWbView
{
  public void loadValue(BObject v, Context cx)
  {
    if (autoRegisterForComponentEvents && v instanceof BComponent) registerForComponentEvents((BComponent)v, 1);
    super.loadValue(v, cx);
  }

  /**
   * Registers for the events of c and of the components under it, depth levels in all.
   */
  public void registerForComponentEvents(BComponent c, int depth)
  {
    subscriber.subscribe(c);
    if (depth > 1)
      for (BComponent kid : c.getChildComponents())
        registerForComponentEvents(kid, depth - 1);
  }

  public void handleComponentEvent(BComponentEvent e) {}

  protected boolean autoRegisterForComponentEvents = true;

  private final Subscriber subscriber = new Subscriber()
  {
    public void event(BComponentEvent e) { handleComponentEvent(e); }
  };
}

// Stand-in of the host's workbench for this project: not the project's code.
package javax.baja.workbench.view;

import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.Subscriber;

/**
 * A view that gets the events of the components it registers for.
 */
public class BWbComponentView
  extends BWbView
{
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

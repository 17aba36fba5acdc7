// Stand-in of the host's component model for this project: not the project's code.
package javax.baja.sys;

/**
 * Receives the events of the components it subscribes to.
 */
public class Subscriber
{
  public void subscribe(BComponent c) { c.subscribers.add(this); }

  public void unsubscribe(BComponent c) { c.subscribers.remove(this); }

  /**
   * Called for each set, add and remove on a subscribed component.
   */
  public void event(BComponentEvent event)
  {
  }
}

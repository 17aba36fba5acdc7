// Stand-in of the host's Px editor for this project: not the project's code.
package javax.baja.px.editor.event;

/**
 * Several binding events in one.
 */
public class PxCompoundBindingEvent
  extends PxEvent
{
  public PxCompoundBindingEvent(PxBindingEvent[] events) { super(6, 0, events); }

  public PxBindingEvent[] getEvents() { return (PxBindingEvent[])events; }
}

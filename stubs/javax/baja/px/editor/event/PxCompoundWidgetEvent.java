// Stand-in of the host's Px editor for this project: not the project's code.
package javax.baja.px.editor.event;

/**
 * Several widget events in one.
 */
public class PxCompoundWidgetEvent
  extends PxEvent
{
  public PxCompoundWidgetEvent(PxWidgetEvent[] events) { super(5, 0, events); }

  public PxWidgetEvent[] getEvents() { return (PxWidgetEvent[])events; }
}

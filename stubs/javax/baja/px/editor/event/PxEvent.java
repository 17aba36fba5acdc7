// Stand-in of the host's Px editor for this project: not the project's code.
package javax.baja.px.editor.event;

/**
 * Types: 0 editor, 1 property, 2 selection, 3 widget, 4 binding, 5 compound widget,
 * 6 compound binding, 7 user defined.
 */
public class PxEvent
{
  public PxEvent(int type) { this(type, 0, null); }

  PxEvent(int type, int id, PxEvent[] events)
  {
    this.type = type;
    this.id = id;
    this.events = events;
  }

  public int getEventType() { return type; }

  public int getEventId() { return id; }

  private final int type, id;
  final PxEvent[] events;
}

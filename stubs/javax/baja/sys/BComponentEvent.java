// Stand-in of the host's component model for this project: not the project's code.
package javax.baja.sys;

/**
 * A change of a component's property, sent to its subscribers.
 */
public class BComponentEvent
{
  public static final int PROPERTY_CHANGED = 0;
  public static final int PROPERTY_ADDED = 1;
  public static final int PROPERTY_REMOVED = 2;

  public BComponentEvent(int id, BComponent source, Property slot, Context cx)
  {
    this.id = id;
    this.source = source;
    this.slot = slot;
    this.cx = cx;
  }

  public int getId() { return id; }

  public BComponent getSourceComponent() { return source; }

  public Property getSlot() { return slot; }

  public Context getContext() { return cx; }

  private final int id;
  private final BComponent source;
  private final Property slot;
  private final Context cx;
}

// Stand-in of the host's component model for this project: not the project's code.
package javax.baja.sys;

/**
 * Walks the properties of a complex, in slot order.
 */
public class SlotCursor
{
  SlotCursor(BComplex owner, Property[] props)
  {
    this.owner = owner;
    this.props = props;
  }

  public boolean next() { return ++index < props.length; }

  /**
   * Advances to the next property whose value is a component.
   */
  public boolean nextComponent()
  {
    while (next())
      if (get() instanceof BComponent) return true;
    return false;
  }

  public Property property() { return props[index]; }

  public BValue get() { return owner.get(props[index]); }

  private final BComplex owner;
  private final Property[] props;
  private int index = -1;
}

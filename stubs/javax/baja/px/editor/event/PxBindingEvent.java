// Stand-in of the host's Px editor for this project: not the project's code.
package javax.baja.px.editor.event;

/** Ids: 0 added, 1 removed, 2 changed, 3 renamed, 4 reordered. */
public class PxBindingEvent
  extends PxEvent
{
  public PxBindingEvent(int id) { super(4, id, null); }
}

// Stand-in of the host's Px editor for this project: not the project's code.
package javax.baja.px.editor.event;

/** Ids: 0 added, 1 removed, 2 changed, 3 renamed, 4 reordered. */
public class PxWidgetEvent
  extends PxEvent
{
  public PxWidgetEvent(int id) { super(3, id, null); }
}

// Stand-in of the host's Px editor for this project: not the project's code.
package javax.baja.px.editor.event;

/** Ids: 0 added, 1 removed, 2 changed, 3 renamed. */
public class PxPropertyEvent
  extends PxEvent
{
  public PxPropertyEvent(int id) { super(1, id, null); }
}

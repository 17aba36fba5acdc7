// Stand-in of the host's Px editor for this project: not the project's code.
package javax.baja.px.editor.event;

/** Ids: 0 loaded, 1 saved, 2 option changed, 3 tool changed. */
public class PxEditorEvent
  extends PxEvent
{
  public PxEditorEvent(int id) { super(0, id, null); }
}

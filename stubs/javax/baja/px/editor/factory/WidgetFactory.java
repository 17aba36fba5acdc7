// Stand-in of the host's Px editor for this project: not the project's code.
package javax.baja.px.editor.factory;

import javax.baja.px.editor.BPxEditor;
import javax.baja.sys.BObject;
import javax.baja.sys.Type;

public abstract class WidgetFactory
{
  public WidgetFactory(BPxEditor editor, Type objectType) { this.objectType = objectType; }

  public Type getObjectType() { return objectType; }

  /** The widgets to insert for the targets, or null for none. */
  public abstract WidgetInserter make(BObject[] targets);

  private final Type objectType;
}

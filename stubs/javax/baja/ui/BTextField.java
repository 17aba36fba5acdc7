// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui;

import javax.baja.sys.Property;
import javax.baja.ui.text.TextModel;

/**
 * A line of text; text typed into it goes through its TextModel.
 */
public class BTextField
  extends BWidget
{
  public static final Property text = newProperty(0, "", null);
  public static final Property editable = newProperty(0, true, null);

  public BTextField() {}

  public BTextField(String s) { setText(s); }

  public BTextField(String s, int columns) { this(s); }

  public BTextField(String s, int columns, boolean isEditable)
  {
    this(s);
    setBoolean(editable, isEditable, null);
  }

  public String getText() { return getString(text); }

  public void setText(String s) { model.setText(this, s); }

  public void setModel(TextModel m) { model = m; }

  protected String consoleText() { return super.consoleText() + (getBoolean(editable) ? "" : " (read-only)"); }

  protected boolean isUsable() { return isEnabled() && getBoolean(editable); }

  protected void type(String s) { setText(s); }

  private TextModel model = new TextModel();
}

// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui.text;

import javax.baja.ui.BTextField;

/**
 * The text of a field: text typed or set goes into the field, then textModified runs.
 */
public class TextModel
{
  public void setText(BTextField field, String text)
  {
    field.setString(BTextField.text, text, null);
    textModified();
  }

  protected void textModified() {}
}

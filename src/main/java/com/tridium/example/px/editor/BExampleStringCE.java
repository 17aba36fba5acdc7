package com.tridium.example.px.editor;

import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BTextField;
import javax.baja.workbench.celleditor.BButtonCE;

/**
 * Example sub-class of BButtonCE which implements non plain-vanilla behavior
 */
public class BExampleStringCE extends BButtonCE
{
  /**
   * Edit the value as text in a modal dialog; returns the new
   * value, or null if the dialog was not confirmed.
   */
  protected BObject dialog()
    throws Exception
  {
    // display our modal dialog containing a quick TextField
    BTextField field = new BTextField();
    // value is the inherited current value being edited; its string form seeds the text field.
    field.setText(value.toString());
    // Only a dialog result of 1 returns the edited text as a BString. Any other result returns
    // null, as the method contract above states.
    if (BDialog.open(this, "Text Editor", field, 3) == 1)
      return BString.make(field.getText());
    else return null;
  }

  ////////////////////////////////////////////////////////////////
  // Type Reflection
  ////////////////////////////////////////////////////////////////

  /**
   * Get the type of this instance.
   */
  public Type getType() { return TYPE; }

  /** Type management */
  public static final Type TYPE = Sys.loadType(BExampleStringCE.class);
}

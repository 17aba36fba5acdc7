// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui.text;

import javax.baja.ui.BTextField;

/**
 * Text of many lines; typed text replaces it.
 */
public class BTextEditor
  extends BTextField
{
}

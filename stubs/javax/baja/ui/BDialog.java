// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui;

/**
 * Dialogs: messages and errors are printed and read nothing.
 */
public class BDialog
  extends BWidgetShell
{
  public static void message(BWidget owner, String text) { System.out.println("Message: " + text); }

  public static void error(BWidget owner, String title, String text, Throwable ex)
  {
    System.out.println("Error: " + text + (ex == null ? "" : ": " + ex));
  }
}

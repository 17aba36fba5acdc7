// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui;

import java.util.List;

/**
 * Dialogs: messages and errors are printed and read nothing; open prints its content and reads
 * on the thread that opened it until ok (1) or cancel (2).
 */
public class BDialog
  extends BWidgetShell
{
  public static void message(BWidget owner, String text) { System.out.println("Message: " + text); }

  public static void error(BWidget owner, String text) { error(owner, null, text, null); }

  public static void error(BWidget owner, String title, String text, Throwable ex)
  {
    System.out.println("Error: " + text + (ex == null ? "" : ": " + ex));
  }

  public static int open(BWidget owner, String title, BWidget content, int buttons)
  {
    BDialog d = new BDialog();
    d.setTitle(title);
    d.setContent(content);
    Console.print(d);
    Console.run(d);
    return d.result;
  }

  protected List<String> words() { return List.of("ok", "cancel"); }

  protected void word(String word)
  {
    result = word.equals("ok") ? 1 : 2;
    close();
  }

  private int result = 2;
}

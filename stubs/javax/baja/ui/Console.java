// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The console shell: prints a window as its widget tree, one line a widget, with a number [n]
 * for each usable one, then reads lines: n presses widget n, n=text types into it, n:r,c presses
 * a cell, show prints the window again, a button word runs that button. The end of input closes
 * the window as close (a frame) or cancel.
 */
public final class Console
{
  /**
   * Sets where windows read their lines; standard input by default.
   */
  public static synchronized void setInput(Reader r) { in = new BufferedReader(r); }

  public static synchronized BufferedReader input()
  {
    if (in == null) in = new BufferedReader(new InputStreamReader(System.in));
    return in;
  }

  public static void print(BWidgetShell w)
  {
    System.out.println("== " + (w.getTitle().isEmpty() ? w.getType().getTypeName() : w.getTitle()) + " ==");
    w.numbered.clear();
    for (BWidget kid : w.getChildWidgets())
      print(kid, null, "", w.numbered);
    System.out.println("Buttons: " + String.join(" ", w.words()));
  }

  private static void print(BWidget w, String label, String indent, List<BWidget> numbered)
  {
    if (w.isNull()) return;
    String n = "";
    if (w.isUsable())
    {
      numbered.add(w);
      n = "[" + numbered.size() + "] ";
    }
    String text = w.consoleText().replace("\n", "\n" + indent + "  ");
    System.out.println(indent + n + (label == null ? "" : label + ": ") + text);
    for (BWidget kid : w.getChildWidgets())
      print(kid, w.kidLabel(kid), indent + "  ", numbered);
  }

  /**
   * Prints a widget and its tree, such as a menu.
   */
  public static void printTree(BWidget w) { printTree(w, ""); }

  public static void printTree(BWidget w, String indent) { print(w, null, indent, new java.util.ArrayList<>()); }

  /**
   * Reads and runs lines until the window is closed.
   */
  public static void run(BWidgetShell w) { run(w, input()); }

  static void run(BWidgetShell w, BufferedReader in)
  {
    while (!w.closed)
    {
      String line;
      try { line = in.readLine(); }
      catch (IOException e) { line = null; }
      if (line == null)
      {
        w.word(w instanceof BFrame ? "close" : "cancel");
        w.close();
        return;
      }
      try
      {
        Matcher m = INPUT.matcher(line);
        int n = m.matches() ? Integer.parseInt(m.group(1)) : 0;
        if (line.trim().equals("show")) print(w);
        else if (w.words().contains(line.trim())) w.word(line.trim());
        else if (n > 0 && n <= w.numbered.size())
        {
          BWidget x = w.numbered.get(n - 1);
          if (m.group(2) != null) x.type(m.group(2));
          else if (m.group(3) != null) x.pressCell(Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4)));
          else x.press();
        }
        else if (!line.isBlank()) System.out.println("? " + line.trim());
      }
      catch (Exception e)
      {
        System.out.println("Error: " + e);
      }
    }
  }

  private static final Pattern INPUT = Pattern.compile("\\s*(\\d+)(?:=(.*)|:(\\d+),(\\d+))?\\s*");
  private static BufferedReader in;
}

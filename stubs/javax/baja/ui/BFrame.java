// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui;

import java.io.BufferedReader;
import java.util.List;

import javax.baja.ui.event.BWindowEvent;

/**
 * A top-level window. open() prints it and returns; the frame reads its input on its own thread
 * once the thread that opened it has ended.
 */
public class BFrame
  extends BWidgetShell
{
  public void setScreenBounds(double x, double y, double w, double h) {}

  public void open(double x, double y, double w, double h) { open(); }

  public void open()
  {
    Console.print(this);
    BufferedReader in = Console.input();
    Thread opener = Thread.currentThread();
    new Thread(() ->
    {
      try { opener.join(); }
      catch (InterruptedException e) { return; }
      Console.run(this, in);
    }, "frame").start();
  }

  public void windowClosing(BWindowEvent event) {}

  protected List<String> words() { return List.of("close"); }

  protected void word(String word)
  {
    windowClosing(new BWindowEvent());
    close();
  }
}

// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui.wizard;

import java.util.ArrayList;
import java.util.List;

import javax.baja.ui.BWidget;
import javax.baja.ui.BWidgetShell;
import javax.baja.ui.Console;

/**
 * A window of steps, read on the thread that opens it: back, next and finish where enabled,
 * and cancel.
 */
public class BWizard
  extends BWidgetShell
{
  public static void open(BWidget owner, WizardModel model)
  {
    BWizard w = new BWizard();
    w.model = model;
    model.wizard = w;
    w.setTitle(model.getTitle());
    model.init();
    Console.run(w);
  }

  public void setNextAsDefault() {}

  public void setNextEnabled(boolean b) { buttons = b ? buttons | 2 : buttons & ~2; }

  void update(BWidget step, int buttons)
  {
    setContent(step);
    this.buttons = buttons;
    Console.print(this);
  }

  protected List<String> words()
  {
    List<String> list = new ArrayList<>();
    String[] names = { "back", "next", "finish" };
    for (int i=0; i<3; ++i)
      if ((buttons & (1 << i)) != 0) list.add(names[i]);
    list.add("cancel");
    return list;
  }

  protected void word(String word)
  {
    if (word.equals("back")) model.back();
    else if (word.equals("next")) model.next();
    else if (!word.equals("finish") || model.finish()) close();
  }

  private WizardModel model;
  private volatile int buttons;
}

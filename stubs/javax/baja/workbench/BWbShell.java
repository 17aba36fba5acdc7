// Stand-in of the host's workbench for this project: not the project's code.
package javax.baja.workbench;

import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.ui.BFrame;
import javax.baja.ui.BMenu;
import javax.baja.ui.BMenuBar;
import javax.baja.workbench.view.BWbView;

/**
 * A frame made from a profile that shows one view at a time; the word save saves the view.
 */
public class BWbShell
  extends BFrame
{
  public static final Property menuBar = newProperty(0, (BValue)null, null);
  public static final Property toolBar = newProperty(0, (BValue)null, null);
  public static final Property viewToolBar = newProperty(0, (BValue)null, null);
  public static final Property locatorBar = newProperty(0, (BValue)null, null);
  public static final Property view = newProperty(0, (BValue)null, null);

  public BWbShell(Class profileClass)
  {
    try { profile = (BWbProfile)profileClass.getConstructor(BWbShell.class).newInstance(this); }
    catch (ReflectiveOperationException e) { throw new IllegalArgumentException("Cannot make " + profileClass, e); }
    setTitle(profile.getFrameTitle());
    set(menuBar, profile.makeMenuBar(), null);
    set(toolBar, profile.makeToolBar(), null);
    set(locatorBar, profile.makeLocatorBar(), null);
    getLocatorBar().activeViewChanged();
  }

  public BWbLocatorBar getLocatorBar() { return (BWbLocatorBar)get(locatorBar); }

  public BWbView getActiveView() { return (BWbView)get(view); }

  public OrdTarget getActiveOrdTarget() { return target; }

  /**
   * Shows the ord's target in a new view of the class, with the view's menus and tool bar.
   */
  public void hyperlink(BOrd ord, Class viewClass)
    throws Exception
  {
    OrdTarget t = ord.resolve();
    BWbView v = (BWbView)viewClass.getConstructor().newInstance();
    v.loadValue(t.get(), null);
    BMenuBar bar = profile.makeMenuBar();
    for (BMenu m : v.getViewMenus())
      bar.add(null, m);
    set(menuBar, bar, null);
    set(viewToolBar, v.getViewToolBar(), null);
    set(view, v, null);
    target = t;
    getLocatorBar().activeViewChanged();
  }

  protected List<String> words() { return List.of("close", "save"); }

  protected void word(String word)
  {
    if (!word.equals("save")) super.word(word);
    else if (getActiveView() != null)
    {
      try { getActiveView().saveValue(null); }
      catch (Exception e) { throw new RuntimeException(e); }
    }
  }

  private final BWbProfile profile;
  private volatile OrdTarget target;
}

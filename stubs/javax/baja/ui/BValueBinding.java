// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui;

import javax.baja.converters.BObjectToString;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Property;

/**
 * Binds its widget to the target of its ord: each converter it holds sets the widget property of
 * its name to the converter's text for the target.
 */
public class BValueBinding
  extends BComponent
{
  public static final Property ord = newProperty(0, BOrd.DEFAULT, null);

  public BOrd getOrd() { return (BOrd)get(ord); }

  public void setOrd(BOrd v) { set(ord, v, null); }

  /**
   * Called by the view that holds the widget when it loads.
   */
  public void update(BWidget w)
  {
    BObject target = getOrd().resolve().get();
    for (Property p : getPropertiesArray())
      if (get(p) instanceof BObjectToString)
        w.set(w.getProperty(p.getName()), BString.make(((BObjectToString)get(p)).getFormat().format(target)), null);
  }
}

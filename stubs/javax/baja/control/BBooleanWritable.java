// Stand-in of the host's control points for this project: not the project's code.
package javax.baja.control;

import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.Context;

/**
 * A boolean point that can be set: the value goes to the proxy ext's writeValue and its write.
 */
public class BBooleanWritable
  extends BBooleanPoint
{
  public static final Action set = newAction(0, BBoolean.FALSE, null);

  public void set(BBoolean v) { invoke(set, v, null); }

  public void doSet(BBoolean v, Context cx)
  {
    getProxyExt().getWriteValue().setValueValue(v);
    getProxyExt().write(cx);
  }
}

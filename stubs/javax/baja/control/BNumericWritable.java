// Stand-in of the host's control points for this project: not the project's code.
package javax.baja.control;

import javax.baja.sys.Action;
import javax.baja.sys.BDouble;
import javax.baja.sys.Context;

/**
 * A numeric point that can be set: the value goes to the proxy ext's writeValue and its write.
 */
public class BNumericWritable
  extends BNumericPoint
{
  public static final Action set = newAction(0, BDouble.DEFAULT, null);

  public void set(BDouble v) { invoke(set, v, null); }

  public void doSet(BDouble v, Context cx)
  {
    getProxyExt().getWriteValue().setValueValue(v);
    getProxyExt().write(cx);
  }
}

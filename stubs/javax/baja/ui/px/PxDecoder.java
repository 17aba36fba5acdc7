// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui.px;

import java.io.InputStream;

import javax.baja.io.BogDecoder;
import javax.baja.sys.Context;
import javax.baja.ui.BWidget;

/**
 * Reads a px file, which has the bog files' form, into its widget tree.
 */
public class PxDecoder
{
  public PxDecoder(Context cx, InputStream in) { this.in = in; }

  public BWidget decodeDocument()
    throws Exception
  {
    return (BWidget)new BogDecoder(in).decodeDocument();
  }

  private final InputStream in;
}

// Stand-in of the host's diagnostics pages for this project: not the project's code.
package javax.baja.spy;

import java.io.PrintWriter;
import java.io.Writer;

/**
 * Writes diagnostics as text: a line a title and a "name: value" line a property.
 */
public class SpyWriter
  extends PrintWriter
{
  public SpyWriter(Writer out) { super(out, true); }

  public void startProps() { }

  public void endProps() { flush(); }

  public void trTitle(String title, int span) { println(title); }

  public void prop(String name, Object value) { println(name + ": " + value); }
}

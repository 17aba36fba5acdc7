// Stand-in of the host's file types for this project: not the project's code.
package javax.baja.file;

import java.io.OutputStream;

import javax.baja.sys.BObject;

public class ExportOp
{
  public ExportOp(BObject target, OutputStream out)
  {
    this.target = target;
    this.out = out;
  }

  public BObject get() { return target; }

  public OutputStream getOutputStream() { return out; }

  private final BObject target;
  private final OutputStream out;
}

// Stand-in of the host's file types for this project: not the project's code.
package javax.baja.file;

import javax.baja.registry.TypeInfo;
import javax.baja.sys.BObject;

public abstract class BExporter
  extends BObject
{
  public abstract TypeInfo getFileType();

  public abstract String getFileExtension();

  public abstract void export(ExportOp op) throws Exception;
}

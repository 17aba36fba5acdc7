// Stand-in of the host's file types for this project: not the project's code.
package javax.baja.file.types.text;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BCsvFile
  extends BObject
{
  public static final Type TYPE = Sys.loadType(BCsvFile.class);
}

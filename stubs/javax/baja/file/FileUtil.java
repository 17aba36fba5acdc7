// Stand-in of the host's file utilities for this project: not the project's code.
package javax.baja.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil
{
  /**
   * Copies size bytes from in to out.
   */
  public static void pipe(InputStream in, long size, OutputStream out)
    throws IOException
  {
    byte[] buf = new byte[4096];
    while (size > 0)
    {
      int n = in.read(buf, 0, (int)Math.min(buf.length, size));
      if (n < 0) throw new IOException("Unexpected end of input");
      out.write(buf, 0, n);
      size -= n;
    }
  }

  public static void delete(File f)
    throws IOException
  {
    if (!f.delete()) throw new IOException("Cannot delete " + f);
  }

  /**
   * The file name without its extension.
   */
  public static String getBase(String fileName)
  {
    int dot = fileName.lastIndexOf('.');
    return dot > 0 ? fileName.substring(0, dot) : fileName;
  }
}

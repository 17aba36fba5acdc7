// Stand-in of the host's utilities for this project: not the project's code.
package javax.baja.util;

public class ByteArrayUtil
{
  public static String toHexString(byte[] buf) { return toHexString(buf, 0, buf.length); }

  /**
   * Two hex digits a byte, separated by spaces.
   */
  public static String toHexString(byte[] buf, int offset, int length)
  {
    StringBuilder sb = new StringBuilder();
    for (int i=offset; i<offset+length; ++i)
      sb.append(i > offset ? " " : "").append(String.format("%02X", buf[i] & 0xff));
    return sb.toString();
  }
}

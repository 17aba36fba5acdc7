// Stand-in of the host's io utilities for this project: not the project's code.
package javax.baja.io;

import java.util.Arrays;

/**
 * A growable byte buffer; getBytes gives the backing array, of which getLength bytes count.
 */
public class ByteBuffer
{
  public void reset() { length = 0; }

  public void write(int b)
  {
    if (length == bytes.length) bytes = Arrays.copyOf(bytes, 2 * length);
    bytes[length++] = (byte)b;
  }

  public byte[] getBytes() { return bytes; }

  public int getLength() { return length; }

  private byte[] bytes = new byte[64];
  private int length;
}

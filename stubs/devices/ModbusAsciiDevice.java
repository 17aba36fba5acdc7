// Stand-in of a serial Modbus ASCII device for this project: not the project's code.
package devices;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Answers Modbus ASCII frames for its unit over TCP from its own 256 coils and 256 holding
 * registers, all 0 at start: functions 1 and 3 read, 5 and 6 write and echo the request. An
 * address past the tables gives exception 2, another function exception 1; a frame with a wrong
 * LRC or for another unit gets no answer.
 *   java -cp target/classes devices.ModbusAsciiDevice <port> [unit]
 */
public class ModbusAsciiDevice
  implements Runnable
{
  public static void main(String[] args) throws IOException
  {
    ModbusAsciiDevice d = new ModbusAsciiDevice(Integer.parseInt(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 1);
    System.out.println("Modbus ASCII device, unit " + d.unit + ", listening on localhost:" + d.getPort());
    d.run();
  }

  /**
   * Listens on the loopback port (0 for a free one) for the given unit.
   */
  public ModbusAsciiDevice(int port, int unit) throws IOException
  {
    server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    this.unit = unit;
  }

  public int getPort() { return server.getLocalPort(); }

  /**
   * Runs on a daemon thread.
   */
  public ModbusAsciiDevice start()
  {
    Thread t = new Thread(this, "ModbusAsciiDevice");
    t.setDaemon(true);
    t.start();
    return this;
  }

  public void close() throws IOException { server.close(); }

  /**
   * Serves each connection on its own thread until closed.
   */
  public void run()
  {
    try
    {
      while (true)
      {
        Socket s = server.accept();
        Thread t = new Thread(() -> serve(s));
        t.setDaemon(true);
        t.start();
      }
    }
    catch (IOException e)
    {
      // closed
    }
  }

  private void serve(Socket s)
  {
    try (Socket sock = s)
    {
      BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.US_ASCII));
      OutputStream out = s.getOutputStream();
      for (String line; (line = in.readLine()) != null; )
      {
        int start = line.indexOf(':');
        int[] reply = start < 0 ? null : answer(line.substring(start + 1).trim());
        if (reply != null) out.write(frame(reply));
      }
    }
    catch (IOException e)
    {
      // connection ended
    }
  }

  /**
   * The reply to a frame's hex digits (after ':'), or null where none is due.
   */
  synchronized int[] answer(String hex)
  {
    int[] b = new int[hex.length() / 2];
    int sum = 0;
    try
    {
      for (int i=0; i<b.length; ++i)
        sum += b[i] = Integer.parseInt(hex.substring(2*i, 2*i + 2), 16);
    }
    catch (NumberFormatException e)
    {
      return null;
    }
    // the bytes and their LRC add up to 0
    if (b.length < 7 || hex.length() % 2 != 0 || (sum & 0xff) != 0 || b[0] != unit) return null;
    int fc = b[1], addr = b[2] << 8 | b[3], n = b[4] << 8 | b[5];
    switch (fc)
    {
      case 1: case 3:
        if (addr + n > SIZE) return new int[] { unit, fc | 0x80, 2 };
        int len = fc == 1 ? (n + 7) / 8 : 2 * n;
        int[] r = new int[3 + len];
        r[0] = unit;
        r[1] = fc;
        r[2] = len;
        for (int i=0; i<n; ++i)
        {
          if (fc == 1 && coils[addr + i]) r[3 + i/8] |= 1 << (i % 8);
          if (fc == 3) { r[3 + 2*i] = regs[addr + i] >> 8; r[4 + 2*i] = regs[addr + i] & 0xff; }
        }
        return r;
      case 5: case 6:
        if (addr >= SIZE) return new int[] { unit, fc | 0x80, 2 };
        if (fc == 5) coils[addr] = n == 0xFF00;
        else regs[addr] = n;
        return Arrays.copyOf(b, 6);
      default:
        return new int[] { unit, fc | 0x80, 1 };
    }
  }

  /**
   * ':', the bytes and their LRC as upper-case hex pairs, CR LF.
   */
  static byte[] frame(int[] bytes)
  {
    StringBuilder sb = new StringBuilder(":");
    int sum = 0;
    for (int x : bytes)
    {
      sb.append(String.format("%02X", x & 0xff));
      sum += x;
    }
    return sb.append(String.format("%02X", -sum & 0xff)).append("\r\n").toString().getBytes(StandardCharsets.US_ASCII);
  }

  private static final int SIZE = 256;
  private final ServerSocket server;
  private final int unit;
  private final boolean[] coils = new boolean[SIZE];
  private final int[] regs = new int[SIZE];
}

// Stand-in of the host's driver framework for this project: not the project's code.
package com.tridium.basicdriver.serial;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.net.Socket;

import com.tridium.basicdriver.comm.Comm;
import com.tridium.basicdriver.comm.CommReceiver;

/**
 * The serial line as a TCP connection to the network's port name, "host:port".
 */
public class SerialComm
  extends Comm
{
  public SerialComm(BSerialNetwork network, CommReceiver receiver)
  {
    super(network, receiver);
  }

  protected void open() throws Exception
  {
    String name = ((BSerialNetwork)getNetwork()).getPortName();
    int colon = name.lastIndexOf(':');
    socket = new Socket(name.substring(0, colon), Integer.parseInt(name.substring(colon + 1)));
    // A serial line never ends: a closed connection is an error, not an endless run of -1.
    in = new FilterInputStream(socket.getInputStream())
    {
      public int read() throws IOException
      {
        int b = super.read();
        if (b < 0) throw new EOFException("line closed");
        return b;
      }
    };
    out = socket.getOutputStream();
  }

  protected void close() throws Exception { socket.close(); }

  private Socket socket;
}

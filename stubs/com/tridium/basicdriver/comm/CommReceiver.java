// Stand-in of the host's driver framework for this project: not the project's code.
package com.tridium.basicdriver.comm;

import java.io.InputStream;

import com.tridium.basicdriver.message.ReceivedMessage;

/**
 * Runs receive() in a loop on its own thread and hands each message to its Comm.
 */
public abstract class CommReceiver
  implements Runnable
{
  public CommReceiver()
  {
  }

  protected abstract ReceivedMessage receive() throws Exception;

  public InputStream getInputStream() { return comm.in; }

  public void run()
  {
    try
    {
      while (true) comm.received(receive());
    }
    catch (Exception e)
    {
      if (!comm.stopped) comm.getNetwork().getLog().error("Receiver stopped: " + e);
    }
  }

  Comm comm;
}

// Stand-in of the host's driver framework for this project: not the project's code.
package com.tridium.basicdriver.comm;

import java.io.InputStream;
import java.io.OutputStream;

import javax.baja.sys.Clock;

import com.tridium.basicdriver.BBasicNetwork;
import com.tridium.basicdriver.message.Message;
import com.tridium.basicdriver.message.ReceivedMessage;

/**
 * Writes requests to the line and matches them with what its receiver reads, by tag.
 */
public abstract class Comm
{
  public static final long RESPONSE_TIMEOUT = 1000;

  public Comm(BBasicNetwork network, CommReceiver receiver)
  {
    this.network = network;
    this.receiver = receiver;
    receiver.comm = this;
  }

  public BBasicNetwork getNetwork() { return network; }

  /**
   * Opens the line and sets in and out.
   */
  protected abstract void open() throws Exception;

  protected abstract void close() throws Exception;

  public void start()
  {
    try
    {
      open();
    }
    catch (Exception e)
    {
      network.getLog().error("Cannot open the line of " + network.getName() + ": " + e);
      return;
    }
    Thread t = new Thread(receiver, network.getName() + ".receiver");
    t.setDaemon(true);
    t.start();
  }

  public void stop()
  {
    stopped = true;
    try { if (out != null) close(); }
    catch (Exception e) { network.getLog().error("Cannot close the line", e); }
  }

  /**
   * Writes msg and waits for the received message with its tag; null where none came in time.
   */
  public Message sendSync(Message msg)
  {
    synchronized (sendLock)
    {
      if (out == null) return null;
      synchronized (this)
      {
        pending = msg;
        response = null;
      }
      msg.write(out);
      synchronized (this)
      {
        long end = Clock.ticks() + RESPONSE_TIMEOUT, left;
        try
        {
          while (response == null && (left = end - Clock.ticks()) > 0) wait(left);
        }
        catch (InterruptedException e)
        {
          Thread.currentThread().interrupt();
        }
        pending = null;
        return response;
      }
    }
  }

  /**
   * Called by the receiver with each message it reads.
   */
  synchronized void received(ReceivedMessage msg)
  {
    if (pending == null || !pending.getTag().equals(msg.getTag())) return;
    response = pending.toResponse(msg);
    notifyAll();
  }

  protected InputStream in;
  protected OutputStream out;
  volatile boolean stopped;
  private final BBasicNetwork network;
  private final CommReceiver receiver;
  private final Object sendLock = new Object();
  private Message pending;
  private Message response;
}

// Stand-in of the host's driver framework for this project: not the project's code.
package com.tridium.basicdriver;

import com.tridium.basicdriver.comm.Comm;
import com.tridium.basicdriver.message.Message;

import javax.baja.driver.BDeviceNetwork;
import javax.baja.log.Log;

/**
 * A network that talks to its devices through the Comm it makes when started.
 */
public abstract class BBasicNetwork
  extends BDeviceNetwork
{
  protected abstract Comm makeComm();

  public void started() throws Exception
  {
    comm = makeComm();
    comm.start();
  }

  public void stopped() throws Exception
  {
    comm.stop();
    comm = null;
  }

  /**
   * Sends msg and returns its response, or null where none came within the response timeout.
   */
  public Message sendSync(Message msg)
  {
    Comm c = comm;
    return c == null ? null : c.sendSync(msg);
  }

  public Log getLog() { return Log.getLog(getName()); }

  private volatile Comm comm;
}

// Stand-in of the host's driver framework for this project: not the project's code.
package com.tridium.basicdriver.serial;

import com.tridium.basicdriver.BBasicNetwork;

import javax.baja.sys.Property;

/**
 * A network on a serial line; here the line is a TCP connection to portName, "host:port".
 */
public abstract class BSerialNetwork
  extends BBasicNetwork
{
  public static final Property portName = newProperty(0, "", null);

  public String getPortName() { return getString(portName); }

  public void setPortName(String v) { setString(portName, v, null); }
}

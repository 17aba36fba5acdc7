/*
 * The serial network for the example driver: it names the device and folder types it contains and
 * builds its communication object.
 */
package com.tridium.example.modbus;

import com.tridium.basicdriver.comm.Comm;
import com.tridium.basicdriver.serial.BSerialNetwork;
import com.tridium.example.modbus.comm.ModbusExampleSerialComm;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Example Modbus network implementation.
 * 
 */
public class BModbusExampleNetwork extends BSerialNetwork
{

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BModbusExampleNetwork.class);

  /**
   * Devices created under this network use the example device type.
   */
  public Type getDeviceType() { return BModbusExampleDevice.TYPE; }
  public Type getDeviceFolderType() { return BModbusExampleDeviceFolder.TYPE; } 

  protected Comm makeComm()
  {
    // Creates the serial comm, which wires in the ASCII frame receiver; it is called when the
    // network needs its comm.
    return new ModbusExampleSerialComm(this);
  }
}

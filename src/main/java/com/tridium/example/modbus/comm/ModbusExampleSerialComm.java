/*
 * Binds the example network to serial communication, using the ASCII frame receiver.
 */
package com.tridium.example.modbus.comm;

import com.tridium.basicdriver.serial.SerialComm;
import com.tridium.example.modbus.BModbusExampleNetwork;

public class ModbusExampleSerialComm extends SerialComm
{
  public ModbusExampleSerialComm(BModbusExampleNetwork n)
  {
    super(n, new ModbusExampleCommReceiver());
  }
}

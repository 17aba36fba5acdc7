package com.tridium.example.modbus.points;

import com.tridium.example.modbus.BModbusExampleDevice;
import com.tridium.example.modbus.BModbusExampleNetwork;
import com.tridium.example.modbus.messages.ModbusMessage;
import com.tridium.example.modbus.messages.ModbusResponse;
import com.tridium.example.modbus.messages.ReadCoilMessage;
import com.tridium.example.modbus.messages.ReadCoilResponse;
import com.tridium.example.modbus.messages.ReadHoldingRegisterMessage;
import com.tridium.example.modbus.messages.ReadHoldingRegisterResponse;
import com.tridium.example.modbus.messages.WriteCoilMessage;
import com.tridium.example.modbus.messages.WriteHoldingRegisterMessage;

import javax.baja.control.BBooleanPoint;
import javax.baja.driver.point.BProxyExt;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BDouble;
import javax.baja.sys.BNumber;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Example Modbus proxy extension: reads and writes its point's coil (boolean
 * points) or holding register (numeric points) on the device above it.
 *
 */
public class BModbusExampleProxyExt extends BProxyExt
{

////////////////////////////////////////////////////////////////
// Property "dataAddress"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code dataAddress} property, the register or coil address.
   * @see com.tridium.example.modbus.points.BModbusExampleProxyExt#getDataAddress
   * @see com.tridium.example.modbus.points.BModbusExampleProxyExt#setDataAddress
   */
  public static final Property dataAddress = newProperty(0, 0, null);

  public int getDataAddress() { return getInt(dataAddress); }

  public void setDataAddress(int v) { setInt(dataAddress, v, null); }

////////////////////////////////////////////////////////////////
// Property "pollFrequency"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code pollFrequency} property.
   */
  public static final Property pollFrequency = newProperty(0, BRelTime.make(5000), null);

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BModbusExampleProxyExt.class);

////////////////////////////////////////////////////////////////
// Read and write
////////////////////////////////////////////////////////////////

  /**
   * Read the point's value from the device.
   */
  public void readSubscribed(Context cx)
  {
    BModbusExampleDevice device = (BModbusExampleDevice)getDevice();
    BModbusExampleNetwork network = (BModbusExampleNetwork)device.getNetwork();
    ModbusMessage msg;
    if (getParentPoint() instanceof BBooleanPoint)
      msg = new ReadCoilMessage(device.getAddress(), getDataAddress(), 1);
    else
      msg = new ReadHoldingRegisterMessage(device.getAddress(), getDataAddress(), 1);
    ModbusResponse response = (ModbusResponse)network.sendSync(msg);
    if (response == null || response.isError())
      readFail(cause(response));
    else if (response instanceof ReadCoilResponse)
      readOk(BBoolean.make(((ReadCoilResponse)response).getBooleanValue()));
    else
      readOk(BDouble.make(((ReadHoldingRegisterResponse)response).getFloatValue()));
  }

  /**
   * Write the point's write value to the device.
   */
  public void write(Context cx)
  {
    BModbusExampleDevice device = (BModbusExampleDevice)getDevice();
    BModbusExampleNetwork network = (BModbusExampleNetwork)device.getNetwork();
    BValue value = getWriteValue().getValueValue();
    ModbusMessage msg;
    if (getParentPoint() instanceof BBooleanPoint)
      msg = new WriteCoilMessage(device.getAddress(), getDataAddress(), ((BBoolean)value).getBoolean());
    else
      msg = new WriteHoldingRegisterMessage(device.getAddress(), getDataAddress(), ((BNumber)value).getInt());
    ModbusResponse response = (ModbusResponse)network.sendSync(msg);
    if (response != null && !response.isError())
      writeOk();
    else
      writeFail(cause(response));
  }

  /**
   * No response means the device did not answer in time; otherwise the
   * response's exception code is the cause.
   */
  private static String cause(ModbusResponse response)
  {
    return response == null ? "timeout" : String.valueOf(response.getExceptionCode());
  }
}

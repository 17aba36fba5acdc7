package com.tridium.example.modbus;

import com.tridium.basicdriver.BBasicDevice;
import com.tridium.example.modbus.messages.ReadHoldingRegisterMessage;
import com.tridium.example.modbus.messages.ReadHoldingRegisterResponse;
import com.tridium.example.modbus.points.BModbusExamplePointDeviceExt;

import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Example Modbus device implementation.
 *
 */
public class BModbusExampleDevice extends BBasicDevice
{

////////////////////////////////////////////////////////////////
// Property "address"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code address} property.
   * @see com.tridium.example.modbus.BModbusExampleDevice#getAddress
   * @see com.tridium.example.modbus.BModbusExampleDevice#setAddress
   */
  public static final Property address = newProperty(0, 1, BFacets.makeInt(null, 1, 247));
  
  /**
   * Get the {@code address} property.
   * @see com.tridium.example.modbus.BModbusExampleDevice#address
   */
  public int getAddress() { return getInt(address); }
  
  /**
   * Set the {@code address} property.
   * @see com.tridium.example.modbus.BModbusExampleDevice#address
   */
  public void setAddress(int v) { setInt(address, v, null); }

////////////////////////////////////////////////////////////////
// Property "pingRegister"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code pingRegister} property.
   * @see com.tridium.example.modbus.BModbusExampleDevice#getPingRegister
   * @see com.tridium.example.modbus.BModbusExampleDevice#setPingRegister
   */
  public static final Property pingRegister = newProperty(0, 0, null);
  
  /**
   * Get the {@code pingRegister} property.
   * @see com.tridium.example.modbus.BModbusExampleDevice#pingRegister
   */
  public int getPingRegister() { return getInt(pingRegister); }
  
  /**
   * Set the {@code pingRegister} property.
   * @see com.tridium.example.modbus.BModbusExampleDevice#pingRegister
   */
  public void setPingRegister(int v) { setInt(pingRegister, v, null); }

////////////////////////////////////////////////////////////////
// Property "points"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code points} property.
   * @see com.tridium.example.modbus.BModbusExampleDevice#getPoints
   * @see com.tridium.example.modbus.BModbusExampleDevice#setPoints
   */
  public static final Property points = newProperty(0, new BModbusExamplePointDeviceExt(), null);
  
  /**
   * Get the {@code points} property.
   * @see com.tridium.example.modbus.BModbusExampleDevice#points
   */
  public BModbusExamplePointDeviceExt getPoints() { return (BModbusExamplePointDeviceExt)get(points); }
  
  /**
   * Set the {@code points} property.
   * @see com.tridium.example.modbus.BModbusExampleDevice#points
   */
  public void setPoints(BModbusExamplePointDeviceExt v) { set(points, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BModbusExampleDevice.class);

  /**
   * doPing casts getNetwork() to BModbusExampleNetwork, so this type and that cast must agree.
   */
  public Type getNetworkType() { return BModbusExampleNetwork.TYPE; }  
  
  /**
   * A device may sit directly under the network or inside a device folder. Any other parent is
   * refused.
   */
  public boolean isParentLegal(BComponent p)
  {
    return (p instanceof BModbusExampleNetwork) ||
           (p instanceof BModbusExampleDeviceFolder);
  }     
  
  /**
   * Ping the device by reading its ping register.
   */
  public void doPing()
  {
    // This cast relies on the device living under a BModbusExampleNetwork.
    BModbusExampleNetwork network = (BModbusExampleNetwork)getNetwork();

    network.getLog().trace(">>> ModbusExampleDevice(" + getName() + ").doPing");

    // construct a message to ping the device
    ReadHoldingRegisterMessage msg = new ReadHoldingRegisterMessage(getAddress(), getPingRegister(), 1);

    // send it and wait for the response
    ReadHoldingRegisterResponse response =
        (ReadHoldingRegisterResponse)network.sendSync(msg);

    // Only a null response counts as failure, and it is reported as a timeout. The response
    // content is not inspected.
    if (response != null)
      pingOk();
    else
      pingFail("timeout");
  }
}

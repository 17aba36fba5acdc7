/*
 * Gives the example Modbus device a point container type of its own, registered through TYPE, with
 * nothing added to what BPointDeviceExt already does.
 */
package com.tridium.example.modbus.points;

import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Example Modbus point device extension: holds the device's points.
 *
 */
public class BModbusExamplePointDeviceExt extends BPointDeviceExt
{

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BModbusExamplePointDeviceExt.class);
}

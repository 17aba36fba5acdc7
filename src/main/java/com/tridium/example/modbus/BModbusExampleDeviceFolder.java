/*
 * A device folder type that may sit under the example network or under another such folder, so
 * folders can nest to any depth.
 */
package com.tridium.example.modbus;

import javax.baja.driver.BDeviceFolder;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Example Modbus device folder.
 *
 */
public class BModbusExampleDeviceFolder extends BDeviceFolder  
{

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BModbusExampleDeviceFolder.class);
  
  public boolean isParentLegal(BComponent p)
  {
    // Rejects any other parent, such as a plain component.
    return (p instanceof BModbusExampleNetwork) ||
           (p instanceof BModbusExampleDeviceFolder);
  }    
}

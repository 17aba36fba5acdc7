// Stand-in of the host's driver framework for this project: not the project's code.
package com.tridium.basicdriver;

import javax.baja.driver.BDevice;

public abstract class BBasicDevice
  extends BDevice
{
}

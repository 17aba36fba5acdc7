// Stand-in of the host's component slot map for this project: not the project's code.
package com.tridium.sys.schema;

/**
 * The framework's record of a component's slots: here only whether its broker properties (the
 * virtual slots a gateway supplies) are loaded.
 */
public class ComponentSlotMap
{
  public boolean isBrokerPropsLoaded() { return brokerPropsLoaded; }

  public void setBrokerPropsLoaded(boolean loaded) { brokerPropsLoaded = loaded; }

  private volatile boolean brokerPropsLoaded;
}

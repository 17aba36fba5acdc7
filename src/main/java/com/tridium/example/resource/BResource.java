package com.tridium.example.resource;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Example of a BComponent which increments/decrements a resource
 * counter upon started()/stopped().  Upon each increment, a
 * BNotification is raised each time the count is incremented
 * above its max count setting.
 * <ul>
 * <li>{@code BResourceCounter} is the service
 * which maintains the actual resource count, a configured max
 * count, and a flag indicating whether notification should be
 * broadcast or simply raised.
 * </ul>
 */
public class BResource extends BComponent
{

////////////////////////////////////////////////////////////////
// ComponentBehavior
////////////////////////////////////////////////////////////////

  public void started()
    throws Exception
  {
    // Each start adds one to the service count and each stop removes one, so the count tracks
    // running instances. If no counter service is found, both calls do nothing.
    super.started();
    BResourceCounter.increment();
  }

  public void stopped()
    throws Exception
  {
    super.stopped();
    BResourceCounter.decrement();
  }

////////////////////////////////////////////////////////////////
// Type Reflection
////////////////////////////////////////////////////////////////

  /**
   * Get the type of this instance.
   */
  public Type getType() { return TYPE; }

  /** Type management */
  public static final Type TYPE = Sys.loadType(BResource.class);
}

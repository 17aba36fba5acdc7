package com.tridium.example.resource;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIService;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.ServiceNotFoundException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BNotification;

/**
 * Service which counts BResource instances and raises a notification
 * when the count exceeds its limit.
 *
 * Note that a resource has simply been defined as a BComponent.  In practice,
 * other resources could be counted in a similar fashion.
 *
 */
public class BResourceCounter
	extends BComponent
	implements BIService
{
	public int getCount()					{ return getInt(count); }
	public void setCount(int v)		{ setInt(count, v, null); }
	/** slot:0: Count */
	public static final Property count = newProperty(3, 0, null);
	
	public int getMaxCount()						    { return getInt(maxCount); }
	public void setMaxCount(int v)		        { setInt(maxCount, v, null); }
	/** slot:1: MaxCount */
	public static final Property maxCount = newProperty(0, 5, null);

	public boolean getBroadcast()						    { return getBoolean(broadcast); }
	public void setBroadcast(boolean v)        { setBoolean(broadcast, v, null); }
	/** slot:2: Broadcast */
	public static final Property broadcast = newProperty(0, false, null);

	////////////////////////////////////////////////////////////////
  // BIService
  ////////////////////////////////////////////////////////////////

  /** Return singleton instance for this service. */
  public static BResourceCounter getService()
  {
  	// Returns null when no counter service is installed, and callers must check for that.
  	try { return (BResourceCounter)Sys.getService(TYPE); }
 	  catch(ServiceNotFoundException e) { return null; }
  }	
  
	/** 
	 * Service lifecycle.
	 */
	public void serviceStarted() throws Exception
	{
	}

	public void serviceStopped() throws Exception
	{
	}
  
  /** Types we provide for BIService **/
  public Type[] getServiceTypes() { return serviceTypes; }
  
	////////////////////////////////////////////////////////////////
  // Behavior
  ////////////////////////////////////////////////////////////////
	
	/**
	 * Increment the resource count.  If this increment causes the resource
	 * count to surpass its limit, notify the user.
	 */
	public static void increment()
	{
  	BResourceCounter rc = getService();
  	
  	if (rc == null) return;

  	// Decided under the lock but acted on after it, so raising the notification never holds the
  	// service lock.
  	boolean notify;	    
  	    
  	// update the count under the service's lock
  	synchronized (rc) 
  	{ 
  		// True only on the step from exactly maxCount to maxCount + 1. With max 5, going from 5 to
  		// 6 notifies but 6 to 7 does not. Dropping back to 5 and rising again notifies again.
  		notify = (rc.getCount() == rc.getMaxCount());
  	  rc.setCount(rc.getCount() + 1); 
  	}
  	
  	if (notify)
  		rc.raiseNotification(); 
  }
	
	public static void decrement()
	{
  	BResourceCounter rc = getService();
  	
  	if (rc == null) return;
  	  	
  	// update the count under the service's lock
  	synchronized (rc) 
  	{ 
  		// Has no lower bound. Stopping a resource whose start was not counted lowers the count
  		// below the number running.
  		rc.setCount(rc.getCount()-1); 
  	}
  }
	
	public void raiseNotification()
	{
		BNotification notification = new BNotification();
	
		// Build name/value pair list for component's notification slot display.
		notification.add("title", BString.make("Resource limit exceeded."));
		String message = "You have exceeded the resource limit for this\n"+
									   "station.  Use 'Undo' to undo the last action that\n"+
									   "caused you to exceed the resource limit.";
		notification.add("message", BString.make(message));
		notification.add("undo", BBoolean.TRUE);
		
		// The broadcast property decides the argument passed to raise.
		notification.raise(this.getBroadcast());
	}
	
	
	////////////////////////////////////////////////////////////////
  // Type Reflection
  ////////////////////////////////////////////////////////////////

  /**
   * Get the type of this instance.
   */
  public Type getType() { return TYPE; }

  /** Type management */
  public static final Type TYPE = Sys.loadType(BResourceCounter.class);

  /**
   * This service registers under its own type only.
   */
  private static Type[] serviceTypes =
    new Type[] { TYPE };

}

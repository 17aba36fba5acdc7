/*
 * Keeps the virtual components of persistent virtual spaces from piling up in memory, using
 * background threads that all instances share. start() registers the space with one threshold
 * thread and with one cleanup thread from a fixed-size static pool; both are created lazily under
 * a class-wide lock, and stop() unregisters the space and kills a thread once its map is empty. A
 * cleanup thread clears a space's root once nothing in it has been active within the max cache
 * life. The threshold thread clears idle spaces, longest-idle first, whenever the total count of
 * virtuals across all spaces exceeds VIRTUAL_THRESHOLD. Both threads use cleanupExpiredVirtuals to
 * measure activity and size.
 */
package com.tridium.example.virtual;

import com.tridium.sys.schema.ComponentSlotMap;

import java.util.HashMap;

import javax.baja.log.Log;
import javax.baja.spy.SpyWriter;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Subscriber;
import javax.baja.util.SortUtil;
import javax.baja.virtual.BVirtualComponent;
import javax.baja.virtual.BVirtualComponentSpace;
import javax.baja.virtual.BVirtualGateway;
import javax.baja.virtual.VirtualCacheCallbacks;

public class PersistentVirtualCacheCallbacks extends VirtualCacheCallbacks
{
	public PersistentVirtualCacheCallbacks(BVirtualComponentSpace space)
	{
		super(space);
	}

    /**
     * Locks on the class rather than the instance because the pool and the threshold thread are
     * static and shared by every space, so concurrent start and stop calls must not create or kill
     * the same thread twice.
     */
    public void start()
	{ synchronized (PersistentVirtualCacheCallbacks.class) {
		if (vThresholdThread == null)
		{
			vThresholdThread = new VirtualThresholdThread();
			vThresholdThread.start();
			if (log.isTraceOn()) log.trace("PVirtual:Threshold Thread started");
		}
		vThresholdThread.register( this.getSpace(), this );

		// min and minIndex fall back to slot 0, so if every pool thread already holds
		// SPACES_PER_THREAD or more spaces, the space goes to the least-loaded one. For example,
		// with sizes 5, 3 and 4 it goes to slot 1.
		int min = Integer.MAX_VALUE;
		int minIndex = 0;
		for (int i = 0; i < THREAD_POOL_SIZE; ++i)
		{
			if (vcThreadPool[i] == null)
			{
				vcThreadPool[i] = new VirtualCleanupThread(i);
				vcThreadPool[i].start();
				if (log.isTraceOn()) log.trace("PVirtual:Cleanup"+i+" Thread started");
			}
			
			// Check to see which thread has the least amount of spaces while
			// also trying to find the first thread with fewer than SPACES_PER_THREAD spaces
			int size = vcThreadPool[i].map.size();
			if (size < SPACES_PER_THREAD)
			{
				vcThreadPool[i].register( this.getSpace(), this );
				// Returning here means pool slots after the chosen one are not created until
				// earlier threads fill up.
				return;
			}
			else 
			{
				if (size < min)
				{
					min = size;
					minIndex = i;
				}
			}
		}
		
		// Just add to the thread which has the fewest spaces
		vcThreadPool[minIndex].register( this.getSpace(), this );
	} }

	/**
	 * Same class-wide lock as start, so the pool slots and the threshold reference change
	 * atomically with respect to other spaces.
	 */
	public void stop() 
	{ synchronized (PersistentVirtualCacheCallbacks.class) {
		for (int i = 0; i < THREAD_POOL_SIZE; ++i)
		{
			if (vcThreadPool[i] != null)
			{
				if (vcThreadPool[i].map.containsKey(this.getSpace()))
				{
					// unregister returns the count of spaces left in that thread, so the thread is
					// killed and its slot freed only when this was its last space.
					if (vcThreadPool[i].unregister( this.getSpace() ) <= 0)
					{
						vcThreadPool[i].kill();
						vcThreadPool[i] = null;
						if (log.isTraceOn()) log.trace("PVirtual:Cleanup"+i+" Thread stopped");
					}
					// A space is registered with one pool thread only, so the search stops at the
					// first match.
					break;
				}
			}
		}
		
		if (vThresholdThread != null)
		{
			if (vThresholdThread.unregister( this.getSpace() ) <= 0)
			{
				vThresholdThread.kill();
				vThresholdThread = null;
				if (log.isTraceOn()) log.trace("PVirtual:Threshold Thread stopped");
			}
		}
	} }
	
	/**
	 * Writes the tuning constants, the effective cache lifetimes and per-thread scan statistics to
	 * the spy page for diagnostics.
	 */
	public void spy(SpyWriter out) throws Exception
	{
		out.startProps();
		out.trTitle( "PersistentVirtualCacheCallbacks", 2 );
		out.prop( "MAX_CACHE_LIFE", MAX_CACHE_LIFE );
		out.prop( "MIN_CACHE_LIFE", MIN_CACHE_LIFE );
		out.prop( "THREAD_POOL_SIZE", THREAD_POOL_SIZE );
		out.prop( "SPACES_PER_THREAD", SPACES_PER_THREAD );
		out.prop( "VIRTUAL_THRESHOLD", VIRTUAL_THRESHOLD );
		if ( VIRTUAL_THRESHOLD_SCAN_RATE <= 0 )
			out.prop( "VIRTUAL_THRESHOLD_SCAN_RATE", VIRTUAL_THRESHOLD_SCAN_RATE+" (disabled)" );
		else
			out.prop( "VIRTUAL_THRESHOLD_SCAN_RATE", VIRTUAL_THRESHOLD_SCAN_RATE+" ("+BRelTime.make(VIRTUAL_THRESHOLD_SCAN_RATE)+')');
		out.prop( "maxVirtualCacheLife", getMaxVirtualCacheLife() );
		out.prop( "minVirtualCacheLife", getMinVirtualCacheLife() );
		out.prop( "vThresholdThread", vThresholdThread.toString() );
		out.prop( "__totalSpacesManaged", vThresholdThread.map.size()+"" );
		// Statistics are read under the thread's own monitor, the same lock run() holds while
		// updating them, so the values belong to one scan.
		synchronized (vThresholdThread)
		{
			out.prop("__numScans",vThresholdThread.numScans+"");
			out.prop("__lastScanTicks",vThresholdThread.lastScanTicks+" ("+BRelTime.make(vThresholdThread.lastScanTicks)+")");
			out.prop("__minScanTicks",vThresholdThread.minScanTicks+" ("+BRelTime.make(vThresholdThread.minScanTicks)+")");
			out.prop("__maxScanTicks",vThresholdThread.maxScanTicks+" ("+BRelTime.make(vThresholdThread.maxScanTicks)+")");
			// The average is the sum divided by the number of scans; for example, 3 scans
			// totalling 90 ms give 30 ms.
			double val = (double)vThresholdThread.sumScanTicks/(double)vThresholdThread.numScans;
			out.prop("__avgScanTicks",val+" ("+BRelTime.make((long)val)+")");
		}
		for (int i = 0; i < THREAD_POOL_SIZE; ++i)
		{
			if (vcThreadPool[i] == null) continue;
			out.prop( "Thread \'"+vcThreadPool[i].getName()+'\'', "Spaces managed: "+vcThreadPool[i].map.size()+(vcThreadPool[i].map.containsKey(this.getSpace())?" (includes this space)":""));
			StringBuffer sb = new StringBuffer();
			VirtualCacheCallbacks[] arr;
			// The map is copied under its lock because the owning thread and register/unregister
			// change it concurrently.
			synchronized (vcThreadPool[i].map) { arr = (VirtualCacheCallbacks[])vcThreadPool[i].map.values().toArray(new VirtualCacheCallbacks[vcThreadPool[i].map.size()]); }
			if (arr != null)
			{
				for (int s = 0; s < arr.length; ++s)
				{
					BVirtualGateway vg = arr[s].getSpace().getVirtualGateway();
					if (vg != null)
					{
						if (s > 0) sb.append("; ");
						sb.append(vg.getSlotPath().getBody());
					}
				}
			}
			out.prop("__spaces", sb.toString());
			synchronized (vcThreadPool[i])
			{
				out.prop("__numScans",vcThreadPool[i].numScans+"");
				out.prop("__lastScanTicks",vcThreadPool[i].lastScanTicks+" ("+BRelTime.make(vcThreadPool[i].lastScanTicks)+")");
				out.prop("__minScanTicks",vcThreadPool[i].minScanTicks+" ("+BRelTime.make(vcThreadPool[i].minScanTicks)+")");
				out.prop("__maxScanTicks",vcThreadPool[i].maxScanTicks+" ("+BRelTime.make(vcThreadPool[i].maxScanTicks)+")");
				double val = (double)vcThreadPool[i].sumScanTicks/(double)vcThreadPool[i].numScans;
				out.prop("__avgScanTicks",val+" ("+BRelTime.make((long)val)+")");
				out.prop("__lastSleepTicks",vcThreadPool[i].lastSleepTicks+" ("+BRelTime.make(vcThreadPool[i].lastSleepTicks)+")");
				val = (double)vcThreadPool[i].sumSleepTicks/(double)vcThreadPool[i].numScans;
				out.prop("__avgSleepTicks",val+" ("+BRelTime.make((long)val)+")");
			}
		}
		out.endProps();
	}

    /**
     * Result of one cleanupExpiredVirtuals call, merged upward from children into their parent.
     */
    static class VirtualChildInfo
    {
    	VirtualChildInfo(long cleanupTicks, boolean hasActiveChildren, long expiration, int size)
    	{
    		this.cleanupTicks = cleanupTicks;
    		this.hasActiveChildren = hasActiveChildren;
    		this.expiration = expiration;
    		this.size = size;
    	}
    	/**
    	 * Shortest time in ms until some idle child reaches the minimum cache life, or -1 if none
    	 * is pending.
    	 */
    	long cleanupTicks;
    	boolean hasActiveChildren;
    	/**
    	 * Shortest idle time among children already past the minimum cache life, or -1 if none;
    	 * used as the sort key when choosing which spaces to clear.
    	 */
    	long expiration;
    	/**
    	 * Count of virtual components below the root; the root itself is never counted.
    	 */
    	int size;
    }
    
    /**
     * Walks the tree depth-first from p and merges each child's result. A child counts as active
     * if it has subscribers, or if it is virtual and either can't auto-remove, has active
     * descendants, or is still inside minCacheLife. Example with minCacheLife 60000: a child idle
     * 45000 ms adds cleanupTicks 15000 and counts as active, while a child idle 70000 ms adds
     * expiration 70000.
     */
    private final static VirtualChildInfo cleanupExpiredVirtuals(BComponent r, BComponent p, long minCacheLife)
	{
		BComponent c;
		Subscriber[] subs;
		// -1 means no value yet, so each merge below takes the other side when one side is
		// negative instead of letting -1 win the min.
		long cleanupTicks = -1;
		boolean hasActiveChildren = false;
		long expiration = -1;
		int size = 0;
		
		if (p != null)
		{
			BComponent[] children = p.getChildComponents();
			if (children != null)
			{
				for (int i = 0; i < children.length; ++i)
				{
					c = children[i];
					VirtualChildInfo ret = cleanupExpiredVirtuals(r, c, minCacheLife);
					size += ret.size;
					hasActiveChildren |= ret.hasActiveChildren;
					if (ret.expiration >= 0)
					{
						expiration = expiration < 0 ? ret.expiration : Math.min(expiration, ret.expiration);
					}
					if (ret.cleanupTicks >= 0)
					{
						cleanupTicks = cleanupTicks < 0 ? ret.cleanupTicks : Math.min(cleanupTicks, ret.cleanupTicks);
					}
					subs = c.getSubscribers();
					// A subscribed child keeps the whole parent chain active whatever its idle
					// time.
					if (c.isSubscribed() && subs != null && subs.length != 0)
					{
						hasActiveChildren = true;
					}
					else if (c != r && c instanceof BVirtualComponent && ((BVirtualComponent)c).performAutoRemoval() && !ret.hasActiveChildren)
					{
						// This child has no active descendants, so check its own expiration
						long expires = Clock.ticks() - ((BVirtualComponent)c).getLastActiveTicks();
						// A negative elapsed time matches neither branch, so that child adds
						// neither an expiration nor activity.
						if (expires >= minCacheLife)
						{
							expiration = expiration < 0 ? expires : Math.min(expiration, expires);
						}
						else if (expires >= 0)
						{
							expires = minCacheLife - expires;
							cleanupTicks = cleanupTicks < 0 ? expires : Math.min(expires, cleanupTicks);
							hasActiveChildren = true;
						}
					}
					else if (c instanceof BVirtualComponent)
					{
						// Virtual children that are not eligible for removal, or that have active
						// descendants, keep their ancestors active.
						hasActiveChildren = true;
					}
				}
			}
		}
		if (p instanceof BVirtualComponent)
		{
			// Excluding r keeps the root out of the size used to compare against
			// VIRTUAL_THRESHOLD.
			if (p != r) size += 1;
		}
		return new VirtualChildInfo(cleanupTicks, hasActiveChildren, expiration, size);
	}
	
	/**
	 * One pool worker; it scans every space registered with it and clears a space's root once no
	 * child is active within that space's max cache life.
	 */
	class VirtualCleanupThread extends Thread
	{
	    boolean alive;

	    final private void initFields()
		{
			alive = true;
			map = new HashMap();
			lastScanTicks = 0;
			minScanTicks = Long.MAX_VALUE;
			maxScanTicks = Long.MIN_VALUE;
			sumScanTicks = 0;
			numScans = 0;
			lastSleepTicks = 0;
			sumSleepTicks = 0;
		}
		
		VirtualCleanupThread(int index)
		{
			super("PVirtual:Cleanup"+index);
			initFields();
		}
		
		/**
		 * Interrupts the sleep and waits up to 5 seconds for run() to finish its loop and call
		 * notifyAll.
		 */
		void kill()
		{
			synchronized(this)
			{
				if (alive)
				{
					alive = false;
					interrupt();
					try { this.wait(5000); } catch(Exception e) { }
				}
			}
		}
		
		void register(BVirtualComponentSpace space, VirtualCacheCallbacks vcc)
		{
			if (log.isTraceOn()) log.trace(this.getName()+" registering "+space.getNavOrd());
			synchronized (map)
			{
				map.put(space, vcc);
			}
		}
		
		int unregister(BVirtualComponentSpace space)
		{
			if (log.isTraceOn()) log.trace(this.getName()+" unregistering "+space.getNavOrd());
			int ret = -1;
			synchronized (map)
			{
				map.remove(space);
				ret = map.size();
			}
			return ret;
		}
		
		/**
		 * Sleep time starts as the smallest max cache life among registered spaces; if any child
		 * is counting down, it is replaced by the shortest countdown plus one second. For example,
		 * a pending 15000 ms gives a 16000 ms sleep. With no spaces, the previous sleep time is
		 * reused.
		 */
		public void run()
		{
			long sleepTime = 1000;
			while (alive)
			{
				try
				{
					long starttime = Clock.ticks();
					final VirtualCacheCallbacks[] arr;
					synchronized (map) { arr = (VirtualCacheCallbacks[])map.values().toArray(new VirtualCacheCallbacks[map.size()]); }
					long minCleanupTicks = -1;
					if (arr != null)
					{
						for (int i = 0; i < arr.length; ++i)
						{
							final BComponent r = (BComponent)arr[i].getSpace().getRootComponent();
							final BPersistentVirtualGateway gate = (BPersistentVirtualGateway)arr[i].getSpace().getVirtualGateway();
							final long maxLife = arr[i].getMaxVirtualCacheLife().getMillis();

							if (i > 0) 
							{
								sleepTime = Math.min(maxLife, sleepTime);
							}
							else
							{
								sleepTime = maxLife;
							}			
							// The max cache life is passed as the limit, so only children idle for
							// at least that long count as inactive here.
							final VirtualChildInfo ret = cleanupExpiredVirtuals(r, r, maxLife);
							if (!ret.hasActiveChildren)
							{				
								// A root with no properties is already empty, so save and removal
								// are skipped.
								final Property[] props = r.getPropertiesArray();
								if ((props != null) && (props.length > 0))
								{
									gate.save();
									if (log.isTraceOn()) log.trace("PVirtual cache max life expired, auto removing "+r.getNavOrd());
									// remove all children
									r.removeAll(virtualRemoveContext);
									// Resetting the gateway's loaded flag and the slot map's
									// broker-props flag marks the root as not loaded after its
									// children are removed.
									gate.loaded = false;
									ComponentSlotMap slotmap = (ComponentSlotMap)r.fw(1);
									slotmap.setBrokerPropsLoaded(false);
								}
							}
							long cleanupTicks = ret.cleanupTicks;
							if (cleanupTicks >= 0)
							{
								if (minCleanupTicks >= 0)
								{
									minCleanupTicks = Math.min(minCleanupTicks, cleanupTicks);
								}
								else
								{
									minCleanupTicks = cleanupTicks;
								}
							}
						}
					}
					if (minCleanupTicks >= 0)
					{
						sleepTime = minCleanupTicks+1000;
					}
					// Statistics are updated under this monitor so spy() reads a consistent set.
					synchronized (this)
					{
						lastScanTicks = Clock.ticks() - starttime;
						minScanTicks = Math.min(lastScanTicks, minScanTicks);
						maxScanTicks = Math.max(lastScanTicks, maxScanTicks);
						sumScanTicks+= lastScanTicks;
						lastSleepTicks = sleepTime;
						sumSleepTicks+= lastSleepTicks;
						++numScans;
					}
					Thread.sleep(sleepTime);
				}
				catch(InterruptedException ie) { }
				catch(Exception e) { e.printStackTrace(); }
			}
			// Wakes kill(), which may be waiting on this monitor for the thread to end.
			synchronized (this) { this.notifyAll(); }
		}
		HashMap map;
		long lastScanTicks;
		long minScanTicks;
		long maxScanTicks;
		long sumScanTicks;
		long numScans;
		long lastSleepTicks;
		long sumSleepTicks;
	}
	
	/**
	 * Pairs a candidate space's gateway and root with its virtual count, so they can be reordered
	 * together during sorting.
	 */
	static class VirtualThresholdInfo
	{
		VirtualThresholdInfo(BPersistentVirtualGateway pGate, BComponent root, int size)
		{
			this.pGate = pGate;
			this.root = root;
			this.size = size;
		}
		BPersistentVirtualGateway pGate;
		BComponent root;
		int size;
	}
	
	class VirtualThresholdThread extends Thread
	{
	    boolean alive;

	    final private void initFields()
		{
			alive = true;
			map = new HashMap();
			lastScanTicks = 0;
			minScanTicks = Long.MAX_VALUE;
			maxScanTicks = Long.MIN_VALUE;
			sumScanTicks = 0;
			numScans = 0;
		}
		
		VirtualThresholdThread()
		{
			super("PVirtual:Threshold");
			initFields();
		}
		
		void kill()
		{
			synchronized(this)
			{
				if (alive)
				{
					alive = false;
					interrupt();
					try { this.wait(5000); } catch(Exception e) { }
				}
			}
		}
		
		void register(BVirtualComponentSpace space, VirtualCacheCallbacks vcc)
		{
			if (log.isTraceOn()) log.trace(this.getName()+" registering "+space.getNavOrd());
			synchronized (map)
			{
				map.put(space, vcc);
			}
		}
		
		int unregister(BVirtualComponentSpace space)
		{
			if (log.isTraceOn()) log.trace(this.getName()+" unregistering "+space.getNavOrd());
			int ret = -1;
			synchronized (map)
			{
				map.remove(space);
				ret = map.size();
			}
			return ret;
		}
		
		/**
		 * Checks all spaces against the minimum cache life. Only spaces with no active children
		 * become candidates, but every space counts toward the total.
		 */
		public void run()
		{
			// A non-positive scan rate disables threshold scanning, so the thread ends at once.
			if ( VIRTUAL_THRESHOLD_SCAN_RATE <= 0 ) return;
			while (alive)
			{
				try
				{
					long starttime = Clock.ticks();
					final VirtualCacheCallbacks[] arr;
					synchronized (map) { arr = (VirtualCacheCallbacks[])map.values().toArray(new VirtualCacheCallbacks[map.size()]); }

					if (arr != null)
					{
						int totalSize = 0;
						int spaces = 0;
						long[] expirationArr = new long[arr.length];
						VirtualThresholdInfo children[] = new VirtualThresholdInfo[arr.length];
						BComponent root;
						BPersistentVirtualGateway pGate;
						for (int i = 0; i < arr.length; ++i)
						{
							root = (BComponent)arr[i].getSpace().getRootComponent();
							pGate = (BPersistentVirtualGateway)arr[i].getSpace().getVirtualGateway();
							final VirtualChildInfo ret = cleanupExpiredVirtuals(root, root, arr[i].getMinVirtualCacheLife().getMillis());
							if (!ret.hasActiveChildren)
							{
								children[spaces] = new VirtualThresholdInfo(pGate, root, ret.size);
								expirationArr[spaces++] = ret.expiration;
							}
							totalSize += ret.size;
						}

						// Example: totals of 1200 against a threshold of 1000 give 200. Candidate
						// A (size 150, idle 300000) is cleared first, leaving 50, then B (size
						// 100, idle 90000), leaving -50, so the loop stops.
						int reduceByAmount = totalSize-VIRTUAL_THRESHOLD;
						// Please note, if the total number of virtuals is less than the threshold, then we should
						// just be going to sleep...
						if ((reduceByAmount > 0) && (spaces > 0))
						{			
							// The longs are boxed into a Long array trimmed to the candidate
							// count, so that SortUtil.rsort can reorder the keys and the candidate
							// infos in parallel.
							Long[] expirationArrLong = new Long[spaces];
							VirtualThresholdInfo[] clonedChildren = new VirtualThresholdInfo[spaces];
							for (int i = 0; i < spaces; ++i)
							{
								expirationArrLong[i] = new Long(expirationArr[i]);
								clonedChildren[i] = children[i];
							}

							// A reverse sort on expiration puts the longest-idle spaces first.
							// Candidates with expiration -1, which have nothing past the minimum
							// life, come last.
							SortUtil.rsort(expirationArrLong, clonedChildren);
							for (int i = 0; i < spaces; ++i)
							{
								root = clonedChildren[i].root;
								pGate = clonedChildren[i].pGate;
								final Property[] props = root.getPropertiesArray();
								if ((props != null) && (props.length > 0))
								{
									pGate.save();
									if (log.isTraceOn()) log.trace("PVirtual cache min life expired, auto removing "+root.getNavOrd());
									// remove all children
									root.removeAll(virtualRemoveContext);
									pGate.loaded = false;
									ComponentSlotMap slotmap = (ComponentSlotMap)root.fw(1);
									slotmap.setBrokerPropsLoaded(false);
									// Only spaces that were actually cleared reduce the remaining
									// excess.
									reduceByAmount -= clonedChildren[i].size;
									if (reduceByAmount <= 0) break;
								}
							}
						}						
					}
					synchronized (this)
					{
						lastScanTicks = Clock.ticks() - starttime;
						minScanTicks = Math.min(lastScanTicks, minScanTicks);
						maxScanTicks = Math.max(lastScanTicks, maxScanTicks);
						sumScanTicks+= lastScanTicks;
						++numScans;
					}
					// Sleeps a fixed interval, unlike the cleanup threads, whose sleep adapts to
					// pending expirations.
					Thread.sleep(VIRTUAL_THRESHOLD_SCAN_RATE);
				}
				catch(InterruptedException ie) { }
				catch(Exception e) { e.printStackTrace(); }
			}
			synchronized (this) { this.notifyAll(); }
		}
		HashMap map;
		long lastScanTicks;
		long minScanTicks;
		long maxScanTicks;
		long sumScanTicks;
		long numScans;
	}
	
	/**
	 * Shared by all instances and guarded by the class lock in start and stop; a slot is null
	 * until first needed and again once its thread is killed.
	 */
	static VirtualCleanupThread[] vcThreadPool = new VirtualCleanupThread[THREAD_POOL_SIZE];
	/**
	 * Single threshold thread for all spaces; it is created by the first start and cleared when
	 * the last space stops.
	 */
	static VirtualThresholdThread vThresholdThread = null;
	/**
	 * Context passed to removeAll, so removals made by these threads carry a virtualCacheRemove
	 * facet set to true.
	 */
	static Context virtualRemoveContext = BFacets.make("virtualCacheRemove",BBoolean.TRUE);
    final static Log log = Log.getLog("example.virtual.persistent.cache");
}

// Stand-in of the host's virtual components for this project: not the project's code.
package javax.baja.virtual;

import javax.baja.spy.SpyWriter;
import javax.baja.sys.BRelTime;

/**
 * The cache policy of a virtual space, started and stopped with its gateway. The constants come
 * from the system properties virtual.* (times in ms).
 */
public abstract class VirtualCacheCallbacks
{
  public static final BRelTime MAX_CACHE_LIFE = BRelTime.make(Long.getLong("virtual.maxCacheLife", 600000));
  public static final BRelTime MIN_CACHE_LIFE = BRelTime.make(Long.getLong("virtual.minCacheLife", 60000));
  public static final int THREAD_POOL_SIZE = Integer.getInteger("virtual.threadPoolSize", 2);
  public static final int SPACES_PER_THREAD = Integer.getInteger("virtual.spacesPerThread", 10);
  public static final int VIRTUAL_THRESHOLD = Integer.getInteger("virtual.threshold", 1000);
  public static final long VIRTUAL_THRESHOLD_SCAN_RATE = Long.getLong("virtual.thresholdScanRate", 60000);

  public VirtualCacheCallbacks(BVirtualComponentSpace space) { this.space = space; }

  public BVirtualComponentSpace getSpace() { return space; }

  public abstract void start();

  public abstract void stop();

  public abstract void spy(SpyWriter out) throws Exception;

  public BRelTime getMaxVirtualCacheLife() { return maxCacheLife; }

  public void setMaxVirtualCacheLife(BRelTime life) { maxCacheLife = life; }

  public BRelTime getMinVirtualCacheLife() { return minCacheLife; }

  public void setMinVirtualCacheLife(BRelTime life) { minCacheLife = life; }

  private final BVirtualComponentSpace space;
  private volatile BRelTime maxCacheLife = MAX_CACHE_LIFE;
  private volatile BRelTime minCacheLife = MIN_CACHE_LIFE;
}

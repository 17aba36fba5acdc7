// Stand-in of the host's component model for this project: not the project's code.
package javax.baja.sys;

public final class Clock
{
  /**
   * Milliseconds.
   */
  public static long ticks() { return System.currentTimeMillis(); }
}

// Stand-in of the host's component model for this project: not the project's code.
package javax.baja.sys;

public final class Clock
{
  /**
   * Milliseconds of a clock that never goes back.
   */
  public static long ticks() { return System.nanoTime() / 1000000; }
}

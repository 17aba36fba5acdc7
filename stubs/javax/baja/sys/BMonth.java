// Stand-in of the host's component model for this project: not the project's code.
package javax.baja.sys;

/**
 * Tags only; the library's BMonth also gives each month an ordinal from zero.
 */
public final class BMonth
  extends BFixedEnum
{
  public static final BMonth january = new BMonth("january");
  public static final BMonth february = new BMonth("february");
  public static final BMonth march = new BMonth("march");
  public static final BMonth april = new BMonth("april");
  public static final BMonth may = new BMonth("may");
  public static final BMonth june = new BMonth("june");
  public static final BMonth july = new BMonth("july");
  public static final BMonth august = new BMonth("august");
  public static final BMonth september = new BMonth("september");
  public static final BMonth october = new BMonth("october");
  public static final BMonth november = new BMonth("november");
  public static final BMonth december = new BMonth("december");
  public static final BMonth DEFAULT = january;

  private BMonth(String tag) { super(tag); }
}

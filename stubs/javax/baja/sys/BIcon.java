// Stand-in of the host's component model for this project: not the project's code.
package javax.baja.sys;

public final class BIcon
  extends BObject
{
  public static final BIcon NULL = make("");

  public static BIcon make(String ord) { return new BIcon(ord); }

  private BIcon(String ord) { this.ord = ord; }

  public String toString() { return ord; }

  private final String ord;

  /**
   * One of the host's standard icons, by its file name.
   */
  public static BIcon std(String name) { return make("module://icons/" + name); }
}

// Stand-in of the host's component model for this project: not the project's code.
package javax.baja.sys;

/**
 * A property slot: frozen when declared by a class, dynamic when added to one instance.
 */
public final class Property
{
  Property(String name, int flags, BValue def, BFacets facets, boolean dynamic)
  {
    this.name = name;
    this.flags = flags;
    this.def = def;
    this.facets = facets;
    this.dynamic = dynamic;
    if (!dynamic)
      owner = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).walk(s -> s.map(StackWalker.StackFrame::getDeclaringClass)
        .filter(c -> c != Property.class && c != BComplex.class).findFirst().orElse(null));
  }

  /**
   * The name; a frozen slot not yet named is named by collecting its declaring class's slots.
   */
  public String getName()
  {
    if (name == null && owner != null && BComplex.class.isAssignableFrom(owner)) BComplex.slotsOf(owner);
    return name;
  }

  public int getFlags() { return flags; }

  public BFacets getFacets() { return facets; }

  public BValue getDefaultValue() { return def; }

  public boolean isDynamic() { return dynamic; }

  public boolean isFrozen() { return !dynamic; }

  /**
   * True where v equals the default: simples by value, complexes slot by slot.
   */
  public boolean isEquivalentToDefaultValue(BValue v) { return !dynamic && equivalent(def, v); }

  static boolean equivalent(BValue a, BValue b)
  {
    if (a == b) return true;
    if (a == null || b == null || a.getClass() != b.getClass()) return false;
    if (a instanceof BSimple) return a.equals(b);
    Property[] pa = ((BComplex)a).getPropertiesArray();
    Property[] pb = ((BComplex)b).getPropertiesArray();
    if (pa.length != pb.length) return false;
    for (int i=0; i<pa.length; ++i)
      if (!pa[i].getName().equals(pb[i].getName()) || !equivalent(((BComplex)a).get(pa[i]), ((BComplex)b).get(pb[i])))
        return false;
    return true;
  }

  public String toString() { return name; }

  String name;
  private Class owner;
  final int flags;
  final BValue def;
  final BFacets facets;
  final boolean dynamic;
}

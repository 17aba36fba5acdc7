// Stand-in of the host's component model for this project: not the project's code.
package javax.baja.sys;

/**
 * An action slot, run by BComponent.invoke through its do-handler.
 */
public final class Action
{
  Action(int flags, BValue def, BFacets facets)
  {
    this.flags = flags;
    this.def = def;
    this.facets = facets;
  }

  public String getName() { return name; }

  public int getFlags() { return flags; }

  public BFacets getFacets() { return facets; }

  public BValue getParameterDefault() { return def; }

  public String toString() { return name; }

  String name;
  final int flags;
  final BValue def;
  final BFacets facets;
}

// Stand-in of the host's component model for this project: not the project's code.
package javax.baja.sys;

/**
 * A registered B class: its module is the package segment after javax.baja. or com.tridium.,
 * its name the simple class name less its leading B.
 */
public final class Type
{
  Type(Class cls)
  {
    this.cls = cls;
    String pkg = cls.getPackage() == null ? "" : cls.getPackage().getName();
    String[] parts = pkg.split("\\.");
    module = parts.length > 2 ? parts[2] : pkg;
    String simple = cls.getSimpleName();
    typeName = simple.length() > 1 && simple.charAt(0) == 'B' && Character.isUpperCase(simple.charAt(1))
      ? simple.substring(1) : simple;
  }

  public String getModuleName() { return module; }

  public String getTypeName() { return typeName; }

  public String getDisplayName(Context cx) { return typeName; }

  public Class getTypeClass() { return cls; }

  /**
   * True where this type is t or a subtype of it.
   */
  public boolean is(Type t) { return t.cls.isAssignableFrom(cls); }

  /**
   * A new instance made by the class's no-arg constructor.
   */
  public BObject getInstance()
  {
    try { return (BObject)cls.getDeclaredConstructor().newInstance(); }
    catch (Exception e) { throw new IllegalStateException("Cannot make " + this, e); }
  }

  public String toString() { return module + ":" + typeName; }

  public javax.baja.registry.TypeInfo getTypeInfo() { return new javax.baja.registry.TypeInfo(this); }

  private final Class cls;
  private final String module;
  private final String typeName;
}

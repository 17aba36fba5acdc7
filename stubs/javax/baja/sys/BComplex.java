// Stand-in of the host's component model for this project: not the project's code.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.baja.naming.SlotPath;
import javax.baja.sync.Transaction;

/**
 * A value made of property slots: the frozen ones its class declares as static fields, named
 * after those fields, and dynamic ones added to the instance.
 */
public class BComplex
  extends BValue
{

////////////////////////////////////////////////////////////////
// Slot declarations
////////////////////////////////////////////////////////////////

  public static Property newProperty(int flags, boolean def, BFacets facets) { return newProperty(flags, BBoolean.make(def), facets); }

  public static Property newProperty(int flags, int def, BFacets facets) { return newProperty(flags, BInteger.make(def), facets); }

  public static Property newProperty(int flags, float def, BFacets facets) { return newProperty(flags, BFloat.make(def), facets); }

  public static Property newProperty(int flags, double def, BFacets facets) { return newProperty(flags, BDouble.make(def), facets); }

  public static Property newProperty(int flags, String def, BFacets facets) { return newProperty(flags, BString.make(def), facets); }

  public static Property newProperty(int flags, BValue def, BFacets facets) { return new Property(null, flags, def, facets, false); }

  /**
   * The frozen slots of a class: its superclass's first, then its own static fields in order.
   */
  static synchronized Object[] slotsOf(Class cls)
  {
    Object[] s = classSlots.get(cls);
    if (s != null) return s;
    ArrayList<Property> props = new ArrayList<>();
    ArrayList<Action> actions = new ArrayList<>();
    if (cls != BComplex.class)
    {
      Object[] sup = slotsOf(cls.getSuperclass());
      Collections.addAll(props, (Property[])sup[0]);
      Collections.addAll(actions, (Action[])sup[1]);
    }
    try
    {
      for (Field f : cls.getDeclaredFields())
      {
        if (!Modifier.isStatic(f.getModifiers())) continue;
        if (f.getType() != Property.class && f.getType() != Action.class) continue;
        f.setAccessible(true);
        Object o = f.get(null);
        if (o instanceof Property && !props.contains(o))
        {
          if (((Property)o).name == null) ((Property)o).name = f.getName();
          props.add((Property)o);
        }
        else if (o instanceof Action && !actions.contains(o))
        {
          if (((Action)o).name == null) ((Action)o).name = f.getName();
          actions.add((Action)o);
        }
      }
    }
    catch (IllegalAccessException e)
    {
      throw new IllegalStateException(e);
    }
    s = new Object[] { props.toArray(new Property[0]), actions.toArray(new Action[0]) };
    classSlots.put(cls, s);
    return s;
  }

  private synchronized void ensureSlots()
  {
    if (props != null) return;
    Property[] frozen = (Property[])slotsOf(getClass())[0];
    values = Collections.synchronizedMap(new HashMap<>());
    for (Property p : frozen)
    {
      BValue v = p.def instanceof BComplex ? p.def.newCopy() : p.def;
      values.put(p, v);
      if (v instanceof BComplex) adopt(p, (BComplex)v);
    }
    props = new CopyOnWriteArrayList<>(frozen);
  }

////////////////////////////////////////////////////////////////
// Access
////////////////////////////////////////////////////////////////

  public BValue get(Property p) { ensureSlots(); return values.get(p); }

  public BValue get(String name)
  {
    Property p = getProperty(name);
    return p == null ? null : get(p);
  }

  public boolean getBoolean(Property p) { return ((BBoolean)get(p)).getBoolean(); }

  public int getInt(Property p) { return ((BNumber)get(p)).getInt(); }

  public float getFloat(Property p) { return ((BNumber)get(p)).getFloat(); }

  public double getDouble(Property p) { return ((BNumber)get(p)).getDouble(); }

  public String getString(Property p) { return ((BString)get(p)).getString(); }

  public void setBoolean(Property p, boolean v, Context cx) { set(p, BBoolean.make(v), cx); }

  public void setInt(Property p, int v, Context cx) { set(p, BInteger.make(v), cx); }

  public void setFloat(Property p, float v, Context cx) { set(p, BFloat.make(v), cx); }

  public void setDouble(Property p, double v, Context cx) { set(p, BDouble.make(v), cx); }

  public void setString(Property p, String v, Context cx) { set(p, BString.make(v), cx); }

  public void set(Property p, BValue v, Context cx)
  {
    if (cx instanceof Transaction && ((Transaction)cx).queue(this, p, v)) return;
    ensureSlots();
    if (!props.contains(p)) throw new IllegalArgumentException("No slot " + p + " on " + getType());
    BValue old = values.put(p, v);
    if (old != v)
    {
      release(old);
      if (v instanceof BComplex) adopt(p, (BComplex)v);
    }
    fire(BComponentEvent.PROPERTY_CHANGED, p, cx);
  }

  public Property getProperty(String name)
  {
    ensureSlots();
    for (Property p : props)
      if (p.getName().equals(name)) return p;
    return null;
  }

  public Property[] getPropertiesArray() { ensureSlots(); return props.toArray(new Property[0]); }

  public SlotCursor getProperties() { return new SlotCursor(this, getPropertiesArray()); }

  /**
   * The values of this complex that are instances of cls, in slot order.
   */
  public BObject[] getChildren(Class cls)
  {
    ArrayList<Object> list = new ArrayList<>();
    for (Property p : getPropertiesArray())
      if (cls.isInstance(get(p))) list.add(get(p));
    return (BObject[])list.toArray((Object[])java.lang.reflect.Array.newInstance(cls, list.size()));
  }

  public BComponent[] getChildComponents() { return (BComponent[])getChildren(BComponent.class); }

////////////////////////////////////////////////////////////////
// Dynamic slots
////////////////////////////////////////////////////////////////

  /**
   * Adds a dynamic property; a null name gets a unique one made from the value's type.
   */
  public Property add(String name, BValue v)
  {
    // Any complex takes dynamic properties in this stub, structs included; in the framework, only
    // components have dynamic slots, and a struct holds only its frozen properties.
    ensureSlots();
    if (v instanceof BComponent && this instanceof BComponent && !((BComponent)v).isParentLegal((BComponent)this))
      throw new IllegalArgumentException("Illegal parent " + getType() + " for " + v.getType());
    Property p;
    synchronized (this)
    {
      if (name == null)
      {
        String base = v.getType().getTypeName();
        base = Character.toLowerCase(base.charAt(0)) + base.substring(1);
        name = base;
        for (int i=1; getProperty(name) != null; ++i) name = base + i;
      }
      else if (getProperty(name) != null)
        throw new IllegalArgumentException("Duplicate name: " + name);
      p = new Property(name, 0, null, null, true);
      values.put(p, v);
      props.add(p);
    }
    if (v instanceof BComplex) adopt(p, (BComplex)v);
    fire(BComponentEvent.PROPERTY_ADDED, p, null);
    return p;
  }

  public void remove(Property p)
  {
    ensureSlots();
    if (!p.isDynamic() || !props.remove(p)) throw new IllegalArgumentException("Cannot remove " + p);
    release(values.remove(p));
    fire(BComponentEvent.PROPERTY_REMOVED, p, null);
  }

  public void remove(String name) { remove(getProperty(name)); }

  /**
   * Removes every dynamic property.
   */
  public void removeAll(Context cx)
  {
    for (Property p : getPropertiesArray())
      if (p.isDynamic()) remove(p);
  }

////////////////////////////////////////////////////////////////
// Tree
////////////////////////////////////////////////////////////////

  public BComplex getParent() { return parent; }

  public Property getPropertyInParent() { return propInParent; }

  public String getName() { return propInParent == null ? null : propInParent.getName(); }

  public String getDisplayName(Context cx) { return getName(); }

  /**
   * The path of slot names from the root of this tree.
   */
  public SlotPath getSlotPath()
  {
    StringBuilder sb = new StringBuilder();
    for (BComplex c = this; c.parent != null; c = c.parent)
      sb.insert(0, "/" + c.getName());
    return new SlotPath(sb.length() == 0 ? "/" : sb.toString());
  }

  public String toPathString() { return getSlotPath().getBody(); }

  /**
   * A copy of every slot, complex values copied in turn.
   */
  public BValue newCopy()
  {
    BComplex copy;
    try
    {
      java.lang.reflect.Constructor ctor = getClass().getDeclaredConstructor();
      ctor.setAccessible(true);
      copy = (BComplex)ctor.newInstance();
    }
    catch (Exception e)
    {
      throw new IllegalStateException("Cannot copy " + getType(), e);
    }
    for (Property p : getPropertiesArray())
    {
      BValue v = get(p);
      if (v != null) v = v.newCopy();
      if (p.isDynamic()) copy.add(p.getName(), v);
      else copy.set(p, v, null);
    }
    return copy;
  }

  private void adopt(Property p, BComplex c)
  {
    c.parent = this;
    c.propInParent = p;
    BComponent owner = owner();
    if (c instanceof BComponent && owner != null && owner.running) ((BComponent)c).mount();
  }

  private void release(BValue old)
  {
    if (!(old instanceof BComplex) || ((BComplex)old).parent != this) return;
    if (old instanceof BComponent && ((BComponent)old).running) ((BComponent)old).unmount();
    ((BComplex)old).parent = null;
    ((BComplex)old).propInParent = null;
  }

  /**
   * The nearest component at or above this complex.
   */
  BComponent owner()
  {
    BComplex c = this;
    while (c != null && !(c instanceof BComponent)) c = c.parent;
    return (BComponent)c;
  }

  /**
   * Tells the subscribers of the nearest component; a change inside a struct is a change of the
   * component's slot that holds it.
   */
  private void fire(int id, Property p, Context cx)
  {
    BComplex c = this;
    while (c != null && !(c instanceof BComponent))
    {
      p = c.propInParent;
      id = BComponentEvent.PROPERTY_CHANGED;
      c = c.parent;
    }
    if (c != null) ((BComponent)c).fireEvent(new BComponentEvent(id, (BComponent)c, p, cx));
  }

  private static final HashMap<Class, Object[]> classSlots = new HashMap<>();

  private volatile CopyOnWriteArrayList<Property> props;
  private Map<Property, BValue> values;
  BComplex parent;
  Property propInParent;
}

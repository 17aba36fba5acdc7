/*
 * Defines a component with five typed properties and two actions. Each public action method calls
 * invoke, and the framework routes that call to the matching do-method: doDumpProperties prints
 * the component's path and every property value, and doUpdateIntExample writes intExample and
 * returns the new value. getActionParameterDefault fills the updateIntExample argument with the
 * current intExample, so the action starts from the stored value.
 */
package com.tridium.example;

import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

public class BExComponent extends BComponent {

  ////////////////////////////////////////////////////////////
  // BooleanExample Property
  ////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>BooleanExample</code> property.
   * 
   * @see com.tridium.example.BExComponent#getBooleanExample
   * @see com.tridium.example.BExComponent#setBooleanExample
   */
  public static final Property booleanExample = newProperty(0, false, null);

  /**
   * Get the <code>BooleanExample</code> property.
   * 
   * @see com.tridium.example.BExComponent#booleanExample
   */
  public boolean getBooleanExample() { return getBoolean(booleanExample); }
  
  /**
   * Set the <code>BooleanExample</code> property.
   * 
   * @see com.tridium.example.BExComponent#booleanExample
   */
  public void setBooleanExample(boolean v) { setBoolean(booleanExample, v, null); }

  ////////////////////////////////////////////////////////////
  // IntExample Property
  ////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>IntExample</code> property.
   * 
   * @see com.tridium.example.BExComponent#getIntExample
   * @see com.tridium.example.BExComponent#setIntExample
   */
  public static final Property intExample = newProperty(0, 0, null);

  /**
   * Get the <code>IntExample</code> property.
   * 
   * @see com.tridium.example.BExComponent#intExample
   */
  public int getIntExample() { return getInt(intExample); }
  
  /**
   * Set the <code>IntExample</code> property.
   * 
   * @see com.tridium.example.BExComponent#intExample
   */
  public void setIntExample(int v) { setInt(intExample, v, null); }

  ////////////////////////////////////////////////////////////
  // FloatExample Property
  ////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>FloatExample</code> property.
   * 
   * @see com.tridium.example.BExComponent#getFloatExample
   * @see com.tridium.example.BExComponent#setFloatExample
   */
  public static final Property floatExample = newProperty(
    0, 0f, 
    BFacets.makeNumeric(BUnit.DEFAULT, BFloat.make(0f), BFloat.make(100f)));
    
  /**
   * The 0 to 100 range and unit are given as facets on the slot; this getter and its setter do no
   * range check of their own.
   */
  public float getFloatExample() { return getFloat(floatExample); }
  
  public void setFloatExample(float v) { setFloat(floatExample, v, null); }

  ////////////////////////////////////////////////////////////
  // StringExample Property
  ////////////////////////////////////////////////////////////
  
  public static final Property stringExample = newProperty(
    1, "", null);
  
  public String getStringExample() { return getString(stringExample); }
  
  public void setStringExample(String v) { setString(stringExample, v, null); }
  
  ////////////////////////////////////////////////////////////
  // RelTimeExample Property
  ////////////////////////////////////////////////////////////
  
  public static final Property relTimeExample = newProperty(
    0, BRelTime.DEFAULT, null);
  
  /**
   * The slot stores a BValue, so the getter casts it back to BRelTime; the default is
   * BRelTime.DEFAULT.
   */
  public BRelTime getRelTimeExample() { return (BRelTime)get(relTimeExample); }
  
  public void setRelTimeExample(BRelTime v) { set(relTimeExample, v, null); }
  
  ////////////////////////////////////////////////////////////
  // dumpProperties Action
  ////////////////////////////////////////////////////////////
  
  public static final Action dumpProperties = newAction(0, null);
  
  /**
   * Passes a null argument and a null context; the framework then runs doDumpProperties.
   */
  public void dumpProperties() { invoke(dumpProperties, null, null); }
  
  
  ////////////////////////////////////////////////////////////
  // updateIntExample Action
  ////////////////////////////////////////////////////////////
  
  public static final Action updateIntExample = newAction(0, BInteger.make(0), null);
  
  public BInteger updateIntExample(BInteger i) 
  { 
    // The action was declared with a BInteger default, and doUpdateIntExample returns a BInteger,
    // so the cast matches.
    return (BInteger)invoke(updateIntExample, i, null); 
  }
  
  
  
  ////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////
  
  public Type getType() { return TYPE; }
  /**
   * Sys.loadType registers the class so getType can return its type.
   */
  public static final Type TYPE = Sys.loadType(BExComponent.class);

  ////////////////////////////////////////////////////////////
  // Action Methods
  ////////////////////////////////////////////////////////////
  
  
  public void doDumpProperties()
  {      
    System.out.println(toPathString() + ".dumpProperties()");
    // The cursor walks only property slots, so the two actions are not printed; next() returns
    // false after the last property.
    for(SlotCursor c = getProperties(); c.next(); )
    {
      // Each line shows the slot name and the value's string form, for example "  intExample = 5".
      System.out.println("  " + c.property().getName() + " = " + c.get());
    }      	  
  }
  
  /**
   * Example: an argument of 7 prints "path.updateIntExample(7)", sets intExample to 7 and returns
   * a BInteger of 7. A null argument fails at getInt with a NullPointerException.
   */
  public BInteger doUpdateIntExample(BInteger newVal)
  {
    int x = newVal.getInt();
    
    System.out.println(toPathString() + ".updateIntExample(" + x + ')');
    
    // Goes through setInt with a null context, the same path as a normal property write.
    setIntExample(x);
    
    return BInteger.make(x);
  }
  
  
  
  ////////////////////////////////////////////////////////////
  // Action Parameter Defaults
  ////////////////////////////////////////////////////////////
  
  public BValue getActionParameterDefault(Action action) 
  {
    // Compares against the static slot by identity. If intExample is 5, the parameter default
    // offered for updateIntExample is 5.
    if (action == updateIntExample) return get(intExample);
    // Every other action, including dumpProperties, uses the inherited default.
    return super.getActionParameterDefault(action);
  }
  
}

package com.tridium.example.workbench;

import javax.baja.control.BControlPoint;
import javax.baja.converters.BObjectToString;
import javax.baja.gx.BFont;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BValueBinding;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.BFormat;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;
import javax.baja.workbench.fieldeditor.BWbFieldEditorBinding;
import javax.baja.workbench.view.BWbView;

/**
 * The <code>BExView</code> displays the display name of a
 * control point next to a field editor for its value.
 *
 */
public class BExView
  extends BWbView
{
  /*-
  class BExView
  {
    properties
    font: BFont default {[BFont.make("bold 22pt Tahoma")]}
  }
  -*/

  public static final Property font = newProperty(0, BFont.make("bold 22pt Tahoma"), null);
  /**
   * Font of the display-name label; it defaults to bold 22pt Tahoma.
   */
  public BFont getFont() { return (BFont)get(font); }
  public void setFont(BFont v) { set(font, v, null); }
 
  public static final Type TYPE = Sys.loadType(BExView.class);

  /**
   * Return the Type of this instance.
   */
  public Type getType() { return TYPE; }
  
/*+ ------------ END AUTO GENERATED CODE -------------- +*/

  /**
   * Load callback.  Builds a label bound to the point's display
   * name and a field editor bound to the point's out value.
   */
  public void doLoadValue(BObject val,  Context cx)
  {
    // The loaded value must be a BControlPoint, or the cast throws.
    BControlPoint p = (BControlPoint)val;
    // Snapshot of the current out value; it picks the field editor type and fills it initially.
    BValue v = p.getStatusValue().getValueValue();
    
    // format displayName into a BLabel
    BObjectToString format = new BObjectToString();
    // %displayName% is resolved against the bound point, so the label follows renames.
    format.setFormat(BFormat.make("%displayName%"));
    
    BValueBinding binding = new BValueBinding();
    // A handle ord keeps the binding tied to this point rather than to a path.
    binding.setOrd(p.getHandleOrd());
    binding.add("text", format);
      
    // Starts empty; the binding supplies the text.
    BLabel label = new BLabel("", getFont());
    label.add(null, binding);
        
    // get value off point now
    SlotPath path = p.getSlotPath().merge(new SlotPath("out/value"));
    // Addresses the point's out/value slot through its handle ord.
    BOrd o = BOrd.make(p.getHandleOrd(), path);
    
    // bind to the point's out value
    BWbFieldEditorBinding fe = new BWbFieldEditorBinding();
    fe.setOrd(o);
     
    // construct field editor
    BWbFieldEditor editor = BWbFieldEditor.makeFor(v);
    editor.add(null, fe);
    // Loads the snapshot so the editor has content before its binding delivers updates.
    editor.loadValue(v, cx);

    // layout        
    BGridPane content = new BGridPane(2);
      content.add(null, label);
      content.add(null, editor);   
    setContent(content);
  }
}

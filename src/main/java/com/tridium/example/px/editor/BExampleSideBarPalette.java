/*
 * Defines a PxEditor side bar titled "Custom Palette" with the standard palette icon, whose
 * content is a tree pane built over a BExampleTree for the same editor.
 */
package com.tridium.example.px.editor;

import javax.baja.gx.BImage;
import javax.baja.px.editor.BPxEditor;
import javax.baja.px.editor.BPxSideBar;
import javax.baja.sys.BIcon;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.pane.BTreePane;

/** This SideBar is used to populate the PxEditor Palette with a custom BTreePane. */
public class BExampleSideBarPalette extends BPxSideBar
{
  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BExampleSideBarPalette.class);

  /**
   * Returned by getSideBarDescription as the side bar's label.
   */
  private static String DESC             = "Custom Palette";
  private static BImage ICON = BImage.make(BIcon.std("palette.png"));
  
////////////////////////////////////////////////////////////////
// BPxSideBar
/////////////////////////////////////////////////////////////////

  public BImage getSideBarIcon()
  {
    return ICON;
  }

  public String getSideBarDescription()
  {
    return DESC;
  }

////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////

  public BExampleSideBarPalette(BPxEditor pxEditor) { super(pxEditor); setContent(new BTreePane(new BExampleTree(pxEditor))); }

}

// Stand-in of the host's widget toolkit for this project: not the project's code.
package com.tridium.ui.theme;

import javax.baja.gx.BFont;

/** Nothing is painted: the tree has no font and no expander. */
public class Theme
{
  public static Theme tree() { return new Theme(); }

  public BFont getFont(Object cx) { return null; }

  public double getExpanderWidth() { return 0; }
}

// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui.util;

import javax.baja.sys.Sys;
import javax.baja.util.Lexicon;

/**
 * The lexicon of a class's module.
 */
public class UiLexicon
  extends Lexicon
{
  public UiLexicon(Class cls) { super(Sys.loadType(cls).getModuleName()); }
}

// Stand-in of the host's utilities for this project: not the project's code.
package javax.baja.util;

public class TextUtil
{
  /**
   * The class name without its package.
   */
  public static String getClassName(Class cls) { return cls.getSimpleName(); }

  /**
   * s preceded by spaces up to width characters.
   */
  public static String padLeft(String s, int width)
  {
    StringBuilder sb = new StringBuilder();
    for (int i=s.length(); i<width; ++i) sb.append(' ');
    return sb.append(s).toString();
  }

  public static String capitalize(String s) { return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1); }

  public static String decapitalize(String s) { return s.isEmpty() ? s : Character.toLowerCase(s.charAt(0)) + s.substring(1); }
}

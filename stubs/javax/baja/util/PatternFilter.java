// Stand-in of the host's utilities for this project: not the project's code.
package javax.baja.util;

/**
 * A file name pattern: '*' matches any run of characters, '?' one character.
 */
public class PatternFilter
{
  public PatternFilter(String pattern) { this.pattern = pattern; }

  public boolean accept(String name) { return match(0, name, 0); }

  private boolean match(int pi, String s, int si)
  {
    if (pi == pattern.length()) return si == s.length();
    char ch = pattern.charAt(pi);
    if (ch == '*')
    {
      for (int i=si; i<=s.length(); ++i)
        if (match(pi+1, s, i)) return true;
      return false;
    }
    return si < s.length() && (ch == '?' || ch == s.charAt(si)) && match(pi+1, s, si+1);
  }

  private final String pattern;
}

// Stand-in of the host's lexicons for this project: not the project's code.
package javax.baja.util;

/**
 * A text named by its lexicon module and key.
 */
public class LexiconText
{
  public static LexiconText make(String module, String key) { return new LexiconText(module, key); }

  private LexiconText(String module, String key)
  {
    this.module = module;
    this.key = key;
  }

  private final String module;
  private final String key;
}

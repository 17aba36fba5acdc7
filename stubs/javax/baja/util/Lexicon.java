// Stand-in of the host's lexicons for this project: not the project's code.
package javax.baja.util;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

import javax.baja.sys.Sys;

/**
 * The texts of a module, read from <module>.lexicon at the classpath root; a missing key gives
 * the key itself.
 */
public class Lexicon
{
  public static Lexicon make(Class cls) { return make(Sys.loadType(cls).getModuleName()); }

  public static synchronized Lexicon make(String module)
  {
    Lexicon lex = lexicons.get(module);
    if (lex == null) lexicons.put(module, lex = new Lexicon(module));
    return lex;
  }

  protected Lexicon(String module)
  {
    try (InputStream in = Lexicon.class.getResourceAsStream("/" + module + ".lexicon"))
    {
      if (in != null) props.load(in);
    }
    catch (Exception e)
    {
      throw new IllegalStateException("Cannot read lexicon " + module, e);
    }
  }

  public String getText(String key) { return props.getProperty(key, key); }

  private static final HashMap<String, Lexicon> lexicons = new HashMap<>();
  private final Properties props = new Properties();
}

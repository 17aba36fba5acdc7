// Stand-in of the host's component model for this project: not the project's code.
package javax.baja.sys;

import java.util.LinkedHashMap;

import javax.baja.units.BUnit;

/**
 * Named values describing a slot; written as key=class:text pairs separated by ';'.
 */
public final class BFacets
  extends BSimple
  implements Context
{
  public static final BFacets DEFAULT = new BFacets();

  public static BFacets make(String key, BValue value) { return DEFAULT.with(key, value); }

  public static BFacets make(String k1, BValue v1, String k2, BValue v2) { return make(k1, v1).with(k2, v2); }

  public static BFacets makeNumeric(BUnit unit, BFloat min, BFloat max) { return make("units", unit).with("min", min).with("max", max); }

  public static BFacets makeInt(BUnit unit, int min, int max) { return make("units", unit).with("min", BInteger.make(min)).with("max", BInteger.make(max)); }

  private BFacets with(String key, BValue value)
  {
    BFacets f = new BFacets();
    f.map.putAll(map);
    if (value != null) f.map.put(key, value);
    return f;
  }

  public BValue get(String key) { return map.get(key); }

  public String[] list() { return map.keySet().toArray(new String[0]); }

  /**
   * Each pair here names its value's Java class and pairs are joined by ';', unlike the library's
   * BFacets, whose text uses short type codes, so encoded strings don't carry between them.
   */
  public String encodeToString()
  {
    StringBuilder sb = new StringBuilder();
    for (String k : map.keySet())
    {
      if (sb.length() > 0) sb.append(';');
      sb.append(k).append('=').append(map.get(k).getClass().getName()).append(':').append(((BSimple)map.get(k)).encodeToString());
    }
    return sb.toString();
  }

  public BObject decodeFromString(String s)
  {
    BFacets f = DEFAULT;
    for (String pair : s.split(";"))
    {
      int eq = pair.indexOf('='), colon = pair.indexOf(':', eq);
      if (eq < 0 || colon < 0) continue;
      try
      {
        BSimple def = (BSimple)Class.forName(pair.substring(eq+1, colon)).getField("DEFAULT").get(null);
        f = f.with(pair.substring(0, eq), (BValue)def.decodeFromString(pair.substring(colon+1)));
      }
      catch (ReflectiveOperationException e)
      {
        throw new IllegalArgumentException(pair, e);
      }
    }
    return f;
  }

  private final LinkedHashMap<String, BValue> map = new LinkedHashMap<>();
}

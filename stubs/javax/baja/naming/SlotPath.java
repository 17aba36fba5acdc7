// Stand-in of the host's naming for this project: not the project's code.
package javax.baja.naming;

/**
 * A path of slot names, absolute where its body starts with '/'.
 */
public class SlotPath
{
  /**
   * A legal slot name: letters, digits and '_' stay, any other character becomes '$' and two hex
   * digits.
   */
  public static String escape(String s)
  {
    StringBuilder sb = new StringBuilder();
    for (char ch : s.toCharArray())
    {
      if (Character.isLetterOrDigit(ch) && ch < 128 || ch == '_') sb.append(ch);
      else sb.append('$').append(String.format("%02x", ch & 0xFF));
    }
    return sb.toString();
  }

  public SlotPath(String body) { this.body = body; }

  public String getBody() { return body; }

  /**
   * This path followed by a relative one.
   */
  public SlotPath merge(SlotPath rel)
  {
    if (rel.body.startsWith("/")) return rel;
    return new SlotPath(body.endsWith("/") ? body + rel.body : body + "/" + rel.body);
  }

  public String[] getNames()
  {
    String b = body.startsWith("/") ? body.substring(1) : body;
    return b.isEmpty() ? new String[0] : b.split("/");
  }

  public String toString() { return "slot:" + body; }

  private final String body;
}

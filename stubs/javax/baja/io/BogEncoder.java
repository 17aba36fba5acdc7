// Stand-in of the host's bog files for this project: not the project's code.
package javax.baja.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.baja.sys.BComplex;
import javax.baja.sys.BSimple;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;

/**
 * Writes a value tree as XML: <bog> holds a <p> for the root, each <p> has n (slot name), t (the
 * class, where it is not the frozen slot's own), v (a simple's text) and its child slots.
 */
public class BogEncoder
{
  public BogEncoder(File file) throws IOException { out = new FileOutputStream(file); }

  /**
   * Whether the XML is written as the one entry of a zip.
   */
  public void setZipped(boolean zipped) { this.zipped = zipped; }

  public void encodeDocument(BValue root) throws IOException
  {
    StringBuilder sb = new StringBuilder("<bog>\n");
    String name = root instanceof BComplex ? ((BComplex)root).getName() : null;
    encode(sb, "  ", name == null ? "root" : name, root, null);
    byte[] xml = sb.append("</bog>\n").toString().getBytes(StandardCharsets.UTF_8);
    if (!zipped) { out.write(xml); return; }
    ZipOutputStream zip = new ZipOutputStream(out);
    zip.putNextEntry(new ZipEntry("file.xml"));
    zip.write(xml);
    zip.finish();
  }

  public void close() throws IOException { out.close(); }

  private static void encode(StringBuilder sb, String indent, String name, BValue v, Property slot)
  {
    sb.append(indent).append("<p n=\"").append(escape(name)).append('"');
    if (slot == null || slot.isDynamic() || slot.getDefaultValue().getClass() != v.getClass())
      sb.append(" t=\"").append(v.getClass().getName()).append('"');
    if (v instanceof BSimple)
    {
      sb.append(" v=\"").append(escape(((BSimple)v).encodeToString())).append("\"/>\n");
      return;
    }
    sb.append(">\n");
    BComplex c = (BComplex)v;
    for (Property p : c.getPropertiesArray())
      if (c.get(p) != null) encode(sb, indent + "  ", p.getName(), c.get(p), p);
    sb.append(indent).append("</p>\n");
  }

  private static String escape(String s)
  {
    StringBuilder sb = new StringBuilder();
    for (char ch : s.toCharArray())
      sb.append(ch < 32 || "&<>\"".indexOf(ch) >= 0 ? "&#" + (int)ch + ";" : String.valueOf(ch));
    return sb.toString();
  }

  private final OutputStream out;
  private boolean zipped;
}

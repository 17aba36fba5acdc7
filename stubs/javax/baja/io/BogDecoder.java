// Stand-in of the host's bog files for this project: not the project's code.
package javax.baja.io;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import javax.baja.sys.BComplex;
import javax.baja.sys.BSimple;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;

/**
 * Reads the XML that BogEncoder writes, plain or zipped, into new instances. A child slot that
 * cannot be read (unknown class, bad text, no such frozen slot type) is skipped and counted.
 */
public class BogDecoder
{
  public BogDecoder(File file) throws IOException { this(new FileInputStream(file)); }

  public BogDecoder(InputStream in) { this.in = in; }

  public BValue decodeDocument() throws Exception
  {
    byte[] bytes;
    try (InputStream i = in) { bytes = i.readAllBytes(); }
    InputStream src = new ByteArrayInputStream(bytes);
    if (bytes.length > 1 && bytes[0] == 'P' && bytes[1] == 'K')
    {
      ZipInputStream zip = new ZipInputStream(src);
      zip.getNextEntry();
      src = zip;
    }
    Element bog = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(src).getDocumentElement();
    return decode((Element)bog.getElementsByTagName("p").item(0), null);
  }

  public int getWarningCount() { return warnings; }

  public void close() throws IOException { in.close(); }

  /**
   * The value of a <p>: an instance of its t, else def (the frozen slot's value), with its v or
   * its child slots read in.
   */
  private BValue decode(Element e, BValue def) throws Exception
  {
    BValue v = def;
    if (e.hasAttribute("t"))
    {
      Class cls = Class.forName(e.getAttribute("t"));
      v = BSimple.class.isAssignableFrom(cls) ? (BValue)cls.getField("DEFAULT").get(null) : (BValue)Sys.loadType(cls).getInstance();
    }
    if (v instanceof BSimple)
      return e.hasAttribute("v") ? (BValue)((BSimple)v).decodeFromString(e.getAttribute("v")) : v;
    BComplex c = (BComplex)v;
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (!(n instanceof Element) || !n.getNodeName().equals("p")) continue;
      try
      {
        String name = ((Element)n).getAttribute("n");
        Property p = c.getProperty(name);
        if (p == null) c.add(name, decode((Element)n, null));
        else c.set(p, decode((Element)n, c.get(p)), null);
      }
      catch (Exception ex)
      {
        ++warnings;
      }
    }
    return c;
  }

  private final InputStream in;
  private int warnings;
}

// Stand-in of the host's widget toolkit for this project: not the project's code.
package javax.baja.ui.px;

import java.io.InputStream;

import javax.baja.sys.BComplex;
import javax.baja.sys.BSimple;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.ui.BWidget;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads a px file: <bog> holds the root <p>; each <p> has n (slot name), t (class name, where
 * not the frozen slot's own) and v (a simple's text), and holds its child slots.
 */
public class PxDecoder
{
  public PxDecoder(Context cx, InputStream in) { this.in = in; }

  public BWidget decodeDocument()
    throws Exception
  {
    Element bog = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
    return (BWidget)decode((Element)bog.getElementsByTagName("p").item(0), null);
  }

  private BValue decode(Element e, BValue old)
    throws Exception
  {
    Class cls = e.hasAttribute("t") ? Class.forName(e.getAttribute("t")) : old.getClass();
    if (e.hasAttribute("v"))
      return (BValue)((BSimple)cls.getField("DEFAULT").get(null)).decodeFromString(e.getAttribute("v"));
    BComplex c = (BComplex)Sys.loadType(cls).getInstance();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (!(n instanceof Element)) continue;
      String name = ((Element)n).getAttribute("n");
      Property p = c.getProperty(name);
      if (p != null && p.isFrozen()) c.set(p, decode((Element)n, c.get(p)), null);
      else c.add(name, decode((Element)n, null));
    }
    return c;
  }

  private final InputStream in;
}

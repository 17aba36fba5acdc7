/*
 * Checks the example wire sheet view over a folder holding an example component "a" and a plain
 * component "b". Through a scripted shell, Command A and the Command B toggle appear in the menu,
 * the toolbar, the sheet's content and the popup menus. The CSV exporter writes a header, a blank
 * line and one line of name and type for each child. A folder is mounted before each test and
 * removed after it.
 */
package com.tridium.example.wiresheet;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;

import javax.baja.file.ExportOp;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.tridium.example.BExComponent;
import com.tridium.example.workbench.Shells;

public class BExWireSheetTest
{
  BComponent folder = new BComponent();

  @Before public void mount()
  {
    folder.add("a", new BExComponent());
    folder.add("b", new BComponent());
    Sys.getStation().add("sheet", folder);
  }

  @After public void unmount() { Sys.getStation().remove("sheet"); }

  @Test public void commandsJoinTheMenusToolBarPopupsAndContent() throws Exception
  {
    // Input "1" fires Command A and "2" turns Command B on. "4" and "4:0,0" open the popups for
    // the sheet and for row a, and "6" turns Command B off again.
    String s = Shells.run(folder.getNavOrd(), BExWireSheet.class, "1\n2\n4\n4:0,0\n6\n");
    assertTrue(s.contains("  Menu \"Wire Sheet\"\n  Menu \"ExWireSheet\"\n    ActionMenuItem \"Command A\"\n    ActionMenuItem \"Command B\"\n"
      + "ToolBar\n  Button \"back\"\n  Button \"forward\"\n  Button \"refresh\"\nToolBar\n  [1] Button \"Command A\"\n  [2] ToggleButton \"Command B\"\n"));
    assertTrue(s.contains("ExWireSheet\n  EdgePane\n    BorderPane\n      [4] Sheet\n        Name | Type\n        a | example:ExComponent\n"
      + "        b | sys:Component\n    BorderPane\n      GridPane\n        [5] Button \"Command A\"\n        [6] ToggleButton \"Command B\"\n"));
    assertTrue(s.endsWith("Buttons: close save\nMessage: Command A\nCommandB true\n"
      + "Menu \"Wire Sheet\"\n  Separator\n  ActionMenuItem \"Command A\"\n  ActionMenuItem \"Command B\"\n"
      + "Menu \"a\"\n  Separator\n  ActionMenuItem \"Command A\"\n  ActionMenuItem \"Command B\"\nCommandB false\n"));
  }

  @Test public void csvListsEachChildAfterTheHeaderAndBlankLine() throws Exception
  {
    assertEquals("Name,Type\n\na,example:ExComponent\nb,sys:Component\n", export(folder));
    // b has no children, so only the header and the blank line are exported.
    assertEquals("Name,Type\n\n", export((BComponent)folder.get("b")));
  }

  static String export(BComponent c) throws Exception
  {
    BExWireSheet sheet = new BExWireSheet();
    // The view is loaded straight from the component with a null context, with no shell around it.
    sheet.loadValue(c, null);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    new BExWireSheetToCsv().export(new ExportOp(sheet, out));
    // The exporter ends lines with the platform separator. Replacing it lets the expected text use
    // "\n" on every platform.
    return out.toString().replace(System.lineSeparator(), "\n");
  }
}

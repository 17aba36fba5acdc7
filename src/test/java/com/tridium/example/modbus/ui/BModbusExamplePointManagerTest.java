/*
 * Drives the example point manager through Shells.run with scripted console input and checks both
 * the transcript and the points it leaves behind. run mounts a fresh network and device as pmNet,
 * runs the manager over the device's points, and always unmounts afterwards. It returns the points
 * container, and the transcript comes back through shown[0].
 */
package com.tridium.example.modbus.ui;

import static org.junit.Assert.*;

import javax.baja.control.BNumericWritable;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;

import org.junit.Test;

import com.tridium.example.modbus.BModbusExampleDevice;
import com.tridium.example.modbus.BModbusExampleNetwork;
import com.tridium.example.modbus.points.BModbusExampleProxyExt;
import com.tridium.example.workbench.Shells;

public class BModbusExamplePointManagerTest
{
  static BComponent run(String input, String[] shown) throws Exception
  {
    BModbusExampleNetwork net = new BModbusExampleNetwork();
    BModbusExampleDevice dev = new BModbusExampleDevice();
    net.add("dev", dev);
    Sys.getStation().add("pmNet", net);
    // The station is cleaned up in finally, so a failing run does not leave pmNet behind for the
    // other test.
    try { shown[0] = Shells.run(dev.getPoints().getNavOrd(), BModbusExamplePointManager.class, input); }
    finally { Sys.getStation().remove("pmNet"); }
    return dev.getPoints();
  }

  @Test public void newAddsCountPointsAtConsecutiveAddresses() throws Exception
  {
    String[] s = new String[1];
    // The script presses button 2, New. It picks item 4, NumericWritable, in field 1, a count of 2
    // in field 2 and address 40 in field 3, then ok and show.
    BComponent points = run("2\n1=4\n2=2\n3=40\nok\nshow\n", s);
    assertTrue(s[0].contains("      Path | Name | Type | Out | enabled | dataAddress | pollFrequency | deviceFacets | facets "
      + "| conversion | readValue | writeValue | tuningPolicyName\n    [2] Button \"New\"\n"));
    assertTrue(s[0].contains("== New ==\nGridPane\n  Label \"Type\"\n  [1] ListDropDown \"BooleanPoint\"\n    List\n      1 BooleanPoint\n"
      + "      2 BooleanWritable\n      3 NumericPoint\n      4 NumericWritable\n  Label \"Count\"\n  [2] TextField \"1\"\n"
      + "  Label \"Register Address\"\n  [3] TextField \"0\"\nButtons: ok cancel\n"));
    BComponent[] kids = points.getChildComponents();
    assertEquals(2, kids.length);
    for (int i=0; i<2; ++i)
    {
      // The count of 2 makes points at addresses 40 and 41, each named with its own address
      // appended.
      assertEquals("Modbus$2dNumericWritable" + (40 + i), kids[i].getName());
      BModbusExampleProxyExt ext = (BModbusExampleProxyExt)((BNumericWritable)kids[i]).getProxyExt();
      assertEquals(40 + i, ext.getDataAddress());
    }
    // The 5000ms poll frequency is the proxy ext's default.
    assertTrue(s[0].contains("/pmNet/dev/points/Modbus$2dNumericWritable41 | Modbus$2dNumericWritable41 | NumericWritable | 0.0 {ok} | true | 41 | 5000ms"));
  }

  @Test public void anAddressOutOfRangeAsksAgainAndCancelAddsNothing() throws Exception
  {
    String[] s = new String[1];
    // Addresses -1 and 65536 each fail the 0 to 65535 check. Each failure reopens the dialog, and
    // cancel then closes it with nothing added.
    BComponent points = run("2\n3=-1\nok\n3=65536\nok\ncancel\n", s);
    String error = "Error: Invalid register address: it must be 0 to 65535\n== New ==\n";
    // Three dialogs appear: the first plus one after each error. The limit of -1 keeps trailing
    // empty parts so the count is exact.
    assertEquals(3, s[0].split("== New ==", -1).length - 1);
    // The error is found at two different positions, so it was shown once for each bad address.
    assertTrue(s[0].indexOf(error) > 0 && s[0].indexOf(error) < s[0].lastIndexOf(error));
    assertEquals(0, points.getChildComponents().length);
  }
}

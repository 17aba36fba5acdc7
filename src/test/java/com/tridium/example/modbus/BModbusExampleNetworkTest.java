/*
 * Runs the example Modbus network, device and proxy ext against a ModbusAsciiDevice started on a
 * local port before each test and closed after it. mount sets the network's port name, adds the
 * network to the station and adds dev under it; each test must call it before talking to the
 * device. Further tests use a bare socket that refuses the connection, and a hand-written server
 * that sends noise and an exception reply. JUnit builds a new instance per test, so net and dev
 * are fresh every time.
 */
package com.tridium.example.modbus;

import static org.junit.Assert.*;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.baja.control.BBooleanWritable;
import javax.baja.control.BControlPoint;
import javax.baja.control.BNumericWritable;
import javax.baja.status.BStatus;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.Sys;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.tridium.example.modbus.messages.ModbusResponse;
import com.tridium.example.modbus.messages.ReadHoldingRegisterMessage;
import com.tridium.example.modbus.points.BModbusExampleProxyExt;

import devices.ModbusAsciiDevice;

public class BModbusExampleNetworkTest
{
  ModbusAsciiDevice unit1;
  BModbusExampleNetwork net = new BModbusExampleNetwork();
  BModbusExampleDevice dev = new BModbusExampleDevice();

  @Before public void startDevice() throws IOException { unit1 = new ModbusAsciiDevice(0, 1).start(); }

  @After public void stop() throws IOException
  {
    // Some tests never mount, so the network is removed only when it has a parent.
    if (net.getParent() != null) Sys.getStation().remove("modbus");
    unit1.close();
  }

  void mount(int port)
  {
    net.setPortName("localhost:" + port);
    Sys.getStation().add("modbus", net);
    net.add("dev", dev);
  }

  @Test public void pingSetsTheDeviceStatus()
  {
    mount(unit1.getPort());
    dev.ping();
    assertEquals(BStatus.ok, dev.getStatus());
    // The device answers the default address but not address 2. The second ping gets no reply and
    // ends with status down and cause "timeout".
    dev.setAddress(2);
    dev.ping();
    assertEquals(BStatus.down, dev.getStatus());
    assertEquals("timeout", dev.getFaultCause());
  }

  /**
   * A refused connection is reported with the same "timeout" cause as a silent device.
   */
  @Test public void pingWithNoDeviceOnThePortTimesOut() throws IOException
  {
    // a bound port that does not listen: connecting is refused, and cannot reach the port itself
    try (Socket reserved = new Socket())
    {
      reserved.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
      mount(reserved.getLocalPort());
      dev.ping();
    }
    assertEquals(BStatus.down, dev.getStatus());
    assertEquals("timeout", dev.getFaultCause());
  }

  @Test public void devicesAndFoldersGoUnderTheNetworkOrAFolderOnly()
  {
    assertEquals(BModbusExampleDevice.TYPE, net.getDeviceType());
    assertEquals(BModbusExampleDeviceFolder.TYPE, net.getDeviceFolderType());
    mount(unit1.getPort());
    BModbusExampleDeviceFolder folder = new BModbusExampleDeviceFolder();
    net.add("folder", folder);
    folder.add("sub", new BModbusExampleDeviceFolder());
    folder.add("dev", new BModbusExampleDevice());
    // The station, a device and a points container each must refuse both a device and a folder.
    // fail throws AssertionError, which the catch does not swallow, so an accepted add fails the
    // test.
    for (BComponent parent : new BComponent[] { Sys.getStation(), dev, dev.getPoints() })
      for (BComponent child : new BComponent[] { new BModbusExampleDevice(), new BModbusExampleDeviceFolder() })
        try
        {
          parent.add("x", child);
          fail(child.getType() + " under " + parent.getType());
        }
        catch (IllegalArgumentException e) { }
  }

  /**
   * Generic so the caller gets back the exact writable type it passed. The point is added with a
   * null name, and the tests never look the name up.
   */
  static <T extends BControlPoint> T point(BModbusExampleDevice dev, T point, int address)
  {
    BModbusExampleProxyExt ext = new BModbusExampleProxyExt();
    ext.setDataAddress(address);
    point.setProxyExt(ext);
    dev.getPoints().add(null, point);
    return point;
  }

  @Test public void writablePointsWriteAndReadBackTheirRegisterOrCoil()
  {
    mount(unit1.getPort());
    BNumericWritable num = point(dev, new BNumericWritable(), 7);
    BBooleanWritable bool = point(dev, new BBooleanWritable(), 9);
    // Setting the writable writes register 7, and readSubscribed reads it back into the point's
    // value.
    num.set(BDouble.make(300));
    num.getProxyExt().readSubscribed(null);
    assertEquals("300.0 {ok}", num.toString());
    // 65534 is 0xFFFE. The register is read back as a signed 16-bit value, so it shows as -2.0.
    num.set(BDouble.make(65534));
    num.getProxyExt().readSubscribed(null);
    assertEquals("-2.0 {ok}", num.toString());
    bool.set(BBoolean.TRUE);
    bool.getProxyExt().readSubscribed(null);
    assertEquals("true {ok}", bool.toString());
    // The write value's status records whether the last write was acknowledged.
    assertEquals(BStatus.ok, bool.getProxyExt().getWriteValue().getStatus());
  }

  @Test public void addressesPastTheTablesFailWithIllegalDataAddress()
  {
    mount(unit1.getPort());
    BNumericWritable num = point(dev, new BNumericWritable(), 256);
    // The device refuses address 256 with exception code 2. readFail puts the point in fault, and
    // the fault cause is that code as text.
    num.getProxyExt().readSubscribed(null);
    assertEquals(BStatus.fault, num.getStatusValue().getStatus());
    assertEquals("2", num.getProxyExt().getFaultCause());
    BBooleanWritable bool = point(dev, new BBooleanWritable(), 256);
    // A refused write faults the write value rather than the point's read status.
    bool.set(BBoolean.TRUE);
    assertEquals(BStatus.fault, bool.getProxyExt().getWriteValue().getStatus());
    assertEquals("2", bool.getProxyExt().getFaultCause());
  }

  /** A line that sends noise and a reply to another function before the exception reply. */
  @Test public void theReceiverSkipsNoiseAndTagsAnExceptionReplyLikeItsRequest() throws Exception
  {
    try (ServerSocket line = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
    {
      // The server thread reads the request once, writes an empty line, noise, then a function 1
      // reply (bytes 01 01 01 01, LRC FC). It then writes the exception reply: bytes 01 83 02, LRC
      // 7A, where 0x83 is function 3 with the error bit set. A last read keeps the connection open
      // while the client parses.
      new Thread(() -> {
        try (Socket s = line.accept())
        {
          s.getInputStream().read(new byte[64]);
          s.getOutputStream().write("\r\nnoise:01010101FC\r\n:0183027A\r\n".getBytes());
          s.getInputStream().read();
        }
        catch (IOException e) { }
      }).start();
      mount(line.getLocalPort());
      ModbusResponse r = (ModbusResponse)net.sendSync(new ReadHoldingRegisterMessage(1, 0, 1));
      // Code 2 means the receiver skipped the noise and the function 1 frame. It matched the 0x83
      // reply to the function 3 request.
      assertEquals(2, r.getExceptionCode());
    }
  }
}

/*
 * Checks the Modbus ASCII requests and reply parsers without a network. frame(ModbusMessage)
 * renders a request exactly as it would be sent. frame(int...) builds a reply from raw bytes with
 * its LRC, and parse hands a reply string to the request's toResponse. Each check therefore pairs
 * one request with a crafted reply and reads the response's value or exception code.
 */
package com.tridium.example.modbus.messages;

import static org.junit.Assert.*;
import static com.tridium.example.modbus.messages.ModbusMessageConst.*;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class ModbusMessagesTest
{
  static String frame(ModbusMessage m)
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    m.write(out);
    return out.toString();
  }

  /** A reply frame of these bytes with their LRC. */
  static String frame(int... bytes)
  {
    ModbusOutputStream out = new ModbusOutputStream();
    for (int b : bytes) out.write(b);
    // The LRC is the two's complement of the byte sum. For 01 01 00 00 00 08 the sum is 0x0A, so
    // the LRC is F6.
    out.writeLRC();
    // The result starts with ':' and ends with CR LF, as the checks that strip the colon or
    // replace the last four characters rely on.
    return new String(out.toAsciiHexByteArray());
  }

  static ModbusResponse parse(ModbusMessage request, String reply)
  {
    byte[] b = reply.getBytes();
    return (ModbusResponse)request.toResponse(new ModbusReceivedMessage(b, b.length, null));
  }

  @Test public void requestsWriteTheFramesTheirCommentsGive()
  {
    assertEquals(":010100000008F6\r\n", frame(new ReadCoilMessage(1, 0, 8)));
    // Reads 3 registers from address 0x6B. 01+03+00+6B+00+03 = 0x74, so the LRC is 8E.
    assertEquals(":0103006B00038E\r\n", frame(new ReadHoldingRegisterMessage(1, 0x6B, 3)));
    assertEquals(":010500ACFF004F\r\n", frame(new WriteCoilMessage(1, 0xAC, true)));
    assertEquals(":010600010003F5\r\n", frame(new WriteHoldingRegisterMessage(1, 1, 3)));
  }

  @Test public void repliesGiveTheirValues()
  {
    ReadHoldingRegisterMessage reg = new ReadHoldingRegisterMessage(1, 0, 1);
    // The data bytes 01 2C make 0x012C, which is 300. The lower-case copy shows hex digits parse
    // in either case.
    ReadHoldingRegisterResponse r = (ReadHoldingRegisterResponse)parse(reg, ":010302012CCD\r\n");
    assertEquals(OK, r.getExceptionCode());
    assertEquals(300f, r.getFloatValue(), 0f);
    assertEquals(300f, ((ReadHoldingRegisterResponse)parse(reg, ":010302012ccd\r\n")).getFloatValue(), 0f);
    // FF FE reads as signed 16-bit -2, not 65534.
    assertEquals(-2f, ((ReadHoldingRegisterResponse)parse(reg, frame(1, 3, 2, 0xFF, 0xFE))).getFloatValue(), 0f);
    ReadCoilMessage coil = new ReadCoilMessage(1, 0, 1);
    assertTrue(((ReadCoilResponse)parse(coil, frame(1, 1, 1, 1))).getBooleanValue());
    // A data byte of 1 reads true and 2 reads false, so the value is not just a nonzero test of
    // the byte.
    assertFalse(((ReadCoilResponse)parse(coil, frame(1, 1, 1, 2))).getBooleanValue());
    assertEquals(OK, parse(new WriteCoilMessage(1, 5, true), frame(1, 5, 0, 5, 0xFF, 0)).getExceptionCode());
    assertEquals(OK, parse(new WriteHoldingRegisterMessage(1, 1, 3), ":010600010003F5\r\n").getExceptionCode());
  }

  @Test public void repliesOf128DataBytesOrMoreParse()
  {
    int[] reply = new int[3 + 128];
    // A byte count of 128 is 0x80, which would turn negative if read as a signed byte. 64
    // registers take 2 bytes each, giving 128, and 300 comes from data bytes 01 2C.
    reply[0] = 1; reply[1] = READ_HOLDING_REGISTER; reply[2] = 128; reply[3] = 1; reply[4] = 0x2C;
    assertEquals(300f, ((ReadHoldingRegisterResponse)parse(new ReadHoldingRegisterMessage(1, 0, 64), frame(reply))).getFloatValue(), 0f);
    reply[1] = READ_COIL_STATUS;
    // 1024 coils pack 8 to a byte, also 128 bytes. The first data byte of 1 gives true.
    assertTrue(((ReadCoilResponse)parse(new ReadCoilMessage(1, 0, 1024), frame(reply))).getBooleanValue());
  }

  @Test public void everyParserRejectsBadFramesAndPassesOnExceptionCodes()
  {
    ModbusMessage[] requests = { new ReadCoilMessage(1, 0, 1), new ReadHoldingRegisterMessage(1, 0, 1),
      new WriteCoilMessage(1, 0, true), new WriteHoldingRegisterMessage(1, 0, 1) };
    for (ModbusMessage m : requests)
    {
      // The same six-byte reply passes every parser when its function code matches the request.
      String ok = frame(1, m.functionCode, 2, 0, 1, 0), msg = m.getClass().getSimpleName();
      assertEquals(msg, OK, parse(m, ok).getExceptionCode());
      // Replacing the LRC digits with 00 must give LRC_ERROR, not INVALID_RESPONSE.
      assertEquals(msg, LRC_ERROR, parse(m, ok.replace(ok.substring(ok.length() - 4), "00\r\n")).getExceptionCode());
      // A frame with no leading ':', a frame too short to hold a reply, or a reply to another
      // function is INVALID_RESPONSE.
      assertEquals(msg, INVALID_RESPONSE, parse(m, ok.substring(1)).getExceptionCode());
      assertEquals(msg, INVALID_RESPONSE, parse(m, ":1\r\n").getExceptionCode());
      assertEquals(msg, INVALID_RESPONSE, parse(m, frame(1, m.functionCode + 1, 2, 0, 1, 0)).getExceptionCode());
      // A reply with the error bit set on the request's function passes its data byte on as the
      // exception code. Here that byte is 2, ILLEGAL_DATA_ADDRESS.
      assertEquals(msg, ILLEGAL_DATA_ADDRESS, parse(m, frame(1, m.functionCode | ERROR_FUNCTION, 2)).getExceptionCode());
    }
  }
}

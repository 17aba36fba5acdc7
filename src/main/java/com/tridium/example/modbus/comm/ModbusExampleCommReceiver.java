/*
 * Reads one Modbus ASCII frame per receive call, one byte at a time, through a state machine.
 * After a ':' it reads two hex digits of address and two of function code, then collects data
 * until '\n'. The whole frame, ':' and '\n' included, goes into rcvBuffer, and the address and
 * function code become the message tag. A single ModbusReceivedMessage is reused across calls,
 * with its bytes, length and tag replaced each time.
 */
package com.tridium.example.modbus.comm;

import com.tridium.basicdriver.comm.CommReceiver;
import com.tridium.basicdriver.message.ReceivedMessage;
import com.tridium.example.modbus.messages.ModbusMessage;
import com.tridium.example.modbus.messages.ModbusMessageConst;
import com.tridium.example.modbus.messages.ModbusReceivedMessage;

import javax.baja.io.ByteBuffer;

/**
 * Reads Modbus ASCII frames (':' to newline) from the input stream.
 *   
 */
public class ModbusExampleCommReceiver extends CommReceiver implements ModbusMessageConst
{
  private static final int WAIT_FOR_FRAME_START = 1;
  private static final int READ_ADDR_HI         = 2;
  private static final int READ_ADDR_LO         = 3;
  private static final int READ_FUNCTION_CODE_HI = 4;
  private static final int READ_FUNCTION_CODE_LO = 5;
  private static final int READ_DATA    = 6;
  
  private int state;
 
  private ByteBuffer rcvBuffer;
  
  private ModbusReceivedMessage msg;
  
  protected ReceivedMessage receive() throws Exception
  {
    state = WAIT_FOR_FRAME_START;
    boolean done = false;
    int tagAddr = 0;
    int tagFc   = 0;
    
    while (!done)
    {
      int b = getInputStream().read();
      // read returns -1 at end of stream; such bytes are skipped and the loop keeps reading.
      boolean validByte = (b != -1);
      b = b & 0x000000FF;
      if (validByte)
      {
        switch (state)
        {
          case WAIT_FOR_FRAME_START:
            // Bytes before the first ':' are dropped. Only this state looks for ':'; in the later
            // states a ':' is kept as data.
            if (b == ':')
            {
              // Clears the previous frame so the buffer holds only the current one.
              rcvBuffer.reset();
              rcvBuffer.write( (byte)b );
              state = READ_ADDR_HI;
            }
            break;
          case READ_ADDR_HI:
            tagAddr = getDigitValue(b);
            rcvBuffer.write( (byte)b );
            state = READ_ADDR_LO;
            break;
          case READ_ADDR_LO:
            // Example: the digits "0A" give 0 << 4 | 10, which is address 10.
            tagAddr = (tagAddr << 4) | getDigitValue(b);
            rcvBuffer.write( (byte)b );
            state = READ_FUNCTION_CODE_HI;
            break;
          case READ_FUNCTION_CODE_HI:
            tagFc = getDigitValue(b);
            rcvBuffer.write( (byte)b );
            state = READ_FUNCTION_CODE_LO;
            break;
          case READ_FUNCTION_CODE_LO:
            tagFc = (tagFc << 4) | getDigitValue(b);
            rcvBuffer.write( (byte)b );
            state = READ_DATA;
            break;
          case READ_DATA:
            rcvBuffer.write( (byte)b );
            // '\n' ends the frame
            if (b == '\n')
              done = true;
            break;
        }
      }
    }

    // Masking clears the top bit of the function code: 0x83 becomes 0x03, since Modbus sets that
    // bit in exception replies.
    ModbusMessage.TagObject tag =
      new ModbusMessage.TagObject(tagAddr, tagFc & 0x7F);

    // The first frame creates the message; later frames overwrite the same object, so callers get
    // the same instance each time.
    if (msg == null)
    {
      msg = new ModbusReceivedMessage(rcvBuffer.getBytes(),
                                      rcvBuffer.getLength(),
                                      tag);
    }
    else
    {
      msg.setBytes( rcvBuffer.getBytes() );
      msg.setLength( rcvBuffer.getLength() );
      msg.setTag(tag);
    }
    
    return msg;
  }
    
  private static final int getDigitValue(int b)
  {
    // Character.digit returns -1 for a non-hex byte, and the mask turns that into 15, so 'F' and
    // 'g' both give 15.
    return ( Character.digit((char)(b & 0x000000FF), 16) & 0x0F );
  }

  private final void initialize()
  {
    state = WAIT_FOR_FRAME_START;
    rcvBuffer = new ByteBuffer();
    msg = null;
  }
  
  public ModbusExampleCommReceiver()
  {
    super();
    initialize();
  }
}

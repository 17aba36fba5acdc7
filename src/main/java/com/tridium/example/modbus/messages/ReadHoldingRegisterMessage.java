package com.tridium.example.modbus.messages;

import com.tridium.basicdriver.message.Message;
import com.tridium.basicdriver.message.ReceivedMessage;

import java.io.OutputStream;

import javax.baja.util.ByteArrayUtil;

/**
 * Message used to request the current value of contiguous group of holding
 * registers. A 4xxxx range value in this case. The message is sent
 * in ASCII format with the data passed as hex digits and a terminator.
 */
public class ReadHoldingRegisterMessage
    extends ModbusMessage
{
    /**
     * Constructor for constructing and sending the actual Modbus message.
     *
     * @param deviceAddress Device Address of device receiving message.
     * @param registerAddress Number of first register to read (4xxxx subtracted).
     * @param count Number of contiguous registers to read.
     */
    public ReadHoldingRegisterMessage(int deviceAddress, int registerAddress,
        int count)
    {
        // The reply parser requires the reply's function code to equal this one.
        super(deviceAddress, READ_HOLDING_REGISTER);
        this.registerAddress = registerAddress;
        this.count = count;
    }
    /**
     * Method to write Modbus message to OutputStream.
     *
     * @param ostm OutputStream to write message to.
     */
    public void write(OutputStream ostm)
    {
        try
        {
            // Wire order is address, function, first register (high byte first), count, then the
            // LRC. For example, device 1, register 0x6B, count 3 gives bytes 01 03 00 6B 00 03, a
            // sum of 0x72 and an LRC of 8E, so the frame is ":0103006B00038E" followed by CR LF.
            ModbusOutputStream mos = new ModbusOutputStream();
            mos.write(deviceAddress);
            mos.write(functionCode);
            mos.writeInt(registerAddress);
            mos.writeInt(count);
            mos.writeLRC();
            ostm.write(mos.toAsciiHexByteArray());
        }
        catch(Exception e) { }
    }
    /**
     * Transforms this Modbus ACII hex message into a Modbus response from
     * the destination device.
     *
     * @param msg ReceivedMessage (from Port) to transform.
     */
    public Message toResponse(ReceivedMessage msg)
    {
        // The port must deliver a ModbusReceivedMessage. Any other type throws ClassCastException
        // here.
        ModbusReceivedMessage received = (ModbusReceivedMessage)msg;
        ReadHoldingRegisterResponse resp = new ReadHoldingRegisterResponse(this);
        resp.readResponse(received.getBytes(), received.getLength());
        return resp;
    }
    /** Display Modbus message as a String. Used mostly in debugging. */
    public String toDebugString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(super.toDebugString());
        sb.append("\n  Modbus Register Address = " + registerAddress);
        sb.append("\n  Modbus Count = " + count);
        try
        {
            // This rebuilds the same frame as write(), so the dump matches what would be sent.
            // Change both together.
            ModbusOutputStream mos = new ModbusOutputStream();
            mos.write(deviceAddress);
            mos.write(functionCode);
            mos.writeInt(registerAddress);
            mos.writeInt(count);
            mos.writeLRC();
            sb.append("\n  Raw Bytes = " +
                ByteArrayUtil.toHexString(mos.toAsciiHexByteArray()));
        }
        catch(Exception e) { }
        return sb.toString();
    }
    private int registerAddress;
    private int count;
}

package com.tridium.example.modbus.messages;

import com.tridium.basicdriver.message.Message;
import com.tridium.basicdriver.message.ReceivedMessage;

import java.io.OutputStream;

import javax.baja.util.ByteArrayUtil;

/**
 * Message used to request the status of multiple coils / relays /other digital
 * values (continuous) from the Modbus device. The message is sent in ASCII
 * format with the data passed as hex digits and a terminator.
 */
public class ReadCoilMessage
    extends ModbusMessage
{
    /**
     * Constructor for constructing and sending the actual Modbus message.
     *
     * @param deviceAddress Device Address of device receiving message.
     * @param coilAddress Number of first coil to read.
     * @param count Number of contiguous coils to read.
     */
    public ReadCoilMessage(int deviceAddress, int coilAddress, int count)
    {
        // The reply parser requires the reply's function code to equal this one.
        super(deviceAddress, READ_COIL_STATUS);
        this.coilAddress = coilAddress;
        this.count = count;
    }
    /**
     * Method to write the Modbus message to the OutputStream.
     *
     * @param ostm OutputStream to write message to.
     */
    public void write(OutputStream ostm)
    {
        try
        {
            // Wire order is address, function, start coil (high byte first), count, then the LRC
            // over those six bytes. For example, device 1, coil 0, count 8 gives bytes 01 01 00 00
            // 00 08, a sum of 10 and an LRC of F6, so the frame is ":010100000008F6" followed by
            // CR LF.
            ModbusOutputStream mos = new ModbusOutputStream();
            mos.write(deviceAddress);
            mos.write(functionCode);
            mos.writeInt(coilAddress);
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
        ReadCoilResponse resp = new ReadCoilResponse(this);
        resp.readResponse(received.getBytes(), received.getLength());
        return resp;
    }
    /** Display Modbus message as a String. Used mostly in debugging. */
    public String toDebugString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(super.toDebugString());
        sb.append("\n  Modbus Coil Address = " + coilAddress);
        sb.append("\n  Modbus Count = " + count);
        try
        {
            // This rebuilds the same frame as write(), so the dump shows exactly what would be
            // sent. Keep the two in step when changing field order.
            ModbusOutputStream mos = new ModbusOutputStream();
            mos.write(deviceAddress);
            mos.write(functionCode);
            mos.writeInt(coilAddress);
            mos.writeInt(count);
            mos.writeLRC();
            sb.append("\n  Raw Bytes = " +
                ByteArrayUtil.toHexString(mos.toAsciiHexByteArray()));
        }
        catch(Exception e) { }
        return sb.toString();
    }
    private int coilAddress;
    private int count;
}

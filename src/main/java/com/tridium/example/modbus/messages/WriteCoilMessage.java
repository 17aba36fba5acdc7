package com.tridium.example.modbus.messages;

import com.tridium.basicdriver.message.Message;
import com.tridium.basicdriver.message.ReceivedMessage;

import java.io.OutputStream;

import javax.baja.util.ByteArrayUtil;

/**
 * Modbus message type used to force one bit or coil to a new value
 * (either true or false), enabled or disabled, etc..
 */
public class WriteCoilMessage
    extends ModbusMessage
{
    /**
     * Constructor for writing single coils. The value is a boolean and
     * enables the coil on true and disables the coil on false.
     *
     * @param deviceAddress Device Address of device receiving message.
     * @param coilAddress Address of Coil being commanded.
     * @param boolValue Boolean value of new variable.
     */
    public WriteCoilMessage(int deviceAddress, int coilAddress, boolean boolValue)
    {
        // The reply parser requires the reply's function code to equal this one.
        super(deviceAddress, FORCE_SINGLE_COIL);
        init();
        this.coilAddress = coilAddress;
        // 65280 is 0xFF00, the Modbus value that turns a coil on. It is sent as FF 00, and 0 turns
        // the coil off.
        if(boolValue)
            value = 65280;
        else
            value = 0;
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
            // Wire order is address, function, coil address, value, then the LRC. For example,
            // device 1, coil 0xAC, on gives bytes 01 05 00 AC FF 00. The sum 433 masks to 0xB1, so
            // the LRC is 4F and the frame is ":010500ACFF004F" followed by CR LF.
            ModbusOutputStream mos = new ModbusOutputStream();
            mos.write(deviceAddress);
            mos.write(functionCode);
            mos.writeInt(coilAddress);
            mos.writeInt(value);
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
        WriteCoilResponse resp = new WriteCoilResponse(this);
        resp.readResponse(received.getBytes(), received.getLength());
        return resp;
    }
    /** Display Modbus message as a String. Used mostly in debugging. */
    public String toDebugString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(super.toDebugString());
        sb.append("\n  Modbus Coil Address = " + coilAddress);
        sb.append("\n  Modbus Value = " + value);
        try
        {
            // This mirrors write() field for field, so the dump shows the frame that would be
            // sent. Keep both in step.
            ModbusOutputStream mos = new ModbusOutputStream();
            mos.write(deviceAddress);
            mos.write(functionCode);
            mos.writeInt(coilAddress);
            mos.writeInt(value);
            mos.writeLRC();
            sb.append("\n  Raw Bytes = " + ByteArrayUtil.toHexString(mos.toAsciiHexByteArray()));
        }
        catch(Exception e) { }
        return sb.toString();
    }

    private final void init()
    {
        value = 0;
    }
    private int coilAddress;
    private int value;
}

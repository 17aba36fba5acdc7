package com.tridium.example.modbus.messages;

import com.tridium.basicdriver.message.Message;
import com.tridium.basicdriver.message.ReceivedMessage;

import java.io.OutputStream;

import javax.baja.util.ByteArrayUtil;

/**
 * Message which commands a Modbus device to write a single holding
 * register to a new value.
 */
public class WriteHoldingRegisterMessage
    extends ModbusMessage
{
    /**
     * Constructor for constructing write holding register message. Sets the
     * Device Address, the register address, and the value to write.
     *
     * @param deviceAddress Device Address of device receiving message.
     * @param registerAddress Address of the register (4xxxx subtracted).
     * @param value Value to write into register.
     */
    public WriteHoldingRegisterMessage(int deviceAddress, int registerAddress,
        int value)
    {
        // The reply parser requires the reply's function code to equal this one.
        super(deviceAddress, PRESET_SINGLE_REGISTER);
        this.registerAddress = registerAddress;
        // writeInt sends only the low 16 bits. For example, -1 goes out as FF FF, and 70000
        // (0x11170) as 11 70.
        this.value = value;
    }
    /** Method to write the Modbus message to the OutputStream.
     * First a ModbusOutputStream is instantiated to buffer all the data
     * written. The data written to it is the device address, function code,
     * the register address, the register value, and the LRC.
     * The buffer is written to the given OutputStream in ASCII hex format.
     *
     * @param ostm OutputStream to write message to.
     */
    public void write(OutputStream ostm)
    {
        try
        {
            // Wire order is address, function, register, value, then the LRC over those six bytes.
            // For example, device 1, register 1, value 3 gives bytes 01 06 00 01 00 03, a sum of
            // 11 and an LRC of F5, so the frame is ":010600010003F5" followed by CR LF.
            ModbusOutputStream mos = new ModbusOutputStream();
            mos.write(deviceAddress);
            mos.write(functionCode);
            mos.writeInt(registerAddress);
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
        WriteHoldingRegisterResponse resp = new WriteHoldingRegisterResponse(this);
        resp.readResponse(received.getBytes(), received.getLength());
        return resp;
    }
    /** Display Modbus message as a String. Used mostly in debugging. */
    public String toDebugString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(super.toDebugString());
        sb.append("\n  Modbus Register Address = " + registerAddress);
        sb.append("\n  Modbus Value = " + value);
        try
        {
            // Same field order as write(), so the dump shows the frame that would be sent. Change
            // both together.
            ModbusOutputStream mos = new ModbusOutputStream();
            mos.write(deviceAddress);
            mos.write(functionCode);
            mos.writeInt(registerAddress);
            mos.writeInt(value);
            mos.writeLRC();
            sb.append("\n  Raw Bytes = " +
                ByteArrayUtil.toHexString(mos.toAsciiHexByteArray()));
        }
        catch(Exception e) { }
        return sb.toString();
    }
    private int registerAddress;
    private int value;
}

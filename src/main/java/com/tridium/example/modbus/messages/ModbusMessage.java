package com.tridium.example.modbus.messages;

import com.tridium.basicdriver.message.Message;

import javax.baja.util.TextUtil;

/**
 * Base of every outgoing request. The tag is built from the same address and function code, so two
 * messages to one device with one function carry equal tags, whatever their register, coil or
 * count.
 */
public abstract class ModbusMessage
    extends Message
    implements ModbusMessageConst
{

    /**
		 * Default constructor for Modbus Message objects
		 */

    public ModbusMessage()
    {
    }

    /**
     * Main constructor.
     *
     * @param deviceAddress Device Address of device to receive message.
     * @param functionCode Function Code (Read Coil Status, Read Input Status,
     * etc)
     */
    public ModbusMessage(int deviceAddress, int functionCode)
    {
        // Only the low 8 bits of each value reach the frame, since the message writers pass them
        // to the single-byte write.
        this.deviceAddress = deviceAddress;
        this.functionCode = functionCode;
        setTag(new TagObject(deviceAddress, functionCode));
    }
    /**
     * Class used as Tag for Modbus Message.
     */
    public static class TagObject
    {
        /**
         * Default Constructor for TagObject.
         *
         * @param address Address of device receiving Message.
         * @param functionCode Function Code of Message.
         */
        public TagObject(int address, int functionCode)
        {
            init();
            this.address = address;
            this.functionCode = functionCode;
        }

        /** Test for equality of one TagObject to another. */
        public boolean equals(Object o)
        {
            return address == ((TagObject)o).address && functionCode == ((TagObject)o).functionCode;
        }
        /** Generate hash code from information in TagObject. */
        public int hashCode()
        {
            // Distinct for each pair while functionCode stays within 0 to 255. For example,
            // address 17 and function 3 give 17*256+3 = 4355.
            return address * 256 + functionCode;
        }
        /** Return String representation of TagObject. */
        public String toString()
        {
            return "address = " + address + "; functionCode = " + functionCode;
        }
        private final void init()
        {
            address = 0;
            functionCode = 0;
        }
        private int address;
        private int functionCode;
    }
    /**
     * Utility method to calculate the LRC (Longitudinal Reduncancy Check)
     * of a buffer. The algorithm is to figure the two's complement of the
     * modulo 256 sum of all the bytes in the buffer.
     *
     * @param buffer Byte array on which to calculate LRC.
     */
    public static int calcLRC(byte buffer[])
    {
        int sum = 0;
        for(int i = 0; i < buffer.length; i++)
            sum += buffer[i] & 0xff;

        // Worked example: a sum of 0x13C keeps 0x3C, then 255-0x3C+1 = 0xC4. A sum of 0 gives 256,
        // which the final mask turns into 0, so an empty buffer returns 0.
        sum &= 0xff;
        int lrc = 255 - sum;
        lrc++;
        lrc &= 0xff;
        return lrc;
    }
    /**
     * Display Modbus message as a String. Used mostly in debugging.
     *
     * @return message as a String, including
     * Tag, Device Address, and Function Code.
     */
    public String toDebugString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("ModbusMessage = " + TextUtil.getClassName(getClass()));
        sb.append("\n  Tag = " + getTag());
        sb.append("\n  Modbus Device Address = " + deviceAddress);
        sb.append("\n  Modbus Function Code = " + functionCode);
        return sb.toString();
    }

    protected int deviceAddress;
    /**
     * The response classes read this field directly and compare the reply's function code against
     * it.
     */
    protected int functionCode;
}

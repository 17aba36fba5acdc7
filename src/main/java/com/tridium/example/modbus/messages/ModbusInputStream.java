package com.tridium.example.modbus.messages;

import java.io.ByteArrayInputStream;

/**
 * Extension of ByteArrayInputStream for reading bytes of a Modbus ASCII
 * message. The data is read as ASCII Hex, and this InputStream decodes it.
 */
public class ModbusInputStream
    extends ByteArrayInputStream
{
    /** Main constructor. */
    public ModbusInputStream(byte buf[])
    {
        super(buf);
    }
    /**
     * Reads two ASCII hex digits (either case), high digit first, and
     * returns their value. For example, "2C" and "2c" give 44.
     *
     * @return int Value of the two digits, 0 to 255.
     */
    public int readHexByte()
    {
        int hi = Character.digit((char)read(), 16);
        int lo = Character.digit((char)read(), 16);
        return ((hi << 4) | lo) & 0xff;
    }
    /**
     * Converts an ASCII Hex Modbus message into its bytes. The leading ':'
     * is skipped and each following pair of hex digits gives one byte, so
     * ":010302012C" gives 01 03 02 01 2C, the bytes the LRC covers.
     *
     * @param ascii Message from its ':' up to its LRC digits.
     * @return byte[] Message bytes.
     */
    public static byte[] convertAscii2Rtu(byte ascii[])
    {
        ModbusInputStream in = new ModbusInputStream(ascii);
        in.skip(1);
        byte rtu[] = new byte[(ascii.length - 1) / 2];
        for(int i = 0; i < rtu.length; i++)
            rtu[i] = (byte)in.readHexByte();
        return rtu;
    }
}

package com.tridium.example.modbus.messages;

import java.io.ByteArrayOutputStream;

/**
 * Extension of ByteArrayOutputStream for writing bytes specifically designed
 * for use in Modbus protocol generation. All data must be written in ASCII
 * Hex, and this OutputStream encapsulates this.
 */
public class ModbusOutputStream
    extends ByteArrayOutputStream
{
    /**
		 * Default contructor for ModbusOutputStream objects
		 */
    public ModbusOutputStream()
    {
    }
    /** Main constructor. */
    public ModbusOutputStream(int initialSize)
    {
        super(initialSize);
    }
    /**
     * Write a byte to the ModbusOutputStream.
     *
     * @param b Byte to write to the output stream.
     */
    public void write(byte b)
    {
        // Callers that pass an int reach ByteArrayOutputStream.write(int) instead, which stores
        // only the low 8 bits.
        super.write(b);
    }
    /**
     * Converts the contents of the output stream buffer into an
     * ASCII Hex Modbus message and returns the new byte value in a byte array.
     *
     * @return byte[] Complete message in ASCII Hex format.
     */
    public byte[] toAsciiHexByteArray()
    {
        StringBuffer sb = new StringBuffer();
        // Write a start delimiter (colon, ASCII 58) to the buffer.
        sb.append(':');
        // Each byte becomes exactly two hex digits. Values 0 to 15 get a leading zero, so 0x0A
        // gives "0A". Negative bytes are masked so they give two digits, for example "FF", rather
        // than eight.
        for(int pos = 0; pos < count; pos++)
            if(buf[pos] >= 0 && buf[pos] < 16)
                sb.append("0" + Integer.toHexString(buf[pos] & 0xff));
            else
            	sb.append(Integer.toHexString(buf[pos] & 0xff));
        // Write a carriage return / line feed terminator to end hex string.
        sb.append('\r');
        sb.append('\n');

        // The frame uses upper-case hex digits, so 0xc4 is sent as "C4".
        String buffer = sb.toString().toUpperCase();
        byte buffBytes[] = new byte[sb.length()];
        // This copies the low 8 bits of each char. Every char here is ASCII, so the array holds
        // the frame byte for byte.
        buffer.getBytes(0, sb.length(), buffBytes, 0);
        return buffBytes;
    }
    /**
     * Writes an Integer to the output stream as a 16 bit value
     * (e.g. coil / register address), high byte first. The int is passed
     * as a 32 bit int but only the low 16 bits are written.
     *
     * @param i Int whose low 16 bits will be written to the output stream.
     */
    public void writeInt(int i)
    {
        // The high byte is written first, and bits above 16 are dropped. For example, 0x1234
        // writes 12 then 34, and 0x12345 writes 23 then 45.
        write((i >> 8) & 0xff);
        write(i & 0xff);
    }
    /**
     * Writes the LRC (Longitudnal Reduncy Check) to the output stream. The LRC
     * is a two's compliment of the modulo 256 sum of all bytes in the message.
     * This checksum must then be added to the output stream so the
     * recipient can guarantee data integrity.
     */
    public void writeLRC()
    {
        // The LRC covers everything written so far, so call this only after the last field. The
        // checksum is then hex-encoded along with the rest.
        int lrc = ModbusMessage.calcLRC(toByteArray());
        write((byte)lrc);
    }
}

package com.tridium.example.modbus.messages;

/**
 * Modbus Response (integer value) from Modbus device.
 */
public class ReadHoldingRegisterResponse
    extends ModbusResponse
{
    /**
     * Default constructor for ReadHoldingRegisterResponse objects, given the
     * original ReadHoldingRegisterMessage.
     *
     * @param request Original ReadHoldingRegisterMessage which launched this
     * request.
     */
    public ReadHoldingRegisterResponse(ReadHoldingRegisterMessage request)
    {
        this.request = request;
    }
    /**
     * Generate the response to a ReadHoldingRegisterMessage, given the raw
     * data returned and the length of that data.
     *
     * @param buffer Data returned from enddevice.
     * @param len Length of data.
     */
    public void readResponse(byte buffer[], int len)
    {
        // ModbusInputStream wraps around given byte array
        // so that data can be stripped from it easily.
        ModbusInputStream ahbis = new ModbusInputStream(buffer);
        // check for start of frame since invalid responses without
        // a start of frame can occure...
        int bt = ahbis.read();
        // The frame must open with ':'. This read also moves the stream past the delimiter.
        if(bt != ':')
        {
            exceptionCode = INVALID_RESPONSE;
            return;
        }
        // The two LRC digits sit at len-4 and len-3, just ahead of the terminator. A frame of four
        // bytes or fewer cannot hold them.
        if(len <= 4)
        {
            exceptionCode = INVALID_RESPONSE;
            return;
        }
        // verify LRC
        // copy Modbus Response data to a new array without LRC field
        byte abBuffer[] = new byte[len - 4];
        System.arraycopy(buffer, 0, abBuffer, 0, len - 4);
        // calculate LRC out of Modbus response without LRC
        int calcLRC = ModbusMessage.calcLRC(ModbusInputStream.convertAscii2Rtu(abBuffer));
        // get LRC from Modbus response
        ModbusInputStream lrcbis = new ModbusInputStream(
            new byte[] { buffer[len - 4], buffer[len - 3] });
        int lrc = lrcbis.readHexByte();
        // The parser exits before any field is read, so deviceAddress and functionCode remain 0.
        if(calcLRC != lrc)
        {
            exceptionCode = LRC_ERROR;
            return;
        }
        // The stream is already past ':', so these are the first two hex pairs.
        deviceAddress = (byte)(ahbis.readHexByte() & 0xff);
        functionCode = (byte)(ahbis.readHexByte() & 0xff);

        // If error function, get exception code and return.
        if((functionCode & ERROR_FUNCTION) != 0)
        {
            // Bit 7 is tested on a signed byte, so 0x83 (held as -125) is still caught.
            exceptionCode = ahbis.readHexByte();
            return;
        }
        // A frame for another function is treated as invalid even though its LRC passed.
        if(request.functionCode != functionCode)
        {
            exceptionCode = INVALID_RESPONSE;
            return;
        }
        // data is allocated only after this point, so it stays null for every error outcome.
        exceptionCode = OK;
        // read number of data bytes
        int noOfDataBytes = ahbis.readHexByte() & 0xff;
        // read data...
        data = new byte[noOfDataBytes];
        // Each register takes two data bytes, high byte first, so the byte count is twice the
        // register count.
        for(int i = 0; i < noOfDataBytes; i++)
            data[i] = (byte)(ahbis.readHexByte() & 0xff);

    }
    /**
     * Convert the first two data bytes from the device into a float. If the
     * 16 bit value is 8000 hex or greater it is a negative number and is
     * sign extended before being returned.
     */
    public float getFloatValue()
    {
        // Only the first register is used, with data[0] as the high byte. For example, 01 2C gives
        // 300, and FF FE gives 65534, which sign-extends to -2. This needs at least two data bytes
        // from a successful parse.
        int result = (data[1] & 0xff) | ((data[0] & 0xff) << 8);
        if(result >= 32768)
            result |= 0xFFFF0000;
        return result;
    }

    private ReadHoldingRegisterMessage request;
    private byte data[];
}

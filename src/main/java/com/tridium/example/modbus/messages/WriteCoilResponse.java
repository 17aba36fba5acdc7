package com.tridium.example.modbus.messages;

/**
 * Response from Modbus device to a write coil single operation. This is a
 * simple object - it just validates the response.
 * The data is not interpreted.
 */
public class WriteCoilResponse
    extends ModbusResponse
{
    /**
     * Default constructor for WriteCoilResponse objects, given the original
     * WriteCoilMessage.
     *
     * @param request Original WriteCoilMessage which launched this request.
     */
    public WriteCoilResponse(WriteCoilMessage request)
    {
        this.request = request;
    }
    /**
     * Generate the response to a WriteCoilMessage, given the raw data returned
     * and the length of that data.
     *
     * @param buffer Data returned from enddevice.
     * @param len Length of data.
     */
    public void readResponse(byte buffer[], int len)
    {
        // ModbusInputStream wraps around given byte array
        // so that data can be stripped from it easily.
        ModbusInputStream ahbis = new ModbusInputStream(buffer);
        // check for start of frame since invalid responses without a start
        // of frame can occure...
        int bt = ahbis.read();
        // The frame must begin with ':'. This read also moves the stream past it.
        if(bt != ':')
        {
            exceptionCode = INVALID_RESPONSE;
            return;
        }
        // The LRC digits are read from len-4 and len-3, so shorter frames are turned away before
        // indexing.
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
        // The parser exits before the header is read, leaving deviceAddress and functionCode at 0.
        if(calcLRC != lrc)
        {
            exceptionCode = LRC_ERROR;
            return;
        }
        // These are the first two hex pairs after the ':' already consumed.
        deviceAddress = (byte)(ahbis.readHexByte() & 0xff);
        functionCode = (byte)(ahbis.readHexByte() & 0xff);

        // If error function, get exception code and return.
        if((functionCode & ERROR_FUNCTION) != 0)
        {
            // Bit 7 marks a device exception even though functionCode is held as a signed byte.
            exceptionCode = ahbis.readHexByte();
            return;
        }
        // check for matching function code
        if(request.functionCode != functionCode)
        {
            exceptionCode = INVALID_RESPONSE;
            return;
        }
        // OK means the frame, LRC and function code checks all passed. The echoed coil address and
        // value are left unread.
        exceptionCode = OK;
    }

    private WriteCoilMessage request;
}

package com.tridium.example.modbus.messages;

/**
 * Response class index Digital (status) input from Modbus device.
 */
public class ReadCoilResponse
    extends ModbusResponse
{
    /**
     * Default constructor for ReadCoilResponse objects, given the original
     * ReadCoilMessage.
     *
     * @param request Original ReadCoilMessage which launched this request.
     */
    public ReadCoilResponse(ReadCoilMessage request)
    {
        this.request = request;
    }
    /**
     * Generate the response to a ReadCoilMessage, given the raw data returned
     * and the length of that data.
     *
     * @param buffer Data returned from enddevice.
     * @param len Length of data.
     */
    public void readResponse(byte buffer[], int len)
    {
        // ModbusInputStream wraps around given byte array so that data
        // can be stripped from it easily.
        ModbusInputStream ahbis = new ModbusInputStream(buffer);
        // check for start of frame since invalid responses without
        // a start of frame can occure...
        int bt = ahbis.read();
        // The first byte has to be the ':' start delimiter. After this read the stream sits on the
        // first hex digit.
        if(bt != ':')
        {
            exceptionCode = INVALID_RESPONSE;
            return;
        }
        // The last four bytes are taken as two LRC hex digits followed by a two-byte terminator. A
        // frame this short has no room for them.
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
        int calcLRC = ModbusMessage.calcLRC(
            ModbusInputStream.convertAscii2Rtu(abBuffer));
        // get LRC from Modbus response
        ModbusInputStream lrcbis = new ModbusInputStream(
            new byte[] { buffer[len - 4], buffer[len - 3] });
        int lrc = lrcbis.readHexByte();
        // On a mismatch the parser stops before reading any field, so deviceAddress and
        // functionCode stay 0.
        if(calcLRC != lrc)
        {
            exceptionCode = LRC_ERROR;
            return;
        }
        // Address and then function code follow directly after the ':' consumed above.
        deviceAddress = (byte)(ahbis.readHexByte() & 0xff);
        functionCode = (byte)(ahbis.readHexByte() & 0xff);

        // If error function, get exception code and return.
        if((functionCode & ERROR_FUNCTION) != 0)
        {
            // functionCode is a signed byte, but the mask still tests bit 7. For example, 0x81 is
            // held as -127 and still matches.
            exceptionCode = ahbis.readHexByte();
            return;
        }
        // check for matching function code
        if(request.functionCode != functionCode)
        {
            // Rejects a valid frame that answers a different function.
            exceptionCode = INVALID_RESPONSE;
            return;
        }
        // OK is set before the data is read, and data is filled only past this point.
        exceptionCode = OK;
        // read number of data bytes
        int noOfDataBytes = ahbis.readHexByte() & 0xff;
        // read data...
        data = new byte[noOfDataBytes];
        // In a coil reply each data byte packs up to eight coil states, with the first requested
        // coil in bit 0.
        for(int i = 0; i < noOfDataBytes; i++)
            data[i] = (byte)(ahbis.readHexByte() & 0xff);

    }
    /** Return the first data byte, interpreted as a boolean (true/false). */
    public boolean getBooleanValue()
    {
        // This uses only bit 0 of the first byte, the first requested coil. data stays null unless
        // readResponse reached OK.
        return (data[0] & 1) == 1;
    }

    private ReadCoilMessage request; // Initiating message
    private byte[] data; // Data buffer from modbus device
}

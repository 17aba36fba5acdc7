package com.tridium.example.modbus.messages;

/**
 * Recieved response from Modbus device to a write holding register single
 * operation. This is a simple object - it just validates the response.
 * The data is not interpreted.
 */
public class WriteHoldingRegisterResponse
    extends ModbusResponse
{
    /**
     * Default constructor for WriteHoldingRegisterResponse objects, given
     * the original WriteHoldingRegisterMessage.
     *
     * @param request Original WriteHoldingRegisterMessage which launched
     * this request.
     */
    public WriteHoldingRegisterResponse(WriteHoldingRegisterMessage request)
    {
        this.request = request;
    }
    /**
     * Generate the response to a WriteHoldingRegisterMessage, given the
     * raw data returned and the length of that data.
     *
     * @param buffer Data returned from enddevice.
     * @param len Length of data.
     */
    public void readResponse(byte buffer[], int len)
    {
        // ModbusInputStream wraps around given byte array
        // so that data can be stripped from it easily.
        ModbusInputStream ahbis = new ModbusInputStream(buffer);
        // check for start of frame since invalid responses without a start of
        // frame can occure...
        int bt = ahbis.read();
        // The ':' start delimiter must come first. After this read the stream points at the
        // address digits.
        if(bt != ':')
        {
            exceptionCode = INVALID_RESPONSE;
            return;
        }
        // The last four bytes are taken as the LRC digit pair plus the terminator, so there must
        // be more than four.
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
        // On a mismatch the parser stops before the header is parsed, so deviceAddress and
        // functionCode stay 0.
        if(calcLRC != lrc)
        {
            exceptionCode = LRC_ERROR;
            return;
        }
        // Address and function code follow immediately after the delimiter.
        deviceAddress = (byte)(ahbis.readHexByte() & 0xff);
        functionCode = (byte)(ahbis.readHexByte() & 0xff);

        // If error function, get exception code and return.
        if((functionCode & ERROR_FUNCTION) != 0)
        {
            // The high bit signals a device exception, and the next hex pair is its code.
            exceptionCode = ahbis.readHexByte();
            return;
        }
        // check for matching function code
        if(request.functionCode != functionCode)
        {
            exceptionCode = INVALID_RESPONSE;
            return;
        }
        // Only the frame, LRC and function code are checked. The echoed register address and value
        // are left unread.
        exceptionCode = OK;
    }

    private WriteHoldingRegisterMessage request;
}

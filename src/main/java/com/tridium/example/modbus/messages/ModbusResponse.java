/*
 * Base for parsed Modbus replies. It holds the device address and function code taken from a
 * reply, plus an exception code where OK (0) means success and any other code means failure;
 * isError and the string methods only read these fields.
 */
package com.tridium.example.modbus.messages;

import com.tridium.basicdriver.message.ReceivedMessage;

import javax.baja.util.TextUtil;

public abstract class ModbusResponse
    extends ReceivedMessage
    implements ModbusMessageConst
{

    public ModbusResponse()
    {
    }

    public boolean isError()
    {
        // A new response starts with exceptionCode 0, which equals OK, so it reports no error
        // until a code is set.
        return exceptionCode != OK;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("\ndeviceAddress = " + deviceAddress);
        sb.append("\nfunctionCode  = " + functionCode);
        sb.append("\nexceptionCode = " + exceptionCode);
        return sb.toString();
    }
    public void setExceptionCode(int i)
    {
        exceptionCode = i;
    }

    public int getExceptionCode()
    {
        return exceptionCode;
    }

    public String toDebugString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("ModbusResponse = " + TextUtil.getClassName(getClass()));
        sb.append("\n  Tag = " + getTag());
        sb.append("\n  Modbus Device Address = " + deviceAddress);
        sb.append("\n  Modbus Function Code = " + functionCode);
        sb.append("\n  Modbus Exception Code = " + exceptionCode);
        return sb.toString();
    }

    /**
     * Stored as signed bytes, so a function code with the error bit set, such as 0x83, prints as
     * -125.
     */
    protected byte deviceAddress;
    protected byte functionCode;
    protected int exceptionCode;
}

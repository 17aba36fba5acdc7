package com.tridium.example.modbus.messages;

import com.tridium.basicdriver.message.ReceivedMessage;

import javax.baja.util.ByteArrayUtil;

/**
 * ReceivedMessage for Modbus protocol. Contains the byte array received from
 * the port and the relevant length of data from it.
 */
public class ModbusReceivedMessage
    extends ReceivedMessage
{
    /** Constructor that takes the incoming data and a tag. */
    public ModbusReceivedMessage(byte[] data, int len, Object tag)
    {
        // The array is kept as given. Only its first len bytes count as received data, and the
        // array may be longer.
        this.data = data;
        this.len = len;
        setTag(tag);
    }
    /** Method to return the received data. */
    public byte[] getBytes()
    {
        return data;
    }
    /** Method to set the received data. */
    public void setBytes(byte[] data)
    {
        this.data = data;
    }
    /** Method to get the received data length. Data is set/get in Octets. */
    public int getLength()
    {
        return len;
    }
    /** Method to set the received data length. */
    public void setLength(int len)
    {
        this.len = len;
    }

    /** Function to display data and extracted information in String format. */
    public String toDebugString()
    {
        // The dump stops at len, so unused space past the received bytes is not shown.
        return ByteArrayUtil.toHexString(data, 0, len);
    }

    private byte[] data;    // byte array received from the port
    private int len;        // received data length in bytes
 }

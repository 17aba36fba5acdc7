package com.tridium.example.modbus.messages;

/**
 * Constants used in message construction and response parsing for Modbus
 * protocol.
 */

public interface ModbusMessageConst
{
    static final int READ_COIL_STATUS = 1;
    static final int READ_INPUT_STATUS = 2;
    static final int READ_HOLDING_REGISTER = 3;
    static final int READ_INPUT_REGISTER = 4;
    static final int FORCE_SINGLE_COIL = 5;
    static final int PRESET_SINGLE_REGISTER = 6;
    static final int FORCE_MULTIPLE_COILS = 15;
    static final int PRESET_MULTIPLE_REGISTER = 16;

    /**
     * A device sets this bit in the reply's function code to report an exception. The byte after
     * it is then the exception code.
     */
    static final int ERROR_FUNCTION = 128;
    
    /**
     * Exception codes reported by the device. 0 means no exception.
     */
    static final int OK = 0;
    static final int ILLEGAL_FUNCTION = 1;
    static final int ILLEGAL_DATA_ADDRESS = 2;
    static final int ILLEGAL_DATA_VALUE = 3;
    static final int SLAVE_DEVICE_FAILURE = 4;
    static final int ACKNOWLEDGE = 5;
    static final int SLAVE_DEVICE_BUSY = 6;
    static final int NEGATIVE_ACKNOWLEDGE = 7;
    static final int MEMORY_PARITY_ERROR = 8;
    static final int DEVICE_TIME_OUT = 9;

    /**
     * Negative values are set locally by the response parsers and stay apart from the device codes
     * above.
     */
    static final int OK_NOT_ACTIVE = -2; // I/O OK, but the point is not active. (Supervisor function)
    static final int UNKNOWN = -3; // unknown error (no response, response does not match)
    static final int INVALID_RESPONSE = -4; // response format invalid
    static final int LRC_ERROR = -5; // Longitudinal Reduncency Check mismatch
}

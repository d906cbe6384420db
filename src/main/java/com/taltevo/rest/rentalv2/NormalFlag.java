/*
 * Byte codes for a yes-or-no flag sent to the server: 0 for NONEED, 1 for NEED.
 */
package com.taltevo.rest.rentalv2;

public enum NormalFlag {
    NONEED((byte) 0), NEED((byte) 1);

    private byte code;

    NormalFlag(byte code) {
        this.code = code;
    }

    public byte getCode() {
        return code;
    }
}

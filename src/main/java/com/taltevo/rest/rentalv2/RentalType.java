/*
 * Byte codes sent for each rental period; WEEK, declared last, is 4, after MONTH's 3.
 */
package com.taltevo.rest.rentalv2;

public enum RentalType {
    HOUR((byte) 0), HALFDAY((byte) 1), DAY((byte) 2), MONTH((byte) 3), WEEK((byte) 4);

    private byte code;

    RentalType(byte code) {
        this.code = code;
    }

    public byte getCode() {
        return code;
    }
}

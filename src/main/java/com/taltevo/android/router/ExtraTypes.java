/*
 * Describes how Router types and names one route's query parameters: names listed in the int,
 * long, byte or boolean arrays are parsed to that type, others stay strings, and transfer maps a
 * URL name to the Bundle key it is stored under.
 */
package com.taltevo.android.router;

import java.util.Arrays;
import java.util.Map;

/**
 * The parameters of a route that are not strings, and the keys it renames.
 */
public class ExtraTypes {

    private Map<String, String> transfer;
    /**
     * Empty by default, so a route that sets none of the lists keeps every parameter a string.
     */
    private String[] intExtra = new String[0];
    private String[] longExtra = new String[0];
    private String[] byteExtra = new String[0];
    private String[] booleanExtra = new String[0];

    public void setTransfer(Map<String, String> transfer) {
        this.transfer = transfer;
    }

    public void setIntExtra(String[] intExtra) {
        this.intExtra = intExtra;
    }

    public void setLongExtra(String[] longExtra) {
        this.longExtra = longExtra;
    }

    public void setByteExtra(String[] byteExtra) {
        this.byteExtra = byteExtra;
    }

    public void setBooleanExtra(String[] booleanExtra) {
        this.booleanExtra = booleanExtra;
    }

    String transfer(String key) {
        // Returns the key unchanged when no map is set or it has no entry: with {id=entityId}, id
        // becomes entityId and name stays name.
        return transfer != null && transfer.containsKey(key) ? transfer.get(key) : key;
    }

    boolean isInt(String key) {
        // A linear scan of the array on each call.
        return Arrays.asList(intExtra).contains(key);
    }

    boolean isLong(String key) {
        return Arrays.asList(longExtra).contains(key);
    }

    boolean isByte(String key) {
        return Arrays.asList(byteExtra).contains(key);
    }

    boolean isBoolean(String key) {
        return Arrays.asList(booleanExtra).contains(key);
    }
}

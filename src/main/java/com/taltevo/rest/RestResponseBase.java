package com.taltevo.rest;

/**
 * The envelope of every server answer; subclasses add the payload as "response".
 */
public class RestResponseBase {

    private Integer errorCode;
    private String errorDescription;

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}

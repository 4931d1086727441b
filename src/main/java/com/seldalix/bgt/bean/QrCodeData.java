/*
 * Mutable holder of a QR code check answer, with a getter and setter per field. success defaults
 * to false, and message and result default to null until the parser sets them.
 */
package com.seldalix.bgt.bean;

/**
 * Response of the QR code check, parsed with fastjson from the whole response body. On success
 * result holds the URL to open.
 */
public class QrCodeData {

    private boolean success;
    private String message;
    private String result;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}

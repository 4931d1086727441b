/*
 * Read-only holder of the code and message that every API response carries; both have getters
 * only.
 */
package com.seldalix.bgt.http;

/**
 * Envelope of an EasyHttp API response. RequestHandler accepts it when code is 0, sends the user
 * to login on 1001 and otherwise fails with message.
 */
public class HttpData {

    /** 返回码 */
    private int code;
    /** 提示语 */
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * Common response envelope holding a success flag, message text and numeric code.
 */
package com.seldalix.appbase_libray.bean.requestresult;

import java.io.Serializable;

public class BaseResult implements Serializable {
    public boolean success;
    public String message;
    public int code;

}

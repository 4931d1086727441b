/*
 * Holds a message's title, notes and send time as strings, plus a second set of the same three in
 * es-prefixed fields.
 */
package com.seldalix.appbase_libray.bean.requestresult;

import com.seldalix.appbase_libray.bean.requestparm.BaseQuery;

import java.io.Serializable;

public class Message extends BaseQuery implements Serializable {
    public String title;
    public String notes;
    public String sendTime;
    public String esTitle;
    public String esContent;
    public String esSendTime;

}

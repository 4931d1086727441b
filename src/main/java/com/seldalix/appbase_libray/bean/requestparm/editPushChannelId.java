/*
 * Request parameters carrying pushid, type and userid, all strings.
 */
package com.seldalix.appbase_libray.bean.requestparm;

public class editPushChannelId extends BaseQuery {
    public String pushid;
    public String type;
    public String userid;
}

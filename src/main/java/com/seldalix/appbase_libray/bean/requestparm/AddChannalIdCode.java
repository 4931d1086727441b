/*
 * Request parameters pairing a channel id with a device type.
 */
package com.seldalix.appbase_libray.bean.requestparm;

public class AddChannalIdCode extends BaseQuery  {
    public String channelId;
    public String deviceType;
}

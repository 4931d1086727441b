/*
 * The host is read from Constant.host on each call, so a changed value applies to later requests.
 */
package com.seldalix.bgt.http;

import com.hjq.http.config.IRequestServer;
import com.seldalix.appbase_libray.common.Constant;

/**
 * EasyHttp server configuration: relative API paths resolve against the API host.
 */
public class ReleaseServer implements IRequestServer {

    @Override
    public String getHost() {
        return Constant.host;
    }
}

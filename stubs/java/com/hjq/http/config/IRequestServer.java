// Stand-in for EasyHttp's com.hjq.http.config.IRequestServer.
package com.hjq.http.config;

public interface IRequestServer {

    /** Base address of the server, e.g. "https://host/". */
    String getHost();
}

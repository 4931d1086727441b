// Stand-in for EasyHttp's com.hjq.http.model.HttpMethod.
package com.hjq.http.model;

public enum HttpMethod {
    /**
     * Only GET exists here; EasyHttp's HttpMethod also has POST, PUT, DELETE and other verbs.
     */
    GET
}

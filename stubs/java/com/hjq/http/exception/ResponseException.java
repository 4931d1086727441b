// Stand-in for EasyHttp's com.hjq.http.exception.ResponseException: an unsuccessful HTTP response.
package com.hjq.http.exception;

import okhttp3.Response;

public class ResponseException extends HttpException {

    /**
     * The response is dropped here; EasyHttp's ResponseException keeps it for getResponse().
     */
    public ResponseException(String message, Response response) {
        super(message);
    }
}

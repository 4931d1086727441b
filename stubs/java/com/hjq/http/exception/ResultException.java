// Stand-in for EasyHttp's com.hjq.http.exception.ResultException: the server answered with a failure result.
package com.hjq.http.exception;

public class ResultException extends HttpException {

    /**
     * The data is dropped here; EasyHttp's ResultException keeps it for getData().
     */
    public ResultException(String message, Object data) {
        super(message);
    }
}

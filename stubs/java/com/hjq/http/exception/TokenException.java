// Stand-in for EasyHttp's com.hjq.http.exception.TokenException (login expired).
package com.hjq.http.exception;

public class TokenException extends HttpException {

    public TokenException(String message) {
        super(message);
    }
}

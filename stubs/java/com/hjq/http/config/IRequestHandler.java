// Stand-in for EasyHttp's com.hjq.http.config.IRequestHandler.
package com.hjq.http.config;

import android.content.Context;

import java.lang.reflect.Type;

import okhttp3.Response;

public interface IRequestHandler {

    /** Turns a response into an object of the wanted type, or throws. */
    Object requestSucceed(Context context, Response response, Type type) throws Exception;

    /** Maps a failure to the exception handed to the caller. */
    Exception requestFail(Context context, Exception e);
}

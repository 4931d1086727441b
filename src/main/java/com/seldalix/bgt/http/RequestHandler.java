/*
 * Turns raw OkHttp responses and exceptions into the results and exception types that the
 * com.hjq.http request pipeline expects. requestSucceed first checks the HTTP status, then returns
 * the body in the form named by type: the raw Response, a decoded Bitmap, a String, an org.json
 * object or array, or a Gson-parsed object. If the parsed object is an HttpData envelope, its
 * result code is checked as well. requestFail sorts failures into the library's HttpException
 * subtypes and, for an expired token, opens the login screen.
 */
package com.seldalix.bgt.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.seldalix.appbase_libray.utils.ActivityStackManager;
import com.seldalix.bgt.R;
import com.seldalix.bgt.ui.user.LoginActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hjq.http.EasyLog;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.exception.CancelException;
import com.hjq.http.exception.DataException;
import com.hjq.http.exception.HttpException;
import com.hjq.http.exception.NetworkException;
import com.hjq.http.exception.ResponseException;
import com.hjq.http.exception.ResultException;
import com.hjq.http.exception.ServerException;
import com.hjq.http.exception.TokenException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Api 请求结果处理
 */
public final class RequestHandler implements IRequestHandler {

    /**
     * One Gson instance is shared by all parses; Gson's fromJson is safe to call from several
     * threads.
     */
    private final static Gson GSON = new Gson();

    @Override
    public Object requestSucceed(Context context, Response response, Type type) throws Exception {
        // 判断结果是否成功
        if (!response.isSuccessful()) {
            // Any non-2xx status fails here, before the body is read.
            throw new ResponseException(context.getString(R.string.http_server_error), response);
        }
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }

        // 需要原始响应时直接返回
        if (Response.class.equals(type)) {
            return response;
        }

        // 如果是 Bitmap 类型就返回一个位图对象
        if (Bitmap.class.equals(type)) {
            // decodeStream returns null for data it cannot decode, and that null is returned as
            // the result.
            return BitmapFactory.decodeStream(body.byteStream());
        }

        // 获取 Json 字符串
        String text;
        try {
            // string() consumes the body, so it can be read only once; every branch below works
            // from text.
            text = body.string();
        } catch (IOException e) {
            throw new DataException(context.getString(R.string.http_data_explain_error), e);
        }
        EasyLog.json(text);

        // 如果是返回 String 类型，代表不需要解析，直接返回就可以了
        if (String.class.equals(type)) {
            return text;
        } else if (JSONObject.class.equals(type)) {
            try {
                return new JSONObject(text);
            } catch (JSONException e) {
                throw new DataException(context.getString(R.string.http_data_explain_error), e);
            }
        } else if (JSONArray.class.equals(type)) {
            try {
                return new JSONArray(text);
            } catch (JSONException e) {
                throw new DataException(context.getString(R.string.http_data_explain_error), e);
            }
        }

        // 解析 json
        Object data;
        try {
            // Gson syntax errors become DataException, and a body of empty text parses to null.
            data = GSON.fromJson(text, type);
        } catch (JsonSyntaxException e) {
            throw new DataException(context.getString(R.string.http_data_explain_error), e);
        }

        // 自动脱壳（剥离最外层的 HttpData 壳）
        if (data instanceof HttpData) {
            HttpData results = ((HttpData) data);
            // 判断是否接口请求成功
            if (results.getCode() == 0) {
                return data;
            } else if (results.getCode() == 1001){
                throw new TokenException(context.getString(R.string.http_account_error));
            } else {
                throw new ResultException(results.getMessage(), results);
            }
        }
        return data;
    }

    @Override
    public Exception requestFail(Context context, Exception e) {
        // HttpException subtypes, including those thrown by requestSucceed, pass through
        // unchanged.
        if (e instanceof HttpException) {
            // HttpException 直接返回，不需要转换
            if (e instanceof TokenException) {
                // token 过期了，跳转到登录界面
                Intent intent = new Intent(context, LoginActivity.class);
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                if(!(context instanceof Activity)){
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                ActivityStackManager.getInstance().finishAllActivities(LoginActivity.class);
            }
        } else if (e instanceof SocketTimeoutException) {
            // 请求超时，原样返回
        } else if (e instanceof UnknownHostException) {
            // 判断有没有网
            ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
            // A connected network with an unknown host is treated as a server problem. No active
            // network means a NetworkException.
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                // 有网，但是连接不到服务器（服务器错误）
                e = new ServerException(context.getString(R.string.http_server_error), e);
            } else {
                // 没有网
                e = new NetworkException(context.getString(R.string.http_network_error), e);
            }
        } else if (e instanceof IOException) {
            // 连接已关闭
            e = new CancelException("", e);
        } else {
            // Remaining exceptions are wrapped in HttpException with their message. A
            // SocketTimeoutException is the only non-HttpException this method returns.
            e = new HttpException(e.getMessage(), e);
        }
        // Every outcome is logged once here before it goes back to the library.
        EasyLog.print(e);
        return e;
    }
}

// Stand-in for EasyHttp's com.hjq.http.EasyLog: logs through android.util.Log.
package com.hjq.http;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EasyLog {

    private static final String TAG = "EasyHttp";

    /** Logs JSON text indented; other text is logged as it is. */
    public static void json(String json) {
        String text = json.trim();
        try {
            if (text.startsWith("{")) {
                text = new JSONObject(text).toString(4);
            } else if (text.startsWith("[")) {
                text = new JSONArray(text).toString(4);
            }
        } catch (JSONException e) {
            // not JSON after all: log the raw text
        }
        Log.d(TAG, text);
    }

    public static void print(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}

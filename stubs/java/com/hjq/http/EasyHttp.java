// Stand-in for EasyHttp's com.hjq.http.EasyHttp entry point (downloads only).
package com.hjq.http;

import android.app.Activity;

import com.hjq.http.request.DownloadRequest;

public final class EasyHttp {

    public static DownloadRequest download(Activity activity) {
        return new DownloadRequest(activity);
    }
}

// Stand-in for EasyHttp's com.hjq.http.request.DownloadRequest: downloads a URL into a file on
// EasyConfig's OkHttpClient, in the background, reporting to the listener on the main thread.
package com.hjq.http.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.exception.ResponseException;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.DownloadInfo;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadRequest {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Used only as the context passed to requestFail; EasyHttp also binds a request to its
     * lifecycle owner and cancels it on destroy, which this stub never does.
     */
    private final Activity mActivity;
    /**
     * Starts as null, unlike EasyHttp, where a download defaults to GET; start() reads
     * mMethod.name() either way.
     */
    private HttpMethod mMethod;
    private File mFile;
    private String mUrl;
    private OnDownloadListener mListener;

    // Progress of the current attempt; touched by the worker thread only.
    private long mTotal = -1;
    private long mDone;

    public DownloadRequest(Activity activity) {
        mActivity = activity;
    }

    public DownloadRequest method(HttpMethod method) {
        mMethod = method;
        return this;
    }

    public DownloadRequest file(File file) {
        mFile = file;
        return this;
    }

    public DownloadRequest url(String url) {
        mUrl = url;
        return this;
    }

    public DownloadRequest listener(OnDownloadListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Callbacks: onStart, onProgress (each time the percentage changes), then onComplete or
     * onError, then onEnd. An IOException is retried up to EasyConfig's retry count; a non-2xx
     * status fails at once with a ResponseException. A failure goes through EasyConfig's
     * handler (requestFail) before it reaches onError.
     */
    public void start() {
        EasyConfig config = EasyConfig.getInstance();
        final OkHttpClient client = config.getClient();
        final int retryCount = config.getRetryCount();
        final IRequestHandler handler = config.getHandler();

        final Call firstCall = client.newCall(new Request.Builder().url(mUrl).method(mMethod.name(), null).build());

        post(new Runnable() {
            @Override
            public void run() {
                mListener.onStart(firstCall);
            }
        });
        client.dispatcher().executorService().execute(new Runnable() {
            @Override
            public void run() {
                Call call = firstCall;
                for (int attempt = 0; ; attempt++) {
                    try {
                        final DownloadInfo info = download(call);
                        final Call endCall = call;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                mListener.onComplete(info);
                                mListener.onEnd(endCall);
                            }
                        });
                        return;
                    } catch (Exception e) {
                        if (e instanceof IOException && attempt < retryCount && !call.isCanceled()) {
                            call = call.clone();
                            continue;
                        }
                        final DownloadInfo info = new DownloadInfo(mFile, mTotal, mDone);
                        final Call endCall = call;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                mListener.onError(info, handler.requestFail(mActivity, e));
                                mListener.onEnd(endCall);
                            }
                        });
                        return;
                    }
                }
            }
        });
    }

    private DownloadInfo download(Call call) throws IOException, ResponseException {
        mTotal = -1;
        mDone = 0;
        Response response = call.execute();
        try {
            if (!response.isSuccessful()) {
                throw new ResponseException("HTTP " + response.code() + " " + response.message(), response);
            }
            ResponseBody body = response.body();
            mTotal = body.contentLength();
            File dir = mFile.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(mFile);
            try {
                byte[] buffer = new byte[8192];
                int lastProgress = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    mDone += n;
                    final DownloadInfo info = new DownloadInfo(mFile, mTotal, mDone);
                    if (info.getDownloadProgress() != lastProgress) {
                        lastProgress = info.getDownloadProgress();
                        post(new Runnable() {
                            @Override
                            public void run() {
                                mListener.onProgress(info);
                            }
                        });
                    }
                }
                out.flush();
            } finally {
                out.close();
            }
            return new DownloadInfo(mFile, mTotal < 0 ? mDone : mTotal, mDone);
        } finally {
            response.close();
        }
    }

    private static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}

// Stand-in for RxHttp's generated rxhttp.RxHttpFormParam: builds and sends one form POST.
package rxhttp;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.param.Method;
import rxhttp.wrapper.param.Param;

public final class RxHttpFormParam {

    private static final String TAG = "RxHttp";

    private final String mUrl;
    private final List<String[]> mFields = new ArrayList<>();
    private String mFileKey;
    private File mFile;
    private long mConnectTimeout;
    private long mReadTimeout;
    private long mWriteTimeout;
    private Scheduler mProgressScheduler;
    private Consumer<Progress> mProgressConsumer;

    RxHttpFormParam(String url) {
        mUrl = url;
    }

    public RxHttpFormParam add(String key, Object value) {
        mFields.add(new String[]{key, String.valueOf(value)});
        return this;
    }

    public RxHttpFormParam addFile(String key, File file) {
        mFileKey = key;
        mFile = file;
        return this;
    }

    /** Milliseconds; overrides the client's setting for this request. */
    public RxHttpFormParam connectTimeout(long millis) {
        mConnectTimeout = millis;
        return this;
    }

    public RxHttpFormParam readTimeout(long millis) {
        mReadTimeout = millis;
        return this;
    }

    public RxHttpFormParam writeTimeout(long millis) {
        mWriteTimeout = millis;
        return this;
    }

    /** Upload progress goes to consumer on scheduler, once per percentage step. */
    public RxHttpFormParam upload(Scheduler scheduler, Consumer<Progress> consumer) {
        mProgressScheduler = scheduler;
        mProgressConsumer = consumer;
        return this;
    }

    /**
     * Sends the request when subscribed (on Schedulers.io()) and emits the response body.
     * A non-2xx status is an IOException. Disposing cancels the call.
     */
    public Observable<String> asString() {
        return Observable.<String>create(emitter -> {
            Call call;
            try {
                Param param = RxHttp.assemble(new Param(mUrl, Method.POST));
                call = client().newCall(param.buildRequest(body()));
            } catch (Throwable t) {
                emitter.tryOnError(t);
                return;
            }
            emitter.setCancellable(call::cancel);
            if (RxHttp.isDebug()) {
                Log.d(TAG, call.request().method() + " " + call.request().url());
            }
            try (Response response = call.execute()) {
                String text = response.body().string();
                if (RxHttp.isDebug()) {
                    Log.d(TAG, response.code() + " " + call.request().url() + "\n" + text);
                }
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + response.message());
                }
                emitter.onNext(text);
                emitter.onComplete();
            } catch (IOException e) {
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }

    private OkHttpClient client() {
        // A timeout never given stays 0, which OkHttp reads as no timeout; RxHttp keeps the
        // client's value for timeouts not set.
        return RxHttp.getClient().newBuilder()
                .connectTimeout(mConnectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(mReadTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(mWriteTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    private RequestBody body() {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String[] field : mFields) {
            multipart.addFormDataPart(field[0], field[1]);
        }
        // A form without addFile fails here on mFile, while RxHttp sends a form that has only
        // fields.
        String type = URLConnection.guessContentTypeFromName(mFile.getName());
        MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
        multipart.addFormDataPart(mFileKey, mFile.getName(), RequestBody.create(mediaType, mFile));
        return new ProgressBody(multipart.build());
    }

    /** Counts the bytes written and reports each new percentage. */
    private final class ProgressBody extends RequestBody {

        private final RequestBody mDelegate;

        ProgressBody(RequestBody delegate) {
            mDelegate = delegate;
        }

        @Override
        public MediaType contentType() {
            return mDelegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mDelegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                private long mWritten;
                private int mLastProgress = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    mWritten += byteCount;
                    final Progress progress = new Progress(total <= 0 ? 0 : (int) (mWritten * 100 / total));
                    if (progress.getProgress() != mLastProgress) {
                        mLastProgress = progress.getProgress();
                        // Without a call to upload() the scheduler is null and writing fails;
                        // RxHttp simply reports no progress then.
                        mProgressScheduler.scheduleDirect(() -> {
                            try {
                                mProgressConsumer.accept(progress);
                            } catch (Throwable t) {
                                RxJavaPlugins.onError(t);
                            }
                        });
                    }
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            mDelegate.writeTo(buffered);
            buffered.flush();
        }
    }
}

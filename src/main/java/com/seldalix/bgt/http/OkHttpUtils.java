/*
 * Wraps one OkHttpClient per instance and uses it to send form, JSON, multipart, GET, PUT and
 * DELETE requests and to download files. Every request method stores its HttpCallBack in a field,
 * builds an OkHttp Request and passes it to startRequest. startRequest copies that callback and
 * enqueues the call on OkHttp's worker threads. Replies come back as Messages that carry the
 * callback and the response text, and the Handler turns them into onResponse with a fastjson
 * JSONObject or into onFailure. Download methods skip the Handler and call their callbacks
 * directly from the worker thread, and requests tagged with the context can be cancelled together
 * through cancelTag.
 */
package com.seldalix.bgt.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.seldalix.appbase_libray.bean.requestparm.BaseQuery;
import com.seldalix.appbase_libray.common.Constant;
import com.seldalix.appbase_libray.utils.LogUtils;
import com.seldalix.bgt.application.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * okhttp3.0 请求
 *
 */

public class OkHttpUtils<T> {
    /**
     * Built once in the constructor with equal connect and read timeouts and the SSL factory from
     * HttpsUtils. All requests and downloads of this instance share its dispatcher, which is why
     * cancelTag can see all of them.
     */
    private OkHttpClient okHttpClient;
    /**
     * Overwritten by every request method just before startRequest, so it only ever holds the
     * latest callback. startRequest must read it immediately and keep its own copy for the
     * asynchronous reply.
     */
    private HttpCallBack httpCallBack;
    private Context context;
    /**
     * Default timeout in milliseconds: 30*1000 = 30000 ms, so 30 seconds. The one-argument
     * constructor uses it for both connect and read.
     */
    private  long timeOut = 30*1000;

    /**
     * Message.what codes that tell the handler which branch to run. They are only compared inside
     * this class.
     */
    private static final int RESULT_SUCCESS = 2000;
    private static final int RESULT_ERROR = 1000;


    private static final String ERROR_MESSAGE = "您的网络不给力";


    //主要用来处理请求失败，成功的回调函数。最终调用的是自定义的 httpcallback的回调方法
    @SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj: the request's own callback and the text
            HttpCallBack callBack = (HttpCallBack) ((Object[]) msg.obj)[0];
            switch (msg.what) {
                case RESULT_ERROR:
                    //具体error回调需要再处理
                    callBack.onFailure(ERROR_MESSAGE);
                    Log.d("rx error result----->",(String) ((Object[]) msg.obj)[1]);
                    break;
                case RESULT_SUCCESS:
                    String result = (String) ((Object[]) msg.obj)[1];
                    LogUtils.e("rx:"+result);
                    // A null or empty body counts as a failure, and the caller receives that empty
                    // value itself as the error text rather than ERROR_MESSAGE.
                    if (TextUtils.isEmpty(result)) {
                        callBack.onFailure(result);
                    } else {
                        try {
                        	// A body that fastjson cannot parse as an object, such as plain text
                        	// or an HTML page, goes to onFailure with ERROR_MESSAGE. The HTTP
                        	// status is never checked, so an error status with a JSON body still
                        	// reaches onResponse.
                        	JSONObject jsonobject = JSONObject.parseObject(result);
                            callBack.onResponse(jsonobject);
                        } catch (JSONException e) {
                            callBack.onFailure(ERROR_MESSAGE);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * context is kept for two uses: reading the certificate asset and tagging most requests. It
     * must be non-null, because getInputStream uses it in HTTPS mode.
     */
    public OkHttpUtils(Context context) {
        this.context = context;
        // getInputStream supplies the certificate stream only in HTTPS mode; otherwise null is
        // passed on.
        HttpsUtils.SSLParams sslParams =HttpsUtils.getSslSocketFactory(getInputStream(),null,null);
        okHttpClient = new OkHttpClient.Builder().connectTimeout(timeOut, TimeUnit.MILLISECONDS)
                .readTimeout(timeOut, TimeUnit.MILLISECONDS)
                .sslSocketFactory(sslParams.sSLSocketFactory,sslParams.trustManager)
                .build();
    }

    /**
     * The timeOut parameter shadows the field. The client uses the given milliseconds, while the
     * field itself stays at 30000.
     */
    public OkHttpUtils(Context context,long timeOut) {
        this.context = context;
        HttpsUtils.SSLParams sslParams =HttpsUtils.getSslSocketFactory(getInputStream(),null,null);
        okHttpClient = new OkHttpClient.Builder().connectTimeout(timeOut, TimeUnit.MILLISECONDS)
                .readTimeout(timeOut, TimeUnit.MILLISECONDS)
                .sslSocketFactory(sslParams.sSLSocketFactory,sslParams.trustManager)
                .build();
    }


    //获取信任证书流
    private InputStream[] getInputStream(){
        // Returns null when Constant.isHttps is false or the server.cer asset cannot be opened. An
        // open failure is only printed, not thrown.
        if(!Constant.isHttps)return null;
         InputStream inputStream =null;
      	try {
 			inputStream = context.getAssets().open("server.cer");
 		} catch (IOException e) {
 			e.printStackTrace();
 			return null;
 		}
         // A one-element array. The stream is opened here but is not closed by this method.
         return new InputStream[]{inputStream};
    }

    /**
     *  表单请求,参数 List<Param>,map 参数是顺序敏感参数,上传的参数在后台实体类型要有传入的key元素
     */
    public void post(List<Param> params, String url, HttpCallBack httpCallBack) {
        //请求地址参数不进行urlEncode,待后续在看如何改进
        Log.d("result url----->>",url);
        // Parameters are added in list order, and duplicate keys go out as repeated fields. No
        // token header or tag is set, so cancelTag cannot reach this request.
        this.httpCallBack = httpCallBack;
        FormBody.Builder builder = new FormBody.Builder();
        for (Param param : params) {
            builder.add(param.getKey(), param.getValue());
            Log.d("param.getKey()----->>",param.getKey());
            Log.d("param.getValue()----->>",param.getValue());
        }
        RequestBody body = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        startRequest(request);
    }
    public void delete(String url, Map<String, Object> params, HttpCallBack httpCallBack) {
		//请求地址参数不进行urlEncode,待后续在看如何改进
        this.httpCallBack = httpCallBack;
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // A null map value throws NullPointerException here. toString turns numbers and
                // other objects into their text form.
                builder.add(entry.getKey(), entry.getValue().toString());
            }
        }
        // When no token is stored, the header is sent with an empty value, so it is always
        // present.
        String tocken = "";
        if(!TextUtils.isEmpty(MyApplication.getInstance().getTocken())){
            tocken= MyApplication.getInstance().getTocken();
        }
        RequestBody body = builder.build();
        // Tagging with context lets cancelTag(context) stop this call when the screen closes.
        Request request = new Request.Builder()
                .url(url)
                .delete(body)
                .addHeader("X-Access-Token",tocken)
                .tag(context)
                .build();

        startRequest(request);

    }

    /**
     * json请求
     */
    public void postJson(BaseQuery param, String url, HttpCallBack httpCallBack) {
        // The query object is serialized with fastjson and sent as a raw JSON body, not as form
        // fields.
        String json = JSON.toJSONString(param);
        this.httpCallBack = httpCallBack;
        String tocken = "";
        if(!TextUtils.isEmpty(MyApplication.getInstance().getTocken())){
            tocken= MyApplication.getInstance().getTocken();
        }
        Log.e("result url----->>",url);
        Log.e("result param---->>",json);
        // FormBody.create is the inherited RequestBody.create, so the body is just the JSON text
        // with the given media type.
        RequestBody body =FormBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
				.addHeader("X-Access-Token",tocken)
				.tag(context)
                .build();

        startRequest(request);
    }
    /**
     * json请求
     */
    public void postList(List<Object> param, String url, HttpCallBack httpCallBack) {

        Log.e("url----->>",url);
        Log.e("param---->>", JSON.toJSONString(param));

        // The list is serialized as a JSON array.
        String json = JSON.toJSONString(param);
		this.httpCallBack = httpCallBack;

        String tocken = "";
        if(!TextUtils.isEmpty(MyApplication.getInstance().getTocken())){
            tocken= MyApplication.getInstance().getTocken();
        }
        RequestBody body =FormBody.create(MediaType.parse("application/json; charset=utf-8"), json);
		Request request = new Request.Builder()
                .url(url)
                .post(body)
				.addHeader("X-Access-Token",tocken)
				.tag(context)
                .build();

        startRequest(request);
    }
    /**
     * 上拉下拉json请求
     */
    public void postPull(BaseQuery param, String url, HttpCallBack httpCallBack) {

        Log.e("url----->>",url);
        Log.e("param---->>", JSON.toJSONString(param));

		this.httpCallBack = httpCallBack;

        String tocken = "";
        if(!TextUtils.isEmpty(MyApplication.getInstance().getTocken())){
            tocken= MyApplication.getInstance().getTocken();
        }
        // Sends the same kind of JSON body as postJson but with HTTP PUT instead of POST.
        RequestBody body =FormBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(param));
		Request request = new Request.Builder()
                .url(url)
                .put(body)
				.addHeader("X-Access-Token",tocken)
				.tag(context)
                .build();

        startRequest(request);
    }

    /**
     * 单图片接口提交
     */
    public void postImage(String key,String uploadFilePath, String url, HttpCallBack httpCallBack) {
        Log.e("url----->>",url);
        this.httpCallBack = httpCallBack;
        File file = new File(uploadFilePath);
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
        // The whole file is sent as image/png whatever its real extension.
        RequestBody body = RequestBody.create(MEDIA_TYPE_PNG, file);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(key, file.getName(), body)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .tag(context)
                .build();
        startRequest(request);

    }
    public void postGet(String url,Map<String,String> map, HttpCallBack httpCallBack) {
        // map must be non-null. An empty map leaves url untouched; otherwise getUrl appends an
        // encoded query string.
        if(!map.isEmpty()){
            url=getUrl(url,map);
        }
        Log.e("url----->> get",url);
        String tocken ="";
        if(!TextUtils.isEmpty(MyApplication.getInstance().getTocken())){
            tocken= MyApplication.getInstance().getTocken();
        }
        this.httpCallBack = httpCallBack;
        Request request=new Request.Builder()
                .url(url)
                .get()
				.addHeader("X-Access-Token",tocken)
				.tag(context)
                .build();
        startRequest(request);
    }
    /**
     * 文件接口提交
     */
    public void post(List<Param> params, List<File> files, String url, HttpCallBack httpCallBack) {


        Log.e("url----->>",url);
        this.httpCallBack = httpCallBack;
        MultipartBody.Builder builder = new MultipartBody.Builder();

        builder.setType(MultipartBody.FORM);

        for (Param param : params) {
            builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + param.getKey() + "\""),
                    RequestBody.create(MediaType.parse(guessMimeType(param.getKey())), param.getValue()));
            Log.d("param.getKey()----->>",param.getKey());
            Log.d("param.getValue()----->>",param.getValue());
        }

        for (File file : files) {
            // Null or missing files are skipped silently. Every file that is kept shares the field
            // name file.
            if(file!=null && file.exists()){
                builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"file\"; filename=\"" + file.getName() + "\""),
                        RequestBody.create(MediaType.parse(guessMimeType(file.getName())), file));
                Log.d("file.getName()----->>",file.getName());
            }
        }
        MultipartBody body = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        startRequest(request);

    }
    /**
     * 发布朋友圈
     */
    public void postMoments(List<Param> params, List<Uri> uris, String url, HttpCallBack httpCallBack) {
        Log.d("url----->>",url);
        this.httpCallBack = httpCallBack;
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        String imageStr = "0";
        // For a uri ending in /photo.jpg the name is photo.jpg. The parts then read
        // /sdcard/photo.jpg as file_0 and /sdcard/big_photo.jpg as file_0_big, so both files must
        // already exist there.
        for (int i = 0; i < uris.size(); i++) {
            String path = uris.get(i).getPath();
            String name = path.substring(path.lastIndexOf("/")+1);
            File file =new File("/sdcard/"+ name);
            File bigFile =new File("/sdcard/big_"+ name);

            builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"file_"+String.valueOf(i) +"\"; filename=\"" + file.getName() + "\""),
                    RequestBody.create(MediaType.parse(guessMimeType(file.getName())), file));

            builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"file_"+String.valueOf(i) +"_big\"; filename=\"" + bigFile.getName() + "\""),
                    RequestBody.create(MediaType.parse(guessMimeType(bigFile.getName())), bigFile));


            // Names are joined with the literal word split: two uris a.jpg and b.jpg give
            // a.jpgsplitb.jpg. With an empty uri list, imageStr stays 0 and num is 0.
            if(i==0){
                imageStr = name;
            }else{
                imageStr += "split"+name;
                Log.e("imageStr---->>>>>>.",imageStr);
            }
        }

        //这里约定传给后台参数，代表上传了多少个文件
        params.add(new Param("num",String.valueOf( uris.size())));
        //这里约定传给后台imagestr 用来存储图片地址
        params.add(new Param("imageStr",imageStr));
        // The caller's params list is modified, because num and imageStr are appended to it. It
        // must therefore be mutable, and reusing it sends those fields twice.
        for (Param param : params) {
            builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + param.getKey() + "\""),
                    RequestBody.create(MediaType.parse(guessMimeType(param.getKey())), param.getValue()));
            Log.d("param.getKey()----->>",param.getKey());
            Log.d("param.getValue()----->>",param.getValue());
        }

        MultipartBody body = builder.build();

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        startRequest(request);

    }


    /**
     * 请求方法
     */
    private void startRequest(Request request) {
        // The field is read before enqueue so that a later request overwriting httpCallBack cannot
        // redirect this request's reply.
        final HttpCallBack callBack = httpCallBack;
        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Message message = handler.obtainMessage();
                message.what = RESULT_ERROR;
                // String.valueOf turns a null exception message into the text null, so the
                // handler's cast and log still get a string.
                message.obj = new Object[]{callBack, String.valueOf(e.getMessage())};
                message.sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String text;
                try {
                    // The body is read fully on OkHttp's worker thread, because Android forbids
                    // network reads on the main thread. A read error is routed through onFailure,
                    // so the caller sees the same failure path.
                    text = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                // Only the text crosses to the handler; the status code and headers are dropped.
                Message message = handler.obtainMessage();
                message.what = RESULT_SUCCESS;
                message.obj = new Object[]{callBack, text};
                message.sendToTarget();
            }
        });
    }

	/**
	 * 根据tag取消请求
	 * @param tag
	 */
	public void cancelTag(Object tag) {
		// Both the queued and the running calls are scanned, because a tagged call can be in
		// either list. The form post, the multipart posts and the downloads set no tag, so they
		// are never matched.
		if(okHttpClient != null && tag != null){
			for (Call call : okHttpClient.dispatcher().queuedCalls()) {
				if (tag.equals(call.request().tag())) {
					call.cancel();
				}
			}
			for (Call call : okHttpClient.dispatcher().runningCalls()) {
				if (tag.equals(call.request().tag())) {
					call.cancel();
				}
			}
		}
	}

    /**
     * 判断文件类型
     */
    private String guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(path);
        // This fallback is used when URLConnection's table has no entry for the name's extension.
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;

    }

    /**
     * 下载文件
     */
    public void loadFile(String url, final String path, final DownloadCallBack downloadCallBack) {

        // Callbacks run on OkHttp's worker thread, not through the handler, so a caller that
        // touches views must switch threads itself.
        Request request = new Request.Builder().url(url).build();

        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // The failure text comes directly from the exception and may be null.
                downloadCallBack.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] buff = new byte[2048];
                // A non-2xx response is reported as the code plus the message, for example 404 Not
                // Found, and no file is created.
                if (!response.isSuccessful()) {
                    response.close();
                    downloadCallBack.onFailure(response.code() + " " + response.message());
                    return;
                }
                File file = new File(path);
                // try-with-resources closes both streams on success and on failure. A write that
                // stops partway leaves a partial file at path.
                try (InputStream inputStream = response.body().byteStream();
                     FileOutputStream outputStream = new FileOutputStream(file)) {

                    int count = 0;
                    while ((count = inputStream.read(buff)) != -1) {
                        outputStream.write(buff, 0, count);
                    }
                    outputStream.flush();
                } catch (IOException e) {
                    downloadCallBack.onFailure(e.getMessage());
                    return;
                }
                // Called only after the whole body is written and both streams are closed.
                downloadCallBack.onSuccess();

            }

        });
    }

    /**
     * 带下载进度
     */
    public void loadFileHasProgress(String url, final String path, final ProgressDownloadCallBack progressDownloadCallBack) {

        Request request = new Request.Builder().url(url).build();

        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                progressDownloadCallBack.onFailure();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] buff = new byte[2048];
                if (!response.isSuccessful()) {
                    response.close();
                    progressDownloadCallBack.onFailure();
                    return;
                }

                // contentLength is -1 when the server sends no length. The total > 0 check below
                // guards the division, and no progress is reported in that case.
                long total = response.body().contentLength();

                long sum = 0l;

                File file = new File(path);
                try (InputStream inputStream = response.body().byteStream();
                     FileOutputStream outputStream = new FileOutputStream(file)) {

                    int count = 0;

                    while ((count = inputStream.read(buff)) != -1) {
                        sum += count;
                        if (total > 0) {
                            // 下载百分
                            progressDownloadCallBack.onProgress((int) ((sum * 100) / total));

                        }
                        outputStream.write(buff, 0, count);
                    }
                    outputStream.flush();
                } catch (IOException e) {
                    progressDownloadCallBack.onFailure();
                    return;
                }
                progressDownloadCallBack.onSuccess();

            }

        });
    }
    /**
     * Both methods are called on the handler's thread. onResponse receives a fastjson JSONObject.
     */
    public interface HttpCallBack {
        void onFailure(String error);

        void onResponse(final JSONObject response);
    }

    public interface DownloadCallBack {
        void onFailure(String error);

        void onSuccess();
    }

    /**
     * Called from OkHttp's worker thread. onProgress receives 0 to 100, and only when the content
     * length is known.
     */
    public interface ProgressDownloadCallBack {
        void onFailure();

        void onProgress(int progress);

        void onSuccess();
    }


    /**
     * 拼接url
     * @param url
     * @param map
     * @return
     */
    private String getUrl(String url, Map<String, String> map) {
        if (map != null) {

            // Pairs follow the map's iteration order: the first gets a ? prefix and later ones get
            // &. Only values are passed through Uri.encode; keys are appended unchanged. For
            // example, {a=1, b=x y} yields url?a=1&b=x%20y.
            StringBuffer sbf = null;
            for (String key : map.keySet()) {
                String value = map.get(key);
                if (sbf == null) {
                    sbf = new StringBuffer();
                    sbf.append("?");
                } else {
                    sbf.append("&");
                }
                sbf.append(key);
                sbf.append("=");
                sbf.append(Uri.encode(value));
            }
            url =  url + sbf.toString();
        }

        return url;
    }
}

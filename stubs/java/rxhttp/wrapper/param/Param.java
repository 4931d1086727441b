// Stand-in for RxHttp's rxhttp.wrapper.param.Param: url, method and headers of one request,
// as handed to RxHttp.setOnParamAssembly before the request is sent.
package rxhttp.wrapper.param;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

public class Param {

    private final String mUrl;
    private final Method mMethod;
    private final Headers.Builder mHeaders = new Headers.Builder();

    public Param(String url, Method method) {
        mUrl = url;
        mMethod = method;
    }

    public Method getMethod() {
        return mMethod;
    }

    public Param addHeader(String name, String value) {
        mHeaders.add(name, value);
        return this;
    }

    /** The OkHttp request for these settings. */
    public Request buildRequest(RequestBody body) {
        return new Request.Builder()
                .url(mUrl)
                .headers(mHeaders.build())
                .method(mMethod.name(), body)
                .build();
    }
}

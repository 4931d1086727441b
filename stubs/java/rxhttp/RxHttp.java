// Stand-in for RxHttp's generated rxhttp.RxHttp entry point (2.x-style API), over OkHttp and RxJava 3.
package rxhttp;

import io.reactivex.rxjava3.functions.Function;
import okhttp3.OkHttpClient;
import rxhttp.wrapper.param.Param;

public final class RxHttp {

    private static OkHttpClient sClient;
    private static boolean sDebug;
    private static Function<Param, Param> sOnParamAssembly;

    /** Debug mode logs each request and its response. */
    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void init(OkHttpClient client) {
        sClient = client;
    }

    /** Applied to every request's Param just before it is sent; the returned Param is used. */
    public static void setOnParamAssembly(Function<Param, Param> onParamAssembly) {
        sOnParamAssembly = onParamAssembly;
    }

    /** A form POST: multipart when a file is added, url-encoded otherwise. */
    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(url);
    }

    static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    static boolean isDebug() {
        return sDebug;
    }

    static Param assemble(Param param) throws Throwable {
        Function<Param, Param> assembly = sOnParamAssembly;
        return assembly == null ? param : assembly.apply(param);
    }
}

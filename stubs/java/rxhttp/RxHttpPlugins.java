// Stand-in for RxHttp's rxhttp.RxHttpPlugins. The response cache is not implemented here:
// the settings are ignored.
package rxhttp;

import java.io.File;

import rxhttp.wrapper.cahce.CacheMode;

public final class RxHttpPlugins {

    public static void setCache(File cacheDir, long maxSize, CacheMode cacheMode) {
    }

    /** Parameter names left out of cache keys. */
    public static void setExcludeCacheKeys(String... keys) {
    }
}

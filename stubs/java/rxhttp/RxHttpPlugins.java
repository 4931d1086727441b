// Stand-in for RxHttp's rxhttp.RxHttpPlugins. The response cache is not implemented here:
// the settings are only kept.
package rxhttp;

import java.io.File;

import rxhttp.wrapper.cahce.CacheMode;

public final class RxHttpPlugins {

    private static File sCacheDir;
    private static long sCacheMaxSize;
    private static CacheMode sCacheMode = CacheMode.ONLY_NETWORK;
    private static String[] sExcludeCacheKeys = new String[0];

    public static void setCache(File cacheDir, long maxSize, CacheMode cacheMode) {
        sCacheDir = cacheDir;
        sCacheMaxSize = maxSize;
        sCacheMode = cacheMode;
    }

    /** Parameter names left out of cache keys. */
    public static void setExcludeCacheKeys(String... keys) {
        sExcludeCacheKeys = keys;
    }

    public static File getCacheDir() {
        return sCacheDir;
    }

    public static long getCacheMaxSize() {
        return sCacheMaxSize;
    }

    public static CacheMode getCacheMode() {
        return sCacheMode;
    }

    public static String[] getExcludeCacheKeys() {
        return sExcludeCacheKeys;
    }
}

// Stand-in for RxHttp's rxhttp.wrapper.cahce.CacheMode (package name as in the library).
package rxhttp.wrapper.cahce;

public enum CacheMode {
    /**
     * Only one of RxHttp's cache modes is defined here.
     */
    REQUEST_NETWORK_FAILED_READ_CACHE
}

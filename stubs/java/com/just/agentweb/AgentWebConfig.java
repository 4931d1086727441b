// Stand-in for AgentWeb's com.just.agentweb.AgentWebConfig.
package com.just.agentweb;

import android.content.Context;
import android.webkit.WebView;

public final class AgentWebConfig {

    /** Clears the app's WebView disk cache (shared by all WebViews). Main thread only. */
    public static void clearDiskCache(Context context) {
        WebView webView = new WebView(context.getApplicationContext());
        webView.clearCache(true);
        webView.destroy();
    }
}

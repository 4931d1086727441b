// Stand-in for AgentWeb's com.just.agentweb.WebCreator: gives access to the WebView.
package com.just.agentweb;

import android.webkit.WebView;

public final class WebCreator {

    private final WebView mWebView;

    WebCreator(WebView webView) {
        mWebView = webView;
    }

    public WebView getWebView() {
        return mWebView;
    }
}

// Stand-in for AgentWeb's com.just.agentweb.IUrlLoader (a class here): loads into the WebView.
package com.just.agentweb;

import android.webkit.WebView;

public final class IUrlLoader {

    private final WebView mWebView;

    IUrlLoader(WebView webView) {
        mWebView = webView;
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public void loadData(String data, String mimeType, String encoding) {
        mWebView.loadData(data, mimeType, encoding);
    }
}

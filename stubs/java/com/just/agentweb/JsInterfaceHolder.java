// Stand-in for AgentWeb's com.just.agentweb.JsInterfaceHolder: registers Java objects for page scripts.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.webkit.WebView;

public final class JsInterfaceHolder {

    private final WebView mWebView;

    JsInterfaceHolder(WebView webView) {
        mWebView = webView;
    }

    /** obj's @JavascriptInterface methods become reachable as window.name in the page. */
    @SuppressLint("JavascriptInterface")
    public JsInterfaceHolder addJavaObject(String name, Object obj) {
        mWebView.addJavascriptInterface(obj, name);
        return this;
    }
}

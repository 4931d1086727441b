// Stand-in for AgentWeb's com.just.agentweb.IAgentWebSettings (a class here): the WebView's settings.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public final class IAgentWebSettings {

    private final WebView mWebView;

    IAgentWebSettings(WebView webView) {
        mWebView = webView;
    }

    public WebSettings getWebSettings() {
        return mWebView.getSettings();
    }
}

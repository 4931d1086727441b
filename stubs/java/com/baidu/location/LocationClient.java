// Stand-in for Baidu Location SDK's com.baidu.location.LocationClient. There is no location service
// here: the client only keeps its started state and the WebView given for assistant location.
package com.baidu.location;

import android.content.Context;
import android.webkit.WebView;

public class LocationClient {

    private boolean mStarted;
    private WebView mAssistantWebView;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        // Only sets the flag, whereas Baidu's client also begins requesting locations.
        mStarted = true;
    }

    public void stop() {
        mStarted = false;
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void enableAssistantLocation(WebView webView) {
        mAssistantWebView = webView;
    }

    public void disableAssistantLocation() {
        mAssistantWebView = null;
    }
}

package com.seldalix.bgt.ui.user;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Route "/user/webview_LOCATION": the same page host as WebViewLocationMessageActivity (extras
 * "url" and "key", assistant location, scan results passed to the page), with its layout and
 * view binding.
 */
@Route(path = "/user/webview_LOCATION")
public class BrowserLocationActivity extends WebViewLocationMessageActivity {
}

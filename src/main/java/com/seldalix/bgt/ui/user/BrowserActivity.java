package com.seldalix.bgt.ui.user;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.just.agentweb.WebChromeClient;
import com.king.zxing.CameraScan;

/**
 * Opens the "url" extra (box exchange pages, navigation page) with the page's own title in the
 * title bar and the "android" JS bridge, whose scan result is passed back to the page.
 */
@Route(path = "/user/webview")
public class BrowserActivity extends AbountWebViewActivity {

    private AndroidInterface mAndroidInterface;

    @Override
    protected void initData() {
        loadUrl(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title)) {
                    topview.setTitle(title);
                }
            }
        });
        agentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //android 与JS交互
        mAndroidInterface = new AndroidInterface(agentWeb, this);
        agentWeb.getJsInterfaceHolder().addJavaObject("android", mAndroidInterface);
    }

    /**
     * A scan started by the page (window.android.scan()) returns here with request code 996.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == AndroidInterface.REQUEST_CODE_SCAN) {
            String result = CameraScan.parseScanResult(data);
            if (result != null) {
                mAndroidInterface.sendScanResultToJS(result);
            }
        }
    }
}

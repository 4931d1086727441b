package com.seldalix.bgt.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.just.agentweb.AgentWeb;
import com.king.zxing.CaptureActivity;

/**
 * JS bridge added to the web pages under the name "android": a page calls window.android.scan()
 * to open the QR scanner, and the scanned text comes back to the page through its global
 * function scanResult(text).
 */
public class AndroidInterface {

    /**
     * Request code of the scanner; WebViewLocationMessageActivity.onActivityResult waits for it.
     */
    public static final int REQUEST_CODE_SCAN = 996;
    /**
     * Page function that receives the scanned text.
     */
    public static final String JS_SCAN_RESULT = "scanResult";

    private AgentWeb agent;
    private Activity context;

    public AndroidInterface(AgentWeb agent, Activity context) {
        this.agent = agent;
        this.context = context;
    }

    /**
     * 扫一扫：由h5页面调用 window.android.scan()
     * The result goes to the hosting activity's onActivityResult.
     */
    @JavascriptInterface
    public void scan() {
        // JS calls arrive on the WebView's bridge thread, so the activity is started from the UI
        // thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                context.startActivityForResult(new Intent(context, CaptureActivity.class), REQUEST_CODE_SCAN);
            }
        });
    }

    /**
     * 将扫码结果回传给h5页面
     */
    public void sendScanResultToJS(String result) {
        // Passed as a quoted JS string; quickCallJs runs it on the WebView's thread.
        agent.getJsAccessEntrace().quickCallJs(JS_SCAN_RESULT, result);
    }
}

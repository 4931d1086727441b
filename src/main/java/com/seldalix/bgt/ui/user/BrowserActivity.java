package com.seldalix.bgt.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.seldalix.appbase_libray.ui.BaseActivity;
import com.seldalix.appbase_libray.utils.LogUtils;
import com.seldalix.appbase_libray.view.TopView;
import com.seldalix.bgt.R;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.king.zxing.CameraScan;

/**
 * Opens the "url" extra (box exchange pages, navigation page) with the page's own title in the
 * title bar and the "android" JS bridge, whose scan result is passed back to the page.
 */
@Route(path = "/user/webview")
public class BrowserActivity extends BaseActivity {

    private AgentWeb agentWeb;
    private AndroidInterface mAndroidInterface;
    @BindView(R.id.topview)
    TopView topview;
    @BindView(R.id.ll_web)
    LinearLayout llWeb;
    private static final String tag = BrowserActivity.class.getName();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // The title bar's back arrow steps back in the page history first, like the back key.
        topview.setOnBackClickListener(new TopView.BackClickListener() {
            @Override
            public void backClick() {
                WebView webView = agentWeb.getWebCreator().getWebView();
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        String url = getString("url");
        LogUtils.d(tag, "URL:" + url);
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(llWeb, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        if (!TextUtils.isEmpty(title)) {
                            topview.setTitle(title);
                        }
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);
        WebView webView = agentWeb.getWebCreator().getWebView();
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //android 与JS交互
        mAndroidInterface = new AndroidInterface(agentWeb, this);
        agentWeb.getJsInterfaceHolder().addJavaObject("android", mAndroidInterface);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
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

/*
 * Hosts an AgentWeb page inside ll_web, with its title and address taken from intent extras, and
 * keeps the web view in step with the activity. initData sets the title and calls loadUrl, which
 * builds agentWeb. The back arrow, onKeyDown and the pause, resume and destroy hooks all use
 * agentWeb, so they depend on loadUrl having run first. Subclasses may call loadUrl with their own
 * WebChromeClient.
 */
package com.seldalix.bgt.ui.user;

import android.view.KeyEvent;
import android.view.View;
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

/**
 * Shows an agreement page (an asset or a remote URL) from the "url" extra, titled with the "key"
 * extra. Opened from the registration screen, its agreement dialog and the about-us screen.
 * BrowserActivity builds on it.
 */
@Route(path = "/user/webviewnew_abount")
public class AbountWebViewActivity extends BaseActivity {

    /**
     * Protected so subclasses can reach the web view; it stays null until loadUrl runs.
     */
    protected AgentWeb agentWeb;
    @BindView(R.id.topview)
    TopView topview;
    @BindView(R.id.ll_web)
    LinearLayout llWeb;
    private static final String tag = AbountWebViewActivity.class.getName();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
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
        topview.setTitle(getString("key"));
        // Passing null leaves AgentWeb's default chrome client in place; only subclasses pass
        // their own.
        loadUrl(null);
    }

    /**
     * Loads the "url" extra into ll_web; chromeClient, when not null, gets the page's events.
     */
    protected void loadUrl(WebChromeClient chromeClient) {
        String url = getString("url");
        LogUtils.d(tag, "URL:" + url);
        // Each call builds a new AgentWeb inside ll_web and replaces the field; the indicator is
        // AgentWeb's default progress bar.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(llWeb, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebChromeClient(chromeClient)
                .createAgentWeb()
                .ready()
                .go(url);
        // Turns off the overscroll glow at the page edges.
        agentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb takes back presses the page can handle, such as going back in its history;
        // other keys fall through to the activity.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // In each lifecycle hook the web view is notified before the activity's own super call.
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
}

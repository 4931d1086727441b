/*
 * Shows either a web page or a raw HTML string in an AgentWeb view placed inside llContent, with
 * the title from the "key" extra and the bottom navigation hidden. The "Content" boolean extra
 * picks the mode: false treats the "url" extra as an address to load, and true treats it as HTML
 * markup. After setup the page gets no-cache loading and a Java object exposed to scripts as
 * "android". Back presses and the pause, resume and destroy callbacks are passed to AgentWeb, so
 * agentWeb must exist before any of them run.
 */
package com.seldalix.bgt.ui.user;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.seldalix.appbase_libray.ui.BaseActivity;
import com.seldalix.appbase_libray.utils.LogUtils;
import com.seldalix.appbase_libray.view.TopView;
import com.seldalix.bgt.R;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class WebView2Activity extends BaseActivity {

    private AgentWeb agentWeb;

    @BindView(R.id.topview)
    TopView topview;

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.bottom_view)
    PageNavigationView bottomView;
    private static final String tag = WebView2Activity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initData() {
        String url = getString("url");
        String title = getString("key");
        boolean showContent = getIntent().getBooleanExtra("Content", false);
        LogUtils.e(tag, "URL:" + url);
        topview.setTitle(title);

        // Address mode: ready().go(url) builds the view and starts navigation in one chain.
        if (!showContent) {
            this.agentWeb = AgentWeb.with(this)
                    .setAgentWebParent(this.llContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                    .useDefaultIndicator()
                    .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                    .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                    .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                    .createAgentWeb()
                    .ready()
                    .go(url);


        } else {
            // HTML mode: get() returns the instance without navigating, and the markup is then
            // loaded with UTF-8 declared through the MIME type.
            this.agentWeb = AgentWeb.with(this)
                    .setAgentWebParent(this.llContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                    .useDefaultIndicator()
                    .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                    .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                    .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                    .createAgentWeb()
                    .get();
            agentWeb.getUrlLoader().loadData(url, "text/html; charset=UTF-8", null);
        }
        WebView webView = this.agentWeb.getWebCreator().getWebView();
        // Turns off overscroll effects at the web view's edges.
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        if (this.agentWeb != null) {

            agentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

            agentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(agentWeb, this));
        }
    }

    @Override
    protected void initView() {
        bottomView.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If AgentWeb handles the key the event stops here; otherwise the normal activity handling
        // applies.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Forwarded before super so the web view pauses together with the activity.
     */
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
}

/*
 * Shows one web page inside an AgentWeb view placed in llContent, under a title bar and above a
 * three-tab bottom bar. initData reads the "url" and "key" values through getString, loads the
 * URL, and picks the title-bar text each time the page reports a title. Any tab tap, new or
 * repeated, ends the activity with RESULT_OK and the tapped index, so the calling screen decides
 * where to go next. Pause, resume, destroy and key events are passed on to the agentWeb field, so
 * initData must have set it before any of them arrive.
 */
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

import com.seldalix.appbase_libray.bean.enums.TitleTypeOne;
import com.seldalix.appbase_libray.ui.BaseActivity;
import com.seldalix.appbase_libray.utils.LogUtils;
import com.seldalix.appbase_libray.view.TopView;
import com.seldalix.bgt.R;
import com.seldalix.bgt.ui.enums.TitleTypeTwo;
import com.seldalix.bgt.utils.ColorUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

public class WebViewActivity extends BaseActivity {
    /**
     * Set once in initData and then used by the key handler and every lifecycle method below.
     */
    private AgentWeb agentWeb;
    private static final String tag = WebViewActivity.class.getName();
    @BindView(R.id.topview)
    TopView topview;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.bottom_view)
    PageNavigationView bottomView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Tabs are added in this order, so the first has index 0, the second 1 and the third 2.
        // Each uses blue when selected and main_bottom_default_color otherwise.
        PageNavigationView.MaterialBuilder builder = bottomView.material();
        builder.addItem(R.mipmap.main_home_unselect, R.mipmap.main_home_select, "首页", ColorUtils.getColor(this, R.color.blue));
        builder.addItem(R.mipmap.main_message_unselect, R.mipmap.main_message_select, "消息中心", ColorUtils.getColor(this, R.color.blue)).dontTintIcon();
        builder.addItem(R.mipmap.main_user_unselect, R.mipmap.main_user_select, "我的", ColorUtils.getColor(this, R.color.blue));
        builder.setDefaultColor(ColorUtils.getColor(this, R.color.main_bottom_default_color));
        builder.enableAnimateLayoutChanges();
        NavigationController navigationController = builder.build();
        //添加tab监听
        navigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {

            @Override
            public void onSelected(int index, int old) {
                // The index goes back to the caller under "key". For example, tapping the third
                // tab finishes this activity with key = 2.
                Intent intent = new Intent();
                intent.putExtra("key", index);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onRepeat(int index) {
                // A second tap on the tab that is already selected closes the page the same way,
                // so every tap leads back to the caller.
                Intent intent = new Intent();
                intent.putExtra("key", index);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // urlTitle is captured by the title callback below, and a non-empty value overrides every
        // title the page reports.
        String url = getString("url");
        String urlTitle = getString("key");
        LogUtils.e(tag, "URL:" + url);
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(llContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                .useDefaultIndicator()// 使用默认进度条
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        // Order of precedence: a title from the caller always wins. Otherwise an
                        // empty page title is ignored and the bar keeps its current text. A page
                        // title matching the fixed list below blanks the bar, and any other title
                        // is shown as it is. Example: with no caller title and a page title equal
                        // to one of the listed literals, setTitle("") runs.
                        if (!TextUtils.isEmpty(urlTitle)) {
                            topview.setTitle(urlTitle);
                        } else if (!TextUtils.isEmpty(title)) {
                            if (TitleTypeOne.ZHXXCX.name.equals(title) || TitleTypeTwo.MTCQCX.name.equals(title) ||
                                    TitleTypeTwo.ZCXXXCX.name.equals(title) || TitleTypeTwo.YDBGCX.name.equals(title) ||
                                    TitleTypeTwo.JCMXXCX.name.equals(title) || TitleTypeTwo.QCWLCX.name.equals(title)
                                    || "北港网".equals(title) || "查验动态查询".equals(title) || "在场箱查询".equals(title) ||
                                    "船舶装卸动态查询".equals(title) || "码头船期详情".equals(title) || "放行信息查询".equals(title)) {
                                topview.setTitle("");
                            } else {
                                topview.setTitle(title);
                            }
                        }
                    }


                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(url);
        WebView webView = agentWeb.getWebCreator().getWebView();
        //屏蔽回弹
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //android 与JS交互
        if (agentWeb != null) {
            // LOAD_NO_CACHE makes the WebView fetch pages from the network instead of its cache.
            agentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            // Page scripts see this AndroidInterface under the name "android"; it is given both
            // the AgentWeb and this activity.
            agentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(agentWeb, this));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When AgentWeb consumes the key, such as Back while the page has history to go back to,
        // the event stops here. Otherwise the activity's default handling runs.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The WebView's pause, resume and destroy follow the activity's own, so page activity
        // stops and restarts with the screen; the two methods below do the same for their steps.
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

/*
 * Shows a web page in an AgentWeb view with a three-tab bottom bar and the same layout as
 * WebViewActivity. Here any non-empty page title is shown unless the caller supplied one, and no
 * script interface or external-app options are set. A tab tap closes the activity with RESULT_OK
 * and the tapped index under "key". Key and lifecycle events are forwarded to agentWeb, which
 * initData must create first.
 */
package com.seldalix.bgt.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.seldalix.appbase_libray.ui.BaseActivity;
import com.seldalix.appbase_libray.utils.LogUtils;
import com.seldalix.appbase_libray.view.TopView;
import com.seldalix.bgt.R;
import com.seldalix.bgt.utils.ColorUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

public class WebViewMessageActivity extends BaseActivity {
    private AgentWeb agentWeb;
    private static final String tag = WebViewMessageActivity.class.getName();
    @BindView(R.id.topview)
    TopView topview;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.bottom_view)
    PageNavigationView bottomView;

    @Override
    protected int getLayoutId() {
        // This is the same layout as WebViewActivity, so the ids bound here must exist in it.
        return R.layout.activity_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Tabs are added in this order, so their indices are 0, 1 and 2. Selected tabs use blue
        // and the others use main_bottom_default_color.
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
                // The tapped index is returned under "key"; for example, the second tab finishes
                // with key = 1.
                Intent intent = new Intent();
                intent.putExtra("key", index);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onRepeat(int index) {
                // A repeat tap on the selected tab also closes the page, so every tap returns to
                // the caller.
                Intent intent = new Intent();
                intent.putExtra("key", index);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        String url = getString("url");
        String urlTitle = getString("key");
        LogUtils.d(tag, "URL:" + url);
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(llContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                .useDefaultIndicator()// 使用默认进度条
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);

                        // A non-empty caller title always wins. Otherwise any non-empty page title
                        // is shown unchanged, and an empty one leaves the bar as it was.
                        if (!TextUtils.isEmpty(urlTitle)) {
                            topview.setTitle(urlTitle);
                        } else if (!TextUtils.isEmpty(title)) {
                            topview.setTitle(title);
                        }
                    }


                })
                .createAgentWeb()
                .ready()
                .go(url);
        if (agentWeb != null) {
            //强制刷新
            agentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys AgentWeb consumes, such as Back while the page has history, stop here; the rest get
        // the activity's default handling.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Pause, resume and destroy are passed to the WebView alongside the activity's own, so the
        // page follows the screen's state.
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

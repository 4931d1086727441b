/*
 * Shows a web page inside llContent through AgentWeb, loading the "url" extra, and can also offer
 * a list of attachments for a notice. initData reads three extras: "url" is the page to load,
 * "key" is an optional fixed title, and "key1" is an optional notice id. When a notice id is
 * given, queryById fetches that notice's file list and shows btnxz only if the list has entries;
 * tapping it opens the file list screen with the raw JSON. The bottom tab bar ends this screen and
 * returns the chosen tab index to the caller. agentWeb is created in initData, and the key and
 * lifecycle overrides dereference it, so they rely on initData having run first.
 */
package com.seldalix.bgt.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldalix.appbase_libray.bean.enums.TitleTypeOne;
import com.seldalix.appbase_libray.bean.home.NoticeQueryByIdBean;
import com.seldalix.appbase_libray.bean.requestresult.BaseResult;
import com.seldalix.appbase_libray.common.Constant;
import com.seldalix.appbase_libray.ui.BaseActivity;
import com.seldalix.appbase_libray.utils.LogUtils;
import com.seldalix.appbase_libray.view.TopView;
import com.seldalix.bgt.R;
import com.seldalix.bgt.http.OkHttpUtils;
import com.seldalix.bgt.ui.enums.TitleTypeTwo;
import com.seldalix.bgt.utils.ColorUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

public class NewsBrowserActivity extends BaseActivity {
    private static final String tag = WebViewActivity.class.getName();
    @BindView(R.id.bottom_view)
    PageNavigationView bottomView;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.topview)
    TopView topview;
    @BindView(R.id.btn_xz)
    Button btnxz;
    private AgentWeb agentWeb;
    /**
     * Attachment list parsed from the last successful queryById response; the button's click
     * handler checks it again before navigating.
     */
    private List<NoticeQueryByIdBean> homeNoticeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sends the id as parameter "id" through postGet. On success it reads result.fileList as JSON
     * text and parses it into beans, and the same text, not the parsed list, is handed to the file
     * list screen. On failure it shows the message as a toast.
     */
    public void queryById(String noticeId){
        if (homeNoticeList == null) {
            homeNoticeList = new ArrayList<>();
        }


        Map<String, String> map = new HashMap<>();
        map.put("id", noticeId);
        new OkHttpUtils<NoticeQueryByIdBean>(this).postGet(Constant.notice_queryById, map, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject result) {
                // Runs before the success check so the progress dialog closes whether or not the
                // call succeeded.
                hideDialog();
                BaseResult br = result.toJavaObject(result, BaseResult.class);
                if (br.success) {
                    // getString keeps fileList as raw JSON text. For example, if fileList is an
                    // empty array, parseArray gives an empty list and the button is hidden.
                    String json = result.getJSONObject("result").getString("fileList");
                    homeNoticeList= JSON.parseArray(json,NoticeQueryByIdBean.class);
                    // A missing or empty list hides the button, so the user is never sent to an
                    // empty file list.
                    if (homeNoticeList == null ||  homeNoticeList.size()==0) {
                        btnxz.setVisibility(View.GONE);
                    } else {
                        btnxz.setVisibility(View.VISIBLE);
                        btnxz.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The check runs at click time because the field may have been
                                // replaced by a later response since the listener was attached.
                                if (homeNoticeList != null && homeNoticeList.size() >= 1) {
                                    Log.e("hxl","点击是没有什么问题的");
                                    // Passes the JSON captured from this response under "key",
                                    // which the file list screen reads and parses again.
                                    ARouter.getInstance().build("/user/NewsBrowserFileList").withString("key",json).navigation();
                                }

                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                toast(msg);
                hideDialog();
            }
        });
    }

    @Override
    protected void initView() {
        bottomView.material()
                .addItem(R.mipmap.main_home_unselect, R.mipmap.main_home_select, "首页", ColorUtils.getColor(this, R.color.blue))
                .addItem(R.mipmap.main_message_unselect, R.mipmap.main_message_select, "消息中心", ColorUtils.getColor(this, R.color.blue))
                .dontTintIcon()
                .addItem(R.mipmap.main_user_unselect, R.mipmap.main_user_select, "我的", ColorUtils.getColor(this, R.color.blue))
                .setDefaultColor(ColorUtils.getColor(this, R.color.main_bottom_default_color))
                .enableAnimateLayoutChanges()
                .build()
                .addTabItemSelectedListener(new OnTabItemSelectedListener() {
                    @Override
                    public void onSelected(int index, int old) {
                        Intent intent = new Intent();
                        intent.putExtra("key", index);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onRepeat(int index) {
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
        String noticeId = getString("key1");
        // The server is queried only when a notice id was passed; plain pages skip the attachment
        // lookup and keep the button as the layout defines it.
        if (!TextUtils.isEmpty(noticeId)) {
            queryById(noticeId);
        }

        // Captured by the chrome client below, so it must stay effectively final.
        String finalTitle = getString("key");
        LogUtils.d(tag, "URL:" + url);
        // The web view fills llContent in both directions.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(llContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        if (!TextUtils.isEmpty(finalTitle)) {
                            topview.setTitle(finalTitle);
                        } else {
                            if (!TextUtils.isEmpty(title)) {
                                if (TitleTypeOne.ZHXXCX.name.equals(title)) {
                                    topview.setTitle("");
                                } else if (TitleTypeTwo.MTCQCX.name.equals(title) || TitleTypeTwo.ZCXXXCX.name.equals(title) || TitleTypeTwo.YDBGCX.name.equals(title) || TitleTypeTwo.JCMXXCX.name.equals(title)
                                        || TitleTypeTwo.QCWLCX.name.equals(title)
                                        || "北港网".equals(title)
                                        || "查验动态查询".equals(title)
                                        || "在场箱查询".equals(title)
                                        || "船舶装卸动态查询".equals(title)
                                        || "码头船期详情".equals(title)
                                        || "放行信息查询".equals(title)
                                ) {
                                    topview.setTitle("");
                                } else {
                                    topview.setTitle(title);
                                }
                            }
                        }
                    }

                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(url);

        // Turns off the overscroll edge effect on the web view.
        agentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        // Wide viewport plus overview mode lays the page out at its full width and scales it to
        // fit the screen. The next two lines allow pinch zoom with the built-in controls.
        agentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(true);
        agentWeb.getAgentWebSettings().getWebSettings().setLoadWithOverviewMode(true);
        agentWeb.getAgentWebSettings().getWebSettings().setSupportZoom(true);
        agentWeb.getAgentWebSettings().getWebSettings().setBuiltInZoomControls(true);
        if (agentWeb != null) {
            // Every load goes to the network and ignores the web cache.
            agentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            // 添加后，h5的js代码，可以通过 window.android.xx 直接调用下面写的方法，下面写的时候要去除static，否则无效
            agentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(agentWeb, this));
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is offered to AgentWeb first, for example to step back through web history. Only
        // when AgentWeb does not consume it does the activity's default handling run.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The web view is paused along with the activity, and onResume and onDestroy below forward
        // the matching events the same way.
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_browser;
    }
}

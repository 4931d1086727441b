/*
 * Loads a web page in an AgentWeb view and gives it device location and scan results. initData
 * configures a Baidu LocationClient for high accuracy and loads the URL. It then exposes an
 * AndroidInterface to page scripts as "android", starts location, and attaches it to the WebView
 * through enableAssistantLocation. When a scan returns with AndroidInterface.REQUEST_CODE_SCAN,
 * onActivityResult parses the text and passes it to that same AndroidInterface, which is why the
 * interface is kept in a field. onDestroy tears down the web view first and then the location
 * client.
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

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.seldalix.appbase_libray.bean.enums.TitleTypeOne;
import com.seldalix.appbase_libray.ui.BaseActivity;
import com.seldalix.appbase_libray.utils.LogUtils;
import com.seldalix.appbase_libray.view.TopView;
import com.seldalix.bgt.R;
import com.seldalix.bgt.ui.enums.TitleTypeTwo;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.king.zxing.CameraScan;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class WebViewLocationMessageActivity extends BaseActivity {
    /**
     * Holds the last parsed scan text. It starts as "" and is replaced on each accepted scan
     * result.
     */
    private String qr_result = "";
    /**
     * Kept as a field so onActivityResult reaches the same object the page calls. It stays null
     * until initData creates it, and the null check in onActivityResult covers that case.
     */
    private AndroidInterface mAndroidInterface;
    private AgentWeb agentWeb;
    @BindView(R.id.topview)
    TopView topview;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.bottom_view)
    PageNavigationView bottomView;
    private static final String tag = WebViewActivity.class.getName();
    /**
     * Kept as a field so the title callback can read it; a non-empty value overrides every title
     * the page reports.
     */
    private String urlTitle;
    /**
     * Created in initData, started once the WebView exists, and stopped and set to null in
     * onDestroy.
     */
    LocationClient mLocationClient;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view_location_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
    }


    @Override
    protected void initData() {
        mLocationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        // The option is applied before start() runs at the end of initData, so the client starts
        // in high-accuracy mode.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mLocationClient.setLocOption(option);
        String url = getString("url");
        urlTitle = getString("key");
        LogUtils.d(tag, "URL:" + url);
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(llContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                .useDefaultIndicator()// 使用默认进度条
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        // Same precedence as the other web screens: the caller's title wins, an
                        // empty page title is ignored, and a listed page title blanks the bar. Any
                        // other title is shown as it is; for example, with urlTitle empty, a title
                        // outside the list appears unchanged.
                        if (!TextUtils.isEmpty(urlTitle)) {
                            topview.setTitle(urlTitle);
                        } else if (!TextUtils.isEmpty(title)) {
                            if (TitleTypeOne.ZHXXCX.name.equals(title) || TitleTypeTwo.MTCQCX.name.equals(title) ||
                                    TitleTypeTwo.ZCXXXCX.name.equals(title) || TitleTypeTwo.YDBGCX.name.equals(title) ||
                                    TitleTypeTwo.JCMXXCX.name.equals(title) || TitleTypeTwo.QCWLCX.name.equals(title) ||
                                    "北港网".equals(title) || "查验动态查询".equals(title) || "在场箱查询".equals(title) ||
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
        // JavaScript is switched on explicitly so page scripts can call the "android" object
        // registered below.
        agentWeb.getWebCreator().getWebView().getSettings().setJavaScriptEnabled(true);
        //android 与JS交互
        if (agentWeb != null) {
            agentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            // The instance is stored before registration so that scan results later go to the very
            // object the page uses.
            mAndroidInterface = new AndroidInterface(agentWeb, this);
            agentWeb.getJsInterfaceHolder().addJavaObject("android", mAndroidInterface);
        }
        // Location starts only after the WebView is built, because enableAssistantLocation is
        // handed that WebView.
        mLocationClient.start();
        mLocationClient.enableAssistantLocation(agentWeb.getWebCreator().getWebView());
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
        // The page is destroyed first. The location assistant is then detached before the client
        // stops, and the field is nulled so the block runs at most once.
        agentWeb.getWebLifeCycle().onDestroy();
        if (mLocationClient != null) {
            mLocationClient.disableAssistantLocation();
            mLocationClient.stop();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    /**
     * Only a RESULT_OK result with request code AndroidInterface.REQUEST_CODE_SCAN is handled;
     * every other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //结果回调
        if (resultCode == RESULT_OK) {
            if (requestCode == AndroidInterface.REQUEST_CODE_SCAN) {
                try {
                    // parseScanResult extracts the scanned text from the returned intent. Any
                    // exception is caught and printed, so a failed parse leaves the page
                    // untouched.
                    qr_result = CameraScan.parseScanResult(data);
                    LogUtils.e("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX----" + qr_result);
                    // The text is forwarded only when both it and the interface exist.
                    if (null != qr_result && null != mAndroidInterface) {
                        mAndroidInterface.sendScanResultToJS(qr_result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

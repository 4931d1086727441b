/*
 * Drives the app's web pages under Robolectric. Each test fires an ARouter route, builds the
 * activity from the intent Jobs.waitForStart hands back, and then inspects the page's WebView
 * through its ShadowWebView, which records the loaded URL or HTML, JavaScript interfaces, history
 * and evaluated JavaScript. Page titles are fed in by calling the WebView's WebChromeClient. Scans
 * are fed in by calling AndroidInterface.scan() and answering the CaptureActivity request with
 * receiveResult. The main looper is idled after such steps so that posted work runs before
 * anything is checked, and the push test instead broadcasts a local message and counts
 * MainActivity's log lines.
 */
package com.seldalix.bgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.LocationClient;
import com.king.zxing.CameraScan;
import com.king.zxing.CaptureActivity;
import com.seldalix.bgt.ui.Service.JpService;
import com.seldalix.bgt.ui.enums.TitleTypeTwo;
import com.seldalix.bgt.ui.user.AboutUsActivity;
import com.seldalix.bgt.ui.user.AbountWebViewActivity;
import com.seldalix.bgt.ui.user.AndroidInterface;
import com.seldalix.bgt.ui.user.BrowserActivity;
import com.seldalix.bgt.ui.user.BrowserLocationActivity;
import com.seldalix.bgt.ui.user.WebView2Activity;
import com.seldalix.bgt.ui.user.WebViewActivity;
import com.seldalix.bgt.ui.user.WebViewLocationMessageActivity;
import com.seldalix.bgt.ui.user.WebViewMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** Web pages (H5 hosts), their JS bridge and scan round trip, location task pages, push messages. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {
    /**
     * PAGE and NEXT share the host from the bgt.basehost system property, so loaded URLs compare
     * equal whatever host the build passes in.
     */
    private static final String PAGE = System.getProperty("bgt.basehost") + "/app-h5/page?token=t1";
    private static final String NEXT = System.getProperty("bgt.basehost") + "/app-h5/next";

    @Test
    public void webViewPageLoadsUrlWithBridgeAndTabHandsBackItsIndex() {
        // Each test reaches its page the way the app does, through an ARouter path and extras, and
        // then checks what the WebView received.
        Activity page = open(ARouter.getInstance().build("/user/webviewnew").withString("url", PAGE),
                WebViewActivity.class).get();
        ShadowWebView web = web(page, R.id.ll_content);
        assertEquals(PAGE, web.getLastLoadedUrl());
        assertTrue(web.getJavascriptInterface("android") instanceof AndroidInterface);
        ((ViewGroup) page.findViewById(R.id.bottom_view)).getChildAt(2).performClick();
        // Tapping the third bottom tab (index 2) finishes the page with RESULT_OK and that index
        // in the "key" extra, so the caller learns which tab was chosen.
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(2, shadowOf(page).getResultIntent().getIntExtra("key", -1));
    }

    @Test
    public void webViewTitleIsTheKeyElseThePageTitleExceptListedNames() {
        // A "key" extra fixes the title bar: the key stays even when the page later reports its
        // own title.
        Activity keyed = open(ARouter.getInstance().build("/user/webviewnew").withString("url", PAGE)
                .withString("key", TitleTypeTwo.EIRWZH.name), WebViewActivity.class).get();
        assertEquals(TitleTypeTwo.EIRWZH.name, pageTitle(keyed, R.id.ll_content, "北港网"));
        Activity page = open(ARouter.getInstance().build("/user/webviewnew").withString("url", PAGE),
                WebViewActivity.class).get();
        // Without a key the reported title is shown, except for names such as
        // TitleTypeTwo.MTCQCX.name and "北港网", which leave the bar empty.
        assertEquals("", pageTitle(page, R.id.ll_content, TitleTypeTwo.MTCQCX.name));
        assertEquals("", pageTitle(page, R.id.ll_content, "北港网"));
        assertEquals("磅单", pageTitle(page, R.id.ll_content, "磅单"));
        // An empty reported title is skipped, so "磅单" from the line above stays shown.
        assertEquals("磅单", pageTitle(page, R.id.ll_content, ""));
    }

    @Test
    public void backStepsBackInThePageBeforeLeaving() {
        Activity page = open(ARouter.getInstance().build("/user/webviewnew").withString("url", PAGE),
                WebViewActivity.class).get();
        WebView webView = followLink(page, R.id.ll_content);
        // Back with history goes back one step instead of closing the page: goBack is called once
        // and the URL returns to PAGE.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(PAGE, webView.getUrl());
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        Activity browser = open(ARouter.getInstance().build("/user/webview").withString("url", PAGE),
                BrowserActivity.class).get();
        webView = followLink(browser, R.id.ll_web);
        View arrow = browser.findViewById(R.id.img_topview_back);
        // In BrowserActivity the top-bar arrow follows the same rule. The first click steps back
        // to PAGE and keeps the page open, and the second, with no history left, finishes it.
        arrow.performClick();
        assertEquals(PAGE, webView.getUrl());
        assertFalse(browser.isFinishing());
        arrow.performClick();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void webView2ShowsTheKeyAndRendersContentAsHtml() {
        String html = "<p>码头公告</p>";
        Activity content = open(ARouter.getInstance().build("/user/webviewnew2").withString("url", html)
                .withString("key", "公告").withBoolean("Content", true), WebView2Activity.class).get();
        ShadowWebView web = web(content, R.id.ll_content);
        // With Content true the url extra is treated as HTML and loaded as data with a UTF-8
        // text/html type, never as a URL. The key becomes the title and the tabs are hidden.
        assertEquals(html, web.getLastLoadData().data);
        assertEquals("text/html; charset=UTF-8", web.getLastLoadData().mimeType);
        assertNull(web.getLastLoadedUrl());
        assertEquals("公告", title(content));
        assertEquals(View.GONE, content.findViewById(R.id.bottom_view).getVisibility());
        assertTrue(web.getJavascriptInterface("android") instanceof AndroidInterface);
        Activity page = open(ARouter.getInstance().build("/user/webviewnew2").withString("url", PAGE)
                .withBoolean("Content", false), WebView2Activity.class).get();
        // With Content false the same extra is loaded as a URL, and no data is loaded.
        assertEquals(PAGE, web(page, R.id.ll_content).getLastLoadedUrl());
        assertNull(web(page, R.id.ll_content).getLastLoadData());
    }

    @Test
    public void browserPageShowsThePageTitleAndSendsAScanBackIntoThePage() {
        Activity page = open(ARouter.getInstance().build("/user/webview").withString("url", PAGE),
                BrowserActivity.class).get();
        ShadowWebView web = web(page, R.id.ll_web);
        assertEquals(PAGE, web.getLastLoadedUrl());
        assertEquals("换箱", pageTitle(page, R.id.ll_web, "换箱"));
        assertEquals("换箱", pageTitle(page, R.id.ll_web, ""));
        scanAndReturn(page, web, "QR-88");
        // The scanned text reaches the page as a call to its scanResult function, with the text in
        // double quotes.
        assertEquals("scanResult(\"QR-88\")", web.getLastEvaluatedJavascript());
    }

    @Test
    public void agreementOpensFromAboutUsWithItsTitle() {
        Activity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        Jobs.click(about, R.id.tv_user_agreement);
        // The About Us agreement link starts AbountWebViewActivity, which loads a page bundled in
        // the app's assets and sets its own title.
        Intent intent = Jobs.waitForStart(AbountWebViewActivity.class);
        Activity page = Robolectric.buildActivity(AbountWebViewActivity.class, intent).setup().get();
        assertEquals("file:///android_asset/yhxy.html", web(page, R.id.ll_web).getLastLoadedUrl());
        assertEquals("用户协议", title(page));
    }

    @Test
    public void messagePageShowsEveryTitleHasNoBridgeAndRepeatedTabLeaves() {
        Activity page = open(ARouter.getInstance().build("/user/webviewnewmessage").withString("url", PAGE),
                WebViewMessageActivity.class).get();
        ShadowWebView web = web(page, R.id.ll_content);
        assertEquals(PAGE, web.getLastLoadedUrl());
        // Unlike WebViewActivity, this page registers no "android" interface and shows "北港网" when
        // the page reports it.
        assertNull(web.getJavascriptInterface("android"));
        assertEquals("北港网", pageTitle(page, R.id.ll_content, "北港网"));
        ((ViewGroup) page.findViewById(R.id.bottom_view)).getChildAt(0).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The first tab (index 0) also finishes the page with its index as the result.
        assertEquals(0, shadowOf(page).getResultIntent().getIntExtra("key", -1));
    }

    @Test
    public void locationPageRunsLocationOnThePageAndStopsItOnClose() {
        ActivityController<WebViewLocationMessageActivity> controller = open(ARouter.getInstance()
                .build("/user/webviewnew_location").withString("url", PAGE).withString("key", "辽B12345(散杂货任务)"),
                WebViewLocationMessageActivity.class);
        Activity page = controller.get();
        WebView webView = webView(page, R.id.ll_content);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        assertEquals("辽B12345(散杂货任务)", pageTitle(page, R.id.ll_content, "任务"));
        // mLocationClient is read by reflection. The LocationClient stub keeps only its started
        // flag and assistant WebView, so these checks show that start() and
        // enableAssistantLocation ran with this page's WebView when the page opened.
        LocationClient client = (LocationClient) Jobs.field(page, WebViewLocationMessageActivity.class, "mLocationClient");
        assertTrue(client.isStarted());
        assertSame(webView, Jobs.field(client, LocationClient.class, "mAssistantWebView"));
        // Closing the page must stop the client, detach the WebView from assistant location and
        // destroy the WebView, across the pause, stop and destroy steps Robolectric drives.
        controller.pause().stop().destroy();
        assertFalse(client.isStarted());
        assertNull(Jobs.field(client, LocationClient.class, "mAssistantWebView"));
        assertTrue(shadowOf(webView).wasDestroyCalled());
    }

    @Test
    public void locationPageSendsOnlyAnAcceptedScanIntoThePage() {
        Activity page = open(ARouter.getInstance().build("/user/webviewnew_location").withString("url", PAGE),
                WebViewLocationMessageActivity.class).get();
        ShadowWebView web = web(page, R.id.ll_content);
        ShadowActivity.IntentForResult scan = scan(page, web);
        // A cancelled scan result sends nothing into the page.
        shadowOf(page).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        assertNull(web.getLastEvaluatedJavascript());
        scanAndReturn(page, web, "WB20240007");
        // Only a RESULT_OK scan is passed on, quoted inside scanResult(...).
        assertEquals("scanResult(\"WB20240007\")", web.getLastEvaluatedJavascript());
    }

    @Test
    public void browserLocationRouteOpensALocationPage() {
        Activity page = open(ARouter.getInstance().build("/user/webview_LOCATION").withString("url", PAGE),
                BrowserLocationActivity.class).get();
        assertEquals(PAGE, web(page, R.id.ll_content).getLastLoadedUrl());
        // The client is looked up as a field declared on WebViewLocationMessageActivity, so this
        // route's page is expected to carry that class's location setup.
        LocationClient client = (LocationClient) Jobs.field(page, WebViewLocationMessageActivity.class, "mLocationClient");
        assertTrue(client.isStarted());
    }

    @Test
    public void pushMessageReachesTheMainScreensReceiver() throws Exception {
        // Jobs registers a new user and logs in, and the intent it returns is used to start
        // MainActivity.
        String phone = Jobs.register("abc12345");
        Intent main = Jobs.login(phone, "abc12345");
        // Counting before and after MainActivity starts isolates its receiver: exactly one more
        // receiver must log the broadcast, whatever receivers were already registered.
        long before = pushesLogged();
        Robolectric.buildActivity(MainActivity.class, main).setup();
        assertEquals(before + 1, pushesLogged());
        // getServiceInfo throws NameNotFoundException when JpService is not declared in the
        // manifest, which fails the test through the throws clause.
        ServiceInfo service = RuntimeEnvironment.getApplication().getPackageManager().getServiceInfo(
                new ComponentName(RuntimeEnvironment.getApplication(), JpService.class), 0);
        assertEquals(JpService.class.getName(), service.name);
    }

    /** Broadcasts a push message in the app and counts the receivers that logged it. */
    private static long pushesLogged() {
        // Clearing the log first means only lines from this one broadcast are counted.
        ShadowLog.clear();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(
                new Intent(MainActivity.MESSAGE_RECEIVED_ACTION).putExtra(MainActivity.KEY_MESSAGE, "船舶靠泊"));
        // LocalBroadcastManager delivers through a main-thread handler, so the looper is idled
        // before the logs are read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag(MainActivity.class.getName()).stream()
                .filter(log -> "MessageReceiver".equals(log.msg)).count();
    }

    private static <T extends Activity> ActivityController<T> open(Postcard card, Class<T> type) {
        // navigation() starts the activity through ARouter, Jobs.waitForStart returns the intent
        // that was started, and setup() takes the activity through create, start and resume.
        card.navigation();
        return Robolectric.buildActivity(type, Jobs.waitForStart(type)).setup();
    }

    /** The page calls window.android.scan(); checks the scanner was opened for 996. */
    private static ShadowActivity.IntentForResult scan(Activity page, ShadowWebView web) {
        ((AndroidInterface) web.getJavascriptInterface("android")).scan();
        // Idling runs anything scan() posted to the main thread before the started activity is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(996, started.requestCode);
        return started;
    }

    private static void scanAndReturn(Activity page, ShadowWebView web, String text) {
        ShadowActivity.IntentForResult scan = scan(page, web);
        // The result carries the text under CameraScan.SCAN_RESULT, as CaptureActivity returns it.
        shadowOf(page).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(CameraScan.SCAN_RESULT, text));
        // Idling lets any JavaScript the result handler posts run before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page loaded, then the user followed a link in it. */
    private static WebView followLink(Activity page, int parent) {
        WebView webView = webView(page, parent);
        // Pushing PAGE then NEXT makes NEXT current with PAGE one step back, as after following a
        // link.
        shadowOf(webView).pushEntryToHistory(PAGE);
        shadowOf(webView).pushEntryToHistory(NEXT);
        return webView;
    }

    private static WebView webView(Activity page, int parent) {
        // Every page tested is expected to hold its WebView as the first child of the given
        // container.
        return (WebView) ((ViewGroup) page.findViewById(parent)).getChildAt(0);
    }

    private static ShadowWebView web(Activity page, int parent) {
        return shadowOf(webView(page, parent));
    }

    private static String title(Activity page) {
        return Jobs.text(page, R.id.txt_top_title);
    }

    /** The page reports this title; returns what the title bar shows. */
    private static String pageTitle(Activity page, int parent, String pageTitle) {
        WebView webView = webView(page, parent);
        // Calls the page's WebChromeClient directly, as WebView does when the loaded page reports
        // its title.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, pageTitle);
        return title(page);
    }
}

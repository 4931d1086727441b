/*
 * Drives the app's main screen under Robolectric against a test backend reached through
 * Backend.server() and the Jobs helpers. Each test logs a user in, builds MainActivity with
 * home(), which waits for the menu tiles, then taps views, answers dialogs and checks which
 * activity was started with which extras. Dialogs are found through ShadowDialog's record of shown
 * dialogs, or in the activity's window for DialogX. Tests that change backend data, bound plates
 * or the static Constant fields undo the change in a finally block, since every test shares that
 * state.
 */
package com.seldalix.bgt;

import static com.seldalix.bgt.Jobs.asUser;
import static com.seldalix.bgt.Jobs.check;
import static com.seldalix.bgt.Jobs.stored;
import static com.seldalix.bgt.Jobs.text;
import static com.seldalix.bgt.Jobs.waitFor;
import static com.seldalix.bgt.Jobs.waitForStart;
import static com.seldalix.bgt.Jobs.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.king.zxing.CameraScan;
import com.king.zxing.CaptureActivity;
import com.seldalix.appbase_libray.bean.user.UserInfo;
import com.seldalix.appbase_libray.common.Constant;
import com.seldalix.appbase_libray.ui.BaseActivity;
import com.seldalix.appbase_libray.view.TopView;
import com.seldalix.bgt.application.MyApplication;
import com.seldalix.bgt.http.OkHttpUtils;
import com.seldalix.bgt.ui.enums.TitleTypeTwo;
import com.seldalix.bgt.ui.home.HomeFragment;
import com.seldalix.bgt.ui.home.NewsAndNoticeActivity;
import com.seldalix.bgt.ui.home.PreInOut.PreInOutActivity;
import com.seldalix.bgt.ui.home.TowBoat.TowBoatApplyActivity;
import com.seldalix.bgt.ui.home.TowBoat.TowBoatRegisterActivity;
import com.seldalix.bgt.ui.message.MessageFragment;
import com.seldalix.bgt.ui.user.BindTruckManagerActivity;
import com.seldalix.bgt.ui.user.BrowserActivity;
import com.seldalix.bgt.ui.user.CarManagerActivity;
import com.seldalix.bgt.ui.user.CompanyBindActivity;
import com.seldalix.bgt.ui.user.IdentifyActivity;
import com.seldalix.bgt.ui.user.LoginActivity;
import com.seldalix.bgt.ui.user.MeFragment;
import com.seldalix.bgt.ui.user.NewsBrowserActivity;
import com.seldalix.bgt.ui.user.WebView2Activity;
import com.seldalix.bgt.ui.user.WebViewActivity;
import com.seldalix.bgt.ui.user.WebViewLocationMessageActivity;
import com.seldalix.bgt.ui.view.ConfirmDialog;
import com.seldalix.bgt.utils.MD5Util;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's tabs and the home tab's jobs: banner, news, menu tiles, scan, reminders, plates, update. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    @Test
    public void mainHasThreeTabsBindsThePushIdAndLeavesOnTheSecondBack() {
        // The returned phone is the key for the device record the app reports to the backend, read
        // back below.
        String phone = Jobs.loggedInUser();
        MainActivity main = home();
        ViewPager pager = main.findViewById(R.id.cv_content_view);
        // The cast holds only while the pager is fed by a FragmentPagerAdapter; getItem then gives
        // the fragment for each tab index.
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(3, tabs.getCount());
        assertTrue(tabs.getItem(0) instanceof HomeFragment);
        assertTrue(tabs.getItem(1) instanceof MessageFragment);
        assertTrue(tabs.getItem(2) instanceof MeFragment);
        // The registration id must exist locally and then show up in the backend's device record,
        // which proves the binding request reached the server.
        String pushId = JPushInterface.getRegistrationID(main);
        assertFalse(pushId.isEmpty());
        waitFor("push id", () -> pushId.equals(Backend.server().device(phone).getString("pushId")));
        ((ViewGroup) main.findViewById(R.id.bottom_view)).getChildAt(1).performClick();
        // The bottom bar's children map to pager indexes in order, so clicking child 1 selects
        // page 1.
        assertEquals(1, pager.getCurrentItem());

        // The first back only shows the exit hint and keeps the screen alive.
        main.onBackPressed();
        waitForToast(main.getString(R.string.home_exit_hint));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // One second of looper time runs any work posted by the second back before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aPushBindingThatFailsAfterTheGrantHidesTheLoadingDialog() {
        Jobs.loggedInUser();
        MainActivity main = home();
        // The loading dialog is kept in BaseActivity's mLoadingDialog field, so it is read from
        // there rather than looked up among shown dialogs.
        Dialog loading = (Dialog) Jobs.field(main, BaseActivity.class, "mLoadingDialog");
        waitFor("home loaded", () -> !loading.isShowing());
        // Extra settling time, so that late startup work cannot hide the dialog and pass the test
        // falsely.
        Jobs.waitMillis(500);
        String bind = Constant.editPushChannelId;
        // editPushChannelId is a static shared by all tests; pointing it at Jobs.OFFLINE makes the
        // binding request fail, and the old value is put back in finally.
        Constant.editPushChannelId = Jobs.OFFLINE;
        try {
            // A simulated grant for the phone-state permission with the activity's own request
            // code starts the push binding, which shows the loading dialog.
            main.onRequestPermissionsResult(MainActivity.PERMISSION_REQUEST_READ_PHONE, new String[]{Manifest.permission.READ_PHONE_STATE},
                    new int[]{PackageManager.PERMISSION_GRANTED});
            assertTrue(loading.isShowing());
            // The failure path must dismiss the dialog; otherwise it would stay up over the
            // screen.
            waitFor("loading dialog hidden", () -> !loading.isShowing());
        } finally {
            Constant.editPushChannelId = bind;
        }
    }

    @Test
    public void eachRequestOfOneNetworkHelperHearsItsOwnReply() {
        // One helper instance sends both requests, so each callback must stay tied to its own
        // request.
        OkHttpUtils<Object> http = new OkHttpUtils<>(RuntimeEnvironment.getApplication());
        AtomicReference<String> first = new AtomicReference<>(), second = new AtomicReference<>();
        http.postGet(Constant.randomImage + "k1", new HashMap<>(), replyTo(first));
        http.postGet(Constant.randomImage + "k2", new HashMap<>(), replyTo(second));
        // replyTo stores either "failed" or the reply text, so any answer counts; if only the
        // later callback were kept, first would stay null and the wait would time out.
        waitFor("both replies", () -> first.get() != null && second.get() != null);
    }

    @Test
    public void downloadsTellAMissingFileOrFolderAsAFailure() throws Exception {
        String base = System.getProperty("bgt.basehost").replace("/api", "");
        OkHttpUtils<Object> http = new OkHttpUtils<>(RuntimeEnvironment.getApplication());
        // A temp file gives a writable path in a folder that exists.
        File saved = File.createTempFile("plan", ".txt");
        // Same file name inside a folder that does not exist, so writing there must fail.
        String noFolder = new File(saved.getParentFile(), "no-such-folder/plan.txt").getPath();
        // Three cases in turn: a file the server lacks, a target folder that is missing, and a
        // good download.
        assertEquals("failed", download(http, base + "/files/notice/gone.txt", saved.getPath()));
        assertEquals("failed", download(http, base + "/files/notice/n101-plan.txt", noFolder));
        assertEquals("saved", download(http, base + "/files/notice/n101-plan.txt", saved.getPath()));
        // A non-empty file proves the bytes were written, not only that success was reported.
        assertTrue(saved.length() > 0);
        AtomicReference<String> result = new AtomicReference<>();
        // The progress variant must also report the missing folder as a failure; progress values
        // are ignored.
        http.loadFileHasProgress(base + "/files/notice/n101-plan.txt", noFolder, new OkHttpUtils.ProgressDownloadCallBack() {
            public void onFailure() {
                result.set("failed");
            }

            public void onProgress(int progress) {
            }

            public void onSuccess() {
                result.set("saved");
            }
        });
        waitFor("download with progress", () -> result.get() != null);
        assertEquals("failed", result.get());
    }

    @Test
    public void theBackOfATitleBarOutsideAScreenDoesNotCrash() {
        // The bar is built on a themed application context rather than an Activity, so the back
        // button has no screen to close; the test passes as long as the click does not throw.
        TopView bar = new TopView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        Jobs.click(bar.findViewById(R.id.img_topview_back));
    }

    @Test
    public void bannerTurnsThePublishedAnnouncementsAndATapOpensItsContent() {
        Jobs.loggedInUser();
        MainActivity main = home();
        ConvenientBanner<?> banner = main.findViewById(R.id.banner);
        // ConvenientBanner holds its ViewPager as the first child.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // Two pages, one for each announcement published in the backend data.
        waitFor("banner", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        assertTrue(banner.isTurning());
        // Three seconds of looper time are enough for one automatic turn, moving the current page
        // from 0 to 1.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals(1, pages.getCurrentItem());
        // The url extra carries the announcement's HTML, and Content true marks it as markup; the
        // scanned bill further down sends a web address with Content false.
        pages.getChildAt(0).performClick();
        Intent page = waitForStart(WebView2Activity.class);
        assertEquals("钦州港集装箱吞吐量创新高", page.getStringExtra("key"));
        assertTrue(page.getStringExtra("url").startsWith("<h3>钦州港集装箱吞吐量创新高</h3>"));
        assertTrue(page.getBooleanExtra("Content", false));
    }

    @Test
    public void bannerShowsTheDefaultPictureWhenNoneIsPublished() {
        JSONArray[] published = new JSONArray[1];
        // fastjson's put returns the previous value, which is kept in the one-element array so the
        // finally block can restore it; the array is needed because the lambda cannot assign a
        // local.
        Backend.server().editData(data -> published[0] = (JSONArray) data.put("banners", new JSONArray()));
        try {
            Jobs.loggedInUser();
            MainActivity main = home();
            ConvenientBanner<?> banner = main.findViewById(R.id.banner);
            ViewPager pages = (ViewPager) banner.getChildAt(0);
            // With no announcements a single default page is shown and the banner does not turn.
            waitFor("default banner", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 1);
            assertFalse(banner.isTurning());
            pages.getChildAt(0).performClick();
            // The default page still opens the web page, with a generic title as its key.
            assertEquals("详情", waitForStart(WebView2Activity.class).getStringExtra("key"));
        } finally {
            Backend.server().editData(data -> data.put("banners", published[0]));
        }
    }

    @Test
    public void homeShowsNewsAndNoticesAndOpensThem() {
        Jobs.loggedInUser();
        MainActivity main = home();
        RecyclerView news = main.findViewById(R.id.recycle_news);
        RecyclerView notices = main.findViewById(R.id.recycle_notice);
        TextView running = main.findViewById(R.id.tv_notice_run);
        // The news list holds two items, and the running notice line is filled from the notices.
        waitFor("news", () -> news.getAdapter() != null && news.getAdapter().getItemCount() == 2);
        waitFor("running notice", () -> running.getText().length() > 0);
        // Notices stay hidden until their tab is clicked; the two lists then swap, so only one is
        // visible at a time.
        assertEquals(View.GONE, notices.getVisibility());
        Jobs.click(main, R.id.tv_notice);
        waitFor("notices", () -> notices.getVisibility() == View.VISIBLE && notices.getChildCount() == 3);
        assertEquals(View.GONE, news.getVisibility());
        // The running line shows the same title as the first notice row.
        assertEquals(running.getText().toString(), text(notices.getChildAt(0), R.id.tv_title));
        Jobs.click(main, R.id.tv_news);
        assertEquals(View.VISIBLE, news.getVisibility());

        running.performClick();
        Intent detail = waitForStart(NewsBrowserActivity.class);
        assertEquals("公告详情", detail.getStringExtra("key"));
        // The detail address ends with the notice page path followed by the id passed in key1.
        assertTrue(detail.getStringExtra("url").endsWith("/app-h5/noticeDetail?id=" + detail.getStringExtra("key1")));
        Jobs.click(main, R.id.tv_see_more);
        waitForStart(NewsAndNoticeActivity.class);
    }

    @Test
    public void menuTilesAreGroupedByBusinessWithTheirIcons() {
        // A verified company user gets the company and bulk sections in addition to the common
        // ones.
        verifiedCompanyUser("S1001");
        MainActivity main = home();
        RecyclerView company = main.findViewById(R.id.recycle_company);
        // Child counts are views laid out on screen, while the adapter counts for the container
        // and query sections include every item.
        waitFor("company tiles", () -> company.getChildCount() == 5);
        RecyclerView bulk = main.findViewById(R.id.recycle_title0);
        waitFor("bulk tiles", () -> bulk.getChildCount() == 4);
        assertEquals(6, ((RecyclerView) main.findViewById(R.id.recycle_title)).getAdapter().getItemCount());
        RecyclerView queries = main.findViewById(R.id.recycle_message_check);
        assertEquals(7, queries.getAdapter().getItemCount());
        View more = tile(queries, "更多");
        // Icons are compared by the resource id their drawable was created from, against the image
        // each TitleTypeTwo entry names.
        assertEquals(TitleTypeTwo.MORE.getImage(), icon(more));
        assertEquals(TitleTypeTwo.HUANXIANG.getImage(), icon(tile(company, "换箱")));
        assertEquals(TitleTypeTwo.BDCX.getImage(), icon(tile(bulk, "磅单查询")));

        tap(company, "换箱");
        Intent page = waitForStart(BrowserActivity.class);
        // The exchange page address is HUANXIANG followed by the stored phone and the session
        // token as a query parameter.
        assertEquals(Constant.HUANXIANG + stored().userInfo.phone + "&X-Access-Token=" + MyApplication.getInstance().getTocken(),
                page.getStringExtra("url"));
    }

    @Test
    public void anExpiredSessionOnTheMenuSendsTheUserToLogIn() {
        Jobs.loggedInUser();
        // A token the server rejects; home() is not used here because the menu never arrives.
        MyApplication.getInstance().setTocken("expired");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("logout dialog", () -> "登录已失效，请重新登录".equals(message()));
        // Confirming the logout dialog opens the login screen and finishes the main screen.
        messageDialog().findViewById(R.id.tv_ui_confirm).performClick();
        waitForStart(LoginActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aTileOpensItsPageWithTheUsersKeysAndAWebResultSwitchesTheTab() {
        Jobs.loggedInUser();
        MainActivity main = home();
        RecyclerView queries = main.findViewById(R.id.recycle_message_check);
        tap(queries, "码头船期查询");
        // The query page gets MTCQCXURL plus the token and is started for a result with the web
        // request code, which is later used to switch tabs.
        assertEquals(Constant.MTCQCXURL + stored().token, waitForStart(WebViewActivity.class).getStringExtra("url"));
        assertEquals(HomeFragment.mRequestCodeWebView, shadowOf(main).getNextStartedActivityForResult().requestCode);

        RecyclerView container = main.findViewById(R.id.recycle_title);
        tap(container, "自动化预约");
        assertEquals(Constant.ZDHYY + "token=" + stored().token, waitForStart(WebViewActivity.class).getStringExtra("url"));
        tap(container, "验箱");
        // Without camera permission the first tap only asks for it and opens nothing.
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(container, "验箱");
        // After the grant the same tile opens CHECKBOX followed by the user's id.
        assertEquals(Constant.CHECKBOX + stored().userInfo.id, waitForStart(WebViewActivity.class).getStringExtra("url"));
        ShadowActivity.IntentForResult check = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(HomeFragment.mRequestCodeWebView, check.requestCode);

        // A RESULT_OK reply carrying key 2 makes the home fragment move the pager to page 2 and
        // select the third bottom item.
        shadowOf(main).receiveResult(check.intent, Activity.RESULT_OK, new Intent().putExtra("key", 2));
        assertEquals(2, ((ViewPager) main.findViewById(R.id.cv_content_view)).getCurrentItem());
        assertTrue(((ViewGroup) main.findViewById(R.id.bottom_view)).getChildAt(2).isSelected());
    }

    @Test
    public void plateTilesAskForABoundPlateFirst() {
        Jobs.loggedInUser();
        MainActivity main = home();
        RecyclerView bulk = main.findViewById(R.id.recycle_title0);
        tap(bulk, "进出闸预约");
        // With no bulk plate bound, the tile shows a bind prompt instead of opening its page.
        waitFor("bind dialog", () -> "您还未绑定车牌号，请先绑定车牌号！".equals(message()));
        messageDialog().findViewById(R.id.tv_ui_confirm).performClick();
        waitForStart(BindTruckManagerActivity.class);

        // The plate is bound through the API as this user; finally unbinds it so later tests start
        // with no plate.
        check(asUser("POST", "/api-bulkcargo/m/vehicle/binding", "{\"licensePlate\":\"桂P7A003\"}"));
        try {
            // Leaving and returning to the home tab reloads the bound plates into the stored user
            // data.
            refreshHome(main);
            waitFor("truck plate", () -> "桂P7A003".equals(stored().vl_truck_no));
            // Location permission is granted first so the tap goes straight to the page.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            tap(bulk, "进出闸预约");
            Intent task = waitForStart(WebViewLocationMessageActivity.class);
            assertEquals(Constant.SHJCZYY + stored().token, task.getStringExtra("url"));
            // The page title is the bound plate followed by the task label.
            assertEquals("桂P7A003(散杂货任务)", task.getStringExtra("key"));
            // The container section's tile of the same name checks a separate plate, still unbound
            // here, and its prompt leads to CarManagerActivity instead.
            tap(main.findViewById(R.id.recycle_title), "进出闸预约");
            waitFor("gate plate dialog", () -> "您还未绑定车牌号，请先绑定车牌号！".equals(message()));
            messageDialog().findViewById(R.id.tv_ui_confirm).performClick();
            waitForStart(CarManagerActivity.class);
        } finally {
            check(asUser("POST", "/api-bulkcargo/m/vehicle/unbinding", "{}"));
        }
    }

    @Test
    public void switchingBackToHomeRefreshesTheBoundPlatesAndThePhoneDetailsAreSent() {
        String phone = Jobs.loggedInUser();
        MainActivity main = home();
        // The device details are sent on start; model and system come from Build, and storage must
        // be non-empty.
        waitFor("phone details", () -> Backend.server().device(phone).getJSONObject("phoneInfo") != null);
        JSONObject info = Backend.server().device(phone).getJSONObject("phoneInfo");
        assertEquals(phone, info.getString("phone"));
        assertEquals(android.os.Build.MODEL, info.getString("phoneModel"));
        assertEquals(android.os.Build.VERSION.RELEASE, info.getString("phoneSystem"));
        assertFalse(info.getString("phoneStorage").isEmpty());

        // Both kinds of plate are bound, one through the gate API and one through the bulk API.
        check(asUser("POST", "/api-reservationgate/reservationGate/bindcar", "{\"vl_vno\":\"桂P31415\"}"));
        check(asUser("POST", "/api-bulkcargo/m/vehicle/binding", "{\"licensePlate\":\"桂P7A003\"}"));
        try {
            refreshHome(main);
            waitFor("plates", () -> "桂P31415".equals(stored().vl_vno) && "桂P7A003".equals(stored().vl_truck_no));
            // The gate plate must also reach the application's login result, not only the stored
            // data.
            assertEquals("桂P31415", MyApplication.getInstance().getLoginUserResult().vl_vno);
            tap(main.findViewById(R.id.recycle_title), "进出闸预约");
            // With the gate plate bound the container tile opens its booking screen instead of the
            // prompt.
            waitForStart(PreInOutActivity.class);
        } finally {
            // Both plates are unbound so other tests start with none.
            check(asUser("POST", "/api-reservationgate/reservationGate/unbindcar", "{\"vl_vno\":\"桂P31415\"}"));
            check(asUser("POST", "/api-bulkcargo/m/vehicle/unbinding", "{}"));
        }
    }

    @Test
    public void theTugTileChecksTheRegistration() {
        // The tug tile has three states: not registered, registered and awaiting review, and
        // approved.
        String phone = verifiedCompanyUser("S1002");
        MainActivity main = home();
        RecyclerView container = main.findViewById(R.id.recycle_title);
        tap(container, "拖轮申请");
        waitFor("register dialog", () -> "您需要先注册才能做申请！".equals(message()));
        messageDialog().findViewById(R.id.tv_ui_confirm).performClick();
        waitForStart(TowBoatRegisterActivity.class);

        // The username is built from the phone so every run registers a new agent.
        check(asUser("POST", "/api-service/tugboat/register", "{\"username\":\"tug" + phone + "\",\"password\":\"x1\",\"shipAgentCompanyName\":"
                + "\"顺达\",\"actualWorkAddress\":\"钦州\",\"legalPersonName\":\"陈\",\"contactPersonName\":\"王\","
                + "\"contactPersonPhone\":\"13977711002\",\"socialCreditCode\":\"91450700MA5N2R7C4E\"}"));
        tap(container, "拖轮申请");
        // While the registration awaits review a ConfirmDialog explains the wait instead of
        // opening the apply screen.
        waitFor("in review", () -> shown(ConfirmDialog.class) != null);
        assertEquals("您的拖轮代理注册信息正在审核中，请耐心等待", text(shown(ConfirmDialog.class).getWindow().getDecorView(),
                R.id.custom_dialog_content));
        // The backend approves the registration, after which the tile opens the apply screen.
        Backend.server().review(phone);
        tap(container, "拖轮申请");
        waitForStart(TowBoatApplyActivity.class);
    }

    @Test
    public void theTugTileWithoutACompanyShowsTheServersReason() {
        Jobs.loggedInUser();
        MainActivity main = home();
        tap(main.findViewById(R.id.recycle_title), "拖轮申请");
        // A user without a company gets the server's refusal as a toast.
        waitForToast("请先绑定企业后再注册拖轮代理");
    }

    @Test
    public void aScannedWeighBillOpensItsPageAndAnUnknownCodeShowsTheReason() {
        Jobs.loggedInUser();
        MainActivity main = home();
        // The scan icon starts the capture screen for a result, which the test answers with a
        // scanned text.
        Jobs.click(main, R.id.iv_qrcode);
        waitForStart(CaptureActivity.class);
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra(CameraScan.SCAN_RESULT, "https://weigh.example/bill?code=WB-QR-202405060001"));
        Intent bill = waitForStart(WebView2Activity.class);
        // A weigh-bill code opens the weigh-list page as a web address, so Content is false.
        assertTrue(bill.getStringExtra("url").contains("/app-h5/app-weightList?billNo=WB202405060001&token="));
        assertFalse(bill.getBooleanExtra("Content", true));

        Jobs.click(main, R.id.iv_qrcode);
        scan = shadowOf(main).getNextStartedActivityForResult();
        // Text that is not a weigh-bill code produces the server's reason in a message dialog.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(CameraScan.SCAN_RESULT, "XYZ-1"));
        waitFor("reason", () -> "无效的磅单二维码".equals(message()));
    }

    @Test
    public void anUnverifiedUserIsRemindedAndSentToVerify() {
        Jobs.loggedInUser();
        MainActivity main = home();
        // DialogX dialogs live in the activity's decor view rather than among ShadowDialog's shown
        // dialogs, so they are read with dialogX.
        waitFor("reminder", () -> "您还未完成实名认证，请先认证".equals(dialogX(main, R.id.txt_dialog_tip)));
        assertEquals("前往认证", dialogX(main, R.id.btn_selectPositive));
        main.getWindow().getDecorView().findViewById(R.id.btn_selectPositive).performClick();
        Intent identify = waitForStart(IdentifyActivity.class);
        // The verify screen receives the user's details, here with vailType "1".
        assertEquals("1", ((UserInfo) identify.getSerializableExtra("userInfo")).vailType);
    }

    @Test
    public void aCompanyUserWhoseBindingWasRefusedIsSentToBindAgain() {
        // A company name the backend refuses, so the binding ends up refused.
        verifiedCompanyUser("某某不存在物流有限公司");
        MainActivity main = home();
        waitFor("reminder", () -> String.valueOf(dialogX(main, R.id.txt_dialog_tip)).startsWith("企业绑定未通过"));
        main.getWindow().getDecorView().findViewById(R.id.btn_selectPositive).performClick();
        waitForStart(CompanyBindActivity.class);
    }

    @Test
    public void theUpdateDialogOffersTheLatestVersionUnlessItIsForcedOrCurrent() {
        Jobs.loggedInUser();
        // Clearing ShadowDialog's record lets the update lookup see only this screen's dialogs.
        ShadowDialog.reset();
        home();
        Dialog offer = updateDialog();
        assertEquals("1.0.82", text(offer.getWindow().getDecorView(), R.id.tv_update_name));
        assertEquals(View.VISIBLE, offer.findViewById(R.id.tv_update_close).getVisibility());
        // A normal update offer shows its close button and can be cancelled.
        assertTrue(shadowOf(offer).isCancelable());

        // An entry with a higher version and publishType 2, which the test expects to be forced;
        // it is removed in finally.
        JSONObject forced = JSON.parseObject("{\"appVersion\":\"1.0.83\",\"content\":\"安全更新\",\"appUrl\":\"/files/app/bgt-1.0.82.apk\","
                + "\"publishType\":2,\"status\":\"1\"}");
        Backend.server().editData(data -> data.getJSONArray("versions").add(forced));
        try {
            ShadowDialog.reset();
            home();
            Dialog force = updateDialog();
            assertEquals("1.0.83", text(force.getWindow().getDecorView(), R.id.tv_update_name));
            assertEquals(View.GONE, force.findViewById(R.id.tv_update_close).getVisibility());
            // A forced update hides the close button and cannot be cancelled.
            assertFalse(shadowOf(force).isCancelable());
        } finally {
            Backend.server().editData(data -> data.getJSONArray("versions").remove(forced));
        }

        // Setting the installed version to the latest published one means no update should be
        // offered.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.0.82";
        ShadowDialog.reset();
        MainActivity current = home();
        // The reminder is requested after the version check, so once it appears the check has run;
        // the short wait covers a late update dialog.
        waitFor("reminder, asked for after the version", () -> dialogX(current, R.id.txt_dialog_tip) != null);
        Jobs.waitMillis(500);
        assertNull(shown(R.id.tv_update_name));
    }

    // ---- helpers ----

    private static OkHttpUtils.HttpCallBack replyTo(AtomicReference<String> into) {
        // Either outcome sets a non-null value, so a wait on it ends whether the request succeeds
        // or fails.
        return new OkHttpUtils.HttpCallBack() {
            public void onFailure(String error) {
                into.set("failed");
            }

            public void onResponse(JSONObject response) {
                into.set(response.toJSONString());
            }
        };
    }

    /** "saved" or "failed", as the network helper's download of the URL into the path tells it. */
    private static String download(OkHttpUtils<Object> http, String url, String path) {
        // loadFile answers through a callback, so the method waits until one of the two results is
        // set.
        AtomicReference<String> result = new AtomicReference<>();
        http.loadFile(url, path, new OkHttpUtils.DownloadCallBack() {
            public void onFailure(String error) {
                result.set("failed");
            }

            public void onSuccess() {
                result.set("saved");
            }
        });
        waitFor("download of " + url, () -> result.get() != null);
        return result.get();
    }

    /** The main screen, once the home menu has arrived. */
    private static MainActivity home() {
        // setup() takes the activity through create, start and resume; waiting for tiles ensures
        // the menu request has answered.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tiles = main.findViewById(R.id.recycle_title);
        waitFor("home menu", () -> tiles.getChildCount() > 0);
        return main;
    }

    /** Leaves the home tab for the next one and comes back to it, as the bottom bar does. */
    private static void refreshHome(MainActivity main) {
        ViewGroup bar = main.findViewById(R.id.bottom_view);
        // The pause lets the tab switch settle before returning, so coming back counts as a fresh
        // visit.
        bar.getChildAt(1).performClick();
        Jobs.waitMillis(200);
        bar.getChildAt(0).performClick();
    }

    private static View tile(RecyclerView list, String name) {
        // Only laid-out children are searched, so a tile scrolled out of view returns null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.contentEquals(text(list.getChildAt(i), R.id.personal_tv_title))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** A finger tap on the tile with that name, once the list is laid out. */
    private static void tap(RecyclerView list, String name) {
        // The tap waits until layout and adapter updates are done and the tile has an adapter
        // position, so it never lands on a view that is still being bound or recycled.
        waitFor("tile " + name, () -> !list.isLayoutRequested() && !list.hasPendingAdapterUpdates() && tile(list, name) != null
                && list.getChildAdapterPosition(tile(list, name)) != RecyclerView.NO_POSITION);
        Jobs.tap(tile(list, name));
    }

    private static int icon(View tile) {
        // Robolectric's shadow drawable records the resource id it was inflated from, which
        // identifies the icon.
        return shadowOf(((ImageView) tile.findViewById(R.id.personal_iv_icon)).getDrawable()).getCreatedFromResId();
    }

    /** The dialog of that class (or with that view) shown last and still showing, or null. */
    private static Dialog shown(Object classOrViewId) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searching from the newest dialog backwards returns the latest match that is still
        // showing.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && (classOrViewId instanceof Class ? ((Class<?>) classOrViewId).isInstance(d)
                    : d.findViewById((Integer) classOrViewId) != null)) {
                return d;
            }
        }
        return null;
    }

    private static Dialog messageDialog() {
        // Message dialogs are recognised by their message view rather than by class.
        return shown(R.id.tv_message_message);
    }

    private static String message() {
        Dialog dialog = messageDialog();
        // Null when no message dialog is up, so waits can compare the result to a string safely.
        return dialog == null ? null : text(dialog.getWindow().getDecorView(), R.id.tv_message_message);
    }

    /** A text of the DialogX dialog shown over the activity, or null. */
    private static String dialogX(Activity activity, int id) {
        TextView view = activity.getWindow().getDecorView().findViewById(id);
        // Null when the view is not in the window, meaning no DialogX dialog with that view is
        // showing.
        return view == null ? null : view.getText().toString();
    }

    private static Dialog updateDialog() {
        // The update dialog is recognised by its version-name view.
        waitFor("update dialog", () -> shown(R.id.tv_update_name) != null);
        return shown(R.id.tv_update_name);
    }

    /** A company user (registered by the back office, not the app) with identity verified, bound to or refused by the company. */
    private static String verifiedCompanyUser(String company) {
        String phone = Jobs.newPhone();
        // The captcha key is derived from the phone, so each new user gets its own captcha.
        String key = "k" + phone;
        Jobs.call("GET", "/api-web/sys/randomImage/" + key, null);
        Jobs.call("POST", "/api-web/sys/sms", "{\"mobile\":\"" + phone + "\",\"smsmode\":\"1\",\"captcha\":\""
                + Backend.server().captchaText(key) + "\",\"checkKey\":\"" + key + "\"}");
        // userType 2 registers the company kind of user; the password is sent MD5-hashed here.
        Jobs.call("POST", "/api-web/sys/user/register", "{\"phone\":\"" + phone + "\",\"password\":\"" + MD5Util.MD5Encode("abc12345")
                + "\",\"smscode\":\"" + Backend.server().lastSmsCode(phone) + "\",\"userType\":\"2\"}");
        Jobs.login(phone, "abc12345");
        // Identity verification and the company binding follow the login, in that order.
        Jobs.verified();
        Jobs.bindCompany(company);
        return phone;
    }
}

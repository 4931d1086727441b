/*
 * These tests exercise the Me tab and the profile screens with a newly registered user. Each
 * started Intent is passed to Robolectric.buildActivity to step from one screen to the next.
 * openMeTab or Jobs.loggedInUser set the fields me and phone, which clickMe, text, resumeMeTab and
 * the review calls all rely on, so one of them must run first. Identity state changes through
 * submitIdentity followed by Backend.server().review(phone). In these tests review rejects the ID
 * with the bad check digit and approves the valid one. The Me tab shows the new status only after
 * resumeMeTab runs its onResume refresh again.
 */
package com.seldalix.bgt;

import static com.seldalix.bgt.Jobs.asUser;
import static com.seldalix.bgt.Jobs.click;
import static com.seldalix.bgt.Jobs.findWebView;
import static com.seldalix.bgt.Jobs.jpeg;
import static com.seldalix.bgt.Jobs.pickPhoto;
import static com.seldalix.bgt.Jobs.submitIdentity;
import static com.seldalix.bgt.Jobs.tap;
import static com.seldalix.bgt.Jobs.type;
import static com.seldalix.bgt.Jobs.waitFor;
import static com.seldalix.bgt.Jobs.waitForStart;
import static com.seldalix.bgt.Jobs.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.PathUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.seldalix.bgt.application.MyApplication;
import com.seldalix.bgt.ui.user.AbountWebViewActivity;
import com.seldalix.bgt.ui.user.AboutUsActivity;
import com.seldalix.bgt.ui.user.ChangePswActivity;
import com.seldalix.bgt.ui.user.CompanyBindActivity;
import com.seldalix.bgt.ui.user.IdentifyActivity;
import com.seldalix.bgt.ui.user.MeFragment;
import com.seldalix.bgt.ui.user.PersonalActivity;
import com.seldalix.bgt.ui.user.SearchCarActivity;
import com.seldalix.bgt.ui.user.TruckManagerActivity;
import com.seldalix.bgt.utils.PackageUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Me tab and profile jobs: status, identity verification, personal info, company binding, about us. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * This is an 18-digit ID number that both the identity form and review accept.
     */
    private static final String ID = "450702199003071230";
    /**
     * This is the same number with only its last digit changed. The form rejects it as an
     * incorrect ID, and review declines it.
     */
    private static final String BAD_CHECK = "450702199003071231";

    /**
     * This holds the Me fragment found in the main activity. It stays null until openMeTab, or the
     * test that closes the tab, sets it.
     */
    private MeFragment me;
    /**
     * This is the phone number of the test's user. Review is called with it so the right user's
     * submission is approved or rejected.
     */
    private String phone;

    @Test
    public void meTabShowsNameStatusAndPersonalTile() {
        openMeTab();
        waitFor("status", () -> "未认证".equals(text(R.id.tv_status)));
        // A user who has not verified their identity sees the verification link on the Me tab.
        assertEquals(View.VISIBLE, me.getView().findViewById(R.id.tv_idetify).getVisibility());
        // A new user has no name yet, so only the bracketed role text is shown.
        assertEquals("(司机)", text(R.id.tv_name));
        RecyclerView tiles = me.getView().findViewById(R.id.recycle_order);
        // The tile list holds one entry for this user. Tapping it gives a toast asking the user to
        // bind a company first.
        waitFor("personal tile", () -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() == 1);
        tap(tiles, 0);
        waitForToast("请先绑定企业后再注册拖轮代理");
    }

    @Test
    public void meTabClosedBeforeItsRefreshAnswers() {
        phone = Jobs.register("abc12345");
        // A controller is kept, rather than only the activity, so that the activity can be paused,
        // stopped and destroyed later.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, Jobs.login(phone, "abc12345")).setup();
        Jobs.showTab(main.get(), 2);
        me = (MeFragment) main.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeFragment).findFirst().get();
        // This starts the tab's refresh. The activity is then destroyed before the reply arrives,
        // and the 1000 ms wait lets the late reply reach a torn-down fragment. The test passes as
        // long as nothing throws.
        resumeMeTab();
        main.pause().stop().destroy();
        Jobs.waitMillis(1000);
    }

    @Test
    public void meOtherGridOpensItsScreens() {
        openMeTab();
        RecyclerView other = me.getView().findViewById(R.id.recycle_other);
        // Positions 0, 1 and 2 of the second grid each open their own screen. The header at ll_top
        // opens the personal screen as well.
        tap(other, 0);
        waitForStart(ChangePswActivity.class);
        tap(other, 1);
        waitForStart(AboutUsActivity.class);
        tap(other, 2);
        waitForStart(PersonalActivity.class);
        clickMe(R.id.ll_top);
        waitForStart(PersonalActivity.class);
    }

    @Test
    public void companyBindingAndTrucksWaitForVerification() {
        openMeTab();
        RecyclerView other = me.getView().findViewById(R.id.recycle_other);
        // Position 3 is company binding. Like the two truck entries below, it is refused until the
        // identity is verified.
        tap(other, 3);
        waitForToast("您未认证,请先进行认证");
        for (int entry : new int[]{R.id.ll_shclgl, R.id.ll_clxx}) {
            // The toast record is reset so that each entry's toast is seen on its own. Otherwise
            // the earlier, identical toast would already match.
            ShadowToast.reset();
            clickMe(entry);
            waitForToast("您未认证,请先进行认证");
        }
        // A submission that is still under review gives a different refusal. Rejection and
        // approval give their own refusals in turn, as the steps below show.
        submitIdentity(BAD_CHECK);
        tap(other, 3);
        waitForToast("个人认证正在审核中,请稍后再来");
        Backend.server().review(phone);
        // After the rejection the tab reads unverified again. The wait is for the refresh to show
        // that status.
        resumeMeTab("未认证");
        tap(other, 3);
        waitForToast("认证未通过,请重新修改提交认证");
        submitIdentity(ID);
        Backend.server().review(phone);
        resumeMeTab("已认证");
        tap(other, 3);
        // Once the user is verified, company binding opens and receives the user info as an extra.
        assertTrue(waitForStart(CompanyBindActivity.class).hasExtra("userInfo"));
        clickMe(R.id.ll_shclgl);
        waitForStart(TruckManagerActivity.class);
        clickMe(R.id.ll_clxx);
        // Truck management opens for a verified user, but vehicle information still asks the user
        // to bind a vehicle first.
        waitForToast("请先绑定车辆");
    }

    @Test
    public void verifyIdentityWithFourPhotos() throws IOException {
        openMeTab();
        waitFor("status", () -> "未认证".equals(text(R.id.tv_status)));
        clickMe(R.id.tv_idetify);
        IdentifyActivity identify = Robolectric.buildActivity(IdentifyActivity.class, waitForStart(IdentifyActivity.class))
                .setup().get();
        // The form checks its inputs in a fixed order: agreement, name, ID number, then the four
        // photos. Each refused submit shows the toast for the first item still missing.
        submitRefused(identify, "请勾选同意承诺协议！");
        click(identify, R.id.ll_check_permission);
        submitRefused(identify, "请输入姓名");
        type(identify, R.id.et_name, "张三");
        type(identify, R.id.et_id_card, BAD_CHECK);
        submitRefused(identify, "请输入正确的身份证号码");
        type(identify, R.id.et_id_card, ID);
        submitRefused(identify, "请上传驾驶证");
        pickPhoto(identify, R.id.iv_drvier_card_one, jpeg(200, 120), "上传成功");
        submitRefused(identify, "请上传身份证正面照片");
        pickPhoto(identify, R.id.iv_id_card_one, jpeg(200, 120), "上传成功");
        submitRefused(identify, "请上传身份证反面照片");
        pickPhoto(identify, R.id.iv_id_card_two, jpeg(200, 120), "上传成功");
        submitRefused(identify, "请上传司机头像照片");
        // A camera-sized selfie: the compressed copy is what reaches the server.
        pickPhoto(identify, R.id.iv_drvier_sj_one, jpeg(1600, 1200), "上传成功");
        click(identify, R.id.btn_submit);
        waitForToast("提交成功，请等待审核");
        waitFor("finish", identify::isFinishing);

        // The saved user is read back through the API as the logged-in user, to check that the ID
        // number and the selfie URL were stored.
        JSONObject user = asUser("GET", "/api-web/user/portalUserInfo/queryByUserId?userId="
                + MyApplication.getInstance().getLoginUserResult().userInfo.id, null).getJSONObject("result");
        assertEquals(ID, user.getString("idCard"));
        BitmapFactory.Options selfie = new BitmapFactory.Options();
        // The selfie was picked at 1600 pixels wide. A stored width between 1 and 1280 shows that
        // the upload was a smaller, compressed copy.
        byte[] stored = download(user.getString("selfieImage"));
        BitmapFactory.decodeByteArray(stored, 0, stored.length, selfie);
        assertTrue(selfie.outWidth > 0 && selfie.outWidth <= 1280);

        // After the submission the tab reads "in review". Reopening the identity screen then shows
        // that status and hides the submit button.
        resumeMeTab();
        waitFor("status", () -> "认证中".equals(text(R.id.tv_status)));
        clickMe(R.id.tv_idetify);
        IdentifyActivity pending = Robolectric.buildActivity(IdentifyActivity.class, waitForStart(IdentifyActivity.class))
                .setup().get();
        TextView pendingStatus = pending.findViewById(R.id.tv_status);
        waitFor("identity status", () -> "认证状态:认证中".equals(pendingStatus.getText().toString()));
        assertEquals(View.GONE, pending.findViewById(R.id.btn_submit).getVisibility());
        // Review approves the valid ID. After the refresh the tab reads verified and the
        // verification link is hidden.
        Backend.server().review(phone);
        resumeMeTab();
        waitFor("status", () -> "已认证".equals(text(R.id.tv_status)));
        assertEquals(View.GONE, me.getView().findViewById(R.id.tv_idetify).getVisibility());
    }

    @Test
    public void photoSlotErrorPaths() throws IOException {
        Jobs.loggedInUser();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), IdentifyActivity.class)
                .putExtra("userInfo", MyApplication.getInstance().getLoginUserResult().userInfo);
        IdentifyActivity identify = Robolectric.buildActivity(IdentifyActivity.class, start).setup().get();
        // The ID photo slot asks for permissions that include CAMERA before it offers a picker.
        click(identify, R.id.iv_id_card_one);
        String[] asked = shadowOf(identify).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.CAMERA));
        // Every requested permission is answered as denied by calling onRequestPermissionsResult
        // directly with the activity's request code.
        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        identify.onRequestPermissionsResult(IdentifyActivity.PERMISSION_REQUEST, asked, denied);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请开启相机和手机存储权限", ((TextView) dialog.findViewById(R.id.tv_message_message)).getText().toString());
        // Confirming the dialog sends the user to this app's settings page so that the permissions
        // can be granted there.
        dialog.findViewById(R.id.tv_ui_confirm).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(identify).getNextStartedActivity().getAction());

        // The permissions are granted on the application so that the later photo picks go past the
        // permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // The picked file does not exist, so reading it fails and a toast is shown instead of an
        // upload.
        pickPhoto(identify, R.id.iv_drvier_card_one, new File("/nonexistent.jpg"), "选择图片失败");
        String token = MyApplication.getInstance().getTocken();
        // Replacing the token makes the upload be answered with the re-login message. The real
        // token is put back afterwards so that the later calls work.
        MyApplication.getInstance().setTocken("expired");
        pickPhoto(identify, R.id.iv_drvier_card_one, jpeg(200, 120), "登录已失效，请重新登录");
        MyApplication.getInstance().setTocken(token);
        click(identify, R.id.ll_check_permission);
        type(identify, R.id.et_name, "张三");
        type(identify, R.id.et_id_card, ID);
        // Both picks for the driving licence slot failed, so the form still reports that slot as
        // missing.
        submitRefused(identify, "请上传驾驶证");
    }

    @Test
    public void aPhotoThatCannotBeCompressedLeavesTheScreenUsable() throws IOException {
        Jobs.loggedInUser();
        IdentifyActivity identify = Robolectric.buildActivity(IdentifyActivity.class, new Intent()
                .putExtra("userInfo", MyApplication.getInstance().getLoginUserResult().userInfo)).setup().get();
        // A file stands where the compressed copies go, so compression fails.
        File cache = new File(PathUtils.getCachePathExternalFirst());
        // The cache directory is deleted and a plain file is created at its path. Because of this,
        // the compressed copy cannot be written.
        cache.delete();
        assertTrue(cache.createNewFile());
        // The expected toast is the compression error, which names the blocked path.
        pickPhoto(identify, R.id.iv_id_card_one, jpeg(1600, 1200), "cannot create " + cache);
        // The wait dialog shown during compression must have closed after the failure, so that the
        // screen can still be used.
        waitFor("wait dialog closed", () -> WaitDialog.getInstance() == null || !WaitDialog.getInstance().isShow());
        // The blocking file is removed so that the cache path can later be created as a directory
        // again.
        cache.delete();
    }

    @Test
    public void editPersonalInfoOfARejectedUser() {
        phone = Jobs.loggedInUser();
        // The submission with the bad check digit is rejected. This leaves a rejected user whose
        // name is already stored.
        submitIdentity(BAD_CHECK);
        Backend.server().review(phone);
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        waitFor("name", () -> "张三".equals(Jobs.text(personal, R.id.et_name)));
        assertEquals(phone, Jobs.text(personal, R.id.et_phone));
        // Company binding is refused for a user who is not verified.
        click(personal, R.id.rl_company_bind);
        waitForToast("请您先去进行个人认证！");
        // This 14-digit number is too short. Saving shows the incorrect-ID toast and does not
        // save.
        type(personal, R.id.et_id_card, "45070219900307");
        click(personal, R.id.txt_top_operate);
        waitForToast("请输入正确的身份证号码");
        type(personal, R.id.et_id_card, ID);
        click(personal, R.id.txt_top_operate);
        waitForToast("保存成功");
        // A second personal screen is built to show that the saved ID is read back from the
        // server.
        PersonalActivity again = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        waitFor("id read back", () -> ID.equals(Jobs.text(again, R.id.et_id_card)));
    }

    @Test
    public void bindSearchAndUnbindCompany() {
        phone = Jobs.loggedInUser();
        submitIdentity(ID);
        Backend.server().review(phone);
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        // The test waits until the stored user info shows authStatus "1" before opening company
        // binding.
        waitFor("verified", () -> "1".equals(MyApplication.getInstance().getLoginUserResult().userInfo.authStatus));
        click(personal, R.id.rl_company_bind);
        CompanyBindActivity bind = Robolectric.buildActivity(CompanyBindActivity.class,
                waitForStart(CompanyBindActivity.class)).setup().get();
        waitFor("unbound", () -> "绑定企业：未绑定".equals(Jobs.text(bind, R.id.tv_bind_company)));
        // Binding with no company chosen is refused with a request to enter a company name.
        click(bind, R.id.btn_bind);
        waitForToast("请输入企业名称");

        click(bind, R.id.et_search);
        // The search field starts the company search for a result, and the test takes that Intent.
        Intent searchIntent = shadowOf(bind).getNextStartedActivityForResult().intent;
        SearchCarActivity search = Robolectric.buildActivity(SearchCarActivity.class, searchIntent).setup().get();
        type(search, R.id.et_search, "顺达");
        RecyclerView found = search.findViewById(R.id.recycler);
        waitFor("company found", () -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        tap(found, 0);
        assertTrue(search.isFinishing());
        // Robolectric does not send results back by itself, so the search result is passed to the
        // bind screen by hand.
        shadowOf(bind).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        click(bind, R.id.btn_bind);
        waitForToast("绑定申请已提交，请等待企业审核");
        RecyclerView history = bind.findViewById(R.id.recycler);
        waitFor("history", () -> history.getAdapter() != null && history.getAdapter().getItemCount() == 1);
        // The new binding request is listed in the history with a pending status.
        assertEquals("审核中", row(history, R.id.tv_status));

        // The same review call approves the pending company binding.
        Backend.server().review(phone);
        // A new bind screen is built with the updated user info so that the bound company is read
        // again.
        CompanyBindActivity bound = Robolectric.buildActivity(CompanyBindActivity.class,
                new Intent().putExtra("userInfo", MyApplication.getInstance().getLoginUserResult().userInfo)).setup().get();
        TextView label = bound.findViewById(R.id.tv_bind_company);
        waitFor("bound", () -> "已绑定企业：钦州港顺达船务代理有限公司".equals(label.getText().toString()));
        RecyclerView rows = bound.findViewById(R.id.recycler);
        waitFor("history", () -> rows.getAdapter() != null);
        assertEquals("钦州港顺达船务代理有限公司", row(rows, R.id.tv_name));
        assertEquals("审核通过", row(rows, R.id.tv_status));
        // Unbinding resets the label to unbound and shows the bind button again.
        click(bound, R.id.btn_unbind);
        waitForToast("解绑成功");
        waitFor("unbound", () -> "绑定企业：未绑定".equals(label.getText().toString()));
        assertEquals(View.VISIBLE, bound.findViewById(R.id.btn_bind).getVisibility());
    }

    @Test
    public void aboutUsShowsVersionAndOpensAgreements() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals(about.getString(R.string.app_name), Jobs.text(about, R.id.tv_app_name));
        // The version label is built from PackageUtils.getVersionName, so it matches whatever
        // version the package reports.
        assertEquals("版本号：V" + PackageUtils.getVersionName(about), Jobs.text(about, R.id.tv_version));
        click(about, R.id.tv_privacy);
        Intent page = waitForStart(AbountWebViewActivity.class);
        AbountWebViewActivity web = Robolectric.buildActivity(AbountWebViewActivity.class, page).setup().get();
        WebView view = findWebView(web.findViewById(R.id.ll_web));
        // The privacy link opens the agreement page, which loads a bundled asset into a WebView
        // inside ll_web.
        assertEquals("file:///android_asset/ysxy.html", shadowOf(view).getLastLoadedUrl());
        assertEquals("法律声明及隐私权政策", Jobs.text(web, R.id.txt_top_title));
        click(about, R.id.tv_user_agreement);
        // The user agreement link starts the same web activity with a different asset URL.
        assertEquals("file:///android_asset/yhxy.html", waitForStart(AbountWebViewActivity.class).getStringExtra("url"));
    }

    // ---- helpers ----

    private void clickMe(int id) {
        // This needs me to be set, which happens in openMeTab.
        click(me.getView().findViewById(id));
    }

    private String text(int id) {
        return Jobs.text(me.getView(), id);
    }

    /** A new user logged in; the main screen with the Me tab selected. */
    private void openMeTab() {
        // Each call registers a new user, so tests do not share accounts or identity state.
        phone = Jobs.register("abc12345");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Jobs.login(phone, "abc12345")).setup().get();
        // Tab index 2 is the Me tab. The MeFragment is then found among the fragments that the
        // support FragmentManager has attached.
        Jobs.showTab(main, 2);
        me = (MeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeFragment).findFirst().get();
        resumeMeTab();
    }

    /** Back on the Me tab (its onResume refreshes it). */
    private void resumeMeTab() {
        // One second of main-looper time is run, followed by a short wait in real time, so that
        // earlier work can settle. Then onResume is called directly to run the tab's refresh
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Jobs.waitMillis(200);
        me.onResume();
    }

    /** Resumes the Me tab and waits for its refresh to show the status. */
    private void resumeMeTab(String status) {
        resumeMeTab();
        // The wait takes a label and a check that the status text matches the status given.
        waitFor("status " + status, () -> status.equals(text(R.id.tv_status)));
    }

    /** The text of a view in the first row of the list. */
    private static String row(RecyclerView list, int id) {
        // Idling the main looper first lets pending layout passes finish, so that the first row's
        // view exists.
        shadowOf(Looper.getMainLooper()).idle();
        // This reads the text of the child with the given id inside the view at position 0.
        return Jobs.text(list.getLayoutManager().findViewByPosition(0), id);
    }

    private static void submitRefused(Activity identify, String toast) {
        // The submit button is clicked, and the test then waits for the toast that explains the
        // refusal.
        click(identify, R.id.btn_submit);
        waitForToast(toast);
    }

    private static byte[] download(String url) throws IOException {
        // This is a plain GET with no login token. The try-with-resources block closes the
        // response after the body has been read.
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }
}

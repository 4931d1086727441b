/*
 * Robolectric tests that drive the account screens against the shared Backend server: each test
 * builds activities directly, types and clicks through Jobs, then follows the app by waiting for
 * toasts, dialogs and started activities. Where a screen finishes with a result, the test hands
 * that result to the opener itself with receiveResult, because activities built one by one are not
 * linked. Backend calls such as requirePasswordReset, expireSmsCodes and endSessions change server
 * state mid-test to reach the refusal paths.
 */
package com.seldalix.bgt;

import static com.seldalix.bgt.Jobs.click;
import static com.seldalix.bgt.Jobs.findWebView;
import static com.seldalix.bgt.Jobs.showTab;
import static com.seldalix.bgt.Jobs.tap;
import static com.seldalix.bgt.Jobs.text;
import static com.seldalix.bgt.Jobs.type;
import static com.seldalix.bgt.Jobs.waitFor;
import static com.seldalix.bgt.Jobs.waitForStart;
import static com.seldalix.bgt.Jobs.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;


import com.hjq.http.exception.TokenException;
import com.seldalix.appbase_libray.bean.requestresult.LoginUserResult;
import com.seldalix.bgt.application.MyApplication;
import com.seldalix.bgt.http.RequestHandler;
import com.seldalix.bgt.ui.home.SplashActivity;
import com.seldalix.bgt.ui.user.AbountWebViewActivity;
import com.seldalix.bgt.ui.user.ChangePswActivity;
import com.seldalix.bgt.ui.user.ForgetPswOneActivity;
import com.seldalix.bgt.ui.user.ForgetPswTwoActivity;
import com.seldalix.bgt.ui.user.IdentifyActivity;
import com.seldalix.bgt.ui.user.LoginActivity;
import com.seldalix.bgt.ui.user.RegisterActivity;
import com.seldalix.bgt.ui.user.RegisterSuccessActivity;
import com.seldalix.bgt.utils.MmkvHelper;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Account jobs: log in, codes, register, reset and change the password, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    @Test
    public void loginStoresTheSessionAndOpensMain() {
        // Each test registers a fresh phone first, so the checks below concern only this user.
        String phone = Jobs.register("abc12345");
        Jobs.login(phone, "abc12345");
        MmkvHelper store = MmkvHelper.getInstance();
        // The session lives in MMKV under isLogin, phone and USERLOGIN, and MyApplication must
        // hold the same token as the stored object.
        assertTrue(store.getBoolean("isLogin"));
        assertEquals(phone, store.getString("phone"));
        LoginUserResult saved = store.getObject("USERLOGIN", LoginUserResult.class);
        assertEquals(phone, saved.userInfo.phone);
        assertNotNull(MyApplication.getInstance().getTocken());
        assertEquals(saved.token, MyApplication.getInstance().getTocken());
    }

    @Test
    public void loginRefusesBadInput() {
        String phone = Jobs.register("abc12345");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each click is made with exactly one rule broken, in the order the screen checks them: no
        // phone, a seven-digit phone, no password, then a registered phone with the wrong
        // password.
        click(login, R.id.btn_login);
        waitForToast("请输入手机号");
        type(login, R.id.et_mobilenum, "1390000");
        click(login, R.id.btn_login);
        waitForToast(login.getString(R.string.phone_error_hint));
        type(login, R.id.et_mobilenum, phone);
        type(login, R.id.et_password, "");
        click(login, R.id.btn_login);
        waitForToast("请输入密码");
        type(login, R.id.et_password, "wrong999");
        click(login, R.id.btn_login);
        waitForToast("手机号或密码错误");
    }

    @Test
    public void loginAfterAnAdministratorResetAsksForANewPassword() {
        String phone = Jobs.register("abc12345");
        // The server flags this user, so a correct login answers with a reset dialog instead of
        // opening MainActivity.
        Backend.server().requirePasswordReset(phone);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_mobilenum, phone);
        type(login, R.id.et_password, "abc12345");
        click(login, R.id.btn_login);
        waitForDialog("请重置登录密码").findViewById(R.id.tv_ui_confirm).performClick();
        Intent change = waitForStart(ChangePswActivity.class);
        ChangePswActivity screen = Robolectric.buildActivity(ChangePswActivity.class, change).setup().get();
        type(screen, R.id.et_old_psw, "abc12345");
        type(screen, R.id.et_new_psw, "Abc123456");
        type(screen, R.id.et_new_psw_agait, "Abc123456");
        click(screen, R.id.register);
        waitForToast("密码修改成功，请重新登录");
        assertTrue(screen.isFinishing());
        // The finished screen's result is not delivered to the login screen on its own, so it is
        // passed on here; only then does login go on to MainActivity.
        shadowOf(login).receiveResult(change, shadowOf(screen).getResultCode(), null);
        waitForStart(MainActivity.class);
        // The new password must also work for a normal login afterwards.
        Jobs.login(phone, "Abc123456");
    }

    @Test
    public void smsLoginRefusesAWrongPictureCodeAndAWrongSmsCode() {
        String phone = Jobs.register("abc12345");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Taken before the image check so the first key can be compared with the key that follows
        // a refusal.
        String key = pictureKey(login);
        waitFor("picture code shown", () -> ((ImageView) login.findViewById(R.id.iv_graphic_code)).getDrawable() != null);
        type(login, R.id.et_mobilenum, phone);
        type(login, R.id.et_password, "abc12345");
        type(login, R.id.et_graphic_code, "0000");
        click(login, R.id.btn_send_code);
        waitForToast("图形验证码错误");
        // A refused picture code must bring a new key and clear the field, so a retry uses a new
        // picture.
        String next = pictureKey(login);
        assertNotEquals(key, next);
        assertEquals("", text(login, R.id.et_graphic_code));
        type(login, R.id.et_graphic_code, Backend.server().captchaText(next));
        click(login, R.id.btn_send_code);
        waitForToast("验证码已发送");
        assertFalse(login.findViewById(R.id.btn_send_code).isEnabled());
        // The send button stays disabled while it counts down, with a label ending in " s".
        assertTrue(text(login, R.id.btn_send_code).endsWith(" s"));
        String sms = Backend.server().lastSmsCode(phone);
        // A wrong code of the same length: the first digit goes up by one mod 10, so "482913"
        // becomes "582913" and "982913" becomes "082913".
        type(login, R.id.et_code, (char) ('0' + (sms.charAt(0) - '0' + 1) % 10) + sms.substring(1));
        click(login, R.id.btn_login);
        waitForToast("短信验证码错误或已过期");
        type(login, R.id.et_code, sms);
        click(login, R.id.btn_login);
        waitForStart(MainActivity.class);
    }

    @Test
    public void registerShowsTheAgreementAndOpensRegisterSuccess() {
        String phone = Jobs.newPhone();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The agreement dialog is already showing once the register screen is set up.
        Dialog agreement = ShadowDialog.getLatestDialog();
        TextView content = agreement.findViewById(R.id.tv_content);
        link(content, "《注册协议》").onClick(content);
        Intent page = waitForStart(AbountWebViewActivity.class);
        // The link passes only the asset URL; the web screen built from that intent must load the
        // same URL into its WebView.
        assertEquals("file:///android_asset/yhxy.html", page.getStringExtra("url"));
        AbountWebViewActivity web = Robolectric.buildActivity(AbountWebViewActivity.class, page).setup().get();
        assertEquals("file:///android_asset/yhxy.html", shadowOf(findWebView(web.getWindow().getDecorView())).getLastLoadedUrl());
        link(content, "《隐私保护政策》").onClick(content);
        assertEquals("file:///android_asset/ysxy.html", waitForStart(AbountWebViewActivity.class).getStringExtra("url"));
        // The recorded load URL says nothing about the file itself, so both pages are also opened
        // as assets.
        assertAsset("yhxy.html");
        assertAsset("ysxy.html");
        // Accepting ticks the agreement box, which registering requires, and closes the dialog.
        agreement.findViewById(R.id.tv_ok).performClick();
        assertTrue(((CheckBox) register.findViewById(R.id.checkBoxAgree)).isChecked());
        assertFalse(agreement.isShowing());

        requestSmsCode(register, phone, "验证码已发送");
        type(register, R.id.loginpwd, "Abc12345");
        type(register, R.id.loginpwd2, "Abc12345");
        type(register, R.id.code, Backend.server().lastSmsCode(phone));
        click(register, R.id.register);
        Intent success = waitForStart(RegisterSuccessActivity.class);
        // Registering logs the user in at once and replaces the register screen with
        // RegisterSuccessActivity.
        assertTrue(MmkvHelper.getInstance().getBoolean("isLogin"));
        assertTrue(register.isFinishing());

        RegisterSuccessActivity verify = Robolectric.buildActivity(RegisterSuccessActivity.class, success).setup().get();
        // The greeting embeds the phone number.
        assertEquals("尊敬的BGT" + phone + "会员", text(verify, R.id.tv_tip1));
        click(verify, R.id.btn_personal_verify);
        Intent identify = waitForStart(IdentifyActivity.class);
        // IdentifyActivity receives "1" under RegisterSuccess and must stay open when built from
        // that intent.
        assertEquals("1", identify.getStringExtra("RegisterSuccess"));
        assertFalse(Robolectric.buildActivity(IdentifyActivity.class, identify).setup().get().isFinishing());
        // A second screen from the same intent, so the trial button is tried on one that has not
        // already started identity verification.
        RegisterSuccessActivity trial = Robolectric.buildActivity(RegisterSuccessActivity.class, success).setup().get();
        click(trial, R.id.btn_try_use);
        waitForStart(MainActivity.class);
        assertTrue(trial.isFinishing());
    }

    @Test
    public void anEndedTrialIsRefused() {
        String phone = Jobs.loggedInUser();
        Intent success = new Intent(RuntimeEnvironment.getApplication(), RegisterSuccessActivity.class);
        click(Robolectric.buildActivity(RegisterSuccessActivity.class, success).setup().get(), R.id.btn_try_use);
        waitForStart(MainActivity.class);
        // The first trial was accepted, so ending it on the server must make the same button
        // refuse with a toast and keep the screen open.
        Backend.server().endTrial(phone);
        RegisterSuccessActivity again = Robolectric.buildActivity(RegisterSuccessActivity.class, success).setup().get();
        click(again, R.id.btn_try_use);
        waitForToast("试用已结束");
        assertFalse(again.isFinishing());
    }

    @Test
    public void registerRefusesWeakPasswordsAndAKnownPhone() {
        String known = Jobs.register("abc12345");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.loginname, Jobs.newPhone());
        // The checks run in order: seven characters, eight without an upper-case letter, a repeat
        // that differs, then the agreement box, which this test never ticks.
        type(register, R.id.loginpwd, "Abc1234");
        click(register, R.id.register);
        waitForToast("密码至少8位");
        type(register, R.id.loginpwd, "abcd1234");
        click(register, R.id.register);
        waitForToast("密码必须包含大小写字母和数字");
        type(register, R.id.loginpwd, "Abcd1234");
        type(register, R.id.loginpwd2, "Abcd1235");
        click(register, R.id.register);
        waitForToast("两次密码输入不一致");
        type(register, R.id.loginpwd2, "Abcd1234");
        type(register, R.id.code, "123456");
        click(register, R.id.register);
        waitForToast("请勾选注册协议");
        // A registered phone is refused as soon as the SMS code is requested.
        requestSmsCode(register, known, "该手机号已注册");
    }

    @Test
    public void refusingTheAgreementClosesRegisterAndLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register);
        Intent open = waitForStart(RegisterActivity.class);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, open).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_out).performClick();
        assertTrue(register.isFinishing());
        // Leaving the agreement finishes register with a result that, passed to the login screen,
        // finishes login too.
        shadowOf(login).receiveResult(open, shadowOf(register).getResultCode(), null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        String phone = Jobs.register("abc12345");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_findpasswd);
        ForgetPswOneActivity one = Robolectric.buildActivity(ForgetPswOneActivity.class,
                waitForStart(ForgetPswOneActivity.class)).setup().get();
        requestSmsCode(one, phone, "验证码已发送");
        type(one, R.id.code, Backend.server().lastSmsCode(phone));
        click(one, R.id.register);
        Intent next = waitForStart(ForgetPswTwoActivity.class);
        ForgetPswTwoActivity two = Robolectric.buildActivity(ForgetPswTwoActivity.class, next).setup().get();
        type(two, R.id.et_psw, "Xyz98765");
        type(two, R.id.et_psw_again, "Xyz98765");
        click(two, R.id.btn_confirm);
        waitForToast("密码重置成功");
        assertTrue(two.isFinishing());
        // Passing step two's result back finishes step one as well, so both reset screens close.
        shadowOf(one).receiveResult(next, shadowOf(two).getResultCode(), null);
        assertTrue(one.isFinishing());

        // The old password now fails and only the new one logs in.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, R.id.et_mobilenum, phone);
        type(again, R.id.et_password, "abc12345");
        click(again, R.id.btn_login);
        waitForToast("手机号或密码错误");
        Jobs.login(phone, "Xyz98765");
    }

    @Test
    public void anExpiredSmsCodeIsRefused() {
        String phone = Jobs.register("abc12345");
        ForgetPswOneActivity one = Robolectric.buildActivity(ForgetPswOneActivity.class).setup().get();
        requestSmsCode(one, phone, "验证码已发送");
        // The code typed is the one already sent, so the refusal comes from its age and not from a
        // wrong value.
        Backend.server().expireSmsCodes(phone);
        type(one, R.id.code, Backend.server().lastSmsCode(phone));
        click(one, R.id.register);
        waitForToast("短信验证码错误或已过期");
        assertFalse(one.isFinishing());
    }

    @Test
    public void changePasswordFromMeTabNeedsTheOldPassword() {
        String phone = Jobs.register("abc12345");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Jobs.login(phone, "abc12345")).setup().get();
        // Tab index 2 is the Me tab; the first row of its recycle_other list opens
        // ChangePswActivity.
        showTab(main, 2);
        tap(main.findViewById(R.id.recycle_other), 0);
        ChangePswActivity change = Robolectric.buildActivity(ChangePswActivity.class,
                waitForStart(ChangePswActivity.class)).setup().get();
        type(change, R.id.et_old_psw, "abc99999");
        type(change, R.id.et_new_psw, "Abc123456");
        type(change, R.id.et_new_psw_agait, "Abc123456");
        click(change, R.id.register);
        waitForToast("原密码错误");
        assertFalse(change.isFinishing());
        type(change, R.id.et_old_psw, "abc12345");
        click(change, R.id.register);
        waitForToast("密码修改成功，请重新登录");
        assertTrue(change.isFinishing());
        // A successful change also ends the stored session, so the user has to log in again with
        // the new password.
        assertFalse(MmkvHelper.getInstance().getBoolean("isLogin"));
        Jobs.login(phone, "Abc123456");
    }

    @Test
    public void logoutFromMeTabLeadsBackToLogin() {
        String phone = Jobs.register("abc12345");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Jobs.login(phone, "abc12345")).setup().get();
        showTab(main, 2);
        click(main, R.id.btn_login_out);
        waitForDialog("是否退出登录").findViewById(R.id.tv_ui_confirm).performClick();
        waitForStart(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(MmkvHelper.getInstance().getBoolean("isLogin"));
        // After logout a new launch goes to login with the phone and password still filled in.
        launch();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, waitForStart(LoginActivity.class)).setup().get();
        assertEquals(phone, text(login, R.id.et_mobilenum));
        assertEquals("abc12345", text(login, R.id.et_password));
    }

    @Test
    public void anEndedSessionSendsHomeAndMeTabsBackToLogin() {
        String phone = Jobs.register("abc12345");
        Intent start = Jobs.login(phone, "abc12345");
        // Sessions end on the server before MainActivity is built, so its first requests meet a
        // token the server no longer accepts.
        Backend.server().endSessions(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        Dialog home = waitForDialog("登录已失效，请重新登录");
        showTab(main, 2);
        Dialog me = waitForDialog("登录已失效，请重新登录");
        // Home and Me each raise their own dialog; cancel on one and confirm on the other must
        // both open login, and the main screen must finish.
        assertNotEquals(home, me);
        me.findViewById(R.id.tv_ui_cancel).performClick();
        waitForStart(LoginActivity.class);
        home.findViewById(R.id.tv_ui_confirm).performClick();
        waitForStart(LoginActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void anEndedSessionToldOutsideAScreenStillOpensLogin() {
        // Reported with the application rather than an activity as context, and login must still
        // open.
        new RequestHandler().requestFail(RuntimeEnvironment.getApplication(), new TokenException("登录已失效，请重新登录"));
        waitForStart(LoginActivity.class);
    }

    @Test
    public void launcherWithAStoredLoginOpensMain() {
        Jobs.loggedInUser();
        launch();
        waitForStart(MainActivity.class);
    }

    @Test
    public void launcherLeftWithinItsDelayOpensNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // Two idle seconds cover the splash delay; a splash left before it ends must start
        // nothing.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Starts the manifest's launcher (the splash screen) and lets its delay pass. */
    private static void launch() {
        // Resolving through the package manager checks that the manifest's launcher is still
        // SplashActivity.
        Intent start = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.seldalix.bgt");
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, start).setup();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
    }

    /** Types the phone and the picture code shown, asks for the SMS code and waits for the toast. */
    private static void requestSmsCode(Activity screen, String phone, String toast) {
        type(screen, R.id.loginname, phone);
        type(screen, R.id.et_graphic_code, Backend.server().captchaText(pictureKey(screen)));
        click(screen, R.id.getCode);
        waitForToast(toast);
    }

    /** The key of the picture code the screen shows, once the backend has drawn it. */
    private static String pictureKey(Activity screen) {
        // One-element array because the lambda cannot assign a local; each poll rereads the
        // private graphicCodeKey field, so the key returned is the one the server had text for.
        String[] key = new String[1];
        waitFor("picture code", () -> Backend.server().captchaText(key[0] = (String) Jobs.field(screen, screen.getClass(),
                "graphicCodeKey")) != null);
        return key[0];
    }

    private static Dialog waitForDialog(String message) {
        Dialog[] shown = new Dialog[1];
        // The latest dialog counts only while showing and only when its tv_message_message text
        // equals the message; contentEquals compares it as a CharSequence, styled or not.
        waitFor("dialog " + message, () -> {
            shown[0] = ShadowDialog.getLatestDialog();
            TextView text = shown[0] == null || !shown[0].isShowing() ? null : shown[0].findViewById(R.id.tv_message_message);
            return text != null && message.contentEquals(text.getText());
        });
        return shown[0];
    }

    /** The one link that covers exactly this title of the text. */
    private static ClickableSpan link(TextView view, String title) {
        Spanned text = (Spanned) view.getText();
        int start = text.toString().indexOf(title);
        // getSpans returns every span touching the range, so exactly one must overlap and it must
        // end where the title ends; a span covering both titles fails here.
        ClickableSpan[] spans = text.getSpans(start, start + title.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        assertEquals(start + title.length(), text.getSpanEnd(spans[0]));
        return spans[0];
    }

    private static void assertAsset(String name) {
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            // read() gives at least 0 only when the asset holds a byte or more; a missing asset
            // throws and becomes an AssertionError.
            assertTrue(in.read() >= 0);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}

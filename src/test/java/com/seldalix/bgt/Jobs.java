package com.seldalix.bgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldalix.bgt.ui.user.LoginActivity;
import com.seldalix.bgt.utils.MD5Util;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the job tests share: waiting on the app's network callbacks, and a user to log in with. */
public final class Jobs {
    private static final AtomicInteger PHONES = new AtomicInteger();
    private static final OkHttpClient HTTP = new OkHttpClient();

    private Jobs() {
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
    }

    /** Waits for a toast with exactly this text. */
    public static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the next activity the app starts, and checks its class. */
    public static Intent waitForStart(Class<? extends Activity> expected) {
        Intent[] next = new Intent[1];
        waitFor("start of " + expected.getSimpleName(), () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /** A phone number no other test has used in this JVM. */
    public static String newPhone() {
        return String.format("139%08d", PHONES.incrementAndGet());
    }

    /** Registers a user on the backend as RegisterActivity does (picture code, SMS code, register). */
    public static String register(String password) {
        String phone = newPhone();
        String key = "k" + phone;
        call("GET", "/api-web/sys/randomImage/" + key, null);
        String captcha = Backend.server().captchaText(key);
        check(call("POST", "/api-web/sys/sms", "{\"mobile\":\"" + phone + "\",\"smsmode\":\"1\",\"captcha\":\""
                + captcha + "\",\"checkKey\":\"" + key + "\"}"));
        String sms = Backend.server().lastSmsCode(phone);
        check(call("POST", "/api-web/sys/user/register", "{\"phone\":\"" + phone + "\",\"password\":\""
                + MD5Util.MD5Encode(password) + "\",\"smscode\":\"" + sms + "\",\"username\":\"u" + phone + "\"}"));
        return phone;
    }

    /** Logs in through the login screen and returns the main screen's intent. */
    public static Intent login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_mobilenum, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        return waitForStart(MainActivity.class);
    }

    /** A newly registered user, logged in; returns the phone. */
    public static String loggedInUser() {
        String phone = register("abc12345");
        login(phone, "abc12345");
        return phone;
    }

    /** A backend call with the given token-less JSON body (or a GET when body is null). */
    public static JSONObject call(String method, String path, String body) {
        Request.Builder request = new Request.Builder().url(System.getProperty("bgt.basehost") + path);
        if (body != null) {
            request.method(method, RequestBody.create(MediaType.parse("application/json"), body));
        }
        try (okhttp3.Response response = HTTP.newCall(request.build()).execute()) {
            return JSON.parseObject(response.body().string());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void check(JSONObject reply) {
        if (!reply.getBooleanValue("success")) {
            fail(reply.getString("message"));
        }
    }
}

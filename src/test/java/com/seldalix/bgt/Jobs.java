/*
 * Test helpers that drive the app under Robolectric against a live backend, in two layers. The UI
 * helpers click, type and tap, then pump the main looper, usually through waitFor, until a toast,
 * dialog or started activity appears. The backend helpers register, identify, verify and bind
 * users over plain HTTP through one OkHttp client, reading the token from MyApplication. That
 * token exists only after login, so asUser, submitIdentity, verified and bindCompany need login
 * (or loggedInUser) to have run first.
 */
package com.seldalix.bgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldalix.appbase_libray.bean.requestresult.LoginUserResult;
import com.seldalix.bgt.application.MyApplication;
import com.seldalix.bgt.ui.user.LoginActivity;
import com.seldalix.bgt.utils.MD5Util;
import com.seldalix.bgt.utils.MmkvHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the job tests share: waiting on the app's network callbacks, a finger on its views, users set up on the backend. */
public final class Jobs {
    /** An address where nothing listens: requests to it fail as with no network. */
    static final String OFFLINE = "http://127.0.0.1:1/";
    /**
     * Shared by every test in the JVM and never reset, so each phone differs; the first newPhone
     * returns 13900000001.
     */
    private static final AtomicInteger PHONES = new AtomicInteger();
    /**
     * One client for all backend calls; they run synchronously on the test thread, apart from the
     * app's own networking.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    private Jobs() {
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is 30 s of wall-clock time, not looper time, because replies come from real
        // threads.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            // Idling before the check lets callbacks that background threads posted meanwhile run
            // first.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Gives network threads time to work; an interrupt is re-flagged but the loop
                // still runs to the deadline.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // The last toast, or null when none was shown, usually tells why the app stopped.
        fail("timed out waiting for " + what + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
    }

    /** Lets that much wall-clock time pass, running the main looper (the tabs refresh only on resumes 150 ms apart). */
    public static void waitMillis(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Reuses waitFor so the looper keeps running; 150 ms is about eight 20 ms sleeps.
        waitFor(millis + " ms", () -> System.currentTimeMillis() >= end);
    }

    /** Waits for a toast with exactly this text (utilcode's ToastUtils keeps it in the toast's view). */
    public static void waitForToast(String text) {
        waitFor("toast " + text, () -> {
            Toast toast = ShadowToast.getLatestToast();
            // The view is null when there is no toast or its view lacks a message id; then only
            // ShadowToast's text can match.
            View view = toast == null || toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
            return text.equals(ShadowToast.getTextOfLatestToast())
                    || view instanceof TextView && text.contentEquals(((TextView) view).getText());
        });
    }

    /** The latest shown dialog that holds a view with the id, once there is one (a loading dialog comes and goes around it). */
    public static Dialog dialogWith(int id) {
        // isShowing keeps a dismissed dialog from matching.
        waitFor("a dialog with " + id, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the next activity the app starts, and checks its class. */
    public static Intent waitForStart(Class<? extends Activity> expected) {
        Intent[] next = new Intent[1];
        // A lambda cannot assign a local, so the one-slot array carries the intent out;
        // getNextStartedActivity consumes it, so each call sees the following start.
        waitFor("start of " + expected.getSimpleName(), () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null);
        // Fails if some other activity started before the expected one.
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /**
     * Sets the text directly, with no key events; the id must name a TextView in the activity.
     */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Clicks the view, then lets a second pass on the main looper. */
    public static void click(View view) {
        view.performClick();
        // idleFor advances the looper clock a second, so tasks the click posted with delays of up
        // to a second also run.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /** A finger tap on a row of its list (lists with RecyclerItemClickListener listen to touches, not clicks). */
    public static void tap(View row) {
        RecyclerView list = (RecyclerView) row.getParent();
        // getLeft and getTop are relative to the list, so this is the row's centre in the list's
        // coordinates; a row at top 200, height 100 gives y 250.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Both events share down time t; the up comes 50 ms later, within the delay for a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /** A finger tap on the row at the position, once the list has laid it out. */
    public static void tap(RecyclerView list, int position) {
        // Lets pending layout run; if the row is still not laid out, findViewByPosition gives null
        // and tap fails.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        tap(list.getLayoutManager().findViewByPosition(position));
    }

    /** Shows the main screen's tab at the index, as a swipe does. */
    public static void showTab(Activity main, int index) {
        ((ViewPager) main.findViewById(R.id.cv_content_view)).setCurrentItem(index);
        // Lets the page change and the new tab's start-up work run.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /** The text of the view with the id under the root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        // Searches the whole window, dialogs excluded.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The first WebView at or under the view, or null. */
    public static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        // Depth-first in child order; for a view that is not a ViewGroup the loop never runs.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A JPEG of that size, noise so that it does not shrink much. */
    public static File jpeg(int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Seeding with the width gives the same pixels for the same size on every run.
        Random random = new Random(width);
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // Alpha is forced opaque; the RGB part is random.
            pixels[i] = 0xff000000 | random.nextInt(0xffffff);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        File photo = File.createTempFile("photo", ".jpg");
        photo.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Quality 95 on noise keeps the file close to its raw size.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return photo;
    }

    /** Picks the photo from the album for the slot (camera and storage allowed) as the picker hands it back; waits for the toast. */
    public static void pickPhoto(Activity screen, int slot, File photo, String toast) {
        // Granted up front so the app takes no permission-request path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(screen, slot);
        // Expects the slot click to have shown a chooser dialog holding tv_album.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Cleared so a toast from earlier with the same text cannot satisfy the wait.
        ShadowToast.reset();
        // The result carries the file URI in its data, as the gallery's reply does.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitForToast(toast);
    }

    /** A private field of the owner, declared in the type. */
    public static Object field(Object owner, Class<?> type, String name) {
        try {
            // getDeclaredField looks only at that exact class, not its superclasses, so pass the
            // class that declares the field; failures become AssertionError.
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A phone number no other test has used in this JVM. */
    public static String newPhone() {
        // Zero-padded to eight digits, e.g. counter 42 gives 13900000042.
        return String.format("139%08d", PHONES.incrementAndGet());
    }

    /** Registers a user on the backend as RegisterActivity does (picture code, SMS code, register). */
    public static String register(String password) {
        String phone = newPhone();
        // Keying the captcha on the phone keeps users' captchas apart.
        String key = "k" + phone;
        // The reply is ignored; the call only makes the backend issue a captcha for the key.
        call("GET", "/api-web/sys/randomImage/" + key, null);
        // The answer comes from Backend.server() instead of reading the image.
        String captcha = Backend.server().captchaText(key);
        check(call("POST", "/api-web/sys/sms", "{\"mobile\":\"" + phone + "\",\"smsmode\":\"1\",\"captcha\":\""
                + captcha + "\",\"checkKey\":\"" + key + "\"}"));
        String sms = Backend.server().lastSmsCode(phone);
        // The password goes as MD5Util's hash, so login must use the same plain password.
        check(call("POST", "/api-web/sys/user/register", "{\"phone\":\"" + phone + "\",\"password\":\""
                + MD5Util.MD5Encode(password) + "\",\"smscode\":\"" + sms + "\",\"username\":\"u" + phone + "\"}"));
        return phone;
    }

    /** Logs in through the login screen and returns the main screen's intent. */
    public static Intent login(String phone, String password) {
        // setup() runs create, start and resume before typing.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_mobilenum, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        // The main screen is not built here; the caller builds it from the returned intent.
        return waitForStart(MainActivity.class);
    }

    /** A newly registered user, logged in; returns the phone. */
    public static String loggedInUser() {
        String phone = register("abc12345");
        login(phone, "abc12345");
        return phone;
    }

    /** The login the app keeps (MMKV's USERLOGIN). */
    public static LoginUserResult stored() {
        // Read back from MMKV; the result depends on what the app stored under that key.
        return MmkvHelper.getInstance().getObject("USERLOGIN", LoginUserResult.class);
    }

    /** Submits the logged-in user's identity as IdentifyActivity does: the four pictures, then the form (setup only). */
    public static void submitIdentity(String idCard) {
        JSONObject form = new JSONObject();
        form.put("realname", "张三");
        form.put("idCard", idCard);
        // Uploads picture types 1 to 4 with a three-byte body; each reply's result fields are
        // merged into the form, so uploads must finish before the approving call.
        for (int type = 1; type <= 4; type++) {
            RequestBody picture = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("imgType", "" + type)
                    .addFormDataPart("file", "p.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3})).build();
            form.putAll(check(send("POST", "/api-web/user/portalUserInfo/upload/pic", picture, true)).getJSONObject("result"));
        }
        check(asUser("POST", "/api-web/user/portalUserInfo/approving", form.toJSONString()));
    }

    /** The logged-in user's identity submitted and approved by the back office. */
    public static void verified() {
        submitIdentity("450702199003071230");
        // Uses the phone of the app's current login, so the right user must be logged in.
        assertTrue(Backend.server().review(MyApplication.getInstance().getLoginUserResult().userInfo.phone));
    }

    /** The logged-in (verified) user bound to the company (a shop id S..., else a name), as the company's review decides. */
    public static void bindCompany(String company) {
        // A leading S selects bindShopId, else bindCompanyName; "S100" sends
        // {"bindShopId":"S100"}.
        check(asUser("POST", "/api-web/relationship/userBindCompany/add", "{\"" + (company.startsWith("S") ? "bindShopId"
                : "bindCompanyName") + "\":\"" + company + "\"}"));
        // Unlike verified, the review's outcome is not asserted.
        Backend.server().review(MyApplication.getInstance().getLoginUserResult().userInfo.phone);
    }

    /** A backend call with the given token-less JSON body (or a GET when body is null). */
    public static JSONObject call(String method, String path, String body) {
        // A null body is only valid with GET; OkHttp rejects POST without one.
        return send(method, path, body == null ? null : RequestBody.create(MediaType.parse("application/json"), body), false);
    }

    /** A backend call with the logged-in user's token and the JSON body (or a GET when body is null); setup and read-back only. */
    public static JSONObject asUser(String method, String path, String body) {
        return send(method, path, body == null ? null : RequestBody.create(MediaType.parse("application/json"), body), true);
    }

    private static JSONObject send(String method, String path, RequestBody body, boolean asUser) {
        // The path is appended as is, so it begins with a slash.
        Request.Builder request = new Request.Builder().url(System.getProperty("bgt.basehost") + path).method(method, body);
        if (asUser) {
            // The token is whatever session the app holds now.
            request.header("X-Access-Token", MyApplication.getInstance().getTocken());
        }
        // HTTP error statuses do not throw; their body is parsed like any other, and only I/O
        // failures become AssertionError.
        try (okhttp3.Response response = HTTP.newCall(request.build()).execute()) {
            return JSON.parseObject(response.body().string());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Fails with the backend's message unless the reply is a success; returns the reply. */
    public static JSONObject check(JSONObject reply) {
        // A missing success field counts as false; the message may be null.
        if (!reply.getBooleanValue("success")) {
            fail(reply.getString("message"));
        }
        return reply;
    }
}

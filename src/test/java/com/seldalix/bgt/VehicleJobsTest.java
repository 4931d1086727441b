/*
 * Runs the vehicle screens under Robolectric: the container truck plate, the bulk-cargo truck hub,
 * binding, truck registration and vehicle info. Tests log a user in through Jobs, seed bindings or
 * history straight through asUser when needed, and build each screen either from the Intent a
 * click started or from withUser. A screen that returns a result gets it back through
 * receiveResult. Registration tests submit one step at a time and read each refusal toast, so the
 * app's order of checks is fixed by them. findText finds DialogX dialogs, which are not Dialog
 * objects, by their visible text.
 */
package com.seldalix.bgt;

import static com.seldalix.bgt.Jobs.asUser;
import static com.seldalix.bgt.Jobs.check;
import static com.seldalix.bgt.Jobs.click;
import static com.seldalix.bgt.Jobs.stored;
import static com.seldalix.bgt.Jobs.tap;
import static com.seldalix.bgt.Jobs.text;
import static com.seldalix.bgt.Jobs.type;
import static com.seldalix.bgt.Jobs.waitFor;
import static com.seldalix.bgt.Jobs.waitForStart;
import static com.seldalix.bgt.Jobs.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldalix.appbase_libray.bean.user.UserInfo;
import com.seldalix.appbase_libray.common.Constant;
import com.seldalix.bgt.application.MyApplication;
import com.seldalix.bgt.ui.user.AddTruckManagerActivity;
import com.seldalix.bgt.ui.user.BindTruckManagerActivity;
import com.seldalix.bgt.ui.user.CarManagerActivity;
import com.seldalix.bgt.ui.user.CompanyBindActivity;
import com.seldalix.bgt.ui.user.SearchCarActivity;
import com.seldalix.bgt.ui.user.TruckManagerActivity;
import com.seldalix.bgt.ui.user.WebView2Activity;
import com.seldalix.bgt.ui.view.SelectImgDialog;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Vehicle jobs: container truck plate, bulk-cargo truck hub, binding, registration, vehicle info. */
@RunWith(RobolectricTestRunner.class)
public class VehicleJobsTest {
    /**
     * The password used both by Jobs.register and by meTab's login.
     */
    private static final String PW = "abc12345";

    // ---- J-E1 container truck plate ----

    @Test
    public void containerPlateIsFoundBoundAndUnbound() {
        // Registers a fresh user and opens the Me tab; the tile starts CarManagerActivity, which
        // is then built from that Intent.
        Activity main = meTab(Jobs.register(PW));
        click(main, R.id.ll_jzxgl);
        CarManagerActivity cars = Robolectric.buildActivity(CarManagerActivity.class, waitForStart(CarManagerActivity.class)).setup().get();
        // Waits for the history list to load. With nothing bound, unbind stays disabled, and
        // submitting an empty plate is refused with a toast.
        waitFor("history", () -> recycler(cars).getAdapter() != null);
        assertFalse(cars.findViewById(R.id.btn_unbink).isEnabled());
        click(cars, R.id.btn_submit);
        waitForToast("请输入车牌");

        // The plate search is started for a result. "r667" is lower case and partial yet finds one
        // plate, and tapping it finishes the search, whose result is handed back with
        // receiveResult.
        click(cars, R.id.et_search);
        Intent searchIntent = waitForStart(SearchCarActivity.class);
        SearchCarActivity search = Robolectric.buildActivity(SearchCarActivity.class, searchIntent).setup().get();
        type(search, R.id.et_search, "r667");
        waitFor("plates", () -> recycler(search).getAdapter() != null && recycler(search).getAdapter().getItemCount() == 1);
        tap(recycler(search), 0);
        assertTrue(search.isFinishing());
        shadowOf(cars).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("桂R66778", text(cars, R.id.et_search));

        click(cars, R.id.btn_submit);
        waitForToast("绑定成功");
        // stored() follows the binding: vl_vno holds the plate after binding and is empty after
        // unbinding.
        assertEquals("桂R66778", stored().vl_vno);
        assertEquals("绑定车辆：桂R66778", text(cars, R.id.tv_bind_car));
        click(cars, R.id.btn_unbink);
        waitForToast("解绑成功");
        assertEquals("", stored().vl_vno);
        assertEquals("绑定车辆：未绑定", text(cars, R.id.tv_bind_car));
    }

    @Test
    public void containerHistoryFillsThePlateAndServerRefusalsAreShown() {
        String phone = Jobs.register(PW);
        Jobs.login(phone, PW);
        // Binding and then unbinding through the API leaves one history row and no current
        // binding.
        check(asUser("POST", "/api-reservationgate/reservationGate/bindcar", "{\"vl_vno\":\"桂A88990\"}"));
        check(asUser("POST", "/api-reservationgate/reservationGate/unbindcar", "{}"));
        CarManagerActivity cars = Robolectric.buildActivity(CarManagerActivity.class, withUser()).setup().get();
        waitFor("history row", () -> recycler(cars).getAdapter() != null && recycler(cars).getAdapter().getItemCount() == 1);
        tap(recycler(cars), 0);
        assertEquals("桂A88990", text(cars, R.id.et_search));

        // A plate outside the fleet list is refused by the server with its own toast, and nothing
        // is stored.
        type(cars, R.id.et_search, "桂Z00000");
        click(cars, R.id.btn_submit);
        waitForToast("车辆桂Z00000不在车队名单中");
        assertEquals("", stored().vl_vno);
    }

    @Test
    public void plateTappedWhileTheNextSearchRuns() {
        Jobs.loggedInUser();
        // The "tag" extra tells the search screen which caller it serves.
        SearchCarActivity search = Robolectric.buildActivity(SearchCarActivity.class,
                new Intent().putExtra("tag", "CarManagerActivity")).setup().get();
        type(search, R.id.et_search, "r667");
        waitFor("plates", () -> recycler(search).getAdapter() != null && recycler(search).getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        // The row is kept from the first result. After new text is typed, a tap on that old row
        // must not finish the screen; a tap on the fresh row returns the plate under "key".
        View row = recycler(search).getLayoutManager().findViewByPosition(0);
        type(search, R.id.et_search, "r6677");
        tap(row); // before the new search answers
        assertFalse(search.isFinishing());
        waitFor("plates again", () -> recycler(search).getAdapter().getItemCount() == 1);
        tap(recycler(search), 0);
        assertEquals("桂R66778", shadowOf(search).getResultIntent().getStringExtra("key"));
    }

    // ---- J-E2 bulk-cargo truck hub ----

    @Test
    public void vehicleScreensOpenedWithoutExtrasUseTheLoggedInUser() {
        // The hub is built with no extras; the Intent it starts still carries the stored user as
        // "userInfo". Each vehicle screen opened without extras stays open rather than finishing.
        Jobs.loggedInUser();
        TruckManagerActivity hub = Robolectric.buildActivity(TruckManagerActivity.class).setup().get();
        click(hub, R.id.rl_car_manager);
        UserInfo passed = (UserInfo) waitForStart(BindTruckManagerActivity.class).getSerializableExtra("userInfo");
        assertEquals(stored().userInfo.id, passed.id);
        for (Class<? extends Activity> screen : Arrays.asList(BindTruckManagerActivity.class,
                AddTruckManagerActivity.class, CarManagerActivity.class, CompanyBindActivity.class)) {
            assertFalse(Robolectric.buildActivity(screen).setup().get().isFinishing());
        }
    }

    @Test
    public void truckHubNeedsVerificationThenOpensBindAndRegister() {
        // For an unverified user the truck tile only raises a toast; once verified, it opens the
        // hub.
        String phone = Jobs.register(PW);
        Activity main = meTab(phone);
        click(main, R.id.ll_shclgl);
        waitForToast("您未认证,请先进行认证");

        Jobs.verified();
        click(main, R.id.ll_shclgl);
        TruckManagerActivity hub = Robolectric.buildActivity(TruckManagerActivity.class, waitForStart(TruckManagerActivity.class))
                .setup().get();
        click(hub, R.id.rl_car_manager);
        waitForStart(BindTruckManagerActivity.class);
        click(hub, R.id.rl_idetify);
        waitForStart(AddTruckManagerActivity.class);
    }

    // ---- J-E3 bulk-cargo truck binding ----

    @Test
    public void bulkTruckBindsShowsRecordsAndUnbinds() {
        Jobs.loggedInUser();
        BindTruckManagerActivity bind = Robolectric.buildActivity(BindTruckManagerActivity.class, withUser()).setup().get();
        // ll_top visible means the bind form is showing; after binding, ll_botton shows the plate,
        // the licence number and one record.
        waitFor("bind form", () -> bind.findViewById(R.id.ll_top).getVisibility() == View.VISIBLE);
        click(bind, R.id.btn_submit);
        waitForToast("请输入车牌");
        type(bind, R.id.et_search, "桂P7A001");
        click(bind, R.id.btn_submit);
        waitForToast("绑定成功");
        waitFor("binding shown", () -> bind.findViewById(R.id.ll_botton).getVisibility() == View.VISIBLE);
        assertEquals("车牌号：桂P7A001", text(bind, R.id.tv_bind_car));
        assertEquals("行驶证：450700100001", text(bind, R.id.tv_bind_carxsz));
        assertEquals(1, recycler(bind).getAdapter().getItemCount());

        // The annual check link opens a web page whose URL is Constant.annualCheck with the token
        // appended.
        click(bind, R.id.fl_click);
        assertEquals(Constant.annualCheck + MyApplication.getInstance().getTocken(),
                waitForStart(WebView2Activity.class).getStringExtra("url"));

        click(bind, R.id.btn_unbink);
        waitForToast("解绑成功");
        waitFor("bind form again", () -> bind.findViewById(R.id.ll_top).getVisibility() == View.VISIBLE);
    }

    @Test
    public void unknownTruckOffersRegistrationAndUnevaluatedTasksOfferEvaluation() {
        Jobs.loggedInUser();
        BindTruckManagerActivity bind = Robolectric.buildActivity(BindTruckManagerActivity.class, withUser()).setup().get();
        type(bind, R.id.et_search, "桂X99999");
        click(bind, R.id.btn_submit);
        // An unknown plate opens a DialogX dialog, so its text and button are found in the window
        // with findText; the button starts truck registration.
        waitFor("register dialog", () -> findText(bind, "绑定的车辆信息不存在，请先注册车辆信息") != null);
        click(findText(bind, "注册车辆"));
        waitForStart(AddTruckManagerActivity.class);

        type(bind, R.id.et_search, "桂P7A002");
        click(bind, R.id.btn_submit);
        waitForToast("绑定成功");
        // Unbinding this truck offers evaluation, whose link adds "&page=done" after the token.
        click(bind, R.id.btn_unbink);
        waitFor("evaluate dialog", () -> findText(bind, "去评价") != null);
        click(findText(bind, "去评价"));
        assertEquals(Constant.SHJCZYY + MyApplication.getInstance().getTocken() + "&page=done",
                waitForStart(WebView2Activity.class).getStringExtra("url"));
    }

    // ---- J-E4 register a truck ----

    @Test
    public void registeredTruckCanThenBeBound() throws IOException {
        Jobs.loggedInUser();
        AddTruckManagerActivity add = Robolectric.buildActivity(AddTruckManagerActivity.class, withUser()).setup().get();
        type(add, R.id.et_carname, "李四");
        click(add, R.id.rb_cllx_lng);
        // The plate is typed in lower case and read back in upper case further down.
        type(add, R.id.et_carnumber, "桂p7c301");
        type(add, R.id.et_carphone, "13977712345");
        type(add, R.id.et_id, "450702199003071230");
        type(add, R.id.et_xsz, "450700300001");
        // Month 0 is January, which shows as month 01 in the validity line once the truck is
        // bound.
        pickDate(add, 2027, 0, 31);
        type(add, R.id.et_zz, "15000");
        type(add, R.id.et_zdzz, "49000");
        upload(add, R.id.ll_document_tractor);
        assertEquals("桂P7C301", text(add, R.id.et_carnumber));
        click(add, R.id.truck_manager_car);
        waitForToast("车辆注册成功");
        assertTrue(add.isFinishing());

        BindTruckManagerActivity bind = Robolectric.buildActivity(BindTruckManagerActivity.class, withUser()).setup().get();
        type(bind, R.id.et_search, "桂P7C301");
        click(bind, R.id.btn_submit);
        waitForToast("绑定成功");
        waitFor("binding shown", () -> "有效期：2027-01-31".equals(text(bind, R.id.tv_limit_time)));
    }

    @Test
    public void registerChecksEachFieldInOrder() throws IOException {
        Jobs.loggedInUser();
        AddTruckManagerActivity add = Robolectric.buildActivity(AddTruckManagerActivity.class, withUser()).setup().get();
        // Each submit stops at the first field still wrong, so fields are mended one at a time in
        // the app's check order.
        submitRefused(add, "请输入车主姓名");
        type(add, R.id.et_carname, "Wang王五 ");
        // The name field keeps only the Chinese characters of what was typed.
        assertEquals("王五", text(add, R.id.et_carname));
        submitRefused(add, "请选择车辆分类");
        click(add, R.id.rb_cllx_fuel);
        submitRefused(add, "请输入车牌号");
        type(add, R.id.et_carnumber, "桂p7c302");
        submitRefused(add, "请输入车主电话");
        type(add, R.id.et_carphone, "1397771");
        // A counter shows the typed length against 11.
        assertEquals("7/11", text(add, R.id.text_carphone));
        submitRefused(add, "车主电话长度不正确");
        type(add, R.id.et_carphone, "13977712345");
        submitRefused(add, "请输入车主身份证");
        type(add, R.id.et_id, "45070219900307");
        submitRefused(add, "车主身份证长度不正确");
        type(add, R.id.et_id, "450702199003071230");
        submitRefused(add, "请输入行驶证");
        type(add, R.id.et_xsz, "450700300002");
        submitRefused(add, "行驶证有效期");
        pickDate(add, 2026, 11, 5);
        assertEquals("2026-12-05", text(add, R.id.tv_car_time));
        submitRefused(add, "请输入车辆自重");
        type(add, R.id.et_zz, "0");
        submitRefused(add, "车辆自重必须大于0");
        type(add, R.id.et_zz, "x");
        submitRefused(add, "车辆自重参数异常");
        type(add, R.id.et_zz, "123456.789");
        // The weight field keeps five integer digits and two decimals: "123456.789" becomes
        // "12345.78".
        assertEquals("12345.78", text(add, R.id.et_zz));
        submitRefused(add, "请输入最大载重");
        type(add, R.id.et_zdzz, ".");
        // A lone "." becomes "0.", which then fails the greater-than-zero check; leading zeros are
        // dropped, so "0049000" becomes "49000".
        assertEquals("0.", text(add, R.id.et_zdzz));
        submitRefused(add, "最大载重必须大于0");
        type(add, R.id.et_zdzz, "y");
        submitRefused(add, "最大载重参数异常");
        type(add, R.id.et_zdzz, "0049000");
        assertEquals("49000", text(add, R.id.et_zdzz));
        submitRefused(add, "请上传牵引车有效行驶证");
        upload(add, R.id.ll_document_tractor);
        // With every field valid, a plate already known to the server is refused by it, and the
        // form stays open.
        type(add, R.id.et_carnumber, "桂P7A001");
        submitRefused(add, "该车辆已注册");
        assertFalse(add.isFinishing());
    }

    @Test
    public void dangerousGoodsNeedTheirDocuments() throws IOException {
        Jobs.loggedInUser();
        AddTruckManagerActivity add = Robolectric.buildActivity(AddTruckManagerActivity.class, withUser()).setup().get();
        type(add, R.id.et_carname, "赵六");
        click(add, R.id.rb_cllx_new_energy);
        type(add, R.id.et_carnumber, "桂P7C303");
        type(add, R.id.et_carphone, "13977712346");
        // An ID number ending in X is accepted.
        type(add, R.id.et_id, "11010519491231002X");
        type(add, R.id.et_xsz, "450700300003");
        pickDate(add, 2027, 5, 30);
        type(add, R.id.et_zz, "14000.5");
        type(add, R.id.et_zdzz, "40000");
        click(add, R.id.ll_document_tractor);
        // The first tap on an upload slot asks for a permission with PERMISSION_REQUEST instead of
        // opening the image dialog.
        assertEquals(AddTruckManagerActivity.PERMISSION_REQUEST, shadowOf(add).getLastRequestedPermission().requestCode);
        assertFalse(ShadowDialog.getLatestDialog() instanceof SelectImgDialog);
        upload(add, R.id.ll_document_tractor);
        assertEquals(View.GONE, add.findViewById(R.id.ll_car2).getVisibility());
        // Ticking check_wxwp shows ll_car2 and ll_car3 and adds four document checks, refused one
        // by one in this order.
        click(add, R.id.check_wxwp);
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_car2).getVisibility());
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_car3).getVisibility());
        submitRefused(add, "请上传半挂车有效行驶证");
        upload(add, R.id.ll_document_trailer);
        submitRefused(add, "请上传道路危险货物运输经营许可证");
        upload(add, R.id.ll_document_adr);
        submitRefused(add, "请上传危货运输从业资格证");
        upload(add, R.id.ll_document_tdg);
        submitRefused(add, "请上传押运员的危货押运员资格证");
        upload(add, R.id.ll_document_escortCertificate);
        click(add, R.id.truck_manager_car);
        waitForToast("车辆注册成功");
    }

    // ---- J-E5 vehicle info ----

    @Test
    public void vehicleInfoOpensOnceATruckIsBound() {
        String phone = Jobs.register(PW);
        Activity main = meTab(phone);
        Jobs.verified();
        // Vehicle info is refused until a truck is bound; the binding is made through the API and
        // removed again at the end.
        click(main, R.id.ll_clxx);
        waitForToast("请先绑定车辆");
        check(asUser("POST", "/api-bulkcargo/m/vehicle/binding", "{\"licensePlate\":\"桂P7A001\"}"));
        click(main, R.id.ll_clxx);
        assertEquals(Constant.vehicleInfo + MyApplication.getInstance().getTocken(),
                waitForStart(WebView2Activity.class).getStringExtra("url"));
        check(asUser("POST", "/api-bulkcargo/m/vehicle/unbinding", "{}"));
    }

    // ---- helpers ----

    /** Logs in and shows the Me tab of the main screen. */
    private static Activity meTab(String phone) {
        // Jobs.login returns the Intent from which MainActivity is built, and tab 2 is the Me tab.
        Activity main = Robolectric.buildActivity(MainActivity.class, Jobs.login(phone, PW)).setup().get();
        Jobs.showTab(main, 2);
        return main;
    }

    /** The screen's intent as the app's router makes it: the logged-in user as "userInfo". */
    private static Intent withUser() {
        // stored().userInfo is passed under "userInfo", the key the hub test shows being passed.
        return new Intent().putExtra("userInfo", stored().userInfo);
    }

    private static RecyclerView recycler(Activity activity) {
        return activity.findViewById(R.id.recycler);
    }

    /** A view showing exactly this text anywhere in the screen's window (DialogX dialogs live there). */
    private static View findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    private static View findText(View view, String text) {
        // isShown stops views that are still in the tree but hidden from matching. The search is
        // depth first, and the first match is returned.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void submitRefused(AddTruckManagerActivity add, String toast) {
        click(add, R.id.truck_manager_car);
        waitForToast(toast);
    }

    /** The validity date through the picker dialog (month zero-based, as DatePicker gives it). */
    private static void pickDate(AddTruckManagerActivity add, int year, int month, int day) {
        click(add, R.id.ll_show_time_picker);
        // The latest dialog is the picker that this click opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.datepicker)).updateDate(year, month, day);
        dialog.findViewById(R.id.tv_ok).performClick();
    }

    /** A document photo picked from the album and uploaded. */
    private static void upload(AddTruckManagerActivity add, int slot) throws IOException {
        // Uploads a 64 by 40 JPEG into the slot and waits for the upload toast.
        Jobs.pickPhoto(add, slot, Jobs.jpeg(64, 40), "上传成功");
    }
}

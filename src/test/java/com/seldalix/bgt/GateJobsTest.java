/*
 * Robolectric tests of the gate booking screen, PreInOutActivity, and the dialogs and voyage
 * search it opens. Setup goes straight to the shared backend through Jobs.asUser: driverWith binds
 * a plate and copies it into the stored login, approvedDriverWith also verifies identity, and book
 * creates a booking. Screens are then built, their fragments found with fragment, and their lists
 * read with rows, row and texts, which lay the list out and join visible texts with "|".
 * releasePlate undoes bookings and the binding after every test, since the backend outlives each
 * test.
 */
package com.seldalix.bgt;

import static com.seldalix.bgt.Jobs.asUser;
import static com.seldalix.bgt.Jobs.check;
import static com.seldalix.bgt.Jobs.click;
import static com.seldalix.bgt.Jobs.dialogWith;
import static com.seldalix.bgt.Jobs.tap;
import static com.seldalix.bgt.Jobs.text;
import static com.seldalix.bgt.Jobs.type;
import static com.seldalix.bgt.Jobs.waitFor;
import static com.seldalix.bgt.Jobs.waitForStart;
import static com.seldalix.bgt.Jobs.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.seldalix.appbase_libray.bean.home.appointmentTimeBean;
import com.seldalix.appbase_libray.bean.requestresult.LoginUserResult;
import com.seldalix.appbase_libray.common.Constant;
import com.seldalix.bgt.application.MyApplication;
import com.seldalix.bgt.ui.home.PreInOut.CheckBillFragment;
import com.seldalix.bgt.ui.home.PreInOut.PreCompleteFragment;
import com.seldalix.bgt.ui.home.PreInOut.PreInOutActivity;
import com.seldalix.bgt.ui.home.PreInOut.PreIngFragment;
import com.seldalix.bgt.ui.home.PreInOut.PredFragment;
import com.seldalix.bgt.ui.home.PreInOut.ShowQrCodeActivity;
import com.seldalix.bgt.ui.home.PreInOut.VoySearchActivity;
import com.seldalix.bgt.ui.view.HXL_YuYueDialog;
import com.seldalix.bgt.ui.view.JustifyTextView;
import com.seldalix.bgt.utils.MmkvHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Gate pre-in/out jobs (J-G1 to J-G5): tasks to book, booked, completed, release orders. */
@RunWith(RobolectricTestRunner.class)
public class GateJobsTest {
    /**
     * Path prefix of every gate endpoint these tests call on the backend.
     */
    private static final String GATE = "/api-reservationgate/reservationGate";
    /**
     * Set by bind; non-null tells releasePlate that this test left a bound plate behind.
     */
    private String plate;

    @After
    public void releasePlate() {
        if (plate == null) {
            return;
        }
        // Every booking the user holds is posted back to the cancel endpoint one by one, then the
        // plate is unbound, so the next test meets a user with no bookings and no car.
        for (Object o : check(asUser("GET", GATE + "/queryAppointmentTask", null)).getJSONArray("result")) {
            asUser("POST", GATE + "/repealCheckbillforreleases", JSON.toJSONString(o));
        }
        check(asUser("POST", GATE + "/unbindcar", "{}"));
    }

    @Test
    public void homeTileOpensTheBookingScreenOnceAPlateIsBound() {
        Jobs.loggedInUser();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView tiles = main.get().findViewById(R.id.recycle_title);
        waitFor("menu", () -> row(tiles, "进出闸预约") != null);
        // Before any plate is bound, the tile only shows a message dialog.
        tap(row(tiles, "进出闸预约"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您还未绑定车牌号，请先绑定车牌号！", ((TextView) dialog.findViewById(R.id.tv_message_message)).getText().toString());
        bind("桂P12345");
        Jobs.waitMillis(200);
        // Pausing and resuming lets the screen catch up with the binding made on the server; the
        // tile is tried again only once the app's login result carries the plate.
        main.pause().resume();
        waitFor("plate", () -> "桂P12345".equals(MyApplication.getInstance().getLoginUserResult().vl_vno));
        tap(row(tiles, "进出闸预约"));
        waitForStart(PreInOutActivity.class);
    }

    @Test
    public void tabsSwitchAndReloadAndTheSearchFiltersTheShownList() {
        // Two tasks wait in recycler_lift, and the lower-case search "tghu" must still find
        // TGHU8800121.
        approvedDriverWith("桂P12345");
        PreInOutActivity screen = open();
        PreIngFragment ing = fragment(screen, PreIngFragment.class);
        RecyclerView tasks = list(ing, R.id.recycler_lift);
        waitFor("tasks", () -> rows(tasks).size() == 2);
        click(screen, R.id.iv_search);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_search).getVisibility());
        type(screen, R.id.et_search, "tghu");
        click(screen, R.id.ll_search_click);
        waitFor("filtered tasks", () -> rows(tasks).size() == 1 && texts(tasks).contains("TGHU8800121"));

        click(screen, R.id.ll_pred);
        PredFragment pred = fragment(screen, PredFragment.class);
        assertTrue(ing.isHidden());
        RecyclerView booked = list(pred, R.id.recycler);
        // TK1001 is booked on the server behind the screen, which shows whether switching tabs
        // reloads: the task list empties and the booked list gains it.
        book("TK1001");
        click(screen, R.id.ll_preing);
        waitFor("tasks reloaded", () -> rows(tasks).isEmpty());
        click(screen, R.id.ll_pred);
        waitFor("booked reloaded", () -> rows(booked).size() == 1 && texts(booked).contains("TGHU8800121"));
        // Switching shows one fragment and hides the other instead of replacing it.
        assertTrue(ing.isHidden() && !pred.isHidden());

        click(screen, R.id.ll_pre_comlepe);
        RecyclerView done = list(fragment(screen, PreCompleteFragment.class), R.id.recycler_lift);
        // Completed bookings and release orders each load a first page of ten rows.
        waitFor("completed", () -> rows(done).size() == 10);
        click(screen, R.id.ll_cancle);
        RecyclerView bills = list(fragment(screen, CheckBillFragment.class), R.id.recycler_lift);
        waitFor("release orders", () -> rows(bills).size() == 10);
        // The search field keeps its text across tabs; here TEMU narrows the ten release orders to
        // two.
        type(screen, R.id.et_search, "TEMU");
        click(screen, R.id.ll_search_click);
        waitFor("filtered release orders", () -> rows(bills).size() == 2);

        // Closing the search hides the bar and reloads every tab unfiltered; the task list now
        // holds only TEMU3300456, since the other task was booked.
        click(screen, R.id.tv_close);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_search).getVisibility());
        waitFor("release orders unfiltered", () -> rows(bills).size() == 10);
        click(screen, R.id.ll_preing);
        waitFor("tasks unfiltered", () -> rows(tasks).size() == 1 && texts(tasks).contains("TEMU3300456"));
    }

    @Test
    public void checkedTasksAreBookedInTheChosenSlot() {
        approvedDriverWith("桂P12345");
        PreIngFragment ing = fragment(open(), PreIngFragment.class);
        RecyclerView sent = list(ing, R.id.recycler_sent);
        // Three tasks wait in recycler_sent; the first two are ticked and booked together.
        waitFor("tasks", () -> rows(sent).size() == 3);
        tick(rows(sent).get(0));
        tick(rows(sent).get(1));
        click(ing.getView().findViewById(R.id.tv_apply));
        Dialog slots = dialogWith(R.id.tv_rb3);
        // tv_rb3 is the slot with places left, stored on the server as 08:00-12:00.
        click(slots.findViewById(R.id.tv_rb3));
        assertTrue(texts(slots.findViewById(R.id.tv_content2)).contains("还可预约30人"));
        click(slots.findViewById(R.id.tv_ok));
        waitForToast("预约成功");
        // Booked tasks leave the list, and the server holds one booking per ticked task.
        waitFor("booked tasks gone", () -> rows(sent).size() == 1);
        JSONArray bookings = check(asUser("GET", GATE + "/queryAppointmentTask", null)).getJSONArray("result");
        assertEquals(2, bookings.size());
        assertEquals("08:00-12:00", bookings.getJSONObject(0).getString("appointment_time_slot"));
    }

    @Test
    public void bookingNeedsCheckedTasksOfOneTerminalAndAnApprovedDriver() {
        driverWith("桂P12345");
        PreIngFragment ing = fragment(open(), PreIngFragment.class);
        RecyclerView lift = list(ing, R.id.recycler_lift);
        RecyclerView sent = list(ing, R.id.recycler_sent);
        waitFor("tasks", () -> rows(sent).size() == 3);
        View apply = ing.getView().findViewById(R.id.tv_apply);
        // The checks come in order: nothing ticked, tasks of two terminals (first lift row and
        // third sent row), then a driver without verified identity after the slot dialog.
        click(apply);
        waitForToast("请选择要预约的任务");
        tick(rows(lift).get(0));
        tick(rows(sent).get(2));
        click(apply);
        waitForToast("请选择同一码头的任务");
        // tick toggles, so this unticks the third sent row and leaves tasks of one terminal.
        tick(rows(sent).get(2));
        click(apply);
        click(dialogWith(R.id.tv_ok).findViewById(R.id.tv_ok));
        waitForToast("请先完成实名认证");
        // The refusal must leave the tasks where they were.
        assertEquals(2, rows(lift).size());
    }

    @Test
    public void checkedTasksAreGivenUpAfterTheConfirm() {
        driverWith("桂N56789");
        PreIngFragment ing = fragment(open(), PreIngFragment.class);
        RecyclerView lift = list(ing, R.id.recycler_lift);
        waitFor("tasks", () -> rows(lift).size() == 2);
        // Giving up with nothing ticked is refused before any dialog.
        click(ing.getView().findViewById(R.id.tv_refuse));
        waitForToast("请选择要放弃的任务");
        tick(rows(lift).get(1));
        click(ing.getView().findViewById(R.id.tv_refuse));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm));
        waitForToast("已拒绝1个任务");
        // Only the ticked second row goes, leaving TGHU5500987.
        waitFor("task gone", () -> rows(lift).size() == 1 && texts(lift).contains("TGHU5500987"));
    }

    @Test
    public void sealAndWeightAreChangedWithinTheLimits() {
        driverWith("桂P12345");
        PreIngFragment ing = fragment(open(), PreIngFragment.class);
        RecyclerView sent = list(ing, R.id.recycler_sent);
        waitFor("tasks", () -> rows(sent).size() == 3);
        // Only rows of recycler_sent carry the edit buttons; ll_bottom is hidden on recycler_lift
        // rows.
        assertEquals(View.GONE, rows(list(ing, R.id.recycler_lift)).get(0).findViewById(R.id.ll_bottom).getVisibility());
        click(rows(sent).get(0).findViewById(R.id.tv_change_seal));
        Dialog input = ShadowDialog.getLatestDialog();
        // The seal dialog opens with the current seal filled in.
        assertEquals("SL550012", ((TextView) input.findViewById(R.id.tv_input_message)).getText().toString());
        ((TextView) input.findViewById(R.id.tv_input_message)).setText(" ");
        // A lone space counts as no seal.
        click(input.findViewById(R.id.tv_ui_confirm));
        waitForToast("请输入铅封号");
        click(rows(sent).get(0).findViewById(R.id.tv_change_seal));
        input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.tv_input_message)).setText("sl000777");
        click(input.findViewById(R.id.tv_ui_confirm));
        waitForToast("修改成功");
        // A lower-case seal is shown in upper case once saved.
        waitFor("new seal", () -> texts(rows(sent).get(0)).contains("铅封号：SL000777"));

        click(rows(sent).get(0).findViewById(R.id.tv_change_weight));
        input = ShadowDialog.getLatestDialog();
        TextView weight = input.findViewById(R.id.tv_input_message);
        TextView alert = input.findViewById(R.id.tv_alert_info);
        // Weight bounds are checked in the dialog itself: 41 keeps it open with the over-40 alert,
        // and an empty field gives the under-1 alert.
        weight.setText("41");
        click(input.findViewById(R.id.tv_ui_confirm));
        assertTrue(input.isShowing());
        assertEquals("总重不能超过40吨", alert.getText().toString());
        weight.setText("");
        click(input.findViewById(R.id.tv_ui_confirm));
        assertEquals("总重不能小于1吨", alert.getText().toString());
        weight.setText("30");
        // Typing a new weight hides the alert before anything is confirmed.
        assertEquals(View.GONE, alert.getVisibility());
        click(input.findViewById(R.id.tv_ui_confirm));
        waitForToast("修改成功");
        // The trailing "|" from texts makes the match exact, so 30 cannot match 300.
        waitFor("new weight", () -> texts(rows(sent).get(0)).contains("总重：30|"));
    }

    @Test
    public void voyageIsPickedInTheVoyageSearch() {
        driverWith("桂P12345");
        PreInOutActivity screen = open();
        PreIngFragment ing = fragment(screen, PreIngFragment.class);
        RecyclerView sent = list(ing, R.id.recycler_sent);
        waitFor("tasks", () -> rows(sent).size() == 3);
        click(rows(sent).get(0).findViewById(R.id.tv_change_voy));
        Intent request = waitForStart(VoySearchActivity.class);
        VoySearchActivity search = Robolectric.buildActivity(VoySearchActivity.class, request).setup().get();
        // Both the confirm and the port button refuse while no voyage is typed.
        click(search, R.id.btn_unbink);
        waitForToast("请输入船名航次");
        click(search, R.id.rl_search_warehouse);
        waitForToast("请输入船名航次");
        type(search, R.id.et_search_voyage, "钦州");
        // Two idle seconds let the typed search run past its delay before the popup is checked.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        waitFor("voyages", () -> popupRows() == 1);
        // Position 0 with id 0 taps the voyage row itself; ports are picked through their ll_port
        // view.
        pickFromPopup(0, 0);
        click(search, R.id.rl_search_warehouse);
        waitFor("unload ports", () -> popupRows() == 3);
        pickFromPopup(1, R.id.ll_port);
        assertEquals("新加坡", text(search, R.id.tv_search_warehouse));
        click(search, R.id.btn_unbink);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm));
        assertTrue(search.isFinishing());
        // The search screen's result intent is handed to the booking screen by hand; the task row
        // then shows the voyage, and the server stores SGSIN as the unload port.
        shadowOf(screen).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        waitForToast("修改成功");
        waitFor("new voyage", () -> texts(rows(sent).get(0)).contains("航名航次：钦州快航/0521W"));
        JSONObject task = check(asUser("GET", GATE + "/queueTobeTasks?tk_method=I", null)).getJSONArray("result").getJSONObject(0);
        assertEquals("SGSIN", task.getString("unloadPort"));
    }

    @Test
    public void aVoyagePickedAfterAPortDropsThePort() {
        Jobs.loggedInUser();
        // Built directly with the terminal key QZJS, without the booking screen.
        VoySearchActivity search = Robolectric.buildActivity(VoySearchActivity.class, new Intent().putExtra("key", "QZJS")).setup().get();
        type(search, R.id.et_search_voyage, "钦州");
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        waitFor("voyages", () -> popupRows() == 1);
        pickFromPopup(0, 0);
        click(search, R.id.rl_search_warehouse);
        waitFor("unload ports", () -> popupRows() == 3);
        pickFromPopup(1, R.id.ll_port);
        type(search, R.id.et_search_voyage, "北部湾");
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        waitFor("voyages", () -> popupRows() == 2);
        // A new voyage clears the port chosen for the old one, so the result carries the voyage
        // name under key2 and no key4.
        pickFromPopup(1, 0);
        assertEquals("", text(search, R.id.tv_search_warehouse));
        click(search, R.id.btn_unbink);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm));
        Intent picked = shadowOf(search).getResultIntent();
        assertEquals("北部湾之星", picked.getStringExtra("key2"));
        assertFalse(picked.hasExtra("key4"));
    }

    @Test
    public void aVoyageSearchTypedJustBeforeLeavingIsNotSent() {
        Jobs.loggedInUser();
        ActivityController<VoySearchActivity> search = Robolectric.buildActivity(VoySearchActivity.class,
                new Intent().putExtra("key", "QZJS")).setup();
        type(search.get(), R.id.et_search_voyage, "钦州");
        // The screen is destroyed right after typing, before the search delay ends.
        search.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        Jobs.waitMillis(500);
        // -1 means no popup is showing at all, rather than an empty one.
        assertEquals(-1, popupRows());
    }

    @Test
    public void theTerminalIsCalledFromATask() {
        driverWith("桂P12345");
        PreIngFragment ing = fragment(open(), PreIngFragment.class);
        RecyclerView lift = list(ing, R.id.recycler_lift);
        waitFor("tasks", () -> rows(lift).size() == 2);
        click(rows(lift).get(0).findViewById(R.id.call_phone));
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("联系电话", ((TextView) call.findViewById(R.id.custom_dialog_title)).getText().toString());
        // CALL_PHONE is denied, so tapping the number must fall back to ACTION_DIAL with a tel:
        // Uri of that number.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        TextView number = call.findViewById(R.id.tv_phone);
        click(number);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number.getText(), dial.getDataString());
    }

    @Test
    public void aDayWithoutSlotsAsksForATime() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty slot list: confirming must show a toast and never reach onConfirm, and tv_no
        // closes the picker.
        new HXL_YuYueDialog(screen, new HXL_YuYueDialog.OnListener() {
            @Override
            public void onConfirm(appointmentTimeBean time) {
                fail("no slot to confirm");
            }

            @Override
            public void onCancel() {
            }
        }, new ArrayList<>()).showDialog();
        Dialog picker = ShadowDialog.getLatestDialog();
        click(picker.findViewById(R.id.tv_ok));
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        click(picker.findViewById(R.id.tv_no));
        assertFalse(picker.isShowing());
    }

    @Test
    public void justifiedTextShortenedIsDrawnAnew() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        JustifyTextView notice = new JustifyTextView(screen);
        notice.setJustified(true);
        notice.setText("进闸前请检查车辆灯光、轮胎与刹车，服从现场指挥，严禁超速行驶，注意行人安全。");
        // A 300 by 600 frame makes the long notice wrap before it is shortened.
        screen.setContentView(notice, new ViewGroup.LayoutParams(300, 600));
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        notice.setText("注意安全");
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        // No assertion: the test fails only if drawing throws once the laid-out long text has been
        // replaced by four characters.
        notice.draw(new Canvas(Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void aBookingShowsItsQrCodeAndIsCancelled() {
        approvedDriverWith("桂P12345");
        // The booking is made on the server before the screen opens, so the booked tab shows it on
        // its first load.
        JSONObject booking = book("TK1001");
        PreInOutActivity screen = open();
        click(screen, R.id.ll_pred);
        RecyclerView booked = list(fragment(screen, PredFragment.class), R.id.recycler);
        waitFor("booked", () -> rows(booked).size() == 1);
        View row = rows(booked).get(0);
        assertTrue(texts(row).contains("码头：北集司"));
        assertTrue(texts(row).contains("进闸通道类型：智能闸口通道"));
        click(row.findViewById(R.id.iv_qrcode));
        ShowQrCodeActivity qr = Robolectric.buildActivity(ShowQrCodeActivity.class, waitForStart(ShowQrCodeActivity.class)).setup().get();
        assertNotNull(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap());
        // The QR screen shows the booking number the server returned, with terminal and container.
        assertEquals("预约号：" + booking.getString("pln_rsno"), text(qr, R.id.tv_rs_id));
        assertEquals("码头：北集司", text(qr, R.id.tv_port));
        assertEquals("箱号：TGHU8800121", text(qr, R.id.tv_ctn_no));

        // Cancelling needs the confirm and then removes the row.
        click(row.findViewById(R.id.iv_cancle));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm));
        waitForToast("撤销成功");
        waitFor("booking gone", () -> rows(booked).isEmpty());
    }

    @Test
    public void releaseOrdersArePagedAndOneIsReturnedAfterTheConfirm() {
        driverWith("桂P12345");
        PreInOutActivity screen = open();
        click(screen, R.id.ll_cancle);
        CheckBillFragment bills = fragment(screen, CheckBillFragment.class);
        XRecyclerView lift = list(bills, R.id.recycler_lift);
        XRecyclerView sent = list(bills, R.id.recycler_sent);
        // Pages hold ten rows: the second page brings one more, and a third request reports that
        // no more are left.
        waitFor("first page", () -> rows(lift).size() == 10 && rows(sent).size() == 2);
        lift.loadMore();
        waitFor("second page", () -> rows(lift).size() == 11);
        lift.loadMore();
        waitFor("the end", lift::isNoMore);
        assertEquals(11, rows(lift).size());

        // TEMU1000009 cannot be returned; the refusal comes only after the confirm dialog.
        View sealed = row(lift, "TEMU1000009");
        click(sealed.findViewById(R.id.btn_submit));
        assertEquals("确认是否退单", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_message)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm));
        waitForToast("核放单已发送海关，不能退单");

        // tv_sent switches the fragment to its second list.
        click(bills.getView().findViewById(R.id.tv_sent));
        assertEquals(View.VISIBLE, sent.getVisibility());
        click(row(sent, "CSNU6655012").findViewById(R.id.btn_submit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm));
        waitForToast("退单成功");
        waitFor("returned", () -> texts(row(sent, "CSNU6655012")).contains("状态：已退单"));
        // A returned order shows its new state and loses its return button.
        assertEquals(View.GONE, row(sent, "CSNU6655012").findViewById(R.id.btn_submit).getVisibility());
    }

    @Test
    public void completedBookingsArePagedFromPageZeroAndSearched() {
        driverWith("桂P12345");
        PreInOutActivity screen = open();
        click(screen, R.id.ll_pre_comlepe);
        XRecyclerView done = list(fragment(screen, PreCompleteFragment.class), R.id.recycler_lift);
        // YY202404250011 on the first page shows paging starts at page zero instead of skipping
        // it.
        waitFor("first page", () -> rows(done).size() == 10 && texts(done).contains("YY202404250011"));
        done.loadMore();
        waitFor("second page", () -> rows(done).size() == 11 && texts(done).contains("YY202404010001"));
        done.loadMore();
        waitFor("the end", done::isNoMore);
        assertEquals(11, rows(done).size());
        click(screen, R.id.iv_search);
        // Lower-case msku matches two completed bookings; a number with no match leaves the list
        // empty.
        type(screen, R.id.et_search, "msku");
        click(screen, R.id.ll_search_click);
        waitFor("found", () -> rows(done).size() == 2 && texts(done).contains("MSKU1000010"));
        type(screen, R.id.et_search, "XXXU0000000");
        click(screen, R.id.ll_search_click);
        waitFor("none found", () -> rows(done).isEmpty());
    }

    @Test
    public void aFailedLoadOfMoreCompletedBookingsIsAskedForAgain() {
        driverWith("桂P12345");
        PreInOutActivity screen = open();
        click(screen, R.id.ll_pre_comlepe);
        XRecyclerView done = list(fragment(screen, PreCompleteFragment.class), R.id.recycler_lift);
        waitFor("first page", () -> rows(done).size() == 10);
        String url = Constant.queryDoneAppointmentTask;
        // Setting the URL constant to Jobs.OFFLINE makes only this request fail; finally restores
        // it even when the wait fails, since the static constant is shared by later tests.
        Constant.queryDoneAppointmentTask = Jobs.OFFLINE;
        try {
            done.loadMore();
            waitForToast("您的网络不给力");
        } finally {
            Constant.queryDoneAppointmentTask = url;
        }
        // The failed page was not counted, so the next loadMore still brings the second page.
        done.loadMore();
        waitFor("second page", () -> rows(done).size() == 11 && texts(done).contains("YY202404010001"));
    }

    @Test
    public void aSearchWhileMoreReleaseOrdersLoadShowsOnlyItsMatches() {
        driverWith("桂P12345");
        PreInOutActivity screen = open();
        click(screen, R.id.ll_cancle);
        XRecyclerView bills = list(fragment(screen, CheckBillFragment.class), R.id.recycler_lift);
        waitFor("release orders", () -> rows(bills).size() == 10);
        click(screen, R.id.iv_search);
        type(screen, R.id.et_search, "TEMU");
        bills.loadMore();
        // The search is clicked while the next page is still loading.
        screen.findViewById(R.id.ll_search_click).performClick();
        waitFor("matches", () -> rows(bills).size() > 0 && texts(bills).contains("TEMU1000003"));
        // The extra wait lets that late page arrive; it must not be appended to the two matches.
        Jobs.waitMillis(300);
        assertEquals(2, rows(bills).size());
    }

    @Test
    public void releaseOrdersThatFailToLoadLeaveNoLoadingBehind() {
        driverWith("桂P12345");
        PreInOutActivity screen = open();
        PreIngFragment ing = fragment(screen, PreIngFragment.class);
        // Waiting for the task tab first means only the release-order request meets the offline
        // URL.
        waitFor("tasks", () -> rows(list(ing, R.id.recycler_lift)).size() == 2 && rows(list(ing, R.id.recycler_sent)).size() == 3);
        String url = Constant.queryCheckbillforreleases;
        Constant.queryCheckbillforreleases = Jobs.OFFLINE;
        XRecyclerView bills;
        try {
            click(screen, R.id.ll_cancle);
            waitForToast("您的网络不给力");
            // A failed first load must leave no loading dialog showing.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            bills = list(fragment(screen, CheckBillFragment.class), R.id.recycler_lift);
            Constant.queryCheckbillforreleases = url;
            bills.refresh();
            waitFor("release orders", () -> rows(bills).size() == 10);
            Constant.queryCheckbillforreleases = Jobs.OFFLINE;
            // Clears earlier toasts so the wait matches the toast of this failure rather than the
            // first one.
            ShadowToast.reset();
            bills.loadMore();
            waitForToast("您的网络不给力");
        } finally {
            Constant.queryCheckbillforreleases = url;
        }
        // After the failed loadMore, the next one still brings page two.
        bills.loadMore();
        waitFor("second page", () -> rows(bills).size() == 11);
    }

    // ---- setup through the backend ----

    /** A logged-in driver with the plate bound (as the app keeps it after binding). */
    private void driverWith(String plate) {
        Jobs.loggedInUser();
        bind(plate);
        // The server binding is copied into MyApplication's login result and the stored USERLOGIN,
        // so screens see the plate without reloading the user.
        LoginUserResult login = MyApplication.getInstance().getLoginUserResult();
        login.vl_vno = plate;
        MmkvHelper.getInstance().putObject("USERLOGIN", login);
    }

    /** A driver with the plate bound and identity approved, who may book. */
    private void approvedDriverWith(String plate) {
        driverWith(plate);
        Jobs.verified();
    }

    /** Books a task of 北集司 (QZJS) in its 08:00-12:00 slot. */
    private static JSONObject book(String task) {
        // One task in the request array, in slot QZJS-3; the returned result object carries fields
        // such as pln_rsno.
        return check(asUser("POST", GATE + "/appointment", "[{\"tk_id\":\"" + task + "\",\"appointment_time_id\":\"QZJS-3\"}]"))
                .getJSONObject("result");
    }

    /** Binds the plate on the backend, as CarManagerActivity does. */
    private void bind(String plate) {
        check(asUser("POST", GATE + "/bindcar", "{\"vl_vno\":\"" + plate + "\"}"));
        // Recorded so releasePlate cleans up after this test.
        this.plate = plate;
    }

    // ---- views ----

    private static PreInOutActivity open() {
        return Robolectric.buildActivity(PreInOutActivity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V list(Fragment fragment, int id) {
        // Unchecked cast to whatever list type the caller assigns it to, RecyclerView or
        // XRecyclerView; a wrong type fails with ClassCastException at the call site.
        return (V) fragment.getView().findViewById(id);
    }

    /** The first row showing the text, or null. */
    private static View row(RecyclerView list, String text) {
        for (View row : rows(list)) {
            if (texts(row).contains(text)) {
                return row;
            }
        }
        return null;
    }

    private static int popupRows() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // -1 when no popup is showing, so tests can tell a hidden popup from an empty list.
        return popup == null || !popup.isShowing() ? -1
                : ((ListView) popup.getContentView().findViewById(R.id.indexPopWinList)).getAdapter().getCount();
    }

    /** Taps a row of the shown popup list (on the view with that id, or the row itself for 0). */
    private static void pickFromPopup(int position, int id) {
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.indexPopWinList);
        // getView with no recycled view builds a fresh row with its listeners, so a click on it
        // acts like a tap at that position.
        View row = list.getAdapter().getView(position, null, list);
        click(id == 0 ? row : row.findViewById(id));
    }

    private static <F extends Fragment> F fragment(PreInOutActivity screen, Class<F> type) {
        // First fragment of the type among those the manager holds; a missing one fails the test.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The laid-out rows of a list. */
    private static List<View> rows(RecyclerView list) {
        // A 1080 by 20000 layout binds rows without a window and is tall enough that a page of ten
        // or eleven rows all become children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static String texts(View view) {
        // Depth-first, each text is followed by "|" and only VISIBLE children are entered, so
        // hidden text never matches and a search for a whole value ending in "|" cannot match a
        // longer one.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (((ViewGroup) view).getChildAt(i).getVisibility() == View.VISIBLE) {
                    all.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return all.toString();
    }

    /** A finger on a check box: only pressed boxes count as the user's. */
    private static void tick(View row) {
        View box = row.findViewById(R.id.checkBox);
        // The press is set only around the click, so the box is left unpressed afterwards; each
        // call toggles the box.
        box.setPressed(true);
        box.performClick();
        box.setPressed(false);
    }
}

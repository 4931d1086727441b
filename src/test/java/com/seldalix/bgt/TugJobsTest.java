/*
 * Runs the tug boat screens under Robolectric against the backend behind the Jobs helpers, and
 * checks what each screen shows, which toasts appear and what the server then holds. Each test
 * first sets up its user with companyUser or agent, which chain login, identity verification,
 * company binding, agent registration and review. Screens are built directly or from the Intent
 * that a click started. Form tests submit again and again and read the toast each time, so the
 * order in which the app checks its fields is part of what they pin down.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.seldalix.appbase_libray.bean.requestparm.TowBoatApply;
import com.seldalix.appbase_libray.bean.requestresult.TowBoatRegisterResult;
import com.seldalix.appbase_libray.common.Constant;
import com.seldalix.bgt.application.MyApplication;
import com.seldalix.bgt.ui.home.TowBoat.TowBoatApplyActivity;
import com.seldalix.bgt.ui.home.TowBoat.TowBoatDetailActivity;
import com.seldalix.bgt.ui.home.TowBoat.TowBoatRegisterActivity;
import com.seldalix.bgt.ui.home.TowBoat.TowBoatSearchActivity;
import com.seldalix.bgt.ui.home.TowBoat.TowBoatSearchShipName;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Tug boat jobs: the registration check, registering as a tug agent, the request list and detail, applying for a tug. */
@RunWith(RobolectricTestRunner.class)
public class TugJobsTest {
    /**
     * Path prefix for calls sent straight to the server through asUser, which seed or read tug
     * data without going through the screens.
     */
    private static final String TUG = "/api-service/tugboat";
    /**
     * Must match the seeded company that companyUser binds through "S1002", because the register
     * bean and form are expected to show it prefilled.
     */
    private static final String COMPANY = "钦州港顺达船务代理有限公司";

    // ---- J-F1 the registration check ----

    @Test
    public void homeTileChecksTheRegistration() {
        // The phone is kept because Backend review is called with it later in the test.
        String phone = companyUser();
        // Once loaded, the home tile list has six entries, and position 5 is the tile whose
        // dialogs and screens are checked below.
        RecyclerView tiles = tiles(main(), R.id.recycle_title, 6);
        tap(tiles, 5);
        // With no registration the tile opens a message dialog, not a screen, and confirming it
        // starts the register screen with a bean whose registerFlag is 0.
        Dialog ask = dialogWith(R.id.tv_message_message);
        assertEquals("您需要先注册才能做申请！", text(ask.getWindow().getDecorView(), R.id.tv_message_message));
        click(ask.findViewById(R.id.tv_ui_confirm));
        TowBoatRegisterResult bean = (TowBoatRegisterResult) waitForStart(TowBoatRegisterActivity.class).getSerializableExtra("bean");
        assertEquals(0, bean.registerFlag);
        assertEquals(COMPANY, bean.shipAgentCompanyName);

        // The same tile gives three outcomes depending on registration state: no registration,
        // registered but waiting for review (this dialog, whose left button only closes it), and
        // reviewed.
        registerAgent();
        tap(tiles, 5);
        Dialog wait = dialogWith(R.id.custom_dialog_content);
        assertEquals("您的拖轮代理注册信息正在审核中，请耐心等待", text(wait.getWindow().getDecorView(), R.id.custom_dialog_content));
        click(wait.findViewById(R.id.custom_dialog_left));
        assertFalse(wait.isShowing());

        // After review, the tile skips every dialog and starts the apply screen.
        Backend.server().review(phone);
        tap(tiles, 5);
        waitForStart(TowBoatApplyActivity.class);
    }

    @Test
    public void meTileChecksTheRegistrationThenOpensTheList() {
        String phone = companyUser();
        MainActivity main = main();
        // Tab 2 holds its own tile list, where the tug tile is the only entry and so sits at
        // position 0.
        Jobs.showTab(main, 2);
        RecyclerView tiles = tiles(main, R.id.recycle_order, 1);
        tap(tiles, 0);
        click(dialogWith(R.id.tv_message_message).findViewById(R.id.tv_ui_confirm));
        assertEquals(COMPANY, ((TowBoatRegisterResult) waitForStart(TowBoatRegisterActivity.class).getSerializableExtra("bean"))
                .shipAgentCompanyName);

        registerAgent();
        Backend.server().review(phone);
        tap(tiles, 0);
        // After review, this tile opens the request list rather than the apply screen that the
        // home tile opens.
        waitForStart(TowBoatSearchActivity.class);
    }

    @Test
    public void registrationCheckShowsTheServerRefusal() {
        // The user is logged in but bound to no company, so the server refuses the registration
        // check and its message comes back as a toast.
        Jobs.loggedInUser();
        RecyclerView tiles = tiles(main(), R.id.recycle_title, 6);
        // Clears earlier toasts so that waitForToast can only match one raised by this tap.
        ShadowToast.reset();
        tap(tiles, 5);
        waitForToast("请先绑定企业后再注册拖轮代理");
        // On refusal no screen is started at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ---- J-F2 register as a tug agent ----

    @Test
    public void registerAsTugAgent() {
        companyUser();
        // The register screen gets the bean from getRegisterInfo as its "bean" extra, the same way
        // the tile path hands it over.
        TowBoatRegisterActivity screen = registerScreen(registerInfo());
        TextView company = screen.findViewById(R.id.et_home_boat_shipAgentCompanyName);
        assertEquals(COMPANY, company.getText().toString());
        // Company name and contact phone come from the server and are locked, while the username
        // stays editable.
        assertFalse(company.isEnabled());
        assertEquals("13977711002", text(screen, R.id.et_home_boat_contactPersonPhone));
        assertFalse(screen.findViewById(R.id.et_home_boat_contactPersonPhone).isEnabled());
        assertTrue(screen.findViewById(R.id.et_home_boat_username).isEnabled());
        fillRegistration(screen);
        click(screen, R.id.tv_submit);
        waitForToast("注册信息已提交，请等待审核");
        // A successful submit goes back to MainActivity and finishes the form.
        waitForStart(MainActivity.class);
        assertTrue(screen.isFinishing());

        TowBoatRegisterResult saved = registerInfo();
        // registerFlag moves from 0 before submitting to 2 after it, and agentArea joins the two
        // boxes checked in fillRegistration with a comma.
        assertEquals(2, saved.registerFlag);
        assertEquals("北海,防城港", saved.agentArea);
        assertEquals("13977733003", saved.financialStaffPhone);
        // Opened again with the saved bean, the form is read only: the submit button is gone,
        // fields are disabled and the boxes are restored from agentArea.
        TowBoatRegisterActivity registered = registerScreen(saved);
        assertEquals(View.GONE, registered.findViewById(R.id.tv_submit).getVisibility());
        assertFalse(registered.findViewById(R.id.et_home_boat_bankAccount).isEnabled());
        assertTrue(((CheckBox) registered.findViewById(R.id.cb_beihai)).isChecked());
        assertFalse(((CheckBox) registered.findViewById(R.id.cb_qinzhou)).isChecked());
        assertTrue(((CheckBox) registered.findViewById(R.id.cb_fangchenggan)).isChecked());
    }

    @Test
    public void registrationChecksRunInOrder() {
        companyUser();
        TowBoatRegisterActivity s = registerScreen(registerInfo());
        fillRegistration(s);
        // Each row holds a view id name, a wrong value to type (null for the checkbox row), the
        // toast expected, and the value that mends it (null means tick cb_qinzhou). Rows follow
        // the order in which the app checks its fields, and a field may appear in more than one
        // row.
        String[][] fields = {
                {"et_home_boat_shipAgentCompanyName", "", s.getString(R.string.home_boat_shipAgentCompanyName_hint), COMPANY},
                {"et_home_boat_actualWorkAddress", "", s.getString(R.string.home_boat_actualWorkAddress_hint), "钦州港区金海湾大道18号"},
                {"et_home_boat_legalPersonName", "", "请输入法人姓名", "陈志强"},
                {"et_home_boat_legalPersonPhone", "1380000", "请输入正确的法人手机号", ""},
                {"et_home_boat_contactPersonName", "", s.getString(R.string.home_boat_contactPersonName_hint), "王晓丽"},
                {"et_home_boat_contactPersonPhone", "", s.getString(R.string.home_boat_contactPersonPhone_hint), "13977711002"},
                {"et_home_boat_contactPersonPhone", "2397771100", "请输入正确的联系人手机号", "13977711002"},
                {"et_home_boat_financialStaffName", "", s.getString(R.string.home_boat_financialStaffName_hint), "李会计"},
                {"et_home_boat_financialStaffPhone", "", s.getString(R.string.home_boat_financialStaffPhone_hint), "13977733003"},
                {"et_home_boat_financialStaffPhone", "1397773300", "请输入正确的财务手机号", "13977733003"},
                // a fixed-line number passes VerifyUtils, then fails the length rule
                {"et_home_boat_financialStaffPhone", "0777-3690001", s.getString(R.string.phone_error_hint), "13977733003"},
                {"et_home_boat_businessScope", "", s.getString(R.string.home_boat_businessScope_hint), "船舶代理"},
                {"et_home_boat_socialCreditCode", "", s.getString(R.string.home_boat_socialCreditCode_hint), "91450700MA5N2R7C4E"},
                {"cb_beihai", null, "请选择代理区域", null},
                {"et_home_boat_shipAgentShortName", "", s.getString(R.string.home_boat_shipAgentShortName_hint), "顺达"},
                {"et_home_boat_bankName", "", s.getString(R.string.home_boat_bankName_hint), "工商银行"},
                {"et_home_boat_bankAccount", "", s.getString(R.string.home_boat_bankAccount_hint), "6222000011112222"}};
        // every field wrong at once: the first check speaks; mending it lets the next one speak
        for (int i = fields.length - 1; i >= 0; i--) {
            // Typing from the last row back to the first leaves a repeated field holding the wrong
            // value of its earliest row; for example financialStaffPhone ends empty, not
            // "0777-3690001".
            if (fields[i][1] != null) {
                type(s, id(fields[i][0]), fields[i][1]);
            }
        }
        ((CheckBox) s.findViewById(R.id.cb_beihai)).setChecked(false);
        ((CheckBox) s.findViewById(R.id.cb_fangchenggan)).setChecked(false);
        // For each row: type its own wrong value, submit, expect its toast, then mend it so the
        // next check is reached. legalPersonPhone is mended to empty, so an empty legal person
        // phone passes while seven digits do not.
        for (String[] f : fields) {
            if (f[1] != null) {
                type(s, id(f[0]), f[1]);
            }
            submitShows(s, f[2]);
            if (f[3] != null) {
                type(s, id(f[0]), f[3]);
            } else {
                ((CheckBox) s.findViewById(R.id.cb_qinzhou)).setChecked(true);
            }
        }
        // the server's own check: the form stays as typed
        type(s, R.id.et_home_boat_username, "");
        // The app does not check an empty username; the server refuses it and its message is shown
        // as a toast.
        submitShows(s, "请填写完整的注册信息（username）");
        assertFalse(s.isFinishing());
    }

    // ---- J-F3 list my tug requests and open one ----

    @Test
    public void listMyRequestsPageByPageAndOpenOne() {
        // Needs a reviewed agent, because only then does the server accept requests and list them.
        agent();
        // Eleven requests make a full first page of 10 and a second page of 1. The day is i % 9 +
        // 1, so it stays one digit between 1 and 9; for example i = 9 gives day 1.
        for (int i = 1; i <= 11; i++) {
            check(asUser("POST", TUG + "/sendTugboatApplication", "{\"shipNameCh\":\"拖测" + i + "号\",\"shipNameEng\":\"TUG TEST " + i
                    + "\",\"operationPort\":\"北海\",\"shipType\":\"oil_ship\",\"isPilot\":\"yes\",\"contactPhone\":\"13977744004\","
                    + "\"estimatedArrivalDate\":\"2030-01-0" + (i % 9 + 1) + "\",\"memo\":\"夜间靠泊\"}"));
        }
        TowBoatSearchActivity list = Robolectric.buildActivity(TowBoatSearchActivity.class).setup().get();
        XRecyclerView rows = list.findViewById(R.id.recycler);
        // Waits until the first page has arrived in the adapter before reading any rows.
        waitFor("first page", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        // Idling lets the RecyclerView lay out its rows; without it
        // findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        // The newest request is listed first, so number 11 is at the top.
        assertEquals("拖测11号/TUG TEST 11", text(first, R.id.tv_ship_name));
        assertEquals("已提交", text(first, R.id.tv_status));
        assertTrue(text(first, R.id.tv_time).startsWith("申请时间：20"));
        // The first loadMore brings the one-row second page; the second finds nothing more and
        // sets isNoMore.
        rows.loadMore();
        waitFor("second page", () -> rows.getAdapter().getItemCount() == 11);
        rows.loadMore();
        waitFor("the end", rows::isNoMore);

        // The row view saved before paging still opens request 11, carried as a TowBoatApply in
        // the "bean" extra.
        first.performClick();
        Intent open = waitForStart(TowBoatDetailActivity.class);
        assertEquals("拖测11号", ((TowBoatApply) open.getSerializableExtra("bean")).shipNameCh);
        TowBoatDetailActivity detail = Robolectric.buildActivity(TowBoatDetailActivity.class, open).setup().get();
        RecyclerView lines = detail.findViewById(R.id.recycler);
        assertEquals(30, lines.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        View type = lines.findViewHolderForAdapterPosition(6).itemView;
        assertEquals(detail.getString(R.string.home_boat_type), text(type, R.id.tv_title));
        assertEquals("油船", text(type, R.id.tv_content));
    }

    @Test
    public void aRequestListThatFailsToLoadHidesTheLoading() {
        agent();
        // Constant holds a static URL shared by all tests, so it is swapped for Jobs.OFFLINE and
        // restored in finally even when the assertion fails.
        String url = Constant.queryTugboatList;
        Constant.queryTugboatList = Jobs.OFFLINE;
        try {
            Robolectric.buildActivity(TowBoatSearchActivity.class).setup();
            waitForToast("您的网络不给力");
        } finally {
            Constant.queryTugboatList = url;
        }
        // After the failed load, the loading dialog is closed, not left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // ---- J-F4 apply for a tug boat ----

    @Test
    public void shipNamesOfAnEditedTextAreNotLeftToTap() {
        agent();
        TowBoatSearchShipName names = Robolectric.buildActivity(TowBoatSearchShipName.class).setup().get();
        RecyclerView found = names.findViewById(R.id.recycler);
        // A first search fills one row; the edited text is then searched while offline, and the
        // failure must not leave the old row available to tap.
        type(names, R.id.et_search, "钦州快");
        waitFor("ship names", () -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        String url = Constant.queryShipNameList;
        Constant.queryShipNameList = Jobs.OFFLINE;
        try {
            type(names, R.id.et_search, "钦州");
        } finally {
            Constant.queryShipNameList = url;
        }
        waitForToast("您的网络不给力");
        // The failed search may leave the adapter either null or empty.
        assertTrue(found.getAdapter() == null || found.getAdapter().getItemCount() == 0);
    }

    @Test
    public void applyForATugBoat() {
        agent();
        TowBoatApplyActivity apply = Robolectric.buildActivity(TowBoatApplyActivity.class).setup().get();
        // Tapping the name field starts the name search for a result, and the test builds that
        // screen from the same Intent.
        click(apply, R.id.et_boat_cn_name);
        Intent search = shadowOf(apply).getNextStartedActivityForResult().intent;
        assertEquals(TowBoatSearchShipName.class.getName(), search.getComponent().getClassName());
        TowBoatSearchShipName names = Robolectric.buildActivity(TowBoatSearchShipName.class, search).setup().get();
        type(names, R.id.et_search, "钦州快");
        RecyclerView found = names.findViewById(R.id.recycler);
        waitFor("ship names", () -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertEquals("钦州快航/QINZHOU EXPRESS", text(found.findViewHolderForAdapterPosition(0).itemView, R.id.tv_name));
        // Tapping a name finishes the search with RESULT_OK. The result is handed back by hand
        // with receiveResult, because the two activities are built separately.
        tap(found, 0);
        assertTrue(names.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(names).getResultCode());
        shadowOf(apply).receiveResult(search, Activity.RESULT_OK, shadowOf(names).getResultIntent());
        // The chosen name then loads the ship's data, with the length shown as "172.0", the
        // English name and the MMSI.
        waitFor("ship data", () -> "172.0".equals(text(apply, R.id.et_boat_length)));
        assertEquals("QINZHOU EXPRESS", text(apply, R.id.et_boat_en_name));
        assertEquals("413234560", text(apply, R.id.et_home_boat_mmsi));

        click(apply, R.id.ll_last_date);
        // DatePicker months start at zero, so month argument 2 reads back as month 03 in the date
        // field.
        Dialog date = dialogWith(R.id.datepicker);
        ((DatePicker) date.findViewById(R.id.datepicker)).updateDate(2030, 2, 5);
        click(date.findViewById(R.id.tv_ok));
        assertEquals("2030-03-05", text(apply, R.id.tv_home_pre_date));
        // pick opens the StringDialog behind a row. Position 1 of the ship types shows a label on
        // screen and is sent as "bulk_cargo".
        pick(apply, R.id.ll_home_boat_type, 1);
        assertEquals("散货船", text(apply, R.id.tv_home_boat_type));
        // These three picks end up as the isPilot, shipLine and operationPort values read back
        // from the server below.
        pick(apply, R.id.home_port_line_is, 0);
        pick(apply, R.id.ll_home_port_line, 0);
        pick(apply, R.id.ll_home_apply_work_port, 1);
        fillApplication(apply);
        click(apply, R.id.tv_submit);
        waitForToast("拖轮申请已提交");
        assertTrue(apply.isFinishing());

        // The agent has exactly one request, so the list shows one row. The record itself is then
        // read through the API to check what was sent.
        TowBoatSearchActivity list = Robolectric.buildActivity(TowBoatSearchActivity.class).setup().get();
        XRecyclerView rows = list.findViewById(R.id.recycler);
        waitFor("the request listed", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        JSONObject sent = check(asUser("GET", TUG + "/queryTugboatList?pageNo=1&pageSize=10", null))
                .getJSONObject("result").getJSONArray("records").getJSONObject(0);
        assertEquals("钦州快航", sent.getString("shipNameCh"));
        assertEquals("bulk_cargo", sent.getString("shipType"));
        assertEquals("yes", sent.getString("isPilot"));
        assertEquals("mainland", sent.getString("shipLine"));
        assertEquals("钦州", sent.getString("operationPort"));
        assertEquals("2030-03-05", sent.getString("estimatedArrivalDate"));
    }

    @Test
    public void applicationChecksRunInOrder() {
        agent();
        TowBoatApplyActivity a = Robolectric.buildActivity(TowBoatApplyActivity.class).setup().get();
        // ids and hints are parallel arrays in the order the app checks them, so every submit is
        // answered by the hint of the first field still empty.
        int[] ids = {R.id.et_boat_cn_name, R.id.et_boat_en_name, R.id.et_boat_length, R.id.et_boat_width, R.id.et_boat_max_water,
                R.id.et_boat_weight, R.id.et_work, R.id.et_home_goods_name, R.id.et_home_lift_line_num, R.id.et_home_leave_line_num,
                R.id.et_home_in_line_num, R.id.et_home_boat_company, R.id.et_home_vpn_company, R.id.et_home_company_manager,
                R.id.et_home_phone, R.id.et_home_boat_departEscortNumber, R.id.et_home_boat_custodyNumber,
                R.id.et_home_boat_moveNumber, R.id.et_home_boat_othenNumber, R.id.et_home_boat_netWeight,
                R.id.et_home_boat_totalWeight, R.id.et_home_boat_mmsi, R.id.et_home_boat_voyage_number, R.id.et_home_boat_imo};
        int[] hints = {R.string.home_boat_name_cn_hint, R.string.home_boat_name_en_hint, R.string.home_boat_lenght_hint,
                R.string.home_boat_width_hint, R.string.home_boat_max_water_hint, R.string.home_boat_weight_hint,
                R.string.home_boat_working_hint, R.string.home_boat_goods_name_hint, R.string.home_boat_lift_line_num_hint,
                R.string.home_boat_leave_line_num_hint, R.string.home_boat_in_line_num_hint, R.string.home_boat_boat_company_hint,
                R.string.home_boathome_vpn_company_hint, R.string.home_boat_company_manager_hint, R.string.home_boat_phone_hint,
                R.string.home_boat_departEscortNumber_hint, R.string.home_boat_custodyNumber_hint, R.string.home_boat_moveNumber_hint,
                R.string.home_boat_othenNumber_hint, R.string.home_oat_netWeight_hint, R.string.home_boat_totalWeight_hint,
                R.string.home_boat_mmsi_hint, R.string.home_boat_voyage_number_hint, R.string.home_boat_imo_hint};
        for (int i = 0; i < ids.length; i++) {
            submitShows(a, a.getString(hints[i]));
            // The phone field is checked twice: ten digits fail the length rule, and "1397774400x"
            // then passes it with eleven characters.
            if (ids[i] == R.id.et_home_phone) {
                type(a, ids[i], "1397774400");
                submitShows(a, a.getString(R.string.phone_error_hint));
                type(a, ids[i], "1397774400x");
            } else {
                // The Chinese name gets a real ship name; every other field gets "2".
                type(a, ids[i], ids[i] == R.id.et_boat_cn_name ? "钦州快航" : "2");
            }
        }
        // Once all text fields are filled, the ship type is the next field checked; a type and a
        // work port are then picked.
        submitShows(a, a.getString(R.string.home_boat_type_hint));
        pick(a, R.id.ll_home_boat_type, 6);
        pick(a, R.id.ll_home_apply_work_port, 0);
        // eleven characters pass the app's length rule; the server refuses them and the form stays
        submitShows(a, "联系电话不正确");
        assertFalse(a.isFinishing());
    }

    // ---- helpers ----

    private static MainActivity main() {
        // Built with an explicit Intent aimed at MainActivity from the application context.
        return Robolectric.buildActivity(MainActivity.class, new Intent(MyApplication.getInstance(), MainActivity.class)).setup().get();
    }

    private static RecyclerView tiles(Activity main, int id, int count) {
        RecyclerView tiles = main.findViewById(id);
        // Waits until the adapter holds exactly count tiles so that tapping by position hits the
        // intended tile.
        waitFor("tiles", () -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() == count);
        return tiles;
    }

    /** A logged-in user whose identity is verified and whose binding to a seeded company is approved; returns the phone. */
    private static String companyUser() {
        // The order matters: the user is verified before the company binding is requested.
        String phone = Jobs.loggedInUser();
        Jobs.verified();
        Jobs.bindCompany("S1002");
        return phone;
    }

    /** Sends the tug agent registration of the logged-in company user (it then waits for review). */
    private static void registerAgent() {
        // Sends the server's current register info back as the request body with a password added,
        // so the prefilled company fields are reused.
        JSONObject r = registerInfoJson();
        r.put("password", "tug12345");
        check(asUser("POST", TUG + "/register", r.toJSONString()));
    }

    /** A company user registered and approved as a tug agent. */
    private static void agent() {
        String phone = companyUser();
        registerAgent();
        Backend.server().review(phone);
    }

    private static JSONObject registerInfoJson() {
        return check(asUser("GET", TUG + "/getRegisterInfo", null)).getJSONObject("result");
    }

    private static TowBoatRegisterResult registerInfo() {
        // Converts the result JSON to the bean with fastjson, the same type the register screen
        // reads from its "bean" extra.
        return JSON.toJavaObject(registerInfoJson(), TowBoatRegisterResult.class);
    }

    private static TowBoatRegisterActivity registerScreen(TowBoatRegisterResult bean) {
        // "bean" is the extra key under which the register screen is given its data.
        Intent intent = new Intent(MyApplication.getInstance(), TowBoatRegisterActivity.class).putExtra("bean", bean);
        return Robolectric.buildActivity(TowBoatRegisterActivity.class, intent).setup().get();
    }

    /**
     * Fills the fields that registerAsTugAgent needs on top of what the bean prefills, and ticks
     * two area boxes, which become "北海,防城港" in agentArea.
     */
    private static void fillRegistration(Activity s) {
        type(s, R.id.et_home_boat_password, "tug12345");
        type(s, R.id.et_home_boat_financialStaffName, "李会计");
        type(s, R.id.et_home_boat_financialStaffPhone, "13977733003");
        type(s, R.id.et_home_boat_businessScope, "船舶代理");
        type(s, R.id.et_home_boat_shipAgentShortName, "顺达");
        type(s, R.id.et_home_boat_bankName, "工商银行");
        type(s, R.id.et_home_boat_bankAccount, "6222000011112222");
        ((CheckBox) s.findViewById(R.id.cb_beihai)).setChecked(true);
        ((CheckBox) s.findViewById(R.id.cb_fangchenggan)).setChecked(true);
    }

    /**
     * Fills the application fields that the ship-name pick, the date and the pickers leave empty.
     * ids and values are parallel arrays.
     */
    private static void fillApplication(Activity a) {
        int[] ids = {R.id.et_work, R.id.et_home_goods_name, R.id.et_home_lift_line_num, R.id.et_home_leave_line_num,
                R.id.et_home_in_line_num, R.id.et_home_company_manager, R.id.et_home_boat_departEscortNumber,
                R.id.et_home_boat_custodyNumber, R.id.et_home_boat_moveNumber, R.id.et_home_boat_othenNumber,
                R.id.et_home_boat_voyage_number};
        String[] values = {"7号泊位", "煤炭", "2", "2", "1", "周工", "1", "0", "0", "0", "2418E"};
        for (int i = 0; i < ids.length; i++) {
            type(a, ids[i], values[i]);
        }
        // An eleven-digit phone, which passes the app's length rule and is also accepted by the
        // server, unlike the one in applicationChecksRunInOrder.
        type(a, R.id.et_home_phone, "13977744004");
    }

    /** Opens the StringDialog behind the row and picks the item at the position. */
    private static void pick(Activity activity, int row, int position) {
        // The first idle lays out the dialog list so that a view holder exists at the position;
        // the second runs the click's callback before the caller reads the row.
        click(activity, row);
        RecyclerView items = dialogWith(R.id.rv_list).findViewById(R.id.rv_list);
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        items.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void submitShows(Activity activity, String toast) {
        // Resetting before each submit stops a toast left from an earlier submit with the same
        // text from satisfying the wait.
        ShadowToast.reset();
        activity.findViewById(R.id.tv_submit).performClick();
        waitForToast(toast);
    }

    private static int id(String name) {
        // Turns the id names in the registrationChecksRunInOrder table into resource ids of the
        // app package.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.seldalix.bgt");
    }
}

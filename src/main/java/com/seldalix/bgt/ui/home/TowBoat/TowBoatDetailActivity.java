/*
 * Shows a submitted tow boat application read-only, as a vertical list of title and content rows.
 * initData takes a TowBoatApply from the intent extra "bean" and turns its fields into PreInOut
 * rows in a fixed order. Labels come from string resources, ship type codes are mapped to Chinese
 * names, and the pilot flag becomes 是 or 否. It then hands the rows to TowBoatDetailAdapter on the
 * bound RecyclerView. mRowList and the adapter are shared with getData, which adds placeholder
 * rows to the same list.
 */
package com.seldalix.bgt.ui.home.TowBoat;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seldalix.appbase_libray.bean.home.PreInOut;
import com.seldalix.appbase_libray.bean.requestparm.TowBoatApply;
import com.seldalix.appbase_libray.ui.BaseActivity;
import com.seldalix.bgt.R;
import com.seldalix.bgt.ui.home.adapter.TowBoatDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class TowBoatDetailActivity extends BaseActivity {


    /**
     * Filled in by TowBoatDetailActivity_ViewBinding, so the field must stay non-private and is
     * only usable after binding.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private int page = 1;
    /**
     * Rows in display order; the adapter receives this list, and nothing is added to it after the
     * adapter is set in initData.
     */
    private List<PreInOut> mRowList;
    private TowBoatDetailAdapter mTowBoatDetailAdapter;
    private TowBoatApply towBoatApply;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tow_boat_detail;
    }


    @Override
    protected void initView() {
        // A vertical linear layout is required; without a layout manager the RecyclerView shows no
        // rows.
        recycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // The starting intent must carry extras, or getExtras() returns null and this line throws;
        // a value under "bean" that is not a TowBoatApply causes a ClassCastException.
        towBoatApply = (TowBoatApply) getIntent().getExtras().get("bean");
        mRowList = new ArrayList<>();
        // When the extra is absent, no rows are built and no adapter is set, so the screen stays
        // empty.
        if (towBoatApply != null) {
            mRowList.add(getItem(getString(R.string.home_boat_name_cn), towBoatApply.shipNameCh));
            mRowList.add(getItem(getString(R.string.home_boat_name_en), towBoatApply.shipNameEng));
            mRowList.add(getItem(getString(R.string.home_boat_coutry), towBoatApply.nationality));
            mRowList.add(getItem(getString(R.string.home_boat_lenght), towBoatApply.shipLength));
            mRowList.add(getItem(getString(R.string.home_boat_width), towBoatApply.shipWidth));
            mRowList.add(getItem(getString(R.string.home_boat_max_water), towBoatApply.shipDraught));
            mRowList.add(getItem(getString(R.string.home_boat_type), getShipTypeName(towBoatApply.shipType)));
            mRowList.add(getItem(getString(R.string.home_weight), towBoatApply.loadWeight));
            mRowList.add(getItem(getString(R.string.home_last_port), towBoatApply.prePort));
            mRowList.add(getItem(getString(R.string.home_pre_date), towBoatApply.estimatedArrivalDate));
            mRowList.add(getItem(getString(R.string.home_working), towBoatApply.operationBerth));
            mRowList.add(getItem(getString(R.string.home_pre_leave_date), towBoatApply.estimatedLeavelDate));
            mRowList.add(getItem(getString(R.string.home_next_port), towBoatApply.nextPort));
            mRowList.add(getItem(getString(R.string.home_goods_name), towBoatApply.goodsName));
            mRowList.add(getItem(getString(R.string.home_port_line), towBoatApply.shipLine));
            // Only the exact string "yes" shows 是; null, "YES" or any other value shows 否.
            mRowList.add(getItem(getString(R.string.home_port_line_is), "yes".equals(towBoatApply.isPilot) ? "是" : "否"));
            mRowList.add(getItem(getString(R.string.home_apply_work_port), towBoatApply.operationPort));
            mRowList.add(getItem(getString(R.string.home_lift_line_num), towBoatApply.berthingNumber));
            mRowList.add(getItem(getString(R.string.home_leave_line_num), towBoatApply.unberthingNumber));
            mRowList.add(getItem(getString(R.string.home_in_line_num), towBoatApply.enterEscortNumber));
            mRowList.add(getItem(getString(R.string.home_boat_company), towBoatApply.shipOwner));
            mRowList.add(getItem(getString(R.string.home_company_manager), towBoatApply.operationPerson));
            mRowList.add(getItem(getString(R.string.home_phone), towBoatApply.contactPhone));
            mRowList.add(getItem(getString(R.string.home_boat_departEscortNumber), towBoatApply.departEscortNumber));
            mRowList.add(getItem(getString(R.string.home_boat_custodyNumber), towBoatApply.custodyNumber));
            mRowList.add(getItem(getString(R.string.home_boat_moveNumber), towBoatApply.moveNumber));
            mRowList.add(getItem(getString(R.string.home_boat_othenNumber), towBoatApply.othenNumber));
            mRowList.add(getItem(getString(R.string.home_boat_netWeight), towBoatApply.netWeight));
            mRowList.add(getItem(getString(R.string.home_boat_totalWeight), towBoatApply.totalWeight));
            // The remark row is the only optional one and is added last; every other row is added
            // even when its content is null or empty.
            if (!TextUtils.isEmpty(towBoatApply.memo)) {
                mRowList.add(getItem(getString(R.string.home_remark), towBoatApply.memo));
            }
            // The adapter is created only after all rows are in the list, so it sees the complete
            // data at once.
            mTowBoatDetailAdapter = new TowBoatDetailAdapter(this, mRowList);
            recycler.setAdapter(mTowBoatDetailAdapter);
        }

    }

    /**
     * Builds a new PreInOut for each row, so rows never share state; tilte is the field name as
     * PreInOut defines it.
     */
    private PreInOut getItem(String title, String content) {
        PreInOut preInOut = new PreInOut();
        preInOut.tilte = title;
        preInOut.content = content;
        return preInOut;
    }


    /**
     * Appends to mRowList, so initData must have created the list first. All 23 entries are the
     * same PreInOut instance, so changing one changes every row.
     */
    private void getData() {

        PreInOut preInOut = new PreInOut();
        mRowList.add(preInOut);
        mRowList.add(preInOut);
        mRowList.add(preInOut);
        mRowList.add(preInOut);
        mRowList.add(preInOut);
        mRowList.add(preInOut);
        mRowList.add(preInOut);
        mRowList.add(preInOut);
        mRowList.add(preInOut);
        mRowList.add(preInOut);
        mRowList.add(preInOut);
        mRowList.add(preInOut);
        mRowList.add(preInOut);
        mRowList.add(preInOut);
        mRowList.add(preInOut);
        mRowList.add(preInOut);
        mRowList.add(preInOut);
        mRowList.add(preInOut);
        mRowList.add(preInOut);
        mRowList.add(preInOut);
        mRowList.add(preInOut);
        mRowList.add(preInOut);
        mRowList.add(preInOut);
        mTowBoatDetailAdapter = new TowBoatDetailAdapter(this, mRowList);
        recycler.setAdapter(mTowBoatDetailAdapter);
    }

    /**
     * Known codes map to fixed labels, for example "container" gives 集装箱船; any other code, such as
     * "tug", is returned unchanged, and null returns null.
     */
    private String getShipTypeName(String shipType) {
        if ("container".equals(shipType)) {
            return "集装箱船";
        } else if ("bulk_cargo".equals(shipType)) {
            return "散货船";
        } else if ("oil_ship".equals(shipType)) {
            return "油船";
        } else if ("liquefied_ship".equals(shipType)) {
            return "液化气船";
        } else if ("groceries_ship".equals(shipType)) {
            return "杂货船";
        } else if ("chemical_ship".equals(shipType)) {
            return "化学品船";
        } else if ("other".equals(shipType)) {
            return "其他";
        } else {
            return shipType;
        }
    }
}

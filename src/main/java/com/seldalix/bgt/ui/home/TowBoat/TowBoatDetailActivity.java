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

/**
 * Read-only detail screen. Each field of the TowBoatApply passed in the intent becomes one
 * title/content row.
 */
public class TowBoatDetailActivity extends BaseActivity {


    @BindView(R.id.recycler)
    RecyclerView recycler;
    private int page = 1;
    private List<PreInOut> mLiftList;
    private TowBoatDetailAdapter mPreIngAdapter;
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
        recycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // The extra under "bean" must be a TowBoatApply. If it is absent, the list stays empty and
        // the recycler never gets an adapter.
        towBoatApply = (TowBoatApply) getIntent().getExtras().get("bean");
        mLiftList = new ArrayList<>();
        if (towBoatApply != null) {
            // The order of these calls is the order of the rows on screen: 29 fixed rows, plus a
            // remark row.
            mLiftList.add(getItem(getString(R.string.home_boat_name_cn), towBoatApply.shipNameCh));
            mLiftList.add(getItem(getString(R.string.home_boat_name_en), towBoatApply.shipNameEng));
            mLiftList.add(getItem(getString(R.string.home_boat_coutry), towBoatApply.nationality));
            mLiftList.add(getItem(getString(R.string.home_boat_lenght), towBoatApply.shipLength));
            mLiftList.add(getItem(getString(R.string.home_boat_width), towBoatApply.shipWidth));
            mLiftList.add(getItem(getString(R.string.home_boat_max_water), towBoatApply.shipDraught));
            // The stored ship type code is turned into a display label; unknown codes are shown as
            // stored.
            mLiftList.add(getItem(getString(R.string.home_boat_type), getShipName(towBoatApply.shipType)));
            mLiftList.add(getItem(getString(R.string.home_weight), towBoatApply.loadWeight));
            mLiftList.add(getItem(getString(R.string.home_last_port), towBoatApply.prePort));
            mLiftList.add(getItem(getString(R.string.home_pre_date), towBoatApply.estimatedArrivalDate));
            mLiftList.add(getItem(getString(R.string.home_working), towBoatApply.operationBerth));
            mLiftList.add(getItem(getString(R.string.home_pre_leave_date), towBoatApply.estimatedLeavelDate));
            mLiftList.add(getItem(getString(R.string.home_next_port), towBoatApply.nextPort));
            mLiftList.add(getItem(getString(R.string.home_goods_name), towBoatApply.goodsName));
            mLiftList.add(getItem(getString(R.string.home_port_line), towBoatApply.shipLine));
            // Only the exact lowercase "yes" gives the first label. null, "YES" or any other value
            // gives the second.
            mLiftList.add(getItem(getString(R.string.home_port_line_is), "yes".equals(towBoatApply.isPilot) ? "是" : "否"));
            mLiftList.add(getItem(getString(R.string.home_apply_work_port), towBoatApply.operationPort));
            mLiftList.add(getItem(getString(R.string.home_lift_line_num), towBoatApply.berthingNumber));
            mLiftList.add(getItem(getString(R.string.home_leave_line_num), towBoatApply.unberthingNumber));
            mLiftList.add(getItem(getString(R.string.home_in_line_num), towBoatApply.enterEscortNumber));
            mLiftList.add(getItem(getString(R.string.home_boat_company), towBoatApply.shipOwner));
            mLiftList.add(getItem(getString(R.string.home_company_manager), towBoatApply.operationPerson));
            mLiftList.add(getItem(getString(R.string.home_phone), towBoatApply.contactPhone));
            mLiftList.add(getItem(getString(R.string.home_boat_departEscortNumber), towBoatApply.departEscortNumber));
            mLiftList.add(getItem(getString(R.string.home_boat_custodyNumber), towBoatApply.custodyNumber));
            mLiftList.add(getItem(getString(R.string.home_boat_moveNumber), towBoatApply.moveNumber));
            mLiftList.add(getItem(getString(R.string.home_boat_othenNumber), towBoatApply.othenNumber));
            mLiftList.add(getItem(getString(R.string.home_boat_netWeight), towBoatApply.netWeight));
            mLiftList.add(getItem(getString(R.string.home_boat_totalWeight), towBoatApply.totalWeight));
            // TextUtils.isEmpty treats both null and "" as empty, so the remark row appears only
            // with real text, giving 30 rows instead of 29.
            if (!TextUtils.isEmpty(towBoatApply.memo)) {
                mLiftList.add(getItem(getString(R.string.home_remark), towBoatApply.memo));
            }
            mPreIngAdapter = new TowBoatDetailAdapter(this, mLiftList);
            recycler.setAdapter(mPreIngAdapter);
        }

    }

    /**
     * content is stored as given, so a null field reaches the adapter as null.
     */
    private PreInOut getItem(String tilte, String content) {
        PreInOut preInOut = new PreInOut();
        preInOut.tilte = tilte;
        preInOut.content = content;
        return preInOut;
    }


    /**
     * Appends to mLiftList, so initData must have created the list first. All 23 entries are the
     * same PreInOut instance, so changing one changes every row.
     */
    private void getData() {

        PreInOut preInOut = new PreInOut();
        mLiftList.add(preInOut);
        mLiftList.add(preInOut);
        mLiftList.add(preInOut);
        mLiftList.add(preInOut);
        mLiftList.add(preInOut);
        mLiftList.add(preInOut);
        mLiftList.add(preInOut);
        mLiftList.add(preInOut);
        mLiftList.add(preInOut);
        mLiftList.add(preInOut);
        mLiftList.add(preInOut);
        mLiftList.add(preInOut);
        mLiftList.add(preInOut);
        mLiftList.add(preInOut);
        mLiftList.add(preInOut);
        mLiftList.add(preInOut);
        mLiftList.add(preInOut);
        mLiftList.add(preInOut);
        mLiftList.add(preInOut);
        mLiftList.add(preInOut);
        mLiftList.add(preInOut);
        mLiftList.add(preInOut);
        mLiftList.add(preInOut);
        mPreIngAdapter = new TowBoatDetailAdapter(this, mLiftList);
        recycler.setAdapter(mPreIngAdapter);
    }

    /**
     * Maps known ship type codes to labels, for example "oil_ship" gives its label. Any other
     * value, including null, is returned unchanged.
     */
    private String getShipName(String name) {
        if ("container".equals(name)) {
            return "集装箱船";
        } else if ("bulk_cargo".equals(name)) {
            return "散货船";
        } else if ("oil_ship".equals(name)) {
            return "油船";
        } else if ("liquefied_ship".equals(name)) {
            return "液化气船";
        } else if ("groceries_ship".equals(name)) {
            return "杂货船";
        } else if ("chemical_ship".equals(name)) {
            return "化学品船";
        } else if ("other".equals(name)) {
            return "其他";
        } else {
            return name;
        }
    }
}

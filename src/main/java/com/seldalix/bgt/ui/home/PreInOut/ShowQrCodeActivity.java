/*
 * Shows one booking passed in the bean extra: a QR code built from its booking number, plus text
 * rows for its job type, port, container, bill, vessel, weight, location and errors. initData does
 * all the work, and it returns early, leaving the views empty, when there are no extras or no
 * booking. Text values that are empty, the string null or N/A show as blank through checkValue.
 */
package com.seldalix.bgt.ui.home.PreInOut;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.seldalix.appbase_libray.bean.home.PreInOut;
import com.seldalix.appbase_libray.ui.BaseActivity;
import com.seldalix.appbase_libray.utils.ZxingUtils;
import com.seldalix.bgt.R;
import com.seldalix.bgt.utils.MmkvHelper;

public class ShowQrCodeActivity extends BaseActivity {

    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_job_no)
    TextView tvJobNo;
    @BindView(R.id.tv_rs_id)
    TextView tvRsId;
    @BindView(R.id.tv_port)
    TextView tvPort;
    /**
     * Booking read from the intent extra; null until initData runs.
     */
    private PreInOut preInOut;

    @BindView(R.id.tv_work_type)
    TextView tvWorkType;
    @BindView(R.id.tv_ctn_no)
    TextView tvCtnNo;
    @BindView(R.id.tv_dagger)
    TextView tvDagger;
    @BindView(R.id.tv_voy)
    TextView tvVoy;


    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_total_weight)
    TextView tvTotalWeight;
    @BindView(R.id.tv_ctn_location)
    TextView tvCtnLocation;
    @BindView(R.id.tv_iso_code)
    TextView tvIsoCode;
    @BindView(R.id.tv_exception_info)
    TextView tvExceptionInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_qrcode;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        if (getIntent().getExtras()==null){return;}
        preInOut = (PreInOut) getIntent().getExtras().getSerializable("bean");
        if (preInOut == null)
            return;
        // Encodes the booking number pln_rsno into an 800 by 800 bitmap.
        ivQrcode.setImageBitmap(ZxingUtils.generateBitmap(preInOut.pln_rsno, 800, 800, true));
        tvRsId.setText("预约号：" + checkValue(preInOut.pln_rsno));
        tvWorkType.setText("作业类型：" + checkValue(preInOut.rt_pln_type_name));
        // Maps the port code to a display name through the mapPort map kept by MmkvHelper. The
        // name is shown only when the map exists, the booking has a port, and the mapped value is
        // neither empty nor the text null; otherwise the label stays bare.
        if (MmkvHelper.getInstance().getInfo("mapPort") != null && !TextUtils.isEmpty(preInOut.port)
                && !TextUtils.isEmpty((CharSequence) MmkvHelper.getInstance().getInfo("mapPort").get(preInOut.port))
                && !"null".equals(MmkvHelper.getInstance().getInfo("mapPort").get(preInOut.port))){//码头处理
            tvPort.setText("码头：" + (String) MmkvHelper.getInstance().getInfo("mapPort").get(preInOut.port));
        }else {
            tvPort.setText("码头：");
        }
        tvCtnNo.setText("箱号：" + checkValue(preInOut.rt_pln_ctn_no));
        tvJobNo.setText("提单号：" + checkValue(preInOut.pln_billno));
        tvDagger.setText("危类：" + checkValue(preInOut.pln_dg_type));
        tvVoy.setText("航名航次：" + checkValue(preInOut.pln_vsl_cnname) + "/" + checkValue(preInOut.pln_voyage));
        // Concatenation turns the size into text whatever its type; a null becomes the text null,
        // which checkValue blanks.
        tvSize.setText(getString(R.string.home_towboat_size) + checkValue("" + preInOut.pln_ctn_size));
        tvType.setText(getString(R.string.home_towboat_type) + checkValue(preInOut.pln_ctn_type));
        tvTotalWeight.setText(getString(R.string.home_towboat_total_weight) + checkValue(preInOut.iyc_cweight));
        // With no error message the row shows the yard location; otherwise it shows errorStatus as
        // is, without passing it through checkValue.
        if (TextUtils.isEmpty(preInOut.errorMessage) || "null".equals(preInOut.errorMessage)) {
            tvCtnLocation.setText(getString(R.string.home_towboat_total_ctn_location) + checkValue(preInOut.iyc_ylocation));
        } else
            tvCtnLocation.setText(getString(R.string.home_towboat_total_ctn_location) + preInOut.errorStatus);
        tvIsoCode.setText(getString(R.string.home_towboat_iso_code) + checkValue(preInOut.tk_ctn_iso));
        tvExceptionInfo.setText(checkValue(preInOut.errorMessage));
    }

    private String checkValue(String value) {
        // For example, "N/A" and "null" both return an empty string, while "0" is returned
        // unchanged.
        if (TextUtils.isEmpty(value) || "null".equals(value) || "N/A".equals(value)) {
            return "";
        } else {
            return value;
        }
    }
}

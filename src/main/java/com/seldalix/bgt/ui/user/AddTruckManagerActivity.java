/*
 * Collects a new truck's owner, plate, licence, category and weight details, uploads photos of up
 * to five supporting documents, and posts the whole record to the server as a BindTruck. initView
 * wires the input filters and a shared image picker. Tapping a document row sets imageType and
 * opens the picker; the picked image is compressed by Luban, routed by preUpload to uploadImage2,
 * and a successful reply fills that document's storage and file name fields. onViewClicked
 * validates the form in a fixed order, always requires the tractor licence, and requires the four
 * other uploads only while the dangerous-goods box is checked.
 */
package com.seldalix.bgt.ui.user;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldalix.appbase_libray.bean.requestresult.BaseResult;
import com.seldalix.appbase_libray.bean.user.BindTruck;
import com.seldalix.appbase_libray.bean.user.UserInfo;
import com.seldalix.appbase_libray.common.Constant;
import com.seldalix.appbase_libray.ui.BaseActivity;
import com.seldalix.bgt.R;
import com.seldalix.bgt.application.MyApplication;
import com.seldalix.bgt.bean.UploadCarImageBean;
import com.seldalix.bgt.http.OkHttpUtils;
import com.seldalix.bgt.ui.view.DatePickDialog;
import com.seldalix.bgt.ui.view.DecimalInputTextWatcher;
import com.seldalix.bgt.ui.view.SelectImgDialog;
import com.seldalix.bgt.utils.DateUtils;
import com.seldalix.bgt.utils.LoadLocalImage;
import com.seldalix.bgt.utils.PermissionsUtil;
import com.seldalix.bgt.utils.PictureUtil;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rxhttp.RxHttp;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddTruckManagerActivity extends BaseActivity {
    /**
     * Document slot codes. The same number is sent to the server as imgType and is matched against
     * imageType when an upload reply arrives, so each value must stay unique and within the 1 to 5
     * that preUpload and the reply switches handle.
     */
    private static final int IMAGE_TRACTOR = 1;
    private static final int IMAGE_TRAILER = 2;
    private static final int IMAGE_ADR = 3;
    private static final int IMAGE_TDG = 4;
    private static final int IMAGE_ESCORT_CERTIFICATE = 5;
    /**
     * When checked, the sections ll_car2 and ll_car3 are shown and onViewClicked requires the four
     * extra document uploads; the same state decides whether dangerousPermit is sent as Y or N.
     */
    @BindView(R.id.check_wxwp)
    CheckBox checkwxwp;
    @BindView(R.id.et_carname)
    EditText etcarname;
    @BindView(R.id.et_carnumber)
    EditText etcarnumber;
    @BindView(R.id.et_carphone)
    EditText etcarphone;
    @BindView(R.id.et_id)
    EditText etid;
    @BindView(R.id.et_xsz)
    EditText etxsz;
    @BindView(R.id.et_zz)
    EditText etzz;
    @BindView(R.id.et_gccph)
    EditText etgccph;
    @BindView(R.id.et_gcxszbh)
    EditText etgcxszbh;
    @BindView(R.id.et_zdzz)
    EditText etzdzz;
    @BindView(R.id.text_carphone)
    TextView textcarphone;
    @BindView(R.id.text_id)
    TextView textid;
    /**
     * Tapping this row opens the date picker. The picked date is written into tv_car_time, and
     * onViewClicked reads that view's text rather than vDate, so the displayed text is what gets
     * submitted.
     */
    @BindView(R.id.ll_show_time_picker)
    View ll_show_time_picker;
    @BindView(R.id.tv_car_time)
    TextView tv_car_time;
    @BindView(R.id.ll_car3)
    LinearLayout ll_car3;
    @BindView(R.id.ll_car2)
    LinearLayout ll_car2;
    @BindView(R.id.et_cllx)
    RadioGroup etcllx;
    @BindView(R.id.ll_car_header)
    LinearLayout ll_car_header;
    @BindView(R.id.ll_document)
    LinearLayout ll_document;
    @BindView(R.id.iv_tractor)
    ImageView iv_tractor;
    @BindView(R.id.iv_trailer)
    ImageView iv_trailer;
    @BindView(R.id.iv_adr)
    ImageView iv_adr;
    @BindView(R.id.iv_tdg)
    ImageView iv_tdg;
    @BindView(R.id.iv_escortCertificate)
    ImageView iv_escortCertificate;
    /**
     * Filled in initData from the launching intent, falling back to the logged-in user; submission
     * returns without any message if it is still null.
     */
    private UserInfo userInfo;

    /**
     * Request code handed to PermissionsUtil by each of the five document rows.
     */
    public static final int PERMISSION_REQUEST = 10;

    private String vDate;
    /**
     * Storage and file name pairs returned by the upload endpoint, one pair per document. They
     * start empty, onViewClicked treats an empty storage name as not uploaded, and only a
     * successful upload reply changes them, so a failed retry leaves the earlier pair in place.
     */
    public String tractorStorageName = "";
    public String tractorFileName = "";
    public String trailerStorageName = "";
    public String trailerFileName = "";
    public String adrStorageName = "";
    public String adrFileName = "";
    public String tdgStorageName = "";
    public String tdgFileName = "";
    public String escortCertificateStorageName = "";
    public String escortCertificateFileName = "";
    /**
     * Values 3, 4 and 5 follow the IMAGE_ADR, IMAGE_TDG and IMAGE_ESCORT_CERTIFICATE constants.
     * Set by the row handlers before the picker opens, then read in preUpload and again when the
     * upload reply arrives.
     */
    private int imageType = 0;//0、图片上传类型,没有选择     1、牵引车有效行驶证   2、半挂车有效行驶证
    private SelectImgDialog selectImgDialog;
    /**
     * Category code as a one-character string, "1", "2" or "3", set by the radio group listener;
     * it stays null until a matching button is chosen, which onViewClicked rejects.
     */
    private String et_cllx_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        // Built once and reused for every document; which slot a picked image belongs to is
        // decided by imageType when the path arrives, not when the dialog was created.
        selectImgDialog = new SelectImgDialog(this);
        selectImgDialog.setShouldTailor(false);
        selectImgDialog.setSelectImgDialogImpl(new SelectImgDialog.ImgSelectedListener() {
            @Override
            public void onSelected(String path) {
                // An empty path only shows a toast; imageType is left unchanged, so picking again
                // still targets the same slot.
                if (TextUtils.isEmpty(path)) {
                    ToastUtils.showLong("选择图片失败");
                    return;
                }
                File file = FileUtils.getFileByPath(path);
                // Compresses the picked file into the external-first cache directory.
                // ignoreBy(100) sets the size threshold, and the filter returns true only for a
                // non-empty path that does not end in .gif, checked case-insensitively, so GIFs
                // are excluded from compression.
                Luban.with(AddTruckManagerActivity.this)
                        .load(file)
                        .ignoreBy(100)
                        .setTargetDir(PathUtils.getCachePathExternalFirst())
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                // A non-cancellable wait dialog covers compression; uploadImage2
                                // shows its own wait text once compression succeeds, and onError
                                // dismisses it.
                                WaitDialog.show("压缩中").setCancelable(false);
                            }

                            @Override
                            public void onSuccess(File file) {
                                // The compressed file goes straight to upload for whichever slot
                                // imageType names at this moment.
                                preUpload(file);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On a compression failure nothing is uploaded and the slot keeps
                                // any earlier result; only the exception message is shown.
                                WaitDialog.dismiss();
                                ToastUtils.showLong(e.getMessage());
                            }
                        }).launch();
            }
        });

        /**
         *车主姓名过滤
         */
        etcarname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //获取过滤后的数据
                Log.e("hxl", "请求数据:" + s.toString());
                // stringFilterChinese returns true as soon as any character outside the Chinese
                // range is present, so this else branch handles mixed input. Example: typing 张a3
                // is rewritten to 张. Calling setText fires this watcher again, but the rewritten
                // text is all Chinese, so the second pass takes the first branch and the loop
                // ends; the cursor is then moved to the end because setText resets it.
                if (!stringFilterChinese(s)) {
                    Log.e("hxl", "纯中文 不用处理");
                } else {
                    Log.e("hxl", "不纯中文 用处理");
                    //过滤后的数据
                    String lastData = clearLimitStr(s.toString());
                    //设置过滤后的数据
                    etcarname.setText(lastData);
                    //设置滚动
                    etcarname.setSelection(lastData.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        /**
         *汽车牌号大写过滤
         */
        etcarnumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // checkLower compares the text with its upper-cased copy. Example: ab12 becomes
                // AB12. Rewriting fires this watcher once more, but the new text has no lower
                // case, so it stops there; the selection is moved to the end so typing continues
                // after the last character.
                if (!checkLower(s.toString())) {
                    Log.e("hxl", "没小写字母 不用处理");
                } else {
                    Log.e("hxl", "有小写字母用处理:" + s.toString().toUpperCase());
                    String content = s.toString().toUpperCase();
                    etcarnumber.setText(content);
                    //设置滚动
                    etcarnumber.setSelection(content.length());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        /**
         *联系方式字符显示
         */
        etcarphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Live counter against 11, the same minimum that onViewClicked enforces for the
                // phone number.
                textcarphone.setText(s.length() + "/11");
            }
        });
        /**
         *证件号码字符显示
         */
        etid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Live counter against 18, the same minimum that onViewClicked enforces for the ID
                // number.
                textid.setText(s.length() + "/18");
            }
        });
        /**
         *最大载重、车辆自重的小数输入限制
         */
        etzdzz.addTextChangedListener(new DecimalInputTextWatcher(etzdzz, 5, 2));
        // Both weight fields get the same DecimalInputTextWatcher settings, 5 and 2; onViewClicked
        // still parses them and rejects anything that is not a number above zero.
        etzz.addTextChangedListener(new DecimalInputTextWatcher(etzz, 5, 2));
        /**
         *车辆分类
         */
        etcllx.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The category is chosen by the button's displayed text, so a label in the layout
                // that matches none of these strings leaves et_cllx_text as it was. Example:
                // choosing the LNG button sets "3".
                RadioButton rb = findViewById(checkedId);
                CharSequence text = rb.getText();
                if ("新能源汽车".equals(text)) {
                    et_cllx_text = String.valueOf('1');
                } else if ("燃油汽车".equals(text)) {
                    et_cllx_text = String.valueOf('2');
                } else if ("其他燃油汽车（LNG）".equals(text)) {
                    et_cllx_text = String.valueOf('3');
                }
            }
        });
        // Only visibility changes here; values already typed or uploaded in the hidden sections
        // are kept, but onViewClicked sends the four extra documents only while the box is
        // checked.
        checkwxwp.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ll_car2.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            ll_car3.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
        /**
         *行驶证有效期选择
         */
        ll_show_time_picker.setOnClickListener(view -> {
            // A new dialog is built on each tap. DateUtils formats the picked date for the server,
            // and that same string is both stored in vDate and displayed.
            DatePickDialog dialog = new DatePickDialog(AddTruckManagerActivity.this, new DatePickDialog.IDateDailogListener() {
                @Override
                public void setDate(int year, int month, int day) {
                    vDate = DateUtils.getYearMonthDayToServer(year, month, day);
                    tv_car_time.setText(vDate);
                }
            });
            dialog.showDialog();
        });
    }

    /**
     * 按当前图片类型上传压缩后的图片
     */
    private void preUpload(File file) {
        // Returns quietly on a null file; a file that no longer exists is skipped the same way by
        // the check below.
        if (file == null) {
            return;
        }
        try {
            if (FileUtils.isFileExists(file)) {
                // imageType 0 (nothing chosen) or any value outside 1..5 matches no case, so
                // nothing is uploaded. The preview is cleared first so the old picture is not
                // shown while the new one uploads.
                switch (imageType) {
                    case IMAGE_TRACTOR:
                        iv_tractor.setImageResource(R.color.transparent);
                        // The Chinese document label is sent as storageName and the compressed
                        // file's own name as fileName; the names actually stored come back in the
                        // server's reply.
                        uploadImage2("牵引车有效行驶证", file.getName(), IMAGE_TRACTOR, file);
                        break;
                    case IMAGE_TRAILER:
                        iv_trailer.setImageResource(R.color.transparent);
                        uploadImage2("半挂车有效行驶证", file.getName(), IMAGE_TRAILER, file);
                        break;
                    case IMAGE_ADR:
                        iv_adr.setImageResource(R.color.transparent);
                        uploadImage2("道路危险货物运输经营许可证", file.getName(), IMAGE_ADR, file);
                        break;
                    case IMAGE_TDG:
                        iv_tdg.setImageResource(R.color.transparent);
                        uploadImage2("危货运输从业资格证", file.getName(), IMAGE_TDG, file);
                        break;
                    case IMAGE_ESCORT_CERTIFICATE:
                        iv_escortCertificate.setImageResource(R.color.transparent);
                        uploadImage2("押运员的危货押运员资格证", file.getName(), IMAGE_ESCORT_CERTIFICATE, file);
                        break;
                }
            }
        } catch (Exception e) {
            // Any exception from routing is only printed; the slot fields are left untouched.
            e.printStackTrace();
        }
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        //获取上一个页面传值过来的信息
        userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
        // The intent extra takes priority; the logged-in user is used only when no extra was
        // passed.
        if (userInfo == null) {
            userInfo = MyApplication.getInstance().getLoginUserResult().userInfo;
        }
    }

    /**
     * 获取布局id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_truck_manager;
    }


    /**
     * 点击监听，提交新增车辆
     */
    @OnClick({R.id.truck_manager_car})
    public void onViewClicked(View view) {
        // Only the submit button is bound here. Checks stop at the first failure with a single
        // toast, so the user fixes one field at a time in the order below.
        switch (view.getId()) {
            case R.id.truck_manager_car: { // 车辆添加新增

                // The owner, plate, phone, ID, licence and body weight fields are read as typed,
                // while the maximum load, trailer plate, trailer licence and date fields are
                // trimmed before checking.
                String et_carname_text = etcarname.getText().toString();
                String et_carnumber_text = etcarnumber.getText().toString();
                String et_carphone_text = etcarphone.getText().toString();
                String et_id_text = etid.getText().toString();
                String et_xsz_text = etxsz.getText().toString();
                String et_zz_text = etzz.getText().toString();
                String et_zdzz_text = etzdzz.getText().toString().trim();
                String et_gccph_text = etgccph.getText().toString().trim();
                String et_gcxszbh_text = etgcxszbh.getText().toString().trim();
                String et_car_time_text = tv_car_time.getText().toString().trim();
                boolean is_dan = checkwxwp.isChecked();
                if (TextUtils.isEmpty(et_carname_text)) {
                    toast("请输入车主姓名");
                    return;
                }
                if (TextUtils.isEmpty(et_cllx_text)) {
                    toast("请选择车辆分类");
                    return;
                }
                if (TextUtils.isEmpty(et_carnumber_text)) {
                    toast("请输入车牌号");
                    return;
                }
                if (TextUtils.isEmpty(et_carphone_text)) {
                    toast("请输入车主电话");
                    return;
                }

                // Length only: a ten-character entry fails, eleven or more pass. The ID check
                // below works the same way with 18.
                if (et_carphone_text.length() < 11) {
                    toast("车主电话长度不正确");
                    return;

                }

                if (TextUtils.isEmpty(et_id_text)) {
                    toast("请输入车主身份证");
                    return;
                }
                if (et_id_text.length() < 18) {
                    toast("车主身份证长度不正确");
                    return;
                }


                if (TextUtils.isEmpty(et_xsz_text)) {
                    toast("请输入行驶证");
                    return;
                }
                // The date text is empty until a date has been picked, so this blocks submission
                // without a chosen date.
                if (TextUtils.isEmpty(et_car_time_text)) {
                    toast("行驶证有效期");
                    return;
                }

                if (TextUtils.isEmpty(et_zz_text)) {
                    toast("请输入车辆自重");
                    return;
                }
                // parseDouble catches both non-numbers and zero. Example: "0.00" parses to 0.0 and
                // is rejected as not above zero, while "." throws and shows the parameter error.
                // Maximum load below is checked the same way.
                try {
                    if (Double.parseDouble(et_zz_text) <= 0) {
                        toast("车辆自重必须大于0");
                        return;
                    }
                } catch (Exception e) {
                    toast("车辆自重参数异常");
                    return;
                }
                if (TextUtils.isEmpty(et_zdzz_text)) {
                    toast("请输入最大载重");
                    return;
                }
                try {
                    if (Double.parseDouble(et_zdzz_text) <= 0) {
                        toast("最大载重必须大于0");
                        return;
                    }
                } catch (Exception e) {
                    toast("最大载重参数异常");
                    return;
                }
                // The tractor licence is required whether or not the dangerous-goods box is
                // checked.
                if (TextUtils.isEmpty(tractorStorageName)) {
                    toast("请上传牵引车有效行驶证");
                    return;
                }

                // The four extra documents are required only for dangerous goods, checked in the
                // order trailer, permit, qualification, escort.
                if (is_dan) {

                    if (TextUtils.isEmpty(trailerStorageName)) {
                        toast("请上传半挂车有效行驶证");
                        return;
                    }

                    if (TextUtils.isEmpty(adrStorageName)) {
                        toast("请上传道路危险货物运输经营许可证");
                        return;
                    }

                    if (TextUtils.isEmpty(tdgStorageName)) {
                        toast("请上传危货运输从业资格证");
                        return;
                    }

                    if (TextUtils.isEmpty(escortCertificateStorageName)) {
                        toast("请上传押运员的危货押运员资格证");
                        return;
                    }
                }

                // Returns without a message if no user could be found in initData.
                if (userInfo == null) {
                    return;
                }

                // Weights are sent as the strings typed, not the parsed numbers. The trailer plate
                // and trailer licence fields have no checks and may be sent empty.
                BindTruck bindTruck = new BindTruck();
                bindTruck.bodyWeight = et_zz_text;
                bindTruck.licensePlate = et_carnumber_text;
                bindTruck.ownerIdCard = et_id_text;
                bindTruck.ownerName = et_carname_text;
                bindTruck.ownerPhone = et_carphone_text;
                bindTruck.vlLno = et_xsz_text;
                bindTruck.maximumLoad = et_zdzz_text;
                bindTruck.vlTlLno = et_gcxszbh_text;
                bindTruck.vlTlVno = et_gccph_text;
                bindTruck.vlVdate = et_car_time_text;
                bindTruck.vlType = et_cllx_text;

                bindTruck.tractorStorageName = tractorStorageName;
                bindTruck.tractorFileName = tractorFileName;
                // When the box is unchecked, the four extra name pairs are left unset on BindTruck
                // even if those documents were uploaded earlier.
                if (is_dan) {
                    bindTruck.trailerStorageName = trailerStorageName;
                    bindTruck.trailerFileName = trailerFileName;
                    bindTruck.adrStorageName = adrStorageName;
                    bindTruck.adrFileName = adrFileName;
                    bindTruck.tdgStorageName = tdgStorageName;
                    bindTruck.tdgFileName = tdgFileName;
                    bindTruck.escortCertificateStorageName = escortCertificateStorageName;
                    bindTruck.escortCertificateFileName = escortCertificateFileName;
                }
                if (is_dan) {
                    bindTruck.dangerousPermit = "Y";
                } else {
                    bindTruck.dangerousPermit = "N";
                }
                // The progress dialog shown here is hidden in both the response and failure
                // callbacks.
                showDialog();
                new OkHttpUtils<>(this).postJson(bindTruck, Constant.createtruck, new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        hideDialog();
                        // The reply is mapped to BaseResult. Its message is shown in either case,
                        // and the screen closes only when success is true.
                        BaseResult result = JSON.toJavaObject(jsonObject, BaseResult.class);
                        if (result.success) {
                            toast(result.message);
                            finish();
                        } else {
                            toast(result.message);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        toast(errorMsg);
                        hideDialog();
                    }
                });
                break;
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下的如果是BACK
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The caller gets an OK result even when the user simply backs out.
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);

    }


    /**
     * 牵引车有效行驶证
     */
    @OnClick({R.id.ll_document_tractor})
    public void onUploadTractor() {
        // All five document rows request the same three permissions: external storage read,
        // external storage write and camera.
        String[] PERMISSIONS_STORAGE = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,//允许程序读取U盘等外部存储设备
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        // imageType is set and the picker opened only when the permission check returns true.
        // Otherwise the user has to tap again after granting.
        if (PermissionsUtil.checkAndRequestPermission(this, PERMISSION_REQUEST, PERMISSIONS_STORAGE)) {
            imageType = AddTruckManagerActivity.IMAGE_TRACTOR;
            selectImgDialog.show();
        }
    }

    /**
     * 半挂车有效行驶证
     */
    @OnClick({R.id.ll_document_trailer})
    public void onUploadTrailer() {
        String[] PERMISSIONS_STORAGE = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,//允许程序读取U盘等外部存储设备
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        if (PermissionsUtil.checkAndRequestPermission(this, PERMISSION_REQUEST, PERMISSIONS_STORAGE)) {
            imageType = AddTruckManagerActivity.IMAGE_TRAILER;
            selectImgDialog.show();
        }
    }

    /**
     * 道路危险货物运输经营许可证
     */
    @OnClick({R.id.ll_document_adr})
    public void onUploadADR() {
        String[] PERMISSIONS_STORAGE = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,//允许程序读取U盘等外部存储设备
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        if (PermissionsUtil.checkAndRequestPermission(this, PERMISSION_REQUEST, PERMISSIONS_STORAGE)) {
            imageType = AddTruckManagerActivity.IMAGE_ADR;
            selectImgDialog.show();
        }
    }

    /**
     * 危货运输从业资格证
     */
    @OnClick({R.id.ll_document_tdg})
    public void onUploadTDG() {
        String[] PERMISSIONS_STORAGE = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,//允许程序读取U盘等外部存储设备
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        if (PermissionsUtil.checkAndRequestPermission(this, PERMISSION_REQUEST, PERMISSIONS_STORAGE)) {
            imageType = AddTruckManagerActivity.IMAGE_TDG;
            selectImgDialog.show();
        }
    }

    /**
     * 押运员的危货押运员资格证
     */
    @OnClick({R.id.ll_document_escortCertificate})
    public void onUploadEscortCertificate() {
        String[] PERMISSIONS_STORAGE = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,//允许程序读取U盘等外部存储设备
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        if (PermissionsUtil.checkAndRequestPermission(this, PERMISSION_REQUEST, PERMISSIONS_STORAGE)) {
            imageType = AddTruckManagerActivity.IMAGE_ESCORT_CERTIFICATE;
            selectImgDialog.show();
        }
    }

    /**
     * Uploads one compressed document photo and, on a successful reply, records the server's
     * storage and file names in the slot imageType names, showing the local file as the preview.
     */
    private void uploadImage2(String storageName, String fileName, int imgType, File file) {
        WaitDialog.show("图片上传中，请稍后").setCancelable(false);
        // Multipart POST with the slot number, label and file name as text fields and the file
        // under the name file. Each timeout is set to 100000, the progress callback does nothing,
        // and RxLife.to(this) binds the subscription to this activity's lifecycle.
        RxHttp.postForm(Constant.vehicleUpload)
                .add("imgType", imgType)
                .add("storageName", storageName)
                .add("fileName", fileName)
                .addFile("file", file)
                .connectTimeout(100000)
                .writeTimeout(100000)
                .readTimeout(100000)
                .upload(AndroidSchedulers.mainThread(), progress -> {
                })
                .asString()
                .to(RxLife.to(this))
                .subscribe(response -> {
                    // Both the wait dialog and hideDialog are closed, since either one may be
                    // showing at this point.
                    WaitDialog.dismiss();
                    LogUtils.e(">>>", response);
                    try {
                        com.seldalix.appbase_libray.utils.LogUtils.d("uploadImage:response", response);
                        UploadCarImageBean uploadCarImageBean = GsonUtils.fromJson(response, UploadCarImageBean.class);
                        hideDialog();
                        // Success needs both code 200 and the success flag. On any other reply the
                        // slot's names stay as they were and the preview stays cleared by
                        // preUpload; the server message is shown in either case.
                        if (uploadCarImageBean.getCode() == 200 && uploadCarImageBean.getSuccess()) {
                            // imageType is read when the response arrives, not taken from the
                            // imgType sent. It must still hold the type that started this upload,
                            // because the result is stored under whichever slot it names at that
                            // moment.
                            switch (imageType) {
                                case IMAGE_TRACTOR:
                                    // The preview loads the local compressed file, not an image
                                    // fetched back from the server.
                                    Glide.with(mActivity).load(file).into(iv_tractor);
                                    tractorStorageName = uploadCarImageBean.getResult().getStorageName();
                                    tractorFileName = uploadCarImageBean.getResult().getFileName();
                                    break;
                                case IMAGE_TRAILER:
                                    Glide.with(mActivity).load(file).into(iv_trailer);
                                    trailerStorageName = uploadCarImageBean.getResult().getStorageName();
                                    trailerFileName = uploadCarImageBean.getResult().getFileName();
                                    break;
                                case IMAGE_ADR:
                                    Glide.with(mActivity).load(file).into(iv_adr);
                                    adrStorageName = uploadCarImageBean.getResult().getStorageName();
                                    adrFileName = uploadCarImageBean.getResult().getFileName();
                                    break;
                                case IMAGE_TDG:
                                    Glide.with(mActivity).load(file).into(iv_tdg);
                                    tdgStorageName = uploadCarImageBean.getResult().getStorageName();
                                    tdgFileName = uploadCarImageBean.getResult().getFileName();
                                    break;
                                case IMAGE_ESCORT_CERTIFICATE:
                                    Glide.with(mActivity).load(file).into(iv_escortCertificate);
                                    escortCertificateStorageName = uploadCarImageBean.getResult().getStorageName();
                                    escortCertificateFileName = uploadCarImageBean.getResult().getFileName();
                                    break;
                            }
                        }
                        toast(uploadCarImageBean.getMessage());
                    } catch (Exception e) {
                        // A reply that cannot be parsed, or one whose result object is missing,
                        // ends here; the exception message is shown and logged.
                        WaitDialog.dismiss();
                        toast(e.getMessage());
                        com.seldalix.appbase_libray.utils.LogUtils.d("uploadImage:response", e.getMessage());
                    }
                }, throwable -> {
                    // Transport or HTTP failures show an error tip rather than a toast, and the
                    // slot fields are left unchanged.
                    TipDialog.show("上传失败").setTipType(WaitDialog.TYPE.ERROR);
                    LogUtils.e(">>>", throwable.getMessage());
                });
    }

    /**
     * Thread-based upload path that mirrors uploadImage2. It first recompresses the image with
     * PictureUtil, falls back to the original path if that throws IOException, sends the request
     * through formUpload on a background thread, and handles the reply on the UI thread,
     * previewing the original path.
     */
    private void uploadImage(String storageName, String fileName, int imgType, String path) {
        showDialog();
        String compressedPath;
        try {
            compressedPath = PictureUtil.bitmapToPath(path);
        } catch (IOException e) {
            e.printStackTrace();
            compressedPath = path;
        }

        /** 需要上传到服务器的文本内容 */
        Map<String, String> textMap = new HashMap<String, String>();
        String url = Constant.vehicleUpload;
        textMap.put("storageName", storageName);
        textMap.put("fileName", fileName);
        textMap.put("imgType", String.valueOf(imgType));

        /** 需要上传到服务器的文件 */
        Map<String, String> fileMap = new HashMap<String, String>();
        fileMap.put("file", compressedPath);

        // Default part type handed to formUpload, which replaces it when the file extension is
        // recognised.
        String requestType = "image/jpg";
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The blocking network call runs on this background thread; only the reply
                // handling is posted back to the UI thread.
                String response = formUpload(url, textMap, fileMap, requestType);
                ThreadUtils.runOnUiThread(() -> {
                    try {
                        com.seldalix.appbase_libray.utils.LogUtils.d("uploadImage:response", response);
                        UploadCarImageBean uploadCarImageBean = GsonUtils.fromJson(response, UploadCarImageBean.class);
                        hideDialog();
                        if (uploadCarImageBean.getCode() == 200 && uploadCarImageBean.getSuccess()) {
                            switch (imageType) {
                                case IMAGE_TRACTOR:
                                    Glide.with(mActivity).load(path).into(iv_tractor);
                                    tractorStorageName = uploadCarImageBean.getResult().getStorageName();
                                    tractorFileName = uploadCarImageBean.getResult().getFileName();
                                    break;
                                case IMAGE_TRAILER:
                                    Glide.with(mActivity).load(path).into(iv_trailer);
                                    trailerStorageName = uploadCarImageBean.getResult().getStorageName();
                                    trailerFileName = uploadCarImageBean.getResult().getFileName();
                                    break;
                                case IMAGE_ADR:
                                    Glide.with(mActivity).load(path).into(iv_adr);
                                    adrStorageName = uploadCarImageBean.getResult().getStorageName();
                                    adrFileName = uploadCarImageBean.getResult().getFileName();
                                    break;
                                case IMAGE_TDG:
                                    Glide.with(mActivity).load(path).into(iv_tdg);
                                    tdgStorageName = uploadCarImageBean.getResult().getStorageName();
                                    tdgFileName = uploadCarImageBean.getResult().getFileName();
                                    break;
                                case IMAGE_ESCORT_CERTIFICATE:
                                    Glide.with(mActivity).load(path).into(iv_escortCertificate);
                                    escortCertificateStorageName = uploadCarImageBean.getResult().getStorageName();
                                    escortCertificateFileName = uploadCarImageBean.getResult().getFileName();
                                    break;
                            }
                        }
                        toast(uploadCarImageBean.getMessage());
                    } catch (Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                        com.seldalix.appbase_libray.utils.LogUtils.d("uploadImage:response", e.getMessage());
                    }
                });
            }
        }.start();
    }

    /**
     * Builds a multipart/form-data POST by hand over HttpURLConnection. Text parts are written
     * first, then each file part as a header followed by its raw bytes in 1024-byte chunks, then
     * the closing boundary. The whole response body is read line by line with a newline after each
     * line, and an empty string is returned if any step throws.
     */
    public String formUpload(String urlStr, Map<String, String> textMap, Map<String, String> fileMap, String contentType) {
        String res = "";
        HttpURLConnection conn = null;
        // Each part starts with CRLF, two dashes and this boundary, and the body ends with the
        // boundary followed by two dashes, so the Content-Type header below must carry the same
        // value.
        String BOUNDARY = "------WebKitFormBoundaryz7IH92tGZK2AHZLq"; //boundary就是request头和上传文件内容的分隔符
        try {
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(1000 * 60);
            conn.setReadTimeout(1000 * 30);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            // The application's token is sent in the X-Access-Token header.
            conn.setRequestProperty("X-Access-Token", MyApplication.getInstance().getTocken());
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows; U; Windows NT 6.1; zh-CN; rv:1.9.2.6)");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            conn.setRequestProperty("Charset", "UTF-8");
            conn.connect();
            OutputStream out = new DataOutputStream(conn.getOutputStream());
            // text
            if (textMap != null) {
                StringBuffer strBuf = new StringBuffer();
                Iterator iter = textMap.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    String inputName = (String) entry.getKey();
                    String inputValue = (String) entry.getValue();
                    // Entries with a null value are skipped, so they produce no part at all.
                    if (inputValue == null) {
                        continue;
                    }
                    strBuf.append("\r\n").append("--").append(BOUNDARY).append("\r\n");
                    strBuf.append("Content-Disposition: form-data; name=\"" + inputName + "\"\r\n\r\n");
                    strBuf.append(inputValue);
                }
                // getBytes() uses the platform default charset, which is UTF-8 on Android, so the
                // Chinese labels in storageName are sent as UTF-8.
                out.write(strBuf.toString().getBytes());
            }
            // file
            if (fileMap != null) {
                Iterator iter = fileMap.entrySet().iterator();
                String contentType2 = contentType;
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    String inputName = (String) entry.getKey();
                    String inputValue = (String) entry.getValue();
                    if (inputValue == null) {
                        continue;
                    }
                    File file = new File(inputValue);
                    String filename = file.getName();
                    // contentType2 carries over between loop iterations and the extension checks
                    // are case-sensitive. Example: with the default image/jpg, photo.png gets
                    // image/png, while a.webp or PHOTO.PNG keeps whatever value came before.
                    if (!"".equals(contentType2)) {
                        if (filename.endsWith(".png")) {
                            contentType2 = "image/png";
                        } else if (filename.endsWith(".jpg") || filename.endsWith(".jpeg") || filename.endsWith(".jpe")) {
                            contentType2 = "image/jpeg";
                        } else if (filename.endsWith(".gif")) {
                            contentType2 = "image/gif";
                        } else if (filename.endsWith(".ico")) {
                            contentType2 = "image/x-icon";
                        }
                    }
                    // With a null or empty default and no recognised extension, the part falls
                    // back to application/octet-stream.
                    if (contentType2 == null || "".equals(contentType2)) {
                        contentType2 = "application/octet-stream";
                    }
                    StringBuffer strBuf = new StringBuffer();
                    strBuf.append("\r\n").append("--").append(BOUNDARY).append("\r\n");
                    strBuf.append("Content-Disposition: form-data; name=\"" + inputName + "\"" + "; filename=\"" + filename + "\"\r\n");
                    strBuf.append("Content-Type:" + contentType2 + "\r\n\r\n");
                    out.write(strBuf.toString().getBytes());
                    DataInputStream in = new DataInputStream(new FileInputStream(file));
                    try {
                        int bytes = 0;
                        byte[] bufferOut = new byte[1024];
                        while ((bytes = in.read(bufferOut)) != -1) {
                            out.write(bufferOut, 0, bytes);
                        }
                    } finally {
                        // The file stream is closed even if writing to the connection fails
                        // partway.
                        in.close();
                    }
                }
            }
            // The closing boundary marks the end of the body; without it the server cannot tell
            // where the last part finishes.
            byte[] endData = ("\r\n--" + BOUNDARY + "--\r\n").getBytes();
            out.write(endData);
            out.flush();
            out.close();
            StringBuffer strBuf1 = new StringBuffer();
            // getInputStream throws for an HTTP error status of 400 or above, which the generic
            // catch below turns into an empty result.
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line = null;
            while ((line = reader.readLine()) != null) {
                strBuf1.append(line).append("\n");
            }
            res = strBuf1.toString();
            com.seldalix.appbase_libray.utils.LogUtils.d("result--", res);
            reader.close();
        } catch (SocketTimeoutException e) {
            // A timeout shows a toast and other errors are only printed; both leave res as the
            // empty string.
            toast("请求超时");
        } catch (Exception e) {
            System.out.println("发送POST请求出错。" + urlStr);
            e.printStackTrace();
        } finally {
            if (conn != null) {
                // The connection is released on every path, including after an exception.
                conn.disconnect();
                conn = null;
            }
        }
        return res;
    }

    /**
     * 判断是否含有非中文字符
     */
    public boolean stringFilterChinese(CharSequence str) {
        // Returns true on the first character outside the range, so an empty string returns false
        // and pure Chinese input also returns false.
        Pattern p = Pattern.compile("[^\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 去除非中文字符
     */
    private String clearLimitStr(String str) {
        /**
         * 汉字：Unicode 编码中的汉字范围: 19968（0x4E00） - 40869（0x9FA5）
         */
        String regEx = "[^\u4E00-\u9FA5]"; //非汉字
        // Example: Li 李四 becomes 李四, because the Latin letters and the space all match the class
        // and are removed.
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }

    /**
     * 判断是否含有小写字母
     */
    public boolean checkLower(String str) {
        // Characters with no upper-case form, such as digits and Chinese characters, are unchanged
        // by toUpperCase, so only lower-case letters make the strings differ. Example: 京a123
        // returns true and 京A123 returns false.
        return !str.equals(str.toUpperCase());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = null;
        // Each known request code is forwarded to the matching selectImgDialog result method; any
        // other code is ignored.
        switch (requestCode) {
            case 101:
                selectImgDialog.cameraSelectResult();
                break;
            case 102:
                // A null intent ends handling here. The path resolved below is only logged, while
                // the dialog receives the original Uri.
                if (data == null) {
                    return;
                }

                uri = data.getData();
                String path = LoadLocalImage.getPath(this, uri);
                com.seldalix.appbase_libray.utils.LogUtils.d("test", "path:" + path);

                selectImgDialog.albumSelectResult(uri);
                break;
            case 103:
                selectImgDialog.imgTailorResult();
                break;
            default:
                break;
        }
    }
}

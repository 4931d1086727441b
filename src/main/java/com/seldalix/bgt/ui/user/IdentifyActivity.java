/*
 * Collects a user's identity details (name, ID number and four photos: ID front, ID back, driver
 * licence and selfie) and sends them for verification. Tapping a photo slot checks permissions,
 * stores the slot in imageType and opens the picker. The picked file is compressed, sent by
 * preUpload to uploadImage2, and the path the server returns is stored in the shared userInfo.
 * initData takes userInfo from the intent and loadUserInfo refreshes it from the server, after
 * which initInfo fills the views and enables or locks controls by verification status. Submit
 * checks the form and the four stored paths, then saveUserInfo posts userInfo and updates the
 * cached login.
 */
package com.seldalix.bgt.ui.user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldalix.appbase_libray.bean.enums.AuthStatus;
import com.seldalix.appbase_libray.bean.requestresult.BaseResult;
import com.seldalix.appbase_libray.bean.requestresult.LoginUserResult;
import com.seldalix.appbase_libray.bean.user.UserInfo;
import com.seldalix.appbase_libray.common.Constant;
import com.seldalix.appbase_libray.ui.BaseActivity;
import com.seldalix.appbase_libray.ui.dialog.BaseDialog;
import com.seldalix.appbase_libray.utils.VerifyUtils;
import com.seldalix.bgt.R;
import com.seldalix.bgt.application.AppManager;
import com.seldalix.bgt.application.MyApplication;
import com.seldalix.bgt.bean.UploadImageBean;
import com.seldalix.bgt.http.OkHttpUtils;
import com.seldalix.bgt.ui.view.SelectImgDialog;
import com.seldalix.bgt.utils.LoadLocalImage;
import com.seldalix.bgt.utils.MmkvHelper;
import com.seldalix.bgt.utils.PermissionsUtil;
import com.seldalix.bgt.utils.PictureUtil;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.kongzue.dialogx.dialogs.MessageDialog;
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
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import rxhttp.RxHttp;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * userInfo is the one record that loadUserInfo fills, the upload callbacks update one path at a
 * time, the submit checks read, and saveUserInfo sends. imageType carries the last tapped slot
 * forward to the upload that follows the picker.
 */
public class IdentifyActivity extends BaseActivity {

    @BindView(R.id.iv_id_card_one)
    ImageView ivIdCardOne;
    @BindView(R.id.iv_id_card_two)
    ImageView ivIdCardTwo;
    @BindView(R.id.iv_drvier_card_one)
    ImageView ivDrvierCardOne;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Selfie slot: taps on this view, btn_login or iv_id_card_four_upload all pick into
     * IMAGE_SELFIE, and uploads of type "4" draw here.
     */
    @BindView(R.id.iv_drvier_sj_one)
    ImageView ivDrvierSJOne;
    @BindView(R.id.cb_check_permission)
    CheckBox cb_check_permission;
    @BindView(R.id.ll_check_permission)
    LinearLayout ll_check_permission;
    /**
     * The four *Upload image views act as per-slot overlays: preUpload shows one when an upload
     * starts, and a successful response or initInfo hides it again.
     */
    @BindView(R.id.iv_id_card_one_upload)
    ImageView ivIdCardOneUpload;
    @BindView(R.id.iv_id_card_two_upload)
    ImageView ivIdCardTwoUpload;
    @BindView(R.id.iv_id_card_three_upload)
    ImageView ivIdCardThreeUpload;
    @BindView(R.id.iv_id_card_four_upload)
    ImageView ivIdCardFourUpload;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    /**
     * Hidden when the intent carries RegisterSuccess or when the status is RZZ.
     */
    @BindView(R.id.ll_sjzplr)
    LinearLayout ll_sjzplr;
    @BindView(R.id.ll_drive_license)
    LinearLayoutCompat llDriveLicense;


    private SelectImgDialog selectImgDialog;
    /**
     * Stays 0 until a slot is tapped, and preUpload ignores any value other than the four slot
     * codes below.
     */
    private int imageType;

    /**
     * Request code handed to PermissionsUtil and matched in onRequestPermissionsResult; 0x0a is
     * 10.
     */
    public static final int PERMISSION_REQUEST = 0x0a;

    /**
     * Slot codes for imageType. preUpload maps 1 to 4 onto the imgType strings "1" to "4" sent to
     * the server.
     */
    private static final int IMAGE_ID_FRONT = 1;
    private static final int IMAGE_ID_BACK = 2;
    private static final int IMAGE_DRIVER_LICENSE = 3;
    private static final int IMAGE_SELFIE = 4;
    /**
     * Kept as a field so showPermition can tell that a dialog is already open and not stack
     * another one.
     */
    BaseDialog messageDialog;
    /**
     * Read from the intent extras in initData; it can be null if the extra is missing, and the
     * submit checks and the agreement toggle dereference it.
     */
    UserInfo userInfo;
    /**
     * Any non-empty value switches initData into the post-registration layout.
     */
    String registerSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks up the @BindView ids in the activity's content view, so the views must
        // exist by this point; every field access below depends on it.
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identify;
    }

    @Override
    protected void initView() {

        // One picker dialog is built here and reused for all four slots; which slot gets the
        // result is decided only by imageType at the time of the callback.
        selectImgDialog = new SelectImgDialog(this);
        // With cropping off, the callback receives the picked or captured image path rather than
        // the result of the crop step.
        selectImgDialog.setShouldTailor(false);  // 设置是否裁剪
        selectImgDialog.setSelectImgDialogImpl(new SelectImgDialog.ImgSelectedListener() {
            @Override
            public void onSelected(String cutImagePath) {
                // An empty path means the picker produced no file, so no compression or upload is
                // started.
                if (TextUtils.isEmpty(cutImagePath)) {
                    ToastUtils.showLong("选择图片失败");
                    return;
                }
                File file = FileUtils.getFileByPath(cutImagePath);
                // Luban writes the compressed copy to the external-first cache directory;
                // ignoreBy(100) leaves images of 100 KB or less uncompressed.
                Luban.with(IdentifyActivity.this)
                        .load(file)                     // 传入要压缩的图片
                        .ignoreBy(100)                  // 忽略不压缩图片的大小
                        .setTargetDir(PathUtils.getCachePathExternalFirst())                        // 设置压缩后文件存储位置
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                // Empty paths and GIFs are rejected by this predicate, so they are
                                // not recompressed; the check lower-cases the path, so ".GIF" is
                                // caught too.
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {
                                // 压缩开始前调用，启动 loading UI
                                WaitDialog.show("压缩中").setCancelable(false);
                            }

                            // The "压缩中" wait dialog is not dismissed here; uploadImage2 shows its
                            // own wait message straight away and dismisses it when the response
                            // arrives.
                            @Override
                            public void onSuccess(File file) {
                                // 压缩成功后调用，返回压缩后的图片文件
                                preUpload(file);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // 当压缩过程出现问题时调用
                                WaitDialog.dismiss();
                                // On a compression failure nothing is uploaded and imageType keeps
                                // its value, so the next pick goes to the same slot.
                                ToastUtils.showLong(e.getMessage());
                            }
                        }).launch();    //启动压缩
            }
        });

        // The fully qualified name selects the project's FileUtils, not the blankj FileUtils
        // imported above, to get its input filter for the name field.
        etName.setFilters(new InputFilter[]{com.seldalix.bgt.utils.FileUtils.getInputFilter()});

    }

    /**
     * Routes the compressed file to the slot recorded in imageType. It shows that slot's upload
     * overlay and blanks its picture until the upload answers. Nothing happens if the file is
     * missing or if imageType was never set.
     */
    private void preUpload(File file) {
        if (FileUtils.isFileExists(file)) {
            // Logs the size of the compressed file, which lets you check Luban's output before
            // upload.
            LogUtils.e(FileUtils.getSize(file));
            if (imageType == IMAGE_ID_FRONT) {
                ivIdCardOneUpload.setVisibility(View.VISIBLE);
                ivIdCardOne.setImageResource(R.color.transparent);
                uploadImage2("1", file);
            } else if (imageType == IMAGE_ID_BACK) {
                ivIdCardTwoUpload.setVisibility(View.VISIBLE);
                ivIdCardTwo.setImageResource(R.color.transparent);
                uploadImage2("2", file);
            } else if (imageType == IMAGE_DRIVER_LICENSE) {
                ivIdCardThreeUpload.setVisibility(View.VISIBLE);
                ivDrvierCardOne.setImageResource(R.color.transparent);
                uploadImage2("3", file);
            } else if (imageType == IMAGE_SELFIE) {
                ivIdCardFourUpload.setVisibility(View.VISIBLE);
                ivDrvierSJOne.setImageResource(R.color.transparent);
                uploadImage2("4", file);
            }
        }
    }

    /**
     * Posts the file as multipart field "file" plus the form field "imgType" to
     * Constant.uploadPic, with 100000 ms (100 s) connect, write and read timeouts. RxLife.to(this)
     * ties the subscription to this activity's lifecycle so the callback does not outlive it.
     * imgType both tells the server which image this is and selects the switch case that updates
     * the view and userInfo.
     */
    private void uploadImage2(String imgType, File file) {
        WaitDialog.show("图片上传中，请稍后").setCancelable(false);

        RxHttp.postForm(Constant.uploadPic)
                .addFile("file", file)
                .add("imgType", imgType)
                .connectTimeout(100000)
                .writeTimeout(100000)
                .readTimeout(100000)
                .upload(AndroidSchedulers.mainThread(), progress -> {
                })
                .asString()
                .to(RxLife.to(this))
                .subscribe(response -> {
                    LogUtils.e(">>>", response);
                    // Any exception while parsing, such as a missing "result" object, falls to the
                    // catch block, which shows the failure tip and dismisses the wait dialog.
                    try {
                        // Dismissing first closes the wait dialog on both the success and the
                        // server-refusal paths.
                        WaitDialog.dismiss();
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        BaseResult baseResult = JSON.toJavaObject(jsonObject, BaseResult.class);
                        // Both conditions must hold: a body with code 200 but success false still
                        // counts as a refusal.
                        if (baseResult.code == 200 && baseResult.success) {
                            JSONObject resultJson = jsonObject.getJSONObject("result");
                            UploadImageBean uploaded = JSON.toJavaObject(resultJson, UploadImageBean.class);
                            com.seldalix.appbase_libray.utils.LogUtils.d("tempUserInfo", JSON.toJSONString(uploaded));
                            // Each case copies a path only when the server returned a non-empty
                            // one. This keeps an empty field in the response from erasing a path
                            // that loadUserInfo already set.
                            switch (imgType) {
                                case "1":
                                    ivIdCardOneUpload.setVisibility(View.GONE);
                                    // The local compressed file is drawn rather than the returned
                                    // server path, so the slot shows the picture without another
                                    // download.
                                    Glide.with(this).load(file).into(ivIdCardOne);
                                    if (!TextUtils.isEmpty(uploaded.facadeIdcard))
                                        userInfo.facadeIdcard = uploaded.facadeIdcard;
                                    break;
                                case "2":
                                    ivIdCardTwoUpload.setVisibility(View.GONE);
                                    Glide.with(this).load(file).into(ivIdCardTwo);
                                    if (!TextUtils.isEmpty(uploaded.obverseIdcard))
                                        userInfo.obverseIdcard = uploaded.obverseIdcard;
                                    break;
                                case "3":
                                    ivIdCardThreeUpload.setVisibility(View.GONE);
                                    Glide.with(this).load(file).into(ivDrvierCardOne);
                                    if (!TextUtils.isEmpty(uploaded.driverLicenseImage))
                                        userInfo.driverLicenseImage = uploaded.driverLicenseImage;
                                    break;
                                case "4":
                                    ivIdCardFourUpload.setVisibility(View.GONE);
                                    Glide.with(this).load(file).into(ivDrvierSJOne);
                                    if (!TextUtils.isEmpty(uploaded.selfieImage))
                                        userInfo.selfieImage = uploaded.selfieImage;
                                    break;
                            }
                        } else {
                            // On refusal the slot's upload overlay stays visible, its picture
                            // stays blank, and userInfo keeps its previous path.
                            MessageDialog.show("提示", baseResult.message);
                        }
                        com.seldalix.appbase_libray.utils.LogUtils.d("rxhttp", response);
                        // The server message is toasted on both branches, in addition to the
                        // dialog shown on refusal.
                        toast(baseResult.message);
                    } catch (Exception ex) {
                        TipDialog.show("上传失败").setTipType(WaitDialog.TYPE.ERROR);
                        com.seldalix.appbase_libray.utils.LogUtils.d("uploadImage:response", ex.getMessage());
                        WaitDialog.dismiss();
                    }
                }, error -> {
                    // On a network error the slot keeps its overlay and blank picture, and
                    // userInfo is unchanged, so submit still reports the image as missing if it
                    // had no earlier path.
                    TipDialog.show("上传失败").setTipType(WaitDialog.TYPE.ERROR);
                    LogUtils.e(">>>", error.getMessage());
                });
    }

    /**
     * Upload path built on formUpload: the file is converted with PictureUtil.bitmapToPath and
     * posted on a separate thread. Unlike uploadImage2, it copies every non-empty path in the
     * response into userInfo, whatever the slot, and it does not touch the slot views.
     */
    private void uploadImage(String imgType, String filePath) {

        WaitDialog.show("请稍后").setCancelable(false);

        try {
            // If conversion throws, filePath keeps the caller's original path, so that file is
            // uploaded instead.
            filePath = PictureUtil.bitmapToPath(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Map<String, String> textMap = new HashMap<>();
        String url = Constant.uploadPic;
        textMap.put("imgType", imgType);

        Map<String, String> fileMap = new HashMap<>();
        fileMap.put("file", filePath);
        // formUpload blocks until the whole response is read, so it runs on its own thread rather
        // than the main thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                String response = formUpload(url, textMap, fileMap, "image/jpg");
                try {
                    // formUpload returns "" when the request fails; a response that yields no
                    // BaseResult ends in the catch block, which only logs and dismisses the wait
                    // dialog.
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    BaseResult baseResult = JSON.toJavaObject(jsonObject, BaseResult.class);

                    if (baseResult.code == 200 && baseResult.success) {
                        TipDialog.show("上传成功");
                        JSONObject resultJson = jsonObject.getJSONObject("result");
                        com.seldalix.appbase_libray.utils.LogUtils.d("jsonObject1", JSON.toJSONString(resultJson));
                        UploadImageBean uploaded = JSON.toJavaObject(resultJson, UploadImageBean.class);
                        com.seldalix.appbase_libray.utils.LogUtils.d("tempUserInfo", JSON.toJSONString(uploaded));

                        // Each path is copied only when non-empty, so fields the server leaves
                        // blank keep the values loadUserInfo set.
                        if (!TextUtils.isEmpty(uploaded.facadeIdcard))
                            userInfo.facadeIdcard = uploaded.facadeIdcard;
                        com.seldalix.appbase_libray.utils.LogUtils.d("userInfo.facadeIdcard", userInfo.facadeIdcard);

                        if (!TextUtils.isEmpty(uploaded.obverseIdcard))
                            userInfo.obverseIdcard = uploaded.obverseIdcard;

                        if (!TextUtils.isEmpty(uploaded.driverLicenseImage))
                            userInfo.driverLicenseImage = uploaded.driverLicenseImage;

                        if (!TextUtils.isEmpty(uploaded.selfieImage))
                            userInfo.selfieImage = uploaded.selfieImage;

                        toast(baseResult.message);
                    } else {
                        MessageDialog.show("提示", baseResult.message);
                    }
                    com.seldalix.appbase_libray.utils.LogUtils.d("userInfo", JSON.toJSONString(userInfo));
                } catch (Exception ex) {
                    com.seldalix.appbase_libray.utils.LogUtils.d("uploadImage:response", ex.toString());
                    WaitDialog.dismiss();
                }
            }
        }.start();

    }

    /***
     * 多文件提交（文件上传）
     * @param urlStr
     * @param textMap
     * @param fileMap
     * @param contentType 没有传入文件类型默认采用application/octet-stream
     * contentType非空采用filename匹配默认的图片类型
     * @return 字符串
     */
    public String formUpload(String urlStr, Map<String, String> textMap, Map<String, String> fileMap,
                             String contentType) {
        // Stays "" unless the whole exchange succeeds, so every failure path returns an empty
        // string to the caller.
        String res = "";
        HttpURLConnection conn = null;
        // The same boundary text must appear in the Content-Type header and before every part;
        // each part marker is "--" followed by this value.
        String boundary = "------WebKitFormBoundaryz7IH92tGZK2AHZLq";
        try {
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            // 60 s to connect and 50 s between reads; a read timeout arrives as
            // SocketTimeoutException and gets its own dialog below.
            conn.setConnectTimeout(60 * 1000);
            conn.setReadTimeout(50 * 1000);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");

            //调用token
            conn.setRequestProperty("Connection", "Keep-Alive");
            // The session token from MyApplication is sent in X-Access-Token on every upload.
            conn.setRequestProperty("X-Access-Token", MyApplication.getInstance().getTocken());
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows; U; Windows NT 6.1; zh-CN; rv:1.9.2.6)");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            conn.setRequestProperty("Charset", "UTF-8");
            conn.connect();

            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            //sb用来拼接参数，最后outStream输入流写入方法，完成input输入流
            StringBuffer sb = null;
            // 发送文本格式参数
            if (textMap != null) {
                // Each text field becomes CRLF, "--" plus boundary, CRLF, a Content-Disposition
                // line, a blank line, then the value. For imgType "1" that is
                // "\r\n--<boundary>\r\nContent-Disposition: form-data; name=\"imgType\"\r\n\r\n1".
                sb = new StringBuffer();
                for (Map.Entry<String, String> entry : textMap.entrySet()) {
                    String inputName = entry.getKey();
                    String inputValue = entry.getValue();
                    // Null values are left out of the body entirely rather than sent as empty
                    // fields.
                    if (inputValue == null) {
                        continue;
                    }
                    sb.append("\r\n").append("--").append(boundary).append("\r\n");
                    sb.append("Content-Disposition: form-data; name=\"" + inputName + "\"\r\n\r\n");
                    sb.append(inputValue);
                }
                // All text parts are built in one buffer and written in a single call before any
                // file data.
                out.write(sb.toString().getBytes());
            }

            // 发送文件数据
            if (fileMap != null) {
                for (Map.Entry<String, String> entry : fileMap.entrySet()) {
                    String inputName = entry.getKey();
                    String inputValue = entry.getValue();
                    if (inputValue == null) {
                        continue;
                    }
                    // The map value is a filesystem path, and the part's filename is its last path
                    // component.
                    File file = new File(inputValue);
                    String filename = file.getName();
                    //contentType非空采用filename匹配默认的图片类型
                    if (!"".equals(contentType)) {
                        // The extension match is case-sensitive, so "a.JPG" matches nothing and
                        // keeps the incoming contentType, for example "image/jpg" from
                        // uploadImage. contentType is also reused for later files in the loop.
                        if (filename.endsWith(".png")) {
                            contentType = "image/png";
                        } else if (filename.endsWith(".jpg") || filename.endsWith(".jpeg") || filename.endsWith(".jpe")) {
                            contentType = "image/jpeg";
                        } else if (filename.endsWith(".gif")) {
                            contentType = "image/gif";
                        } else if (filename.endsWith(".ico")) {
                            contentType = "image/x-icon";
                        }
                    }
                    //没有文件类型时默认采用application/octet-stream
                    if (contentType == null || "".equals(contentType)) {
                        // Null or empty contentType falls back to application/octet-stream, as the
                        // Javadoc describes.
                        contentType = "application/octet-stream";
                    }
                    StringBuffer strBuf = new StringBuffer();
                    // File part header: a boundary line, a Content-Disposition line with name and
                    // filename, then "Content-Type:" with no space after the colon, followed by a
                    // blank line and the raw bytes.
                    strBuf.append("\r\n").append("--").append(boundary).append("\r\n");
                    strBuf.append("Content-Disposition: form-data; name=\"" + inputName + "\"; filename=\"" + filename + "\"\r\n");
                    strBuf.append("Content-Type:" + contentType + "\r\n\r\n");
                    out.write(strBuf.toString().getBytes());
                    // The file is copied in 1024-byte chunks, and finally closes the input stream
                    // even if a write fails partway.
                    DataInputStream in = new DataInputStream(new FileInputStream(file));
                    try {
                        int bytes = 0;
                        byte[] bufferOut = new byte[1024];
                        while ((bytes = in.read(bufferOut)) != -1) {
                            out.write(bufferOut, 0, bytes);
                        }
                    } finally {
                        in.close();
                    }
                }
            }
            // The closing marker is the boundary with "--" on both sides, which ends the multipart
            // body; the server would otherwise see an unterminated body.
            byte[] endData = ("\r\n--" + boundary + "--\r\n").getBytes();
            out.write(endData);
            out.flush();
            // Closing the output stream finishes the request body, and only then is the response
            // read.
            out.close();

            StringBuffer strBuf = new StringBuffer();
            // HttpURLConnection throws from getInputStream for 4xx and 5xx statuses, so those end
            // in the general catch block with res still "".
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line = null;
            // Each line is re-joined with "\n", so a one-line JSON body comes back with a trailing
            // newline.
            while ((line = reader.readLine()) != null) {
                strBuf.append(line).append("\n");
            }
            res = strBuf.toString();
            com.seldalix.appbase_libray.utils.LogUtils.d("result--", res);
            reader.close();

        } catch (SocketTimeoutException e) {
            // A timeout shows its own dialog and returns "".
            MessageDialog.show("上传失败", "请求超时");
        } catch (Exception e) {
            MessageDialog.show("上传失败", "发送POST请求出错。" + urlStr);
            System.out.println("发送POST请求出错。" + urlStr);
            e.printStackTrace();
        } finally {
            // The connection is released on every path, including after exceptions.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return res;
    }

    @Override
    protected void initData() {
        // getExtras() must be non-null, so the starting intent has to carry extras; if "userInfo"
        // itself is absent, userInfo is null and no server load happens.
        userInfo = (UserInfo) getIntent().getExtras().getSerializable("userInfo");
        registerSuccess = getIntent().getStringExtra("RegisterSuccess");

        if (userInfo != null) {
            // The server copy replaces the intent's values for the identity fields, and the views
            // are filled only after it answers.
            loadUserInfo(userInfo.id);
        }
        // After registration the ll_sjzplr block is hidden and the selfie overlay and picture are
        // shown; otherwise the selfie overlay starts hidden.
        if (!TextUtils.isEmpty(registerSuccess)) {
            ll_sjzplr.setVisibility(View.GONE);
            ivIdCardFourUpload.setVisibility(View.VISIBLE);
            ivDrvierSJOne.setVisibility(View.VISIBLE);
        } else {
            ivIdCardFourUpload.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_id_card_one, R.id.iv_id_card_two, R.id.iv_drvier_card_one, R.id.tv_company, R.id.btn_submit, R.id.iv_drvier_sj_one, R.id.ll_check_permission, R.id.iv_id_card_four_upload, R.id.btn_login})
    public void onViewClicked(View view) {
        // ButterKnife routes every id listed in @OnClick here; each photo case sets imageType only
        // after the permission check passes.
        switch (view.getId()) {
            case R.id.iv_id_card_one:
                // The picker opens, and imageType is set, only when the permission helper returns
                // true. Otherwise the user has to tap again once the permissions are granted.
                if (PermissionsUtil.checkAndRequestPermission(this, PERMISSION_REQUEST,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)) {
                    imageType = IMAGE_ID_FRONT;
                    selectImgDialog.show();
                }
                break;
            // Same flow as the ID-front case, targeting the ID back slot.
            case R.id.iv_id_card_two:
                if (PermissionsUtil.checkAndRequestPermission(this, PERMISSION_REQUEST, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)) {
                    imageType = IMAGE_ID_BACK;
                    selectImgDialog.show();
                }
                break;
            // Same flow, targeting the driver-licence slot.
            case R.id.iv_drvier_card_one:
                if (PermissionsUtil.checkAndRequestPermission(this, PERMISSION_REQUEST, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)) {
                    imageType = IMAGE_DRIVER_LICENSE;
                    selectImgDialog.show();
                }
                break;
            case R.id.btn_submit:
                // Checks run in order: agreement box, name, ID number format, then licence, ID
                // front, ID back and selfie paths. The first failure shows a toast and returns, so
                // only one message appears per tap.
                if (!cb_check_permission.isChecked()) {
                    toast("请勾选同意承诺协议！");
                    return;
                }
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    toast("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(etIdCard.getText().toString()) || !VerifyUtils.personIdValidation(etIdCard.getText().toString())) {
                    toast("请输入正确的身份证号码");
                    return;
                }

                // The image checks read userInfo paths, which only loadUserInfo or a successful
                // upload can fill; a picture shown on screen without a stored path still fails
                // here.
                if (TextUtils.isEmpty(userInfo.driverLicenseImage)) {
                    toast("请上传驾驶证");
                    return;
                }

                if (TextUtils.isEmpty(userInfo.facadeIdcard)) {
                    toast("请上传身份证正面照片");
                    return;
                }
                if (TextUtils.isEmpty(userInfo.obverseIdcard)) {
                    toast("请上传身份证反面照片");
                    return;
                }
                if (TextUtils.isEmpty(userInfo.selfieImage)) {
                    toast("请上传司机头像照片");
                    return;
                }

                saveUserInfo();
                break;
            case R.id.iv_drvier_sj_one:
            case R.id.btn_login:
            // Three different views all start a selfie pick.
            case R.id.iv_id_card_four_upload:
                if (PermissionsUtil.checkAndRequestPermission(this, PERMISSION_REQUEST, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)) {
                    imageType = IMAGE_SELFIE;
                    selectImgDialog.show();
                }
                break;
            case R.id.ll_check_permission:
                // When the status is RZZ or YRZ the agreement cannot be toggled; initInfo has
                // already set and locked the box in those states.
                if (AuthStatus.RZZ.getValue().equals(userInfo.isIdentify) || AuthStatus.YRZ.getValue().equals(userInfo.isIdentify))
                    return;
                cb_check_permission.setChecked(!cb_check_permission.isChecked());
                break;
            case R.id.tv_company:
                // Shows a notice for company users only; both listener callbacks are empty, so the
                // dialog just closes.
                new com.seldalix.bgt.ui.view.MessageDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("企业用户请到PC端认证")
                        .setCancel("")
                        .setConfirm(getString(R.string.confirm))
                        .setListener(new com.seldalix.bgt.ui.view.MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {

                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each denied permission whose rationale flag is false leads to the settings dialog. With
        // three permissions denied that way, showPermition is called three times but its guard
        // keeps a single dialog open.
        if (requestCode == PERMISSION_REQUEST) {
            for (int i = 0, len = grantResults.length; i < len; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    //如果勾选了不再询问的选项，则进行提醒
                    boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                    if (!showRequestPermission) {
                        //提示进入设置系统应用权限界面
                        showPermition();
                    }
                }
            }
        }
    }

    /**
     * Returns early while a dialog from an earlier call is still showing.
     */
    private void showPermition() {
        if (messageDialog != null && messageDialog.isShowing())
            return;

        messageDialog = new com.seldalix.bgt.ui.view.MessageDialog.Builder(this)
                .setMessage("请开启相机和手机存储权限")
                .setConfirm(getString(R.string.confirm))
                .setCancel(getString(R.string.common_cancel))
                .setListener(new com.seldalix.bgt.ui.view.MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Confirm opens the system app-details screen, where the user can grant
                        // the camera and storage permissions by hand.
                        goToAppSetting();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .create();
        messageDialog.show();
    }

    /**
     * 跳转到权限设置界面
     */
    private void goToAppSetting() {
        Intent intent = new Intent();
        // NEW_TASK lets the settings screen start as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 9 on, the app-details settings action with a "package:" URI opens this app's
        // own settings page; the next branch covers only API 8 and below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }

        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only requestCode is examined; results are handed to selectImgDialog by code: 102 album,
        // 101 camera, 103 crop.
        switch (requestCode) {
            // 相册选择
            case 102:
                // An album result without a data intent returns early, so no image is passed on.
                if (data == null) {
                    return;
                }

                Uri selectedImaUri = data.getData();
                // Logs the resolved file path of the chosen image.
                com.seldalix.appbase_libray.utils.LogUtils.d("test", "path:" + LoadLocalImage.getPath(this, selectedImaUri));
                selectImgDialog.albumSelectResult(selectedImaUri);
                break;

            // 拍照
            case 101:
                selectImgDialog.cameraSelectResult();
                break;

            // 裁剪
            case 103:
                selectImgDialog.imgTailorResult();
                break;
        }
    }

    private void saveUserInfo() {
        // The progress dialog opens before the null check, so that branch must close it again.
        showDialog();
        if (userInfo == null) {
            hideDialog();
            return;
        }
        // Every space is removed, not just the ends: " 12 34 " is stored as "1234".
        userInfo.idCard = etIdCard.getText().toString().trim().replace(" ", "");//去除空格
        userInfo.realname = etName.getText().toString().trim().replace(" ", "");
        com.seldalix.appbase_libray.utils.LogUtils.d("userInfo", JSON.toJSONString(userInfo));
        // Sends the whole userInfo object as JSON, including the image paths collected from
        // loadUserInfo and the uploads.
        new OkHttpUtils<>(this)
                .postJson(userInfo, Constant.approving, new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        hideDialog();
                        BaseResult baseResult = JSON.toJavaObject(jsonObject, BaseResult.class);
                        if (baseResult.success) {
                            toast(baseResult.message);
                            // The cached login gets the raw field text, which, unlike userInfo, is
                            // not stripped of spaces. It is saved under "USERLOGIN" in MmkvHelper,
                            // and the screen closes only if a cached login exists.
                            LoginUserResult loginUserResult = MyApplication.getInstance().getLoginUserResult();
                            if (loginUserResult != null) {
                                loginUserResult.userInfo.realname = etName.getText().toString();
                                loginUserResult.userInfo.idCard = etIdCard.getText().toString();
                                MmkvHelper.getInstance().putObject("USERLOGIN", loginUserResult);
                                finish();
                            }
                        } else {
                            // On refusal the screen stays open with its inputs, so the user can
                            // correct and submit again.
                            toast(baseResult.message);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        toast(error);
                        hideDialog();
                    }
                });
    }

    private void loadUserInfo(String userId) {
        Map<String, String> params = new HashMap<>();
        // The user's id from the intent record is the only query parameter.
        params.put("userId", userId);
        showDialog();
        new OkHttpUtils<>(this)
                .postGet(Constant.queryByUserId, params, new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        hideDialog();
                        // On success nine fields are copied into the existing userInfo rather than
                        // replacing it, so fields not copied, such as id, keep their intent
                        // values.
                        BaseResult baseResult = JSON.toJavaObject(jsonObject, BaseResult.class);
                        if (baseResult.success) {
                            JSONObject resultJson = jsonObject.getJSONObject("result");
                            UserInfo loaded = JSON.toJavaObject(resultJson, UserInfo.class);
                            userInfo.realname = loaded.realname;
                            userInfo.idCard = loaded.idCard;
                            userInfo.isDriver = loaded.isDriver;
                            userInfo.facadeIdcard = loaded.facadeIdcard;
                            userInfo.obverseIdcard = loaded.obverseIdcard;
                            userInfo.driverLicenseImage = loaded.driverLicenseImage;
                            userInfo.selfieImage = loaded.selfieImage;
                            userInfo.mobile = loaded.mobile;
                            userInfo.isIdentify = loaded.isIdentify;
                        }
                        // Runs even when success is false, so the form then shows the values that
                        // came with the intent.
                        if (userInfo != null) {
                            etName.setEnabled(true);
                            etName.setText(userInfo.realname);
                            etIdCard.setText(userInfo.idCard);
                            initInfo();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // A request failure shows a dialog whose button closes the screen, so the
                        // user cannot work on a record that failed to load.
                        MessageDialog.show("提示", error + ",请重新上传")
                                .setOkButton("知道了", (baseDialog, v) -> {
                                    finish();
                                    return false;
                                });
                        hideDialog();
                    }
                });
    }

    /**
     * Order matters: photos first, then the isDriver lock, then the status blocks, which override
     * the enabled states set earlier. With isDriver "1" and an empty status, all fields are
     * locked, then the empty-status block re-enables the name and photo slots, but the ID number
     * stays locked.
     */
    private void initInfo() {
        if (userInfo != null) {
            // Only non-empty paths are loaded, so a slot without a path keeps its placeholder and
            // its overlay state.
            if (!TextUtils.isEmpty(userInfo.facadeIdcard)) {
                Glide.with(this).load(userInfo.facadeIdcard).into(ivIdCardOne);
                ivIdCardOneUpload.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(userInfo.obverseIdcard)) {
                Glide.with(this).load(userInfo.obverseIdcard).into(ivIdCardTwo);
                ivIdCardTwoUpload.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(userInfo.driverLicenseImage)) {
                Glide.with(this).load(userInfo.driverLicenseImage).into(ivDrvierCardOne);
                ivIdCardThreeUpload.setVisibility(View.GONE);
            } else if (AuthStatus.YRZ.getValue().equals(userInfo.isIdentify) || AuthStatus.RZZ.getValue().equals(userInfo.isIdentify)) {
            }

            // Unlike the other three slots, the selfie overlay is left as initData set it.
            if (!TextUtils.isEmpty(userInfo.selfieImage)) {
                Glide.with(this).load(userInfo.selfieImage).into(ivDrvierSJOne);
            }

            // Values "0" and "1" both lock the text fields and photo slots until the status blocks
            // below say otherwise.
            if ("0".equals(userInfo.isDriver) || "1".equals(userInfo.isDriver)) {
                etName.setEnabled(false);
                etIdCard.setEnabled(false);

                ivIdCardOne.setEnabled(false);
                ivIdCardTwo.setEnabled(false);
                ivDrvierCardOne.setEnabled(false);
                ivDrvierSJOne.setEnabled(false);
            } else {
                etName.setEnabled(true);
                etIdCard.setEnabled(true);
            }

            // Sets the text again after the enable changes, so the fields always show the current
            // userInfo values.
            etIdCard.setText(userInfo.idCard);
            etName.setText(userInfo.realname);
            // An empty status means not yet verified: label WRZ, submit shown, and name and photos
            // editable.
            if (TextUtils.isEmpty(userInfo.isIdentify)) {//没有值 未认证
                tvStatus.setText("认证状态:" + AuthStatus.WRZ.getName());
                btnSubmit.setVisibility(View.VISIBLE);
                etName.setEnabled(true);
                ivIdCardOne.setEnabled(true);
                ivIdCardTwo.setEnabled(true);
                ivDrvierCardOne.setEnabled(true);
                ivDrvierSJOne.setEnabled(true);
            } else if (AuthStatus.YRZ.getValue().equals(userInfo.isIdentify)) {//已认证
                cb_check_permission.setChecked(true);
                cb_check_permission.setEnabled(false);

                etName.setEnabled(true);
                ivIdCardOne.setEnabled(true);
                ivIdCardTwo.setEnabled(true);
                ivDrvierCardOne.setEnabled(true);
                ivDrvierSJOne.setEnabled(true);

                tvStatus.setText("认证状态:" + AuthStatus.YRZ.getName());
            }

            // This check is separate from the chain above. In RZZ the submit button and ll_sjzplr
            // are hidden, the inputs are locked, and the label is drawn at 18sp in bold blue.
            if (AuthStatus.RZZ.getValue().equals(userInfo.isIdentify)) {//认证中
                cb_check_permission.setChecked(true);
                cb_check_permission.setEnabled(false);
                tvStatus.setText("认证状态:" + AuthStatus.RZZ.getName());
                tvStatus.setTextSize(18);
                tvStatus.getPaint().setFakeBoldText(true);
                tvStatus.setTextColor(Color.BLUE);

                btnSubmit.setVisibility(View.GONE);
                ll_sjzplr.setVisibility(View.GONE);
                etName.setEnabled(false);
                ivIdCardOne.setEnabled(false);
                ivIdCardTwo.setEnabled(false);
                ivDrvierCardOne.setEnabled(false);
                ivDrvierSJOne.setEnabled(false);
            }
            // WTG (not passed) shows submit again and unlocks the name and photo slots for a new
            // attempt.
            if (AuthStatus.WTG.getValue().equals(userInfo.isIdentify)) {//未通过
                tvStatus.setText("认证状态:" + AuthStatus.WTG.getName());
                btnSubmit.setVisibility(View.VISIBLE);
                etName.setEnabled(true);
                ivIdCardOne.setEnabled(true);
                ivIdCardTwo.setEnabled(true);
                ivDrvierCardOne.setEnabled(true);
                ivDrvierSJOne.setEnabled(true);
            }
        }
    }


    @Override
    public void finish() {
        // When this is the only activity AppManager counts, the "/main/Main" route is opened
        // before finishing, so closing this screen still leaves the main screen.
        if (AppManager.getInstance().getActivityCount() == 1)
            ARouter.getInstance().build("/main/Main").navigation();
        super.finish();
    }
}

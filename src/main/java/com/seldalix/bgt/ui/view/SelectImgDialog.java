/*
 * Bottom dialog that obtains one image file and reports its absolute path. A tap on camera or
 * album dismisses the dialog and starts the matching activity on the host. The host forwards the
 * results to the public result methods, which lead to selected; selected either reports the file
 * at once or starts a crop that writes into a new file. mCameraFile and mTailorFile carry the
 * target files from the start of an activity to its result, so a result method only works on the
 * same instance that started the request.
 */
package com.seldalix.bgt.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.FileIOUtils;
import com.seldalix.bgt.R;
import com.seldalix.bgt.utils.OpenFileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bottom picker for a photo: take one with the camera or pick one from the album, optionally
 * cropped. It starts the camera (request code 101), the album (102) and the crop (103) on the
 * host activity; the host hands each result back through cameraSelectResult,
 * albumSelectResult and imgTailorResult, and the final file path reaches the
 * ImgSelectedListener ("" when the picture could not be had).
 */
public class SelectImgDialog extends Dialog implements View.OnClickListener {

    /**
     * The host matches its onActivityResult request codes against these values to pick the result
     * method to call.
     */
    private static final int REQUEST_CAMERA = 101;
    private static final int REQUEST_ALBUM = 102;
    private static final int REQUEST_TAILOR = 103;

    private final Activity mActivity;
    /**
     * Read in selected; false, the default, reports the picture without cropping.
     */
    private boolean mShouldTailor;
    private ImgSelectedListener mListener;
    /** 拍照保存的文件 */
    private File mCameraFile;
    /** 裁剪输出的文件 */
    private File mTailorFile;

    public SelectImgDialog(Activity activity) {
        super(activity, R.style.dialog);
        mActivity = activity;
        setContentView(R.layout.dialog_select_img);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_camera).setOnClickListener(this);
        findViewById(R.id.tv_album).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    /**
     * 设置是否裁剪
     */
    public void setShouldTailor(boolean shouldTailor) {
        mShouldTailor = shouldTailor;
    }

    public void setSelectImgDialogImpl(ImgSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Every button closes the dialog first; cancel does nothing more.
        dismiss();
        int id = v.getId();
        if (id == R.id.tv_camera) {
            openCamera();
        } else if (id == R.id.tv_album) {
            openAlbum();
        }
    }

    private void openCamera() {
        // The camera writes the photo into this file through the Uri from OpenFileUtil, and the
        // grant flags let the camera app write it. Keeping the file in a field lets
        // cameraSelectResult find it later.
        mCameraFile = newImageFile("camera_");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, OpenFileUtil.getUriForFile(mActivity, mCameraFile));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            mActivity.startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            // With no camera app no result will ever arrive, so the failure is reported here.
            onSelected("");
        }
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            mActivity.startActivityForResult(intent, REQUEST_ALBUM);
        } catch (ActivityNotFoundException e) {
            onSelected("");
        }
    }

    /**
     * The camera returned (request code 101). Without a picture (cancelled) nothing is
     * reported.
     */
    public void cameraSelectResult() {
        // Null when openCamera never ran on this instance.
        if (mCameraFile == null) {
            return;
        }
        // The camera may leave no file or an empty one when the user backs out; the file is
        // deleted and, unlike the album failure, nothing is reported.
        if (!mCameraFile.exists() || mCameraFile.length() == 0) {
            mCameraFile.delete();
            return;
        }
        selected(mCameraFile);
    }

    /**
     * The album returned the picture at uri (request code 102). It is copied into the app's
     * own folder, so a content Uri without a file path works too.
     */
    public void albumSelectResult(Uri uri) {
        // A new file is used for each pick. A null uri or a failed copy deletes the partial file
        // and reports an empty path.
        File file = newImageFile("album_");
        if (uri == null || !copy(uri, file)) {
            file.delete();
            onSelected("");
            return;
        }
        selected(file);
    }

    /**
     * The crop returned (request code 103). Without a cropped picture (cancelled) nothing is
     * reported.
     */
    public void imgTailorResult() {
        if (mTailorFile == null) {
            return;
        }
        if (!mTailorFile.exists() || mTailorFile.length() == 0) {
            mTailorFile.delete();
            return;
        }
        // The cropped picture is reported directly; the uncropped source file stays on disk.
        onSelected(mTailorFile.getAbsolutePath());
    }

    /**
     * Crops the picture first when asked to; the uncropped one is used if no crop app exists.
     */
    private void selected(File file) {
        if (!mShouldTailor) {
            onSelected(file.getAbsolutePath());
            return;
        }
        // The crop app reads the source through a content Uri and writes JPEG data to mTailorFile;
        // return-data false asks for the file rather than a bitmap in the result Intent.
        mTailorFile = newImageFile("tailor_");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(OpenFileUtil.getUriForFile(mActivity, file), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, OpenFileUtil.getUriForFile(mActivity, mTailorFile));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            mActivity.startActivityForResult(intent, REQUEST_TAILOR);
        } catch (ActivityNotFoundException e) {
            onSelected(file.getAbsolutePath());
        }
    }

    private void onSelected(String path) {
        if (mListener != null) {
            mListener.onSelected(path);
        }
    }

    /**
     * A new file in the app's external pictures folder (internal cache when there is none).
     */
    private File newImageFile(String prefix) {
        // Only the File object is made here; the camera, the copy or the crop creates the file
        // itself, named by prefix, the current milliseconds and ".jpg".
        File dir = mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = mActivity.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    private boolean copy(Uri uri, File target) {
        try {
            InputStream in = mActivity.getContentResolver().openInputStream(uri);
            // A null stream from the provider counts as failure, and so do read errors and missing
            // permission for the Uri.
            return in != null && FileIOUtils.writeFileFromIS(target, in);
        } catch (IOException | SecurityException e) {
            return false;
        }
    }

    public interface ImgSelectedListener {
        void onSelected(String path);
    }
}

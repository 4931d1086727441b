/*
 * Bottom-sheet dialog, built on the app-base Builder, that downloads the attachment named by the
 * notice data into the public Downloads folder and then opens it. A click on the update view first
 * requests storage permissions, then starts an EasyHttp GET download to a file whose path is
 * checked to stay inside Downloads. The listener callbacks drive the progress bar, the button
 * texts and the mDownloading and mDownloadComplete flags. On completion the file is opened through
 * OpenFileUtil and the dialog is dismissed. setDownloadUrl must be called before the click, since
 * the download reads mDownloadUrl.
 */
package com.seldalix.bgt.ui.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seldalix.appbase_libray.bean.home.NoticeQueryByIdBean;
import com.seldalix.appbase_libray.ui.action.AnimAction;
import com.seldalix.bgt.R;
import com.seldalix.bgt.utils.OpenFileUtil;
import com.seldalix.bgt.utils.Permissions;
import com.seldalix.bgt.utils.PermissionsUtil;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.DownloadInfo;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;

public final class DownloadFileDialog {

    public static final class Builder
            extends com.seldalix.appbase_libray.ui.dialog.BaseDialog.Builder<Builder> {

        // 下载地址
        private String mDownloadUrl;
        // 文件 MD5
        private String mFileMD5;
        // 文件对象
        private File mDownloadFile;

        private final TextView mNameView;
        private final TextView mContentView;
        private final ProgressBar mProgressView;
        private final TextView mUpdateView;
        private final TextView mCloseView;

        /**
         * mDownloading blocks a second download while one is running; mDownloadComplete changes
         * what a later click on the update view does.
         */
        private boolean mDownloading;
        private boolean mDownloadComplete;
        NoticeQueryByIdBean itemData;
        Context context;

        public Builder(Context context,NoticeQueryByIdBean itemData) {
            super(context);
            this.itemData = itemData;
            this.context = context;
            setContentView(R.layout.downloadfiledialog_layout);
            setAnimStyle(AnimAction.BOTTOM);
            setCancelable(false);

            mNameView = findViewById(R.id.tv_update_name);
            mContentView = findViewById(R.id.tv_update_content);
            mProgressView = findViewById(R.id.pb_update_progress);
            mUpdateView = findViewById(R.id.tv_update_update);
            mCloseView = findViewById(R.id.tv_update_close);
            // Both views route to onClick below, which tells them apart by identity.
            setOnClickListener(R.id.tv_update_update, R.id.tv_update_close);
        }

        public Builder setVersionName(CharSequence name) {
            mNameView.setText(name);
            return this;
        }

        public Builder setUpdateLog(CharSequence log) {
            mContentView.setText(log);
            // Passing null hides the log view instead of leaving an empty box.
            mContentView.setVisibility(log == null ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setForceUpdate(boolean force) {
            mCloseView.setVisibility(force ? View.GONE : View.VISIBLE);
            // A forced update hides the close view and keeps the dialog non-cancelable, which is
            // also the state the constructor sets.
            setCancelable(!force);
            return this;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            mDownloadUrl = downloadUrl;
            return this;
        }

        public Builder setFileMD5(String fileMd5) {
            mFileMD5 = fileMd5;
            return this;
        }

        @Override
        public void onClick(View view) {
            // 申请权限; closing needs none
            if (view != mCloseView && !PermissionsUtil.checkAndRequestPermission((Activity) getContext(),0, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // If the permission check returns false, this click is dropped and the user has to
                // tap again once permission is granted.
                return;
            }

            if (view == mCloseView) {
                dismiss();
            } else if (view == mUpdateView) {
                // After a finished download a click only logs, and while a download is running
                // clicks are ignored.
                if (mDownloadComplete) {
                    // 已下载完成
                  Log.e("hxl","下载完成咯");
                } else if (!mDownloading) {
                    // 下载文件
                    downloadFile(itemData.getFileName());
                }
            }
        }

        /**
         * 下载文件
         */
        @Permissions({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
        private void downloadFile(String fileName) {
            // fileName comes from the notice data and may contain separators or "..". For example,
            // with the folder at /storage/emulated/0/Download, the name ../x.pdf resolves to
            // /storage/emulated/0/x.pdf, fails isInsideDir, and the status shows failure.
            File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File targetFile = new File(downloadDir, fileName);
            if (!isInsideDir(downloadDir, targetFile)) {
                mUpdateView.setText(R.string.update_status_failed);
                return;
            }
            mDownloadFile = targetFile;
            // Keeps back presses and outside touches from dismissing the dialog while the file is
            // being written.
            setCancelable(false);

            EasyHttp.download(getActivity())
                    .method(HttpMethod.GET)
                    .file(mDownloadFile)
                    .url(mDownloadUrl)
                    .listener(new OnDownloadListener() {

                        @Override
                        public void onStart(Call call) {
                            // onStart sets the flags and changes the close view's text to the
                            // background label.
                            mDownloading = true;
                            mDownloadComplete = false;
                            mCloseView.setText(R.string.update_background);
                            mProgressView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onProgress(DownloadInfo info) {
                            Log.e("hxl","下载进度:" + info.getDownloadProgress());
                            // The same progress value feeds both the formatted status text and the
                            // progress bar.
                            mUpdateView.setText(String.format(getString(R.string.update_status_running), info.getDownloadProgress()));
                            mProgressView.setProgress(info.getDownloadProgress());
                        }

                        @Override
                        public void onComplete(DownloadInfo info) {
                            mCloseView.setText(R.string.update_no);
                            mUpdateView.setText("立即打开");
                            Log.e("hxl","下载完成咯1234---------下载的文件路径:" + info.getFile().getPath());
                            mDownloadComplete = true;
                            // Completion opens the file at once, and openFile then dismisses the
                            // dialog.
                            openFile(info.getFile().getPath());
                        }

                        @Override
                        public void onError(DownloadInfo info, Exception e) {
                            mUpdateView.setText(R.string.update_status_failed);
                            // 下载出错,删除不完整的文件
                            info.getFile().delete();
                        }

                        @Override
                        public void onEnd(Call call) {
                            // EasyHttp calls onEnd after either completion or error, so this is
                            // where the progress bar is hidden and mDownloading is cleared, which
                            // lets a retry start after a failure.
                            mProgressView.setVisibility(View.GONE);
                            mDownloading = false;
                        }
                    })
                    .start();
        }

        /**
         * Compares canonical paths, which resolve ".." and symbolic links. A separator is appended
         * to the directory path so that a sibling such as Download2 does not match Download. An
         * IOException while resolving counts as outside.
         */
        private static boolean isInsideDir(File dir, File file) {
            try {
                String dirPath = dir.getCanonicalPath();
                String filePath = file.getCanonicalPath();
                return filePath.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator);
            } catch (IOException e) {
                return false;
            }
        }

        /**
         * 打开下载的文件
         */

        @Permissions({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
        private void openFile(String filePath) {
            try {
                // OpenFileUtil builds the viewing intent from the path; any failure, including
                // having no app that can open the file, is logged and swallowed.
                Intent intent = OpenFileUtil.openFile(filePath,context);
                getContext().startActivity(intent);
            }catch (Exception e){
                Log.e("hxl","错误:" + e.toString());
            }
            // dismiss runs whether or not opening succeeded, so the dialog always closes after a
            // completed download.
            dismiss();
        }
    }
}

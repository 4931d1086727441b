/*
 * Builder for the update dialog: the setters fill in version, change log, force flag and download
 * URL, and the update button drives the flow. The first tap calls downloadApk, which writes
 * update.apk with EasyHttp and tracks its state in mDownloading and mDownloadComplete. onComplete
 * then calls installApk, and later taps open the installer again instead of downloading.
 * Cancelability is turned off during a download and restored in onEnd from mForceUpdate, so
 * setForceUpdate has to be called before the download starts.
 */
package com.seldalix.bgt.ui.view;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.DownloadInfo;
import com.hjq.http.model.HttpMethod;
import com.seldalix.appbase_libray.ui.dialog.BaseDialog;
import com.seldalix.bgt.R;
import com.seldalix.bgt.utils.OpenFileUtil;

import java.io.File;

import okhttp3.Call;

/**
 * App update dialog: shows the new version and its change log, downloads the APK into the app's
 * own Download folder with progress, then opens the system installer.
 */
public final class UpdateDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        // 下载地址
        private String mDownloadUrl;
        // 是否强制更新
        private boolean mForceUpdate;
        // 安装包文件
        private File mApkFile;

        private final TextView mNameView;
        private final TextView mContentView;
        private final ProgressBar mProgressView;
        private final TextView mUpdateView;
        private final TextView mCloseView;

        /**
         * mDownloading blocks another download while one runs, and mDownloadComplete makes the
         * update button open the installer; only the download callbacks change them.
         */
        private boolean mDownloading;
        private boolean mDownloadComplete;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_update);
            // setForceUpdate decides whether back and outside taps may close it.
            setCancelable(false);

            mNameView = findViewById(R.id.tv_update_name);
            mContentView = findViewById(R.id.tv_update_content);
            mProgressView = findViewById(R.id.pb_update_progress);
            mUpdateView = findViewById(R.id.tv_update_update);
            mCloseView = findViewById(R.id.tv_update_close);
            setOnClickListener(R.id.tv_update_update, R.id.tv_update_close);
        }

        public Builder setVersionName(CharSequence name) {
            mNameView.setText(name);
            return this;
        }

        public Builder setUpdateLog(CharSequence log) {
            mContentView.setText(log);
            // Only null hides the log; an empty text keeps the view visible.
            mContentView.setVisibility(log == null ? View.GONE : View.VISIBLE);
            return this;
        }

        /**
         * A forced update has no close button and cannot be cancelled.
         */
        public Builder setForceUpdate(boolean force) {
            mForceUpdate = force;
            mCloseView.setVisibility(force ? View.GONE : View.VISIBLE);
            setCancelable(!force);
            return this;
        }

        public Builder setDownloadUrl(String url) {
            mDownloadUrl = url;
            return this;
        }

        @Override
        public void onClick(View view) {
            if (view == mCloseView) {
                // While downloading, closing leaves the download running in the background.
                dismiss();
            } else if (view == mUpdateView) {
                // While a download runs, neither branch matches and the tap is ignored.
                if (mDownloadComplete) {
                    installApk();
                } else if (!mDownloading) {
                    downloadApk();
                }
            }
        }

        /**
         * 下载安装包
         */
        private void downloadApk() {
            // The app's own external folder needs no storage permission.
            File downloadDir = getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (downloadDir == null) {
                // Fallback when external storage is unavailable: a Download folder inside the
                // internal files directory.
                downloadDir = new File(getContext().getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
            }
            // If the folder can neither be found nor made, the failure shows on the button and no
            // request is sent.
            if (!downloadDir.exists() && !downloadDir.mkdirs()) {
                mUpdateView.setText(R.string.update_status_failed);
                return;
            }
            // The fixed name means each download replaces the last package; the old file is
            // deleted first, so no earlier content remains before the new write.
            mApkFile = new File(downloadDir, "update.apk");
            if (mApkFile.exists()) {
                mApkFile.delete();
            }
            // No cancelling while the download runs.
            setCancelable(false);

            EasyHttp.download(getActivity())
                    .method(HttpMethod.GET)
                    .file(mApkFile)
                    .url(mDownloadUrl)
                    .listener(new OnDownloadListener() {

                        @Override
                        public void onStart(Call call) {
                            mDownloading = true;
                            mDownloadComplete = false;
                            // From now on, closing means continuing in the background, so the
                            // close button's label changes.
                            mCloseView.setText(R.string.update_background);
                            mProgressView.setProgress(0);
                            mProgressView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onProgress(DownloadInfo info) {
                            // The same progress value fills the status text's placeholder and the
                            // bar.
                            mUpdateView.setText(String.format(getString(R.string.update_status_running), info.getDownloadProgress()));
                            mProgressView.setProgress(info.getDownloadProgress());
                        }

                        @Override
                        public void onComplete(DownloadInfo info) {
                            mCloseView.setText(R.string.update_no);
                            mUpdateView.setText("下载完成，点击安装");
                            // Set before installApk, so if the installer is left, a later tap on
                            // update opens it again rather than downloading.
                            mDownloadComplete = true;
                            installApk();
                        }

                        @Override
                        public void onError(DownloadInfo info, Exception e) {
                            // mDownloadComplete stays false, so once onEnd clears mDownloading,
                            // the next tap starts a fresh download.
                            mUpdateView.setText(R.string.update_status_failed);
                            // 下载出错，删除不完整的文件
                            info.getFile().delete();
                        }

                        @Override
                        public void onEnd(Call call) {
                            // Hides the bar and clears mDownloading so the button reacts to taps
                            // again.
                            mProgressView.setVisibility(View.GONE);
                            mDownloading = false;
                            setCancelable(!mForceUpdate);
                        }
                    })
                    .start();
        }

        /**
         * 打开系统安装界面
         */
        private void installApk() {
            try {
                // The .apk extension types the intent for the installer.
                getContext().startActivity(OpenFileUtil.openFile(mApkFile.getPath(), getContext()));
            } catch (Exception e) {
                Log.e("UpdateDialog", "install failed: " + e);
            }
            // A forced update stays open, so the installer can be opened again.
            if (!mForceUpdate) {
                dismiss();
            }
        }
    }
}

// Stand-in for EasyHttp's com.hjq.http.model.DownloadInfo: a snapshot of a download's state.
package com.hjq.http.model;

import java.io.File;

public final class DownloadInfo {

    private final File mFile;
    /** -1 while the size is unknown. */
    private final long mTotalLength;
    private final long mDownloadLength;

    public DownloadInfo(File file, long totalLength, long downloadLength) {
        mFile = file;
        mTotalLength = totalLength;
        mDownloadLength = downloadLength;
    }

    public File getFile() {
        return mFile;
    }

    /** Percent done, 0..100; 0 while the size is unknown. */
    public int getDownloadProgress() {
        if (mTotalLength <= 0) {
            return 0;
        }
        return (int) (mDownloadLength * 100 / mTotalLength);
    }
}

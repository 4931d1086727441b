// Stand-in for RxHttp's rxhttp.wrapper.entity.Progress: upload progress.
package rxhttp.wrapper.entity;

public class Progress {

    private final long mCurrentSize;
    /** -1 while the size is unknown. */
    private final long mTotalSize;

    public Progress(long currentSize, long totalSize) {
        mCurrentSize = currentSize;
        mTotalSize = totalSize;
    }

    /** Percent done, 0..100; 0 while the size is unknown. */
    public int getProgress() {
        return mTotalSize <= 0 ? 0 : (int) (mCurrentSize * 100 / mTotalSize);
    }

    public long getCurrentSize() {
        return mCurrentSize;
    }

    public long getTotalSize() {
        return mTotalSize;
    }
}

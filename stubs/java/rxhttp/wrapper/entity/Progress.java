// Stand-in for RxHttp's rxhttp.wrapper.entity.Progress: upload progress.
package rxhttp.wrapper.entity;

public class Progress {

    /**
     * RxHttp's Progress also carries the byte counts; this one holds only the percentage.
     */
    private final int mProgress;

    public Progress(int progress) {
        mProgress = progress;
    }

    /** Percent done, 0..100; 0 while the size is unknown. */
    public int getProgress() {
        return mProgress;
    }
}

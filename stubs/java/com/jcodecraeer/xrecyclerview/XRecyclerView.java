// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview.XRecyclerView): an androidx
// RecyclerView with refresh / load-more callbacks. No header or footer views are drawn; refresh()
// stands for the pull gesture, and load-more fires when the list is scrolled to its last item.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener mLoadingListener;
    private boolean mLoadingMoreEnabled = true;
    private boolean mLoadingData;
    private boolean mNoMore;
    private String mLoadingHint;
    private String mNoMoreHint;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE && atLastItem()) {
                    loadMore();
                }
            }
        });
    }

    /** The footer's progress style; there is no footer view here, so it has no effect. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
    }

    /** As a pull-down would: asks the listener to refresh. */
    public void refresh() {
        if (mLoadingListener != null) {
            mLoadingListener.onRefresh();
        }
    }

    /** Asks the listener for more, unless there is no more, load-more is off, or a load is running. */
    public void loadMore() {
        if (mLoadingListener == null || !mLoadingMoreEnabled || mNoMore || mLoadingData) {
            return;
        }
        mLoadingData = true;
        mLoadingListener.onLoadMore();
    }

    /** Ends a refresh, and any load running; the list may have more again. */
    public void refreshComplete() {
        mLoadingData = false;
        mNoMore = false;
    }

    public void loadMoreComplete() {
        mLoadingData = false;
    }

    /** true: the end is reached and load-more stops until a refresh completes. */
    public void setNoMore(boolean noMore) {
        mLoadingData = false;
        mNoMore = noMore;
    }

    public boolean isNoMore() {
        return mNoMore;
    }

    /**
     * Only stored for getFootViewText, as no footer is drawn; XRecyclerView shows these texts in
     * its footer view.
     */
    public void setFootViewText(String loading, String noMore) {
        mLoadingHint = loading;
        mNoMoreHint = noMore;
    }

    /** The footer text for the current state. */
    public String getFootViewText() {
        return mNoMore ? mNoMoreHint : mLoadingHint;
    }

    private boolean atLastItem() {
        Adapter adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        // The cast accepts LinearLayoutManager and its subclass GridLayoutManager only; a
        // StaggeredGridLayoutManager fails it here, while XRecyclerView reads that manager's last
        // positions per span.
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        return last == adapter.getItemCount() - 1;
    }
}

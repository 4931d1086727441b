/*
 * Binds NewsAndNoticeActivity to its views: both XRecyclerViews and the two tab TextViews are
 * looked up by id and stored in the activity's fields. Each tab also gets a debounced click
 * listener that forwards to onViewClicked. unbind clears those fields and listeners; it works
 * once, and a second call throws.
 */
package com.seldalix.bgt.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldalix.bgt.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class NewsAndNoticeActivity_ViewBinding implements Unbinder {
    private NewsAndNoticeActivity target;

    /**
     * The two tab views are kept here so that unbind can detach their listeners.
     */
    private View view7f080340;

    private View view7f08040d;

    public NewsAndNoticeActivity_ViewBinding(NewsAndNoticeActivity activity) {
        // Searches the window's decor view, so the activity's content view must already be set
        // when this runs.
        this(activity, activity.getWindow().getDecorView());
    }

    public NewsAndNoticeActivity_ViewBinding(final NewsAndNoticeActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerNotice = Utils.findRequiredViewAsType(source, R.id.recycler_notice, "field 'recyclerNotice'", XRecyclerView.class);
        target.recyclerNews = Utils.findRequiredViewAsType(source, R.id.recycler_news, "field 'recyclerNews'", XRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onViewClicked'");
        target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        view7f080340 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_news, "field 'tvNews' and method 'onViewClicked'");
        target.tvNews = Utils.castView(view, R.id.tv_news, "field 'tvNews'", TextView.class);
        view7f08040d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewsAndNoticeActivity target = this.target;
        // A null target means unbind already ran, so calling it again throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerNotice = null;
        target.recyclerNews = null;
        target.tvNotice = null;
        target.tvNews = null;

        // The listeners are detached before the references are dropped, because these fields are
        // this class's only handle on the tab views.
        view7f080340.setOnClickListener(null);
        view7f080340 = null;
        view7f08040d.setOnClickListener(null);
        view7f08040d = null;
    }
}

/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up fifteen views by id in
 * the given root and stores thirteen of them in the fragment's fields after checking their types.
 * Four of the views get click listeners, and all four forward to the fragment's onViewClicked.
 * unbind reverses this by clearing the fragment's fields and removing those listeners, and it may
 * run only once per binding. The fragment's bound views are therefore usable only between
 * construction and unbind.
 */
package com.seldalix.bgt.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldalix.bgt.R;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the binding as already released.
     */
    private HomeFragment target;

    /**
     * Click-bound views are kept only so unbind can detach their listeners; rl_notice_run and
     * tv_see_more are held nowhere else, because the fragment has no field for them.
     */
    private View view7f080340;

    private View view7f080345;

    private View view7f08034a;

    private View view7f08040d;

    /**
     * source must be the fragment's inflated root. A missing id or a view of the wrong type fails
     * here with an exception naming the field, instead of surfacing later as a null.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        target.recycleNotice = Utils.findRequiredViewAsType(source, R.id.recycle_notice, "field 'recycleNotice'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_news, "field 'tvNews' and method 'onViewClicked'");
        target.tvNews = Utils.castView(view, R.id.tv_news, "field 'tvNews'", TextView.class);
        view7f08040d = view;
        // The debouncing listener drops a click that arrives while another debounced click is
        // still pending, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onViewClicked'");
        target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        view7f080340 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNoticeRun = Utils.findRequiredViewAsType(source, R.id.tv_notice_run, "field 'tvNoticeRun'", TextView.class);
        target.recycleCompany = Utils.findRequiredViewAsType(source, R.id.recycle_company, "field 'recycleCompany'", RecyclerView.class);
        target.recycleMessageCheck = Utils.findRequiredViewAsType(source, R.id.recycle_message_check, "field 'recycleMessageCheck'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
        target.recycleTitle = Utils.findRequiredViewAsType(source, R.id.recycle_title, "field 'recycleTitle'", RecyclerView.class);
        target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
        target.recycleTitle0 = Utils.findRequiredViewAsType(source, R.id.recycle_title0, "field 'recycleTitle0'", RecyclerView.class);
        target.recycleNews = Utils.findRequiredViewAsType(source, R.id.recycle_news, "field 'recycleNews'", RecyclerView.class);
        // The layout must declare this view as MyGridView for the typed lookup to succeed.
        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
        // Bound for clicks only, so no fragment field receives this view.
        view = Utils.findRequiredView(source, R.id.rl_notice_run, "method 'onViewClicked'");
        view7f08034a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_see_more, "method 'onViewClicked'");
        view7f080345 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, so code that touches them after unbind
        // fails with a NullPointerException.
        target.recycleNotice = null;
        target.tvNews = null;
        target.tvNotice = null;
        target.tvNoticeRun = null;
        target.recycleCompany = null;
        target.recycleMessageCheck = null;
        target.tvTitle = null;
        target.banner = null;
        target.recycleTitle = null;
        target.iv_qrcode = null;
        target.recycleTitle0 = null;
        target.recycleNews = null;
        target.gridview = null;

        // Removing the listeners drops the views' references to the fragment held through the
        // forwarding listeners.
        view7f08040d.setOnClickListener(null);
        view7f08040d = null;
        view7f080340.setOnClickListener(null);
        view7f080340 = null;
        view7f08034a.setOnClickListener(null);
        view7f08034a = null;
        view7f080345.setOnClickListener(null);
        view7f080345 = null;
    }
}

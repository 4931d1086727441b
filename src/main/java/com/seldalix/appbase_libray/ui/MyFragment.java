/*
 * Carries the BaseActivity start-up pattern into fragments: each time onCreateView runs, the
 * layout is inflated and bound, then initView and initData run, so they run again when the view is
 * recreated. The host reference lives from onAttach to onDetach. The forwarding helpers check it,
 * which turns toasts, the dialog and finish into no-ops for a detached fragment whose async work
 * ends late.
 */
package com.seldalix.appbase_libray.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base of the fragments hosted by a BaseActivity of type A. onCreateView inflates getLayoutId(),
 * binds the ButterKnife views, then calls initView() and initData(). Toasts, the loading dialog
 * and finish() go to the host activity; they do nothing while the fragment is not attached.
 */
public abstract class MyFragment<A extends BaseActivity> extends Fragment {

    /** The host activity, set while attached */
    private A mActivity;
    /** The root view of the layout */
    private View mRootView;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // requireActivity is non-null during onAttach; the unchecked cast means a host that is not
        // a BaseActivity fails here with a ClassCastException.
        mActivity = (A) requireActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the helpers stop calling a host the fragment has left.
        mActivity = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        // Bound against the root view before the hooks, so initView already sees the injected
        // views.
        ButterKnife.bind(this, mRootView);
        initView();
        initData();
        return mRootView;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * The host activity, or null while the fragment is not attached.
     */
    public A getAttachActivity() {
        return mActivity;
    }

    /**
     * A view of this fragment's layout, or null if there is none with that id.
     */
    public <V extends View> V findViewById(@IdRes int id) {
        // Null before onCreateView has inflated the layout; an id with no matching view also gives
        // null.
        return mRootView == null ? null : mRootView.<V>findViewById(id);
    }

    public Drawable getDrawable(@DrawableRes int id) {
        // requireContext throws IllegalStateException while the fragment is detached, unlike the
        // toast and dialog helpers.
        return ContextCompat.getDrawable(requireContext(), id);
    }

    public void toast(CharSequence text) {
        if (mActivity != null) {
            mActivity.toast(text);
        }
    }

    public void showDialog() {
        if (mActivity != null) {
            mActivity.showDialog();
        }
    }

    public void hideDialog() {
        if (mActivity != null) {
            mActivity.hideDialog();
        }
    }

    /**
     * Finishes the host activity.
     */
    public void finish() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }
}

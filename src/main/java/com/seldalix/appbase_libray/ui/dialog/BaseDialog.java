/*
 * Wraps the platform Dialog so that several show and dismiss listeners can coexist. The
 * constructor installs one platform listener of each kind, and each fans out to a list filled by
 * addOnShowListener or addOnDismissListener. The nested Builder collects settings and listeners
 * before the dialog exists and inflates the content view up front. It builds exactly one
 * BaseDialog on the first create or show and hands over the queued listeners; after that, its
 * setters act on the live dialog at once. Closing on an outside touch is always combined with
 * cancelable.
 */
package com.seldalix.appbase_libray.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog without title bar and with a transparent window background, so the content layout draws
 * the whole look. It is normally made by a {@link Builder}; show and dismiss listeners receive the
 * BaseDialog itself.
 */
public class BaseDialog extends Dialog {

    /**
     * Dialog keeps only one show and one dismiss listener, so these lists hold any number of them
     * and are fed by the single listeners set in the constructor.
     */
    private final List<OnShowListener> mShowListeners = new ArrayList<>();
    private final List<OnDismissListener> mDismissListeners = new ArrayList<>();

    public BaseDialog(Context context) {
        super(context);
        // Window features must be requested before any content is added, so this comes first,
        // ahead of any setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Installed through super; a later setOnShowListener on this dialog would replace this
        // dispatcher, and the added listeners would stop being called.
        super.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Iterating a copy lets a listener add listeners during dispatch without a
                // ConcurrentModificationException; those run from the next show.
                for (OnShowListener listener : new ArrayList<>(mShowListeners)) {
                    listener.onShow(BaseDialog.this);
                }
            }
        });
        super.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                for (OnDismissListener listener : new ArrayList<>(mDismissListeners)) {
                    listener.onDismiss(BaseDialog.this);
                }
            }
        });
    }

    public void addOnShowListener(OnShowListener listener) {
        // Null and already-added listeners are ignored, so a listener registered twice still runs
        // once per show.
        if (listener != null && !mShowListeners.contains(listener)) {
            mShowListeners.add(listener);
        }
    }

    public void addOnDismissListener(OnDismissListener listener) {
        if (listener != null && !mDismissListeners.contains(listener)) {
            mDismissListeners.add(listener);
        }
    }

    /**
     * Called each time the dialog is shown.
     */
    public interface OnShowListener {
        void onShow(BaseDialog dialog);
    }

    /**
     * Called each time the dialog is dismissed.
     */
    public interface OnDismissListener {
        void onDismiss(BaseDialog dialog);
    }

    /**
     * Builds a BaseDialog around a content view. The content view exists as soon as
     * setContentView is called, so subclasses can look up and fill its views in their constructor;
     * the dialog itself is made by create() (or the first show()). Views given to
     * setOnClickListener(int...) report to this builder's onClick.
     *
     * @param <B> the concrete builder type, returned by the setters so that chains keep it
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements View.OnClickListener {

        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private final Context mContext;
        private BaseDialog mDialog;
        private View mContentView;

        /**
         * Both default to true, as on a plain Dialog; the dialog itself receives cancelable &&
         * canceledOnTouchOutside for outside touches.
         */
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;
        /** Window animation style; 0 keeps the theme's */
        private int mAnimStyle;

        /**
         * Listeners added before create() wait here and are handed to the dialog when it is made.
         */
        private final List<OnShowListener> mShowListeners = new ArrayList<>();
        private final List<OnDismissListener> mDismissListeners = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Each call inflates a new view and replaces the previous one; once create() has run, the
         * dialog keeps the view it was given.
         */
        public B setContentView(@LayoutRes int id) {
            // Inflated against a throw-away parent so the root keeps its layout_* attributes.
            mContentView = LayoutInflater.from(mContext).inflate(id, new FrameLayout(mContext), false);
            return (B) this;
        }

        public B setAnimStyle(@StyleRes int id) {
            mAnimStyle = id;
            // Also applied to the live window, so a change after create() takes effect from the
            // next window animation.
            if (mDialog != null && mDialog.getWindow() != null) {
                mDialog.getWindow().setWindowAnimations(id);
            }
            return (B) this;
        }

        /**
         * Whether back (and, unless setCanceledOnTouchOutside(false) was called, a touch outside)
         * closes the dialog. Takes effect at once on a dialog already made.
         */
        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            if (mDialog != null) {
                mDialog.setCancelable(cancelable);
                // Outside touches follow both flags: after setCanceledOnTouchOutside(false),
                // setCancelable(true) keeps them off, and setCancelable(false) followed by true
                // restores the stored choice.
                mDialog.setCanceledOnTouchOutside(cancelable && mCanceledOnTouchOutside);
            }
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            if (mDialog != null) {
                // Combined with mCancelable in the same way, so setCanceledOnTouchOutside(true) on
                // an uncancelable dialog has no effect.
                mDialog.setCanceledOnTouchOutside(mCancelable && cancel);
            }
            return (B) this;
        }

        public B addOnShowListener(OnShowListener listener) {
            // Once the dialog exists, listeners go straight to it; before that the queue keeps
            // them, duplicates included, and the dialog drops duplicates when they are handed
            // over.
            if (mDialog != null) {
                mDialog.addOnShowListener(listener);
            } else if (listener != null) {
                mShowListeners.add(listener);
            }
            return (B) this;
        }

        public B addOnDismissListener(OnDismissListener listener) {
            if (mDialog != null) {
                mDialog.addOnDismissListener(listener);
            } else if (listener != null) {
                mDismissListeners.add(listener);
            }
            return (B) this;
        }

        /**
         * Routes clicks on the content views with these ids to onClick(View).
         */
        public void setOnClickListener(@IdRes int... ids) {
            for (int id : ids) {
                // Ids with no matching view are skipped; findViewById throws when setContentView
                // has not been called.
                View view = findViewById(id);
                if (view != null) {
                    view.setOnClickListener(this);
                }
            }
        }

        /**
         * Receives the clicks of the views given to setOnClickListener(int...); subclasses
         * override it.
         */
        @Override
        public void onClick(View v) {
        }

        /**
         * Makes the dialog on the first call; later calls return the same dialog.
         */
        public BaseDialog create() {
            // Returning the existing dialog makes create() and show() reuse one dialog; builder
            // changes made later reach it only through setters that touch the live dialog.
            if (mDialog != null) {
                return mDialog;
            }
            if (mContentView == null) {
                // A missing content view is reported here rather than producing a dialog with
                // nothing in it.
                throw new IllegalStateException("setContentView must be called before create");
            }
            mDialog = new BaseDialog(mContext);
            // The content goes in after the constructor has requested FEATURE_NO_TITLE, which
            // keeps the order the window requires.
            mDialog.setContentView(mContentView);
            mDialog.setCancelable(mCancelable);
            mDialog.setCanceledOnTouchOutside(mCancelable && mCanceledOnTouchOutside);
            if (mAnimStyle != 0 && mDialog.getWindow() != null) {
                mDialog.getWindow().setWindowAnimations(mAnimStyle);
            }
            // Queued listeners are handed over in the order they were added.
            for (OnShowListener listener : mShowListeners) {
                mDialog.addOnShowListener(listener);
            }
            for (OnDismissListener listener : mDismissListeners) {
                mDialog.addOnDismissListener(listener);
            }
            // Emptying the queues drops the builder's references, since later additions go
            // straight to the dialog.
            mShowListeners.clear();
            mDismissListeners.clear();
            return mDialog;
        }

        /**
         * Makes the dialog if needed and shows it.
         */
        public BaseDialog show() {
            BaseDialog dialog = create();
            // Every call shows the one dialog made by create, so repeated show() calls never stack
            // dialogs.
            dialog.show();
            return dialog;
        }

        public void dismiss() {
            // Before create() there is nothing to dismiss, so the call does nothing.
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        /**
         * The dialog made by create(), or null before that.
         */
        public BaseDialog getDialog() {
            return mDialog;
        }

        public <V extends View> V findViewById(@IdRes int id) {
            if (mContentView == null) {
                throw new IllegalStateException("setContentView must be called before findViewById");
            }
            // Searches only the content view, which exists before the dialog is made.
            return mContentView.findViewById(id);
        }

        public Context getContext() {
            return mContext;
        }

        /**
         * The Activity this builder's context belongs to, or null if it belongs to none.
         */
        public Activity getActivity() {
            Context context = mContext;
            // Unwraps ContextWrapper layers until an Activity appears. For example, a
            // ContextThemeWrapper around an activity yields that activity after one step, while an
            // Application context ends at its non-wrapper base and gives null.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            return null;
        }

        public String getString(@StringRes int id) {
            return mContext.getString(id);
        }

        public <S> S getSystemService(@NonNull Class<S> serviceClass) {
            // ContextCompat resolves the service by class and returns null when the platform has
            // no such service.
            return ContextCompat.getSystemService(mContext, serviceClass);
        }

        /**
         * Runs r on the main thread after delayMillis.
         */
        public boolean postDelayed(Runnable r, long delayMillis) {
            // Negative delays are clamped to 0, so -1 runs on the next main-loop pass.
            return mHandler.postDelayed(r, delayMillis < 0 ? 0 : delayMillis);
        }
    }
}

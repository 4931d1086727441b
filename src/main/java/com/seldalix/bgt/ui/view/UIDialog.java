/*
 * Generic builder for two-button dialogs on top of BaseDialog.Builder. The type parameter B is the
 * concrete subclass builder, so each setter casts this to B and chained calls keep the subclass's
 * own methods available. The constructor loads the shared layout, finds its views and registers
 * the cancel and confirm ids for click handling; subclasses then add their body with
 * setCustomView.
 */
package com.seldalix.bgt.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.seldalix.appbase_libray.ui.dialog.BaseDialog;
import com.seldalix.bgt.R;

/**
 * Frame of the app's message and input dialogs: a title, a body given by the subclass with
 * setCustomView, and a cancel and a confirm button whose clicks reach the subclass's onClick.
 */
public final class UIDialog {

    /**
     * B is the subclass type that each setter returns; the unchecked cast holds only when a
     * subclass passes its own type as B.
     */
    public static class Builder<B extends Builder<?>>
            extends BaseDialog.Builder<B> {

        private final ViewGroup mContainerLayout;
        private final TextView mTitleView;
        private final TextView mCancelView;
        private final View mLineView;
        private final TextView mConfirmView;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.ui_dialog);

            mContainerLayout = findViewById(R.id.ll_ui_container);
            mTitleView = findViewById(R.id.tv_ui_title);
            mCancelView = findViewById(R.id.tv_ui_cancel);
            mLineView = findViewById(R.id.v_ui_line);
            mConfirmView = findViewById(R.id.tv_ui_confirm);
            setOnClickListener(R.id.tv_ui_cancel, R.id.tv_ui_confirm);
        }

        /**
         * Inflates the body layout into the container, so its views can then be found with
         * findViewById.
         */
        @SuppressWarnings("unchecked")
        public B setCustomView(@LayoutRes int id) {
            // With attachToRoot false, the container's layout params are applied to the body,
            // which is then added explicitly; each call appends one more view.
            View view = LayoutInflater.from(getContext()).inflate(id, mContainerLayout, false);
            mContainerLayout.addView(view);
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setTitle(CharSequence text) {
            mTitleView.setText(text);
            return (B) this;
        }

        /**
         * An empty or null text hides the cancel button and the line beside it, leaving confirm
         * alone.
         */
        @SuppressWarnings("unchecked")
        public B setCancel(CharSequence text) {
            mCancelView.setText(text);
            int visibility = TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
            mCancelView.setVisibility(visibility);
            mLineView.setVisibility(visibility);
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setConfirm(CharSequence text) {
            // Unlike setCancel, an empty text leaves the confirm button visible.
            mConfirmView.setText(text);
            return (B) this;
        }

        /**
         * Closes the dialog; subclasses call it on a button click.
         */
        protected void autoDismiss() {
            dismiss();
        }
    }
}

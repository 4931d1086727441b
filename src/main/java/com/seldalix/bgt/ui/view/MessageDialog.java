/*
 * Builds a message dialog on the shared UI dialog builder. The constructor installs the message
 * layout, and the setters fill in the text and the listener. Clicks on the confirm or cancel views
 * go to the listener along with the built dialog.
 */
package com.seldalix.bgt.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.seldalix.appbase_libray.ui.dialog.BaseDialog;
import com.seldalix.bgt.R;

public final class MessageDialog {

    public static final class Builder
            extends UIDialog.Builder<Builder> {

        /** 提示内容 */
        private final TextView mMessageView;

        /** 监听器 */
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            // The custom view is installed first so that findViewById can find the message view
            // inside it, which lets that field be final.
            setCustomView(R.layout.dialog_message);
            mMessageView = findViewById(R.id.tv_message_message);
        }

        public Builder setMessage(@StringRes int id) {
            // The resource id is turned into a string and passed to the CharSequence overload.
            return setMessage(getString(id));
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public BaseDialog create() {
            if ("".equals(mMessageView.getText().toString())) {
            }
            return super.create();
        }

        @Override
        public void onClick(View v) {
            final int viewId = v.getId();
            switch (viewId) {
                // Both buttons call autoDismiss before the callback, and with no listener set a
                // click just closes the dialog.
                case R.id.tv_ui_confirm:
                    autoDismiss();
                    if (mListener != null) {
                        mListener.onConfirm(getDialog());
                    }
                    break;
                case R.id.tv_ui_cancel:
                    autoDismiss();
                    if (mListener != null) {
                        mListener.onCancel(getDialog());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * onCancel has an empty default body, so a listener only has to handle confirm.
     */
    public interface OnListener {

        /**
         * 点击确定时回调
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 点击取消时回调
         */
        default void onCancel(BaseDialog dialog) {
        }
    }
}

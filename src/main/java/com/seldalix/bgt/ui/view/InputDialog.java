/*
 * Builds a dialog with a single input field, based on UIDialog.Builder: hint, preset content,
 * input type and optional integer bounds set through chained setters. The builder registers itself
 * for show and dismiss, so the soft keyboard opens shortly after show and closes on dismiss.
 * Clicks on the cancel and confirm views reach onClick, which checks the bounds when a limit is
 * set and then passes the raw text to OnListener. On a failed confirm the alert view shows the
 * message, and the watcher added by setLimit hides it again once the value is back in range.
 */
package com.seldalix.bgt.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.seldalix.appbase_libray.ui.dialog.BaseDialog;
import com.seldalix.bgt.R;

public final class InputDialog {
    public interface OnListener {

        /**
         * 点击确定时回调
         *
         * @param text  输入框内容
         */
        void onConfirm(BaseDialog dialog, String text);

        /**
         * 点击取消时回调
         */
        default void onCancel(BaseDialog dialog) {
        }
    }

    public static final class Builder
            extends UIDialog.Builder<Builder>
            implements BaseDialog.OnShowListener,
            BaseDialog.OnDismissListener {

        /**
         * 输入框对象
         */
        private final EditText mInputView;
        /**
         * Optional; when null, both buttons still dismiss but report nothing.
         */
        private OnListener mListener;
        private TextView mTvAlertInfo;
        /**
         * A max of 0 means no limit, and confirm then skips both checks, min included.
         */
        private int max;
        private int min;
        private String maxAlert;
        private String minAlert;

        public Builder(Context context) {
            super(context);

            // Must come before the findViewById calls, which look inside this layout.
            setCustomView(R.layout.dialog_input);

            mInputView = findViewById(R.id.tv_input_message);
            mTvAlertInfo = findViewById(R.id.tv_alert_info);
            max = 0;
            min = 0;
            maxAlert = "";
            minAlert = "";

            // The builder is its own show and dismiss listener, so keyboard handling needs no
            // setup from callers.
            addOnShowListener(this);
            addOnDismissListener(this);
        }

        public Builder setHint(int id) {
            return setHint(getString(id));
        }

        public Builder setHint(CharSequence hint) {
            mInputView.setHint(hint);
            return this;
        }

        public Builder setContent(int id) {
            return setContent(getString(id));
        }

        /**
         * When the text is non-empty, focuses the field and puts the cursor after the last
         * character.
         */
        public Builder setContent(CharSequence text) {
            mInputView.setText(text);
            int length = mInputView.getText().toString().length();
            if (length > 0) {
                mInputView.requestFocus();
                mInputView.setSelection(length);
            }
            return this;
        }

        /**
         * 设置输入框内容类型
         * InputType.TYPE_CLASS_PHONE 手机号码
         */
        public Builder setInputType(int type) {
            mInputView.setInputType(type);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Takes the alert texts first, then max and min. Each call adds another TextWatcher, and
         * none is ever removed.
         */
        public Builder setLimit(String max_alert, String min_alert, int max, int min) {
            maxAlert = max_alert;
            minAlert = min_alert;
            this.max = max;
            this.min = min;
            mInputView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text counts as 0; any other text must parse as an int.
                    int value = TextUtils.isEmpty(s.toString()) ? 0 : Integer.parseInt(s.toString());
                    // 输入值回到范围内时隐藏提示
                    if (value <= max && value >= min) {
                        mTvAlertInfo.setVisibility(View.GONE);
                    }
                }
            });
            return this;
        }

        /**
         * {@link BaseDialog.OnShowListener}
         */

        @Override
        public void onShow(BaseDialog dialog) {
            // 延迟弹出软键盘
            postDelayed(() -> {
                final InputMethodManager imm = getSystemService(InputMethodManager.class);
                imm.showSoftInput(mInputView, 0);
            }, 500);
        }

        /**
         * {@link BaseDialog.OnDismissListener}
         */
        @Override
        public void onDismiss(BaseDialog dialog) {
            final InputMethodManager imm = getSystemService(InputMethodManager.class);
            // Uses the field's window token so the keyboard opened in onShow is closed.
            imm.hideSoftInputFromWindow(mInputView.getWindowToken(), 0);
        }

        /**
         * {@link View.OnClickListener}
         */
        @Override
        public void onClick(View view) {
            // Only the cancel and confirm ids are handled; clicks from any other view fall through
            // and do nothing.
            final int id = view.getId();
            switch (id) {
                case R.id.tv_ui_cancel:
                    autoDismiss();
                    if (mListener != null) {
                        mListener.onCancel(getDialog());
                    }
                    break;
                case R.id.tv_ui_confirm:
                    // 设置了上限时，输入值不能超出最小值与最大值的范围
                    if (max != 0) {
                        // Example with max 100 and min 1: "150" shows maxAlert, while empty text
                        // counts as 0 and shows minAlert. Both cases return, so the dialog stays
                        // open and the listener is not called.
                        int value = TextUtils.isEmpty(mInputView.getText().toString()) ? 0 : Integer.parseInt(mInputView.getText().toString());
                        if (value > max) {
                            mTvAlertInfo.setVisibility(View.VISIBLE);
                            mTvAlertInfo.setText(maxAlert);
                            return;
                        }
                        if (value < min) {
                            mTvAlertInfo.setVisibility(View.VISIBLE);
                            mTvAlertInfo.setText(minAlert);
                            return;
                        }
                    }
                    // Dismissal runs before the callback, the same order as for cancel.
                    autoDismiss();
                    if (mListener != null) {
                        // Passes the raw text, not the parsed number, so callers must parse it
                        // again if they need an int.
                        mListener.onConfirm(getDialog(), mInputView.getText().toString());
                    }
                    break;
            }
        }
    }
}

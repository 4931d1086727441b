/*
 * Shows a full-screen safety notice. Its body can be drawn justified, it can carry a signature,
 * and when an exam follows it shows another agree label and a hint line. createView reads
 * setSignature and setJustify only when show() runs, so both must be called first. Agree and
 * disagree each call the listener and then close the dialog, and dismiss closes it from outside.
 */
package com.seldalix.bgt.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.seldalix.bgt.R;

public class SafetyNoticeDialog {

    private Dialog dialog;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnListener onListener;
    private String mContent;
    private String mSignature;
    private boolean mNeedExam;
    private String mExamHint;
    private boolean mJustify;

    public SafetyNoticeDialog(Context context, OnListener listener) {
        // With no content, the body keeps the layout's own text and the exam options stay off.
        this(context, listener, null, false, null);
    }

    public SafetyNoticeDialog(Context context, OnListener listener,
                               String content, boolean needExam, String examHint) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        onListener = listener;
        mContent = content;
        mNeedExam = needExam;
        mExamHint = examHint;
    }

    public void setSignature(String signature) {
        mSignature = signature;
    }

    public void setJustify(boolean justify) {
        mJustify = justify;
    }

    public void show() {
        dialog = new Dialog(mContext, R.style.dialog);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setContentView(createView());
    }

    private View createView() {
        View view = mInflater.inflate(R.layout.dialog_safety_notice, null);
        JustifyTextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvSignature = view.findViewById(R.id.tv_signature);
        TextView tvExamHint = view.findViewById(R.id.tv_exam_hint);
        TextView tvAgree = view.findViewById(R.id.tv_agree);

        if (mContent != null) {
            if (mJustify) {
                // Leading U+3000 spaces are removed here because the same effect comes from a
                // pixel indent of twice the text size. JustifyTextView applies that indent to the
                // first line of every paragraph.
                tvContent.setText(removeFullWidthSpaceIndent(mContent));
                tvContent.setFirstLineIndentPx((int) (tvContent.getTextSize() * 2f));
                tvContent.setJustified(true);
            } else {
                tvContent.setText(mContent);
                tvContent.setJustified(false);
            }
        }
        if (mSignature != null) {
            tvSignature.setText(mSignature);
        }

        if (mNeedExam) {
            tvAgree.setText("我已阅读并开始考试");
            // The hint shows only for an exam that has a hint; otherwise the view keeps the
            // visibility set in its layout.
            if (mExamHint != null) {
                tvExamHint.setVisibility(View.VISIBLE);
                tvExamHint.setText(mExamHint);
            }
        } else {
            tvAgree.setText("确定");
        }

        tvAgree.setOnClickListener(v -> {
            if (onListener != null) {
                onListener.onAgree();
            }
            dialog.dismiss();
        });

        view.findViewById(R.id.tv_disagree).setOnClickListener(v -> {
            if (onListener != null) {
                onListener.onDisagree();
            }
            dialog.dismiss();
        });

        return view;
    }

    private String removeFullWidthSpaceIndent(String text) {
        // The -1 limit keeps trailing empty lines, so rejoining with newlines keeps every line
        // break. For example, a line starting with two U+3000 spaces before ab becomes just ab.
        String[] lines = text.split("\n", -1);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                builder.append('\n');
            }
            builder.append(lines[i].replaceFirst("^\\u3000+", ""));
        }
        return builder.toString();
    }

    /**
     * Does nothing before show() has run or once the dialog is no longer showing.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface OnListener {
        void onAgree();
        void onDisagree();
    }
}

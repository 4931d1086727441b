/*
 * Shows a full-screen consent dialog whose text comes from a string resource. Two bracketed titles
 * in that text become tappable links, and each opens a local web page through an ARouter route.
 * The accept and exit buttons call the listener's onConfirm or onCancel and then close the dialog.
 * Back presses and outside touches are ignored. The click handlers dismiss the dialog field, so
 * showDialog must run before any button can work.
 */
package com.seldalix.bgt.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.seldalix.bgt.R;

public class RegisterXYDialog {

    private Dialog dialog = null;
    private LayoutInflater mInflater = null;
    private Context mContext = null;
    private OnListener onListener;
    private TextView tvOK, tvOut, tvcontent;

    public RegisterXYDialog(Context context, OnListener listener) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.onListener = listener;
    }

    public void showDialog() {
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
        String text = mContext.getResources().getString(R.string.xy_text);
        // Both titles must appear in the resource text, because indexOf returns -1 otherwise and
        // setSpan rejects a negative start.
        int privacyStart= text.indexOf("《隐私保护政策》");
        int agreementStart= text.indexOf("《注册协议》");
        View view = mInflater.inflate(R.layout.dialog_register_xy, null);
        tvOK = view.findViewById(R.id.tv_ok);
        tvOut = view.findViewById(R.id.tv_out);
        tvcontent = view.findViewById(R.id.tv_content);
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onListener != null) {
                    onListener.onConfirm();
                }
                // The listener runs before dismiss, so the dialog is still showing when the
                // callback fires.
                dialog.dismiss();
            }
        });
        tvOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onListener != null) {
                    onListener.onCancel();
                }
                dialog.dismiss();
            }
        });


        // The span over 《注册协议》 opens yhxy.html with key 用户协议, and the one over 《隐私保护政策》
        // opens ysxy.html with key 法律声明及隐私权政策.
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // This span covers the six characters of 《注册协议》, brackets included, which is why it ends
        // at agreementStart + 6.
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //服务协议
                ARouter.getInstance()
                        .build("/user/webviewnew_abount")
                        .withString("url", "file:///android_asset/yhxy.html")
                        .withString("key", "用户协议")
                        .navigation();
            }

            // Overriding updateDrawState replaces the default link look with a fixed colour and no
            // underline.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //设置文字颜色
                ds.setColor(Color.parseColor("#7CBB00"));
                //去掉下划线
                ds.setUnderlineText(false);
            }
        }, agreementStart, agreementStart + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This span covers all eight characters of 《隐私保护政策》, from privacyStart to privacyStart +
        // 8.
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ARouter.getInstance()
                        .build("/user/webviewnew_abount")
                        .withString("url", "file:///android_asset/ysxy.html")
                        .withString("key", "法律声明及隐私权政策")
                        .navigation();
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //设置文字颜色
                ds.setColor(Color.parseColor("#7CBB00"));
                //去掉下划线
                ds.setUnderlineText(false);
            }
        }, privacyStart, privacyStart + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod passes taps on the text to the ClickableSpan onClick methods; without
        // it the links would not respond.
        tvcontent.setMovementMethod(LinkMovementMethod.getInstance());
        tvcontent.setText(style);
        return view;
    }

    public interface OnListener {
        void onConfirm();

        void onCancel();
    }
}

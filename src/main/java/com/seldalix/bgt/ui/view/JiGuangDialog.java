/*
 * Shows a full-screen notice with a title, a message and one button that calls the listener's
 * onConfirm and then closes the dialog. The constructor only stores its arguments, and showDialog
 * builds the window and its content. createView needs the dialog field already set, because the
 * button dismisses it. Back presses and outside touches are ignored, so the button is the only way
 * to close it.
 */
package com.seldalix.bgt.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.seldalix.bgt.R;

public class JiGuangDialog {

    private Dialog dialog = null;
    private LayoutInflater mInflater = null;
    private Context mContext=null;
    private  OnListener onListener;
    private TextView tvOK,tvtitle,tvcontent;
    private  String mtitle,mmessage;


    public JiGuangDialog(Context context, OnListener listener, String mtitle, String mmessage) {
        mInflater = LayoutInflater.from(context);
        mContext =context;
        this.onListener=listener;
        this.mtitle=mtitle;
        this.mmessage=mmessage;
    }

    public void showDialog(){
        dialog = new Dialog(mContext, R.style.dialog);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Each call makes a new Dialog and a new content view, and the dialog field then points to
        // the newest one.
        dialog.show();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setContentView(createView());
    }

    private View createView() {
        View view = mInflater.inflate(R.layout.dialog_jiguang, null);
        tvOK = view.findViewById(R.id.tv_ok);
        tvtitle = view.findViewById(R.id.tvtitle);
        tvcontent = view.findViewById(R.id.tv_content);
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onListener != null) {
                    onListener.onConfirm();
                }
                dialog.dismiss();
            }
        });
        // A null or empty title or message leaves the text that the layout already holds.
        if (!TextUtils.isEmpty(mtitle)){
            tvtitle.setText(mtitle);
        }

        if (!TextUtils.isEmpty(mmessage)){
            tvcontent.setText(mmessage);
        }
        return view;
    }

    public interface OnListener {
        void onConfirm();
        void onCancel();
    }



}

/*
 * Confirmation dialog with a single button. The constructor inflates dialog_confirm and caches its
 * title, content and left-button views, and the setters write text or a click listener into them.
 * The resource-id setters resolve strings through the context stored at construction.
 */
package com.seldalix.bgt.ui.view;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.seldalix.bgt.R;

/**
 * 确认弹窗
 */
public class ConfirmDialog extends BaseDialog {

    TextView titleTv;
    Button leftButton;
    TextView contentTv;
    Context  context;

    public ConfirmDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_confirm);
        this.context = context;
        titleTv = findViewById(R.id.custom_dialog_title);
        contentTv = findViewById(R.id.custom_dialog_content);
        leftButton = findViewById(R.id.custom_dialog_left);
    }

    public void setLeftText(String text) {
        leftButton.setText(text);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    /**
     * Overrides BaseDialog's empty setTitle(int) so that a resource id actually reaches the title
     * view.
     */
    @Override
    public void setTitle(int resId) {
        titleTv.setText(context.getResources().getString(resId));
    }

    public void setContent(String content) {
        contentTv.setText(content);
    }

    public void setContent(SpannableString content) {
        contentTv.setText(content);
    }

    public void setContent(int resId) {
        contentTv.setText(context.getResources().getString(resId));
    }


    /**
     * No listener is set by default, so the button does nothing until this is called, and it does
     * not dismiss the dialog on its own.
     */
    public void setLeftListener (View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }




}

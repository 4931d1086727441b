/*
 * Shows a contact-phone dialog whose layout is chosen by a type code. Each phone-number TextView
 * in that layout is underlined and, when tapped, opens the system dialer with its own text as the
 * number. The constructor sets the layout first and then looks up the title, content and
 * left-button views that the setters write to, so those setters depend on the chosen layout
 * containing these ids. initCallPhone is static and can be applied to any TextView.
 */
package com.seldalix.bgt.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.seldalix.bgt.R;

/**
 * 电话弹窗
 */
public class CallPhoneDialog extends BaseDialog {

    /**
     * These view references are found after setContentView in the constructor; context is kept so
     * setTitle(int) and setContent(int) can resolve string resources.
     */
    TextView titleTv;
    Button leftButton;
    TextView contentTv;
    Context  context;

    public CallPhoneDialog(Context context, String type) {
        super(context);
        // A switch on a String compares with equals, so type must not be null; an unknown code
        // falls back to the CNBHY layout without wiring any phone number.
        switch (type) {
            case "DGJS":
                setContentView(R.layout.dialog_call_phone_dgjs);
                TextView tv_phone_dgjs = findViewById(R.id.tv_phone);
                TextView tv_phone2_dgjs = findViewById(R.id.tv_phone2);
                initCallPhone(tv_phone_dgjs);
                initCallPhone(tv_phone2_dgjs);
                break;
                case "QZJS":
                setContentView(R.layout.dialog_call_phone_qzjs);
                TextView tv_phone_qzjs = findViewById(R.id.tv_phone);
                TextView tv_phone2_qzjs = findViewById(R.id.tv_phone2);
                initCallPhone(tv_phone_qzjs);
                initCallPhone(tv_phone2_qzjs);
                break;
            // FCJS is the only layout with three numbers, hence the extra tv_phone3 lookup.
            case "FCJS":
                setContentView(R.layout.dialog_call_phone_fcjs);
                TextView tv_phone_fcjs = findViewById(R.id.tv_phone);
                TextView tv_phone2_fcjs = findViewById(R.id.tv_phone2);
                TextView tv_phone3_fcjs = findViewById(R.id.tv_phone3);
                initCallPhone(tv_phone_fcjs);
                initCallPhone(tv_phone2_fcjs);
                initCallPhone(tv_phone3_fcjs);
                break;
            case "CNBHY":
                setContentView(R.layout.dialog_call_phone_cnbhy);
                TextView tv_phone_cnbhy = findViewById(R.id.tv_phone);
                initCallPhone(tv_phone_cnbhy);
                break;
            case "CNTSG":
                setContentView(R.layout.dialog_call_phone_cntsg);
                TextView tv_phone_cntsg = findViewById(R.id.tv_phone);
                initCallPhone(tv_phone_cntsg);
                break;
            default:
                setContentView(R.layout.dialog_call_phone_cnbhy);
                break;
        }
        this.context = context;
        titleTv = findViewById(R.id.custom_dialog_title);
        contentTv = findViewById(R.id.custom_dialog_content);
        leftButton = findViewById(R.id.custom_dialog_left);
        // Default title; a later setTitle call replaces it.
        titleTv.setText("联系电话");
    }

    public void setLeftText(String text) {
        leftButton.setText(text);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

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

    public void setLeftListener (View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    /**
     * 给电话号码添加拨打电话点击功能
     * @param tv_phone 电话号码
     */
    public static void initCallPhone(TextView tv_phone) {
        // setFlags replaces all paint flags with the underline flag alone, which clears
        // anti-aliasing; that is why the next line turns it back on.
        tv_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_phone.getPaint().setAntiAlias(true);//抗锯齿
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                // The number is read at click time, so any text set after setup is what gets
                // dialed; for example, the text 123 gives the URI tel:123.
                intent.setData(Uri.parse("tel:" + tv_phone.getText()));
                if (view != null) {
                    Context context = view.getContext();
                    // Walks down the ContextWrapper chain until it reaches an Activity, because a
                    // view's context may be a wrapper such as a themed context; if no Activity is
                    // found, the click does nothing.
                    while (context instanceof ContextWrapper) {
                        if (context instanceof Activity) {
                            Activity activity = (Activity) context;
                            // ACTION_DIAL needs no permission, so the dialer opens at once.
                            activity.startActivity(intent);
                            return;
                        }
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                }
            }
        });
    }
}

/*
 * Slides a DatePicker up from the bottom of the screen in a plain Dialog and reports the chosen
 * date to a callback. The constructor only stores the context and listener. showDialog builds a
 * new Dialog on each call, and its OK button dismisses it and then passes year, month and day to
 * IDateDailogListener.setDate.
 */
package com.seldalix.bgt.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;

import com.seldalix.bgt.R;

import java.util.Calendar;

/**
 * 日期对话框
 */
public class DatePickDialog {
    private LayoutInflater mInflater;
    private Context mContext;
    private Dialog dialog = null;
    private IDateDailogListener dailogListener;
    private Calendar mDate = Calendar.getInstance();

    public DatePickDialog(Context context, IDateDailogListener dailogListener) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.dailogListener = dailogListener;
    }

    public void showDialog() {
        dialog = new Dialog(mContext, R.style.dialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The width is set to fill the screen and the height to wrap its content while the dialog
        // is showing.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(getDateView());
    }

    private View getDateView() {
        View view = mInflater.inflate(R.layout.dialog_date, null);
        final DatePicker datePicker = view.findViewById(R.id.datepicker);
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // DatePicker.getMonth is zero-based, so a date picked in March arrives as M = 2;
                // callers must add one to display it.
                dailogListener.setDate(datePicker.getYear(),datePicker.getMonth(),datePicker.getDayOfMonth());
            }
        });
        return view;
    }

    /**
     * Callback for the OK button; Y, M and D are the year, the zero-based month and the day of
     * month.
     */
    public interface IDateDailogListener{
        void setDate(int Y,int M,int D);
    }

}

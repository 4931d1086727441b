/*
 * Shows a full-screen dialog for picking one of up to six appointment time slots from the list
 * given to the constructor. showDialog builds the Dialog and installs the view from createView,
 * which fills the slot buttons, writes the overall time range and wires every click handler. A
 * slot click records selectedIndex, highlights that button, greys the other five and calls
 * onclickItemMessage to show the booked and remaining counts for that entry. OK hands the selected
 * bean to OnListener.onConfirm and dismisses; cancel calls onCancel and dismisses. The dialog,
 * text views and selectedIndex are shared fields, so the handlers always act on the views and
 * dialog of the most recent showDialog call.
 */
package com.seldalix.bgt.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.seldalix.appbase_libray.bean.home.appointmentTimeBean;
import com.seldalix.bgt.R;

import java.util.List;

public class HXL_YuYueDialog {

    /**
     * Created once from the constructor's context and reused by every createView call.
     */
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Stays null until showDialog runs; the OK and cancel handlers dismiss whichever dialog was
     * built last.
     */
    private Dialog dialog = null;
    /**
     * All of these are rebound on each createView; tv_rb1 to tv_rb6 stand for list indexes 0 to 5
     * in that order.
     */
    private TextView tvOK, tvNO, tv_content1, tv_content2, tv_rb1, tv_rb2, tv_rb3, tv_rb4 ,tv_rb5 ,tv_rb6;
    private OnListener onListener;
    /**
     * -1 means nothing is selected; the OK handler refuses to confirm while it holds. Any
     * non-empty list resets it to 0 in createView.
     */
    private int selectedIndex = -1; // 当前选中的条目
    /**
     * Held by reference and read again on every click, so changes to the list after construction
     * show up in later lookups; it must not be null, since createView calls size() on it.
     */
    List<appointmentTimeBean> appointmentTimeBeanlist;
    /**
     * Only stores its arguments; no view or dialog exists until showDialog is called.
     */
    public HXL_YuYueDialog(Context context, OnListener onListener, List<appointmentTimeBean> appointmentTimeBeanlist) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.onListener = onListener;
        this.appointmentTimeBeanlist = appointmentTimeBeanlist;
    }


    /**
     * Each call builds a new Dialog and inflates a fresh view. The selection state in selectedIndex
     * carries over from the previous build until the loop resets it.
     */
    public void showDialog() {
        dialog = new Dialog(mContext, R.style.dialog);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        // With both turned off, the back key and outside touches do nothing, so the OK and cancel
        // buttons are the only ways to close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        // The size is applied to the window after show().
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // createView runs here, after show(), so every field it sets is ready before any button
        // can be clicked.
        dialog.setContentView(createView());

    }


    /**
     * Binds the views first, then fills the slots, then writes the range summary, then attaches
     * the listeners; the summary needs firstSlot and lastSlot, which the loop sets.
     */
    private View createView() {
        View rootView = mInflater.inflate(R.layout.dialog_yuyue, null);

        tvOK = rootView.findViewById(R.id.tv_ok);
        tvNO = rootView.findViewById(R.id.tv_no);

        tv_content1 = rootView.findViewById(R.id.tv_content1);
        tv_content2 = rootView.findViewById(R.id.tv_content2);

        tv_rb1 = rootView.findViewById(R.id.tv_rb1);
        tv_rb2 = rootView.findViewById(R.id.tv_rb2);
        tv_rb3 = rootView.findViewById(R.id.tv_rb3);
        tv_rb4 = rootView.findViewById(R.id.tv_rb4);
        tv_rb5 = rootView.findViewById(R.id.tv_rb5);
        tv_rb6 = rootView.findViewById(R.id.tv_rb6);
        // Track the first and last entries that are actually shown, not the first and last of the
        // list; with eight entries, lastSlot comes from index 5.
        String firstSlot = "";
        String lastSlot = "";
        // Stops at six or at the list size, whichever is smaller, so entries past index 5 are
        // never shown or selectable; an empty list runs no iteration and leaves selectedIndex as
        // it was.
        for (int i = 0; i < 6 && i < appointmentTimeBeanlist.size();  i++) {
            appointmentTimeBean appointmenttime = appointmentTimeBeanlist.get(i);
            if (i == 0) {
                tv_rb1.setVisibility(View.VISIBLE);
                tv_rb1.setText(appointmenttime.timeSlot);
                firstSlot = appointmenttime.timeSlot;
                lastSlot = appointmenttime.timeSlot;
                selectedIndex = 0;

                // Repaints all six buttons so that a fresh build always starts with the first slot
                // highlighted, using the same styling as the tv_rb1 click handler.
                tv_rb1.setBackgroundResource(R.drawable.button_shape_blue_15);
                tv_rb1.setTextColor(mContext.getResources().getColor(R.color.white));

                tv_rb2.setBackgroundResource(R.drawable.button_shape_gray_15);
                tv_rb2.setTextColor(mContext.getResources().getColor(R.color.black));

                tv_rb3.setBackgroundResource(R.drawable.button_shape_gray_15);
                tv_rb3.setTextColor(mContext.getResources().getColor(R.color.black));

                tv_rb4.setBackgroundResource(R.drawable.button_shape_gray_15);
                tv_rb4.setTextColor(mContext.getResources().getColor(R.color.black));

                tv_rb5.setBackgroundResource(R.drawable.button_shape_gray_15);
                tv_rb5.setTextColor(mContext.getResources().getColor(R.color.black));

                tv_rb6.setBackgroundResource(R.drawable.button_shape_gray_15);
                tv_rb6.setTextColor(mContext.getResources().getColor(R.color.black));
                // Fills tv_content2 at once so the counts for the default slot show without a
                // click.
                onclickItemMessage(appointmentTimeBeanlist.get(selectedIndex));//默认选中第一个
            } else if (i == 1) {
                tv_rb2.setVisibility(View.VISIBLE);
                tv_rb2.setText(appointmenttime.timeSlot);
                // Each later index overwrites lastSlot, so after the loop it holds the last shown
                // slot.
                lastSlot = appointmenttime.timeSlot;
            } else if (i == 2) {
                tv_rb3.setVisibility(View.VISIBLE);
                tv_rb3.setText(appointmenttime.timeSlot);
                lastSlot = appointmenttime.timeSlot;
            } else if (i == 3) {
                tv_rb4.setVisibility(View.VISIBLE);
                tv_rb4.setText(appointmenttime.timeSlot);
                lastSlot = appointmenttime.timeSlot;
            } else if (i == 4) {
                tv_rb5.setVisibility(View.VISIBLE);
                tv_rb5.setText(appointmenttime.timeSlot);
                lastSlot = appointmenttime.timeSlot;
            } else if (i == 5) {
                tv_rb6.setVisibility(View.VISIBLE);
                tv_rb6.setText(appointmenttime.timeSlot);
                lastSlot = appointmenttime.timeSlot;
            }
        }


        // Shown only for a non-empty list. A first timeSlot needs at least 6 characters and a last
        // at least 11, or substring throws. Example: first "08:00-10:00", last "14:00-16:00" gives
        // "08:00-" + "16:00" = "08:00-16:00".
        if (!appointmentTimeBeanlist.isEmpty()) {
            // The red font tag is rendered by Html.fromHtml, which colours only the computed
            // range.
            String rangeHtml = "可在今天<font color=" + "'" + "red" + "'" + ">" + firstSlot.substring(0, 6) + lastSlot.substring(6, 11) + "</font>时间段进行预约";
            tv_content1.setText(Html.fromHtml(rangeHtml));
        }

        // Each of the six handlers follows one pattern: set selectedIndex, make its own button
        // blue with white text and the other five grey with black text, then refresh the counts. A
        // change to the styling has to be made in all six handlers and in the i == 0 branch above.
        tv_rb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 0;
                tv_rb1.setBackgroundResource(R.drawable.button_shape_blue_15);
                tv_rb1.setTextColor(mContext.getResources().getColor(R.color.white));

                tv_rb2.setBackgroundResource(R.drawable.button_shape_gray_15);
                tv_rb2.setTextColor(mContext.getResources().getColor(R.color.black));

                tv_rb3.setBackgroundResource(R.drawable.button_shape_gray_15);
                tv_rb3.setTextColor(mContext.getResources().getColor(R.color.black));

                tv_rb4.setBackgroundResource(R.drawable.button_shape_gray_15);
                tv_rb4.setTextColor(mContext.getResources().getColor(R.color.black));

                tv_rb5.setBackgroundResource(R.drawable.button_shape_gray_15);
                tv_rb5.setTextColor(mContext.getResources().getColor(R.color.black));

                tv_rb6.setBackgroundResource(R.drawable.button_shape_gray_15);
                tv_rb6.setTextColor(mContext.getResources().getColor(R.color.black));
                // Shows the counts of the entry just chosen; the lookup uses the same index that
                // OK will confirm.
                onclickItemMessage(appointmentTimeBeanlist.get(selectedIndex));
            }
        });

        tv_rb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 1;
                tv_rb2.setBackgroundResource(R.drawable.button_shape_blue_15);
                tv_rb2.setTextColor(mContext.getResources().getColor(R.color.white));

                tv_rb1.setBackgroundResource(R.drawable.button_shape_gray_15);
                tv_rb1.setTextColor(mContext.getResources().getColor(R.color.black));

                tv_rb3.setBackgroundResource(R.drawable.button_shape_gray_15);
                tv_rb3.setTextColor(mContext.getResources().getColor(R.color.black));

                tv_rb4.setBackgroundResource(R.drawable.button_shape_gray_15);
                tv_rb4.setTextColor(mContext.getResources().getColor(R.color.black));

                tv_rb5.setBackgroundResource(R.drawable.button_shape_gray_15);
                tv_rb5.setTextColor(mContext.getResources().getColor(R.color.black));

                tv_rb6.setBackgroundResource(R.drawable.button_shape_gray_15);
                tv_rb6.setTextColor(mContext.getResources().getColor(R.color.black));
                onclickItemMessage(appointmentTimeBeanlist.get(selectedIndex));

            }
        });

        tv_rb3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 2;
                tv_rb3.setBackgroundResource(R.drawable.button_shape_blue_15);
                tv_rb3.setTextColor(mContext.getResources().getColor(R.color.white));

                tv_rb2.setBackgroundResource(R.drawable.button_shape_gray_15);
                tv_rb2.setTextColor(mContext.getResources().getColor(R.color.black));

                tv_rb1.setBackgroundResource(R.drawable.button_shape_gray_15);
                tv_rb1.setTextColor(mContext.getResources().getColor(R.color.black));

                tv_rb4.setBackgroundResource(R.drawable.button_shape_gray_15);
                tv_rb4.setTextColor(mContext.getResources().getColor(R.color.black));

                tv_rb5.setBackgroundResource(R.drawable.button_shape_gray_15);
                tv_rb5.setTextColor(mContext.getResources().getColor(R.color.black));

                tv_rb6.setBackgroundResource(R.drawable.button_shape_gray_15);
                tv_rb6.setTextColor(mContext.getResources().getColor(R.color.black));
                onclickItemMessage(appointmentTimeBeanlist.get(selectedIndex));
            }
        });

        tv_rb4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 3;
                tv_rb4.setBackgroundResource(R.drawable.button_shape_blue_15);
                tv_rb4.setTextColor(mContext.getResources().getColor(R.color.white));

                tv_rb2.setBackgroundResource(R.drawable.button_shape_gray_15);
                tv_rb2.setTextColor(mContext.getResources().getColor(R.color.black));

                tv_rb3.setBackgroundResource(R.drawable.button_shape_gray_15);
                tv_rb3.setTextColor(mContext.getResources().getColor(R.color.black));

                tv_rb1.setBackgroundResource(R.drawable.button_shape_gray_15);
                tv_rb1.setTextColor(mContext.getResources().getColor(R.color.black));

                tv_rb5.setBackgroundResource(R.drawable.button_shape_gray_15);
                tv_rb5.setTextColor(mContext.getResources().getColor(R.color.black));

                tv_rb6.setBackgroundResource(R.drawable.button_shape_gray_15);
                tv_rb6.setTextColor(mContext.getResources().getColor(R.color.black));
                onclickItemMessage(appointmentTimeBeanlist.get(selectedIndex));
            }
        });


        tv_rb5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 4;
                tv_rb5.setBackgroundResource(R.drawable.button_shape_blue_15);
                tv_rb5.setTextColor(mContext.getResources().getColor(R.color.white));

                tv_rb2.setBackgroundResource(R.drawable.button_shape_gray_15);
                tv_rb2.setTextColor(mContext.getResources().getColor(R.color.black));

                tv_rb3.setBackgroundResource(R.drawable.button_shape_gray_15);
                tv_rb3.setTextColor(mContext.getResources().getColor(R.color.black));

                tv_rb4.setBackgroundResource(R.drawable.button_shape_gray_15);
                tv_rb4.setTextColor(mContext.getResources().getColor(R.color.black));

                tv_rb1.setBackgroundResource(R.drawable.button_shape_gray_15);
                tv_rb1.setTextColor(mContext.getResources().getColor(R.color.black));

                tv_rb6.setBackgroundResource(R.drawable.button_shape_gray_15);
                tv_rb6.setTextColor(mContext.getResources().getColor(R.color.black));

                onclickItemMessage(appointmentTimeBeanlist.get(selectedIndex));
            }
        });

        tv_rb6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 5;
                tv_rb6.setBackgroundResource(R.drawable.button_shape_blue_15);
                tv_rb6.setTextColor(mContext.getResources().getColor(R.color.white));

                tv_rb2.setBackgroundResource(R.drawable.button_shape_gray_15);
                tv_rb2.setTextColor(mContext.getResources().getColor(R.color.black));

                tv_rb3.setBackgroundResource(R.drawable.button_shape_gray_15);
                tv_rb3.setTextColor(mContext.getResources().getColor(R.color.black));

                tv_rb4.setBackgroundResource(R.drawable.button_shape_gray_15);
                tv_rb4.setTextColor(mContext.getResources().getColor(R.color.black));

                tv_rb5.setBackgroundResource(R.drawable.button_shape_gray_15);
                tv_rb5.setTextColor(mContext.getResources().getColor(R.color.black));

                tv_rb1.setBackgroundResource(R.drawable.button_shape_gray_15);
                tv_rb1.setTextColor(mContext.getResources().getColor(R.color.black));
                onclickItemMessage(appointmentTimeBeanlist.get(selectedIndex));
            }
        });

        // With a listener, OK confirms only while selectedIndex is not -1, so on a first build
        // from an empty list it shows a toast and the dialog stays open. With no listener, OK only
        // dismisses.
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onListener != null) {
                    if (selectedIndex != -1) {
                        // The bean passed on is the list's own entry object at the selected index.
                        appointmentTimeBean newTimeBean = appointmentTimeBeanlist.get(selectedIndex);
                        onListener.onConfirm(newTimeBean);
                        // Dismisses only after onConfirm has returned.
                        dialog.dismiss();
                    } else {
                        Toast.makeText(mContext, "请选择时间", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dialog.dismiss();
                }
            }
        });
        // Cancel always dismisses; the listener is optional.
        tvNO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onListener != null) {
                    onListener.onCancel();
                }
                dialog.dismiss();
            }
        });
        return rootView;

    }

    /**
     * Needs tv_content2, so it only works after createView has run. remaining is threshold minus
     * appointmentCount: count 3 and threshold 10 show 3 booked and 7 open. When count is higher
     * than threshold, the remaining number shown is negative.
     */
    public void onclickItemMessage(appointmentTimeBean appointmenttime){

        int count = appointmenttime.appointmentCount;
        int threshold = appointmenttime.threshold;
        int remaining = threshold-count;
        String countHtml = "当前时间段已有<font color="+"'"+"red"+"'"+">"+count+"</font>人预约, "+" 还可预约<font color="+"'"+"red"+"'"+">"+remaining+"</font>人";
        tv_content2.setText(Html.fromHtml(countHtml));
    }


    /**
     * onConfirm gets the list entry at selectedIndex; onCancel fires from the cancel button only,
     * because back and outside touches are disabled.
     */
    public interface OnListener {
        /**
         * 点击确定按钮回调
         */
        void onConfirm(appointmentTimeBean selected);

        /**
         * 点击取消按钮回调
         */
        void onCancel();


    }

}

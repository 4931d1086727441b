/*
 * Filters out clicks that come too soon after the last accepted one; subclasses put their action
 * in onSingleClick, which onClick calls only for accepted clicks.
 */
package com.seldalix.bgt.utils;

import android.os.SystemClock;
import android.view.View;

import com.seldalix.appbase_libray.common.Constant;

/**
 * Click listener that ignores a repeat click coming within Constant.INTERVAL_CLICK_TIME of the
 * last accepted one.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {

    private long mLastClickTime;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Zero means no click yet, so the first click always passes; a rejected click returns
        // before the time is stored, so it does not extend the window.
        if (mLastClickTime != 0 && now - mLastClickTime < Constant.INTERVAL_CLICK_TIME) {
            return;
        }
        mLastClickTime = now;
        onSingleClick(v);
    }

    public abstract void onSingleClick(View v);
}

package com.seldalix.appbase_libray.ui.action;

import com.seldalix.appbase_libray.R;

/**
 * Window animation styles for BaseDialog.Builder.setAnimStyle.
 */
public interface AnimAction {

    /** Slides in from and out to the bottom edge */
    int BOTTOM = R.style.BottomAnimStyle;
}

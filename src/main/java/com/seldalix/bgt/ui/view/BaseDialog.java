/*
 * Abstract base for the app's custom dialogs: each of the three constructors passes its arguments
 * to Dialog, then removes the title bar, makes the window full-screen with a transparent
 * background and applies the dialog_loading window animation. The button, text, title and listener
 * setters here have empty bodies, so they do nothing on a subclass that does not override them.
 * The search key is consumed while the dialog is showing.
 */
package com.seldalix.bgt.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.seldalix.bgt.R;

/**
 *  desc   : 基础dialog
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        // requestWindowFeature has to run before any content view is set, which is why it sits in
        // the constructor ahead of a subclass's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setWindowAnimations(R.style.dialog_loading);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setWindowAnimations(R.style.dialog_loading);
    }

    protected BaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setWindowAnimations(R.style.dialog_loading);
    }

    public void setConfirmButtonText(int resId) {}

    public void setCancelButtonText(int resId) {}

    public void setText(String text) {

    }

    public void setText(int resId) {

    }

    /**
     * Overridden with an empty body, so a title resource id passed here is ignored unless a
     * subclass overrides it again.
     */
    @Override
    public void setTitle(int resId) {
    }
    public void setConfirmClickListener(DialogInterface.OnClickListener listener) {

    }

    public void setCancelClickListener(DialogInterface.OnCancelListener listener) {
    }


    /**
     *  屏蔽搜索键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for KEYCODE_SEARCH marks that key as handled; every other key falls
        // through to Dialog's default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_SEARCH:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

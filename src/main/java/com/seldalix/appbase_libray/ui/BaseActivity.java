/*
 * The fixed onCreate order is what lets initView and initData use bound views and injected
 * @Autowired fields, since ButterKnife needs the layout set first. Toasts and the single loading
 * dialog are pushed onto the main thread with runOnUiThread, so background callbacks may call
 * them. Delayed work runs through one main-looper Handler. onDestroy dismisses the dialog and
 * empties that Handler, which is what makes work posted through postDelayed vanish once the screen
 * is gone.
 */
package com.seldalix.appbase_libray.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.seldalix.appbase_libray.R;
import com.seldalix.appbase_libray.ui.dialog.BaseDialog;

import butterknife.ButterKnife;

/**
 * Base of every screen. onCreate sets the layout from getLayoutId(), binds the ButterKnife views,
 * injects the ARouter @Autowired fields, sets up the status bar (unless isStatusBarEnabled() is
 * false), then calls initView() and initData(). It also offers toasts, one loading dialog and a
 * few shortcuts.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** This activity, for code that needs an Activity or Context */
    protected Activity mActivity;

    /**
     * Bound to the main looper, so runnables from postDelayed always run on the UI thread
     * whichever thread posted them; onDestroy clears it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** The loading dialog, made on the first showDialog() */
    private BaseDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the layout and the hooks run, so initView and initData can already use
        // mActivity.
        mActivity = this;
        setContentView(getLayoutId());
        // Must follow setContentView, because ButterKnife looks its views up in the layout that
        // was just set.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // When isStatusBarEnabled returns false, the window's status bar is left untouched.
        if (isStatusBarEnabled()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
        initView();
        initData();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Whether the status bar is set up with ImmersionBar (transparent, dark icons).
     */
    public boolean isStatusBarEnabled() {
        return true;
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * The string extra key of the intent that started this screen, or null.
     */
    public String getString(String key) {
        Intent intent = getIntent();
        // A missing key, or an extra stored under another type, also yields null from
        // getStringExtra.
        return intent == null ? null : intent.getStringExtra(key);
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * Runs r on the main thread after delayMillis; dropped if the screen is destroyed first.
     */
    public boolean postDelayed(Runnable r, long delayMillis) {
        // Negative delays are clamped, so -500 behaves like 0 and the runnable runs on the next
        // pass of the main loop; the result is false when the looper is quitting.
        return mHandler.postDelayed(r, delayMillis < 0 ? 0 : delayMillis);
    }

    /**
     * Shows a short toast. May be called from any thread.
     */
    public void toast(final CharSequence text) {
        // Null or empty text shows nothing, so callers can pass an optional message without
        // checking it.
        if (text == null || text.length() == 0) {
            return;
        }
        // The application context stays usable for the toast even if the screen finishes before
        // the runnable runs.
        final Context context = getApplicationContext();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void toast(@StringRes int id) {
        // This resolves the resource through Context.getString(int), not this class's
        // getString(String) intent-extra lookup, then takes the text path above, so an empty
        // resource shows nothing.
        toast(getString(id));
    }

    /**
     * Shows the loading dialog. Calling it while the dialog shows has no effect.
     */
    public void showDialog() {
        // runOnUiThread runs the block at once when already on the main thread and posts it
        // otherwise, so show and hide calls keep their order.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A window cannot be shown for a finishing or destroyed activity, so a late call,
                // such as from a slow network callback, is dropped.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // Built once and reused; touches outside are ignored, but back still closes it
                // because the builder's cancelable default stays true.
                if (mLoadingDialog == null) {
                    mLoadingDialog = new BaseDialog.Builder<>(BaseActivity.this)
                            .setContentView(R.layout.dialog_loading)
                            .setAnimStyle(R.style.dialog_loading)
                            .setCanceledOnTouchOutside(false)
                            .create();
                }
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
            }
        });
    }

    /**
     * Hides the loading dialog. Calling it while no dialog shows has no effect.
     */
    public void hideDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // mLoadingDialog is null until the first showDialog, so hiding before that does
                // nothing.
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Lets a tap on the screen outside the inputs (and other clickable views) hide the soft
     * keyboard.
     */
    protected void initSoftKeyboard() {
        ViewGroup content = findViewById(android.R.id.content);
        // The content frame's first child is the layout given to setContentView; an empty frame
        // falls back to the frame itself, and a null frame ends the method.
        View root = content == null || content.getChildCount() == 0 ? content : content.getChildAt(0);
        if (root == null) {
            return;
        }
        // The root gets the click only when no clickable child under the tap takes it, so inputs
        // and buttons keep working; this replaces any click listener the root already had.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
            }
        });
    }

    private void hideSoftKeyboard() {
        // Without a focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        View focus = getCurrentFocus();
        if (focus == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        // Clearing focus takes the cursor out of the input the user tapped away from.
        focus.clearFocus();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window is not left attached to a
        // destroyed activity.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // Removing every callback and message drops pending postDelayed work, so no runnable
        // touches this screen after destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

/*
 * Disables a text view for sixty seconds while a Runnable, posted to the view's own message queue,
 * rewrites its text once per second. start() arms the chain, run() is each tick and stop() ends
 * it, and all three share the saved text and the second counter.
 */
package com.seldalix.appbase_libray.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * "Send code" button. start() disables it and shows the remaining seconds ("60 s", "59 s", ...);
 * when the time is up it shows its original text again and is enabled.
 */
public class CountdownView extends AppCompatTextView implements Runnable {

    /** Length of the countdown in seconds */
    private static final int TOTAL_SECOND = 60;
    private static final String TIME_UNIT = " s";

    /** Seconds still to go */
    private int mCurrentSecond;
    /** Text shown before the countdown, restored at its end */
    private CharSequence mRecordText;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts the countdown. A call while one is running restarts it at full length.
     */
    public void start() {
        // Cancels any pending tick so that a restart does not run two chains at once.
        removeCallbacks(this);
        // While the view is disabled its text is a countdown such as 45 s, so the text saved
        // earlier is kept.
        if (isEnabled() || mRecordText == null) {
            mRecordText = getText();
        }
        setEnabled(false);
        mCurrentSecond = TOTAL_SECOND;
        post(this);
    }

    /**
     * Ends the countdown, restoring the original text.
     */
    private void stop() {
        removeCallbacks(this);
        if (mRecordText != null) {
            setText(mRecordText);
        }
        setEnabled(true);
    }

    @Override
    public void run() {
        // Posting at once makes the first tick show 60 s. After sixty ticks the counter reaches 0,
        // and the next run, one second after 1 s, restores the button.
        if (mCurrentSecond == 0) {
            stop();
        } else {
            setText(mCurrentSecond + TIME_UNIT);
            mCurrentSecond--;
            postDelayed(this, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticks of a view that left the screen.
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}

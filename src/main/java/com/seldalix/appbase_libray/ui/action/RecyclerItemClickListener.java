/*
 * Every touch the RecyclerView passes to onInterceptTouchEvent is fed to a GestureDetector. A tap
 * is recognised on the finger-up event and reported there. Long presses are reported from the
 * detector's own callback. In both cases, the child under the touch point is turned into an
 * adapter position before the listener is called.
 */
package com.seldalix.appbase_libray.ui.action;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps and long presses on the items of a RecyclerView, with the item's adapter position.
 * Touches are only observed, never consumed, so views inside an item keep their own clicks.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {

        void onItemClick(View view, int position);

        void onLongClick(View view, int position);
    }

    private final OnItemClickListener mListener;
    private final GestureDetector mGestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes onTouchEvent return true for the up event of a tap, which
                // is the signal onInterceptTouchEvent waits for; after a long press the detector
                // reports no tap up, so one gesture never gives both callbacks.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child == null || mListener == null) {
                    return;
                }
                int position = recyclerView.getChildAdapterPosition(child);
                // NO_POSITION means the item is being removed or its data is not laid out yet, so
                // the press is ignored.
                if (position != RecyclerView.NO_POSITION) {
                    mListener.onLongClick(child, position);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        // The detector must see every event so that it can recognise taps and long presses.
        if (mGestureDetector.onTouchEvent(e) && child != null && mListener != null) {
            int position = view.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION) {
                mListener.onItemClick(child, position);
            }
        }
        // Returning false keeps RecyclerView scrolling and dispatching touches as usual.
        return false;
    }

    /**
     * Never called, since this listener never intercepts a gesture.
     */
    @Override
    public void onTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}

/*
 * Clips the image drawing to a rounded rectangle: the clip path is rebuilt only when the view's
 * size changes, and onDraw applies it around the normal image drawing.
 */
package com.seldalix.appbase_libray.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose picture is drawn with rounded corners.
 */
public class RoundImageView extends AppCompatImageView {

    /** Corner radius, 8dp */
    private final float mRadius;
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converted to pixels with the screen density, e.g. 8 × 3.0 = 24 px.
        mRadius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRect.set(0, 0, w, h);
        mClipPath.reset();
        // A radius larger than half the shorter side would make the view a circle or an oval.
        float r = Math.min(mRadius, Math.min(w, h) / 2f);
        mClipPath.addRoundRect(mRect, r, r, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        // Only what onDraw draws is clipped; the background, drawn before onDraw, keeps square
        // corners.
        super.onDraw(canvas);
        // Restoring to the saved count removes the clip before anything else draws on this canvas.
        canvas.restoreToCount(save);
    }
}

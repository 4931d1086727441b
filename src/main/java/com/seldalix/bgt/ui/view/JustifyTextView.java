/*
 * Draws text justified to both edges. When justification is on, measuring builds a StaticLayout
 * that decides the line breaks. Drawing walks those lines and spreads the characters of each inner
 * line so that the line ends at the right padding. The first line of each paragraph is indented:
 * the layout reserves the indent through a leading-margin span, and onDraw adds the same amount to
 * x. With justification off, the view measures and draws as a plain text view.
 */
package com.seldalix.bgt.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class JustifyTextView extends AppCompatTextView {

    private boolean mJustified;
    private int mFirstLineIndentPx;
    /**
     * Holds the line breaks from the last justified measure. A plain measure sets it to null, and
     * onDraw then falls back to normal drawing.
     */
    private StaticLayout mLayout;

    public JustifyTextView(Context context) {
        this(context, null);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setJustified(boolean justified) {
        // An unchanged value does nothing. A change asks for a new measure, so mLayout is rebuilt,
        // and for a redraw.
        if (mJustified != justified) {
            mJustified = justified;
            requestLayout();
            invalidate();
        }
    }

    public void setFirstLineIndentPx(int indentPx) {
        if (mFirstLineIndentPx != indentPx) {
            mFirstLineIndentPx = indentPx;
            requestLayout();
            invalidate();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // mLayout was built for the old text, so onMeasure must build it again before a draw.
        if (mJustified) {
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mJustified) {
            int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
            // Padding comes off the spec size, clamped at zero so the layout never gets a negative
            // width. The measured width is the spec size as given.
            int width = Math.max(widthSize - getPaddingLeft() - getPaddingRight(), 0);
            mLayout = buildLayout(width);
            int height = mLayout.getHeight() + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec),
                    resolveSize(height, heightMeasureSpec));
            return;
        }

        mLayout = null;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mJustified || mLayout == null) {
            super.onDraw(canvas);
            return;
        }

        TextPaint paint = getPaint();
        // The normal draw path is skipped here, so the current text colour and drawable state must
        // be copied onto the paint by hand.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();

        CharSequence textObj = getText();
        String text = textObj == null ? "" : textObj.toString();
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();

        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());

        int lineCount = mLayout.getLineCount();
        for (int i = 0; i < lineCount; i++) {
            int start = mLayout.getLineStart(i);
            int end = mLayout.getLineEnd(i);
            int baseline = mLayout.getLineBaseline(i);
            // A line opens a paragraph if it is the first line or follows a newline. It ends a
            // paragraph if it is the last line or the next line starts right after a newline.
            boolean firstLine = i == 0 || text.charAt(start - 1) == '\n';
            boolean lastLine = i == lineCount - 1
                    || text.charAt(mLayout.getLineStart(i + 1) - 1) == '\n';

            float x = firstLine ? mFirstLineIndentPx : 0f;
            // Paragraph-ending lines and lines of at most one character are drawn unstretched.
            // Their x is pulled left so the text ends at least one pixel inside the width.
            if (lastLine || end - start <= 1) {
                canvas.drawText(text, start, end, Math.min(x, availableWidth
                        - paint.measureText(text, start, end) - 1f), baseline, paint);
                continue;
            }

            float[] widths = new float[end - start];
            float textWidth = 0f;
            for (int j = 0; j < widths.length; j++) {
                int index = start + j;
                widths[j] = paint.measureText(text, index, index + 1);
                textWidth += widths[j];
            }

            // Spare width is shared out in equal gaps: for width 300, no indent and five
            // characters of width 50, the gap is (300 - 250) / 4 = 12.5. A line with no spare
            // width is drawn as is.
            float spaceGap = (availableWidth - x - textWidth) / (widths.length - 1);
            if (spaceGap <= 0) {
                canvas.drawText(text, start, end, Math.min(x, availableWidth
                        - paint.measureText(text, start, end) - 1f), baseline, paint);
                continue;
            }

            for (int j = 0; j < widths.length - 1; j++) {
                int index = start + j;
                canvas.drawText(text, index, index + 1, x, baseline, paint);
                x += widths[j] + spaceGap;
            }

            int lastIndex = end - 1;
            float lastX = x;
            // In that example the last character would start at 250, and the cap moves it to 300 -
            // 50 - 1 = 249 so rounding cannot push it past the edge.
            float maxLastX = availableWidth - widths[widths.length - 1] - 1f;
            canvas.drawText(text, lastIndex, lastIndex + 1,
                    Math.min(lastX, maxLastX), baseline, paint);
        }

        canvas.restore();
    }

    private StaticLayout buildLayout(int width) {
        String text = getText() == null ? "" : getText().toString();
        TextPaint paint = getPaint();
        CharSequence layoutText = text;
        if (mFirstLineIndentPx > 0) {
            layoutText = withParagraphIndent(text, mFirstLineIndentPx);
        }
        return new StaticLayout(layoutText, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false);
    }

    private CharSequence withParagraphIndent(String text, int indentPx) {
        SpannableString spannable = new SpannableString(text);
        int paragraphStart = 0;
        // Running up to text.length() closes the last paragraph. Empty paragraphs get no span. For
        // ab, newline, newline, cd, spans start at 0 and 4, and each indents only its paragraph's
        // first line.
        for (int i = 0; i <= text.length(); i++) {
            if (i == text.length() || text.charAt(i) == '\n') {
                if (paragraphStart < i) {
                    spannable.setSpan(new LeadingMarginSpan.Standard(indentPx, 0),
                            paragraphStart, paragraphStart + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                paragraphStart = i + 1;
            }
        }
        return spannable;
    }
}

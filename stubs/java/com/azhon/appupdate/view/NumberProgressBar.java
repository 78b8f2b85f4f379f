// Stand-in for appupdate's NumberProgressBar (com.azhon.appupdate.view, not served by any
// registry here): a thin progress bar with the percentage written where the reached part ends.
package com.azhon.appupdate.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class NumberProgressBar extends View {

    private int max = 100;
    private int progress = 0;
    private int reachedColor = Color.parseColor("#FF8080");
    private int unreachedColor = Color.parseColor("#CCCCCC");
    private int textColor = Color.parseColor("#FF8080");
    private final float barHeight;
    private final float gap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the base View reads attrs here; the library's bar takes its colours, bar heights and
     * text size from its own XML attributes.
     */
    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        barHeight = 2 * density;
        gap = 3 * density;
        paint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped here (150 with max 100 gives 100, and -5 gives 0); the
        // library's setProgress ignores such values and keeps the old one.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public void setReachedBarColor(int color) {
        reachedColor = color;
        textColor = color;
        invalidate();
    }

    public void setUnreachedBarColor(int color) {
        unreachedColor = color;
        invalidate();
    }

    public void setProgressTextColor(int color) {
        textColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) Math.max(barHeight, paint.descent() - paint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = (progress * 100 / max) + "%";
        float textWidth = paint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        float usable = right - left - textWidth - 2 * gap;
        float reachedEnd = left + usable * progress / max;

        paint.setStrokeWidth(barHeight);
        if (reachedEnd > left) {
            paint.setColor(reachedColor);
            canvas.drawLine(left, centerY, reachedEnd, centerY, paint);
        }
        paint.setColor(textColor);
        canvas.drawText(text, reachedEnd + gap, centerY - (paint.descent() + paint.ascent()) / 2, paint);
        float unreachedStart = reachedEnd + textWidth + 2 * gap;
        if (unreachedStart < right) {
            paint.setColor(unreachedColor);
            canvas.drawLine(unreachedStart, centerY, right, centerY, paint);
        }
    }
}

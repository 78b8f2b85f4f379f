// Stand-in for SuperTextView (com.coorchice.library, not served by any registry here): a TextView
// drawn on a rounded box with a solid fill and a stroke, whose text colour can be set as its
// "text fill", and which can show a picture (setUrlImage through the installed ImageEngine, or a
// Drawable) filling the box.
package com.coorchice.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SuperTextView extends AppCompatTextView {

    private int solid = Color.TRANSPARENT;
    private int strokeColor = Color.TRANSPARENT;
    private float strokeWidth;
    private float corner;
    private int textFillColor;
    private Drawable imageDrawable;
    private String urlImage;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path clip = new Path();

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    /**
     * No custom XML attributes are read here, so a corner, solid, stroke or picture set in a
     * layout is dropped; the library's SuperTextView reads them from its own attributes.
     */
    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = context.getResources().getDisplayMetrics().density;
        textFillColor = getCurrentTextColor();
    }

    public int getSolid() {
        return solid;
    }

    /** Fill colour of the box behind the text. */
    public void setSolid(int solid) {
        this.solid = solid;
        invalidate();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    /** Width of the box's stroke in px (1dp until set). */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public float getCorner() {
        return corner;
    }

    /** Corner radius of the box in px. */
    public void setCorner(float corner) {
        this.corner = corner;
        invalidate();
    }

    public int getTextFillColor() {
        return textFillColor;
    }

    /** Colour the text is filled with. */
    public void setTextFillColor(int textFillColor) {
        this.textFillColor = textFillColor;
        setTextColor(textFillColor);
    }

    public Drawable getDrawable() {
        return imageDrawable;
    }

    /** Picture drawn over the box, filling it, under the text. */
    public void setDrawable(Drawable drawable) {
        this.imageDrawable = drawable;
        invalidate();
    }

    /** Loads [url] through the installed ImageEngine and shows it as the picture. */
    public void setUrlImage(String url) {
        urlImage = url;
        if (url == null || url.isEmpty()) {
            setDrawable(null);
            return;
        }
        ImageEngine.load(url, drawable -> {
            // a later call may have asked for another picture meanwhile
            if (url.equals(urlImage)) setDrawable(drawable);
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = strokeWidth / 2f;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        if (Color.alpha(solid) != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(solid);
            canvas.drawRoundRect(rect, corner, corner, paint);
        }
        if (imageDrawable != null) {
            int save = canvas.save();
            clip.reset();
            clip.addRoundRect(rect, corner, corner, Path.Direction.CW);
            canvas.clipPath(clip);
            imageDrawable.setBounds(0, 0, getWidth(), getHeight());
            imageDrawable.draw(canvas);
            canvas.restoreToCount(save);
        }
        if (Color.alpha(strokeColor) != 0 && strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawRoundRect(rect, corner, corner, paint);
        }
        super.onDraw(canvas);
    }
}

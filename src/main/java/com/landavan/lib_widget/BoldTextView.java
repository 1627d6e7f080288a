/*
 * Thickens text by switching the view's own paint to FILL_AND_STROKE at a given stroke width and
 * then redrawing. The medium and bold presets only pick that width.
 */
package com.landavan.lib_widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose glyphs are thickened by stroking them: medium and bold presets, or any stroke
 * width.
 */
public class BoldTextView extends AppCompatTextView {
    private static final float MEDIUM_STROKE = 0.6f;
    private static final float BOLD_STROKE = 1.0f;

    public BoldTextView(Context context) {
        this(context, null);
    }

    public BoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediumStyle() {
        setBoldWith(MEDIUM_STROKE);
    }

    public void setBoldStyle() {
        setBoldWith(BOLD_STROKE);
    }

    public void setBoldWith(float strokeWidth) {
        Paint paint = getPaint();
        // A width of zero or less falls back to plain FILL, which turns the extra weight off.
        paint.setStyle(strokeWidth > 0 ? Paint.Style.FILL_AND_STROKE : Paint.Style.FILL);
        // The width is in pixels, so 1.0 looks thinner on denser screens.
        paint.setStrokeWidth(strokeWidth);
        invalidate();
    }
}

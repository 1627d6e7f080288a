// Stand-in for Android-PickerView's WheelView.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical wheel over an int range (drag to turn it), drawing the selected value between two divider lines
 * with its neighbours above and below.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int centerColor = Color.BLACK;
    private int outColor = Color.GRAY;
    private int dividerColor = Color.LTGRAY;
    private float lineSpacing = 2f;
    private boolean cyclic;
    private String label = "";
    private boolean centerLabel = true;
    private int min;
    private int max;
    private int value;
    private float downY;
    private Runnable onValueChanged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public void setStyle(float textSizePx, int centerColor, int outColor, int dividerColor, float lineSpacing) {
        paint.setTextSize(textSizePx);
        this.centerColor = centerColor;
        this.outColor = outColor;
        this.dividerColor = dividerColor;
        this.lineSpacing = lineSpacing;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** Unit shown after the value: after every item, or after the selected one only when centerLabel. */
    public void setLabel(String label, boolean centerLabel) {
        this.label = label == null ? "" : label;
        this.centerLabel = centerLabel;
    }

    /**
     * The range and value are set directly in this stub, while the library's wheel takes its items
     * through an adapter and a current index.
     */
    public void setRange(int min, int max, int value) {
        this.min = min;
        this.max = max;
        this.value = Math.max(min, Math.min(max, value));
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public void setOnValueChangedListener(Runnable onValueChanged) {
        this.onValueChanged = onValueChanged;
    }

    private float itemHeight() {
        return paint.getTextSize() * lineSpacing;
    }

    /** The value step items away from the selection, or null past an end of a non-cyclic wheel. */
    private Integer valueAt(int step) {
        int count = max - min + 1;
        int index = value - min + step;
        if (cyclic) return min + ((index % count) + count) % count;
        return index < 0 || index >= count ? null : min + index;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float item = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerY - item / 2, getWidth(), centerY - item / 2, paint);
        canvas.drawLine(0, centerY + item / 2, getWidth(), centerY + item / 2, paint);
        float baseline = -(paint.descent() + paint.ascent()) / 2;
        for (int step = -VISIBLE_ITEMS / 2; step <= VISIBLE_ITEMS / 2; step++) {
            Integer v = valueAt(step);
            if (v == null) continue;
            paint.setColor(step == 0 ? centerColor : outColor);
            String text = v + (step == 0 || !centerLabel ? label : "");
            canvas.drawText(text, getWidth() / 2f, centerY + step * item + baseline, paint);
        }
    }

    /**
     * The wheel turns one item per item height dragged and runs the listener at each step; the
     * library's wheel also flings and snaps with inertia and reports the item once scrolling
     * stops.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float moved = event.getY() - downY;
                if (Math.abs(moved) >= itemHeight()) {
                    Integer next = valueAt(moved > 0 ? -1 : 1);
                    downY = event.getY();
                    if (next != null) {
                        value = next;
                        invalidate();
                        if (onValueChanged != null) onValueChanged.run();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

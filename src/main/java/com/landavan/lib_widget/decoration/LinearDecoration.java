/*
 * Reserves and paints a coloured gap below each row of a vertical list, plus an optional gap above
 * adapter position 0. The builder setters turn dp into pixels once; getItemOffsets makes room for
 * the gaps, and onDraw fills that same room with the paint colour.
 */
package com.landavan.lib_widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider for a vertical list: a coloured space below every row, and optionally one above the
 * first row. Sizes are in dp.
 */
public class LinearDecoration extends RecyclerView.ItemDecoration {
    /**
     * Pixels per dp, read once at construction; a later density change is not picked up.
     */
    private final float mDensity;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both sizes are in pixels and start at 0, so no gap until a setter is called.
     */
    private int mSpace;
    private int mTopSpace;

    public LinearDecoration(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public LinearDecoration setSpaceColor(int color) {
        mPaint.setColor(color);
        return this;
    }

    public LinearDecoration setSpace(float dp) {
        mSpace = toPx(dp);
        return this;
    }

    public LinearDecoration setTopSpace(float dp) {
        mTopSpace = toPx(dp);
        return this;
    }

    private int toPx(float dp) {
        // Any positive size becomes at least one pixel; zero or negative gives no gap. At density
        // 2.0, 0.2 dp rounds to 0 and is raised to 1 px, while 3 dp gives 6 px.
        return dp > 0 ? Math.max(1, Math.round(dp * mDensity)) : 0;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // getChildAdapterPosition gives NO_POSITION (-1) for a view being removed, so only a bound
        // first row gets the top gap.
        outRect.set(0, position == 0 ? mTopSpace : 0, 0, mSpace);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Fills the band that getItemOffsets reserved above the first row.
            if (parent.getChildAdapterPosition(child) == 0 && mTopSpace > 0) {
                c.drawRect(left, child.getTop() - mTopSpace, right, child.getTop(), mPaint);
            }
            if (mSpace > 0) {
                // Fills the band below every child, the last row included.
                c.drawRect(left, child.getBottom(), right, child.getBottom() + mSpace, mPaint);
            }
        }
    }
}

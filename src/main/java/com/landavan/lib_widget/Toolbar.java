/*
 * Builds its four child views in code, places them with RelativeLayout rules and sizes them with
 * the private dp helper from the current display density. The public setters then change those
 * children in place.
 */
package com.landavan.lib_widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * Title bar: a back icon on the left that presses back on the hosting activity, a centered
 * title, an optional text action on the right and a divider line at the bottom.
 */
public class Toolbar extends RelativeLayout {
    private final ImageView mIvBack;
    private final TextView mTvTitle;
    private final TextView mTvRight;
    private final View mLine;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(44));

        mIvBack = new ImageView(context);
        mIvBack.setImageResource(R.mipmap.iv_back_widget);
        mIvBack.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mIvBack.setPadding(dp(12), 0, dp(12), 0);
        // The click walks the context chain to its Activity instead of casting, because a view's
        // context can be a wrapper such as a themed context.
        mIvBack.setOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.onBackPressed();
            }
        });
        // A fixed 44dp-wide tap target, full bar height, at the start edge, which is the right
        // edge in RTL layouts.
        LayoutParams backParams = new LayoutParams(dp(44), LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_START);
        backParams.addRule(CENTER_VERTICAL);
        addView(mIvBack, backParams);

        mTvTitle = new TextView(context);
        mTvTitle.setTextColor(Color.parseColor("#333333"));
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTvTitle.setSingleLine(true);
        mTvTitle.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        // Equal margins keep the title centered in the bar while leaving 60dp on each side for the
        // back button and a short right action.
        titleParams.leftMargin = dp(60);
        titleParams.rightMargin = dp(60);
        addView(mTvTitle, titleParams);

        mTvRight = new TextView(context);
        mTvRight.setTextColor(Color.parseColor("#333333"));
        mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvRight.setGravity(Gravity.CENTER);
        mTvRight.setPadding(dp(12), 0, dp(12), 0);
        // Hidden until setRightText gives it text and a listener.
        mTvRight.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_END);
        rightParams.addRule(CENTER_VERTICAL);
        addView(mTvRight, rightParams);

        mLine = new View(context);
        mLine.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // 0.5dp can round to 0 px (density 0.75: 0.375 + 0.5 → 0), so the line is held to at least
        // 1 px; at density 3 it is 2 px (1.5 + 0.5 → 2).
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f)));
        lineParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mLine, lineParams);
    }

    /** A bar of its own height (44dp) where the layout doesn't fix one. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST and UNSPECIFIED specs both become exactly 44dp, for example 132 px at density 3.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(44), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTitle(CharSequence title) {
        mTvTitle.setText(title);
    }

    public void setTitle(@StringRes int resId) {
        mTvTitle.setText(resId);
    }

    public CharSequence getTitle() {
        return mTvTitle.getText();
    }

    public void setTitleColor(int color) {
        mTvTitle.setTextColor(color);
    }

    public void setBackIcon(@DrawableRes int resId) {
        mIvBack.setImageResource(resId);
    }

    public void setShowBackIcon(boolean show) {
        mIvBack.setVisibility(show ? VISIBLE : GONE);
    }

    public void setRightText(CharSequence text, OnClickListener listener) {
        mTvRight.setText(text);
        mTvRight.setOnClickListener(listener);
        // Each call replaces the earlier text and listener and shows the view; none of the setters
        // hides it again.
        mTvRight.setVisibility(VISIBLE);
    }

    public void setShowLine(boolean show) {
        mLine.setVisibility(show ? VISIBLE : GONE);
    }

    private int dp(float value) {
        // Rounds to nearest: 44dp at density 2.75 gives 121 + 0.5, which truncates to 121 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity turns up; for an application or other
        // non-activity context it returns null, and the back click then does nothing.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

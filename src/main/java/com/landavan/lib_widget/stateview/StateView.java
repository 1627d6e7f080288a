/*
 * Frame holding one centered grey message built in code. setEmptyState sets the text and shows the
 * frame; setGoneState hides the whole frame, message included.
 */
package com.landavan.lib_widget.stateview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Overlay for a list's state: shows a centered message when the list is empty, or is gone.
 */
public class StateView extends FrameLayout {
    private final TextView mTvMessage;

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The only child, added in the constructor so every setter can use it.
        mTvMessage = new TextView(context);
        mTvMessage.setTextColor(Color.parseColor("#999999"));
        // Sized in sp, so it follows the user's font scale.
        mTvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(mTvMessage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setEmptyState(CharSequence message) {
        mTvMessage.setText(message);
        // Makes the whole frame visible, covering whatever lies beneath it in its parent.
        setVisibility(VISIBLE);
    }

    public void setGoneState() {
        setVisibility(GONE);
    }
}

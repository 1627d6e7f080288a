/*
 * Adds no behaviour to Banner. The three constructors pass straight through, so the view can be
 * built in code or inflated from XML, with or without a default style attribute.
 */
package com.landavan.lib_base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

/**
 * The project's banner widget used in the layouts: youth's Banner.
 */
public class BannerView<T, BA extends BannerAdapter<T, ? extends RecyclerView.ViewHolder>> extends Banner<T, BA> {

    public BannerView(Context context) {
        super(context);
    }

    /**
     * Android uses this constructor when it inflates the view from a layout; attrs carries the XML
     * attributes.
     */
    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

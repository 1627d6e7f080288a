/*
 * Builds full-width ImageViews inside a LinearLayout supplied by the caller, one per
 * ZhikeBannerDto, and wires each one to a jump action. setData is the entry point. It clears the
 * container and the internal list, then rebuilds them, so a second call replaces the banners
 * instead of adding to them. bindJumpAction reads each item's action and URL and sends clicks
 * either to CommonWebViewActivity or to an external browser through openBrowser.
 */
package com.landavan.juhuang.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.landavan.juhuang.R;
import com.landavan.juhuang.bean.ZhikeBannerDto;
import com.landavan.juhuang.ui.activity.CommonWebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 横幅图片列表，纵向堆叠图片。
 */
public class ZhikeBannerAdapter {

    /**
     * These are the action codes compared with getJump_action. An action that matches none of
     * them, with a non-empty URL, still makes the image clickable, but the click does nothing.
     */
    private static final String ACTION_NONE = "NONE";
    private static final String ACTION_OPEN_WEBVIEW = "OPEN_WEBVIEW";
    private static final String ACTION_OPEN_BROWSER = "OPEN_BROWSER";

    private final LinearLayout container;
    private final List<ZhikeBannerDto> list = new ArrayList<>();
    private final RequestOptions glideOptions = RequestOptions.placeholderOf(R.mipmap.iv_default_bg)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

    public ZhikeBannerAdapter(LinearLayout container) {
        this.container = container;
    }

    public void setData(List<ZhikeBannerDto> data) {
        // Both are cleared before the null check, so null or empty data leaves an empty container.
        container.removeAllViews();
        list.clear();
        if (data == null || data.isEmpty()) {
            return;
        }
        list.addAll(data);
        int spacing = container.getResources().getDimensionPixelSize(R.dimen.zhike_banner_item_spacing);
        for (int i = 0; i < list.size(); i++) {
            final ZhikeBannerDto item = list.get(i);
            final ImageView iv = new ImageView(container.getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The spacing goes on as a bottom margin for every image except the last. For example,
            // three banners put margins under the first two, so no gap follows the stack.
            if (i < list.size() - 1) {
                lp.bottomMargin = spacing;
            }
            iv.setLayoutParams(lp);
            // With WRAP_CONTENT height at full width, adjusting the view bounds lets each image
            // take its height from its aspect ratio.
            iv.setAdjustViewBounds(true);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Glide ties the request to the ImageView, so the load follows that view's lifecycle.
            Glide.with(iv).load(item.getImage_url()).apply(glideOptions).into(iv);
            bindJumpAction(iv, item);
            container.addView(iv);
        }
    }

    private void bindJumpAction(final ImageView iv, final ZhikeBannerDto item) {
        if (item == null) {
            return;
        }
        final String action = item.getJump_action();
        final String url = item.getJump_url();
        // If the action is empty or NONE, or the URL is empty, the image is left neither clickable
        // nor focusable and gets no listener.
        if (TextUtils.isEmpty(action) || ACTION_NONE.equals(action) || TextUtils.isEmpty(url)) {
            iv.setClickable(false);
            iv.setFocusable(false);
            return;
        }
        iv.setClickable(true);
        iv.setFocusable(true);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ACTION_OPEN_WEBVIEW.equals(action)) {
                    // A null or empty banner name becomes an empty title.
                    String title = TextUtils.isEmpty(item.getName()) ? "" : item.getName();
                    CommonWebViewActivity.Companion.start(container.getContext(), title, url);
                } else if (ACTION_OPEN_BROWSER.equals(action)) {
                    openBrowser(url);
                }
            }
        });
    }

    /**
     * The NEW_TASK flag lets startActivity work when the container's context is not an Activity.
     * Failures, such as no app able to open the URL, are caught and only printed, so the tap does
     * not throw.
     */
    private void openBrowser(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            container.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

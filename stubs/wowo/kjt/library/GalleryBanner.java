// Stand-in for GalleryBanner.
package wowo.kjt.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged banner of drawable resources with the neighbouring pages peeking at the sides, page clicks and an
 * auto-advance loop that stopLoop() ends.
 */
public class GalleryBanner extends FrameLayout {
    private static final long LOOP_MILLIS = 3000;
    private final List<Integer> images = new ArrayList<>();
    private final ViewPager pager;
    private OnPageClickListener listener;
    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            if (images.size() < 2) return;
            pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
            postDelayed(this, LOOP_MILLIS);
        }
    };

    public GalleryBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        int side = (int) (40 * getResources().getDisplayMetrics().density);
        pager = new ViewPager(context);
        pager.setClipToPadding(false);
        pager.setPadding(side, 0, side, 0);
        pager.setPageMargin(side / 4);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(container.getContext());
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setImageResource(images.get(position));
                page.setOnClickListener(v -> {
                    if (listener != null) listener.onPageClick(position);
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public GalleryBanner setOnPageClickListener(OnPageClickListener listener) {
        this.listener = listener;
        return this;
    }

    public GalleryBanner setDataFromRes(List<Integer> resIds) {
        images.clear();
        images.addAll(resIds);
        pager.getAdapter().notifyDataSetChanged();
        removeCallbacks(loop);
        postDelayed(loop, LOOP_MILLIS);
        return this;
    }

    public void stopLoop() {
        removeCallbacks(loop);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(loop);
        super.onDetachedFromWindow();
    }

    public interface OnPageClickListener {
        void onPageClick(int position);
    }
}

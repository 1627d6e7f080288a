// Stand-in for the Kuaishou content SDK's content page.
package com.kwad.sdk.api;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment showing a plain short-video feed (tap or a 15 s "video" moves to the next item) that reports load,
 * page and video events with item positions.
 */
public class KsContentPage {
    private static final int BATCH = 10;
    private static final long VIDEO_MILLIS = 15000;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<OnPageLoadListener> loadListeners = new ArrayList<>();
    private final ContentFragment fragment = new ContentFragment();
    private PageListener pageListener;
    private VideoListener videoListener;
    private TextView feedView;
    private int loaded;
    private int pages;
    private ContentItem current;
    private boolean playing;
    private final Runnable completion = () -> {
        playing = false;
        if (videoListener != null) videoListener.onVideoPlayCompleted(current);
        next();
    };

    KsContentPage(KsScene scene) {
        fragment.page = this;
    }

    public Fragment getFragment() {
        return fragment;
    }

    /** The feed has no inner screen to go back from, so the host handles Back. */
    public boolean onBackPressed() {
        return false;
    }

    public void addPageLoadListener(OnPageLoadListener listener) {
        loadListeners.add(listener);
    }

    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    /**
     * Every load succeeds at once with ten local items, so onLoadError and onVideoPlayError are
     * never called; the SDK fetches its feed over the network, where a load can fail.
     */
    private void loadMore() {
        pages++;
        for (OnPageLoadListener l : loadListeners) l.onLoadStart(this, pages);
        loaded += BATCH;
        for (OnPageLoadListener l : loadListeners) l.onLoadFinish(this, BATCH);
    }

    private void start() {
        if (loaded == 0) loadMore();
        if (current == null && fragment.isResumed()) enter(0);
    }

    private void enter(int position) {
        current = new ContentItem(position);
        if (feedView != null) feedView.setText("短视频 " + (position + 1));
        if (pageListener != null) pageListener.onPageEnter(current);
        playing = true;
        if (videoListener != null) videoListener.onVideoPlayStart(current);
        main.postDelayed(completion, VIDEO_MILLIS);
    }

    private void next() {
        if (current == null) return;
        pauseVideo();
        if (pageListener != null) pageListener.onPageLeave(current);
        int position = current.position + 1;
        if (position >= loaded) loadMore();
        enter(position);
    }

    void pauseVideo() {
        if (!playing) return;
        playing = false;
        main.removeCallbacks(completion);
        if (videoListener != null) videoListener.onVideoPlayPaused(current);
    }

    void resumeVideo() {
        if (playing || current == null || !fragment.isResumed()) return;
        playing = true;
        if (videoListener != null) videoListener.onVideoPlayResume(current);
        main.postDelayed(completion, VIDEO_MILLIS);
    }

    private void onShown() {
        KsAdSDK.currentPage = this;
        if (current == null) {
            if (loaded > 0) enter(0);
            return;
        }
        if (pageListener != null) pageListener.onPageResume(current);
        resumeVideo();
    }

    private void onHidden() {
        if (current != null) {
            pauseVideo();
            if (pageListener != null) pageListener.onPagePause(current);
        }
        if (KsAdSDK.currentPage == this) KsAdSDK.currentPage = null;
    }

    public static class ContentFragment extends Fragment {
        KsContentPage page;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            view.setGravity(Gravity.CENTER);
            view.setBackgroundColor(Color.BLACK);
            view.setTextColor(Color.WHITE);
            if (page != null) {
                page.feedView = view;
                view.setOnClickListener(v -> page.next());
            }
            return view;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (page != null) page.main.post(page::start);
        }

        @Override
        public void onResume() {
            super.onResume();
            if (page != null) page.onShown();
        }

        @Override
        public void onPause() {
            super.onPause();
            if (page != null) page.onHidden();
        }
    }

    public static class ContentItem {
        public int position;

        ContentItem(int position) {
            this.position = position;
        }
    }

    public interface OnPageLoadListener {
        void onLoadStart(KsContentPage page, int pageCount);

        void onLoadFinish(KsContentPage page, int size);

        void onLoadError(KsContentPage page, String msg);
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }
}

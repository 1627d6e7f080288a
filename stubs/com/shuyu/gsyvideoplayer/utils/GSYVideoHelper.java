// Stand-in for GSYVideoPlayer's list-playback helper.
package com.shuyu.gsyvideoplayer.utils;

import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/** Puts each row's cover into its container; the stand-in starts no list player. */
public class GSYVideoHelper {

    /**
     * Always shows the cover and play button, even for the row whose position and tag are playing;
     * in that row the library puts the playing video in the container and hides the play button
     * instead.
     */
    public void addVideoPlayer(int position, View cover, String tag, ViewGroup container, View playBtn) {
        if (cover.getParent() instanceof ViewGroup) ((ViewGroup) cover.getParent()).removeView(cover);
        container.removeAllViews();
        container.addView(cover);
        playBtn.setVisibility(View.VISIBLE);
    }

    public void setPlayPositionAndTag(int position, String tag) {
        GSYVideoManager.instance().setPlayPositionAndTag(position, tag);
    }

    public void startPlay() {
    }

    public static class GSYVideoHelperBuilder {
        private String videoTitle;
        private String url;

        public GSYVideoHelperBuilder setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
            return this;
        }

        public GSYVideoHelperBuilder setUrl(String url) {
            this.url = url;
            return this;
        }
    }
}

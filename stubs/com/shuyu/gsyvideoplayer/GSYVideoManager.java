// Stand-in for GSYVideoPlayer's shared player manager.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** Tracks the one player that is playing, its list position and tag, and pauses, resumes or releases it. */
public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private StandardGSYVideoPlayer current;
    private int playPosition = -1;
    private String playTag = "";
    private boolean needMute;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayPositionAndTag(int position, String tag) {
        playPosition = position;
        playTag = tag == null ? "" : tag;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    /** Called by a player that starts preparing: it becomes the one playing, any other is released. */
    public void setCurrentPlayer(StandardGSYVideoPlayer player, int position, String tag) {
        if (current != null && current != player) current.release();
        current = player;
        setPlayPositionAndTag(position, tag);
    }

    /** The stand-in plays in place and never opens a fullscreen window. */
    public static boolean isFullState(Activity activity) {
        return false;
    }

    public static void releaseAllVideos() {
        StandardGSYVideoPlayer player = INSTANCE.current;
        INSTANCE.current = null;
        INSTANCE.setPlayPositionAndTag(-1, "");
        if (player != null) player.release();
    }

    public static void onPause() {
        if (INSTANCE.current != null) INSTANCE.current.onVideoPause();
    }

    public static void onResume(boolean seek) {
        if (INSTANCE.current != null) INSTANCE.current.onVideoResume();
    }
}

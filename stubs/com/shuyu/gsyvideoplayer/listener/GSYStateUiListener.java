// Stand-in for GSYVideoPlayer's player-state listener.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYStateUiListener {
    void onStateChanged(int state);
}

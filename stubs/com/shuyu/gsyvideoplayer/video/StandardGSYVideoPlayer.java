// Stand-in for GSYVideoPlayer's standard player.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

/**
 * Inflates the layout the subclass names, finds the controls by their ids (start, progress, layout_bottom,
 * thumb, title) and runs the play states and callbacks over a nominal 10 s clip; nothing is decoded or drawn on
 * the surface.
 */
public class StandardGSYVideoPlayer extends GSYVideoView implements SeekBar.OnSeekBarChangeListener {
    /**
     * Every clip lasts this fixed 10 s, whatever the URL, where the library takes the duration
     * from the decoded media.
     */
    private static final int DURATION_MS = 10000;
    private static final int TICK_MS = 500;

    protected int mDismissControlTime = 2500;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected GestureDetector gestureDetector;
    protected View mStartButton;
    protected SeekBar mProgressBar;
    protected ViewGroup mBottomContainer;
    protected ViewGroup mThumbImageViewLayout;
    protected TextView mTitleTextView;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GSYVideoProgressListener progressListener;
    private GSYStateUiListener stateUiListener;
    private boolean thumbPlay;
    private String playTag = "";
    private int playPosition = -1;
    private int positionMs;
    private final Runnable tick = this::tick;
    private final Runnable hideControls = () -> {
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
    };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    /**
     * fullFlag is ignored here; in the library it marks a player built as a fullscreen copy of
     * another.
     */
    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            inflate(context, layoutId, this);
            String pkg = getResources().getResourcePackageName(layoutId);
            mStartButton = find("start", pkg);
            mProgressBar = find("progress", pkg);
            mBottomContainer = find("layout_bottom", pkg);
            mThumbImageViewLayout = find("thumb", pkg);
            mTitleTextView = find("title", pkg);
        }
        if (mStartButton != null) mStartButton.setOnClickListener(v -> clickStartIcon());
        if (mProgressBar != null) mProgressBar.setOnSeekBarChangeListener(this);
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setOnClickListener(v -> {
                if (thumbPlay && mCurrentState == CURRENT_STATE_NORMAL) clickStartIcon();
            });
        }
        gestureDetector = new GestureDetector(context.getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp(e);
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onClickUiToggle(e);
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                touchLongPress(e);
            }
        });
    }

    private <T extends View> T find(String name, String pkg) {
        int id = getResources().getIdentifier(name, "id", pkg);
        return id == 0 ? null : findViewById(id);
    }

    /** The player's layout; subclasses name theirs. */
    public int getLayoutId() {
        // Returns 0, so a subclass that does not override it inflates nothing and all its control
        // fields stay null; the library's StandardGSYVideoPlayer returns its own standard layout.
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public void setUp(String url) {
        mOriginUrl = url == null ? "" : url;
        if (mTitleTextView != null) mTitleTextView.setText(mTitle);
    }

    public void setThumbImageView(View view) {
        if (view == null || mThumbImageViewLayout == null) return;
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setDismissControlTime(int dismissControlTime) {
        mDismissControlTime = dismissControlTime;
    }

    public void setThumbPlay(boolean thumbPlay) {
        this.thumbPlay = thumbPlay;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setGSYStateUiListener(GSYStateUiListener listener) {
        stateUiListener = listener;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        progressListener = listener;
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    /** Plays on in place: the stand-in opens no fullscreen window. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        return this;
    }

    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
            prepareVideo();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
            onVideoResume();
        }
    }

    /** Starts preparing; the clip reports prepared on the main looper and plays unless paused meanwhile. */
    protected void prepareVideo() {
        GSYVideoManager.instance().setCurrentPlayer(this, playPosition, playTag);
        mainHandler.removeCallbacks(tick);
        positionMs = 0;
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        mainHandler.post(this::onPrepared);
    }

    private void onPrepared() {
        if (mCurrentState == CURRENT_STATE_NORMAL) return;
        mHadPlay = true;
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        onSurfaceAvailable(null);
        onSurfaceUpdated(null);
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            setStateAndUi(CURRENT_STATE_PLAYING);
            mainHandler.postDelayed(tick, TICK_MS);
        }
    }

    private void tick() {
        positionMs = Math.min(positionMs + TICK_MS, DURATION_MS);
        int progress = positionMs * 100 / DURATION_MS;
        if (mProgressBar != null) mProgressBar.setProgress(progress);
        if (progressListener != null) progressListener.onProgress(progress, 100, positionMs, DURATION_MS);
        if (positionMs < DURATION_MS) {
            mainHandler.postDelayed(tick, TICK_MS);
            return;
        }
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
    }

    public void onVideoPause() {
        if (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PREPAREING) return;
        mainHandler.removeCallbacks(tick);
        setStateAndUi(CURRENT_STATE_PAUSE);
    }

    public void onVideoResume() {
        if (mCurrentState != CURRENT_STATE_PAUSE) return;
        setStateAndUi(CURRENT_STATE_PLAYING);
        mainHandler.removeCallbacks(tick);
        mainHandler.postDelayed(tick, TICK_MS);
    }

    /** Stops playback and shows the cover again (GSYVideoManager.releaseAllVideos). */
    public void release() {
        mainHandler.removeCallbacks(tick);
        boolean started = mCurrentState != CURRENT_STATE_NORMAL;
        positionMs = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
        if (started && mVideoAllCallBack != null) mVideoAllCallBack.onComplete(mOriginUrl, mTitle, this);
    }

    private void setStateAndUi(int state) {
        mCurrentState = state;
        if (stateUiListener != null) stateUiListener.onStateChanged(state);
        boolean busy = state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PREPAREING;
        setViewShowState(mStartButton, busy ? INVISIBLE : VISIBLE);
        if (state == CURRENT_STATE_NORMAL) setViewShowState(mThumbImageViewLayout, VISIBLE);
        if (state == CURRENT_STATE_PLAYING) setViewShowState(mThumbImageViewLayout, INVISIBLE);
        updateStartImage();
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    /**
     * Empty here; the library's StandardGSYVideoPlayer changes the start button's image to match
     * the play state.
     */
    protected void updateStartImage() {
    }

    /** Single tap: shows or hides the controls; shown controls hide again after mDismissControlTime while playing. */
    protected void onClickUiToggle(MotionEvent e) {
        if (mStartButton == null) return;
        boolean show = mStartButton.getVisibility() != VISIBLE;
        mainHandler.removeCallbacks(hideControls);
        setViewShowState(mStartButton, show ? VISIBLE : INVISIBLE);
        setViewShowState(mBottomContainer, show ? VISIBLE : INVISIBLE);
        if (show && mCurrentState == CURRENT_STATE_PLAYING) mainHandler.postDelayed(hideControls, mDismissControlTime);
    }

    protected void touchDoubleUp(MotionEvent e) {
        clickStartIcon();
    }

    protected void touchLongPress(MotionEvent e) {
    }

    /**
     * Does nothing here, as nothing is decoded; in the library this hands the surface to the
     * player for drawing.
     */
    public void onSurfaceAvailable(Surface surface) {
    }

    public void onSurfaceUpdated(Surface surface) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /** Seeks to the dragged percentage of the clip. */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only the simulated clock moves, and the next tick carries on from the new position; no
        // media is seeked, as the library would do.
        positionMs = seekBar.getProgress() * DURATION_MS / 100;
    }
}

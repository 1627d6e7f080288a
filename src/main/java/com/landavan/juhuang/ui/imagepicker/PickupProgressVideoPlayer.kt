/*
 * Customizes the library's standard video player into a minimal preview player: the bottom control
 * bar starts hidden, a thin progress bar follows playback through the progress listener, and this
 * class decides when the start button and thumbnail are visible. Each constructor repeats the same
 * setup, so a change to it must be made in all three. The parent's visibility requests pass
 * through setViewShowState, which ignores changes to the bottom container and requests to hide the
 * thumbnail; the surface callbacks hide the thumbnail once video can be drawn. When isFnish is
 * set, every start-button visibility update also reports the current player state to
 * updateStateListener.
 */
package com.landavan.juhuang.ui.imagepicker

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar

import com.landavan.juhuang.R
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView

class PickupProgressVideoPlayer : StandardGSYVideoPlayer {


    /**
     * When true, each start-button visibility update in setViewShowState passes mCurrentState to
     * updateStateListener.
     */
    var isFnish: Boolean = false
    var updateStateListener: UpdateStateListener? = null

    constructor(context: Context) : super(context) {
        // Delay before the parent auto-hides the controls. The progress listener copies playback
        // progress into mProgressBar, so the bar keeps moving while the bottom container stays
        // hidden.
        mDismissControlTime = 3000
        setGSYVideoProgressListener(GSYVideoProgressListener { progress, secProgress, currentPosition, duration -> mProgressBar.progress = progress })
        // The show type is a static setting on GSYVideoType, so this call affects every player in
        // the process, not just this instance.
        GSYVideoType.setShowType(0)
        mBottomContainer.visibility = View.GONE

        // Replaces the parent's gesture detector. Double taps go to touchDoubleUp, which is empty
        // here, so they do nothing.
        gestureDetector = GestureDetector(context.applicationContext, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                touchDoubleUp(e)
                return super.onDoubleTap(e)
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // The UI toggle runs only when the touch was not a seek, volume or brightness
                // drag.
                if (!mChangePosition && !mChangeVolume && !mBrightness) {
                    onClickUiToggle(e)
                }

                return super.onSingleTapConfirmed(e)
            }

            override fun onLongPress(e: MotionEvent) {
                super.onLongPress(e)
                touchLongPress(e)
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // Before anything has played, a tap falls through to the parent. After that, each
                // single tap calls clickStartIcon, so tapping anywhere on the video acts like the
                // start button. onSingleTapConfirmed still follows for the same tap, so the
                // controls toggle as well.
                if (!mHadPlay) {
                    return super.onSingleTapUp(e)
                }
                clickStartIcon()
                return super.onSingleTapUp(e)
            }
        })
    }


    constructor(context: Context, fullFlag: Boolean) : super(context, fullFlag) {
        mDismissControlTime = 3000
        setGSYVideoProgressListener(GSYVideoProgressListener { progress, secProgress, currentPosition, duration -> mProgressBar.progress = progress })
        GSYVideoType.setShowType(0)
        mBottomContainer.visibility = View.GONE
        gestureDetector = GestureDetector(context.applicationContext, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                touchDoubleUp(e)
                return super.onDoubleTap(e)
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                if (!mChangePosition && !mChangeVolume && !mBrightness) {
                    onClickUiToggle(e)
                }
                return super.onSingleTapConfirmed(e)
            }

            override fun onLongPress(e: MotionEvent) {
                super.onLongPress(e)
                touchLongPress(e)
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                if (!mHadPlay) {
                    return super.onSingleTapUp(e)
                }
                clickStartIcon()
                return super.onSingleTapUp(e)
            }
        })
    }

    /**
     * Constructor used for layout inflation; its setup matches the other two.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        mDismissControlTime = 3000
        setGSYVideoProgressListener(GSYVideoProgressListener { progress, secProgress, currentPosition, duration -> mProgressBar.progress = progress })
        GSYVideoType.setShowType(0)
        mBottomContainer.visibility = View.GONE
        gestureDetector = GestureDetector(context.applicationContext, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                touchDoubleUp(e)
                return super.onDoubleTap(e)
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                if (!mChangePosition && !mChangeVolume && !mBrightness) {
                    onClickUiToggle(e)
                }

                return super.onSingleTapConfirmed(e)
            }

            override fun onLongPress(e: MotionEvent) {
                super.onLongPress(e)
                touchLongPress(e)
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                if (!mHadPlay) {
                    return super.onSingleTapUp(e)
                }
                clickStartIcon()
                return super.onSingleTapUp(e)
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_pickup_progress_video_player
    }


    override fun touchDoubleUp(e: MotionEvent) {
        // 不需要双击暂停
    }

    /**
     * Always shows the play icon whatever the state. setViewShowState hides the button while
     * preparing, at buffering start and while playing, so no pause icon is needed.
     */
    override fun updateStartImage() {
        if (mStartButton is ImageView) {
            val imageView = mStartButton as ImageView
            imageView.setImageResource(R.mipmap.ic_topic_video_play)
        }
    }

    /**
     * Returns the player to a prepared but paused start. The callback is told as if the
     * thumbnail's start was clicked, prepareVideo begins loading, the bottom bar and progress are
     * cleared, and onVideoPause stops playback right after preparation begins.
     */
    public fun resetPlayLogic() {
        if (mVideoAllCallBack != null) {
            Debuger.printfLog("onClickStartThumb")
            mVideoAllCallBack.onClickStartThumb(mOriginUrl, mTitle, this)
        }
        prepareVideo()
        mBottomContainer.visibility = View.INVISIBLE
        mProgressBar.progress = 0
        onVideoPause()
    }


    /**
     * 底部进度条
     */
    public fun setProgressvisiable(visiable: Boolean) {
        // This is one of the few places that change mBottomContainer, because setViewShowState
        // ignores the parent's requests for it. false uses INVISIBLE, which keeps the bar's layout
        // space.
        mBottomContainer.visibility = if (visiable) View.VISIBLE else View.INVISIBLE
    }

    override fun setViewShowState(view: View?, visibility: Int) {
        // The else branch runs only when view is the non-null start button; every other view goes
        // through the first branch.
        if (mStartButton == null || view == null || mStartButton !== view) {
            // Requests to hide the thumbnail are dropped here; the surface callbacks below hide it
            // once video can be drawn.
            if (view === mThumbImageViewLayout && visibility != View.VISIBLE) {
                return
            }

            if (view === mBottomContainer) {
                return
            }
            super.setViewShowState(view, visibility)
        } else {
            if (isFnish) {
                updateStateListener?.updataState(mCurrentState)
            }
            // The start button is hidden while preparing, at buffering start and while playing. It
            // is shown in every other state, such as paused or completed.
            if (mCurrentState == GSYVideoView.CURRENT_STATE_PREPAREING || mCurrentState == GSYVideoView.CURRENT_STATE_PLAYING_BUFFERING_START) {
                mStartButton.visibility = View.GONE
            } else {
                if (mCurrentState == GSYVideoView.CURRENT_STATE_PLAYING) {
                    mStartButton.visibility = View.GONE
                } else {
                    mStartButton.visibility = View.VISIBLE
                }
            }
        }
    }


    fun toContinuePlay() {
        clickStartIcon()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        super.onStopTrackingTouch(seekBar)
    }

    /**
     * Hides the thumbnail once the surface has been updated, so it covers the video until a frame
     * is drawn.
     */
    override fun onSurfaceUpdated(surface: Surface?) {
        super.onSurfaceUpdated(surface)
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.visibility == View.VISIBLE) {
            mThumbImageViewLayout.visibility = View.INVISIBLE
        }
    }

    override fun onSurfaceAvailable(surface: Surface?) {
        super.onSurfaceAvailable(surface)
        // With the texture renderer the thumbnail stays until onSurfaceUpdated; other render types
        // hide it as soon as the surface exists.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.visibility == View.VISIBLE) {
                mThumbImageViewLayout.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Receives the raw mCurrentState value, one of the GSYVideoView state constants.
     */
    interface UpdateStateListener {
        fun updataState(state: Int)
    }

    /**
     * Sets the same listener property as assigning updateStateListener directly.
     */
    public fun setonSelectTypeListener(listener: UpdateStateListener) {
        this.updateStateListener = listener
    }
}

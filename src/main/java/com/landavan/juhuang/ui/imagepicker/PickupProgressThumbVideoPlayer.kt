/*
 * A GSYVideoPlayer subclass for picked videos that shows a cover frame and a play icon, with the
 * bottom progress area hidden until a caller reveals it. Each constructor repeats the same setup:
 * it finds the cover view, mirrors playback progress into mProgressBar, hides the bottom container
 * and installs a gesture detector. setViewShowState then blocks base-class changes to the bottom
 * container and to the thumbnail's hiding. The surface callbacks hide the thumbnail once video can
 * be drawn. Callers drive it through loadCoverImage, resetPlayLogic, setProgressvisiable and
 * toContinuePlay, and they can observe start-button state through UpdateStateListener while
 * isFnish is true.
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
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.landavan.juhuang.R
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView

class PickupProgressThumbVideoPlayer : StandardGSYVideoPlayer {
    var mCoverImage: ImageView? = null
    var mCoverOriginUrl: String? = null
    var mDefaultRes: Int = 0
    /**
     * When true, every start-button visibility update in setViewShowState reports mCurrentState to
     * updateStateListener.
     */
    var isFnish = false
    var updateStateListener: UpdateStateListener? = null

    constructor(context: Context) : super(context) {
        mDismissControlTime = 3000
        // The layout from getLayoutId must contain an ImageView with this id, because the non-null
        // cast throws otherwise.
        mCoverImage = findViewById<View>(R.id.thumbImage) as ImageView
        // Copies progress into mProgressBar on every update, so the bar stays current even while
        // mBottomContainer is hidden and shows the right value once it is revealed.
        setGSYVideoProgressListener { progress, _, _, _ ->
            mProgressBar.progress = progress
        }
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        // Hidden from the start; setViewShowState ignores base-class requests for this container,
        // so only this class's own methods change it.
        mBottomContainer.visibility = View.GONE
        // Once playback has started, a single tap toggles play/pause
        gestureDetector = GestureDetector(context.applicationContext, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // mHadPlay is false until playback has first started, so earlier taps get only the
                // default handling.
                if (!mHadPlay) {
                    return super.onSingleTapUp(e)
                }

                clickStartIcon()
                return super.onSingleTapUp(e)
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                touchDoubleUp(e)
                return super.onDoubleTap(e)
            }

            override fun onLongPress(e: MotionEvent) {
                super.onLongPress(e)
                touchLongPress(e)
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // Controls are toggled only when the touch was not a seek, volume or brightness
                // drag.
                if (
                           !mChangePosition &&
                    !mChangeVolume &&
                    !mBrightness
                ) {
                    onClickUiToggle(e)
                }
                return super.onSingleTapConfirmed(e)
            }
        })
    }

    /**
     * Same setup as the single-argument constructor; a change to one of the three constructors
     * must be repeated in the others.
     */
    constructor(context: Context, fullFlag: Boolean) : super(context, fullFlag) {
        mDismissControlTime = 3000
        mCoverImage = findViewById<View>(R.id.thumbImage) as ImageView
        setGSYVideoProgressListener { progress, _, _, _ ->
            mProgressBar.progress = progress
        }
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        mBottomContainer.visibility = View.GONE
        // Once playback has started, a single tap toggles play/pause
        gestureDetector = GestureDetector(context.applicationContext, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                if (!mHadPlay) {
                    return super.onSingleTapUp(e)
                }

                clickStartIcon()
                return super.onSingleTapUp(e)
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                touchDoubleUp(e)
                return super.onDoubleTap(e)
            }

            override fun onLongPress(e: MotionEvent) {
                super.onLongPress(e)
                touchLongPress(e)
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                if (
                           !mChangePosition &&
                    !mChangeVolume &&
                    !mBrightness
                ) {
                    onClickUiToggle(e)
                }
                return super.onSingleTapConfirmed(e)
            }
        })
    }

    /**
     * Same setup as the other constructors, used when the view is inflated from XML.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        mDismissControlTime = 3000
        mCoverImage = findViewById<View>(R.id.thumbImage) as ImageView
        setGSYVideoProgressListener { progress, _, _, _ ->
            mProgressBar.progress = progress
        }
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        mBottomContainer.visibility = View.GONE
        // Once playback has started, a single tap toggles play/pause
        gestureDetector = GestureDetector(context.applicationContext, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                if (!mHadPlay) {
                    return super.onSingleTapUp(e)
                }
                clickStartIcon()
                return super.onSingleTapUp(e)
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                touchDoubleUp(e)
                return super.onDoubleTap(e)
            }

            override fun onLongPress(e: MotionEvent) {
                super.onLongPress(e)
                touchLongPress(e)
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                if (
                           !mChangePosition &&
                    !mChangeVolume &&
                    !mBrightness
                ) {
                    onClickUiToggle(e)
                }
                return super.onSingleTapConfirmed(e)
            }
        })
    }

    /**
     * Every gesture listener above routes double taps here, so a double tap has no effect.
     */
    override fun touchDoubleUp(e: MotionEvent?) {
        //不需要双击暂停
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_pickup_progress_videothumb_player
    }
    /**
     * Always shows the play icon whatever the state; whether the button is visible at all is
     * decided in setViewShowState.
     */
    override fun updateStartImage() {
        if (mStartButton is ImageView) {
            val imageView = mStartButton as ImageView
            imageView.setImageResource(R.mipmap.ic_topic_video_play)
        }
    }
    /**
     * Notifies the callback as a thumbnail click, prepares the video, then leaves it paused with
     * the bar hidden and its progress at 0.
     */
    fun resetPlayLogic() {
        mVideoAllCallBack?.let {
            Debuger.printfLog("onClickStartThumb")
            it.onClickStartThumb(mOriginUrl, mTitle, this)
        }
        prepareVideo()
        // INVISIBLE rather than GONE keeps the container's space in the layout.
        mBottomContainer.visibility= View.INVISIBLE
        mProgressBar.progress = 0
        onVideoPause()

    }
    fun setProgressvisiable(visiable: Boolean) {
        if(visiable){
            mBottomContainer.visibility= View.VISIBLE
        }else{
            mBottomContainer.visibility= View.INVISIBLE

        }
    }
    /**
     * 设置播放显示状态
     */
    override fun setViewShowState(view: View?, visibility: Int) {
        // For the start button, the requested visibility is ignored and the current state decides
        // it instead.
        if (mStartButton != null && view != null && mStartButton == view) {
            if (isFnish) {
                updateStateListener?.updataState(mCurrentState)
            }
            // The button is hidden while playing, preparing or buffering, and it is shown in every
            // other state, such as paused, completed or error.
            if (mCurrentState == GSYVideoView.CURRENT_STATE_PLAYING || mCurrentState == GSYVideoView.CURRENT_STATE_PREPAREING) {
                mStartButton.visibility = View.GONE
            } else if (mCurrentState == GSYVideoView.CURRENT_STATE_PLAYING_BUFFERING_START) {
                mStartButton.visibility = View.GONE
            } else {
                mStartButton.visibility = View.VISIBLE
            }
        } else {
            // Requests to hide the thumbnail layout are dropped, so only the surface callbacks
            // below hide it; requests to show it still go through.
            if (view == mThumbImageViewLayout && visibility != View.VISIBLE) {
                return
            }
            // Keeps the base class from showing or hiding the progress area against
            // setProgressvisiable and resetPlayLogic.
            if (view == mBottomContainer) {
                return
            }
            super.setViewShowState(view, visibility)
        }
    }

    /**
     * Acts the same as a single tap after playback has started, which toggles between play and
     * pause.
     */
    fun toContinuePlay() {
        clickStartIcon()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        super.onStopTrackingTouch(seekBar)
    }

    /**
     * Once the surface has been drawn to, the video frame can be seen, so the cover is no longer
     * needed.
     */
    override fun onSurfaceUpdated(surface: Surface?) {
        super.onSurfaceUpdated(surface)
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.visibility ==
            View.VISIBLE
        ) {
            mThumbImageViewLayout.visibility = View.INVISIBLE
        }
    }

    override fun onSurfaceAvailable(surface: Surface?) {
        super.onSurfaceAvailable(surface)
        // For render types other than TEXTURE, the cover is hidden as soon as the surface exists;
        // with TEXTURE it waits for onSurfaceUpdated.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE && mThumbImageViewLayout != null && mThumbImageViewLayout.visibility ==
            View.VISIBLE) {
            mThumbImageViewLayout.visibility = View.INVISIBLE
        }
    }
    /**
     * The same resource serves as both placeholder and error image, so a failed load still shows
     * res.
     */
    fun loadCoverImage(url: String, res: Int) {
        mCoverOriginUrl = url
        mDefaultRes = res
        // Glide's frame option takes microseconds; it picks the frame at that offset in the video
        // at url as the cover image.
        val options = RequestOptions().frame(1000000).centerCrop().error(res).placeholder(res)
        Glide.with(context.applicationContext)
            .load(url)
            .apply(options)
            .into(mCoverImage!!)
    }
    fun setonSelectTypeListener(listener: UpdateStateListener) {
        updateStateListener = listener
    }

    interface UpdateStateListener {
        fun updataState(mCurrentState: Int)
    }
}

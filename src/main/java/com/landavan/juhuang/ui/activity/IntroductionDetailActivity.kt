/*
 * Shows the detail of one item named by the "id" intent extra. It asks the mediator for the item's
 * detail and for its like and collect status, then renders each result as it arrives through three
 * LiveData observers. The detail fills the title and HTML content and sets up the video player
 * with a rounded cover thumbnail. The isLike and isCollect flags mirror the like and collect
 * results and are redrawn by updateLike and updateCollect; the click handlers read these flags to
 * choose between adding and cancelling. Sharing opens two nested bottom dialogs and saves a Base64
 * snapshot of the share card.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityIntroductiondetailBinding
import com.landavan.juhuang.bean.SaveImage
import com.landavan.juhuang.ui.mvvm.Creditdiator
import com.landavan.juhuang.utils.BottomIntransitBgDialog
import com.landavan.juhuang.utils.ImageUtils
import com.landavan.juhuang.utils.JsonUtil
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.juhuang.utils.SaveImgTask
import com.landavan.lib_base.model.CreditdDetailV1Module
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.landavan.lib_widget.ShareModule
import com.landavan.lib_widget.dialog.BottomIntransitDialog
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener

class IntroductionDetailActivity : BaseActivity<Creditdiator>() {
    /**
     * The first access inflates the layout and makes its root the content view; bindContentView
     * performs that first access.
     */
    val binding: ActivityIntroductiondetailBinding by lazy {
        ActivityIntroductiondetailBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    /**
     * Holds the latest successful detail. It stays null until the detail observer fires, so a
     * share opened before loading gets a null cover.
     */
    var creditdDetailModule: CreditdDetailV1Module? = null;
    /**
     * Starts false and changes only when a successful collect result arrives.
     */
    var isCollect: Boolean = false;
    var isLike: Boolean = false;
    /**
     * One builder is reused: each detail result reconfigures it and builds it into the same
     * player.
     */
    val builder = GSYVideoOptionBuilder();
    override fun bindContentView() {
        setContentView(binding.root)
    }

    override fun getLayoutId(): Int = R.layout.activity_introductiondetail
    override fun initialize() {
        binding.mToolbar.setTitle(resources.getString(R.string.detail))
        // The progress bar starts hidden, and onClickResume hides it again.
        binding.videoPlayer.setProgressvisiable(false);
        binding.linearIntransit.setOnClickListener {
            BottomIntransitDialog().setOnItemClickListener(object : BottomIntransitDialog.OnItemClickListener {
                override fun shareWechat(isFriend: Boolean) {
                    // Only the non-friend choice does anything; choosing friend leaves the dialog
                    // with no further action.
                    if (!isFriend) {
                        var shareModule = ShareModule().apply {
                            url = "12123213213";
                            cover = creditdDetailModule?.image;
                        }
                        BottomIntransitBgDialog()
                                    .setOnItemClickListener(object : BottomIntransitBgDialog.OnItemClickListener{
                                        override fun shareWechat(view: View) {
                                            // Snapshot the share card and save it as an image
                                            var bitmap = ImageUtils.bitmapToBase64(captureView(view));
                                            // The Base64 text is wrapped in SaveImage, serialized
                                            // with Gson and handed to SaveImgTask to run.
                                            SaveImgTask(this@IntroductionDetailActivity,JsonUtil.GSON.toJson(SaveImage(bitmap.toString()))).execute();
                                        }

                                    }).setData(shareModule).show(supportFragmentManager)

                    }
                }
            }).show(supportFragmentManager)
        }
        // Failed results are ignored, so the screen keeps its previous or empty content.
        mMediator.kongKimDetailData.observe(this, { data ->
            if (data.isSuccess) {
                creditdDetailModule = data.data;
                binding.tvTitle.setText(creditdDetailModule?.title);
                // Html.fromHtml turns the content markup into styled text for the TextView.
                binding.tvContent.setText(Html.fromHtml(creditdDetailModule?.content));
                creditdDetailModule?.let {
                    val image = it.image;
                    // The player is configured only when a cover image exists, so a detail with a
                    // video but no image never gets a player set up.
                    if (image != null) {
                        onBindVideoUrl(it.video, getCoverImageView(image));
                    }
                }
            }
        })
        // The boolean payload sets the flag directly. For example, true gives red text and the
        // collect_true icon.
        mMediator.isCollectionResult.observe(this, { data ->
            if (data.isSuccess) {
                if (data.data) {
                    isCollect = true;
                } else {
                    isCollect = false;
                }
                updateCollect();
            }
        })
        mMediator.isLikeResult.observe(this, { data ->
            if (data.isSuccess) {
                if (data.data) {
                    isLike = true;
                } else {
                    isLike = false;
                }
                updateLike();
            }
        })
        getData();
    }

    fun getData() {
        // With no id, nothing is requested and the like and collect buttons get no listeners.
        val id = intent.getStringExtra("id");
        if (id != null) {
            mMediator.creditStandingDetail(id);
            // Guests see only the detail. The status queries and toggle listeners are set up only
            // for a logged-in user.
            if (JsonUtils.isLogin()) {
                var login= JsonUtils.getUserInfo()

                // The first argument is 1 on the like path and 2 on the collect path, matching the
                // click handlers below.
                mMediator.likeOrCollectFind(1, id, 1, login.id)
                mMediator.likeOrCollectFind(2, id, 1, login.id)
                // A click does not flip isCollect itself. The flag changes only when the observer
                // gets a successful result, so repeated taps before the reply send the same
                // request again.
                binding.linearCollect.setOnClickListener {
                    if (isCollect) {
                        mMediator.likeOrCollectCannle(2, id, 1, login.id);
                    } else {
                        mMediator.likeOrCollect(2, id, 1, login.id);
                    }
                }
                binding.linearLike.setOnClickListener {
                    if (isLike) {
                        mMediator.likeOrCollectCannle(1, id, 1, login.id);
                    } else {
                        mMediator.likeOrCollect(1, id, 1, login.id);
                    }
                }
            }
        }
    }

    /**
     * FIT_CENTER with adjustViewBounds keeps the cover's aspect ratio. Glide loads it
     * asynchronously and rounds the corners by 20 px. A null url leaves the view empty.
     */
    private fun getCoverImageView(url: String?): ImageView {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.setAdjustViewBounds(true);
        if (url != null) {
            Glide.with(this).load(url).apply(RequestOptions.bitmapTransform(RoundedCorners(20))).into(imageView)
        };
        return imageView
    }

    private fun onBindVideoUrl(url: String, thumImg: ImageView) {
        // Touch works in both normal and fullscreen. The Wi-Fi prompt is off and the video is
        // cached while it plays. Auto-rotate is off, controls hide after 3000 ms, tapping the
        // thumbnail starts playback, and the lock shows in fullscreen.
        builder.setIsTouchWiget(true)
                .setUrl(url)
                .setNeedShowWifiTip(false)
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setThumbImageView(thumImg)
                .setDismissControlTime(3000)
                .setThumbPlay(true)
                .setNeedLockFull(true)
                .setIsTouchWigetFull(true)
                .setVideoAllCallBack(object : GSYSampleCallBack() {
                    override fun onAutoComplete(url: String?, vararg objects: Any?) {
                        super.onAutoComplete(url, *objects)
                        // When playback finishes, the player's play logic is reset.
                        binding.videoPlayer.resetPlayLogic();
                        Log.e("VideoAll", "onAutoComplete")
                    }

                    override fun onStartPrepared(url: String?, vararg objects: Any?) {
                        super.onStartPrepared(url, *objects)
                        Log.e("VideoAll", "onStartPrepared")
                    }

                    override fun onPrepared(url: String?, vararg objects: Any?) {
                        super.onPrepared(url, *objects)
                        Log.e("VideoAll", "onPrepared")
                    }

                    override fun onClickResume(url: String?, vararg objects: Any?) {
                        super.onClickResume(url, *objects)
                        binding.videoPlayer.setProgressvisiable(false);
                        Log.e("VideoAll", "onClickResume")
                    }

                    override fun onClickStartIcon(url: String?, vararg objects: Any?) {
                        super.onClickStartIcon(url, *objects)
                        Log.e("VideoAll", "onClickStartIcon")
                    }

                    override fun onPlayError(url: String?, vararg objects: Any?) {
                        super.onPlayError(url, *objects)
                        // A short toast tells the user that playback failed.
                        ToastUtils.showShort("视频出错啦，请稍后重试")
                    }

                    override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                        super.onQuitFullscreen(url, *objects)
                        Log.e("VideoAll", "onQuitFullscreen")
                    }

                    override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
                        super.onEnterFullscreen(url, *objects)
                        Log.e("VideoAll", "onEnterFullscreen")
                    }

                    override fun onComplete(url: String?, vararg objects: Any?) {
                        super.onComplete(url, *objects)
                        Log.e("VideoAll", "onComplete")
                    }
                }).setGSYStateUiListener(object : GSYStateUiListener {
                        override fun onStateChanged(state: Int) {
                            Log.e("onStateChanged", state.toString())
                        }
                }).build(binding.videoPlayer);
    }

    /**
     * A liked item uses color_b50007 and the filled icon; otherwise it uses color_333333 and the
     * outline icon.
     */
    fun updateLike() {
        if (isLike) {
            binding.tvLike.setTextColor(resources.getColor(R.color.color_b50007))
            binding.ivLike.setImageResource(R.mipmap.iv_dianzan_true);
        } else {
            binding.tvLike.setTextColor(resources.getColor(R.color.color_333333))
            binding.ivLike.setImageResource(R.mipmap.iv_dianzan_false);
        }
    }

         /**
          * Copies the view's drawing cache before destroying it, because the cache bitmap belongs
          * to the view. A null cache gives a null result.
          */
         fun captureView(view: View): Bitmap? {
        view.setDrawingCacheEnabled(true)
        view.buildDrawingCache()
        val cache = view.getDrawingCache()
        // createBitmap makes an independent copy, so the result stays valid after
        // destroyDrawingCache.
        val result = if (cache != null ) Bitmap.createBitmap(cache) else cache
        view.destroyDrawingCache()
        return result
    }

    /**
     * Uses the same two colours as updateLike, with the collect icons.
     */
    fun updateCollect() {
        if (isCollect) {
            binding.tvShoucang.setTextColor(resources.getColor(R.color.color_b50007))
            binding.ivCollect.setImageResource(R.mipmap.iv_collect_true);
        } else {
            binding.tvShoucang.setTextColor(resources.getColor(R.color.color_333333))
            binding.ivCollect.setImageResource(R.mipmap.iv_collect_false);
        }
    }

    companion object {
        /**
         * This is the entry point: the id it puts in the intent is the one getData reads back.
         */
        fun start(context: Context, id: String) {
            context.startActivity(Intent(context, IntroductionDetailActivity::class.java)
                    .putExtra("id", id))
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses playback when the screen leaves the foreground.
        binding.videoPlayer.onVideoPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every player held by GSYVideoManager, not just this screen's.
        GSYVideoManager.releaseAllVideos()
    }
}

/*
 * Shows the detail screen for one instrument, picked by an "id" extra that start puts on the
 * intent. initialize wires the back, tab, banner and share listeners and then calls getData, which
 * asks the mediator for the detail and observes its LiveData. A successful response replaces
 * module, fills the title, HTML text and banner, and binds the instrument video. The two tabs
 * later read the instrument or certificate text and video from that same module. Every video bind
 * rebuilds one shared GSYVideoOptionBuilder onto the same player, which is paused in onPause and
 * released in onDestroy.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.BannerDetailImageAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.bean.SaveImage
import com.landavan.juhuang.databinding.ActivityInstumentdetailBinding
import com.landavan.juhuang.ui.mvvm.Creditdiator
import com.landavan.juhuang.utils.BottomIntransitBgDialog
import com.landavan.juhuang.utils.ImageUtils
import com.landavan.juhuang.utils.JsonUtil
import com.landavan.juhuang.utils.SaveImgTask
import com.landavan.lib_base.model.InstrumnetDetailModule
import com.landavan.lib_util.utilcode.util.BarUtils
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.landavan.lib_widget.ShareModule
import com.landavan.lib_widget.dialog.BottomIntransitDialog
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener

class InstrumentDetailActivity : BaseActivity<Creditdiator?>() {

    companion object {
        /**
         * The id goes under the "id" key, which getData reads back, so the two must stay in step.
         */
        fun start(context: Context, id: String) {
            val intent = Intent(context, InstrumentDetailActivity::class.java)
                .putExtra("id", id)
            context.startActivity(intent)
        }
    }
    /**
     * The lazy block itself calls setContentView, so the first access, from bindContentView or
     * initialize, inflates the layout and installs it.
     */
    val binding: ActivityInstumentdetailBinding by lazy {
        ActivityInstumentdetailBinding.inflate(layoutInflater).apply { setContentView(root) }
    }

    /**
     * One builder serves every onBindVideoUrl call; each call overwrites its settings before
     * building onto the same player.
     */
    val builder = GSYVideoOptionBuilder()
    /**
     * Starts as an empty bean until getData's observer replaces it, so a tab click before data
     * arrives works on whatever the empty bean holds.
     */
    var module: InstrumnetDetailModule.DataBean = InstrumnetDetailModule.DataBean()
    /**
     * Kept as a field so the page listener reads the current list size after getData swaps the
     * list.
     */
    private var mListBanner: List<String> = ArrayList()

    override fun bindContentView() {
        setContentView(binding.root)
    }

    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }
    override fun initialize() {
        binding.ivBack.setOnClickListener { finish() }
        // The progress stays hidden at start, and onClickResume hides it again.
        binding.videoPlayer.setProgressvisiable(false)
        // Detail tab: highlight it, pause playback, then rebind the instrument text and video;
        // nothing is rebound while cover is null.
        binding.relative01.setOnClickListener {
            selectColor(true)
            binding.videoPlayer.onVideoPause()

            val cover = module.cover
            if (cover != null) {
                binding.tvContent.text = Html.fromHtml(module.instrumentContent)
                onBindVideoUrl(
                    module.instrumentVideo,
                    getCoverImageView(cover)
                )
            }
        }
        binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // position is zero-based, so the first of 4 images shows "1/4".
                binding.tvPage.text = (position + 1).toString() + "/" + mListBanner.size
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Mirrors the detail tab with the certificate video and text, binding the video before
        // setting the text.
        binding.relative02.setOnClickListener {
            selectColor(false)
            binding.videoPlayer.onVideoPause()
            val cover = module.cover
            if (cover != null) {
                onBindVideoUrl(
                    module.certificateVideo,
                    getCoverImageView(cover)
                )
                binding.tvContent.text = Html.fromHtml(module.certificateContent)
            }
        }
        binding.ivShare.setOnClickListener {
            BottomIntransitDialog()
                .setOnItemClickListener(object : BottomIntransitDialog.OnItemClickListener {
                    override fun shareWechat(isBoolean: Boolean) {
                        // Only a false flag opens the second dialog; a true flag does nothing
                        // here.
                        if (!isBoolean) {
                            val shareBean = ShareModule().apply {
                                url = "12123213213"
                                cover = module.cover
                            }
                            BottomIntransitBgDialog()
                                .setOnItemClickListener(object : BottomIntransitBgDialog.OnItemClickListener {
                                    override fun shareWechat(view: View?) {
                                        // The dialog's view is captured as a bitmap, encoded to
                                        // Base64, wrapped in SaveImage and turned into JSON, and
                                        // that text is what SaveImgTask receives.
                                        val base64 = ImageUtils.bitmapToBase64(captureView(view))
                                        val saveImgTask = SaveImgTask(
                                            this@InstrumentDetailActivity,
                                            JsonUtil.GSON.toJson(SaveImage(base64.toString()))
                                        )
                                        saveImgTask.execute()
                                    }
                                })
                                .setData(
                                    shareBean
                                )
                                .show(supportFragmentManager)
                        }
                    }

                }).show(supportFragmentManager)
        }

        // The request starts only after every listener is in place.
        getData()
    }

    fun getData() {
        // With no extra, no request is sent, yet the observer below is still registered.
        val id: String? = intent.getStringExtra("id")
        id?.let { mMediator?.instrumentManagementDetail(it) }
        // Each call to getData adds another observer tied to this activity's lifecycle.
        mMediator?.InstrumnetDetailData?.observe(
            this
        ) { response ->
            if (response.isSuccess) {
                val data = response.data

                // A null payload, or one of another type, makes this cast throw.
                val bean = data as InstrumnetDetailModule.DataBean
                module = bean
                binding.tvContent.text = Html.fromHtml(bean.instrumentContent)
                binding.tvTitle.text = bean.instrumentName
                mListBanner = bean.images
                val adapter = BannerDetailImageAdapter(mListBanner)
                // The counter resets to page one because a new adapter starts at the first page.
                binding.tvPage.text = "1/" + mListBanner.size
                binding.banner.setAdapter(adapter).setIndicator(RectangleIndicator(context))
                val cover = bean.cover
                // The video is bound only when a cover URL exists.
                if (cover != null) {
                    onBindVideoUrl(
                        bean.instrumentVideo,
                        getCoverImageView(cover)
                    )
                }
            }
        }
    }

    // Copies the view's drawing cache into a standalone bitmap.
    internal fun captureView(view: View?): Bitmap? {
        view?.isDrawingCacheEnabled = true
        view?.buildDrawingCache()
        var bitmap: Bitmap? = view?.drawingCache
        if (bitmap != null) {
            // The copy has to happen before destroyDrawingCache below, which drops the cache
            // bitmap; a null view or a null cache returns null.
            bitmap = Bitmap.createBitmap(bitmap)
        }
        view?.destroyDrawingCache()
        return bitmap
    }

    /**
     * true highlights the detail tab and false the casus tab; both are reset first, so exactly one
     * shows the red color, bold text and indicator view.
     */
    fun selectColor(isBoolean: Boolean) {
        binding.tvDetail.setTextColor(resources.getColor(R.color.color_666666))
        binding.tvCasus.setTextColor(resources.getColor(R.color.color_666666))
        binding.tvDetail.setTypeface(null, Typeface.NORMAL)
        binding.tvCasus.setTypeface(null, Typeface.NORMAL)
        binding.viewDetail.visibility = View.GONE
        binding.viewCasus.visibility = View.GONE
        if (isBoolean) {
            binding.viewDetail.visibility = View.VISIBLE
            binding.tvDetail.setTextColor(resources.getColor(R.color.color_b50007))
            binding.tvDetail.setTypeface(binding.tvDetail.typeface, Typeface.BOLD)
        } else {
            binding.viewCasus.visibility = View.VISIBLE
            binding.tvCasus.setTextColor(resources.getColor(R.color.color_b50007))
            binding.tvCasus.setTypeface(null, Typeface.BOLD)
        }
    }

    /**
     * Builds a detached ImageView that serves as the player's thumbnail; Glide fills it
     * asynchronously with 20-pixel rounded corners, and a null url leaves it empty.
     */
    internal fun getCoverImageView(url: String?): ImageView {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.adjustViewBounds = true
        if (url != null) {
            Glide.with(this).load(url).apply(
                RequestOptions.bitmapTransform(
                    RoundedCorners(20)
                )
            ).into(imageView)
        }
        return imageView
    }

    internal fun onBindVideoUrl(
        url: String?,
        thumImg: ImageView
    ) {
        // Controls hide after 3000 ms, playback caches while playing, a tap on the thumbnail
        // starts play, and fullscreen gets a lock button.
        builder
            .setIsTouchWiget(true)
            .setUrl(url)
            .setNeedShowWifiTip(false)
            .setCacheWithPlay(true)
            .setRotateViewAuto(false)
            .setThumbImageView(thumImg)
            .setDismissControlTime(3000)
            .setThumbPlay(true)
            .setNeedLockFull(true)
            .setIsTouchWigetFull(true)
            .setVideoAllCallBack(object: GSYSampleCallBack(), VideoAllCallBack {
                override fun onStartPrepared(url: String, vararg objects: Any?) {
                    super.onStartPrepared(url, *objects)
                    Log.e("VideoAll", "onStartPrepared")
                }

                override fun onPrepared(url: String, vararg objects: Any?) {
                    super.onPrepared(url, *objects)
                    Log.e("VideoAll", "onPrepared")
                }

                override fun onClickStartIcon(url: String, vararg objects: Any?) {
                    super.onClickStartIcon(url, *objects)
                    Log.e("VideoAll", "onClickStartIcon")
                }

                override fun onClickResume(url: String, vararg objects: Any?) {
                    super.onClickResume(url, *objects)
                    // Hides the progress again each time playback resumes after a click.
                    binding.videoPlayer.setProgressvisiable(false)
                    Log.e("VideoAll", "onClickResume")
                }

                override fun onEnterFullscreen(url: String, vararg objects: Any?) {
                    super.onEnterFullscreen(url, *objects)
                    Log.e("VideoAll", "onEnterFullscreen")
                }

                override fun onQuitFullscreen(url: String, vararg objects: Any?) {
                    super.onQuitFullscreen(url, *objects)
                    Log.e("VideoAll", "onQuitFullscreen")
                }

                override fun onComplete(url: String, vararg objects: Any?) {
                    super.onComplete(url, *objects)
                    Log.e("VideoAll", "onComplete")
                }

                override fun onAutoComplete(url: String, vararg objects: Any?) {
                    super.onAutoComplete(url, *objects)
                    // When playback ends on its own, resetPlayLogic is called on the player before
                    // logging; the other callbacks only log after calling super.
                    binding.videoPlayer.resetPlayLogic()
                    Log.e("VideoAll", "onAutoComplete")
                }

                override fun onPlayError(url: String, vararg objects: Any?) {
                    super.onPlayError(url, *objects)
                    // Any playback error shows a short toast instead of only logging.
                    ToastUtils.showShort("视频出错啦，请稍后重试", *arrayOfNulls<Any>(0))
                }

            })
            .setGSYStateUiListener(object : GSYStateUiListener {
                override fun onStateChanged(state: Int) {
                    Log.e("onStateChanged", state.toString() + "")
                }
            }).build(binding.videoPlayer)
    }

    override fun onPause() {
        super.onPause()
        // Stops playback whenever the screen leaves the foreground.
        binding.videoPlayer.onVideoPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // releaseAllVideos acts on GSYVideoManager as a whole, so it releases every video the
        // manager holds, not just this screen's player.
        GSYVideoManager.releaseAllVideos()
    }

    /**
     * Returns the same layout that the binding inflates.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_instumentdetail
    }
}

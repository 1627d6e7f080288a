/*
 * Shows one knowledge item, looked up by the id passed through start. The detail observer fills
 * the title, time and HTML body, and sets up a video player whose thumbnail is the rounded cover
 * image. getData requests the detail and, for a logged-in user only, queries the like and collect
 * state and wires the two toggle buttons. Result observers keep isLike and isCollect current, and
 * the click handlers read those flags to choose between adding and cancelling. The share entry
 * opens a chain of bottom dialogs whose final view is captured as a bitmap, encoded to Base64 and
 * handed to a saving task.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.bean.SaveImage
import com.landavan.juhuang.databinding.ActivityFitmentdetailBinding
import com.landavan.juhuang.ui.mvvm.Creditdiator
import com.landavan.juhuang.utils.BottomIntransitBgDialog
import com.landavan.juhuang.utils.ImageUtils
import com.landavan.juhuang.utils.JsonUtil
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.juhuang.utils.SaveImgTask
import com.landavan.lib_base.model.CreditdDetailV1Module
import com.landavan.lib_base.model.LoginUserInfoModule
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.landavan.lib_widget.ShareModule
import com.landavan.lib_widget.dialog.BottomIntransitDialog
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener

class FitmentDetailActivity : BaseActivity<Creditdiator>() {
    // Inflated on first access, which also sets it as the content view
    val binding: ActivityFitmentdetailBinding by lazy {
        ActivityFitmentdetailBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

     /**
      * One option builder is kept for the screen; onBindVideoUrl configures it and builds it into
      * videoPlayer.
      */
     val builder: GSYVideoOptionBuilder = GSYVideoOptionBuilder()
    /**
     * Track the like and collect state for this item. They change only when isLikeResult or
     * isCollectionResult reports success, and each toggle click reads them to pick between the add
     * and cancel requests.
     */
    var isLike = false;
    var isCollect = false;
    /**
     * Holds the last successful detail. The share dialog reads its cover, so sharing before the
     * detail arrives passes a null cover.
     */
    var creditdDetailModule: CreditdDetailV1Module? = null
    override fun bindContentView() {
        // Reading binding here triggers the lazy inflation, which also sets the content view.
        setContentView(binding.getRoot())
    }

    override fun initialize() {
        binding.mToolbar.setTitle(resources.getString(R.string.detail))

        // The progress bar starts hidden, and onClickResume hides it again each time playback
        // resumes.
        binding.videoPlayer.setProgressvisiable(false)

        binding.linearIntransit.setOnClickListener {
            BottomIntransitDialog()
                .setOnItemClickListener(object : BottomIntransitDialog.OnItemClickListener {
                    override fun shareWechat(isPyq: Boolean) {
                        // Only the non-moments choice (isPyq false) is handled; the other choice
                        // does nothing.
                        if (!isPyq) {
                            var shareModule= ShareModule()
                            shareModule.url="12123213213"
                            shareModule.cover=creditdDetailModule?.cover
                            BottomIntransitBgDialog()
                                .setOnItemClickListener(object : BottomIntransitBgDialog.OnItemClickListener {
                                    override fun shareWechat(view: View) {
                                        // The dialog's view is drawn into a bitmap and encoded. If
                                        // captureView returns null, the string form of whatever
                                        // bitmapToBase64 returns is still saved.
                                        val base64Image = ImageUtils.bitmapToBase64(captureView(view))
                                        val saveImgTask = SaveImgTask(
                                            this@FitmentDetailActivity,
                                            JsonUtil.GSON.toJson(SaveImage(base64Image.toString()))
                                        )
                                        saveImgTask.execute()
                                    }
                                })
                                .setData(shareModule)
                                .show(this@FitmentDetailActivity.supportFragmentManager)
                        }

                    }
                }).show(this@FitmentDetailActivity.supportFragmentManager)
        }
        // The observer is registered before getData sends the request. Failed results are ignored,
        // so the fields keep their layout defaults.
        mMediator.kongKimDetailData.observe(this, Observer {

            if (it.isSuccess) {
                creditdDetailModule = it.data
                creditdDetailModule?.apply {

                    binding.tvTitle.setText(title)
                    binding.tvTime.setText(gmtCreated)
                    // Html.fromHtml turns the markup in knowledgeContent into styled text.
                    binding.tvContent.setText(Html.fromHtml(knowledgeContent))
                    // The player is bound only when cover is non-null. getCoverImageView never
                    // returns null, so the inner let always runs.
                    cover?.let { it1 -> getCoverImageView(it1)?.let { it -> onBindVideoUrl(knowledgeVideo, it) } }
                }
            }
        })

        getData()
    }

    /**
     * Returns the view at once while Glide loads the image asynchronously, cropping to fill and
     * rounding the corners with a radius of 20 px.
     */
    private fun getCoverImageView(url: String): ImageView {
        // 创建并设置封面容器
        val imageView = ImageView(getContext())
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.adjustViewBounds=true
        //设置圆角
        url?.let {
            Glide.with(this@FitmentDetailActivity).load(url)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
                .into(imageView)
        }
        return imageView
    }

    fun getData() {
        // Without an id extra nothing is requested, and the like and collect buttons get no click
        // listeners.
        val id = intent.getStringExtra("id") ?: return
        mMediator.knowledgeManagement(id)
        if (JsonUtils.isLogin()) {
            var login: LoginUserInfoModule = JsonUtils.getUserInfo()
            // The first argument is 1 for like and 2 for collect, matching the buttons below; the
            // 3 is passed unchanged in every call.
            mMediator.likeOrCollectFind(1, id, 3, login.getId())
            mMediator.likeOrCollectFind(2, id, 3, login.getId())
            binding.linearCollect.setOnClickListener {
                if (isCollect) {
                    mMediator.likeOrCollectCannle(2, id, 3, login.getId())
                } else {
                    mMediator.likeOrCollect(2, id, 3, login.getId())

                }
            }
            binding.linearLike.setOnClickListener {
                if (isLike) {
                    mMediator.likeOrCollectCannle(1, id, 3, login.getId())
                } else {
                    mMediator.likeOrCollect(1, id, 3, login.getId())
                }
            }

            // The observers are tied to this activity's lifecycle. A result with data true marks
            // the item collected and shows the selected colour and icon, and false restores the
            // plain look.
            mMediator.isCollectionResult.observe(this, Observer {
                if (it.isSuccess()) {
                    if (it.data) {
                        isCollect = true
                    } else {
                        isCollect = false
                    }
                    updateCollect()
                }
            })
            mMediator.isLikeResult.observe(this, Observer {
                if (it.isSuccess()) {
                    if (it.data) {
                        isLike = true
                    } else {
                        isLike = false
                    }
                    updateLike()
                }
            })
        }
    }

    //通过控制的View对象，构建一个bitmap
    internal fun captureView(view: View?): Bitmap? {
        //允许View进行绘制
        view!!.isDrawingCacheEnabled = true
        //调用之后，可以进行绘制
        view.buildDrawingCache()
        // getDrawingCache can return null if the cache could not be built; that null is returned
        // as is.
        var bitmap: Bitmap? = view.getDrawingCache()
        if (bitmap != null) {
            // The cache bitmap belongs to the view, so it is copied before the cache is destroyed
            // below and the copy is what the caller gets.
            bitmap = Bitmap.createBitmap(bitmap)
        }
        //显示之后，关闭View绘制
        view.destroyDrawingCache()
        return bitmap
    }

    private fun onBindVideoUrl(url: String, thumImg: ImageView) {
        // Touch is enabled in both inline and full-screen modes, and the stream is cached while it
        // plays. Tapping the thumbnail starts playback, and the controls hide after 3000 ms.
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
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun onStartPrepared(url: String?, vararg objects: Any) {
                    super.onStartPrepared(url, *objects);
                    Log.e("VideoAll", "onStartPrepared")
                }

                override fun onAutoComplete(url: String?, vararg objects: Any) {
                    super.onAutoComplete(url, *objects);
                    // When playback finishes on its own, resetPlayLogic is called on the player
                    // before the event is logged.
                    binding.videoPlayer.resetPlayLogic()
                    Log.e("VideoAll", "onAutoComplete")
                }

                override fun onPlayError(url: String?, vararg objects: Any) {
                    super.onPlayError(url, *objects);
                    // Playback errors show a short toast instead of being logged.
                    ToastUtils.showShort("视频出错啦，请稍后重试")
                }

                override fun onComplete(url: String?, vararg objects: Any) {
                    super.onComplete(url, *objects);
                    Log.e("VideoAll", "onComplete")
                }

                override fun onEnterFullscreen(url: String?, vararg objects: Any) {
                    super.onEnterFullscreen(url, *objects);
                    Log.e("VideoAll", "onEnterFullscreen")
                }

                override fun onClickStartIcon(url: String?, vararg objects: Any) {
                    super.onClickStartIcon(url, *objects);
                    Log.e("VideoAll", "onClickStartIcon")
                }

                override fun onClickResume(url: String?, vararg objects: Any) {
                    super.onClickResume(url, *objects);
                    binding.videoPlayer.setProgressvisiable(false)
                    Log.e("VideoAll", "onClickResume")
                }

                override fun onPrepared(url: String?, vararg objects: Any) {
                    super.onPrepared(url, *objects);
                    Log.e("VideoAll", "onPrepared")
                }

                override fun onQuitFullscreen(url: String?, vararg objects: Any) {
                    super.onQuitFullscreen(url, *objects);
                    Log.e("VideoAll", "onQuitFullscreen")
                }
            }).setGSYStateUiListener(
                object : GSYStateUiListener {
                    override fun onStateChanged(state: Int) {
                        Log.e("onStateChanged", "${state}")
                    }
                }
            ).build(binding.videoPlayer)
    }

     /**
      * Called only from the isLikeResult observer. It picks the text colour and icon from isLike.
      */
     fun updateLike() {
        if (isLike) {
            binding.tvLike.setTextColor(getResources().getColor(R.color.color_b50007))
            binding.ivLike.setImageResource(R.mipmap.iv_dianzan_true)
        } else {
            binding.tvLike.setTextColor(getResources().getColor(R.color.color_333333))
            binding.ivLike.setImageResource(R.mipmap.iv_dianzan_false)
        }
    }

     /**
      * Same pattern as updateLike, driven by isCollect and the collect views.
      */
     fun updateCollect() {
        if (isCollect) {
            binding.tvShoucang.setTextColor(getResources().getColor(R.color.color_b50007))
            binding.ivCollect.setImageResource(R.mipmap.iv_collect_true)
        } else {
            binding.tvShoucang.setTextColor(getResources().getColor(R.color.color_333333))
            binding.ivCollect.setImageResource(R.mipmap.iv_collect_false)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses the video whenever the activity leaves the foreground.
        binding.videoPlayer.onVideoPause()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases every player managed by GSYVideoManager, not only this screen's player.
        GSYVideoManager.releaseAllVideos();
    }
    /**
     * Returns the same layout that the binding inflates.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_fitmentdetail;
    }

    companion object {
        public fun start(context: Context,id:String){
            // Stores the id under the "id" key, which getData reads when the screen initializes.
            context.startActivity(Intent(context, FitmentDetailActivity::class.java).putExtra("id",id))
        }
    }

}

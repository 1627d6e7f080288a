/*
 * Shows one detail record (title, creation time, HTML content, and a video with its cover) for the
 * id passed in the launching intent. initialize registers an observer on the mediator's
 * kongKimDetailData before getData calls selfInspection, so the observer is in place when a result
 * arrives. A successful result is stored in creditdDetailModule and rendered. The cover is loaded
 * into a new ImageView that becomes the video thumbnail, and onBindVideoUrl applies the player
 * options through the shared builder. The player is paused in onPause and videos are released in
 * onDestroy.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.text.Html
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityShortnesssdetailBinding
import com.landavan.juhuang.ui.mvvm.Creditdiator
import com.landavan.lib_base.model.CreditdDetailV1Module
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class ShortNessDetailActivity : BaseActivity<Creditdiator>() {
      var creditdDetailModule: CreditdDetailV1Module? = null
      val binding by lazy { ActivityShortnesssdetailBinding.inflate(layoutInflater).also { setContentView(it.root) } }
      /**
       * A single option builder reused by onBindVideoUrl; each call sets its options again before
       * build applies them to videoPlayer.
       */
      val builder = GSYVideoOptionBuilder()

      override fun getLayoutId(): Int  =com.landavan.juhuang.R.layout.activity_shortnesssdetail
      /**
       * Accessing binding here runs its lazy initializer, which inflates the layout and already
       * sets its root as content.
       */
      override fun bindContentView() {
            setContentView(binding.root)
      }
      override fun initialize() {
          binding.mToolbar.setTitle(resources.getString(com.landavan.juhuang.R.string.detail))
          // 禁用进度条显示
          binding.videoPlayer.setProgressvisiable(false)
          mMediator.kongKimDetailData.observe(this) { data ->
              if (data.isSuccess){
                  this.creditdDetailModule=data.data
                  this.creditdDetailModule?.let { data ->
                      binding.tvTitle.text=data.title
                      binding.tvTime.text =data.gmtCreated
                      val html = Html.fromHtml(data.content)
                      binding.tvContent.text=html
                       // If cover is null the whole chain stops, so no thumbnail is made and
                       // onBindVideoUrl is never called; the video is bound only when a cover
                       // exists.
                       data.cover?.let { getCoverImageView(it) } ?.let{ view->
                            onBindVideoUrl(data.video,view)
                       }

                  }
              }

          }
          getData()
      }
      fun getData() {
          // 获取传递过来的 id 参数
          val id = intent.getStringExtra("id")
          // Without an id extra, as when not launched through start, no request is made.
          id?.let {
              // 根据 id 请求详情数据
              mMediator.selfInspection(it)
          }
      }
      private fun getCoverImageView(url: String): ImageView {
          // The ImageView is created in code rather than taken from the layout. It is returned at
          // once while Glide loads the image into it later, with rounded corners of radius 20
          // pixels.
          val imageView = ImageView(context)
          imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
          imageView.adjustViewBounds = true // 使 ImageView 调整大小以适应图片内容
          url.let {
              Glide.with(this)
                  .load(it).apply(RequestOptions.bitmapTransform(RoundedCorners(20)))

                  .into(imageView)
          }
          return imageView
      }

      private fun onBindVideoUrl(url: String,thumImg: ImageView){
          // Touch gestures are enabled both inline and in fullscreen, the wifi prompt is off, the
          // stream is cached while playing, a tap on the thumbnail starts playback, and controls
          // hide after 3000 ms.
          builder.setIsTouchWiget(true)
              .setUrl(url)
              .setNeedShowWifiTip(false)
              .setCacheWithPlay(true)
              .setRotateViewAuto(false)
              .setThumbImageView(thumImg)//设置封面图
              .setDismissControlTime(3000)
              .setThumbPlay(true)
              .setNeedLockFull(true)//设置是否显示锁屏图
              .setIsTouchWigetFull(true)
              .setVideoAllCallBack(object : GSYSampleCallBack(){
                  override fun onAutoComplete(url: String?, vararg objects: Any?) {
                      super.onAutoComplete(url, *objects)
                      // Runs after playback reaches the end on its own, returning the player
                      // through resetPlayLogic.
                      binding.videoPlayer.resetPlayLogic()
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
                      // Hides the progress bar again on resume, matching the setting made in
                      // initialize.
                      binding.videoPlayer.setProgressvisiable(false)
                      Log.e("VideoAll", "onClickResume")
                  }

                  override fun onClickStartIcon(url: String?, vararg objects: Any?) {
                      super.onClickStartIcon(url, *objects)
                      Log.e("VideoAll", "onClickStartIcon")
                  }

                  override fun onPlayError(url: String?, vararg objects: Any?) {
                      super.onPlayError(url, *objects)
                      // This is the only callback with a user-facing message; the others only log,
                      // apart from the two that touch videoPlayer.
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
              })
              .setGSYStateUiListener { state ->
                  Log.e("onStateChanged", state.toString())
              }
              .build(binding.videoPlayer as StandardGSYVideoPlayer)

      }


      override fun onPause() {
            super.onPause()
            binding.videoPlayer.onVideoPause()
      }
      override fun onDestroy() {
            super.onDestroy()
            // Releases every video held by the global GSYVideoManager, not just this screen's
            // player.
            GSYVideoManager.releaseAllVideos()
      }

      companion object {
            fun start(context: Context, id: String) {
                  val intent = Intent(context, ShortNessDetailActivity::class.java).putExtra("id", id)
                  context.startActivity(intent)
            }
      }
}

/*
 * Shows a supervisor's detail screen for the id passed in the launching intent. getData asks the
 * mediator for the profile and the user's like and collect state, and the LiveData observers
 * render each reply as it arrives. The profile fills the header views, the star icons, a grid of
 * types and a video list. Two tabs switch the video list between one intro entry and the profile's
 * cases. The isLike and isCollect flags are shared by the observers and the click handlers, so
 * each tap sends either a cancel or a create based on the last reply. Video playback follows the
 * activity lifecycle and is released when the playing row scrolls out of view.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.Gson
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.ClassifyDetailAdapter
import com.landavan.juhuang.adapter.RecyclerNormalAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.bean.SaveImage
import com.landavan.juhuang.databinding.ActivitySupervisordetailBinding
import com.landavan.juhuang.ui.mvvm.Creditdiator
import com.landavan.juhuang.utils.BottomIntransitBgDialog
import com.landavan.juhuang.utils.ImageUtils
import com.landavan.juhuang.utils.JsonUtil
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.juhuang.utils.SaveImgTask
import com.landavan.lib_base.model.SuperModule
import com.landavan.lib_image.ImageLoader
import com.landavan.lib_widget.ShareModule
import com.landavan.lib_widget.dialog.BottomIntransitDialog
import com.shuyu.gsyvideoplayer.GSYVideoManager

class SupervisorDetailActivity : BaseActivity<Creditdiator>() {
    //监理详情
    val binding: ActivitySupervisordetailBinding by lazy {
        ActivitySupervisordetailBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    var classifyDetailAdapter: ClassifyDetailAdapter? = null
    /**
     * Stays null until superModuleData delivers a successful result, so tab clicks do nothing
     * before the profile has loaded.
     */
    var superModule: SuperModule? = null
    var linearLayoutManager: LinearLayoutManager? = null
    /**
     * This one list instance backs the video adapter and is cleared and refilled in place before
     * every setListData call.
     */
    var dataList = arrayListOf<SuperModule.casesModule>()


    private var mList: List<String> = ArrayList()
    /**
     * Created during property initialization with this activity and the same dataList instance the
     * tab handlers mutate.
     */
    val recyclerNormalAdapter = RecyclerNormalAdapter(this, dataList)//视频列表

    /**
     * Mirrors the last successful like query or like/cancel reply, and the like click handler
     * reads it to choose between cancel and create.
     */
    var isLike: Boolean = false//是否点赞


    /**
     * Mirrors the last successful collect query or collect/cancel reply, and the collect click
     * handler reads it the same way.
     */
    var isCollect: Boolean = false//是否收藏

    var gson: Gson = Gson()


    override fun initStatusBar() {
        super.initStatusBar()
    }

    override fun initialize() {
        binding.mToolbar.title = resources.getString(R.string.jianlichengyuan)
        binding.mToolbar.setShowLine(false)
        // Lays out the profile's types in five vertical columns.
        val manager: StaggeredGridLayoutManager = StaggeredGridLayoutManager(5, OrientationHelper.VERTICAL)
        binding.recyclerView.layoutManager = manager
        classifyDetailAdapter = ClassifyDetailAdapter()
        binding.recyclerView.adapter = classifyDetailAdapter

        linearLayoutManager = LinearLayoutManager(activity)
        // The manager built on this line is the one attached to the list, and the scroll listener
        // reads it with !! to find the visible range.
        linearLayoutManager = LinearLayoutManager(this)
        binding.recyclerViewVideo.layoutManager = linearLayoutManager
        binding.recyclerViewVideo.adapter = recyclerNormalAdapter

        // The detail tab rebuilds the list as a single entry made from the profile's video, intro
        // text and photo, which matches what the initial load shows.
        binding.relative01.setOnClickListener {
            selectColor(true)
            if (superModule != null) {
                dataList.clear()
                val casesModule = SuperModule.casesModule()
                casesModule.caseVideo = superModule!!.video
                casesModule.caseText = superModule!!.introduceText
                casesModule.cover = superModule!!.photo
                dataList.add(casesModule)
                recyclerNormalAdapter.setListData(dataList)
            }
        }
        // The cases tab replaces the list with the profile's cases, so an empty cases list leaves
        // the video list empty.
        binding.relative02.setOnClickListener {
            selectColor(false)
            if (superModule != null) {
                dataList.clear()
                dataList.addAll(superModule!!.cases)
                recyclerNormalAdapter.setListData(dataList)
            }

        }

        binding.linearIntransit.setOnClickListener {//分享类型（微信好友)

            val bottomIntransitDialog = BottomIntransitDialog()
            bottomIntransitDialog.setOnItemClickListener(object : BottomIntransitDialog.OnItemClickListener {
                override fun shareWechat(isShare: Boolean) {
                    // The second dialog opens only when the first one reports false, and a true
                    // report does nothing here.
                    if (!isShare) {
                        val shareModule = ShareModule()
                        shareModule.url = "12123213213"
                        // The cover is null when sharing starts before the profile has loaded.
                        shareModule.cover = superModule?.photo
                        val bottomIntransitBgDialog = BottomIntransitBgDialog()
                        bottomIntransitBgDialog.setOnItemClickListener(object :
                            BottomIntransitBgDialog.OnItemClickListener {
                            override fun shareWechat(view: View) {
                                // The captured view is encoded to Base64, wrapped in SaveImage,
                                // serialized with the shared Gson and handed with this activity to
                                // SaveImgTask.
                                val bit = captureView(view)
                                val img = ImageUtils.bitmapToBase64(bit)
                                SaveImgTask(
                                    this@SupervisorDetailActivity,
                                    JsonUtil.GSON.toJson(SaveImage(img.toString()))
                                ).execute()
                            }
                        })
                        bottomIntransitBgDialog.setData(shareModule).show(supportFragmentManager)
                    }
                }
            })
                .show(supportFragmentManager)
        }

        getData()
        mMediator.isCollection.observe(this) {
            // This is the reply to the initial collect query: any data other than true, including
            // null, counts as not collected, and a failed result leaves both the flag and the icon
            // unchanged.
            if (it.isSuccess()) {
                if (it.data == true) {
                    isCollect = true
                } else {
                    isCollect = false
                }
                updateCollect()
            }
        }
        mMediator.isLike.observe(this) {
            if (it.isSuccess()) {
                if (it.data == true) {
                    isLike = true
                } else {
                    isLike = false
                }
                updateLike()
            }
        }
        mMediator.isCollectionResult.observe(this) {
            //收藏结果
            if (it.isSuccess()) {
                if (it.data == true) {
                    isCollect = true
                } else {
                    isCollect = false
                }
                updateCollect()
            }
        }
        mMediator.isLikeResult.observe(this) {
            //点赞结果
            if (it.isSuccess()) {
                if (it.data == true) {
                    isLike = true
                } else {
                    isLike = false

                }
                updateLike()
            }
        }

        //监理成员
        mMediator.superModuleData.observe(this) {
            // On success this caches the profile for the tabs and the share flow, then fills the
            // header, stars, type grid and video list in turn.
            if (it.isSuccess()) {
                val superModule = it.data
                this.superModule = superModule
                ImageLoader.load(binding.ivCover, superModule.photo)
                binding.tvName.text = superModule.name
                binding.tvGonghao.text = "工号" + superModule.jobNumber
                selectStart(superModule.supervisorLevel)
                binding.tvState.text = superModule.supervisorLableName
                binding.tvContent.text = "监理擅长: " + superModule.domain
                if (classifyDetailAdapter != null) {
                    classifyDetailAdapter!!.setData(superModule.types)
                }

                // The initial list is the same single intro entry that the detail tab builds, but
                // the tab styling is not changed here.
                dataList.clear()
                val casesModule = SuperModule.casesModule()
                casesModule.caseVideo = superModule!!.video
                casesModule.caseText = superModule!!.introduceText
                casesModule.cover = superModule!!.photo
                dataList.add(casesModule)

                recyclerNormalAdapter.setListData(dataList)
            }
        }






        // Stops playback of a row once it leaves the visible range, so a video does not keep
        // playing off screen.
        binding.recyclerViewVideo.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            var lastVisibleItem = 0
            var firstVisibleItem = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                firstVisibleItem = linearLayoutManager!!.findFirstVisibleItemPosition()
                lastVisibleItem = linearLayoutManager!!.findLastVisibleItemPosition()
                // A negative play position means nothing is playing, so scrolling does nothing.
                if (GSYVideoManager.instance().playPosition >= 0) {
                    val position: Int = GSYVideoManager.instance().playPosition

                    //大于0说明有播放

                    //对应的播放列表TAG

                    if (GSYVideoManager.instance().playTag.equals("RecyclerView2List")
                        && (position < firstVisibleItem || position > lastVisibleItem)
                    ) {

                        // Release happens only for the RecyclerView2List tag with the playing
                        // position outside the visible range. For example, with rows 2 to 4
                        // visible and row 0 playing, the video is released unless the player is in
                        // full-screen mode.
                        if (!GSYVideoManager.isFullState(this@SupervisorDetailActivity)) {
                            GSYVideoManager.releaseAllVideos()
                        }
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

            }
        })
    }

    /**
     * With no id extra, no request is made and no like or collect listeners are attached.
     * Otherwise the profile request always runs, while the state queries and click listeners need
     * a logged-in user.
     */
    fun getData(){
        val intent = intent
        val stringExtra = intent.getStringExtra("id")
        if (stringExtra != null) {
            mMediator.selfCheckFeedback(stringExtra)
            if (JsonUtils.isLogin()) {
                val user = JsonUtils.getUserInfo()

                // Per the inline notes, the first argument selects like (1) or collect (2). The
                // third argument is 2 in every call in this file.
                mMediator.likeOrCollectFind(1, stringExtra, 2, user.id);//type：类型 1：点赞 2：收藏）
                mMediator.likeOrCollectFind(2, stringExtra, 2, user.id);//type：类型 1：点赞 2：收藏）

                // The handlers capture the id and user read here. Each tap picks cancel or create
                // from the current flag and waits for the result observer to update it.
                binding.linearCollect.setOnClickListener {
                    if (isCollect) {
                        mMediator.likeOrCollectCannle(2, stringExtra, 2, user.id);//type：类型 1：点赞 2：收藏）
                    } else {
                        mMediator.likeOrCollect(2, stringExtra, 2, user.id);//type：类型 1：点赞 2：收藏）
                    }
                }

                binding.linearLike.setOnClickListener {
                    if (isLike) {
                        mMediator.likeOrCollectCannle(1, stringExtra, 2, user.id);//type：类型 1：点赞 2：收藏）
                    } else {
                        mMediator.likeOrCollect(1, stringExtra, 2, user.id);//type：类型 1：点赞 2：收藏）
                    }
                }
            }

        }
    }

    override fun getLayoutId(): Int = R.layout.activity_supervisordetail

    /**
     * Reading binding here triggers the lazy inflation if it has not already happened.
     */
    override fun bindContentView() {
        setContentView(binding.root)
    }


    companion object {
        /**
         * Puts the id under the "id" key that getData reads, so both must use the same key.
         */
        fun start(context: Context, id: String) {
            val intent = Intent(context, SupervisorDetailActivity::class.java)
            intent.putExtra("id", id)

            context.startActivity(intent)
        }
    }

    /**
     * 切换详情/案例标签的选中样式
     *
     * @param isBoolean true 选中详情，false 选中案例
     */
    fun selectColor(isBoolean: Boolean) {
        // Every call first resets both tabs to grey, normal weight and hidden indicator, then
        // styles only the chosen tab. This gives the same result whatever the previous selection
        // was.
        binding.tvDetail.setTextColor(resources.getColor(R.color.color_666666))
        binding.tvCasus.setTextColor(resources.getColor(R.color.color_666666))
        binding.tvDetail.setTypeface(Typeface.create(binding.tvDetail.typeface, Typeface.NORMAL), Typeface.NORMAL)
        binding.tvCasus.setTypeface(null, Typeface.NORMAL)
        binding.viewDetail.setVisibility(View.GONE)
        binding.viewCasus.setVisibility(View.GONE)
        if (isBoolean) {
            binding.viewDetail.setVisibility(View.VISIBLE)
            binding.tvDetail.setTextColor(resources.getColor(R.color.color_b50007))
            binding.tvDetail.setTypeface(binding.tvDetail.typeface, Typeface.BOLD)
        } else {
            binding.viewCasus.setVisibility(View.VISIBLE)
            binding.tvCasus.setTextColor(resources.getColor(R.color.color_b50007))
            binding.tvCasus.setTypeface(null, Typeface.BOLD)
        }
    }

    /**
     * 点赞更新
     */
    fun updateLike() {
        // Colour and icon are chosen from isLike alone, so callers must set the flag before
        // calling this.
        if (isLike) {
            binding.tvLike.setTextColor(resources.getColor(R.color.color_b50007))
            binding.ivLike.setImageResource(R.mipmap.iv_dianzan_true)
        } else {
            binding.tvLike.setTextColor(resources.getColor(R.color.color_333333))
            binding.ivLike.setImageResource(R.mipmap.iv_dianzan_false)
        }
    }

    /**
     * 收藏更新
     */
    fun updateCollect() {
        // Colour and icon are chosen from isCollect alone, so callers must set the flag before
        // calling this.
        if (isCollect) {
            binding.tvShoucang.setTextColor(resources.getColor(R.color.color_b50007))
            binding.ivCollect.setImageResource(R.mipmap.iv_collect_true)
        } else {
            binding.tvShoucang.setTextColor(resources.getColor(R.color.color_333333))
            binding.ivCollect.setImageResource(R.mipmap.iv_collect_false)
        }
    }

    fun selectStart(supervisorLevel: Int) {
        // Fills the first N star icons for levels 1 to 5. For level 3, iv01 to iv03 get the star
        // image while iv04 and iv05 keep their current image. Any other value changes nothing.
        when (supervisorLevel) {
            1 -> binding.iv01.setImageResource(R.mipmap.iv_xingxing)
            2 -> {
                binding.iv01.setImageResource(R.mipmap.iv_xingxing)
                binding.iv02.setImageResource(R.mipmap.iv_xingxing)
            }
            3 -> {
                binding.iv01.setImageResource(R.mipmap.iv_xingxing)
                binding.iv02.setImageResource(R.mipmap.iv_xingxing)
                binding.iv03.setImageResource(R.mipmap.iv_xingxing)
            }
            4 -> {
                binding.iv01.setImageResource(R.mipmap.iv_xingxing)
                binding.iv02.setImageResource(R.mipmap.iv_xingxing)
                binding.iv03.setImageResource(R.mipmap.iv_xingxing)
                binding.iv04.setImageResource(R.mipmap.iv_xingxing)
            }
            5 -> {
                binding.iv01.setImageResource(R.mipmap.iv_xingxing)
                binding.iv02.setImageResource(R.mipmap.iv_xingxing)
                binding.iv03.setImageResource(R.mipmap.iv_xingxing)
                binding.iv04.setImageResource(R.mipmap.iv_xingxing)
                binding.iv05.setImageResource(R.mipmap.iv_xingxing)
            }
        }
    }



    override fun onPause() {
        super.onPause()
        // Pauses the shared player together with the activity, and onResume resumes it.
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every video held by the shared manager once the screen is gone.
        GSYVideoManager.releaseAllVideos()

    }

    /**
     * 保存 view 到 bitmap
     */
    fun captureView(view: View): Bitmap? {
        // Builds the view's drawing cache and copies it with createBitmap, so the returned bitmap
        // outlives destroyDrawingCache. The result is null when the view produced no cache.
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        var bitmap = view.drawingCache
        if (bitmap != null) {
            bitmap = Bitmap.createBitmap(bitmap)
        }
        view.destroyDrawingCache()
        return bitmap
    }

}

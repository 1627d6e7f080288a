/*
 * Invite-a-friend screen that shows the stored user's invite code and shares an invite link built
 * from their user_id. initialize refreshes the companion-held shareUrl, fills the toolbar and
 * code, then wires every button. Through popwWindow, it also wires the buttons inside the share
 * panel. The panel (relativeShare) is opened by linerZhuan, and every panel action hides it before
 * acting. All share, copy and save handlers read shareUrl or bannerView only when clicked, so they
 * see whatever those hold at that moment.
 */
package com.landavan.juhuang.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.BannerHaiAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityCollectBinding
import com.landavan.juhuang.ui.mvvm.MVVMLoginediator
import com.landavan.juhuang.utils.DownloadPhotoUtil
import com.landavan.juhuang.utils.ImageUtil
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.lib_util.PermissionsUtils
import com.landavan.lib_util.utilcode.util.BarUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.zyyoona7.popup.EasyPopup

class CollectActivity : BaseActivity<MVVMLoginediator>() {

    private var mCirclePop: EasyPopup? = null

    private val fragments: ArrayList<Fragment> = ArrayList()

    /**
     * Lazy, so the first access inflates the layout and calls setContentView as a side effect; the
     * same binding instance is returned on every later access.
     */
    val binding by lazy {
        ActivityCollectBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    override fun initStatusBar() {
        // Base setup runs first, then the status bar is made transparent.
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }
    /**
     * 复制文字到粘贴板
     *
     * @param text
     */
    fun copyToClipboard(context: Context, text: String) {
        // The cast assumes the system returns a ClipboardManager for CLIPBOARD_SERVICE, which it
        // does on Android.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The "label" string is only a description for the clip; what the user pastes is text.
        val clip: ClipData = ClipData.newPlainText("label", text)
        clipboard.setPrimaryClip(clip)
        // The toast is shown only after setPrimaryClip returns.
        Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_SHORT).show()
    }

    /**
     * Runs the screen setup in order: title and invite code, URL refresh, panel wiring, direct
     * share, banner, then the storage permission request.
     */
    override fun initialize() {
        var listBanner: ArrayList<Int> = ArrayList<Int>()

        binding.mToolbar.setTitle("邀请好友")
        val user = JsonUtils.getNewUser()
        binding.tvYao.text = user.inCode
        // The companion may have built shareUrl earlier for a different stored user, so it is
        // rebuilt here before any handler can read it.
        shareUrl = buildShareUrl()


        // Wires the panel buttons; they read shareUrl at click time, so the refresh above is what
        // they use.
        popwWindow()


        // Cancel only hides the panel; nothing is shared.
        binding.tvCancel.setOnClickListener {
            binding.relativeShare.visibility = View.GONE
        }


        // Shares straight to WeChat from the page itself without opening or closing the panel.
        binding.linearWeact.setOnClickListener {
            val webUrl = UMWeb(shareUrl)
            webUrl.title = "指掌"//标题
            webUrl.setDescription("互联网第一零创平台，我的朋友都在玩")
            webUrl.setThumb(UMImage(context, R.drawable.ic_launcher))  //缩略图

            // The callback only reports the outcome with a toast; onStart does nothing. On error,
            // a null throwable makes the message text end in "null".
            ShareAction(this@CollectActivity)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(webUrl)
                .setCallback(object : UMShareListener {
                    override fun onResult(share_media: SHARE_MEDIA?) {
                        Toast.makeText(context, "分享成功！", Toast.LENGTH_SHORT).show()
                    }

                    override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
                        Toast.makeText(
                            context,
                            "分享失败：" + throwable?.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    override fun onCancel(share_media: SHARE_MEDIA?) {
                        Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show()
                    }

                    override fun onStart(share_media: SHARE_MEDIA?) {
                    }
                })
                .share()
        }

        binding.mToolbar.setTitleColor(resources.getColor(R.color.white))

        // Looping is stopped so the banner does not auto-advance.
        binding.banner.setOnPageClickListener {

        }.setDataFromRes(listBanner).stopLoop()
        // Opens the share panel; it stays visible until cancel or one of the panel actions hides
        // it.
        binding.linerZhuan.setOnClickListener {
            binding.relativeShare.visibility = View.VISIBLE
        }
        // Asks for storage access up front; all three outcome callbacks are empty, so the answer
        // does not change this screen.
        PermissionsUtils.getInstance().requestPermissions(this,
            PermissionsUtils.GROUP_STORAGE,
            object : PermissionsUtils.OnPermissionsListener {
                override fun onPermissionGranted(requestCode: Int) {

                }

                override fun onPermissionShowRationale(requestCode: Int, permissions: Array<out String>) {
                }


                override fun onPermissionDenied(requestCode: Int) {
                }

            })
    }

    /**
     * Each panel action hides the panel first, then performs its share, save or copy.
     */
    fun popwWindow() {


        binding.linearWechat.setOnClickListener {
            binding.relativeShare.visibility = View.GONE

            val webUrl = UMWeb(shareUrl)
            webUrl.title = "指掌"//标题
            webUrl.setDescription("互联网第一零创平台，我的朋友都在玩")
            webUrl.setThumb(UMImage(context, R.drawable.ic_launcher))  //缩略图

            ShareAction(this@CollectActivity)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(webUrl)
                .setCallback(object : UMShareListener {
                    override fun onResult(share_media: SHARE_MEDIA?) {
                        Toast.makeText(context, "分享成功！", Toast.LENGTH_SHORT).show()
                    }

                    override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
                        Toast.makeText(
                            context,
                            "分享失败：" + throwable?.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    override fun onCancel(share_media: SHARE_MEDIA?) {
                        Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show()
                    }

                    override fun onStart(share_media: SHARE_MEDIA?) {
                    }
                })
                .share()
        }
        // Same payload as the WeChat button, but the platform is WEIXIN_CIRCLE instead of WEIXIN.
        binding.linearPy.setOnClickListener {
            binding.relativeShare.visibility = View.GONE

            val webUrl = UMWeb(shareUrl)
            webUrl.title = "指掌"//标题
            webUrl.setDescription("互联网第一零创平台，我的朋友都在玩")
            webUrl.setThumb(UMImage(context, R.drawable.ic_launcher))  //缩略图

            ShareAction(this@CollectActivity)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(webUrl)
                .setCallback(object : UMShareListener {
                    override fun onResult(share_media: SHARE_MEDIA?) {
                        Toast.makeText(context, "分享成功！", Toast.LENGTH_SHORT).show()
                    }

                    override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
                        Toast.makeText(
                            context,
                            "分享失败：" + throwable?.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    override fun onCancel(share_media: SHARE_MEDIA?) {
                        Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show()
                    }

                    override fun onStart(share_media: SHARE_MEDIA?) {
                    }
                })
                .share()
        }

        binding.linearSave.setOnClickListener {
            binding.relativeShare.visibility = View.GONE

            // The bitmap is drawn from bannerView at click time and handed to DownloadPhotoUtil,
            // which handles the permission step.
            DownloadPhotoUtil.requestPermission(
                this,
                ImageUtil.createBitmapFromView(binding.bannerView)
            )
        }
        binding.linearCopy.setOnClickListener {
            binding.relativeShare.visibility = View.GONE

            // Copies the full invite link, not the invite code shown in tvYao.
            copyToClipboard(this, shareUrl)
        }

        var imgPath: ArrayList<Int> = ArrayList<Int>()


        var adapter = BannerHaiAdapter(imgPath)
        // bannerView gets its own adapter, separate from the banner set up in initialize; the save
        // action captures this view.
        binding.bannerView.setAdapter(adapter)

    }


    /**
     * Supplies the layout id to BaseActivity; the content view itself is set when binding is first
     * touched.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_collect

    }

    /**
     * shareUrl lives here, so it is one value shared by every instance of this screen.
     */
    companion object {
        /**
         * Built when the companion object is first loaded and rebuilt each time this screen
         * initializes, so the user_id it embeds follows the stored user.
         */
        var shareUrl: String = buildShareUrl()

        private fun buildShareUrl(): String =
            "https://api.invite.example/landing?pid=" + JsonUtils.getNewUser().user_id

        fun start(context: Context) {
            // Passes no extras; the screen reads everything it shows from JsonUtils during
            // initialize.
            context.startActivity(Intent(context, CollectActivity::class.java))
        }
    }
}

/*
 * Shows and edits the signed-in user's profile: photo, phone, nickname, sex and birthday, plus
 * entries for renaming, account deletion and logout. Every row is wired in initialize. A picked
 * image is uploaded from inside the mediator's getOssInfo callback as a multipart form, and that
 * body and the file's final URL go to uploadImg. Sex and birthday edits change the shown text at
 * once and send only that field to updataUserInfo. Fields are read from JsonUtils at start and
 * again on the "updateUser" bus event, and a successful logout clears stored login data and closes
 * the screen via the "loginOut" event.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.iss.libbase.dialog.DateDialogManager
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityPersonBinding
import com.landavan.juhuang.ui.mvvm.MVVMLoginediator
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.juhuang.utils.LiveDataBus
import com.landavan.lib_image.ImageLoader
import com.landavan.lib_network.state.observeRequest
import com.landavan.lib_photo.ImagePicker
import com.landavan.lib_photo.PickerConfig
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.SPUtils
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.landavan.lib_widget.dialog.BottomSexDialog
import com.landavan.lib_widget.dialog.PromptDialog
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.text.SimpleDateFormat

class PersonActivity : BaseActivity<MVVMLoginediator>() {
    /**
     * Shows the default head image while the photo loads and lets Glide pick the disk cache
     * policy; both profile fill-ins below reuse it.
     */
    private val glideOptions: RequestOptions =
        RequestOptions.placeholderOf(R.mipmap.iv_head_default)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

    override fun getLayoutId(): Int {
        return R.layout.activity_person
    }

    /**
     * Inflates the layout and calls setContentView on first access, which happens at the toolbar
     * title in initialize.
     */
    val binding: ActivityPersonBinding by lazy {
        ActivityPersonBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    companion object {
        /**
         * Opens this screen from any Context.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, PersonActivity::class.java))
        }
    }


    override fun initialize() {
        binding.mToolbar.setTitle("个人信息")

        binding.relative01.setOnClickListener {
            ImagePicker.getInstance()
                .setPickerConfig(
                    PickerConfig()
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setMaxPickCount(1)
                        .setShowVideo(false)
                )
                .setOnPickResultListener {
                    // An empty pick skips the upload but still reaches the log line below.
                    if (it.size > 0) {
                        mMediator.getOssInfo { responseData: String ->
                            val createImageData = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), File(it[0].path))
                            // random 9-letter lowercase prefix for the uploaded file name
                            var name: String = ""
                            for (i in 0..8) {
                                // Math.random() is in [0,1), so this gives 97..122, a lowercase
                                // letter; for example 0.5 gives 13 + 97 = 110, 'n'.
                                val string = ((Math.random() * 26 + 97).toInt()).toChar()
                                name += string
                            }
                            val ossInfo = JsonUtils.getOSSINFO()
                            val time: Long = System.currentTimeMillis()
                            // The storage key is dir, the 9 letters, then the current millis and
                            // ".png". For example, a dir of "img/", letters "abcdefghi" and a time
                            // of 12345 give "img/abcdefghi12345.png".
                            name = ossInfo.dir + name + time.toString() + ".png"

                            // The form carries signature, access id, policy, the key built above,
                            // a success status of "200" and the image under field "file".
                            val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                                .addFormDataPart("signature", ossInfo.signature)
                                .addFormDataPart("OSSAccessKeyId", ossInfo.accessid)
                                .addFormDataPart("policy", ossInfo.policy)
                                .addFormDataPart("key", name)
                                .addFormDataPart("success_action_status", "200")
                                .addFormDataPart("file", "file", createImageData)
                                .build()
                            // The same key appended to host gives the URL the uploaded file will
                            // have.
                            val fullPath = ossInfo.host + "/" + name
                            mMediator.uploadImg(requestBody, fullPath)
                        }


                    }


                    LogUtil.d("ImagePicker: $it")
                }
                .start(context)
        }

        // The fields are filled only when logged in. An empty sex leaves the label unchanged, "1"
        // shows 男 and any other value shows 女.
        if (JsonUtils.isLogin()) {
            val userinfo = JsonUtils.getUserInfo()
            binding.tvPhone.text = userinfo.mobile
            binding.tvNikeName.text = userinfo.nickName
            if (!TextUtils.isEmpty(userinfo.sex)) {
                binding.tvSex.text = if (userinfo.sex.equals("1")) "男" else "女"
            }
            binding.tvBirthday.text = userinfo.birthday
            ImageLoader.load(binding.ivNumber01, userinfo.headImage, glideOptions)
        }

        binding.relative02.setOnClickListener {
            UpdateUserNameActivity.start(this)
        }


        binding.relative04.setOnClickListener {
            // Only the text 男 preselects true, so an empty label opens the dialog as 女.
            val flag = binding.tvSex.text.toString() == "男"
            BottomSexDialog()
                .setData(flag)
                .setOnItemClickListener {
                    binding.tvSex.text = if (it) "男" else "女"
                    // The boolean choice is sent as code 1 or 2, matching the "1" read back on
                    // load.
                    mMediator.updataUserInfo(sex = if (it) 1 else 2)
                }
                .show(supportFragmentManager)
        }

        // the picked date comes back through "dialogPickerLiveDataBus"
        binding.relative05.setOnClickListener {
            // A non-empty birthday must be in this pattern, since parse throws on text it cannot
            // read.
            val sf = SimpleDateFormat("yyyy-MM-dd")
            val time = binding.tvBirthday.text.toString()
            if (time.isNotEmpty()) {
                DateDialogManager()
                    .getDateDialog(this, sf.parse(time), isBirthday = true)
                    .show()
            } else {
                DateDialogManager()
                    .getDateDialog(this, isBirthday = true)
                    .show()
            }
        }


        // Each picked date string replaces the label and is sent as the only changed field.
        LiveDataBus.observe(this, "dialogPickerLiveDataBus", Observer<String> { any ->
            binding.tvBirthday.text = any
            mMediator.updataUserInfo(birthday = any)
        })

        // Runs the same fill-in as at start, so the screen reflects changes made on other screens
        // that post "updateUser".
        LiveDataBus.observe(this, "updateUser", Observer<Any> {
            if (JsonUtils.isLogin()) {
                val userinfo = JsonUtils.getUserInfo()
                binding.tvPhone.text = userinfo.mobile
                binding.tvNikeName.text = userinfo.nickName
                if (!TextUtils.isEmpty(userinfo.sex)) {
                    binding.tvSex.text = if (userinfo.sex.equals("1")) "男" else "女"
                }
                binding.tvBirthday.text = userinfo.birthday
                ImageLoader.load(binding.ivNumber01, userinfo.headImage, glideOptions)
            }
        })


        binding.relative06.setOnClickListener {
            LogoffActivity.start(this)
        }



        binding.tvLoginOut.setOnClickListener {
            PromptDialog()
                .setTitle("")
                .setContent("是否退出登录?")
                .show(supportFragmentManager)
                .setOnButtonClickListener { dialog, isPositiveClick ->
                    if (isPositiveClick) {
                        // Only the positive button starts the logout request; the result arrives
                        // through loginOutResult.
                        mMediator.loginOut()
                    }
                }
        }

        mMediator.loginOutResult.observeRequest(this) {
            onSuccess {
                if (it == true) {
                    // Removes the stored login data and user info from the "LOGINUSER" preferences
                    // before the new screen opens.
                    SPUtils.getInstance("LOGINUSER").remove("LOGINDATA")
                    SPUtils.getInstance("LOGINUSER").remove("LOGINUSERINFO")
                    RegisterActivity.start(context)
                    // This activity also observes "loginOut" below, so the broadcast reaches it as
                    // well as any other observer.
                    LiveDataBus.send("loginOut", "")
                    finish()
                    ToastUtils.showShort("退出登录成功")
                }
            }
        }

        // Closes this screen whenever a logout is broadcast, including the one sent above.
        LiveDataBus.observe(this, "loginOut", Observer<Any> {
            finish()
        })

    }
}

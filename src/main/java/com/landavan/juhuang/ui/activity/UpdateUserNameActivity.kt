/*
 * Lets the user change their nickname. The field starts with the stored nickname, and a clear icon
 * appears or hides depending on whether the field is empty. Confirm passes a non-empty name to the
 * mediator's updataUserInfo, and the screen closes only when isUpdate reports success.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityUpdateuserBinding
import com.landavan.juhuang.ui.mvvm.MVVMLoginediator
import com.landavan.juhuang.utils.JsonUtils

class UpdateUserNameActivity : BaseActivity<MVVMLoginediator>() {
    private val glideOptions = RequestOptions.placeholderOf(R.mipmap.iv_head_default)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)


    val binding by lazy { ActivityUpdateuserBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    override fun getLayoutId(): Int {
        return R.layout.activity_updateuser
    }

    override fun initialize() {


        binding.mToolbar.setTitle("修改昵称")


        // The watcher is attached after this call, so the prefilled text does not change the clear
        // icon's visibility; the icon keeps its layout state until the first edit.
        binding.edSearch.setText(JsonUtils.getUserInfo().nickName.toString())
        binding.edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs after each edit: an empty field hides the clear icon, and any text shows it.
            override fun afterTextChanged(s: Editable?) {

                if (TextUtils.isEmpty(s.toString())) {
                    binding.ivClear.visibility=View.GONE
                } else {
                    binding.ivClear.visibility=View.VISIBLE
                }
            }
        })

        binding.ivClear.setOnClickListener { // 清空搜索框
            // Setting empty text also fires the watcher above, which hides the icon as well.
            binding.edSearch.setText("")
            binding.ivClear.visibility=View.GONE

        }

        binding.tvConfirm.setOnClickListener {
            // An empty field sends nothing and gives no feedback.
            if (!TextUtils.isEmpty(binding.edSearch.text.toString())) {
                // Only the nickname is new; the other fields keep their stored values.
                mMediator.updataUserInfo(nickName = binding.edSearch.text.toString())
            }
        }

        mMediator.isUpdate.observe(this){
            // A reply without success leaves the screen open.
            if(it.isSuccess){
                finish()
            }
        }
    }

    companion object {
        /**
         * Carries no extras; the screen reads the current nickname itself.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, UpdateUserNameActivity::class.java))
        }
    }
}

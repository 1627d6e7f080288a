/*
 * Phone-number sign-in screen: it checks the number and the entered code, then passes both to the
 * mediator's loginUser. It opens HomeActivity and closes itself only when the mediator's
 * loginResult reports true. The code button starts a 60-second countdown once the number passes
 * the same checks. The isSelectTime flag blocks a second countdown until the timer's onFinish
 * clears it. onDestroy cancels any running timer.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityRegisterBindBinding
import com.landavan.juhuang.ui.mvvm.MVVMLoginediator
import com.landavan.lib_base.util.NumberUtil
import com.landavan.lib_network.state.observeRequest
import com.landavan.lib_util.utilcode.util.BarUtils
import com.landavan.lib_util.utilcode.util.ToastUtils

//注册并绑定
class RegisterUserBindActivity : BaseActivity<MVVMLoginediator?>() {
    /**
     * Becomes false on the first valid code-button tap and true again only in
     * MyCountDownTimer.onFinish.
     */
    var isSelectTime = true
    private var countDownTimer: MyCountDownTimer? = null
    /**
     * The first access inflates the layout and sets it as the content view, so any reference to
     * binding attaches the view.
     */
    val binding: ActivityRegisterBindBinding by lazy {
        ActivityRegisterBindBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_register_bind
    }

    override fun bindContentView() {
        setContentView(binding.root)
    }

    override fun initialize() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvCodes.setOnClickListener {
            val phoneNumber = binding.edPhone.text.toString()
            // The empty check runs before the format check, so a blank field shows only the
            // "cannot be empty" message.
            if (TextUtils.isEmpty(phoneNumber)) {
                showMessage("手机号码不能为空！");
                return@setOnClickListener
            } else if (!NumberUtil.isUserNameValid(phoneNumber)) {
                showMessage("请输入正确的手机号！");
                return@setOnClickListener
            }

            if (isSelectTime) {
                isSelectTime = false
                // The total is 60 × 1000 = 60,000 ms with a tick every 1,000 ms.
                val myCountDownTimer = MyCountDownTimer(60 * 1000, 1000)
                myCountDownTimer.start()
                countDownTimer = myCountDownTimer
            }
        }
        binding.tvLogin.setOnClickListener {
            val phoneNum = binding!!.edPhone.text.toString()
            val code = binding!!.edCode.text.toString()
            if (TextUtils.isEmpty(phoneNum)) {
                showMessage("手机号码不能为空！");
                return@setOnClickListener
            } else if (!NumberUtil.isUserNameValid(phoneNum)) {
                showMessage("请输入正确的手机号！");
                return@setOnClickListener
            } else if (TextUtils.isEmpty(code)) {
                showMessage("请输入验证码！");
                return@setOnClickListener
            }
            // The phone login registers a phone it doesn't know yet (wechat/auth/Login).
            mMediator!!.loginUser(code, phoneNum)
        }
        // The observer uses this activity as its lifecycle owner. A success whose value is false
        // or null leaves the user on this screen.
        mMediator!!.loginResult.observeRequest(this) {
            onSuccess {
                if (it == true) {
                    HomeActivity.start(getContext())
                    finish()
                }
            }
        }
    }

    fun showMessage(message: String) {
        val toastUtils = ToastUtils.make().setMode("dark").setGravity(17, 0, 0)
        toastUtils.show(message)
    }

    override fun onDestroy() {
        // Cancelling stops later ticks from updating this activity's views after it is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    inner class MyCountDownTimer(mMilisInFuture: Long, mCountDownInterval: Long) :
        CountDownTimer(mMilisInFuture, mCountDownInterval) {
        override fun onTick(l: Long) {
            // For example, l = 59,400 gives 59 and the label "59s后重新获取". Once l drops below 1,000
            // the quotient is 0, so the label keeps its last value until onFinish.
            if (l / 1000 > 0) {
                binding!!.tvCodes.setTextColor(resources.getColor(R.color.color_b3b3b3))
                binding!!.tvCodes.text = (l / 1000).toString() + "s后重新获取"
            }
        }

        /**
         * Clearing isSelectTime lets the next valid tap start a new countdown, and the colour and
         * text return to their ready state.
         */
        override fun onFinish() {
            isSelectTime = true
            binding!!.tvCodes.setTextColor(resources.getColor(R.color.color_ffb50007))
            binding!!.tvCodes.text = "重新获取"
        }
    }

    companion object {
        /**
         * Starts this screen with a plain explicit intent that carries no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, RegisterUserBindActivity::class.java)
            context.startActivity(intent)
        }
    }
}

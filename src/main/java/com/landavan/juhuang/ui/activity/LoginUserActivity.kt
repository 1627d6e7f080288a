/*
 * Logs a user in with a phone number and a verification code. Tapping the code button validates
 * the phone and, unless a countdown is already running, starts a 60-second timer that relabels
 * that button every second. Tapping login validates phone and code before passing both to the
 * mediator's loginUser. The result is observed in initialize, and a true success opens
 * HomeGroupActivity and closes this screen. onDestroy cancels any running timer.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityLoginuserBinding
import com.landavan.juhuang.ui.mvvm.MVVMLoginediator
import com.landavan.lib_base.util.NumberUtil
import com.landavan.lib_network.state.observeRequest
import com.landavan.lib_util.utilcode.util.BarUtils
import com.landavan.lib_util.utilcode.util.ToastUtils

class LoginUserActivity : BaseActivity<MVVMLoginediator>() {
    val binding by lazy { ActivityLoginuserBinding.inflate(layoutInflater).apply { setContentView(root) } }
    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)

    }

    var agreeMent = false
    /**
     * True while no countdown runs; it is cleared when one starts and restored in onFinish, so
     * repeated taps cannot start a second timer.
     */
    var isSelectTime = true
    private var countDownTimer: CountDownTimer? = null
    override fun initialize() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvCodes.setOnClickListener {
            val phone = binding.edPhone.getText().toString()
            if (TextUtils.isEmpty(phone)) {
                showMessage("手机号码不能为空！")
            } else if (!NumberUtil.isUserNameValid(phone)) {
                showMessage("请输入正确的手机号！")
            } else if (isSelectTime) {
                isSelectTime = false
                // 60000 ms total with 1000 ms ticks gives about 60 per-second label updates.
                countDownTimer = MyCountDownTimer(60000, 1000).start()
            }
        }
        binding.tvLogin.setOnClickListener {
            val phone = binding.edPhone.getText().toString()
            val code = binding.edCode.getText().toString()
            if (TextUtils.isEmpty(phone)) {
                showMessage("手机号码不能为空！")
            } else if (!NumberUtil.isUserNameValid(phone)) {
                showMessage("请输入正确的手机号！")
            } else if (TextUtils.isEmpty(code)) {
                showMessage("请输入验证码！")
            } else {
                // Argument order is code first, then phone.
                mMediator.loginUser(code, phone)
            }
        }
        //监听登陆结果
        mMediator.loginResult.observeRequest(this){
            onSuccess {
                // Only an explicit true navigates; false or null keeps the user on this screen.
                if (it==true) {
                    HomeGroupActivity.start(context)
                    finish()
                }
            }
        }

    }


    override fun bindContentView() {
        setContentView(binding.root)
    }


    /**
     * Centered dark toast used for every validation message on this screen.
     */
    fun showMessage(message: String) {
        ToastUtils.make()
            .setMode("dark")
            .setGravity(Gravity.CENTER, 0, 0)
            .show(message);
    }

    inner class MyCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division floors, e.g. 59500 ms left shows 59s; a tick under one second is
            // skipped, so the label never shows 0s.
            val secondsLeft = millisUntilFinished / 1000;
            if (secondsLeft > 0) {
                binding.tvCodes.setTextColor(resources.getColor(R.color.color_b3b3b3))
                binding.tvCodes.text = "${secondsLeft}s后重新获取"
            }
        }

        override fun onFinish() {
            isSelectTime = true
            binding.tvCodes.setTextColor(resources.getColor(R.color.color_ffb50007))
            binding.tvCodes.text = "重新获取"
        }
    }

    override fun onDestroy() {
        // Cancelling stops pending ticks from touching binding after the activity is gone.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_loginuser
    }




    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginUserActivity::class.java))
        }
    }


}

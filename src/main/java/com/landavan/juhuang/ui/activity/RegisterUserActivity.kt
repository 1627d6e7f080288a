/*
 * Runs the phone-and-code sign-in screen. It checks the phone number, code and agreement checkbox
 * locally before handing them to the mediator's loginUser, then goes to HomeActivity when
 * loginResult reports true. Agreement phrases in the text are clickable and open local web pages.
 * The code button runs a 60-second countdown that the isSelectTime flag keeps from restarting, and
 * onDestroy cancels it.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityRegisterUserBinding
import com.landavan.juhuang.ui.mvvm.MVVMLoginediator
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.lib_base.util.NumberUtil
import com.landavan.lib_base.util.OnClickSpannableString
import com.landavan.lib_network.state.observeRequest
import com.landavan.lib_util.utilcode.util.BarUtils
import com.landavan.lib_util.utilcode.util.ToastUtils

class RegisterUserActivity : BaseActivity<MVVMLoginediator>() {
    /**
     * Flipped by each checkbox tap and starts false, so login is refused until the box has been
     * tapped an odd number of times.
     */
    var agreeMent: Boolean = false
    /**
     * True while no countdown runs. The code button clears it when starting the timer and onFinish
     * restores it, so taps during the 60 seconds start no second timer.
     */
    var isSelectTime: Boolean = true
    /**
     * Kept so onDestroy can cancel a running countdown.
     */
    private var countDownTimer: MyCountDownTimer? = null


    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RegisterUserActivity::class.java))
        }
    }

    // Inflating the binding also attaches its root as the content view
    val binding by lazy {
        ActivityRegisterUserBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    override fun getLayoutId() = R.layout.activity_register_user
    /**
     * The first access of binding runs its lazy initializer.
     */
    override fun bindContentView() {
        setContentView(binding.root)
    }

    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }

    override fun initialize() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        // The agreement texts the links below open.
        mMediator.otherManagement()
        var spa = OnClickSpannableString(
            this,
            "我已阅读并同意" + "《用户隐私协议》" + "《保密协议》" + " 《服务协议》"
        ).first("用户隐私协议")
            .onClick(binding.tvXieyi, false) {
                // Each link handler reads JsonUtils.getOtherManagement() when tapped, not when the
                // text is built.
                WebLocalActivity.start(
                    getContext(),
                    "用户隐私协议", JsonUtils.getOtherManagement().privacy
                )
            }.textColor(R.color.color_333333).first("《保密协议》")
            .normal()
            .onClick(binding.tvXieyi, false) {
                WebLocalActivity.start(this, "保密协议", JsonUtils.getOtherManagement().secrecy)
            }.textColor(
                R.color.color_333333
            ).first("《服务协议》")
            .onClick(binding.tvXieyi, false) {
                WebLocalActivity.start(this, "服务协议", JsonUtils.getOtherManagement().service)
            }.textColor(R.color.color_333333).normal()

        // The click handlers only fire if tvXieyi displays this spannable.
        binding.tvXieyi.setText(spa)

        binding.ivXieyi.setOnClickListener {
            // The icon is set from the new value after the toggle, so it always matches agreeMent.
            agreeMent = !agreeMent
            if (agreeMent)
                binding.ivXieyi.setImageResource(R.mipmap.iv_select_true)
            else
                binding.ivXieyi.setImageResource(R.mipmap.iv_select_false)
        }

        // Applies the same phone checks as login. When they pass, it starts a countdown only if
        // none is running.
        binding.tvCodes.setOnClickListener {
            var phone = binding.edPhone.text.toString()
            if (TextUtils.isEmpty(phone)) {
                showMessage("手机号码不能为空！")
                return@setOnClickListener
            }
            if (!NumberUtil.isUserNameValid(phone)) {
                showMessage("请输入正确的手机号！")
                return@setOnClickListener
            }
            if (isSelectTime!!) {
                isSelectTime = false
                // 60 000 ms total with a tick every 1 000 ms.
                countDownTimer = MyCountDownTimer(60 * 1000, 1000).also { it.start() }
            }
        }
        // The checks run in order: empty phone, phone format, empty code, then agreement. The
        // first one that fails shows its toast and stops the handler.
        binding.tvLogin.setOnClickListener {
            var phone = binding.edPhone.text.toString()
            var codes = binding.edCode.text.toString()
            if (TextUtils.isEmpty(phone)) {
                showMessage("手机号码不能为空！")
                return@setOnClickListener
            }
            if (!NumberUtil.isUserNameValid(phone)) {
                showMessage("请输入正确的手机号！")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(codes)) {
                showMessage("请输入验证码！")
                return@setOnClickListener
            }

            if (!agreeMent) {
                showMessage("请勾选协议")
                return@setOnClickListener
            }
            // The code is passed first and the phone second.
            mMediator.loginUser(codes, phone)
        }

        binding.ivWechat.setOnClickListener {
            RegisterUserBindActivity.start(this)
        }

        mMediator.loginResult.observeRequest(this) {
            onSuccess {
                // Only a non-null true result navigates. A null or false result leaves the user on
                // this screen.
                if (it != null && it) {
                    HomeActivity.start(getContext())
                    // Sets the result code before finish so it reaches the caller.
                    setResult(200)
                    finish()
                }
            }

        }


    }

    override fun onDestroy() {
        // Stops the timer from ticking into this activity's views after it is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    /**
     * Shows a dark toast centred on screen.
     */
    fun showMessage(message: String) {
        ToastUtils.make().setMode("dark").setGravity(Gravity.CENTER, 0, 0)
            .show(message)
    }

    inner class MyCountDownTimer internal constructor(
        millisInFuture: Long,
        countDownInterval: Long
    ) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 59 500 ms shows 59. The last partial second, for
            // example 800 ms, gives 0, so that tick is skipped and the label keeps "1s".
            val time = millisUntilFinished / 1000
            if (time > 0) {
                binding.tvCodes.setTextColor(resources.getColor(R.color.color_b3b3b3))
                binding.tvCodes.text = time.toString() + "s" + "后重新获取"
            }
        }

        override fun onFinish() {
            // Re-enables the code button and restores its colour and retry label.
            isSelectTime = true
            binding.tvCodes.setTextColor(resources.getColor(R.color.color_ffb50007))
            binding.tvCodes.text = "重新获取"
        }
    }


}

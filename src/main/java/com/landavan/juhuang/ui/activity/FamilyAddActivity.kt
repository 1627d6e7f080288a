/*
 * Screen for entering one or more family members and submitting them together. It starts with one
 * blank row and lets the user add more. On submit it checks every row's name and mobile, then
 * hands the whole list and the logged-in user's id to the mediator. When the mediator's isUpdate
 * emits, it broadcasts "updateFamily" on LiveDataBus and closes.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.FamilyAddAdater
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityAddfamilyBinding
import com.landavan.juhuang.ui.mvvm.MVVMLoginediator
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.juhuang.utils.LiveDataBus
import com.landavan.lib_base.model.FamilAddmodule
import com.landavan.lib_base.model.FamilyMoudle
import com.landavan.lib_base.util.NumberUtil
import com.landavan.lib_util.utilcode.util.ToastUtils

class FamilyAddActivity : BaseActivity<MVVMLoginediator>() {
    /**
     * The first access inflates the layout and installs it as the content view, so its first use
     * in initialize is what puts the screen on display.
     */
    val binding by lazy {
        ActivityAddfamilyBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    var mList = mutableListOf<FamilyMoudle>()
    var familyAdater: FamilyAddAdater? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_addfamily
    }

    override fun initialize() {
        binding.mToolbar.setTitle(resources.getString(R.string.add))

        // Seeding one empty entry means the list opens with a row ready to fill in.
        val moudle = FamilyMoudle()
        mList.add(moudle)
        familyAdater = FamilyAddAdater()
        binding.rvInstrument.setAdapter(familyAdater)
        binding.rvInstrument.setLayoutManager(LinearLayoutManager(getActivity()))
        familyAdater?.setData(mList)
        // Each tap appends a blank entry, and that entry must be filled in before submit will
        // pass.
        binding.tvAdd.setOnClickListener {
            val moudle = FamilyMoudle()
            mList.add(moudle)
            familyAdater?.notifyDataSetChanged()
        }

        binding.tvSubmit.setOnClickListener {
            // Checks run row by row in list order and stop at the first problem. That problem is a
            // missing name, a missing phone, or a phone failing NumberUtil.isUserNameValid, and it
            // shows one toast while nothing is sent.
            for (moudle in mList) {
                if (TextUtils.isEmpty(moudle.name)) {
                    ToastUtils.showShort("请输入姓名")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(moudle.mobile)) {
                    ToastUtils.showShort("请输入电话")
                    return@setOnClickListener
                }
                if (!NumberUtil.isUserNameValid(moudle.mobile)) {
                    ToastUtils.showShort(moudle.name + "的手机号格式不正确")
                    return@setOnClickListener
                }
            }
            val addmodule = FamilAddmodule()
            addmodule.list = mList
            addmodule.userId = JsonUtils.getUserInfo().id
            mMediator.userFamilyAdd(addmodule)
        }

        mMediator.isUpdate.observe(this) {
            LiveDataBus.send("updateFamily", "")
            finish()
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, FamilyAddActivity::class.java))
        }
    }
}

/*
 * Screen for editing or deleting one family member, reusing the add layout. The member's id, name
 * and mobile arrive as intent extras and seed a single row, and the add button is hidden. Submit
 * runs the same name and phone checks as FamilyAddActivity, then sends an update built from the
 * intent id and the row's current values. Confirming a delete asks the mediator to delete that id
 * and drops the row. An isUpdate emission broadcasts "updateFamily" and closes the screen.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.FamilyAdater
import com.landavan.juhuang.adapter.FamilyAddEditAdater
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityAddfamilyBinding
import com.landavan.juhuang.ui.mvvm.MVVMLoginediator
import com.landavan.juhuang.utils.LiveDataBus
import com.landavan.lib_base.model.userFamilyMudle
import com.landavan.lib_base.util.NumberUtil
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.landavan.lib_widget.dialog.PromptDialog

class FamilyEditActivity : BaseActivity<MVVMLoginediator>() {
    /**
     * First accessed in initialize, which inflates the view and sets it as the content view.
     */
    val binding by lazy {
        ActivityAddfamilyBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    var mList = ArrayList<userFamilyMudle>()
    var familyAdater: FamilyAddEditAdater? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_addfamily
    }

    override fun initialize() {
        binding.mToolbar.setTitle(resources.getString(R.string.edit))

        familyAdater = FamilyAddEditAdater()
        binding.rvInstrument.setAdapter(familyAdater)
        binding.rvInstrument.setLayoutManager(LinearLayoutManager(getActivity()))
        // The row's values come only from the extras written by start, and a missing extra leaves
        // that field null.
        val moudle = userFamilyMudle()
        moudle.name = intent.getStringExtra("name")
        moudle.id = intent.getStringExtra("id")
        moudle.mobile = intent.getStringExtra("mobile")
        mList.add(moudle)
        familyAdater?.setData(mList)

        // Hiding the add button keeps the list at the single member being edited.
        binding.tvAdd.visibility = View.GONE

        binding.tvSubmit.setOnClickListener {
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
            // The id is read back from the intent rather than the row. Name and mobile come from
            // the first row, which is the only one this screen creates.
            val mudle = userFamilyMudle()
            mudle.id = (intent.getStringExtra("id"))
            mudle.name = (mList.get(0).name)
            mudle.mobile = (mList.get(0).mobile)
            mMediator.userFamilyUpdata(mudle)
        }

        mMediator.isUpdate.observe(this) {
            LiveDataBus.send("updateFamily", "")
            finish()
        }
        familyAdater?.setOnItemDelectListener(object : FamilyAdater.OnItemDelectListener {
            override fun onItemClick(position: Int) {
                // Deletion needs a positive answer in the prompt, and a negative click changes
                // nothing.
                PromptDialog()
                    .setTitle("")
                    .setContent("是否删除该成员?")
                    .show(supportFragmentManager)
                    .setOnButtonClickListener(object: PromptDialog.OnButtonClickListener {
                        override fun onButtonClick(
                            dialog: PromptDialog?,
                            isPositiveClick: Boolean
                        ) {
                            if (isPositiveClick) {
                                LiveDataBus.send("updateFamily", "")

                                // The delete request is sent only when the item at position has a
                                // non-null id, but the row is removed from the adapter's data
                                // either way.
                                familyAdater?.data?.get(position)?.id?.let {
                                    mMediator.userFamilyDelect(
                                        it
                                    )
                                }
                                familyAdater?.data!!.remove(familyAdater?.data?.get(position))
                                familyAdater?.notifyDataSetChanged()

                            }
                        }
                    })
            }

            override fun onItemEditClick(position: Int) {
            }
        })
    }

    companion object {
        /**
         * The three extras put here are the ones initialize reads back under the same keys "id",
         * "name" and "mobile".
         */
        fun start(context: Context, id: String, name: String, mobile: String) {
            val it = Intent(context, FamilyEditActivity::class.java)
                .putExtra("id",id)
                .putExtra("name",name)
                .putExtra("mobile",mobile)
            context.startActivity(it)
        }
    }
}

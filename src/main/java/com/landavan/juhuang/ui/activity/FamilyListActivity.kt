/*
 * Shows the current user's family members in a RecyclerView filled from the mediator's
 * listUserFamily results. initialize wires the toolbar, the adapter and its delete and edit
 * callbacks. It then subscribes to the list results and to the "updateFamily" bus event before
 * asking the mediator for the first load. Each successful load replaces the adapter's whole data
 * set.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.FamilyAdater
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityFamilyListBinding
import com.landavan.juhuang.ui.mvvm.MVVMLoginediator
import com.landavan.juhuang.utils.LiveDataBus
import com.landavan.lib_network.state.observeRequest
import com.landavan.lib_widget.dialog.PromptDialog

/**
 * Lists the user's family members. A row opens its member in FamilyEditActivity or deletes it,
 * the toolbar's add opens FamilyAddActivity, and "updateFamily" from either reloads the list.
 */
class FamilyListActivity : BaseActivity<MVVMLoginediator>() {
    /**
     * Inflating and setContentView both run on first read, which is the toolbar call at the start
     * of initialize.
     */
    val binding by lazy {
        ActivityFamilyListBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    var familyAdater: FamilyAdater? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_family_list
    }

    override fun initialize() {
        binding.mToolbar.setTitle("家属")
        binding.mToolbar.setRightText(resources.getString(R.string.add)) { FamilyAddActivity.start(this) }

        familyAdater = FamilyAdater()
        binding.rvInstrument.setAdapter(familyAdater)
        binding.rvInstrument.setLayoutManager(LinearLayoutManager(getActivity()))
        familyAdater?.setOnItemDelectListener(object : FamilyAdater.OnItemDelectListener {
            override fun onItemClick(position: Int) {
                PromptDialog()
                    .setTitle("删除成员")
                    .setContent("是否删除该成员?")
                    .show(supportFragmentManager)
                    .setOnButtonClickListener { dialog, isPositiveClick ->
                        if (isPositiveClick) {
                            // removeAt both drops the row from the adapter's list and returns that
                            // member, whose id goes to the mediator. The row disappears at once,
                            // without waiting for the delete request to finish.
                            mMediator.userFamilyDelect(familyAdater!!.data.removeAt(position).id)
                            familyAdater?.notifyDataSetChanged()
                        }
                    }
            }

            override fun onItemEditClick(position: Int) {
                // position is read when the edit button is tapped, so it indexes the adapter's
                // current list.
                val moudle = familyAdater!!.data[position]
                FamilyEditActivity.start(this@FamilyListActivity, moudle.id, moudle.name, moudle.mobile)
            }
        })

        mMediator.listUserFamily.observeRequest(this) {
            onSuccess { familyAdater?.setData(it) }
        }
        // The posted String is ignored; any post simply reloads the full list.
        LiveDataBus.observe(this, "updateFamily", Observer<String> {
            mMediator.userFamily()
        })
        // The first load is requested only after the observers above are registered.
        mMediator.userFamily()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, FamilyListActivity::class.java))
        }
    }
}

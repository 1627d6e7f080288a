/*
 * Lists the user's marketing lottery shipping addresses and lets them add, edit or delete entries
 * through dialogs, optionally handing a chosen address back to the caller. Callers launch it
 * through the companion's createIntent, which carries a select-mode flag. That flag sets the
 * toolbar title, the adapter's mode and the save button label, and it decides whether a tap or a
 * save finishes the screen. Loading, saving and deleting all go through the mediator's callbacks.
 * A successful delete, or a save outside select mode, reloads the whole list.
 */
package com.landavan.juhuang.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.MarketingAddressAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityMarketingAddressListBinding
import com.landavan.juhuang.databinding.DialogMarketingAddressBinding
import com.landavan.juhuang.model.MarketingAddress
import com.landavan.juhuang.ui.mediator.MarketingExchangeMediator
import com.landavan.lib_base.util.NumberUtil
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.BarUtils
import com.landavan.lib_util.utilcode.util.ToastUtils

/**
 * 营销抽奖收货地址列表页，
 * 支持选择地址返回与内嵌新增编辑弹窗。
 */
class MarketingAddressListActivity : BaseActivity<MarketingExchangeMediator>() {

    /**
     * The first access inflates the layout and also installs it as the content view, so whichever
     * code touches binding first sets the screen; bindContentView then sets the same root again.
     */
    val binding: ActivityMarketingAddressListBinding by lazy {
        ActivityMarketingAddressListBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    /**
     * Assigned only in initialize, before loadAddresses runs, because the load callback writes
     * into it; touching it earlier throws.
     */
    private lateinit var adapter: MarketingAddressAdapter

    /**
     * Read once from the launch intent; a missing extra gives false, so the plain start path opens
     * in management mode.
     */
    private val selectMode: Boolean by lazy {
        //是否是选择地址模式
        intent.getBooleanExtra(EXTRA_SELECT_MODE, false)
    }

    override fun getLayoutId(): Int = R.layout.activity_marketing_address_list

    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }

    override fun bindContentView() {
        setContentView(binding.root)
    }

    /**
     * The adapter must exist before loadAddresses is called, since the load callback fills it.
     */
    override fun initialize() {
        LogUtil.d(MARKETING_LOG_TAG, "地址列表页面初始化: selectMode=$selectMode")
        binding.mToolbar.setTitle(if (selectMode) "选择收货地址" else "收货地址")
        adapter = MarketingAddressAdapter(selectMode)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.addChildClickViewIds(R.id.tvUse, R.id.tvEdit, R.id.tvDelete)
        // Outside select mode a row tap does nothing; only the child buttons act.
        adapter.setOnItemClickListener { _, _, position ->
            if (selectMode) {
                finishWithAddress(adapter.data[position])
            }
        }
        // Only the three ids registered just above reach this listener. The Use button returns the
        // address no matter which mode is active.
        adapter.setOnItemChildClickListener { _, view, position ->
            val address = adapter.data[position]
            when (view.id) {
                R.id.tvUse -> finishWithAddress(address)
                R.id.tvEdit -> showAddressDialog(address)
                R.id.tvDelete -> showDeleteConfirm(address)
            }
        }
        binding.tvAddAddress.setOnClickListener {
            showAddressDialog(null)
        }
        loadAddresses()
    }

    private fun loadAddresses() {
        LogUtil.d(MARKETING_LOG_TAG, "地址列表开始加载")
        // The callback replaces the whole list rather than merging it; an empty result shows
        // tvEmpty, and any other size hides it.
        mMediator?.loadAddresses {
            LogUtil.d(MARKETING_LOG_TAG, "地址列表加载完成: count=${it.size}")
            adapter.setList(it)
            binding.tvEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * A null address means add: fields start blank, and the save is sent with a null id. Otherwise
     * the fields are prefilled and the save keeps the existing id.
     */
    private fun showAddressDialog(address: MarketingAddress?) {
        LogUtil.d(MARKETING_LOG_TAG, "地址列表展示地址编辑弹窗: addressId=${address?.id}, isAdd=${address == null}")
        val dialogBinding = DialogMarketingAddressBinding.inflate(LayoutInflater.from(this))
        val dialog = AlertDialog.Builder(this)
            .setView(dialogBinding.root)
            .create()
        dialogBinding.tvTitle.text = if (address == null) "新增收货地址" else "编辑收货地址"
        dialogBinding.tvSave.text = if (selectMode) "保存并使用" else "保存"
        dialogBinding.etName.setText(address?.name ?: "")
        dialogBinding.etPhone.setText(address?.phone ?: "")
        dialogBinding.etDetail.setText(address?.detail ?: "")
        dialogBinding.tvCancel.setOnClickListener { dialog.dismiss() }
        dialogBinding.tvSave.setOnClickListener {
            val name = dialogBinding.etName.text.toString().trim()
            val phone = dialogBinding.etPhone.text.toString().trim()
            val detail = dialogBinding.etDetail.text.toString().trim()
            // Checked after trim, so a field of spaces only counts as empty, and the dialog stays
            // open.
            if (name.isEmpty() || phone.isEmpty() || detail.isEmpty()) {
                ToastUtils.showShort("请补全收货地址")
                return@setOnClickListener
            }
            if (!NumberUtil.isPhoneNum(phone)) {
                ToastUtils.showShort("请输入正确的手机号")
                return@setOnClickListener
            }
            LogUtil.d(MARKETING_LOG_TAG, "地址列表保存地址: addressId=${address?.id}, name=$name, phone=$phone")
            // An edit keeps the address's own default flag. A new address becomes the default only
            // when the list is currently empty, so the first address ever added is sent with
            // isDefault = true.
            mMediator?.saveAddress(
                id = address?.id,
                name = name,
                phone = phone,
                detail = detail,
                isDefault = address?.isDefault ?: adapter.data.isEmpty()
            ) {
                // A null result leaves the dialog open and does nothing else.
                it?.let {
                    LogUtil.d(MARKETING_LOG_TAG, "地址列表保存成功: addressId=${it.id}")
                    dialog.dismiss()
                    // In select mode the saved address is returned at once instead of refreshing
                    // the list.
                    if (selectMode) {
                        finishWithAddress(it)
                    } else {
                        loadAddresses()
                    }
                }
            }
        }
        dialog.show()
    }

    private fun showDeleteConfirm(address: MarketingAddress) {
        AlertDialog.Builder(this)
            .setTitle("删除地址")
            .setMessage("确认删除该收货地址吗？")
            .setNegativeButton("取消", null)
            .setPositiveButton("删除") { _, _ ->
                LogUtil.d(MARKETING_LOG_TAG, "地址列表删除地址: addressId=${address.id}")
                // The list reloads only when the callback reports true; on false it stays as it
                // was.
                mMediator?.deleteAddress(address.id) {
                    LogUtil.d(MARKETING_LOG_TAG, "地址列表删除结果: addressId=${address.id}, success=$it")
                    if (it) loadAddresses()
                }
            }
            .show()
    }

    private fun finishWithAddress(address: MarketingAddress) {
        LogUtil.d(MARKETING_LOG_TAG, "地址列表选择地址返回: addressId=${address.id}, name=${address.name}, phone=${address.phone}")
        // Null name, phone or detail values are sent back as empty strings, so the caller can read
        // all three as non-null text; the id is passed as is.
        setResult(
            Activity.RESULT_OK,
            Intent()
                .putExtra(EXTRA_ADDRESS_ID, address.id)
                .putExtra(EXTRA_ADDRESS_NAME, address.name ?: "")
                .putExtra(EXTRA_ADDRESS_PHONE, address.phone ?: "")
                .putExtra(EXTRA_ADDRESS_DETAIL, address.detail ?: "")
        )
        finish()
    }

    companion object {
        private const val EXTRA_SELECT_MODE = "select_mode"
        private const val MARKETING_LOG_TAG = "MarketingLottery"
        /**
         * These result keys are public so callers can read the returned address out of the result
         * intent.
         */
        const val EXTRA_ADDRESS_ID = "address_id"
        const val EXTRA_ADDRESS_NAME = "address_name"
        const val EXTRA_ADDRESS_PHONE = "address_phone"
        const val EXTRA_ADDRESS_DETAIL = "address_detail"

        fun createIntent(context: Context, selectMode: Boolean = false): Intent {
            return Intent(context, MarketingAddressListActivity::class.java)
                .putExtra(EXTRA_SELECT_MODE, selectMode)
        }

        fun start(context: Context, selectMode: Boolean = false) {
            context.startActivity(createIntent(context, selectMode))
        }

        /**
         * Both startForResult overloads force select mode on, so the screen returns a picked or
         * newly saved address with RESULT_OK to the caller's onActivityResult.
         */
        fun startForResult(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(createIntent(activity, true), requestCode)
        }

        fun startForResult(fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(createIntent(fragment.requireContext(), true), requestCode)
        }
    }
}

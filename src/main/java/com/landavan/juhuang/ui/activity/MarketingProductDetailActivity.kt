/*
 * Shows one points-exchange product and drives its redemption flow through the mediator supplied
 * by BaseActivity. The product id arrives as an intent extra, the mediator loads the product, and
 * it is handed back through showProduct, which caches it for later clicks. Tapping the exchange
 * button branches by product kind: virtual items go straight to a confirm dialog, while physical
 * items first resolve a delivery address from the saved list, a new-address dialog, or the address
 * list screen's result. The confirm dialog finally calls exchangeProduct with the product, the
 * address id and a fixed wallet type.
 */
package com.landavan.juhuang.ui.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebSettings
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityMarketingProductDetailBinding
import com.landavan.juhuang.databinding.DialogMarketingAddressBinding
import com.landavan.juhuang.databinding.DialogMarketingExchangeConfirmBinding
import com.landavan.juhuang.model.MarketingAddress
import com.landavan.juhuang.model.MarketingProduct
import com.landavan.juhuang.ui.mediator.MarketingExchangeMediator
import com.landavan.lib_base.util.NumberUtil
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.BarUtils
import com.landavan.lib_util.utilcode.util.ToastUtils
import java.text.DecimalFormat

class MarketingProductDetailActivity : BaseActivity<MarketingExchangeMediator>() {

    /**
     * Inflating the binding also sets it as the content view, so any first access to binding
     * attaches the layout.
     */
    private val binding by lazy {
        ActivityMarketingProductDetailBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    /**
     * Groups thousands with commas, e.g. 12500 is shown as "12,500" before the coin suffix.
     */
    private val pointsFormat = DecimalFormat("#,###")
    /**
     * Stays null until showProduct runs; prepareExchange and onActivityResult do nothing while it
     * is null.
     */
    private var product: MarketingProduct? = null
    /**
     * Holds the open confirm dialog so that a newer one can dismiss it.
     */
    private var confirmDialog: AlertDialog? = null

    override fun getLayoutId() = R.layout.activity_marketing_product_detail

    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }

    override fun bindContentView() {
        setContentView(binding.root)
    }

    override fun initialize() {
        // A missing extra reads as 0, which the check below treats as an invalid product.
        val productId = intent.getLongExtra(EXTRA_PRODUCT_ID, 0)
        LogUtil.d(MARKETING_LOG_TAG, "营销商品详情页初始化: productId=$productId")

        binding.mToolbar.title = "商品详情"
        // Listeners are wired before the id check, but on an invalid id the activity finishes
        // right away and no load is requested.
        binding.tvAddressManage.setOnClickListener { MarketingAddressListActivity.start(this) }
        setupWebDetail()
        binding.tvExchangeNow.setOnClickListener { prepareExchange() }

        if (productId <= 0) {
            ToastUtils.showShort("商品不存在")
            finish()
            return
        }
        // The call is skipped if no mediator is attached, and the page then stays without product
        // data.
        mMediator?.loadProductDetail(productId)
    }

    private fun setupWebDetail() {
        // These settings must be in place before showProduct loads the detail HTML into this
        // WebView.
        binding.webDetail.settings.javaScriptEnabled = false
        binding.webDetail.settings.domStorageEnabled = false
        binding.webDetail.settings.cacheMode = WebSettings.LOAD_DEFAULT
    }

    fun showProduct(data: MarketingProduct) {
        product = data
        LogUtil.d(
            MARKETING_LOG_TAG,
            "营销商品详情页展示商品: id=${data.id}, name=${data.name}, points=${data.pointsRequired}, stock=${data.stock}, isPhysical=${data.isPhysical}"
        )
        // Uses the first cover image when it is present and non-empty, and otherwise falls back to
        // imageUrl.
        Glide.with(this)
            .load(data.coverImages?.firstOrNull().orEmpty().ifEmpty { data.imageUrl.orEmpty() })
            .placeholder(R.mipmap.ivaaa)
            .error(R.mipmap.ivaaa)
            .centerCrop()
            .into(binding.ivProductCover)
        binding.tvProductPoints.text = "${pointsFormat.format(data.pointsRequired)}金币"
        binding.tvBottomPoints.text = "${pointsFormat.format(data.pointsRequired)}金币"
        binding.tvProductName.text = data.name.orEmpty().ifEmpty { "兑换商品" }
        binding.tvProductMeta.text = "${if (data.isPhysical) "实物商品" else "虚拟商品"} · ${if (data.isSoldOut) "已售罄" else "库存${data.stock}"}"
        if (data.originalPrice != null) {
            binding.tvOriginalPrice.visibility = View.VISIBLE
            // OR-ing the flag adds strike-through and keeps the TextView's other paint flags.
            binding.tvOriginalPrice.paintFlags =
                binding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvOriginalPrice.text = "划线价 ¥${data.originalPrice}"
        } else {
            binding.tvOriginalPrice.visibility = View.GONE
        }
        // Falls back to a grey placeholder paragraph when the product has no detail HTML.
        val html = data.detail.orEmpty().ifEmpty {
            "<html><body><p style='color:#999'>暂无商品详情</p></body></html>"
        }
        // A null base URL means the HTML is loaded with no page origin, so relative links in it
        // have nothing to resolve against.
        binding.webDetail.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        updateExchangeButton(data)
    }

    /**
     * Disables the exchange button with the sold-out background; product is left unchanged, so a
     * product shown earlier stays cached.
     */
    fun showProductError() {
        binding.tvExchangeNow.isEnabled = false
        binding.tvExchangeNow.text = "商品不可用"
        binding.tvExchangeNow.setBackgroundResource(R.drawable.bg_marketing_sold_out)
    }

    private fun updateExchangeButton(data: MarketingProduct) {
        if (data.isSoldOut) {
            binding.tvExchangeNow.isEnabled = false
            binding.tvExchangeNow.text = "已售罄"
            binding.tvExchangeNow.setBackgroundResource(R.drawable.bg_marketing_sold_out)
        } else {
            binding.tvExchangeNow.isEnabled = true
            binding.tvExchangeNow.text = "立即兑换"
            binding.tvExchangeNow.setBackgroundResource(R.drawable.bg_marketing_add)
        }
    }

    /**
     * Sold-out is checked again here as well as in updateExchangeButton, so clicks on a stale
     * product are refused with a toast.
     */
    private fun prepareExchange() {
        val current = product ?: return
        LogUtil.d(
            MARKETING_LOG_TAG,
            "营销商品详情页点击立即兑换: productId=${current.id}, name=${current.name}, isPhysical=${current.isPhysical}, soldOut=${current.isSoldOut}"
        )
        if (current.isSoldOut) {
            ToastUtils.showShort("商品库存不足")
            return
        }
        if (!current.isPhysical) {
            showConfirmDialog(current, null)
            return
        }
        // Picks the default address when one is flagged, otherwise the first in the list; an empty
        // list opens the new-address dialog.
        mMediator?.loadAddresses { addresses ->
            val selected = addresses.firstOrNull { it.isDefault } ?: addresses.firstOrNull()
            LogUtil.d(
                MARKETING_LOG_TAG,
                "营销商品兑换准备地址: addresses=${addresses.size}, selected=${selected?.id}"
            )
            if (selected == null) {
                showAddressDialog(current)
            } else {
                showConfirmDialog(current, selected)
            }
        }
    }

    private fun showAddressDialog(current: MarketingProduct) {
        val dialogBinding = DialogMarketingAddressBinding.inflate(LayoutInflater.from(this))
        val dialog = AlertDialog.Builder(this).setView(dialogBinding.root).create()
        dialogBinding.tvTitle.text = "新增收货地址"
        dialogBinding.tvSave.text = "保存并使用"
        dialogBinding.tvCancel.setOnClickListener { dialog.dismiss() }
        // All three fields must be non-empty after trimming, and the phone must pass
        // NumberUtil.isPhoneNum, before anything is sent to the mediator.
        dialogBinding.tvSave.setOnClickListener {
            val name = dialogBinding.etName.text.toString().trim()
            val phone = dialogBinding.etPhone.text.toString().trim()
            val detail = dialogBinding.etDetail.text.toString().trim()
            if (name.isEmpty() || phone.isEmpty() || detail.isEmpty()) {
                ToastUtils.showShort("请补全收货地址")
                return@setOnClickListener
            }
            if (!NumberUtil.isPhoneNum(phone)) {
                ToastUtils.showShort("请输入正确的手机号")
                return@setOnClickListener
            }
            // A null result leaves the dialog open so the user can correct the input and retry.
            mMediator?.saveAddress(name, phone, detail) { address ->
                if (address != null) {
                    dialog.dismiss()
                    showConfirmDialog(current, address)
                }
            }
        }
        dialog.show()
    }

    private fun showConfirmDialog(current: MarketingProduct, address: MarketingAddress?) {
        val dialogBinding = DialogMarketingExchangeConfirmBinding.inflate(LayoutInflater.from(this))
        val dialog = AlertDialog.Builder(this).setView(dialogBinding.root).create()
        // Dismissing the previous dialog first means that reopening after an address change
        // replaces the old dialog rather than stacking a second one.
        confirmDialog?.dismiss()
        confirmDialog = dialog

        Glide.with(this)
            .load(current.coverImages?.firstOrNull().orEmpty().ifEmpty { current.imageUrl.orEmpty() })
            .placeholder(R.mipmap.ivaaa)
            .error(R.mipmap.ivaaa)
            .centerCrop()
            .into(dialogBinding.ivProduct)
        dialogBinding.tvProductName.text = current.name.orEmpty().ifEmpty { "兑换商品" }
        dialogBinding.tvProductType.text = if (current.isPhysical) "实物商品" else "虚拟商品"
        dialogBinding.tvPoints.text = "${pointsFormat.format(current.pointsRequired)}金币"
        // The address block appears only for physical products; for virtual ones address is null
        // and is never shown.
        dialogBinding.layoutAddress.isVisible = current.isPhysical
        if (current.isPhysical) {
            dialogBinding.tvAddressName.text = "${address?.name.orEmpty()} ${address?.phone.orEmpty()}"
            dialogBinding.tvAddressDetail.text = address?.detail.orEmpty()
            dialogBinding.tvChangeAddress.setOnClickListener {
                // The address chosen there comes back through onActivityResult, which rebuilds
                // this dialog.
                MarketingAddressListActivity.startForResult(this, REQUEST_SELECT_ADDRESS)
            }
        }
        dialogBinding.tvCancel.setOnClickListener {
            LogUtil.d(MARKETING_LOG_TAG, "营销商品兑换确认弹窗取消: productId=${current.id}")
            dialog.dismiss()
        }
        dialogBinding.tvConfirm.setOnClickListener {
            // A null address or a non-positive id blocks confirmation for physical items, e.g. a
            // returned result that lacks address_id reads as 0.
            if (current.isPhysical && (address?.id ?: 0L) <= 0L) {
                ToastUtils.showShort("请选择收货地址")
                return@setOnClickListener
            }
            LogUtil.d(
                MARKETING_LOG_TAG,
                "营销商品兑换确认弹窗确认: productId=${current.id}, addressId=${address?.id}, walletType=${DEFAULT_WALLET_TYPE}"
            )
            // The dialog is dismissed before the exchange request, so the result is reported by
            // the mediator and not in this dialog.
            dialog.dismiss()
            mMediator?.exchangeProduct(current, address?.id, DEFAULT_WALLET_TYPE)
        }
        dialog.show()
    }

    /**
     * Only logs; the screen stays as it is after a successful exchange.
     */
    fun onExchangeSuccess() {
        LogUtil.d(MARKETING_LOG_TAG, "营销商品兑换成功，跳转兑换记录")
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SELECT_ADDRESS && resultCode == RESULT_OK && data != null) {
            val current = product ?: return
            // Rebuilds the address from the result extras; a missing address_id becomes 0, and the
            // confirm button then rejects it.
            val selected = MarketingAddress(
                id = data.getLongExtra("address_id", 0L),
                name = data.getStringExtra("address_name"),
                phone = data.getStringExtra("address_phone"),
                detail = data.getStringExtra("address_detail")
            )
            showConfirmDialog(current, selected)
        }
    }

    override fun onDestroy() {
        // Destroys the WebView before the activity's own teardown runs in super.onDestroy.
        binding.webDetail.destroy()
        super.onDestroy()
    }

    companion object {
        /**
         * Must match the key read in initialize, which start uses when building the intent.
         */
        private const val EXTRA_PRODUCT_ID = "product_id"
        /**
         * Identifies the address-list result that is handled in onActivityResult.
         */
        private const val REQUEST_SELECT_ADDRESS = 1001
        /**
         * Passed unchanged with every exchange request made from this screen.
         */
        private const val DEFAULT_WALLET_TYPE = 1
        private const val MARKETING_LOG_TAG = "MarketingLottery"

        /**
         * Callers pass a positive id; any value of 0 or less makes initialize show a toast and
         * close the page.
         */
        fun start(context: Context, productId: Long) {
            context.startActivity(
                Intent(context, MarketingProductDetailActivity::class.java)
                    .putExtra(EXTRA_PRODUCT_ID, productId)
            )
        }
    }

}

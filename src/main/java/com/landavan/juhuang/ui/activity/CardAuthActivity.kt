/*
 * Lets the user pick one direct-referral user and grant them card authorization, in one of two
 * modes chosen by whether a serialized card arrives in the intent: granting that single card, or
 * granting a chosen count of cards. The activity builds a query from the search text and spinner
 * position and asks the mediator for the user list, while updateUserList and updateAuthLimit are
 * public entry points that take results back into the screen. Paging state lives in
 * mMediator.pageNum: each trigger resets or increments it before loadData, and updateUserList
 * reads it to decide between replacing and appending rows.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.bean.ZhiTuiModule
import com.landavan.juhuang.databinding.ActivityCardAuthBinding
import com.landavan.juhuang.ui.mediator.CardAuthMediator
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.lib_base.model.MyCardsModule
import com.landavan.lib_image.ImageLoader
import com.landavan.lib_util.utilcode.util.BarUtils
import com.landavan.lib_util.utilcode.util.ToastUtils

class CardAuthActivity : BaseActivity<CardAuthMediator>() {

    /**
     * Non-null only in single-card mode, and the confirm button then sends its iD instead of a
     * count.
     */
    var itemData: MyCardsModule.ListBean? = null
    companion object {
        /**
         * Serializes the card as JSON under "card_data", which initialize parses back, so this
         * overload opens single-card mode.
         */
        fun start(context: Context, item: MyCardsModule.ListBean) {
            val cardDataJson: String = Gson().toJson(item)
            val intent = Intent(context, CardAuthActivity::class.java)
            intent.putExtra("card_data", cardDataJson)
            context.startActivity(intent)
        }

        /**
         * Without the extra, initialize takes the count mode with the limit label and plus/minus
         * row shown.
         */
        fun start(context: Context) {
            val intent = Intent(context, CardAuthActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * The first access inflates the layout and sets it as content, so the view is attached when
     * initialize first touches binding.
     */
    val binding: ActivityCardAuthBinding by lazy {
        val binding = ActivityCardAuthBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        binding
    }
    private val adapter = UserAdapter()
    /**
     * The buttons keep currentCount between 1 and maxCount; maxCount starts at 20 until
     * canCardCount or updateAuthLimit replaces it.
     */
    private var currentCount = 1
    private var maxCount = 20

    override fun initialize() {
        val json = intent.getStringExtra("card_data")
        if (json !=null){
            itemData = Gson().fromJson(json, MyCardsModule.ListBean::class.java)
            binding.tvCurrentLimit.visibility= View.GONE
            binding.liearAdd.visibility=View.GONE
            binding.cardView.visibility=View.VISIBLE

        }else{
            val juhuang = JsonUtils.getNewUser()
            // The !! throws if the stored user, its more block or canCardCount is null.
            maxCount=juhuang?.more?.canCardCount!!
            binding.tvCurrentLimit.visibility= View.VISIBLE
            binding.liearAdd.visibility=View.VISIBLE
            binding.cardView.visibility=View.GONE
        }

        initView()
        initData()
    }

    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }


    private fun initView() {
        binding.rvUsers.adapter = adapter


        // Shows the starting value of 1 before any tap.
        updateCount(currentCount)

        binding.btnMinus.setOnClickListener {
            if (currentCount > 1) {
                updateCount(currentCount - 1)
            }
        }

        binding.btnPlus.setOnClickListener {
            // With maxCount 3 and a count of 3, a tap does nothing.
            if (currentCount < maxCount) {
                updateCount(currentCount + 1)
            }
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Every edit restarts from page 1, so updateUserList replaces the list rather than
                // appending.
                mMediator.pageNum = 1;
                loadData()
            }

        })

        // 设置加载更多
        adapter.loadMoreModule.setOnLoadMoreListener {
            // Incremented before the request so the next page is fetched and updateUserList,
            // seeing pageNum above 1, appends it.
            mMediator.pageNum = mMediator.pageNum + 1;
            loadData()
        }

        // Spinner选择监听
        binding.spinnerType.onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: android.widget.AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A new filter restarts paging like a search edit does.
                mMediator.pageNum = 1
                loadData()
            }
            override fun onNothingSelected(parent: android.widget.AdapterView<*>?) {}
        }

        // 确认按钮点击
        binding.btnConfirm.setOnClickListener {
            val selectedUser = adapter.selectedUser
            if (selectedUser == null) {
                ToastUtils.showShort("请选择要授权的用户")
                return@setOnClickListener
            }

           // A card passed in means one specific card is granted; otherwise currentCount cards are
           // granted.
           if ( itemData != null){
               val cardId = itemData?.iD
               mMediator.confirmAuth(selectedUser.user_id, cardId.toString())
           } else {
               mMediator.sysUserCardLogGrant(currentCount.toString(), selectedUser.user_id)
           }

        }
    }

    private fun initData() {
        // 获取授权卡密上限
        if (mMediator != null) {
            mMediator.getAuthLimit()
        }
        loadData()
    }

    private fun loadData() {
        val keyword = binding.etSearch.text.toString()
        // The filter is sent as the spinner index, for example "0" for the first entry.
        val type = binding.spinnerType.selectedItemPosition.toString()

        if (mMediator != null) {
            mMediator.myDirectList(keyword, type)
        }
    }

    private fun updateCount(count: Int) {
        currentCount = count
        binding.tvCount.text = count.toString()
    }

    /**
     * Replaces the ceiling the plus button checks and shows it in the label.
     */
    fun updateAuthLimit(limit: Int) {
        maxCount =  limit
        binding.tvCurrentLimit.text = "当前可授权卡密数量: " + limit
    }

     fun updateUserList(data: ZhiTuiModule) {
        // A null list leaves both rows and load-more state as they were.
        if (data.list == null) return

        if (mMediator.pageNum == 1) {
            adapter.setList(data.list)
        } else {
            adapter.addData(data.list)
        }

        // A short page ends paging: with pageSize 10, 7 rows stop further loads while 10 rows
        // allow another request.
        if (data.list.size < mMediator.pageSize) {
            adapter.loadMoreModule.loadMoreEnd(false)
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_card_auth
    }

    class UserAdapter : BaseQuickAdapter<ZhiTuiModule.ListBean, BaseViewHolder>(R.layout.item_auth_user,null),
        LoadMoreModule {
        /**
         * A value of -1 means nothing is selected; the stored item guards against the position
         * pointing at a different user after a reload.
         */
        private var selectedPosition = -1
        private var selectedItem: ZhiTuiModule.ListBean? = null
        private val glideOptions = RequestOptions
            .placeholderOf(R.mipmap.ic_launcher)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        /**
         * Binds avatar, name and ID, and redraws the check mark from the single stored selection.
         */
        override fun convert(holder: BaseViewHolder, item: ZhiTuiModule.ListBean) {
            ImageLoader.load(holder.getView(R.id.ivAvatar), item.cover, glideOptions)
            holder.setText(R.id.tvName, item.nick_name).setText(R.id.tvId, "ID: ${item.user_id}")
            val checkbox = holder.getView<CheckBox>(R.id.checkbox)
            // Both position and user id must match, so a different user who shifts into the stored
            // row stays unchecked.
            checkbox.isChecked = holder.layoutPosition == selectedPosition && item.user_id == selectedItem?.user_id
            // A tap on the row or its box selects this user alone.
            val select = View.OnClickListener { selectedPosition = holder.layoutPosition; selectedItem = item; notifyDataSetChanged() }
            holder.itemView.setOnClickListener(select)
            checkbox.setOnClickListener(select)
        }

        /**
         * Returns null when nothing is selected, the stored position is past the end of the
         * current data, or the user at that position is no longer the one that was selected.
         */
        val selectedUser: ZhiTuiModule.ListBean?
            get() = if (selectedPosition >= 0 && selectedPosition < data.size && data[selectedPosition].user_id == selectedItem?.user_id) {
                data[selectedPosition]
            } else null

    }

}

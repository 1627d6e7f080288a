/*
 * Shows an activity-plan page with a ranking summary and a goods list, both fed by the
 * Creditdiator mediator. initialize wires up the views, sets pageSize to 1, and fires goodsData
 * and getMbank. It then observes myBank and goodsListData and fills the views only when a result
 * reports success, so failures leave the views as they were. onDestroy asks LiveDataBus to remove
 * observers tied to this activity.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.goodsAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityFamilyBinding
import com.landavan.juhuang.ui.mvvm.Creditdiator
import com.landavan.juhuang.utils.LiveDataBus
import com.landavan.lib_image.ImageLoader
import com.landavan.lib_util.utilcode.util.BarUtils
import com.landavan.lib_util.utilcode.util.ToastUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class FamilyActivity : BaseActivity<Creditdiator>() {
   /**
    * Inflation happens on first access, and that access also sets the content view.
    */
   val binding: ActivityFamilyBinding by lazy {
       val binding = ActivityFamilyBinding.inflate(layoutInflater)
       setContentView(binding.root)
       binding
   }

    var familyAdater :  goodsAdapter?=null
    override fun getLayoutId(): Int  = R.layout.activity_family
    companion object{
        fun start(context: Context) {
            context.startActivity(Intent(context, FamilyActivity::class.java))
        }
    }
    /**
     * Cover images show the iv_default_bg placeholder until they load, and Glide picks the disk
     * cache strategy automatically.
     */
    private val glideOptions: RequestOptions = RequestOptions.placeholderOf(com.landavan.juhuang.R.mipmap.iv_default_bg).diskCacheStrategy(
       DiskCacheStrategy.AUTOMATIC)

    /**
     * Formats the first and last day of the current month in the default locale. getActualMaximum
     * finds the real last day, so a 30-day month such as April gives 4月1日-4月30日, and February ends
     * on its actual final day.
     */
    fun getMonthRange(): String {
        val calendar = Calendar.getInstance()

        val dateFormat = SimpleDateFormat("M月d日", Locale.getDefault())

        // 获取当月的开始日期
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val startDate = dateFormat.format(calendar.time)

        // 获取当月的结束日期
        val endDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        calendar.set(Calendar.DAY_OF_MONTH, endDay)
        val endDate = dateFormat.format(calendar.time)

        return "$startDate-$endDate"
    }

    override fun initialize() {
        familyAdater = goodsAdapter()
        binding.rvInstrument.apply {
            adapter = familyAdater
            layoutManager = LinearLayoutManager(getActivity())
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        val currentDate = Date()
        val simpleDateFormat = SimpleDateFormat("MM", Locale.getDefault())
        val week = simpleDateFormat.format(currentDate)
        binding.tvTitle.text = "指掌1.0活动计划说明"

        // Set before the goodsData and getMbank requests below are fired.
        mMediator.pageSize = 1
        binding.tvQukan.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                LikeActivity.start(this@FamilyActivity)
            }
        })
        binding.tvTuiall.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                TeamActivity.start(this@FamilyActivity)
            }
        })
        mMediator.goodsData()
        //我的战绩
        mMediator.getMbank()

        binding.linearQu.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                ToastUtils.showShort("暂未到奖品发放日 敬请期待")
            }
        })
        // The observers are registered after the requests are sent. LiveData still hands an
        // observer the latest value once it becomes active, so a reply that arrives first is not
        // lost.
        mMediator.myBank.observe(this) {
            if (it.isSuccess) {
                // A rank of 0 is shown as outside the top 500, and any other rank is shown as its
                // number.
                if (it?.data?.myRank ==0){
                    binding.tvPai.text ="500名开外"
                }else{
                    binding.tvPai.text =  it?.data?.myRank.toString()
                }
                binding.tvTui.text = it?.data?.promotion?.toString()

            }
        }

        mMediator.goodsListData.observe(this) {
            if (it.isSuccess) {
                // A null list ends handling, so the header and the adapter keep their previous
                // content.
                if (it.data.list == null) return@observe
                // The first item also fills the header name and cover, and it still stays in the
                // adapter's list.
                if (it.data.list.size >= 1) {
                    binding.tvName.text = it.data.list[0].name
                    ImageLoader.load(binding.ivCover, it.data.list[0].pic, glideOptions)
                }
                familyAdater?.setData(it.data.list)
            }
        }

    }

    fun setData() {

    }

    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base teardown to drop LiveDataBus observers registered with this activity
        // as owner.
        LiveDataBus.removeObserve(this)
    }
}

/*
 * Shows a paged question list with two tabs that share one adapter. The adapter's isChuli flag is
 * the tab selection: false loads through selfCheckFeedbackSelect, and anything else loads through
 * selfCheckFeedbackSelectAll. mMediator.pageNum is the shared paging cursor. Tab switches,
 * pull-to-refresh and returning results reset it to 1, and load-more increments it. Each response
 * arrives through kongKimListData, where page 1 replaces the list and later pages append.
 * numerFindData drives a counter out of 30 on the tvHuifu button.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.QuestionAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityQuestionsBinding
import com.landavan.juhuang.ui.mvvm.Questionsdiator
import com.landavan.lib_util.DpUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class QuestionsActivity : BaseActivity<Questionsdiator>()
{

    override fun getLayoutId() = R.layout.activity_questions

    /**
     * Inflated on first access, and that first access also sets the root as the content view;
     * bindContentView is one such access.
     */
    private val binding: ActivityQuestionsBinding by lazy {
        ActivityQuestionsBinding.inflate(layoutInflater)
                .apply { setContentView(root) }
    }


    companion object
    {
        fun start(context: Context)
        {
            context.startActivity(Intent(context, QuestionsActivity::class.java))
        }
    }

    /**
     * Stays null until initialize runs. Its isChuli flag decides which mediator query every reload
     * uses.
     */
    var introductionAdapter: QuestionAdapter? = null

    override fun bindContentView()
    {
        setContentView(binding.root)
    }

    override fun initialize()
    {

        binding.mToolbar.title="答疑解惑"
        // The click listeners read introductionAdapter only when clicked, so registering them
        // before the adapter exists still reaches it.
        selectChuli()

        introductionAdapter = QuestionAdapter()
        binding.rvInstrument.adapter = introductionAdapter
        binding.rvInstrument.layoutManager = LinearLayoutManager(activity)
        // Opens the detail screen with the tapped item's id and the current tab flag. Items with a
        // null id do nothing.
        introductionAdapter?.setOnItemClickListener { view, module, i ->
            introductionAdapter?.data?.get(i)?.id?.let { QuestionsDetailActivity.start(context, it,introductionAdapter?.isChuli!!) }
        }
        binding.mRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout)
            {
                mMediator.pageNum = 1
                // A null flag, meaning no adapter, also falls into the else branch and queries the
                // second tab.
                when (introductionAdapter?.isChuli)
                {
                    false ->
                    {
                        mMediator.selfCheckFeedbackSelect()
                    }

                    else  ->
                    {
                        mMediator.selfCheckFeedbackSelectAll()
                    }
                }
                // The refresh indicator is closed as soon as the request is issued, not when data
                // arrives.
                binding.mRefresh.finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout)
            {
                mMediator.pageNum++
                when (introductionAdapter?.isChuli)
                {
                    false ->
                    {
                        mMediator.selfCheckFeedbackSelect()
                    }

                    else  ->
                    {
                        mMediator.selfCheckFeedbackSelectAll()
                    }
                }
                binding.mRefresh.finishLoadMore()
            }
        })

        // When isLastPage is set, further load-more is disabled until setNoMoreData(false)
        // re-enables it. With pageNum 1 the list is replaced; with pageNum 2 or more the new items
        // are appended.
        mMediator.kongKimListData.observe(this, {
            if (it.data!!.isLastPage){
                binding.mRefresh.finishLoadMoreWithNoMoreData()
            }
            if (mMediator.pageNum == 1)
            {
                // An empty or null first page shows the empty-state view instead of the list.
                if (it.data!!.list == null || it.data!!.list.size == 0)
                {
                    binding.includeView.tvEmpty.text = "暂无内容"
                    binding.includeView.root.visibility = View.VISIBLE
                } else
                {
                    binding.includeView.root.visibility = View.GONE
                }
                introductionAdapter?.data=it.data?.list

            } else
            {
                introductionAdapter?.data?.addAll(it.data!!.list)
                introductionAdapter?.notifyDataSetChanged()
            }
        })

        // For example, a value of 12 shows 12/30 on the button, and 30 or more hides the button
        // entirely.
        mMediator.numerFindData.observe(this, {
            binding.tvHuifu.text = "有问必答(${it.data!!}/30)"
            if (it.data!!.toInt() >= 30){
                binding.tvHuifu.visibility=View.GONE
            }
        })



        // The initial load uses the first tab's query, along with the counter fetch.
        mMediator.selfCheckFeedbackSelect()
        mMediator.selfCheckFeedbackFind()

    }


     fun selectChuli()
    {

        // The first tab clears the old items before styling, so the previous tab's rows are never
        // mixed with the new results.
        binding.relative01.setOnClickListener {
            introductionAdapter?.isChuli = false
            introductionAdapter?.data?.clear()

            binding.tvChuliing01.setTextColor(context.resources.getColor(R.color.color_b50007))
            binding.tvChuliing02.setTextColor(context.resources.getColor(R.color.color_666666))
            binding.tvChuliing01.textSize = DpUtils.dip2px(context, 14f).toFloat()
            binding.tvChuliing02.textSize = DpUtils.dip2px(context, 16f).toFloat()
            binding.view01.visibility = View.VISIBLE
            binding.view02.visibility = View.GONE
            binding.tvChuliing01.textSize = 14f
            binding.tvChuliing02.textSize = 16f
            binding.tvChuliing01.setTypeface(binding.tvChuliing01.typeface, Typeface.BOLD)
            binding.tvChuliing02.setTypeface(null, Typeface.NORMAL)

            mMediator.pageNum=1
            // This undoes any earlier finishLoadMoreWithNoMoreData; otherwise load-more would stay
            // blocked on the new tab.
            binding.mRefresh.setNoMoreData(false)
            mMediator.selfCheckFeedbackSelect()

            showLoadingDialog()
            introductionAdapter?.notifyDataSetChanged()
        }


        binding.tvHuifu.setOnClickListener {
            val intent = Intent(context, QuestionsMustAnswerActivity::class.java)
            // Request code 200 is the one onActivityResult checks for.
            startActivityForResult(intent, 200)
        }



        // Mirrors the first tab's handler with the flag set to true and the second query.
        binding.relative02.setOnClickListener {
            introductionAdapter?.isChuli = true
            introductionAdapter?.data?.clear()
            introductionAdapter?.notifyDataSetChanged()
            binding.tvChuliing01.textSize = 16f
            binding.tvChuliing02.textSize = 14f
            binding.tvChuliing01.setTextColor(context.resources.getColor(R.color.color_666666))
            binding.tvChuliing02.setTextColor(context.resources.getColor(R.color.color_b50007))
            binding.tvChuliing01.setTypeface(null, Typeface.NORMAL)
            binding.tvChuliing02.setTypeface(binding.tvChuliing02.typeface, Typeface.BOLD)
            binding.view01.visibility = View.GONE
            binding.view02.visibility = View.VISIBLE
            mMediator.pageNum = 1
            binding.mRefresh.setNoMoreData(false)
            showLoadingDialog()
            mMediator.selfCheckFeedbackSelectAll()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        // result of QuestionsMustAnswerActivity: reload list and counter
        if (requestCode == 200 && resultCode == 100)
        {
            if (introductionAdapter?.isChuli==true){
                mMediator.pageNum = 1
                mMediator.selfCheckFeedbackSelectAll()
            }else{
                mMediator.pageNum = 1
                mMediator.selfCheckFeedbackSelect()
            }
            mMediator.selfCheckFeedbackFind()
        }
    }


}

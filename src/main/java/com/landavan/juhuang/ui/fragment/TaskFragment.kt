/*
 * Shows a task screen. It asks the mediator for banner, navigation, dictionary and sign data, then
 * builds the order-type row and the task list from the LiveData results. The sign result is passed
 * back into getTaskList, and that result replaces taskEntity and rebuilds the list adapter.
 * Picking an order type stores it in mMediator.orderType and restarts this chain through
 * getTaskSign. Tapping a task records its position in pageIndex and requests a join, and the join
 * result reads taskEntity at that index.
 */
package com.landavan.juhuang.ui.fragment

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.landavan.juhuang.R
import com.landavan.juhuang.ui.adapter.BannerViewAdapter
import com.landavan.juhuang.base.BaseFragment
import com.landavan.juhuang.bean.BannerModule
import com.landavan.juhuang.bean.NavModule
import com.landavan.juhuang.bean.ShanGitName
import com.landavan.juhuang.bean.TabModule
import com.landavan.juhuang.bean.TasksGetListEntity
import com.landavan.juhuang.databinding.FragmentTaskBinding
import com.landavan.juhuang.ui.activity.CommonWebViewActivity
import com.landavan.juhuang.ui.adapter.MoneyTaskAdapter
import com.landavan.juhuang.ui.adapter.TaskOderTypeAdapter
import com.landavan.juhuang.ui.mvvm.Questionsdiator
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.juhuang.utils.MoneyTaskUtil
import com.landavan.lib_base.util.bindingView
import com.landavan.lib_util.DpUtils
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator

public class TaskFragment : BaseFragment<Questionsdiator>() {
    /**
     * Bound lazily from the inflated root, so it can only be read once the view exists.
     */
    val binding: FragmentTaskBinding by bindingView {
        FragmentTaskBinding.bind(requireView())
    }

    override fun getLayoutId(): Int = R.layout.fragment_task

    var taskAdapter: MoneyTaskAdapter? = null
    var navBean: NavModule? = null


    override fun initialize() {
        binding.mToolbar.setTitle("任务")

        // The sign request started here is what leads on to the task list, through
        // handleTaskSignData and getTaskList.
        mMediator.getBannerv1()

        mMediator.getTaskNavList()
        mMediator.getSysDictionaryDetailList()
        mMediator.getTaskSign()

        mMediator.navModuleData.observe(this) {
            if (it.isSuccess) {
                updateNavList(it.data)
            } else {
                ToastUtils.showShort(it.error.msg())
            }
        }

        mMediator.tabModuleData.observe(this) {
            if (it.isSuccess) {
                updateTabData(it.data)
            } else {
                ToastUtils.showShort(it.error.msg())
            }
        }

        mMediator.taskSignData.observe(this) {
            if (it.isSuccess) {
                handleTaskSignData(it.data)
            } else {
                ToastUtils.showShort(it.error.msg())
            }
        }

        mMediator.taskListData.observe(this) {
            // A successful result with null data is ignored and the previous list stays on screen.
            // Only a failure shows a toast.
            if (it.isSuccess && it.data != null) {
                taskEntity = it.data
                initRecyclerView(it.data)
            } else if (!it.isSuccess) {
                ToastUtils.showShort(it.error.msg())
            }
        }

        mMediator.joinTask.observe(this) {
            if (it.isSuccess) {
                // Only isJoin equal to 1 opens the detail, and any other value shows a toast. The
                // task id comes from taskEntity at pageIndex, which the task click set just before
                // the join request.
                if (it.data.isJoin == 1) {
                    MoneyTaskUtil.showTaskDetail(requireActivity(),
                        JsonUtils.getNewUser().id.toString(),
                        taskEntity!!.list[pageIndex].taskId
                    )
                } else {
                    ToastUtils.showShort("不可参与")
                }
            } else {
                ToastUtils.showShort(it.error.msg())
            }
        }
    }

    var pageIndex = 0
    var taskEntity: TasksGetListEntity? = null

    /**
     * Runs on every task-list result, so the layout manager, the adapter and all click listeners
     * are rebuilt each time rather than updated.
     */
    private fun initRecyclerView(taskEntity: TasksGetListEntity) {

        binding.rvMoneyTask.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        taskAdapter = MoneyTaskAdapter(R.layout.rv_item_money_task, taskEntity.list, taskEntity)

        binding.refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        // The spinner stops at once. Fresh data comes back later through getTaskSign, then
        // getTaskList and the taskListData observer.
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.isRefreshing = false
            mMediator.getTaskSign()
        }

        taskAdapter?.addChildClickViewIds(R.id.con_layout_item);
        taskAdapter?.setOnItemChildClickListener { adapter, view, position ->

            pageIndex = position
            // Reads the list passed into this call, which the lambda captures, not the taskEntity
            // field.
            mMediator.jionTask(taskEntity.list[position].taskId.toString())
        }

        binding.rvMoneyTask.adapter = taskAdapter

        // Read once per rebuild and shared by the mine and ranking buttons.
        val getID = JsonUtils.getNewUser().id.toString()

        binding.apply {
            linear01.setOnClickListener {
                CommonWebViewActivity.start(
                    requireActivity(),
                    "新手教程", "http://post.demo.example/archives/zhi-zhang-ren-wu-xin-shou-jiao-cheng",

                    )
            }
            linar02.setOnClickListener {
                MoneyTaskUtil.showMine(requireActivity(), getID)
            }
            linar03.setOnClickListener {
                MoneyTaskUtil.showRankingList(requireActivity(), getID)
            }
            linar04.setOnClickListener {

                context?.let { it1 ->
                    CommonWebViewActivity.start(
                        it1,
                        "任务规则", "http://post.demo.example/archives/zhi-zhang-ren-wu-jie-suan-gui-ze",

                        )
                }
            }
        }

    }

    /**
     * Builds a new adapter from the module's list, passing null when the module is null. It places
     * a circle indicator on the right with a 20 dp margin converted to pixels.
     */
    fun updateBanner(it: BannerModule?) {
        val mHomeBannerAdapter = BannerViewAdapter(it?.list)

        //它的数据类型(泛型)应该和Adapter的泛型保持一致
        binding.banner.setAdapter(mHomeBannerAdapter)
            .setIndicator(CircleIndicator(context), false)


        //指示器添加到内边距
        binding.banner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
        binding.banner.setIndicatorMargins(
            IndicatorConfig.Margins(
                DpUtils.dip2px(
                    context,
                    20F
                )
            )
        )

    }

    /**
     * Null input is ignored. Otherwise the module is kept in navBean and its list size is logged,
     * which prints null when the list is missing.
     */
    fun updateNavList(navModule: NavModule?) {
        if (navModule == null) {
            return
        }
        val getID = JsonUtils.getNewUser().id.toString()

        navBean = navModule
        LogUtil.d("TaskFragment", "导航列表数据：${navModule.list?.size}")
    }


    private fun updateTabData(data: TabModule?) {
        if (data == null) {
            return
        }
        LogUtil.d("TaskFragment", "系统字典详情列表数据：${data}")

        initOrderType(data.list)

    }

    /**
     * A null or empty list hides the row. Otherwise each item is first unselected and then
     * selected if its value equals mMediator.orderType. For values 1, 2 and 3 with orderType 2,
     * only the second item is marked, and if nothing matches, none are.
     */
    private fun initOrderType(taskclassifyList: java.util.ArrayList<TabModule.ListBean>?) {
        if (taskclassifyList.isNullOrEmpty()) {
            binding.rvOrderType.visibility = View.GONE
            return
        }

        taskclassifyList.forEachIndexed { index, it ->
            taskclassifyList[index].isSelect = false
            if (it.value == mMediator.orderType) {
                taskclassifyList[index].isSelect = true
            }

        }

        binding.rvOrderType.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        val taskOderTypeAdapter = TaskOderTypeAdapter(
            R.layout.rv_item_task_oder_type,
            taskclassifyList
        )

        taskOderTypeAdapter.addChildClickViewIds(R.id.cv_item);
        // A tap makes the tapped item the only selected one and stores its value as the new
        // orderType. It then pushes the list back into the adapter to redraw it and reloads the
        // tasks through getTaskSign.
        taskOderTypeAdapter.setOnItemChildClickListener { adapter, view, position ->
            pageIndex = position
            mMediator.orderType = taskclassifyList[position].value.toString()
            taskclassifyList.forEachIndexed { index, ds ->
                taskclassifyList.get(index).isSelect = false

            }
            taskclassifyList.get(position).isSelect = true
            taskOderTypeAdapter.setList(taskclassifyList)
            mMediator.getTaskSign()
        }


        binding.rvOrderType.adapter = taskOderTypeAdapter
    }

    /**
     * Null data stops here. Otherwise the sign result becomes the input for the task list request.
     */
    private fun handleTaskSignData(data: ShanGitName?) {
        if (data == null) {
            return
        }
        LogUtil.d("TaskFragment", "任务签到数据：${data}")

        mMediator.getTaskList(data)

    }
}

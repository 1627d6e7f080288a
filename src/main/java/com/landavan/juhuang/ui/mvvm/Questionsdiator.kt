/*
 * Turns BizModel requests into UI state for the question, ranking, task, advertising, red-packet,
 * sign-in and marketing-lottery screens. Most methods take an Rx stream from mModel, log when it
 * is disposed, bind it to mView through RxLife and subscribe an observer. Results go either into a
 * SingleLiveData field as a ResponseData, or into success and failure lambdas from the caller; the
 * red-packet and MarketingSignInBridge flows use the lambda style through dedicated observer
 * classes. Several fields are written by more than one loader, so observers see whichever reply
 * came last. The paging fields pageNum, pageSize and orderType are read when a request is built,
 * so callers must set them first.
 */
package com.landavan.juhuang.ui.mvvm

import com.google.gson.Gson
import com.landavan.juhuang.BizModel
import com.landavan.juhuang.bean.AccountDashboardResponse
import com.landavan.juhuang.bean.AdReportItem
import com.landavan.juhuang.bean.AdvertiseModule
import com.landavan.juhuang.bean.AnnouncementItem
import com.landavan.juhuang.bean.BannerModule
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.GankBaseShanBean
import com.landavan.juhuang.bean.IncomeDashboardResponse
import com.landavan.juhuang.bean.LaquResponse
import com.landavan.juhuang.bean.NavModule
import com.landavan.juhuang.bean.PreOpenResponse
import com.landavan.juhuang.bean.ReportAmount
import com.landavan.juhuang.bean.ShanGitName
import com.landavan.juhuang.bean.SignInRewardDialogData
import com.landavan.juhuang.bean.SignInStatusResponse
import com.landavan.juhuang.bean.TabModule
import com.landavan.juhuang.bean.TaskJoinInfoEntity
import com.landavan.juhuang.bean.TaskQueryResponse
import com.landavan.juhuang.bean.TasksGetListEntity
import com.landavan.juhuang.manager.MarketingSignInBridge
import com.landavan.juhuang.model.MarketingLotteryActivityItem
import com.landavan.juhuang.model.MarketingLotteryActivityPrizesResponse
import com.landavan.juhuang.model.MarketingLotteryClaimResponse
import com.landavan.juhuang.model.MarketingLotteryDrawResponse
import com.landavan.juhuang.model.MarketingLotteryPrizeItem
import com.landavan.juhuang.model.MarketingLotteryProgressResponse
import com.landavan.juhuang.model.MarketingLotteryStatusItem
import com.landavan.juhuang.model.MarketingPageResponse
import com.landavan.juhuang.network.FileClient
import com.landavan.juhuang.network.RxObserver
import com.landavan.juhuang.ui.fragment.TaskFragment
import com.landavan.juhuang.utils.AdReportStorage
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.lib_base.mediator.BaseMediator
import com.landavan.lib_base.model.PaiHangModule
import com.landavan.lib_base.model.QuestionListModlue
import com.landavan.lib_base.model.QuestionModule
import com.landavan.lib_base.model.QuestionsDetail
import com.landavan.lib_base.model.UpdateModule
import com.landavan.lib_base.util.RxLife
import com.landavan.lib_base.util.RxScheduler
import com.landavan.lib_base.view.IBaseView
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_network.ErrorType
import com.landavan.lib_network.state.ResponseData
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.livedata.SingleLiveData
import com.landavan.lib_util.utilcode.util.ToastUtils

import org.json.JSONObject

private const val MARKETING_LOTTERY_LOG_TAG = "MarketingLottery"

/**
 * Builds a short log line for a report list. An empty list gives "size=0". Otherwise at most the
 * first eight items are printed, each with its index and five fields, and ",..." is appended when
 * more exist. For 10 items the result is "size=10, items=[#0{...},…,#7{...},...]".
 */
private fun List<AdReportItem>.marketingReportSummary(): String {
    if (isEmpty()) {
        return "size=0"
    }
    // take(8) bounds the log length: a list of 3 keeps all three items, and a list of 20 keeps
    // items 0 to 7.
    val topItems = take(8)
    val itemSummary = topItems.mapIndexed { index, item ->
        "#$index{bs_ac=${item.bs_ac},sense=${item.sense},ad_id_sn=${item.ad_id_sn},ecpm=${item.ecpm},ad_nt=${item.ad_nt}}"
    }.joinToString(",")
    // The marker is based on the full list size, not on topItems. Exactly 8 items print no suffix,
    // while 9 or more print ",...".
    val suffix = if (size > 8) ",..." else ""
    return "size=${size}, items=[$itemSummary$suffix]"
}

/**
 * mModel and mView come from BaseMediator. The override methods in the sign-in and lottery section
 * below implement MarketingSignInBridge, so callers that hold only the bridge reach this class
 * through them.
 */
class Questionsdiator : BaseMediator<IBaseView, BizModel>(), MarketingSignInBridge {

    /**
     * Pool of tip lines handed out through the public messages property further down. That
     * property returns this same array object.
     */
    private val baseMessages = arrayOf(
            "抢到大红包，好运连连一整年！",
            "红包来袭，速度要快，手慢无！",
            "今晚红包雨，大家准备好了吗？",
            "抢红包，看谁眼疾手快运气好！",
            "每隔1分钟左右发放红包。",
            "分享红包，传递快乐和好运！",
            "抢到红包，感觉就像中了大奖！",
            "红包大战开始，大家加油哦！",
            "抢红包，比比谁的手气最佳！",
            "抢红包，让节日气氛更加热烈！",
            "红包抢得欢，快乐你我他！",
            "大红包来袭，快来抢，好运随你行！",
            "手快有，手慢无，红包等你来拿！",
            "红包雨下不停，你准备好迎接好运了吗？",
            "眼明手快抢红包，快乐好运一起到！",
            "分享喜悦，传递祝福，红包让你我更亲近",
            "抢到红包，幸福满满，好运连连！",
            "红包大战一触即发，你准备好加入战斗了吗",
            "比手速，拼运气，看谁抢红包最厉害！",
            "节日红包大放送，让快乐加倍，好运不断！",
            "抢红包，乐翻天，幸福感觉无极限！"
    )

    private val xianmiMessages = arrayOf(
            "2万单包的台子，注意不要拉取广告过快",
            "APP内不存在任何收费项目，大家不要轻易对广告付费",
            "金币低的可以进官方群跟大佬交流学习",
            "有任何问题可以APP内添加客服",
            "进入官方群，每七天享受不高于10元的内转补贴",
            "加客服微信享受一对一的教学",
            "金币低于1000不要连续超过5条，会触发风控",
            "联系客服（点击我的—联系客服）",
            "拒绝一切科技作弊手段",
            "开团联系推荐人或官方客服"
    )

    private val tugongziMessages = arrayOf(
            "邀请好友收益更高，大家可以多多邀请好友。",
            "使用过程中遇到问题可联系在线客服",
            "这软件真好，单机提了20，还有各种补贴",
            "联系客服可以内转补贴",
            "真好，每天买菜钱有了，感谢平台，补贴超级大",
            "这台子真靠谱，提现福利拉满，到账块！稳定！靠谱！",
            "成为团长，邀请好友拿高额提成"
    )

    private val xingtuguangnianMessages = arrayOf(
            "使用过程中遇到问题请联系客服",
            "邀请好友成为团长赚得更多",
            "金币低可进群获取进阶教程收益直接翻倍",
            "开小差或没有广告等问题请联系客服解决",
            "今天单机30米买菜钱到手啦",
            "今天10台手机挣了260米，还上什么班啊？",
            "加入群聊获取更多玩法和福利哦"
    )

    private val laofengMessages = arrayOf(
            "岁月漫长心怀热爱，携手共赴星辰大海",
            "奋斗者追风赶月，贵在笃行不怠",
            "星光不问赶路人，历史属于奋斗者",
            "所有优秀背后，总有日复一日的自律",
            "青春须早为，莫待少年白头空悲切",
            "山再高，往上攀，总能登顶；路再长，走下去，定能到达",
            "每次归程，都是为了更好出发；每次停歇，都是为了积攒力量",
            "不驰于空想，不骛于虚声",
            "人生这道选择题，怎么选都会有遗憾的，不妨大胆一点",
            "人生说到底，活的是一种心态",
            "不必担忧到了晚景，日落依然可以散出漫天霞光",
            "不必追逐远方的那一束光，你温暖生活的样子，本身就是光芒",
            "一切伟大成就，都是接续奋斗的结果",
            "一切伟大事业，都需要在继往开来中推进",
            "平凡铸就伟大，英雄来自人民",
            "每一份伟大的成就，无不立足于平凡的岗位和工作",
            "每一段不凡的人生，无不依托于平凡的日积月累",
            "敢迈别人没走过的路，才能收获别样风景",
            "敢拓前人没垦过的荒，才能开辟新的空间",
            "最好的友谊，是各自忙碌又彼此惦念，别来无恙，你在心上",
            "夜色难免黑凉，前行必有曙光",
            "生活会有望穿秋水的等待，也定会有意想不到的惊喜",
            "陪伴，是最长情的告白，也是世间最好的礼物",
            "智者悦己，愚者悦人，只有遵循自己的内心，才能无惧艰难",
            "如果你想做一件事，马上就开始，别怕错",
            "人生路上，行至半途，不忘初心最是金",
            "在无人问津的日子，正是登峰造极的好时机",
            "人生不就是这样，哪怕雨雪霏霏也要去追寻阳光",
            "人生没有白走的路，每一步都作数，都通向未来的自己"
    )


    var findAdvertisementMudle = SingleLiveData<ResponseData<AdvertiseModule>>()

    var laquAdData = SingleLiveData<ResponseData<LaquResponse>>()

    var laquCpData = SingleLiveData<ResponseData<LaquResponse>>()

    /**
     * Written only by laquRead. It holds success with the payload, an API error on a non-success
     * reply, or the ErrorBean on a transport failure.
     */
    var laquReadData = SingleLiveData<ResponseData<LaquResponse>>()

    /**
     * 上报广告
     */
    var reportAdData = SingleLiveData<ResponseData<ReportAmount>>()

    /**
     * 收益看板
     */
    var incomeDashboardData = SingleLiveData<ResponseData<IncomeDashboardResponse>>()

    /**
     * 获取数据
     */
    @JvmField
    var numerFindData = SingleLiveData<ResponseData<String>>()

    /**
     * 更新
     */
    @JvmField
    var apkModuleDate = SingleLiveData<ResponseData<UpdateModule>>()

    /**
     * 详情
     */
    @JvmField
    var quetionDetailData = SingleLiveData<ResponseData<QuestionsDetail>>()

    /**
     * Comment-list holder shared by selfCheckContentList and selfCheckGroupContentList. Whichever
     * of the two finishes last sets the value.
     */
    @JvmField
    var quetionListData = SingleLiveData<ResponseData<List<QuestionListModlue>>>()

    /**
     * Submit result shared by selfCheckContent, selfCheckFeedbackSubmit and selfCheckContentGroup.
     * selfCheckContent posts nothing on a non-success reply, while the other two post an API
     * error, so observers cannot rely on always getting a value.
     */
    @JvmField
    var isBoolean = SingleLiveData<ResponseData<Boolean>>()
    /**
     * Set only by selfCheckGroupContentFind. It is true when the reply succeeds with non-null
     * data, false for any other reply, and an error on transport failure.
     */
    @JvmField
    var isShowRed = SingleLiveData<ResponseData<Boolean>>()

    /**
     * 导航Title
     */
    @JvmField
    var navModuleData = SingleLiveData<ResponseData<NavModule>>()

    /**
     * tab
     */
    @JvmField
    var tabModuleData = SingleLiveData<ResponseData<TabModule>>()

    /**
     * Holds the ShanGitName returned by getTaskSign. getTaskList takes an object of that type as
     * its input.
     */
    @JvmField
    var taskSignData = SingleLiveData<ResponseData<ShanGitName>>()

    /**
     * 任务列表
     */
    @JvmField
    var taskListData = SingleLiveData<ResponseData<TasksGetListEntity>>()

    /**
     * 接单
     */
    @JvmField
    var joinTask = SingleLiveData<ResponseData<TaskJoinInfoEntity>>()

    /**
     * Result of bindChildAccount. A rejected bind still arrives as success(false), so observers
     * read the Boolean rather than the error state. Transport failures post nothing here.
     */
    var acountData = SingleLiveData<ResponseData<Boolean>>()

    @JvmField
    var taskJoinInfoData = SingleLiveData<ResponseData<TaskJoinInfoEntity>>()
    
    /**
     * 账户看板
     */
    @JvmField
    var accountDashboardData = SingleLiveData<ResponseData<AccountDashboardResponse>>()

    /**
     * 绑定子账户
     */
    fun bindChildAccount(uuid: String) {
        // The dialog is shown before the request and hidden in both callbacks, so every reply that
        // reaches the observer closes it.
        showLoadingDialog()
        mModel?.bindChildAccount(uuid)
                ?.doOnDispose { LogUtil.d("RxJava 被解绑") }
                ?.to(RxLife.bindLifecycle(mView))
                ?.subscribe(object : RxObserver<GankBaseBean<Any>>() {
                    override fun onSuccess(data: GankBaseBean<Any>?) {
                        hideLoadingDialog()
                        // Success needs a non-null body with isSuccess. A rejected bind toasts the
                        // server message, or a fixed fallback text when that message is null, and
                        // then posts false.
                        if (data != null && data.isSuccess) {
                            ToastUtils.showShort("绑定子账号成功")
                            acountData.value = ResponseData.success(true)
                        } else {
                            ToastUtils.showShort(data?.message ?: "绑定子账号失败")
                            acountData.value = ResponseData.success(false)
                        }
                    }

                    // Transport failures only toast and log the ErrorBean message. acountData
                    // keeps its previous value.
                    override fun onFailure(bean: ErrorBean) {
                        hideLoadingDialog()
                        ToastUtils.showShort(bean.msg())
                        LogUtil.e("绑定子账号失败: ${bean.msg()}")
                    }
                })
    }

    /**
     * 获取账户看板
     */
    fun getAccountDashboard() {
        // Unlike bindChildAccount, this call shows no loading dialog and posts no toast.
        mModel.getAccountDashboard()
                ?.doOnDispose { LogUtil.d("RxJava 被解绑") }
                ?.to(RxLife.bindLifecycle(mView))
                ?.subscribe(object : RxObserver<GankBaseBean<AccountDashboardResponse>>() {
                    override fun onSuccess(data: GankBaseBean<AccountDashboardResponse>?) {
                        // A reply that is not successful posts nothing, so the dashboard keeps its
                        // last value. Only transport failures reach observers, as errors.
                        if (data != null && data.isSuccess) {
                            accountDashboardData.value = ResponseData.success(data.data)
                        }
                    }

                    override fun onFailure(bean: ErrorBean) {
                        accountDashboardData.value = ResponseData.error(bean)
                    }
                })
    }

    fun findAdvertisement(isflag: Boolean) {
    }

    var gson: Gson = Gson()

    /**
     * 单机排行
     */
    fun selfCheckFeedbackSelect() {
        // The caller is identified by the id from JsonUtils.getUserInfo, read each time this
        // method runs.
        val currentUserInfo = JsonUtils.getUserInfo()
        // pageNum and pageSize are the class fields as they stand at call time. With pageNum=2 and
        // pageSize=20 the request carries 2 and 20, together with the user id.
        mModel.selfCheckFeedbackSelect(
                pageNum,
                pageSize,
                currentUserInfo.id
        )
                ?.doOnDispose { LogUtil.d("RxJava 被解绑") }
                ?.to(RxLife.bindLifecycle(mView))
                ?.subscribe(object : RxObserver<GankBaseBean<QuestionModule>>() {
                    override fun onSuccess(data: GankBaseBean<QuestionModule>?) {
                        hideLoadingDialog()
                        if (data != null && data.isSuccess) {
                            // kongKimListData is also written by selfCheckFeedbackSelectAll,
                            // untreatedProblem and processedProblem, so its value reflects
                            // whichever of these finished last.
                            kongKimListData.setValue(ResponseData.success(data.data))
                        } else {
                            // A non-success reply only toasts. Observers get no value, not even an
                            // error, so a screen waiting on kongKimListData sees no change.
                            ToastUtils.showShort(data?.message)
                        }
                    }

                    override fun onFailure(bean: ErrorBean) {
                        hideLoadingDialog()
                        kongKimListData.setValue(ResponseData.error(bean))
                    }
                })
    }

    /**
     * Reply handling lives in OssInfoObserver, which receives both the caller's lambda and this
     * mediator.
     */
    fun getOssInfo(onResult: ((String) -> Unit)) {
        mModel?.ossInfo()?.doOnDispose { LogUtil.d("RxJava 被解绑") }?.to(RxLife.bindLifecycle(mView))
                ?.subscribe(OssInfoObserver(onResult, this))
    }

    /**
     * 组长排行
     */
    fun selfCheckFeedbackSelectAll() {
        val currentUserInfo = JsonUtils.getUserInfo()
        // Same paging fields and user id as selfCheckFeedbackSelect, but through
        // selfCheckFeedbackSelectAll. Results land in the same kongKimListData.
        mModel.selfCheckFeedbackSelectAll(
                pageNum,
                pageSize,
                currentUserInfo.id
        )
                ?.doOnDispose { LogUtil.d("RxJava 被解绑") }
                ?.to(RxLife.bindLifecycle(mView))
                ?.subscribe(object : RxObserver<GankBaseBean<QuestionModule>>() {
                    override fun onSuccess(data: GankBaseBean<QuestionModule>?) {
                        hideLoadingDialog()
                        if (data != null && data.isSuccess) {
                            kongKimListData.setValue(ResponseData.success(data.data))
                        } else {
                            ToastUtils.showShort(data?.message)
                        }
                    }

                    override fun onFailure(bean: ErrorBean) {
                        hideLoadingDialog()
                        kongKimListData.setValue(ResponseData.error(bean))
                    }
                })
    }


    /**
     * 获取数据
     */
    fun selfCheckFeedbackFind() {
        val currentUserInfo = JsonUtils.getUserInfo()
        // Sends only the current user's id, with no paging fields. The String payload goes to
        // numerFindData, and a non-success reply only toasts.
        mModel.selfCheckFeedbackFind(currentUserInfo.id)
                ?.doOnDispose { LogUtil.d("RxJava 被解绑") }
                ?.to(RxLife.bindLifecycle(mView))
                ?.subscribe(object : RxObserver<GankBaseBean<String>>() {
                    override fun onSuccess(data: GankBaseBean<String>?) {
                        if (data != null && data.isSuccess) {
                            numerFindData.setValue(ResponseData.success(data.data))
                        } else {
                            ToastUtils.showShort(data?.message)
                        }
                    }

                    override fun onFailure(bean: ErrorBean) {
                        numerFindData.setValue(ResponseData.error(bean))
                    }
                })
    }


    /**
     * 单机排行详情
     */
    fun selfCheckFeedbackDetail(id: String) {
        // The loading dialog shown here is closed in both callbacks.
        showLoadingDialog()
        mModel.selfCheckFeedbackDetail(id)
                ?.doOnDispose { LogUtil.d("RxJava 被解绑") }
                ?.to(RxLife.bindLifecycle(mView))
                ?.subscribe(object : RxObserver<GankBaseBean<QuestionsDetail>>() {
                    override fun onSuccess(data: GankBaseBean<QuestionsDetail>?) {
                        hideLoadingDialog()
                        if (data != null && data.isSuccess) {
                            // quetionDetailData is shared with selfCheckFeedbackDetailGroup, so
                            // the later reply of the two wins.
                            quetionDetailData.setValue(ResponseData.success(data.data))
                        } else {
                            ToastUtils.showShort(data?.message)
                        }
                    }

                    override fun onFailure(bean: ErrorBean) {
                        hideLoadingDialog()
                        quetionDetailData.setValue(ResponseData.error(bean))
                    }
                })
    }

    /**
     * 单机排行评论列表
     */
    fun selfCheckContentList(id: String) {
        // Fills quetionListData without a loading dialog. A non-success reply only toasts and
        // posts nothing.
        mModel.selfCheckContentList(id)
                ?.doOnDispose { LogUtil.d("RxJava 被解绑") }
                ?.to(RxLife.bindLifecycle(mView))
                ?.subscribe(object : RxObserver<GankBaseBean<List<QuestionListModlue>>>() {
                    override fun onSuccess(data: GankBaseBean<List<QuestionListModlue>>?) {
                        if (data != null && data.isSuccess) {
                            quetionListData.setValue(ResponseData.success(data.data))
                        } else {
                            ToastUtils.showShort(data?.message)
                        }
                    }

                    override fun onFailure(bean: ErrorBean) {
                        quetionListData.setValue(ResponseData.error(bean))
                    }
                })
    }


    /**
     * 单机 新增评论
     */
    fun selfCheckContent(content: String, selfCheckId: String) {

        // The request body holds only content and selfCheckId. The group variant,
        // selfCheckContentGroup, also adds supervisorId.
        val jsonObject = JSONObject()
        jsonObject.put("content", content)
        jsonObject.put("selfCheckId", selfCheckId)
        showLoadingDialog()
        mModel.selfCheckContent(jsonObject)
                ?.doOnDispose { LogUtil.d("RxJava 被解绑") }
                ?.to(RxLife.bindLifecycle(mView))
                ?.subscribe(object : RxObserver<GankBaseBean<String>>() {
                    override fun onSuccess(data: GankBaseBean<String>?) {
                        hideLoadingDialog()
                        // Non-success replies only toast here. selfCheckFeedbackSubmit and
                        // selfCheckContentGroup post an API error to the same isBoolean in that
                        // case.
                        if (data != null && data.isSuccess) {
                            isBoolean.setValue(ResponseData.success(true))
                        } else {
                            ToastUtils.showShort(data?.message)
                        }
                    }

                    override fun onFailure(bean: ErrorBean) {
                        hideLoadingDialog()
                        isBoolean.setValue(ResponseData.error(bean))
                    }
                })


    }

    /**
     * The caller builds the whole JSON body, and this method adds nothing to it.
     */
    fun selfCheckFeedbackSubmit(json: JSONObject) {
        mModel?.selfCheckFeedbackSubmit(json)?.doOnDispose { LogUtil.d("RxJava 被解绑") }
                ?.to(RxLife.bindLifecycle(mView))
                ?.subscribe(object : RxObserver<GankBaseBean<String>>() {
                    // A successful response is reported as true. A non-success response or a
                    // transport failure reports an error.
                    override fun onSuccess(data: GankBaseBean<String>?) {
                        hideLoadingDialog()
                        if (data != null && data.isSuccess) {
                            isBoolean.setValue(ResponseData.success(true))
                        } else {
                            // A missing code falls back to 0 and a missing message falls back to
                            // "提交失败". A null body, for example, posts error(API, 0, "提交失败", null).
                            isBoolean.setValue(ResponseData.error(ErrorType.API, data?.code ?: 0, data?.message ?: "提交失败", null))
                        }
                    }

                    override fun onFailure(bean: ErrorBean) {
                        hideLoadingDialog()
                        isBoolean.setValue(ResponseData.error(bean))
                    }
                })
    }

    /**
     * Fire-and-forget overload. UploadImageObserver only logs the outcome, and nothing is returned
     * to the caller.
     */
    fun uploadImg(body: okhttp3.MultipartBody, key: String) {
        // This upload is not bound to the view lifecycle, so UploadImageObserver still runs after
        // the view is gone. RxScheduler.ioToMain sets the threads for the upload and the callback.
        FileClient.getUploadFileApi()
                .uploadFile(body)
                .compose(RxScheduler.ioToMain())
                .subscribe(UploadImageObserver(key))
    }

    /**
     * Callback overload. UploadImageCallbackObserver passes key to onResult on success and on
     * failure alike, so the caller learns that the upload ended, not whether it worked. Like the
     * other overload, it is not bound to the view lifecycle.
     */
    fun uploadImg(body: okhttp3.MultipartBody, key: String, onResult: (String) -> Unit) {
        FileClient.getUploadFileApi()
                .uploadFile(body)
                .compose(RxScheduler.ioToMain())
                .subscribe(UploadImageCallbackObserver(onResult, key))
    }

    fun untreatedProblem() {
        // Uses the group user's id from JsonUtils.getGroupUserInfo instead of the current user,
        // together with the shared pageNum and pageSize.
        val groupUserInfo = JsonUtils.getGroupUserInfo()
        mModel.untreatedProblem(
                pageNum, pageSize,
                groupUserInfo.id
        )
                ?.doOnDispose { LogUtil.d("RxJava 被解绑") }
                ?.to(RxLife.bindLifecycle(mView))
                ?.subscribe(object : RxObserver<GankBaseBean<QuestionModule>>() {
                    override fun onSuccess(data: GankBaseBean<QuestionModule>?) {
                        hideLoadingDialog()
                        if (data != null && data.isSuccess) {
                            kongKimListData.setValue(ResponseData.success(data.data))
                        } else {
                            ToastUtils.showShort(data?.message)
                        }
                    }

                    override fun onFailure(bean: ErrorBean) {
                        hideLoadingDialog()
                        kongKimListData.setValue(ResponseData.error(bean))
                    }
                })
    }

    fun processedProblem() {
        // Same shape as untreatedProblem but calls processedProblem. Both write kongKimListData,
        // so a screen switching between the two lists sees the later reply.
        val groupUserInfo = JsonUtils.getGroupUserInfo()
        mModel.processedProblem(
                pageNum, pageSize,
                groupUserInfo.id
        )
                ?.doOnDispose { LogUtil.d("RxJava 被解绑") }
                ?.to(RxLife.bindLifecycle(mView))
                ?.subscribe(object : RxObserver<GankBaseBean<QuestionModule>>() {
                    override fun onSuccess(data: GankBaseBean<QuestionModule>?) {
                        hideLoadingDialog()
                        if (data != null && data.isSuccess) {
                            kongKimListData.setValue(ResponseData.success(data.data))
                        } else {
                            ToastUtils.showShort(data?.message)
                        }
                    }

                    override fun onFailure(bean: ErrorBean) {
                        hideLoadingDialog()
                        kongKimListData.setValue(ResponseData.error(bean))
                    }
                })
    }

    /**
     * Page number read by the list loaders when they build a request, and by myListData when its
     * reply arrives. Nothing in this class changes it, so the caller advances and resets it.
     */
    var pageNum = 1
    /**
     * Page size for the loaders that take one. myListDataAll sends a fixed 4 in that position
     * instead.
     */
    var pageSize = 20
    /**
     * Passed as the second argument of getTaskSign. It is the only paging-style field that loader
     * reads.
     */
    var orderType = "0"
    /**
     * List holder written by selfCheckFeedbackSelect, selfCheckFeedbackSelectAll, untreatedProblem
     * and processedProblem.
     */
    @JvmField
    var kongKimListData = SingleLiveData<ResponseData<QuestionModule>>()
    /**
     * Receives the untyped payload of receiveAdvertisement, or its ErrorBean on transport failure.
     */
    var tongzhiData = SingleLiveData<ResponseData<Any>>()
    /**
     * Written by myListDataPai and myListData for every page they load.
     */
    var pangHangModule = SingleLiveData<ResponseData<PaiHangModule>>()
    /**
     * Written by myListDataAll, and by myListData when its reply arrives while pageNum is 1.
     */
    var pangHangModuleAll = SingleLiveData<ResponseData<PaiHangModule>>()

    fun myListDataPai(keyword: String) {
        // Keyword search through selfCheckFeedbackALL with the shared pageNum and pageSize. It
        // shows the loading dialog, which both callbacks close.
        showLoadingDialog()
        mModel.selfCheckFeedbackALL(
                pageNum,
                pageSize, keyword
        )
                ?.doOnDispose { LogUtil.d("RxJava 被解绑") }
                ?.to(RxLife.bindLifecycle(mView))
                ?.subscribe(object : RxObserver<GankBaseBean<PaiHangModule>>() {
                    override fun onSuccess(data: GankBaseBean<PaiHangModule>?) {

                        hideLoadingDialog()
                        // The status is not checked, so a non-success or empty reply still posts
                        // success with data?.data. That value may be null, and observers must
                        // handle a null payload.
                        pangHangModule.value = ResponseData.success(data?.data)
                    }

                    override fun onFailure(bean: ErrorBean) {
                        pangHangModule.value = ResponseData.error(bean)
                        hideLoadingDialog()
                    }
                })
    }

    fun myListData(timerangeType: Int) {
        // Sends the shared pageNum and pageSize together with timerangeType. No loading dialog is
        // involved.
        mModel.selfCheckFeedback(
                pageNum,
                pageSize, timerangeType
        )
                ?.doOnDispose { LogUtil.d("RxJava 被解绑") }
                ?.to(RxLife.bindLifecycle(mView))
                ?.subscribe(object : RxObserver<GankBaseBean<PaiHangModule>>() {
                    override fun onSuccess(data: GankBaseBean<PaiHangModule>?) {
                        pangHangModule.value = ResponseData.success(data?.data)
                        // pageNum is read when the reply arrives, not when the request was sent.
                        // With pageNum=1 the result goes to both fields, while with pageNum=3 only
                        // pangHangModule changes. If the caller changes pageNum before the reply,
                        // the new value decides.
                        if (pageNum == 1) {
                            pangHangModuleAll.value = ResponseData.success(data?.data)
                        }
                    }

                    override fun onFailure(bean: ErrorBean) {
                        pangHangModule.value = ResponseData.error(bean)
                    }
                })
    }

    fun myListDataAll(timerangeType: Int) {
        // Calls the two-argument selfCheckFeedbackALL with the shared pageNum and a fixed 4, in
        // the position where myListDataPai passes pageSize.
        mModel.selfCheckFeedbackALL(
                pageNum,
                4
        )
                ?.doOnDispose { LogUtil.d("RxJava 被解绑") }
                ?.to(RxLife.bindLifecycle(mView))
                ?.subscribe(object : RxObserver<GankBaseBean<PaiHangModule>>() {
                    override fun onSuccess(data: GankBaseBean<PaiHangModule>?) {
                        // As in myListData, isSuccess is not checked, so a failed reply can post
                        // success(null).
                        pangHangModuleAll.value = ResponseData.success(data?.data)
                    }

                    override fun onFailure(bean: ErrorBean) {
                        pangHangModuleAll.value = ResponseData.error(bean)
                    }
                })
    }

    fun adLogCreate(name: String, desc: String) {
        mModel.adLogCreate(name, desc)
                ?.doOnDispose { LogUtil.d("RxJava 被解绑") }
                ?.to(RxLife.bindLifecycle(mView))
                ?.subscribe(object : RxObserver<GankBaseBean<Any>>() {
                    override fun onSuccess(data: GankBaseBean<Any>?) {
                        findAdvertisement(true)
                    }

                    override fun onFailure(bean: ErrorBean) {
                        // Failures are only logged, and no LiveData is touched.
                        LogUtil.e("广告日志创建失败: ${bean.msg()}")
                    }
                })
    }

    fun receiveAdvertisement() {
        mModel.receiveAdvertisement()
                ?.doOnDispose { LogUtil.d("RxJava 被解绑") }
                ?.to(RxLife.bindLifecycle(mView))
                ?.subscribe(object : RxObserver<GankBaseBean<Any>>() {
                    override fun onSuccess(data: GankBaseBean<Any>?) {
                        if (data != null && data.isSuccess()) {
                            // Posts the untyped payload as it came. A non-success reply only
                            // toasts.
                            tongzhiData.setValue(ResponseData.success(data.data))
                        } else {
                            ToastUtils.showShort(data?.message)
                        }
                    }

                    override fun onFailure(bean: ErrorBean) {
                        tongzhiData.value = ResponseData.error(bean)
                    }
                })
    }

    /**
     * 拉取广告
     */
    fun laquAd(adType: String, sense: String) {
        // adType and this mediator are handed to LaquAdObserver, which handles the reply.
        mModel.laquAd(adType, sense)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(LaquAdObserver(adType, this))
    }

    /**
     * 主动拉取广告
     * @param sense 场景
     */
    fun laquRead(adType: String, sense: String) {
        mModel.readAd(adType, sense)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<LaquResponse>>() {
                    override fun onSuccess(data: GankBaseBean<LaquResponse>?) {
                        // The payload is logged before the status check, so failed replies are
                        // logged too.
                        LogUtil.d("广告拉取成功: ${data?.data}")
                        if (data != null && data.isSuccess) {
                            laquReadData.setValue(ResponseData.success(data.data))
                        } else {
                            ToastUtils.showShort(data?.message)
                            // A failed reply that still carries data passes on its server code,
                            // while one without data uses code 0. Both use the server message, or
                            // "广告拉取失败" when that message is null.
                            data?.data?.let {
                                laquReadData.setValue(ResponseData.error(ErrorType.API, data.code, data.message ?: "广告拉取失败", null))
                            } ?: run {
                                laquReadData.setValue(ResponseData.error(ErrorType.API, 0, data?.message ?: "广告拉取失败", null))
                            }
                        }
                    }

                    override fun onFailure(bean: ErrorBean) {
                        laquReadData.setValue(ResponseData.error(bean))
                    }
                })
    }

    /**
     * 按 CP 类型拉取广告
     */
    fun laquAdCp(sense: String) {
        // Fixes adType to CP and reuses laquAd, so the reply goes through the same LaquAdObserver.
        laquAd("CP", sense)
    }

    /**
     * 预拉取广告（拆包红包）
     * 默认 ad_type=XXL
     */
    fun hbPreReport(
            onSuccess: (LaquResponse) -> Unit,
            onError: (String) -> Unit = {}
    ) {
        // Fixes adType to XXL and sense to 13 and delegates to the four-argument overload, so both
        // overloads share one model call and one observer.
        hbPreReport("XXL", "13", onSuccess, onError)
    }

    /**
     * 预拉取广告（拆包红包）
     */
    fun hbPreReport(
            adType: String,
            sense: String,
            onSuccess: (LaquResponse) -> Unit,
            onError: (String) -> Unit = {}
    ) {
        // Both callbacks are invoked by HbPreReportObserver. onError defaults to a no-op, so
        // errors are dropped unless a handler is passed.
        mModel.hbPreReport(adType, sense)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(
                        HbPreReportObserver(
                                onSuccessCallback = onSuccess,
                                onErrorCallback = onError
                        )
                )
    }

    /**
     * 批量预打开
     */
    fun preOpen(
            reports: List<AdReportItem>,
            onSuccess: (PreOpenResponse) -> Unit,
            onError: (String) -> Unit = {}
    ) {
        // How replies reach the two lambdas is decided by PreOpenObserver. onError defaults to a
        // no-op, so failures are dropped unless a handler is passed.
        mModel.preOpen(reports)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(
                        PreOpenObserver(
                                successCallback = onSuccess,
                                errorCallback = onError
                        )
                )
    }

    /**
     * 拆红包
     */
    fun openRedPacket(
            transId: String,
            reports: List<AdReportItem>,
            onSuccess: (PreOpenResponse) -> Unit,
            onError: (String) -> Unit = {}
    ) {
        // Sends the caller's transId together with the reports. openMarketingLotteryChance reuses
        // this same model call with a different observer.
        mModel.openRedPacket(transId, reports)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(
                        OpenRedPacketObserver(
                                successCallback = onSuccess,
                                errorCallback = onError
                        )
                )
    }

    override fun requestSignPreReport(
            onSuccess: (LaquResponse) -> Unit,
            onDenied: (String) -> Unit,
            onFail: (String) -> Unit
    ) {
        // Logged before the request. The sense is fixed at 101, the same value
        // requestMakeupPreReport uses.
        LogUtil.d("MarketingLottery", "开始营销签到预拉: api/sign/pre-report, sense=101")
        // SignPreReportObserver splits replies into three outcomes, each with its own lambda:
        // success with the ad payload, a denied message, or a failure message.
        mModel.signPreReport("101")
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(
                        SignPreReportObserver(
                                onSuccessCallback = onSuccess,
                                onDeniedCallback = onDenied,
                                onFailCallback = onFail
                        )
                )
    }

    override fun requestSignReport(
            reports: List<AdReportItem>,
            onSuccess: (SignInRewardDialogData) -> Unit,
            onFail: (String) -> Unit
    ) {
        // The log lists at most eight reports through marketingReportSummary, so long report lists
        // stay short in the log.
        LogUtil.d("MarketingLottery", "开始营销签到上报: api/sign/report, reports=${reports.marketingReportSummary()}")
        // SignReportObserver hands onSuccess a SignInRewardDialogData, or hands onFail a message.
        mModel.signReport(reports)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(
                        SignReportObserver(
                                onSuccessCallback = onSuccess,
                                onFailCallback = onFail
                        )
                )
    }

    /**
     * Uses the same model call as preOpen, but with PreOpenMarketingLotteryObserver. Success and error
     * rules may differ from the red-packet flow.
     */
    override fun preOpenMarketingLottery(
            reports: List<AdReportItem>,
            onSuccess: (PreOpenResponse) -> Unit,
            onError: (String) -> Unit
    ) {
        LogUtil.d("MarketingLottery", "开始营销抽奖机会preOpen: api/ad/pre-open, reports=${reports.marketingReportSummary()}")
        mModel.preOpen(reports)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(
                        PreOpenMarketingLotteryObserver(
                                onSuccessCallback = onSuccess,
                                onErrorCallback = onError
                        )
                )
    }

    override fun openMarketingLotteryChance(
            transId: String,
            reports: List<AdReportItem>,
            onSuccess: (PreOpenResponse) -> Unit,
            onError: (String) -> Unit
    ) {
        LogUtil.d("MarketingLottery", "开始营销抽奖机会open: api/ad/open, transId=$transId, reports=${reports.marketingReportSummary()}")
        // Reuses mModel.openRedPacket, the call behind the red-packet open.
        // OpenMarketingLotteryChanceObserver handles the reply, so its success and error rules can
        // differ from OpenRedPacketObserver.
        mModel.openRedPacket(transId, reports)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(
                        OpenMarketingLotteryChanceObserver(
                                successCallback = onSuccess,
                                errorCallback = onError
                        )
                )
    }

    override fun requestMakeupPreReport(
            signDate: String,
            onSuccess: (LaquResponse) -> Unit,
            onDenied: (String) -> Unit,
            onFail: (String) -> Unit
    ) {
        LogUtil.d("MarketingLottery", "开始营销补签预拉: api/sign/makeup-pre-report, signDate=$signDate, sense=101")
        // Same fixed sense 101 as the daily sign-in pre-report, plus the signDate being made up.
        // MakeupPreReportObserver does the success, denied and failure split.
        mModel.makeupPreReport(signDate, "101")
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(
                        MakeupPreReportObserver(
                                onSuccessCallback = onSuccess,
                                onDeniedCallback = onDenied,
                                onFailCallback = onFail
                        )
                )
    }

    override fun requestMakeupReport(
            signDate: String,
            reports: List<AdReportItem>,
            onSuccess: (SignInRewardDialogData) -> Unit,
            onFail: (String) -> Unit
    ) {
        LogUtil.d("MarketingLottery", "开始营销补签上报: api/sign/makeup-report, signDate=$signDate, reports=${reports.marketingReportSummary()}")
        // signDate is sent together with the reports. MakeupReportObserver delivers either reward
        // dialog data or a failure message.
        mModel.makeupReport(signDate, reports)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(
                        MakeupReportObserver(
                                onSuccessCallback = onSuccess,
                                onFailCallback = onFail
                        )
                )
    }

    override fun requestMarketingLotteryPreReport(
            onSuccess: (LaquResponse) -> Unit,
            onDenied: (String) -> Unit,
            onFail: (String) -> Unit
    ) {
        LogUtil.d("MarketingLottery", "开始营销抽奖视频预拉: api/ad/hb-pre-report, ad_type=JL, sense=102")
        // Reuses the red-packet model call hbPreReport with adType JL and sense 102. Unlike the
        // plain hbPreReport method, MarketingLotteryPreReportObserver also reports a separate
        // denied outcome.
        mModel.hbPreReport("JL", "102")
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(
                        MarketingLotteryPreReportObserver(
                                onSuccessCallback = onSuccess,
                                onDeniedCallback = onDenied,
                                onFailCallback = onFail
                        )
                )
    }

    override fun loadMarketingSignStatus(
            onSuccess: (SignInStatusResponse) -> Unit,
            onFail: (String) -> Unit
    ) {
        LogUtil.d("MarketingLottery", "开始查询签到状态: api/sign/status")
        // SignStatusObserver passes the parsed status to onSuccess, or passes a message to onFail.
        mModel.signStatus()
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(
                        SignStatusObserver(
                                successCallback = onSuccess,
                                failCallback = onFail
                        )
                )
    }

    override fun loadMarketingLotteryActivities(
            onSuccess: (List<MarketingLotteryActivityItem>) -> Unit,
            onFail: (String) -> Unit
    ) {
        LogUtil.d("MarketingLottery", "开始查询营销抽奖活动列表: api/marketing/lottery/activities")
        // The activity list comes back through LoadMarketingLotteryActivitiesObserver as a list of
        // MarketingLotteryActivityItem.
        mModel.getMarketingLotteryActivities()
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(
                        LoadMarketingLotteryActivitiesObserver(
                                onSuccess = onSuccess,
                                onFail = onFail
                        )
                )
    }

    override fun loadMarketingLotteryStatus(
            onSuccess: (List<MarketingLotteryStatusItem>) -> Unit,
            onFail: (String) -> Unit
    ) {
        LogUtil.d("MarketingLottery", "开始查询营销抽奖状态: api/marketing/lottery/status")
        // Status list delivered through MarketingLotteryStatusObserver, with the same success and
        // fail lambda shape as the other marketing calls.
        mModel.getMarketingLotteryStatus()
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(
                        MarketingLotteryStatusObserver(
                                successCallback = onSuccess,
                                failCallback = onFail
                        )
                )
    }

    override fun loadMarketingLotteryActivityPrizes(
            activityId: Long,
            onSuccess: (MarketingLotteryActivityPrizesResponse) -> Unit,
            onFail: (String) -> Unit
    ) {
        // The same activityId appears in the logged path and is passed to the model.
        LogUtil.d("MarketingLottery", "开始查询营销抽奖奖项预览: api/marketing/lottery/activities/$activityId/prizes")
        mModel.getMarketingLotteryActivityPrizes(activityId)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(
                        LoadMarketingLotteryActivityPrizesObserver(
                                onSuccess = onSuccess,
                                onFail = onFail
                        )
                )
    }

    /**
     * One draw per call for the given activityId. The draw result is handed to onSuccess by
     * DrawMarketingLotteryObserver.
     */
    override fun drawMarketingLottery(
            activityId: Long,
            onSuccess: (MarketingLotteryDrawResponse) -> Unit,
            onFail: (String) -> Unit
    ) {
        LogUtil.d("MarketingLottery", "开始营销抽奖: api/marketing/lottery/draw, activityId=$activityId")
        mModel.drawMarketingLottery(activityId)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(
                        DrawMarketingLotteryObserver(
                                onSuccessCallback = onSuccess,
                                onFailCallback = onFail
                        )
                )
    }

    override fun claimMarketingLottery(
            recordId: Long,
            isShared: Boolean,
            onSuccess: (MarketingLotteryClaimResponse) -> Unit,
            onFail: (String) -> Unit
    ) {
        LogUtil.d(
                "MarketingLottery",
                "开始营销抽奖领奖: api/marketing/lottery/claim, recordId=$recordId, isShared=$isShared"
        )
        // isShared is passed through to the model untouched. ClaimMarketingLotteryObserver
        // delivers the claim result.
        mModel.claimMarketingLottery(recordId, isShared)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(
                        ClaimMarketingLotteryObserver(
                                onSuccessCallback = onSuccess,
                                onFailCallback = onFail
                        )
                )
    }

    override fun loadMarketingLotteryPrizes(
            page: Int,
            pageSize: Int,
            claimStatus: Int?,
            onSuccess: (MarketingPageResponse<MarketingLotteryPrizeItem>) -> Unit,
            onFail: (String) -> Unit
    ) {
        LogUtil.d(
                "MarketingLottery",
                "开始查询营销抽奖奖品列表: api/marketing/lottery/prizes, page=$page, pageSize=$pageSize, claimStatus=$claimStatus"
        )
        // claimStatus is nullable and is forwarded as given. page and pageSize come from the
        // arguments, not from the class paging fields.
        mModel.getMarketingLotteryPrizes(page, pageSize, claimStatus)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(
                        MarketingLotteryPrizesObserver(
                                successCallback = onSuccess,
                                failCallback = onFail
                        )
                )
    }

    /**
     * 分页查询营销抽奖记录。
     * 参数：page 页码，pageSize 每页数量。
     */
    fun loadMarketingLotteryRecords(
            page: Int,
            pageSize: Int,
            onSuccess: (MarketingPageResponse<MarketingLotteryPrizeItem>) -> Unit,
            onFail: (String) -> Unit = {}
    ) {
        LogUtil.d(
                "MarketingLottery",
                "开始查询营销抽奖记录: api/marketing/lottery/records, page=$page, pageSize=$pageSize"
        )
        // Not part of MarketingSignInBridge, so callers may omit onFail, and failures are then
        // dropped. Paging again comes from the arguments only.
        mModel.getMarketingLotteryRecords(page, pageSize)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(
                        MarketingLotteryRecordsObserver(
                                successCallback = onSuccess,
                                failCallback = onFail
                        )
                )
    }

    /**
     * 查询营销抽奖待领取数量。
     * 参数：无。
     */
    fun loadMarketingLotteryPendingCount(
            onSuccess: (Int) -> Unit,
            onFail: (String) -> Unit = {}
    ) {
        // Unlike the neighbouring marketing calls, this one logs nothing before sending. The count
        // arrives as an Int.
        mModel.getMarketingLotteryPendingCount()
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(
                        LoadMarketingLotteryPendingCountObserver(
                                onSuccess = onSuccess,
                                onFail = onFail
                        )
                )
    }

    /**
     * 查询最新一条未领取中奖记录。
     * 参数：无。
     */
    override fun loadMarketingLotteryLatestUnclaimed(
            onSuccess: (MarketingLotteryPrizeItem) -> Unit,
            onFail: (String) -> Unit
    ) {
        LogUtil.d(
                "MarketingLottery",
                "开始查询最新未领取中奖记录: api/marketing/lottery/prizes/latest-unclaimed"
        )
        // LoadMarketingLotteryLatestUnclaimedObserver hands a single prize item to onSuccess.
        mModel.getMarketingLotteryLatestUnclaimed()
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(
                        LoadMarketingLotteryLatestUnclaimedObserver(
                                onSuccess = onSuccess,
                                onFail = onFail
                        )
                )
    }

    /**
     * 查询营销抽奖奖品详情。
     * 参数：prizeId 奖品记录 ID。
     */
    fun loadMarketingLotteryPrizeDetail(
            prizeId: Long,
            onSuccess: (MarketingLotteryPrizeItem) -> Unit,
            onFail: (String) -> Unit = {}
    ) {
        LogUtil.d(
            "MarketingLottery",
            "开始查询营销抽奖奖品详情: api/marketing/lottery/prizes/$prizeId"
        )
        // The default no-op onFail means failures are dropped unless a handler is passed.
        mModel.getMarketingLotteryPrizeDetail(prizeId)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(
                        LoadMarketingLotteryPrizeDetailObserver(
                                onSuccess = onSuccess,
                                onFail = onFail
                        )
                )
    }


    override fun loadMarketingLotteryPrizeProgress(
            prizeId: Long,
            onSuccess: (MarketingLotteryProgressResponse) -> Unit,
            onFail: (String) -> Unit
    ) {
        LogUtil.d(
                "MarketingLottery",
                "开始查询营销抽奖奖品进度: api/marketing/lottery/prizes/$prizeId/progress"
        )
        // Progress for one prize record, keyed by prizeId and delivered through
        // LoadMarketingLotteryPrizeProgressObserver.
        mModel.getMarketingLotteryPrizeProgress(prizeId)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(
                        LoadMarketingLotteryPrizeProgressObserver(
                                onSuccess = onSuccess,
                                onFail = onFail
                        )
                )
    }

    /**
     * 绑定营销抽奖领奖地址。
     * 参数：prizeRecordId 中奖记录 ID，addressId 地址 ID。
     */
    override fun bindMarketingLotteryClaimAddress(
            prizeRecordId: Long,
            addressId: Long,
            onSuccess: (MarketingLotteryClaimResponse) -> Unit,
            onFail: (String) -> Unit
    ) {
        LogUtil.d(
                "MarketingLottery",
                "开始营销抽奖绑定地址: api/marketing/lottery/claim/address, prizeRecordId=$prizeRecordId, addressId=$addressId"
        )
        // Both ids go to the model unchanged. The reply type is the same
        // MarketingLotteryClaimResponse that claimMarketingLottery returns.
        mModel.bindMarketingLotteryClaimAddress(prizeRecordId, addressId)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(
                        BindMarketingLotteryClaimAddressObserver(
                                onSuccessCallback = onSuccess,
                                onFailCallback = onFail
                        )
                )
    }

    /**
     * 今日任务查询
     */
    fun todayTaskQuery(
            onSuccess: (TaskQueryResponse) -> Unit,
            onError: (String) -> Unit = {}
    ) {
        // Result handling is in TodayTaskQueryObserver. onError defaults to a no-op.
        mModel.todayTaskQuery()
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(
                        TodayTaskQueryObserver(
                                onSuccessCallback = onSuccess,
                                onErrorCallback = onError
                        )
                )
    }

    /**
     * 公告列表
     */
    fun getAnnouncementList(
            onSuccess: (List<AnnouncementItem>) -> Unit,
            onError: (String) -> Unit = {}
    ) {
        // AnnouncementListObserver delivers the list. onError defaults to a no-op.
        mModel.getAnnouncementList()
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(
                        AnnouncementListObserver(
                                onSuccessCallback = onSuccess,
                                onErrorCallback = onError
                        )
                )
    }

    /**
     * 公告弹窗
     */
    fun getAnnouncementPopup(
            onSuccess: (AnnouncementItem?) -> Unit,
            onError: (String) -> Unit = {}
    ) {
        // onSuccess takes a nullable item, so null is a valid success value that callers must
        // handle.
        mModel.getAnnouncementPopup()
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(
                        AnnouncementPopupObserver(
                                onSuccessCallback = onSuccess,
                                onErrorCallback = onError
                        )
                )
    }

    /**
     * DspJl 预拉取
     */
    fun djHbPreReport(
            adType: String,
            sense: String,
            onSuccess: (LaquResponse) -> Unit,
            onError: (String) -> Unit = {}
    ) {
        // Dj counterpart of hbPreReport. It has the same lambda shape but its own model call and
        // DjHbPreReportObserver.
        mModel.djHbPreReport(adType, sense)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(
                        DjHbPreReportObserver(
                                onSuccessCallback = onSuccess,
                                onErrorCallback = onError
                        )
                )
    }

    /**
     * DspJl 预打开
     */
    fun djPreOpen(
            reports: List<AdReportItem>,
            onSuccess: (PreOpenResponse) -> Unit,
            onError: (String) -> Unit = {}
    ) {
        // Dj counterpart of preOpen, handled by DjPreOpenObserver.
        mModel.djPreOpen(reports)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(
                        DjPreOpenObserver(
                                onSuccessCallback = onSuccess,
                                onErrorCallback = onError
                        )
                )
    }

    /**
     * DspJl 打开红包
     */
    fun djOpenRedPacket(
            transId: String,
            reports: List<AdReportItem>,
            onSuccess: (PreOpenResponse) -> Unit,
            onError: (String) -> Unit = {}
    ) {
        // Dj counterpart of openRedPacket. transId comes from the caller.
        mModel.djOpenRedPacket(transId, reports)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(
                        DjOpenRedPacketObserver(
                                onSuccessCallback = onSuccess,
                                onErrorCallback = onError
                        )
                )
    }

    /**
     * Dsp 预拉取
     */
    fun dspHbPreReport(
            adType: String,
            sense: String,
            onSuccess: (LaquResponse) -> Unit,
            onError: (String) -> Unit = {}
    ) {
        // Dsp counterpart of hbPreReport, with its own model call and DspHbPreReportObserver.
        mModel.dspHbPreReport(adType, sense)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(
                        DspHbPreReportObserver(
                                onSuccessCallback = onSuccess,
                                onErrorCallback = onError
                        )
                )
    }

    /**
     * Dsp 预打开
     */
    fun dspPreOpen(
            reports: List<AdReportItem>,
            onSuccess: (PreOpenResponse) -> Unit,
            onError: (String) -> Unit = {}
    ) {
        // Dsp counterpart of preOpen, handled by DspPreOpenObserver.
        mModel.dspPreOpen(reports)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(
                        DspPreOpenObserver(
                                onSuccessCallback = onSuccess,
                                onErrorCallback = onError
                        )
                )
    }

    /**
     * Dsp 打开红包
     */
    fun dspOpenRedPacket(
            transId: String,
            reports: List<AdReportItem>,
            onSuccess: (PreOpenResponse) -> Unit,
            onError: (String) -> Unit = {}
    ) {
        // Dsp counterpart of openRedPacket. transId comes from the caller.
        mModel.dspOpenRedPacket(transId, reports)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(
                        DspOpenRedPacketObserver(
                                onSuccessCallback = onSuccess,
                                onErrorCallback = onError
                        )
                )
    }

    /**
     * 上报广告
     */
    fun reportAd(reports: List<AdReportItem>) {
        LogUtil.e("执行", "123")
        mModel.reportAd(reports)
                .doOnDispose { LogUtil.d("RxJava 被解绑") }
                .to(RxLife.bindLifecycle(mView))
                .subscribe(object : RxObserver<GankBaseBean<ReportAmount>>() {
                    override fun onSuccess(data: GankBaseBean<ReportAmount>?) {
                        // Only a successful reply clears the stored list and posts the amount. A
                        // non-success reply posts nothing and leaves the storage as it was.
                        if (data != null && data.isSuccess) {
                            // 上报成功后清空本地存储的广告上报列表
                            AdReportStorage.clearAdReportList()
                            reportAdData.setValue(ResponseData.success(data.data))
                        }

                    }

                    override fun onFailure(bean: ErrorBean) {
                        // On transport failure the stored reports are kept and the ErrorBean is
                        // posted.
                        reportAdData.setValue(ResponseData.error(bean))
                    }
                })

    }

    /**
     * 获取收益看板
     */
    fun getIncomeDashboard(rangeType: String, sense: String?, start: String?, end: String?, page: Int?, limit: Int?) {
        // Builds the query map. range_type is always sent, and the other keys only when present.
        // For example, ("A", null, "", "B", 1, null) sends range_type=A, custom_end_date=B and
        // page=1, dropping sense as null and start as empty.
        val map = HashMap<String, Any>()
        map["range_type"] = rangeType
        // isNullOrEmpty skips both null and "" for the string filters. page and limit are skipped
        // only when null, so page=0 is still sent.
        if (!sense.isNullOrEmpty()) map["incomesense"] = sense
        if (!start.isNullOrEmpty()) map["custom_start_date"] = start
        if (!end.isNullOrEmpty()) map["custom_end_date"] = end
        if (page != null) map["page"] = page
        if (limit != null) map["limit"] = limit

        mModel.getIncomeDashboard(map)
                ?.doOnDispose { LogUtil.d("RxJava 被解绑") }
                ?.to(RxLife.bindLifecycle(mView))
                ?.subscribe(object : RxObserver<GankBaseBean<IncomeDashboardResponse>>() {
                    override fun onSuccess(data: GankBaseBean<IncomeDashboardResponse>?) {
                        // Non-success replies post nothing, so the board keeps its previous value.
                        if (data != null && data.isSuccess) {
                            incomeDashboardData.setValue(ResponseData.success(data.data))
                        }
                    }

                    override fun onFailure(bean: ErrorBean) {
                        incomeDashboardData.setValue(ResponseData.error(bean))
                    }
                })
    }

    /**
     * 单机排行详情
     */
    fun selfCheckFeedbackDetailGroup(id: String) {
        // Group variant of selfCheckFeedbackDetail with its own model call. It writes the same
        // quetionDetailData.
        showLoadingDialog()
        mModel.selfCheckFeedbackDetailGroup(id)
                ?.doOnDispose { LogUtil.d("RxJava 被解绑") }
                ?.to(RxLife.bindLifecycle(mView))
                ?.subscribe(object : RxObserver<GankBaseBean<QuestionsDetail>>() {
                    override fun onSuccess(data: GankBaseBean<QuestionsDetail>?) {
                        hideLoadingDialog()
                        if (data != null && data.isSuccess) {
                            quetionDetailData.setValue(ResponseData.success(data.data))
                        } else {
                            ToastUtils.showShort(data?.message)
                        }
                    }

                    override fun onFailure(bean: ErrorBean) {
                        hideLoadingDialog()
                        quetionDetailData.setValue(ResponseData.error(bean))
                    }
                })
    }

    /**
     * 单机 新增评论
     */
    fun selfCheckContentGroup(content: String, selfCheckId: String) {
        val jsonObject = JSONObject()
        jsonObject.put("content", content)
        jsonObject.put("selfCheckId", selfCheckId)
        // Adds the group user's id as supervisorId. This is the only difference from the body that
        // selfCheckContent builds.
        jsonObject.put("supervisorId", JsonUtils.getGroupUserInfo().id)
        showLoadingDialog()
        mModel.selfCheckContentGroup(jsonObject)
                ?.doOnDispose { LogUtil.d("RxJava 被解绑") }
                ?.to(RxLife.bindLifecycle(mView))
                ?.subscribe(object : RxObserver<GankBaseBean<String>>() {
                    override fun onSuccess(data: GankBaseBean<String>?) {
                        hideLoadingDialog()
                        // A successful response is reported as true, the same as
                        // selfCheckFeedbackSubmit.
                        if (data != null && data.isSuccess) {
                            isBoolean.setValue(ResponseData.success(true))
                        } else {
                            // A missing code becomes 0 and a missing message becomes "评论失败".
                            isBoolean.setValue(ResponseData.error(ErrorType.API, data?.code ?: 0, data?.message ?: "评论失败", null))
                        }
                    }

                    override fun onFailure(bean: ErrorBean) {
                        hideLoadingDialog()
                        isBoolean.setValue(ResponseData.error(bean))
                    }
                })
    }

    fun selfCheckGroupContentList(id: String) {
        // Group variant of selfCheckContentList. It writes the same quetionListData.
        mModel.selfCheckContentListGroup(id)
                ?.doOnDispose { LogUtil.d("RxJava 被解绑") }
                ?.to(RxLife.bindLifecycle(mView))
                ?.subscribe(object : RxObserver<GankBaseBean<List<QuestionListModlue>>>() {
                    override fun onSuccess(data: GankBaseBean<List<QuestionListModlue>>?) {
                        if (data != null && data.isSuccess) {
                            quetionListData.setValue(ResponseData.success(data.data))
                        } else {
                            ToastUtils.showShort(data?.message)
                        }
                    }

                    override fun onFailure(bean: ErrorBean) {
                        quetionListData.setValue(ResponseData.error(bean))
                    }
                })
    }

    fun selfCheckGroupContentFind() {
        // Keyed by the group user's id from JsonUtils.getGroupUserInfo.
        val groupUserInfo = JsonUtils.getGroupUserInfo()
        mModel.selfCheckGroupContentFind(groupUserInfo.id)
                ?.doOnDispose { LogUtil.d("RxJava 被解绑") }
                ?.to(RxLife.bindLifecycle(mView))
                ?.subscribe(object : RxObserver<GankBaseBean<Any>>() {
                    override fun onSuccess(data: GankBaseBean<Any>?) {
                        // Both conditions are needed. A successful reply with null data gives
                        // false, and so does any failed reply.
                        if (data?.isSuccess == true && data?.data != null) {
                            isShowRed.setValue(ResponseData.success(true))
                        } else {
                            isShowRed.setValue(ResponseData.success(false))
                        }
                    }

                    override fun onFailure(bean: ErrorBean) {
                        isShowRed.setValue(ResponseData.error(bean))
                    }
                })
    }

    /**
     * 广告
     */
    fun getBanner() {
        // Requests the banner with argument "2", while getBannerv1 below uses "1". Failures toast
        // the error message.
        mModel?.getBanner("2")?.doOnDispose { LogUtil.d("RxJava 被解绑") }
                ?.to(RxLife.bindLifecycle(mView))
                ?.subscribe(object : RxObserver<GankBaseBean<BannerModule>>() {
                    override fun onSuccess(data: GankBaseBean<BannerModule>?) {
                        hideLoadingDialog()
                        val isSuccess = data?.isSuccess
                        if (isSuccess == true) {
                            
                        }
                    }

                    override fun onFailure(bean: ErrorBean) {
                        hideLoadingDialog()
                        ToastUtils.showShort(bean.msg())
                    }
                })
    }

    /**
     * 广告
     */
    fun getBannerv1() {
        mModel?.getBanner("1")?.doOnDispose { LogUtil.d("RxJava 被解绑") }
                ?.to(RxLife.bindLifecycle(mView))
                ?.subscribe(object : RxObserver<GankBaseBean<BannerModule>>() {
                    override fun onSuccess(data: GankBaseBean<BannerModule>?) {
                        hideLoadingDialog()
                        // The banner goes straight to the view, and only when mView is a
                        // TaskFragment. Any other view, or a failed reply, gets nothing.
                        if (data?.isSuccess == true) {
                            (mView as? TaskFragment)?.updateBanner(data.data)
                        }
                    }

                    override fun onFailure(bean: ErrorBean) {
                        hideLoadingDialog()
                        ToastUtils.showShort(bean.msg())
                    }
                })
    }

    /**
     * 导航
     */
    fun getTaskNavList() {
        // Shows the loading dialog, which both callbacks close.
        showLoadingDialog()
        mModel.getTaskNavList()?.doOnDispose { LogUtil.d("RxJava 被解绑") }
                ?.to(RxLife.bindLifecycle(mView))
                ?.subscribe(object : RxObserver<GankBaseBean<NavModule>>() {
                    override fun onSuccess(data: GankBaseBean<NavModule>?) {
                        hideLoadingDialog()
                        if (data != null && data.isSuccess) {
                            navModuleData.setValue(ResponseData.success(data.data))
                        } else {
                            ToastUtils.showShort(data?.message)
                        }
                    }

                    override fun onFailure(bean: ErrorBean) {
                        hideLoadingDialog()
                        navModuleData.setValue(ResponseData.error(bean))
                    }
                })
    }

    fun getSysDictionaryDetailList() {
        // The arguments are fixed. The TabModule result goes to tabModuleData, and a non-success
        // reply only toasts.
        mModel?.getSysDictionaryDetailList(50, 25)
                ?.doOnDispose { LogUtil.d("RxJava 被解绑") }
                ?.to(RxLife.bindLifecycle(mView))
                ?.subscribe(object : RxObserver<GankBaseBean<TabModule>>() {
                    override fun onSuccess(data: GankBaseBean<TabModule>?) {
                        hideLoadingDialog()
                        if (data != null && data.isSuccess) {
                            tabModuleData.setValue(ResponseData.success(data.data))
                        } else {
                            ToastUtils.showShort(data?.message)
                        }
                    }

                    override fun onFailure(bean: ErrorBean) {
                        hideLoadingDialog()
                        tabModuleData.setValue(ResponseData.error(bean))
                    }
                })
    }

    fun getSystemConfig() {
    }

    fun updateApk(id: String) {
    }

    /*
   * -----闪招------
   */

    private val tugongziAvatars: Array<String> by lazy {
        listOf("西施", "貂蝉", "王昭君", "杨玉环", "苏妲己", "赵飞燕", "褒姒", "洛神女", "郑旦", "李师师").toTypedArray()
    }

    fun getTaskSign() {
        // The user id comes from JsonUtils.getNewUser, unlike the loaders above that use
        // getUserInfo or getGroupUserInfo.
        val id = JsonUtils.getNewUser().id.toString()
        // Apart from the id, orderType is the only variable argument, and the other three are
        // fixed.
        mModel.getTaskSign("1", orderType, "1", "50", id)?.doOnDispose { LogUtil.d("RxJava 被解绑") }
                ?.to(RxLife.bindLifecycle(mView))
                ?.subscribe(object : RxObserver<GankBaseBean<ShanGitName>>() {
                    override fun onSuccess(data: GankBaseBean<ShanGitName>?) {
                        if (data != null && data.isSuccess) {
                            taskSignData.setValue(ResponseData.success(data.data))
                        } else {
                            ToastUtils.showShort(data?.message)
                        }
                    }

                    override fun onFailure(bean: ErrorBean) {
                        taskSignData.setValue(ResponseData.error(bean))
                    }
                })
    }

    fun getTaskList(shanGitName: ShanGitName) {

        // The reply type is GankBaseShanBean rather than GankBaseBean, but the success and toast
        // handling match the other loaders.
        mModel.getTaskList(shanGitName)?.doOnDispose { LogUtil.d("RxJava 被解绑") }
                ?.to(RxLife.bindLifecycle(mView))
                ?.subscribe(object : RxObserver<GankBaseShanBean<TasksGetListEntity>>() {
                    override fun onSuccess(data: GankBaseShanBean<TasksGetListEntity>?) {
                        if (data != null && data.isSuccess) {
                            taskListData.setValue(ResponseData.success(data.data))
                        } else {
                            ToastUtils.showShort(data?.message)
                        }
                    }

                    override fun onFailure(bean: ErrorBean) {
                        taskListData.setValue(ResponseData.error(bean))
                    }
                })
    }

    fun jionTask(taskId: String) {
        // Sends taskId together with the id from JsonUtils.getNewUser. The join info goes to
        // joinTask.
        val id = JsonUtils.getNewUser().id.toString()
        mModel.getTaskJoinInfo(taskId, id)?.doOnDispose { LogUtil.d("RxJava 被解绑") }
                ?.to(RxLife.bindLifecycle(mView))
                ?.subscribe(object : RxObserver<GankBaseBean<TaskJoinInfoEntity>>() {
                    override fun onSuccess(data: GankBaseBean<TaskJoinInfoEntity>?) {
                        if (data != null && data.isSuccess) {
                            joinTask.setValue(ResponseData.success(data.data))
                        } else {
                            ToastUtils.showShort(data?.message)
                        }
                    }

                    override fun onFailure(bean: ErrorBean) {
                        joinTask.setValue(ResponseData.error(bean))
                    }
                })
    }

    /**
     * Built on first read and reused after that.
     */
    val avatars: Array<String> by lazy {
        listOf(
                "https://pic1.zhimg.com/80/v2-055990bb7ff9073a61ea666320b9ff88_720w.webp",
                "https://pic3.zhimg.com/80/v2-b956e3aafe589237f2ccc195f572a5e2_720w.webp",
                "https://pic2.zhimg.com/80/v2-cdc555b4fe86f2d9323639d579a726bd_720w.webp",
                "https://pic1.zhimg.com/80/v2-a001f0786047612be7511c3f5d30c8c4_720w.webp",
                "https://pic4.zhimg.com/80/v2-398b2c260e092bcc45b19bd46a3a620f_720w.webp",
                "https://pic2.zhimg.com/80/v2-58c51ca7a92453d69da266b922bf2f91_720w.webp",
                "https://pic3.zhimg.com/80/v2-bd8b99e57c391b9342bd3c84f5eae97a_720w.webp",
                "https://pic4.zhimg.com/80/v2-0eb8160ad7c6c3615a11762a86e41393_720w.webp",
                "https://pic4.zhimg.com/80/v2-3b7406b6abd67cd1404a314e11c362ff_720w.webp",
                "https://pic1.zhimg.com/80/v2-0b7fc8388ebe3bd5f6f5fbb49e646258_720w.webp",
                "https://pic3.zhimg.com/80/v2-aec3b6bd9deb45d6a6c823ef38761a9a_720w.webp",
                "https://pic1.zhimg.com/80/v2-e9b9413fed02106cce1b592485adc4e8_720w.webp",
                "https://pic4.zhimg.com/80/v2-09d815d7895731dc094d50b3576ffd0b_720w.webp",
                "https://pic2.zhimg.com/80/v2-b4f54ce416c52e35f8c139b89926d4b9_720w.webp",
                "https://pic1.zhimg.com/80/v2-fefbed5b8a1d5d47695c6d333f62c9f8_720w.webp",
                "https://pic2.zhimg.com/80/v2-af48dd37ec652858d4b62135e30c8bf9_720w.webp",
                "https://pic4.zhimg.com/80/v2-a0ec3877653b4a88ea4c16fbc4666263_720w.webp",
                "https://pic4.zhimg.com/80/v2-3d81f3f2f632f03d44950201d2a6f72f_720w.webp",
                "https://pic1.zhimg.com/80/v2-58e8745691264ce49dd4f60f9ced76c4_720w.webp",
                "https://pic2.zhimg.com/80/v2-0c43c2e13d8b62ac3a7144c2b3faae91_720w.webp",
                "https://pic2.zhimg.com/80/v2-1f5365acfd4b7952d08a08bb1944ee51_720w.webp",
                "https://pic3.zhimg.com/80/v2-37e6abe31819f6f8e1897cc90170f40a_720w.webp",
                "https://pic4.zhimg.com/80/v2-efd058716583af6ed8b48076987815a3_720w.webp",
                "https://pic4.zhimg.com/80/v2-0f85ca88d2e9d2975d529eba356c87c3_720w.webp",
                "https://pic3.zhimg.com/80/v2-59800d05cb1e3eacb82a9aca588d3d96_720w.webp",
                "https://pic3.zhimg.com/80/v2-9ba2ab6b17101aa1473bad0ebe98e22e_720w.webp",
                "https://pic3.zhimg.com/80/v2-d4095a58279e575f4b41756cd4631ce6_720w.webp"
        ).toTypedArray()
    }

    /**
     * Returns the baseMessages array object itself, so a change to one element shows through both
     * names.
     */
    val messages: Array<String> by lazy {
        baseMessages
    }

    /**
     * lazy is needed here because baseUsernames is declared further down. A plain initializer
     * would read it before it is set, while the delegate defers the read until first access.
     */
    val usernames: Array<String> by lazy {
        baseUsernames
    }

    private val tugongziUsernames = arrayOf(
            "西施",
            "貂蝉",
            "王昭君",
            "杨玉环",
            "苏妲己",
            "赵飞燕",
            "褒姒",
            "洛神女",
            "郑旦",
            "李师师"
    )

    /**
     * Mixed Latin and Chinese display names. In this class they are read only through usernames.
     */
    private val baseUsernames = arrayOf(
            "Linda",
            "Alex",
            "Jordan",
            "Michael",
            "Sarah",
            "Daniel",
            "Jessica",
            "Ryan",
            "Emma",
            "Olivia",
            "Noah",
            "Sophia",
            "Ethan",
            "吴小莉",
            "郑大勇",
            "徐小飞",
            "郭小美",
            "林小刚",
            "陈小霞",
            "午夜幽蓝",
            "篮球小子",
            "摇滚少女",
            "编程师",
            "旅行一号",
            "书海航",
            "乐精灵",
            "马拉跑者",
            "围棋高手",
            "爱好者",
            "探险家",
            "小周",
            "小吴",
            "小郑",
            "小徐",
            "小高",
            "小林",
            "阿敏",
            "阿涛",
            "阿芳",
            "阿华",
            "阿静",
            "阿丽",
            "阿杰"
    )

}

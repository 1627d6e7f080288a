/*
 * Gathers the app's remote calls in one model class. Each method turns its arguments into the
 * shape an endpoint expects, which is positional arguments, a HashMap, a list of AdReportItem or a
 * JSON RequestBody, and returns the Observable from one of four API clients composed with
 * RxScheduler.ioToMain(). GankClient serves most calls; GankGroupClient serves a set of login,
 * registration, profile, group and base-config calls; GankShanClient serves only getTaskList; and
 * ImageClient serves only loadImage2. The class has no fields, so calls share no state here, and
 * any order between related calls, such as a pre-report before its report, is up to callers.
 * loadData and startTimer build local streams and use no client.
 */
package com.landavan.juhuang;

import com.google.gson.Gson;
import com.landavan.juhuang.bean.AccountDashboardResponse;
import com.landavan.juhuang.bean.AdReportItem;
import com.landavan.juhuang.bean.AdvertiseModule;
import com.landavan.juhuang.bean.AnnouncementItem;
import com.landavan.juhuang.bean.AppBaseConfigResponse;
import com.landavan.juhuang.bean.BannerModule;
import com.landavan.juhuang.bean.BindDashboardResponse;
import com.landavan.juhuang.bean.BindRecordResponse;
import com.landavan.juhuang.bean.BuPassaModule;
import com.landavan.juhuang.bean.CommissionResponse;
import com.landavan.juhuang.bean.GankBaseBean;
import com.landavan.juhuang.bean.GankBaseShanBean;
import com.landavan.juhuang.bean.HangModule;
import com.landavan.juhuang.bean.ImageListBean;
import com.landavan.juhuang.bean.IncomeDashboardResponse;
import com.landavan.juhuang.bean.InviteData;
import com.landavan.juhuang.bean.JiaoModule;
import com.landavan.juhuang.bean.LaquResponse;
import com.landavan.juhuang.bean.LoginBean;
import com.landavan.juhuang.bean.MallLoginUrlResponse;
import com.landavan.juhuang.bean.MbankModule;
import com.landavan.juhuang.bean.MentorContactResponse;
import com.landavan.juhuang.bean.MyContactResponse;
import com.landavan.juhuang.bean.MyTaskResponse;
import com.landavan.juhuang.bean.NavModule;
import com.landavan.juhuang.bean.PreOpenResponse;
import com.landavan.juhuang.bean.ProfileStatusResponse;
import com.landavan.juhuang.bean.QiniuTokenResponse;
import com.landavan.juhuang.bean.RandomImageBean;
import com.landavan.juhuang.bean.RecentDownlinesResponse;
import com.landavan.juhuang.bean.ReportAmount;
import com.landavan.juhuang.bean.ShanGitName;
import com.landavan.juhuang.bean.ShareLinkBean;
import com.landavan.juhuang.bean.ShouYiModule;
import com.landavan.juhuang.bean.ShuiModule;
import com.landavan.juhuang.bean.SignInRewardDialogData;
import com.landavan.juhuang.bean.SignInStatusResponse;
import com.landavan.juhuang.bean.SubTaskResponse;
import com.landavan.juhuang.bean.SubUserRecordsResponse;
import com.landavan.juhuang.bean.TabModule;
import com.landavan.juhuang.bean.TaskJoinInfoEntity;
import com.landavan.juhuang.bean.TaskQueryResponse;
import com.landavan.juhuang.bean.TasksGetListEntity;
import com.landavan.juhuang.bean.TestRegisterResponse;
import com.landavan.juhuang.bean.UpdateBean;
import com.landavan.juhuang.bean.UserInfoModule;
import com.landavan.juhuang.bean.UserTotalModule;
import com.landavan.juhuang.bean.WithdrawBindCheckResponse;
import com.landavan.juhuang.bean.WithdrawDashboardResponse;
import com.landavan.juhuang.bean.XieyiBean;
import com.landavan.juhuang.bean.YaoqingModule;
import com.landavan.juhuang.bean.ZhiTuiModule;
import com.landavan.juhuang.bean.ZhikeBannerDto;
import com.landavan.juhuang.model.AccountRecordListResponse;
import com.landavan.juhuang.model.ConfigModule;
import com.landavan.juhuang.model.ExchangeRecordListResponse;
import com.landavan.juhuang.model.MaiModule;
import com.landavan.juhuang.model.MarketingAddress;
import com.landavan.juhuang.model.MarketingExchangeOrder;
import com.landavan.juhuang.model.MarketingLotteryActivitiesResponse;
import com.landavan.juhuang.model.MarketingLotteryActivityPrizesResponse;
import com.landavan.juhuang.model.MarketingLotteryClaimResponse;
import com.landavan.juhuang.model.MarketingLotteryDrawResponse;
import com.landavan.juhuang.model.MarketingLotteryPrizeItem;
import com.landavan.juhuang.model.MarketingLotteryProgressResponse;
import com.landavan.juhuang.model.MarketingLotteryStatusItem;
import com.landavan.juhuang.model.MarketingPageResponse;
import com.landavan.juhuang.model.MarketingProduct;
import com.landavan.juhuang.model.WithBangModule;
import com.landavan.juhuang.model.WithdrawDetailsListResponse;
import com.landavan.juhuang.network.GankClient;
import com.landavan.juhuang.network.GankGroupClient;
import com.landavan.juhuang.network.GankShanClient;
import com.landavan.juhuang.network.ImageClient;
import com.landavan.juhuang.utils.JsonUtils;
import com.landavan.lib_base.model.AgreementMoudle;
import com.landavan.lib_base.model.AskAgentModule;
import com.landavan.lib_base.model.BaseModel;
import com.landavan.lib_base.model.ClassifyModule;
import com.landavan.lib_base.model.CreditdDetailV1Module;
import com.landavan.lib_base.model.CreditdModule;
import com.landavan.lib_base.model.GoodsModule;
import com.landavan.lib_base.model.GroupInfoModule;
import com.landavan.lib_base.model.InstrumnetDetailModule;
import com.landavan.lib_base.model.LoginUserInfoModule;
import com.landavan.lib_base.model.MyCardsModule;
import com.landavan.lib_base.model.OssInfoModule;
import com.landavan.lib_base.model.PaiHangModule;
import com.landavan.lib_base.model.QuestionListModlue;
import com.landavan.lib_base.model.QuestionModule;
import com.landavan.lib_base.model.QuestionsDetail;
import com.landavan.lib_base.model.StarFindListModule;
import com.landavan.lib_base.model.StarFindModule;
import com.landavan.lib_base.model.SuperModule;
import com.landavan.lib_base.model.SupervisorCateModule;
import com.landavan.lib_base.model.UpdateModule;
import com.landavan.lib_base.model.WithMingDetail;
import com.landavan.lib_base.model.documentManagerModule;
import com.landavan.lib_base.model.documentModule;
import com.landavan.lib_base.model.instrumentModule;
import com.landavan.lib_base.model.kongKimModule;
import com.landavan.lib_base.model.userFamilyMudle;
import com.landavan.lib_base.util.RxScheduler;
import com.landavan.lib_util.LogUtil;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Holds no fields: every method builds its request arguments fresh on each call, so a returned
 * Observable never depends on an earlier call made through this class.
 */
public class BizModel extends BaseModel {

    /**
     * Passes the caller's map through untouched, so the caller chooses the key names and value
     * types; the payload comes back as a plain String, unlike the LoginBean payloads of the
     * group-client logins further down.
     */
    public Observable<GankBaseBean<String>> loginUser(Map<String, Object> map) {
        return GankClient.getGankApi().loginUser(map)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<List<StarFindModule>>> supervisorAccountFind() {
        return GankClient.getGankApi().supervisorAccountFind()
                .compose(RxScheduler.ioToMain());
    }

    /**
     * The two supervisorListAccount overloads reach the same API method name; this one forwards
     * only paging, while the next one also forwards IDs and checkStatus in that order.
     */
    public Observable<GankBaseBean<StarFindListModule>> supervisorListAccount(int pageNo, int pageSize) {
        return GankClient.getGankApi().supervisorListAccount(pageNo, pageSize)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<StarFindListModule>> supervisorListAccount(int pageNo, int pageSize, String IDs, int checkStatus) {
        return GankClient.getGankApi().supervisorListAccount(pageNo, pageSize, IDs, checkStatus)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * Serializes the JSONObject with toString() at call time and posts it as a UTF-8 JSON body to
     * the API's selfCheckFeedback method, whose result is typed as a StarFindListModule page; the
     * same body-building pattern recurs throughout this class.
     */
    public Observable<GankBaseBean<StarFindListModule>> checkSupervisorSelect(JSONObject object) {
        return GankClient.getGankApi().selfCheckFeedback(
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8")
                        , object.toString())
        )
                .compose(RxScheduler.ioToMain());
    }

    /**
     * timerangeType 0 selects the getPangHang overload that carries no range argument at all, so 0
     * stands for sending no range rather than for a range value; any other number, for example 2,
     * is forwarded as the third argument.
     */
    public Observable<GankBaseBean<PaiHangModule>> selfCheckFeedback(int pageNo, int pageSize, int timerangeType) {
        if (timerangeType == 0) {
            return GankClient.getGankApi().getPangHang(pageNo, pageSize)
                    .compose(RxScheduler.ioToMain());
        } else {
            return GankClient.getGankApi().getPangHang(pageNo, pageSize, timerangeType)
                    .compose(RxScheduler.ioToMain());
        }
    }

    /**
     * Calls the search overload with a name; the two-argument variant right below calls
     * getPangHangSearch with paging only, so a caller with no search text should use that one.
     */
    public Observable<GankBaseBean<PaiHangModule>> selfCheckFeedbackALL(int pageNo, int pageSize, String name) {
        return GankClient.getGankApi().getPangHangSearch(pageNo, pageSize, name)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<PaiHangModule>> selfCheckFeedbackALL(int pageNo, int pageSize) {
        return GankClient.getGankApi().getPangHangSearch(pageNo, pageSize)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * Same JSON-body pattern as checkSupervisorSelect, with a String payload; because toString()
     * runs here, edits made to the JSONObject after this call do not reach the request.
     */
    public Observable<GankBaseBean<String>> selfCheckContent(JSONObject object) {
        return GankClient.getGankApi().selfCheckContent(
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8")
                        , object.toString())
        )
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<String>> wechatUserInfo(JSONObject object) {
        return GankClient.getGankApi().wechatUserInfo(
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8")
                        , object.toString())
        )
                .compose(RxScheduler.ioToMain());
    }

    /**
     * userFamilyAdd and userFamilyUpdata build their bodies the same way and differ only in the
     * API method they call, so the JSONObject must carry whatever fields the chosen endpoint
     * reads.
     */
    public Observable<GankBaseBean<String>> userFamilyAdd(JSONObject object) {
        return GankClient.getGankApi().userFamilyAdd(
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8")
                        , object.toString())
        )
                .compose(RxScheduler.ioToMain());
    }


    public Observable<GankBaseBean<String>> userFamilyUpdata(JSONObject object) {
        return GankClient.getGankApi().userFamilyUpdata(
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8")
                        , object.toString())
        )
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<String>> selfCheckFeedbackSubmit(JSONObject object) {
        return GankClient.getGankApi().selfCheckFeedbackSubmit(
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8")
                        , object.toString())
        )
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<List<SupervisorCateModule.DataBean>>> supervisorTypeClassify() {
        return GankClient.getGankApi().supervisorTypeClassify()
                .compose(RxScheduler.ioToMain());
    }

    /**
     * Both family calls take their identifiers as one String; for userFamilyDelect any joining of
     * several IDs into ids happens before this method is called.
     */
    public Observable<GankBaseBean<List<userFamilyMudle>>> userFamily(String id) {
        return GankClient.getGankApi().userFamily(id)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<String>> userFamilyDelect(String ids) {
        return GankClient.getGankApi().userFamilyDelect(ids)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<kongKimModule>> kongKimManagement(int page, int pageSize) {
        return GankClient.getGankApi().kongKimManagement()
                .compose(RxScheduler.ioToMain());

    }

    /**
     * The three instrumentManagement overloads narrow the same listing step by step, paging only,
     * then a type, then a type plus typeSmall, and each forwards exactly the arguments it declares
     * in the same order.
     */
    public Observable<GankBaseBean<instrumentModule>> instrumentManagement(int page, int pageSize) {
        return GankClient.getGankApi().instrumentManagement(page, pageSize)
                .compose(RxScheduler.ioToMain());

    }

    public Observable<GankBaseBean<instrumentModule>> instrumentManagement(int page, int pageSize, String type) {
        return GankClient.getGankApi().instrumentManagement(page, pageSize, type)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<instrumentModule>> instrumentManagement(int page, int pageSize, String type, String typeSmall) {
        return GankClient.getGankApi().instrumentManagement(page, pageSize, type, typeSmall)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * Adds a keyword after type and typeSmall; the five-argument knowledgeManagement below has the
     * same parameter list and also returns an instrumentModule page.
     */
    public Observable<GankBaseBean<instrumentModule>> selfInspection(int page, int pageSize, String type, String typeSmall, String keyword) {
        return GankClient.getGankApi().selfInspection(page, pageSize, type, typeSmall, keyword)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<instrumentModule>> knowledgeManagement(int page, int pageSize, String type, String typeSmall, String keyword) {
        return GankClient.getGankApi().knowledgeManagement(page, pageSize, type, typeSmall, keyword)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * Unlike the five-argument overload, this one sends high and comment in place of type filters
     * and a keyword, while still returning an instrumentModule page.
     */
    public Observable<GankBaseBean<instrumentModule>> knowledgeManagement(int pageNo, int pageSize, String high, int comment) {
        return GankClient.getGankApi().knowledgeManagement(pageNo, pageSize, high, comment)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<List<ClassifyModule.DataBean>>> instrumentTypeManagement() {
        return GankClient.getGankApi().instrumentTypeManagement()
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<List<ClassifyModule.DataBean>>> knowledgeTypeManagement() {
        return GankClient.getGankApi().knowledgeTypeManagement()
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<List<ClassifyModule.DataBean>>> selfInspectionManagement() {
        return GankClient.getGankApi().selfInspectionManagement()
                .compose(RxScheduler.ioToMain());
    }

    /**
     * creditStandingDetail, selfInspection(String) and knowledgeManagement(String) each take a
     * single id and return a CreditdDetailV1Module detail rather than a list page.
     */
    public Observable<GankBaseBean<CreditdDetailV1Module>> creditStandingDetail(String id) {
        return GankClient.getGankApi().creditStandingDetail(id)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<MbankModule>> getMybank() {
        return GankClient.getGankApi().getMybank()
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<InstrumnetDetailModule.DataBean>> instrumentManagementDetail(String id) {
        return GankClient.getGankApi().instrumentManagementDetail(id)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * Shares its name with the five-argument list method above, but a lone String argument selects
     * this overload, which returns one CreditdDetailV1Module instead of an instrumentModule page.
     */
    public Observable<GankBaseBean<CreditdDetailV1Module>> selfInspection(String id) {
        return GankClient.getGankApi().selfInspection(id)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<CreditdDetailV1Module>> knowledgeManagement(String id) {
        return GankClient.getGankApi().knowledgeManagement(id)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<CreditdModule>> SupervisorIntroduce(int pageNo, int pageSize, String type, int comment) {
        return GankClient.getGankApi().SupervisorIntroduce(pageNo, pageSize, type, comment)
                .compose(RxScheduler.ioToMain());
    }


    /**
     * A String argument selects this overload, which returns a SuperModule and has nothing in
     * common with the int-based ranking overload of the same name beyond the name.
     */
    public Observable<GankBaseBean<SuperModule>> selfCheckFeedback(String sdkid) {
        return GankClient.getGankApi().selfCheckFeedback(sdkid)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<CreditdModule>> creditStanding(int pageNo, int pageSize) {
        return GankClient.getGankApi().creditStanding()
                .compose(RxScheduler.ioToMain());
    }


    public Observable<GankBaseBean<GoodsModule>> goodsData(int page, int pagecount) {
        return GankClient.getGankApi().goodsData(page, pagecount)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<documentModule>> documentManagerData(String type) {
        return GankClient.getGankApi().documentManagerData(type)
                .compose(RxScheduler.ioToMain());
    }


    /**
     * getApk takes a type and returns an UpdateModule, while checkForUpdate takes nothing and
     * returns an UpdateBean; the two payload classes come from different packages.
     */
    public Observable<GankBaseBean<UpdateModule>> getApk(String type) {
        return GankClient.getGankApi().getApk(type)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<UpdateBean>> checkForUpdate() {
        return GankClient.getGankApi().checkForUpdate()
                .compose(RxScheduler.ioToMain());
    }


    public Observable<GankBaseBean<documentManagerModule>> documentPictureManager(int pageNo, int pageSize) {
        return GankClient.getGankApi().documentPictureManager()
                .compose(RxScheduler.ioToMain());
    }


    public Observable<GankBaseBean<LoginUserInfoModule>> loginUserInfo() {
        return GankClient.getGankApi().loginUserInfo()
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<UserInfoModule>> getUserInfo() {
        // Posts the literal body {} rather than a map, so the endpoint receives a JSON object with
        // no fields; getTeamDashboard and its neighbours further down produce the same body from
        // an empty JSONObject.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}");
        return GankClient.getGankApi().getUserInfo(body)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<ShareLinkBean>> getShareLink(int shareSense) {
        // Wraps the single argument under share_sense; for example, shareSense 2 sends
        // {share_sense=2}.
        Map<String, Object> map = new HashMap<>();
        map.put("share_sense", shareSense);
        return GankClient.getGankApi().getShareLink(map)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<ImageListBean>> loadImage(int page, int pageSize) {
        // The category argument is fixed to beauty, so callers control only page and pageSize.
        return GankClient.getGankApi().loadImage("beauty", page, pageSize)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<AgreementMoudle>> otherManagement() {
        return GankClient.getGankApi().otherManagement()
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<OssInfoModule>> ossInfo() {
        return GankClient.getGankApi().ossInfo()
                .compose(RxScheduler.ioToMain());
    }

    public Observable<List<RandomImageBean>> loadImage2() {
        // ImageClient returns the list directly rather than wrapped in GankBaseBean, so callers of
        // loadImage2 get no envelope to check before reading the items.
        return ImageClient.getImageApi().getRandomImage()
                .compose(RxScheduler.ioToMain());
    }

    public Observable<Object> loadData() {
        // Builds a local Observable that touches no API: each subscription sleeps one second,
        // emits a single string with the current time, then completes.
        return Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Throwable {
                // The sleep runs inside subscribe, so it blocks the thread the subscription runs
                // on for a full second; that thread is set by the composed transformer, not by
                // this method.
                Thread.sleep(1000);
                // Calendar.getInstance() is read after the sleep, so the text carries the moment
                // of emission, roughly one second after subscription, not the moment loadData was
                // called.
                emitter.onNext("当前时间：" + Calendar.getInstance().getTime());
                emitter.onComplete();
            }
        }).compose(RxScheduler.ioToMain());
    }

    public Observable<Object> startTimer() {
        // Emits 0, 1, 2 and so on, the first value at once and then one each second; the stream
        // never completes, so the subscriber has to dispose it to stop the ticks.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<String>> loginOut() {
        // loginOut and logoff both go through GankClient with String payloads; logoff also
        // forwards a type argument.
        return GankClient.getGankApi().logout()
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<String>> logoff(String type) {
        return GankClient.getGankApi().logoff(type)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<String>> likeOrCollect(HashMap hashMap) {
        // The raw HashMap is forwarded as the request map, so its keys and value types are set
        // entirely by the caller; likeOrCollectCannle below follows the same rule.
        return GankClient.getGankApi().likeOrCollect(hashMap)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 查询状态
     */

    public Observable<GankBaseBean<Object>> likeOrCollectFind(int behavior, String checkId, int target, String userId) {
        // Forwards behavior, checkId, target and userId in that order; the payload is typed
        // Object, so callers inspect its shape themselves.
        return GankClient.getGankApi().likeOrCollectFind(behavior, checkId, target, userId)
                .compose(RxScheduler.ioToMain());
    }


    public Observable<GankBaseBean<String>> likeOrCollectCannle(HashMap hashmap) {
        return GankClient.getGankApi().likeOrCollectCannle(hashmap)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<QuestionModule>> selfCheckFeedbackSelect(int type, int creditScore, String userType) {
        // selfCheckFeedbackSelect and selfCheckFeedbackSelectAll take identical arguments and both
        // return a QuestionModule; only the API method they reach differs.
        return GankClient.getGankApi().selfCheckFeedbackSelect(type, creditScore, userType)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<QuestionModule>> selfCheckFeedbackSelectAll(int type, int creditScore, String userType) {
        return GankClient.getGankApi().selfCheckFeedbackSelectAll(type, creditScore, userType)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<String>> selfCheckFeedbackFind(String ids) {
        // Returns a String payload, while selfCheckFeedbackDetail below, given the same kind of
        // ids argument, returns a QuestionsDetail.
        return GankClient.getGankApi().selfCheckFeedbackFind(ids)
                .compose(RxScheduler.ioToMain());

    }

    public Observable<GankBaseBean<QuestionsDetail>> selfCheckFeedbackDetail(String ids) {
        return GankClient.getGankApi().selfCheckFeedbackDetail(ids)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<List<QuestionListModlue>>> selfCheckContentList(String ids) {
        return GankClient.getGankApi().selfCheckContentList(ids)
                .compose(RxScheduler.ioToMain());
    }


    public Observable<GankBaseBean<LoginBean>> loginGruopUser(Map<String, Object> map) {
        // Goes through GankGroupClient's loginJianLiUser and returns a LoginBean, unlike
        // loginUser, which uses GankClient and a String payload; the map is forwarded untouched
        // here as well.
        return GankGroupClient.getGankApi().loginJianLiUser(map)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<LoginBean>> registerLogin01(Map<String, Object> map) {
        // registerLogin01 and registerLogin both forward the caller's map to GankGroupClient and
        // return a LoginBean; they reach the API's register and registerLogin methods
        // respectively.
        return GankGroupClient.getGankApi().register(map)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<LoginBean>> registerLogin(Map<String, Object> map) {
        return GankGroupClient.getGankApi().registerLogin(map)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<GroupInfoModule>> loginGroupInfo() {
        return GankGroupClient.getGankApi().loginGroupUserInfo()
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<QuestionModule>> untreatedProblem(int type, int creditScore, String userType) {
        // untreatedProblem and processedProblem share the argument list of selfCheckFeedbackSelect
        // but go through GankGroupClient instead of GankClient.
        return GankGroupClient.getGankApi().untreatedProblem(type, creditScore, userType)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<QuestionModule>> processedProblem(int type, int creditScore, String userType) {
        return GankGroupClient.getGankApi().processedProblem(type, creditScore, userType)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<String>> loginGroupOut() {
        // Group-side counterparts of loginOut and logoff, reaching GankGroupClient instead of
        // GankClient.
        return GankGroupClient.getGankApi().loginGroupOut()
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<String>> logoffGroup(String type) {
        return GankGroupClient.getGankApi().logoffGroup(type)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<QuestionsDetail>> selfCheckFeedbackDetailGroup(String ids) {
        // The Group methods from here on mirror selfCheckFeedbackDetail, selfCheckContentList,
        // selfCheckContent and a content find call, each routed through GankGroupClient.
        return GankGroupClient.getGankApi().selfCheckFeedbackDetailGroup(ids)
                .compose(RxScheduler.ioToMain());
    }


    public Observable<GankBaseBean<List<QuestionListModlue>>> selfCheckContentListGroup(String ids) {
        return GankGroupClient.getGankApi().selfCheckContentListGroup(ids)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<String>> selfCheckContentGroup(JSONObject object) {
        return GankGroupClient.getGankApi().selfCheckContentGroup(
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8")
                        , object.toString())
        )
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<Object>> selfCheckGroupContentFind(String ids) {
        return GankGroupClient.getGankApi().selfCheckGroupContentFind(ids)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 批量创建API卡密
     */
    public Observable<GankBaseBean<Object>> batchCreateCard(int count) {
        // Sends the count as an int under count; for example, 10 sends {count=10}.
        Map<String, Object> map = new HashMap<>();
        map.put("count", count);
        return GankClient.getGankApi().batchCreateCard(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 查询API卡密列表
     */

    public Observable<GankBaseBean<MyCardsModule>> apiList(String cardNumber, int paggNum, int pagecount, String sta) {
        // sta must not be null, because equals is called on it directly; 0 is rewritten to an
        // empty string before the branch below, so it is sent to apiList as an empty status.
        if (sta.equals("0")) {
            sta = "";
        }
        // 3 switches to apiList01, which receives the stored user's ID in place of any status;
        // every other value, including the rewritten empty string, goes to apiList unchanged.
        if (sta.equals("3")) {
            // The user is read from JsonUtils at call time, so the ID sent is that of whichever
            // user is stored when apiList runs.
            UserInfoModule newUser = JsonUtils.getNewUser();

            return GankClient.getGankApi().apiList01(cardNumber, paggNum, pagecount, newUser.getID())
                    .compose(RxScheduler.ioToMain());
        } else {
            return GankClient.getGankApi().apiList(cardNumber, paggNum, pagecount, sta)
                    .compose(RxScheduler.ioToMain());
        }

    }

    public Observable<GankBaseBean<ZhiTuiModule>> myDirectList(String cardNumber, int paggNum, int pagecount, String sta) {
        // Query-argument form of the direct list; myDirectListaLL below reaches an overload of the
        // same API name with a JSON body instead.
        return GankClient.getGankApi().myDirectList(cardNumber, paggNum, pagecount, sta)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<ZhiTuiModule>> myDirectListaLL(String keyword, int page, int pageSize, String
            sta, int subLevel) {

        // JSONObject.put declares a checked exception, so the body is built inside try; a failure
        // is returned as Observable.error(e) and reaches the subscriber's error callback instead
        // of being thrown from this method.
        try {
            JSONObject object = new JSONObject();
            // The keys differ from the parameter names: keyword becomes search_key and pageSize
            // becomes limit. For example, keyword abc, page 2, pageSize 20 and subLevel 1 give
            // {search_key:abc, page:2, limit:20, sub_level:1}; with org.json a null keyword
            // removes search_key.
            object.put("search_key", keyword);
            object.put("page", page);
            object.put("limit", pageSize);
            object.put("sub_level", subLevel);


            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
            return GankClient.getGankApi().myDirectList(body)
                    .compose(RxScheduler.ioToMain());
        } catch (Exception e) {

            return Observable.error(e);

        }


    }

    public Observable<GankBaseBean<ZhiTuiModule>> myList(String cardNumber, int paggNum, int pagecount, String sta) {
        // myList and myList01 forward cardNumber and paging to two separate API methods; both
        // return a ZhiTuiModule.
        return GankClient.getGankApi().myList(cardNumber, paggNum, pagecount)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<ZhiTuiModule>> myList01(String cardNumber, int paggNum, int pagecount, String sta) {
        return GankClient.getGankApi().myList01(cardNumber, paggNum, pagecount)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<Object>> apiGrant(String cardNumber, String credit) {
        Map<String, Object> map = new HashMap<>();
        // Both strings go through Integer.parseInt before any request exists, so a non-numeric or
        // empty string throws NumberFormatException from this call itself; for example, 12 and 7
        // send {ID=12, currentUserID=7}.
        map.put("ID", Integer.parseInt(cardNumber));
        map.put("currentUserID", Integer.parseInt(credit));
        return GankClient.getGankApi().apiGrant(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 发放次数
     */
    public Observable<GankBaseBean<Object>> sysUserCardLogGrant(String count, String userID) {
        Map<String, Object> map = new HashMap<>();
        // Same parsing rule as apiGrant: count 5 and userID 30 send {count=5, userID=30}, while
        // unparsable text throws before an Observable is returned.
        map.put("count", Integer.parseInt(count));
        map.put("userID", Integer.parseInt(userID));
        return GankClient.getGankApi().sysUserCardLogGrant(map)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<Object>> askAgentCreate(String userName, String userPhone, String wxAcount, String content) {
        // Maps userName to name, userPhone to phone, wxAcount to wechat and content to desc, all
        // as strings.
        Map<String, Object> map = new HashMap<>();
        map.put("name", userName);
        map.put("phone", userPhone);
        map.put("wechat", wxAcount);
        map.put("desc", content);
        return GankClient.getGankApi().askAgentCreate(map)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<AskAgentModule>> askAgentList(int page, int pagecount, int userID) {
        // Sends page, pagecount and userID as positional ints and returns an AskAgentModule.
        return GankClient.getGankApi().askAgentList(page, pagecount, userID)
                .compose(RxScheduler.ioToMain());
    }


    public Observable<GankBaseBean<Object>> askAgentEx(int id, String remark, String phone, int cardType) {

        // The keys differ from the parameter names: id goes to agentExId, remark to exDesc, phone
        // to type and cardType to count.
        JSONObject object = new JSONObject();

        try {
            object.put("agentExId", id);
            object.put("exDesc", remark);
            object.put("type", phone);
            object.put("count", cardType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return GankClient.getGankApi().askAgentEx(
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8")
                        , object.toString())
        )
                .compose(RxScheduler.ioToMain());

    }

    /**
     * 绑定子账号
     */
    public Observable<GankBaseBean<Object>> bindChildAccount(String subUserId) {
        JSONObject object = new JSONObject();

        try {
            // subUserId travels as a string under sub_user_id; with org.json a null value removes
            // the key, so the body would then be {}.
            object.put("sub_user_id", subUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }


        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());

        return GankClient.getGankApi().bindChildAccount(body)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 发送认证申请
     */

    public Observable<GankBaseBean<Object>> authCreate(int userID) {
        // authCreate and authCancelAgentCreate send the same one-key map {userID} to two different
        // API methods.
        Map<String, Object> map = new HashMap<>();
        map.put("userID", userID);
        return GankClient.getGankApi().authCreate(map)
                .compose(RxScheduler.ioToMain());
    }


    /**
     * 取消认证申请
     */


    public Observable<GankBaseBean<Object>> authCancelAgentCreate(int userID) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", userID);
        return GankClient.getGankApi().authCancelAgentCreate(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 获取提现明细
     */

    public Observable<GankBaseBean<WithMingDetail>> getWithdrawalList(int page, int pagecount) {
        // Paging goes as positional arguments here, whereas getWithdrawRecord below packs page and
        // limit into a map.
        return GankClient.getGankApi().getWithdrawalList(page, pagecount)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 绑定提现微信
     */
    public Observable<GankBaseBean<WithBangModule>> bindWechatWithdraw() {
        return GankClient.getGankApi().bindWechatWithdraw()
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 获取系统配置
     */
    public Observable<GankBaseBean<ConfigModule>> getSystemConfig() {
        return GankClient.getGankApi().getSystemConfig()
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 获取招徕记录
     */
    public Observable<GankBaseBean<ZhiTuiModule>> getInvitationRecords(int page, int pageSize) {
        // Returns a ZhiTuiModule, the same payload class as the direct-list methods above.
        return GankClient.getGankApi().getInvitationRecords(page, pageSize)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 申请提现
     */
    public Observable<GankBaseBean<Object>> requestWithdraw(int configModule) {
        Map<String, Object> map = new HashMap<>();
        // The int argument is sent under coinID; for example, 3 sends {coinID=3}.
        map.put("coinID", configModule);
        return GankClient.getGankApi().requestWithdraw(map)
                .compose(RxScheduler.ioToMain());
    }


    public Observable<GankBaseBean<Object>> adLogCreate(String sense, String appKey) {
        // sense is stored under name and appKey under desc.
        Map<String, Object> map = new HashMap<>();
        map.put("name", sense);
        map.put("desc", appKey);

        return GankClient.getGankApi().adLogCreate(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 获取可领取广告
     */

    public Observable<GankBaseBean<AdvertiseModule>> findAdvertisement() {
        return GankClient.getGankApi().findAdvertisement()
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 领取通知
     */

    public Observable<GankBaseBean<Object>> receiveAdvertisement() {

        // An empty map is passed, so this call carries no fields; signStatus, getAccountDashboard
        // and many later calls use the same empty-map form.
        HashMap<String, Object> map = new HashMap<>();


        return GankClient.getGankApi().receiveAdvertisement(map)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<WithdrawDetailsListResponse>> getWithdrawRecord(int page, int limit) {
        // Builds {page, limit}, the same map shape the two-argument getAccountRecord sends to a
        // different endpoint.
        java.util.Map<String, Object> map = new java.util.HashMap<>();

        map.put("page", page);
        map.put("limit", limit);

        return GankClient.getGankApi().getWithdrawRecord(map)
                .compose(RxScheduler.ioToMain());
    }


    /**
     * The three getAccountRecord overloads share one endpoint and add filters cumulatively: this
     * one sends only page and limit, the next adds date when non-empty, and the last also adds
     * incomesense.
     */
    public Observable<GankBaseBean<AccountRecordListResponse>> getAccountRecord(int page, int limit) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("page", page);   // 页码
        map.put("limit", limit); // 每页条数
        // 不传date参数，获取所有日期的数据

        return GankClient.getGankApi().getAccountRecord(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 获取账户记录（支持按日期筛选）
     *
     * @param page  页码
     * @param limit 每页条数
     * @param date  日期
     * @return 账户记录列表响应
     */
    public Observable<GankBaseBean<AccountRecordListResponse>> getAccountRecord(int page, int limit, String date) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();

        map.put("page", page);   // 页码
        map.put("limit", limit); // 每页条数

        // 如果传了date参数，添加到请求参数中
        if (date != null && !date.isEmpty()) {
            map.put("date", date);
        }

        return GankClient.getGankApi().getAccountRecord(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 获取账户记录（支持按日期和incomeSense筛选）
     *
     * @param page        页码
     * @param limit       每页数量
     * @param date        收益日期
     * @param incomeSense 收益来源（字符串格式）
     * @return 账户记录列表响应
     */
    public Observable<GankBaseBean<AccountRecordListResponse>> getAccountRecord(int page, int limit, String date, String incomeSense) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("page", page);
        map.put("limit", limit);

        if (date != null && !date.isEmpty()) {
            map.put("date", date);
        }

        // 将 incomeSense 从 String 转换为 int 类型，转换失败则不传
        if (incomeSense != null && !incomeSense.isEmpty()) {
            try {
                // The key is the lowercase incomesense and the value an int: for example, 5 as
                // text sends 5, while abc is logged and the request goes ahead without that
                // filter, the same as passing null or an empty string.
                map.put("incomesense", Integer.parseInt(incomeSense));
            } catch (NumberFormatException e) {
                LogUtil.e("BizModel", "incomeSense转换失败: " + incomeSense);
            }
        }

        return GankClient.getGankApi().getAccountRecord(map)
                .compose(RxScheduler.ioToMain());
    }


    /**
     * laquAd, readAd and hbPreReport all build {ad_type, sense} and differ only in the API method
     * called; the first parameter is sent as ad_type whatever its name.
     */
    public Observable<GankBaseBean<LaquResponse>> laquAd(String accessTradeId, String sense) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();

        map.put("ad_type", accessTradeId);
        map.put("sense", sense);


        return GankClient.getGankApi().laquAd(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 阅读广告（普通仓库）
     */
    public Observable<GankBaseBean<LaquResponse>> readAd(String accessTradeId, String sense) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();

        map.put("ad_type", accessTradeId);
        map.put("sense", sense);

        return GankClient.getGankApi().laquRead(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * Hb 预上报（普通仓库）
     */
    public Observable<GankBaseBean<LaquResponse>> hbPreReport(String adType, String sense) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("ad_type", adType);
        map.put("sense", sense);

        return GankClient.getGankApi().hbPreReport(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 获取签到状态
     */
    public Observable<GankBaseBean<SignInStatusResponse>> signStatus() {
        // Empty map; the payload is a SignInStatusResponse.
        java.util.HashMap<String, Object> map = new java.util.HashMap<>();
        return GankClient.getGankApi().signStatus(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 签到预上报（获取 transID）
     */
    public Observable<GankBaseBean<LaquResponse>> signPreReport(String sense) {
        // Sends only sense, without the ad_type that the ad pre-report methods above include.
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("sense", sense);
        return GankClient.getGankApi().signPreReport(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 签到数据上报（领取奖励）
     */
    public Observable<GankBaseBean<SignInRewardDialogData>> signReport(List<AdReportItem> reports) {
        // The report list itself is the request argument, not wrapped in a map; compare
        // makeupReport, which nests the same kind of list under reports beside sign_date.
        return GankClient.getGankApi().signReport(reports)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 补签预上报
     */
    public Observable<GankBaseBean<LaquResponse>> makeupPreReport(String signDate, String sense) {
        // signDate goes through as the caller formatted it; nothing here parses or checks it.
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("sign_date", signDate);
        map.put("sense", sense);
        return GankClient.getGankApi().makeupPreReport(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 补签数据上报
     */
    public Observable<GankBaseBean<SignInRewardDialogData>> makeupReport(String signDate, List<AdReportItem> reports) {
        // Body shape is {sign_date, reports}; the list is stored by reference, so changes to it
        // before the request is serialized would be included.
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("sign_date", signDate);
        map.put("reports", reports);
        return GankClient.getGankApi().makeupReport(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 数据上报
     */
    public Observable<GankBaseBean<ReportAmount>> reportAd(List<AdReportItem> reports) {
        // Same list-only argument as signReport, but the payload is a ReportAmount instead of
        // sign-in reward data.
        return GankClient.getGankApi().reportAd(reports)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 获取收益概览仪表盘
     * 
     * @param body 请求参数
     * @return 收益概览仪表盘数据
     */
    public Observable<GankBaseBean<IncomeDashboardResponse>> getIncomeDashboard(java.util.Map<String, Object> body) {
        // The caller's map is forwarded as the whole request, so this method sets no keys of its
        // own.
        return GankClient.getGankApi().getIncomeDashboard(body)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 获取收益明细列表（分页）
     * 
     * @param page 页码
     * @param pagecount 每页条数
     * @return 收益明细列表响应
     */
    public Observable<GankBaseBean<ShouYiModule>> getIncomeDetailList(int page, int pagecount, String sta) {
        // Paging and the sta scene code go as positional arguments; getOperate below has the same
        // parameters and payload class but reaches a different API method.
        return GankClient.getGankApi().getIncomeDetailList(page, pagecount, sta)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 获取邀请二维码和链接（分页）
     * 
     * @param page 页码
     * @param pagecount 每页条数
     * @return 邀请二维码和链接列表响应
     */
    public Observable<GankBaseBean<YaoqingModule>> getInvitationList(int page, int pagecount) {
        return GankClient.getGankApi().getInvitationList(page, pagecount)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<Object>> setZiliao(JSONObject object) {
        // Same JSON-body pattern as the self-check posts, with an Object payload.
        return GankClient.getGankApi().setZiliao(
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8")
                        , object.toString())
        )
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<ShouYiModule>> getOperate(int page, int pagecount, String sta) {
        return GankClient.getGankApi().getOperate(page, pagecount, sta)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 获取收益统计
     * 
     * @param startCreatedAt 开始时间
     * @param endCreatedAt 结束时间
     * @return 收益统计响应
     */
    public Observable<GankBaseBean<com.landavan.juhuang.model.ShouYiModule>> getRevenueStatistics(String startCreatedAt, String endCreatedAt) {
        // The payload class is the model-package ShouYiModule, written fully qualified because the
        // bean-package ShouYiModule is already imported under that simple name.
        return GankClient.getGankApi().getRevenueStatistics(startCreatedAt, endCreatedAt)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 获取收益明细列表（带时间筛选，分页）
     * 
     * @param page 页码
     * @param pagecount 每页条数
     * @param sta 场景代码
     * @param startCreatedAt 开始时间
     * @param endCreatedAt 结束时间
     * @return 收益明细列表响应
     */
    public Observable<GankBaseBean<ShouYiModule>> getIncomeDetailListWithTime(int page, int pagecount, String sta, String startCreatedAt, String endCreatedAt) {
        // Forwards the five arguments in the order page, pagecount, sta, startCreatedAt,
        // endCreatedAt; the time strings are not parsed here.
        return GankClient.getGankApi().getIncomeDetailListWithTime(page, pagecount, sta, startCreatedAt, endCreatedAt)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<BannerModule>> getBanner(String type) {
        return GankClient.getGankApi().getBanner(type)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<UserInfoModule>> getOntheinfo(String talkID, boolean isFlag) {
        // When isFlag is true, talkID is parsed to an int, so non-numeric text throws
        // NumberFormatException here; when false, the string goes untouched to getOntheinfoNow.
        // For example, 42 with true sends the int 42, and abc with false sends abc.
        if (isFlag) {
            return GankGroupClient.getGankApi().getOntheinfo(Integer.parseInt(talkID))
                    .compose(RxScheduler.ioToMain());
        } else {
            return GankGroupClient.getGankApi().getOntheinfoNow(talkID)
                    .compose(RxScheduler.ioToMain());
        }

    }

    public Observable<GankBaseBean<NavModule>> getTaskNavList() {
        return GankClient.getGankApi().getTaskNavList()
                .compose(RxScheduler.ioToMain());
    }

    /**
     * Argument order is pageSize first, then sysDictionaryID; no page number is sent.
     */
    public Observable<GankBaseBean<TabModule>> getSysDictionaryDetailList(int pageSize, int sysDictionaryID) {
        return GankClient.getGankApi().getSysDictionaryDetailList(pageSize, sysDictionaryID)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<ShanGitName>> getTaskSign(String shenQing, String leiXing, String mark, String account, String userID) {
        // Returns a ShanGitName, the type getTaskList(ShanGitName) accepts, so its payload can be
        // passed straight into that overload.
        return GankClient.getGankApi().getTaskSign(shenQing, leiXing, mark, account, userID)
                .compose(RxScheduler.ioToMain());
    }


    public Observable<GankBaseShanBean<TasksGetListEntity>> getTaskList(ShanGitName params) {
        // Gson serializes params into a JSON string, leaving out null fields by default, and the
        // string becomes a UTF-8 JSON body handed to the RequestBody overload below.
        String s = new Gson().toJson(params);
        return getTaskList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s));
    }

    public Observable<GankBaseShanBean<TasksGetListEntity>> getTaskList(RequestBody param) {
        // This is the only GankShanClient call in the class; its result uses the GankBaseShanBean
        // envelope rather than GankBaseBean.
        return GankShanClient.getGankApi().getTaskList(param)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<TaskJoinInfoEntity>> getTaskJoinInfo(String tinyTasksId, String sdkUserId) {
        // Both ids are forwarded as strings in the order tinyTasksId, sdkUserId.
        return GankClient.getGankApi().getTaskJoinInfo(tinyTasksId, sdkUserId)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 获取子账号列表
     *
     * @param pageNo   页码
     * @param pageSize 每页条数
     * @return 子账号列表
     */
    public Observable<GankBaseBean<BuPassaModule>> getChildUserList(int pageNo, int pageSize) {
        // Paging goes positionally; the payload is a BuPassaModule.
        return GankClient.getGankApi().getChildUserList(pageNo, pageSize)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 解绑子账号
     *
     * @param userId 要解绑的子账号ID
     * @return 解绑成功响应
     */
    public Observable<GankBaseBean<Object>> unbindChildUser(int userId) {
        Map<String, Object> map = new HashMap<>();
        // The int id is sent under childUserID, a different key from the sub_user_id used by
        // bindChildAccount.
        map.put("childUserID", userId);
        return GankClient.getGankApi().unbindChildUser(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 获取子账号信息概览
     * 
     * @return 子账号信息概览
     */
    public Observable<GankBaseBean<BindDashboardResponse>> getBindDashboard() {
        return GankClient.getGankApi().getBindDashboard()
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 获取子账号收益收记录
     * 
     * @param page  页码
     * @param limit 每页条数
     * @return 收益记录列表响应
     */
    public Observable<GankBaseBean<BindRecordResponse>> getBindRecord(int page, int limit) {
        Map<String, Object> map = new HashMap<>();
        // Builds {page, limit} for the bind record list.
        map.put("page", page);
        map.put("limit", limit);
        return GankClient.getGankApi().getBindRecord(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 提现信息概览
     * 
     * @param withdrawalType 提现类型
     * @return 提现信息概览
     */
    public Observable<GankBaseBean<WithdrawDashboardResponse>> getWithdrawDashboard(int withdrawalType) {
        Map<String, Object> map = new HashMap<>();
        // Sends withdrawalType under withdrawal_type; for example, 1 sends {withdrawal_type=1}.
        map.put("withdrawal_type", withdrawalType);
        return GankClient.getGankApi().getWithdrawDashboard(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 获取账户概览
     * 
     * @return 账户概览响应
     */
    public Observable<GankBaseBean<AccountDashboardResponse>> getAccountDashboard() {
        java.util.HashMap<String, Object> map = new java.util.HashMap<>();
        return GankClient.getGankApi().getAccountDashboard(map)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<HangModule>> getMarketState() {
        return GankClient.getGankApi().getMarketState()
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<UserTotalModule>> getTradeStatistics() {
        return GankClient.getGankApi().getTradeStatistics()
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<String>> buyTrade(int amount) {
        // The amount is an int under amount; the payload is a String.
        Map<String, Object> map = new HashMap<>();
        map.put("amount", amount);

        return GankClient.getGankApi().buyTrade(map)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<MaiModule>> sellTrade(String toTradeiD) {

        Map<String, Object> map = new HashMap<>();
        // The order id string is sent under parent_order_id and the payload is a MaiModule.
        map.put("parent_order_id", toTradeiD);

        return GankClient.getGankApi().sellTrade(map)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<JiaoModule>> getTradeAll(int page, int limit, String statues) {

        java.util.Map<String, Object> map = new java.util.HashMap<>();

        map.put("page", page);
        map.put("limit", limit);
        // The status filter is sent only when non-empty, so null and an empty string both leave it
        // out; the parameter statues is sent under the key status.
        if (statues != null && !statues.isEmpty()) {
            map.put("status", statues);
        }


        return GankClient.getGankApi().getTradeAll(map)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<JiaoModule.ListBean>> getTradeOrderDetail(String
                                                                                     toTradeiD) {
        HashMap<String, Object> map = new HashMap<>();

        // The order id goes as its own argument next to an empty map.
        return GankClient.getGankApi().getTradeOrderDetail(toTradeiD, map)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<WithdrawBindCheckResponse>> getWithdrawBindCheck(String channel) {
        // The equals is called on the constant, so a null channel is handled without error and
        // falls through like any other value; alipay maps to payment_type 3 and anything else to
        // 2, and withdrawal_channel is 1 in both cases.
        if ("alipay".equals(channel)) {
            return getWithdrawBindCheck(3, 1);
        }
        return getWithdrawBindCheck(2, 1);
    }

    public Observable<GankBaseBean<WithdrawBindCheckResponse>> getWithdrawBindCheck(int paymentType, int channel) {
        Map<String, Object> map = new HashMap<>();
        map.put("payment_type", paymentType);
        map.put("withdrawal_channel", channel);
        return GankClient.getGankApi().getWithdrawBindCheck(map)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<Object>> postAlipayAuthCode(String authCode) {
        Map<String, Object> map = new HashMap<>();
        // Sends payment_type 3 and withdrawal_channel 1, the same pair that getWithdrawBindCheck
        // with alipay sends, together with alipay_auth_code.
        map.put("payment_type", 3);
        map.put("withdrawal_channel", 1);
        map.put("alipay_auth_code", authCode);
        return GankClient.getGankApi().postAlipayAuthCode(map)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<Object>> postWithdraw(int type, Double withdrawPrice, int withdrawPoint) {
        // Defaults withdrawalChannel to 1, matching the channel value used by the bind-check and
        // Alipay calls above.
        return postWithdraw(type, withdrawPrice, withdrawPoint, 1);
    }

    public Observable<GankBaseBean<Object>> postWithdraw(int type, Double withdrawPrice, int withdrawPoint, int withdrawalChannel) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        // withdrawPrice is a boxed Double, so null leaves amount out of the map while 0.0 is sent
        // as a value.
        if (withdrawPrice != null) {
            map.put("amount", withdrawPrice);
        }
        // withdrawPoint is sent under withdrawal_type and the channel under withdrawal_channel.
        map.put("withdrawal_type", withdrawPoint);
        map.put("withdrawal_channel", withdrawalChannel);
        return GankClient.getGankApi().postWithdraw(map)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<Object>> postRealname(int paymentType, String realName, String mobile, String icCard) {

        Map<String, Object> map = new HashMap<>();
        map.put("payment_type", paymentType);

        // The personal fields sit in a second map under info, so the body has two levels,
        // {payment_type, info:{realname, phone, card_number}}; mobile goes to phone and icCard to
        // card_number.
        Map<String, Object> value = new HashMap<>();
        value.put("realname", realName);
        value.put("phone", mobile);
        value.put("card_number", icCard);
        map.put("info", value);
        return GankClient.getGankApi().postRealname(map)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<Map<String, String>>> preWeixinLogin(String pid) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        // pid is added only when non-null and non-empty; the payload is a String-to-String map
        // rather than a bean.
        if (pid != null && !pid.equals("")) {
            map.put("pid", pid);
        }
        return GankGroupClient.getGankApi().preWeixinLogin(map)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<LoginBean>> weixinLogin(String code, String state, String pid, String inviteCode) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        // code and state are always set; pid and invite_code are each added independently, only
        // when non-null and non-empty.
        map.put("code", code);
        map.put("state", state);
        if (pid != null && !pid.equals("")) {
            map.put("pid", pid);
        }
        if (inviteCode != null && !inviteCode.equals("")) {
            map.put("invite_code", inviteCode);
        }
        return GankGroupClient.getGankApi().weixinLogin(map)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<Object>> weixinBind(String code, String state) {
        // Sends only code and state, with no pid or invite code, and returns an Object payload.
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("code", code);
        map.put("state", state);
        return GankGroupClient.getGankApi().weixinBind(map)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<LoginBean>> smsTestLogin(String phone, String captcha, String inviteCode) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("phone", phone);
        map.put("code", captcha);
        // inviteCode must not be null, because equals is called on it; a non-empty invite code is
        // sent under pid, not under invite_code as in weixinLogin, and captcha is sent as code.
        if (!inviteCode.equals("")) {
            map.put("pid", inviteCode);
        }
        return GankGroupClient.getGankApi().smsTestLogin(map)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<TestRegisterResponse>> testRegister(Long testUserId, String pid, String inviteCode,
                                                                       String mockOpenid, String mockUnionid, String mockNickname) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        // Every field is optional and left out when null or empty; pid is parsed with
        // Long.parseLong before the request exists, so 1001 as text becomes 1001L, while
        // non-numeric text throws NumberFormatException from this method.
        if (testUserId != null) {
            map.put("user_id", testUserId);
        }
        if (pid != null && !pid.isEmpty()) {
            map.put("pid", Long.parseLong(pid));
        }
        if (inviteCode != null && !inviteCode.isEmpty()) {
            map.put("invite_code", inviteCode);
        }
        if (mockOpenid != null && !mockOpenid.isEmpty()) {
            map.put("mock_openid", mockOpenid);
        }
        if (mockUnionid != null && !mockUnionid.isEmpty()) {
            map.put("mock_unionid", mockUnionid);
        }
        if (mockNickname != null && !mockNickname.isEmpty()) {
            map.put("mock_nickname", mockNickname);
        }
        return GankGroupClient.getGankApi().testRegister(map)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<XieyiBean>> wenanAll() {

        // Empty map; the one-argument overload below sends the same empty map when its key is null
        // or empty.
        HashMap<String, Object> map = new HashMap<>();

        return GankClient.getGankApi().getWenanAll(map)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<XieyiBean>> wenanAll(String key) {

        java.util.Map<String, Object> map = new java.util.HashMap<>();
        // A non-empty key is sent as {key=...}; otherwise the request matches the no-argument
        // wenanAll.
        if (key != null && !key.isEmpty()) {
            map.put("key", key);
        }


        return GankClient.getGankApi().getWenanAll(map)
                .compose(RxScheduler.ioToMain());
    }


    public Observable<GankBaseBean<ShuiModule>> getWithdrawTax(int type, double amount, int withdrawalType) {
        // amount is a primitive double, so a value is always present; for example, type 1, amount
        // 10.5 and withdrawalType 2 send {type=1, amount=10.5, withdrawal_type=2}.
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("type", type);
        map.put("amount", amount);
        map.put("withdrawal_type", withdrawalType);
        return GankClient.getGankApi().getWithdrawTax(map)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<Object>> postWithdrawTaxAgreement(int withdrawalType) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        // Sends only withdrawal_type and returns an Object payload.
        map.put("withdrawal_type", withdrawalType);
        return GankClient.getGankApi().postWithdrawTaxAgreement(map)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<Object>> postAlipayBind(String realName, String account) {
        // realName goes to real_name and account to account_number.
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("real_name", realName);
        map.put("account_number", account);
        return GankClient.getGankApi().postAlipayBind(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * The red-packet calls repeat in three sets, plain, dj and dsp: a pre-report with {ad_type,
     * sense} returning LaquResponse, a preOpen call taking the report list alone, and an open call
     * with {trans_id, reports}; only the API methods differ between the sets.
     */
    public Observable<GankBaseBean<PreOpenResponse>> preOpen(List<AdReportItem> reports) {
        return GankClient.getGankApi().preOpen(reports)
                .compose(RxScheduler.ioToMain());
    }

    public Observable<GankBaseBean<PreOpenResponse>> openRedPacket(String transId, List<AdReportItem> reports) {
        // transId and the report list are combined in one map under trans_id and reports, unlike
        // preOpen, which takes the list by itself.
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("trans_id", transId);
        map.put("reports", reports);
        return GankClient.getGankApi().openRedPacket(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 顶户仓库：获取 trans_id（预上报）
     */
    public Observable<GankBaseBean<LaquResponse>> djHbPreReport(String adType, String sense) {
        // Same {ad_type, sense} shape as hbPreReport, sent to the dj pre-report method.
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("ad_type", adType);
        map.put("sense", sense);
        return GankClient.getGankApi().djHbPreReport(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 顶户仓库：拆红包到账（报告）
     */
    public Observable<GankBaseBean<PreOpenResponse>> djPreOpen(List<AdReportItem> reports) {
        return GankClient.getGankApi().djPreOpen(reports)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 顶户仓库：领取到账（报告）
     */
    public Observable<GankBaseBean<PreOpenResponse>> djOpenRedPacket(String transId, List<AdReportItem> reports) {
        // Same {trans_id, reports} shape as openRedPacket, sent to the dj open method.
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("trans_id", transId);
        map.put("reports", reports);
        return GankClient.getGankApi().djOpenRedPacket(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 定投仓库：获取 trans_id（预上报）
     */
    public Observable<GankBaseBean<LaquResponse>> dspHbPreReport(String adType, String sense) {
        // Same {ad_type, sense} shape as hbPreReport, sent to the dsp pre-report method.
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("ad_type", adType);
        map.put("sense", sense);
        return GankClient.getGankApi().dspHbPreReport(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 定投仓库：拆红包到账（报告）
     */
    public Observable<GankBaseBean<PreOpenResponse>> dspPreOpen(List<AdReportItem> reports) {
        return GankClient.getGankApi().dspPreOpen(reports)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 定投仓库：领取到账（报告）
     */
    public Observable<GankBaseBean<PreOpenResponse>> dspOpenRedPacket(String transId, List<AdReportItem> reports) {
        // Same {trans_id, reports} shape as openRedPacket, sent to the dsp open method.
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("trans_id", transId);
        map.put("reports", reports);
        return GankClient.getGankApi().dspOpenRedPacket(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 今日任务查询
     */
    public Observable<GankBaseBean<TaskQueryResponse>> todayTaskQuery() {
        // task_type is fixed at 1, so this method cannot query any other task type.
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        // 查询任务1
        map.put("task_type", 1);
        return GankClient.getGankApi().todayTaskQuery(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 获取公告列表
     */
    public Observable<GankBaseBean<List<AnnouncementItem>>> getAnnouncementList() {
        java.util.HashMap<String, Object> map = new java.util.HashMap<>();
        // The list call returns a List of AnnouncementItem, while getAnnouncementPopup below
        // returns a single AnnouncementItem; both send an empty map.
        return GankClient.getGankApi().getAnnouncementList(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 获取弹窗公告信息
     */
    public Observable<GankBaseBean<AnnouncementItem>> getAnnouncementPopup() {
        java.util.HashMap<String, Object> map = new java.util.HashMap<>();
        return GankClient.getGankApi().getAnnouncementPopup(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 任务1领取通知
     */
    public Observable<GankBaseBean<Object>> todayTaskReceive() {
        java.util.HashMap<String, Object> map = new java.util.HashMap<>();
        return GankClient.getGankApi().todayTaskReceive(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 游客登录
     */
    public Observable<GankBaseBean<LoginBean>> guaLogin() {
        // Uses GankClient with an empty map and returns a LoginBean, unlike the code-based logins
        // that go through GankGroupClient.
        java.util.HashMap<String, Object> map = new java.util.HashMap<>();
        return GankClient.getGankApi().guaLogin(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 获取个人信息和完善状态
     */
    public Observable<GankBaseBean<ProfileStatusResponse>> profileStatus() {
        java.util.HashMap<String, Object> map = new java.util.HashMap<>();
        // Empty map sent through GankGroupClient; profileEdit below reaches the same client.
        return GankGroupClient.getGankApi().profileStatus(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 编辑个人信息，空值不提交
     * @param phone 手机号（可选）
     * @param wechat 微信号（可选）
     * @param wechatQrcode 微信二维码（可选）
     */
    public Observable<GankBaseBean<Object>> profileEdit(String phone, String wechat, String wechatQrcode) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        // Each field is checked on its own, so changing only wechat sends {wechat} alone, and
        // three null or empty arguments send an empty map.
        if (phone != null && !phone.isEmpty()) {
            map.put("phone", phone);
        }
        if (wechat != null && !wechat.isEmpty()) {
            map.put("wechat", wechat);
        }
        if (wechatQrcode != null && !wechatQrcode.isEmpty()) {
            map.put("wechat_qrcode", wechatQrcode);
        }
        return GankGroupClient.getGankApi().profileEdit(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 应用基础配置接口
     */
    public Observable<GankBaseBean<AppBaseConfigResponse>> appBaseConfig() {
        java.util.HashMap<String, Object> map = new java.util.HashMap<>();
        // Empty map through GankGroupClient; the payload is an AppBaseConfigResponse.
        return GankGroupClient.getGankApi().appBaseConfig(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 获取团队信息仪表盘
     * 请求体: {}
     */
    public Observable<GankBaseBean<InviteData>> getTeamDashboard() {
        // new JSONObject().toString() yields {}, so this posts an empty JSON object;
        // contactMentor, getRecentDownlines, getMyContact and getQiniuToken below build their
        // bodies the same way.
        JSONObject body = new JSONObject();
        return GankClient.getGankApi().getTeamDashboard(
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        body.toString()
                )
        ).compose(RxScheduler.ioToMain());
    }

    /**
     * 联系导师
     * 请求体: {}
     */
    public Observable<GankBaseBean<MentorContactResponse>> contactMentor() {
        JSONObject body = new JSONObject();
        return GankClient.getGankApi().contactMentor(
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        body.toString()
                )
        ).compose(RxScheduler.ioToMain());
    }

    /**
     * 最近新增下线
     * 请求体: {}
     */
    public Observable<GankBaseBean<java.util.List<RecentDownlinesResponse>>> getRecentDownlines() {
        JSONObject body = new JSONObject();
        return GankClient.getGankApi().getRecentDownlines(
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        body.toString()
                )
        ).compose(RxScheduler.ioToMain());
    }

    /**
     * 获取我的联系
     * 请求体: {}
     */
    public Observable<GankBaseBean<MyContactResponse>> getMyContact() {
        JSONObject body = new JSONObject();
        return GankClient.getGankApi().getMyContact(
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        body.toString()
                )
        ).compose(RxScheduler.ioToMain());
    }

    /**
     * 编辑我的联系（微信二维码、微信号备注、群二维码），null 不提交
     */
    public Observable<GankBaseBean<Object>> editMyContact(String wechatImg, String wechatRemark, String qunImg) {
        JSONObject body = new JSONObject();
        try {
            // Only null is filtered here, unlike profileEdit, which also drops empty strings, so
            // an empty string is sent as an explicit empty value for its key.
            if (wechatImg != null) {
                body.put("wechat_img", wechatImg);
            }
            if (wechatRemark != null) {
                body.put("wechat_remark", wechatRemark);
            }
            if (qunImg != null) {
                body.put("qun_img", qunImg);
            }
        } catch (Exception e) {
            // A failing put is only printed, and the body is still sent with the keys added before
            // it.
            e.printStackTrace();
        }
        return GankClient.getGankApi().editMyContact(
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        body.toString()
                )
        ).compose(RxScheduler.ioToMain());
    }

    /**
     * 获取七牛上传token
     * 请求体: {}
     */
    public Observable<GankBaseBean<QiniuTokenResponse>> getQiniuToken() {
        JSONObject body = new JSONObject();
        return GankClient.getGankApi().getQiniuToken(
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        body.toString()
                )
        ).compose(RxScheduler.ioToMain());
    }

    /**
     * 获取佣金列表
     *
     * @param date 收益日期
     * @param subLevel 数据类别（可为 null）
     * @param searchKey 搜索关键字（可为空）
     * @param page 页码
     * @param limit 每页条数
     * @return 佣金列表响应
     */
    public Observable<GankBaseBean<CommissionResponse>> getCommissionList(String date, Integer subLevel, String searchKey, int page, int limit) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        // date is put without a check, so a null date is stored in the map as a null value;
        // subLevel is boxed so that null can leave sub_level out.
        map.put("date", date);
        if (subLevel != null) {
            map.put("sub_level", subLevel);
        }
        // searchKey is trimmed before the check and before sending, so padded ab is sent as ab,
        // and a string of spaces is left out.
        if (searchKey != null && !searchKey.trim().isEmpty()) {
            map.put("search_key", searchKey.trim());
        }
        map.put("page", page);
        map.put("limit", limit);
        return GankClient.getGankApi().getCommissionList(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 我的任务
     *
     * @param date 收益日期
     * @param page 页码
     * @param limit 每页条数
     * @return 任务列表响应
     */
    public Observable<GankBaseBean<MyTaskResponse>> getMyTask(String date, int page, int limit) {
        // Unlike getCommissionList, every key here, date, page and limit, is sent unconditionally.
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("date", date);
        map.put("page", page);
        map.put("limit", limit);
        return GankClient.getGankApi().getMyTask(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 代理任务
     *
     * @param date 收益日期
     * @param page 页码
     * @param limit 每页条数
     * @return 任务列表响应
     */
    public Observable<GankBaseBean<SubTaskResponse>> getSubTask(String date, int page, int limit) {
        // Same {date, page, limit} shape as getMyTask, sent to the sub-task method.
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("date", date);
        map.put("page", page);
        map.put("limit", limit);
        return GankClient.getGankApi().getSubTask(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 下级任务
     *
     * @param subUserId 子用户ID
     * @param date 收益日期
     * @param page 页码
     * @param limit 每页条数
     * @return 任务记录列表响应
     */
    public Observable<GankBaseBean<SubUserRecordsResponse>> getSubUserRecords(Long subUserId, String date, int page, int limit) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        // subUserId is a boxed Long and is put without a null check, next to date, page and limit.
        map.put("sub_user_id", subUserId);
        map.put("date", date);
        map.put("page", page);
        map.put("limit", limit);
        return GankClient.getGankApi().getSubUserRecords(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 商城接口 - 获取商城免登录链接
     */
    public Observable<GankBaseBean<MallLoginUrlResponse>> getMallLoginUrl() {
        java.util.HashMap<String, Object> map = new java.util.HashMap<>();
        // Empty map; the payload carries the mall link response.
        return GankClient.getGankApi().getMallLoginUrl(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 营销任务瀑布流商城 - 商品列表
     */
    public Observable<GankBaseBean<MarketingPageResponse<MarketingProduct>>> getMarketingProducts(Long categoryId, String keyword, int page, int limit) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        // category_id is sent only for positive ids, so null, 0 and negatives all leave it out;
        // limit is sent under page_size, not limit.
        if (categoryId != null && categoryId > 0) {
            map.put("category_id", categoryId);
        }
        if (keyword != null && !keyword.trim().isEmpty()) {
            map.put("keyword", keyword.trim());
        }
        map.put("page", page);
        map.put("page_size", limit);
        return GankClient.getGankApi().getMarketingProducts(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 营销任务瀑布流商城 - 商品详情
     */
    public Observable<GankBaseBean<MarketingProduct>> getMarketingProductDetail(long productId) {
        java.util.HashMap<String, Object> map = new java.util.HashMap<>();
        // The product id goes as its own argument next to an empty map.
        return GankClient.getGankApi().getMarketingProductDetail(productId, map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 营销任务瀑布流商城 - 我的地址列表
     */
    public Observable<GankBaseBean<java.util.List<MarketingAddress>>> getMarketingAddresses() {
        java.util.HashMap<String, Object> map = new java.util.HashMap<>();
        return GankClient.getGankApi().getMarketingAddresses(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 营销任务瀑布流商城 - 新增/编辑地址
     */
    public Observable<GankBaseBean<MarketingAddress>> saveMarketingAddress(Long id, String name, String phone, String detail, boolean isDefault) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        // id is sent only when positive, so null or 0 gives a body with no id; name, phone, detail
        // and is_default are always sent.
        if (id != null && id > 0) {
            map.put("id", id);
        }
        map.put("name", name);
        map.put("phone", phone);
        map.put("detail", detail);
        map.put("is_default", isDefault);
        return GankClient.getGankApi().saveMarketingAddress(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 营销任务瀑布流商城 - 删除地址
     */
    public Observable<GankBaseBean<Boolean>> deleteMarketingAddress(long addressId) {
        java.util.HashMap<String, Object> map = new java.util.HashMap<>();
        // The address id goes as its own argument; the payload is a Boolean.
        return GankClient.getGankApi().deleteMarketingAddress(addressId, map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 营销任务瀑布流商城 - 立即兑换
     */
    public Observable<GankBaseBean<MarketingExchangeOrder>> exchangeMarketingProduct(long productId, Long addressId, int walletType) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("product_id", productId);
        // address_id is sent only when positive; product_id and wallet_type are always sent.
        if (addressId != null && addressId > 0) {
            map.put("address_id", addressId);
        }
        map.put("wallet_type", walletType);
        return GankClient.getGankApi().exchangeMarketingProduct(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 营销任务瀑布流商城 - 兑换记录列表
     */
    public Observable<GankBaseBean<MarketingPageResponse<MarketingExchangeOrder>>> getMarketingExchangeRecords(Integer status, int page, int limit) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        // status is boxed so that null can leave it out; as with the product list, limit is sent
        // under page_size.
        if (status != null) {
            map.put("status", status);
        }
        map.put("page", page);
        map.put("page_size", limit);
        return GankClient.getGankApi().getMarketingExchangeRecords(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 营销任务瀑布流商城 - 奖品大抽奖状态
     */
    public Observable<GankBaseBean<java.util.List<MarketingLotteryStatusItem>>> getMarketingLotteryStatus() {
        java.util.HashMap<String, Object> map = new java.util.HashMap<>();
        // Empty map; the payload is a list of lottery status items.
        return GankClient.getGankApi().getMarketingLotteryStatus(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 营销任务瀑布流商城 - 奖品抽奖活动列表
     */
    public Observable<GankBaseBean<MarketingLotteryActivitiesResponse>> getMarketingLotteryActivities() {
        java.util.HashMap<String, Object> map = new java.util.HashMap<>();
        return GankClient.getGankApi().getMarketingLotteryActivities(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 营销任务瀑布流商城 - 奖品抽奖活动奖项详情
     */
    public Observable<GankBaseBean<MarketingLotteryActivityPrizesResponse>> getMarketingLotteryActivityPrizes(long activityId) {
        java.util.HashMap<String, Object> map = new java.util.HashMap<>();
        // activityId goes as its own argument next to an empty map.
        return GankClient.getGankApi().getMarketingLotteryActivityPrizes(activityId, map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 营销任务瀑布流商城 - 奖品大抽奖抽奖
     */
    public Observable<GankBaseBean<MarketingLotteryDrawResponse>> drawMarketingLottery(long activityId) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        // Sends the activity id inside the map as activity_id, unlike
        // getMarketingLotteryActivityPrizes, which passes it as a separate argument.
        map.put("activity_id", activityId);
        return GankClient.getGankApi().drawMarketingLottery(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 营销任务瀑布流商城 - 奖品大抽奖领取
     */
    public Observable<GankBaseBean<MarketingLotteryClaimResponse>> claimMarketingLottery(long recordId,
                                                                                         boolean isShared) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        // record_id is sent as a long and is_shared as a boolean.
        map.put("record_id", recordId);
        map.put("is_shared", isShared);
        return GankClient.getGankApi().claimMarketingLottery(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 营销任务瀑布流商城 - 奖品大抽奖记录列表
     */
    public Observable<GankBaseBean<MarketingPageResponse<MarketingLotteryPrizeItem>>> getMarketingLotteryRecords(int page, int limit) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        // Converts a 1-based page into an offset: page 3 with limit 20 gives start 40, page 1
        // gives 0, and page 0 gives -20, which Math.max raises to 0; the product is int
        // arithmetic, so very large values wrap before the clamp.
        map.put("start", Math.max(0, (page - 1) * limit));
        map.put("length", limit);
        return GankClient.getGankApi().getMarketingLotteryRecords(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 营销任务瀑布流商城 - 奖品大抽奖奖品列表
     */
    public Observable<GankBaseBean<MarketingPageResponse<MarketingLotteryPrizeItem>>> getMarketingLotteryPrizes(
            int page, int limit, Integer claimStatus) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        // Same start and length conversion as getMarketingLotteryRecords; claim_status is added
        // only when non-null.
        map.put("start", Math.max(0, (page - 1) * limit));
        map.put("length", limit);
        if (claimStatus != null) {
            map.put("claim_status", claimStatus);
        }
        return GankClient.getGankApi().getMarketingLotteryPrizes(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 营销任务瀑布流商城 - 未领取奖品数量
     */
    public Observable<GankBaseBean<Integer>> getMarketingLotteryPendingCount() {
        // The payload is a bare Integer count.
        java.util.HashMap<String, Object> map = new java.util.HashMap<>();
        return GankClient.getGankApi().getMarketingLotteryPendingCount(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 营销任务瀑布流商城 - 最新未领取奖品
     */
    public Observable<GankBaseBean<MarketingLotteryPrizeItem>> getMarketingLotteryLatestUnclaimed() {
        java.util.HashMap<String, Object> map = new java.util.HashMap<>();
        return GankClient.getGankApi().getMarketingLotteryLatestUnclaimed(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 营销任务瀑布流商城 - 奖品详情
     */
    public Observable<GankBaseBean<MarketingLotteryPrizeItem>> getMarketingLotteryPrizeDetail(long prizeId) {
        java.util.HashMap<String, Object> map = new java.util.HashMap<>();
        // getMarketingLotteryPrizeDetail and getMarketingLotteryPrizeProgress both pass the prize
        // id as a separate argument next to an empty map.
        return GankClient.getGankApi().getMarketingLotteryPrizeDetail(prizeId, map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 营销任务瀑布流商城 - 奖品进度
     */
    public Observable<GankBaseBean<MarketingLotteryProgressResponse>> getMarketingLotteryPrizeProgress(long prizeId) {
        java.util.HashMap<String, Object> map = new java.util.HashMap<>();
        return GankClient.getGankApi().getMarketingLotteryPrizeProgress(prizeId, map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 营销任务瀑布流商城 - 绑定领奖地址
     */
    public Observable<GankBaseBean<MarketingLotteryClaimResponse>> bindMarketingLotteryClaimAddress(
            long prizeRecordId, long addressId) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        // Both ids are primitive longs, so prize_record_id and address_id are always sent.
        map.put("prize_record_id", prizeRecordId);
        map.put("address_id", addressId);
        return GankClient.getGankApi().bindMarketingLotteryClaimAddress(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 获取兑换记录列表
     *
     * @param page 页码
     * @param limit 每页条数
     * @return 兑换记录列表响应
     */
    public Observable<GankBaseBean<ExchangeRecordListResponse>> getExchangeRecords(int page, int limit) {
        // Sends only page and limit, with no type or status filter.
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        return GankClient.getGankApi().getExchangeRecords(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 获取兑换记录列表（支持类别筛选）
     *
     * @param page 页码
     * @param limit 每页条数
     * @param exchangeType 兑换类型
     * @return 兑换记录列表响应
     */
    public Observable<GankBaseBean<ExchangeRecordListResponse>> getExchangeRecords(int page, int limit, int exchangeType) {
        // exchange_type is sent even when it is 0 or negative; the four-argument overload below
        // leaves out values not above 0.
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        map.put("exchange_type", exchangeType);
        return GankClient.getGankApi().getExchangeRecords(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 获取兑换记录列表（支持类别+状态筛选）
     *
     * @param page 页码
     * @param limit 每页条数
     * @param exchangeType 兑换类型，不大于0时不筛选
     * @param status 状态，null 或空时不筛选
     * @return 兑换记录列表响应
     */
    public Observable<GankBaseBean<ExchangeRecordListResponse>> getExchangeRecords(int page, int limit, int exchangeType, String status) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        // For example, page 1, limit 20, type 0 and status 2 send page, limit and status; page 1,
        // limit 20, type 3 and a null status send page, limit and exchange_type=3.
        if (exchangeType > 0) {
            map.put("exchange_type", exchangeType);
        }
        if (status != null && !status.isEmpty()) {
            map.put("status", status);
        }
        return GankClient.getGankApi().getExchangeRecords(map)
                .compose(RxScheduler.ioToMain());
    }

    /**
     * 直客二维码查询
     */
    public Observable<GankBaseBean<java.util.List<ZhikeBannerDto>>> zhikeQuery() {
        // Empty map; the payload is a list of ZhikeBannerDto.
        java.util.HashMap<String, Object> map = new java.util.HashMap<>();
        return GankClient.getGankApi().zhikeQuery(map)
                .compose(RxScheduler.ioToMain());
    }
}

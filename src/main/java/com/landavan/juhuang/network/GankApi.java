/*
 * Declares the app's HTTP endpoints as a Retrofit service. Each method binds one verb and relative
 * path to a request, and returns an RxJava Observable that emits the decoded reply envelope.
 * Callers supply the request in one of several forms: a map or list that the converter on the
 * Retrofit instance serializes, a RequestBody sent as built, query parameters, a path segment, or
 * a header. The interface holds no state. Base URL, converters, interceptors and threading all
 * belong to whoever builds the implementation, and no request is sent until the returned
 * Observable is subscribed.
 */
package com.landavan.juhuang.network;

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
import com.landavan.juhuang.model.MarketingCategory;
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
import com.landavan.lib_base.model.AgreementMoudle;
import com.landavan.lib_base.model.AskAgentModule;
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

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit generates the implementation at run time, so each method needs exactly one verb
 * annotation and a return type the installed call adapter accepts. No path has a leading slash, so
 * each one resolves against the base URL's path rather than the host root. Several names are
 * overloaded, often onto one path with different query sets, and Java picks the overload from the
 * argument types at compile time.
 */
public interface GankApi {

    /**
     * This is the only method whose reply is wrapped in GankBaseShanBean instead of GankBaseBean,
     * so its caller unwraps a different envelope. The RequestBody skips the converter and goes to
     * OkHttp unchanged, so its media type and bytes are whatever the caller built.
     */
    @POST("sdkApi/task/getList")
    Observable<GankBaseShanBean<TasksGetListEntity>> getTaskList(
            @Body RequestBody body
    );

    @POST("api/team/contact/my")
    Observable<GankBaseBean<MyContactResponse>> getMyContact(
            @Body RequestBody body
    );

    /**
     * The map is serialized by the registered converter, so its keys become field names in
     * whatever format that converter writes. The reply is a list, so a caller that shows one
     * status per activity must handle an empty list.
     */
    @POST("api/marketing/lottery/status")
    Observable<GankBaseBean<List<MarketingLotteryStatusItem>>> getMarketingLotteryStatus(
            @Body Map<String, Object> body
    );

    /**
     * Draw and claim are separate calls with separate result types. The claim result type is
     * shared with the claim-address call further down, so one handler can process both replies.
     */
    @POST("api/marketing/lottery/draw")
    Observable<GankBaseBean<MarketingLotteryDrawResponse>> drawMarketingLottery(
            @Body Map<String, Object> body
    );

    /**
     * The generic oss token path is decoded into QiniuTokenResponse. The declared bean, not the
     * path, decides how the reply is parsed.
     */
    @POST("api/oss/token")
    Observable<GankBaseBean<QiniuTokenResponse>> getQiniuToken(
            @Body RequestBody body
    );

    /**
     * The data type is Object, so only the envelope's own fields reach callers as typed values.
     * Any payload is left to the converter's generic representation.
     */
    @POST("api/team/contact/edit")
    Observable<GankBaseBean<Object>> editMyContact(
            @Body RequestBody body
    );

    /**
     * The same UserInfoModule bean is also returned by both otherInfo lookups below, so a change
     * to it affects all three calls.
     */
    @POST("api/user/info")
    Observable<GankBaseBean<UserInfoModule>> getUserInfo(
            @Body RequestBody body
    );



    /**
     * The reply is a list of RecentDownlinesResponse rather than a page object, so no paging data
     * comes back with it.
     */
    @POST("api/team/contact/recent-downlines")
    Observable<GankBaseBean<List<RecentDownlinesResponse>>> getRecentDownlines(
            @Body RequestBody body
    );

    /**
     * Takes a caller-built body like the other team contact calls; the reply is decoded into
     * MentorContactResponse.
     */
    @POST("api/team/contact/mentor")
    Observable<GankBaseBean<MentorContactResponse>> contactMentor(
            @Body RequestBody body
    );

    /**
     * The team dashboard is decoded into InviteData, not a type named after the dashboard, so
     * changes to that bean affect this call.
     */
    @POST("api/team/dashboard")
    Observable<GankBaseBean<InviteData>> getTeamDashboard(
            @Body RequestBody body
    );

    /**
     * This overload sends a built body to the fans path. The other myDirectList sends four query
     * parameters to a v1 path, and the compiler tells them apart by parameter list.
     */
    @POST("api/team/fans")
    Observable<GankBaseBean<ZhiTuiModule>> myDirectList(@Body RequestBody body);

    /**
     * weixinLogin, smsTestLogin, registerLogin, loginJianLiUser, register and guaLogin all decode
     * into LoginBean, so one success handler can serve every login route. The keys each body map
     * needs are set by the server, not by this interface.
     */
    @POST("api/auth/weixin-login")
    Observable<GankBaseBean<LoginBean>> weixinLogin(@Body Map<String, Object> body);

    /**
     * Returns its own TestRegisterResponse rather than LoginBean, unlike the login calls around
     * it.
     */
    @POST("api/auth/test-register")
    Observable<GankBaseBean<TestRegisterResponse>> testRegister(@Body Map<String, Object> body);

    /**
     * The profile status query takes a map body like its neighbours. The result bean is
     * ProfileStatusResponse.
     */
    @POST("api/auth/profile/status")
    Observable<GankBaseBean<ProfileStatusResponse>> profileStatus(@Body Map<String, Object> body);

    @POST("api/auth/weixin-bind")
    Observable<GankBaseBean<Object>> weixinBind(@Body Map<String, Object> body);

    /**
     * The reply data is a flat map of strings, so callers read values by key rather than through a
     * bean.
     */
    @POST("api/auth/pre-weixin-login")
    Observable<GankBaseBean<Map<String, String>>> preWeixinLogin(@Body Map<String, Object> body);

    @POST("api/auth/sms-testlogin")
    Observable<GankBaseBean<LoginBean>> smsTestLogin(@Body Map<String, Object> body);

    /**
     * A profile edit only returns an untyped payload, so success is judged from the envelope
     * alone.
     */
    @POST("api/auth/profile/edit")
    Observable<GankBaseBean<Object>> profileEdit(@Body Map<String, Object> body);

    @POST("api/auth/device-login")
    Observable<GankBaseBean<LoginBean>> registerLogin(@Body Map<String, Object> body);

    /**
     * The body is passed through unconverted, so the caller controls both encoding and content
     * type.
     */
    @POST("api/bind")
    Observable<GankBaseBean<Object>> bindChildAccount(@Body RequestBody body);

    /**
     * There is no parameter, so Retrofit sends an empty POST body. The request carries nothing
     * caller-specific beyond what the shared client adds.
     */
    @POST("api/SysUserInvite/MyRank")
    Observable<GankBaseBean<MbankModule>> getMybank();

    @POST("api/mall/login-url")
    Observable<GankBaseBean<MallLoginUrlResponse>> getMallLoginUrl(@Body Map<String, Object> body);

    /**
     * The account, income and bind dashboards each get their own response bean. The bind dashboard
     * takes no body at all.
     */
    @POST("api/account-dashboard")
    Observable<GankBaseBean<AccountDashboardResponse>> getAccountDashboard(@Body Map<String, Object> body);

    @POST("api/income-dashboard")
    Observable<GankBaseBean<IncomeDashboardResponse>> getIncomeDashboard(@Body Map<String, Object> body);

    @POST("api/mall/exchange-records")
    Observable<GankBaseBean<ExchangeRecordListResponse>> getExchangeRecords(@Body Map<String, Object> body);

    /**
     * This is a no-argument POST, so it is sent with an empty body.
     */
    @POST("api/bind-dashboard")
    Observable<GankBaseBean<BindDashboardResponse>> getBindDashboard();

    @POST("api/bind-record")
    Observable<GankBaseBean<BindRecordResponse>> getBindRecord(@Body Map<String, Object> body);

    /**
     * Account records decode into a list response from the model package rather than the bean
     * package.
     */
    @POST("api/account-record")
    Observable<GankBaseBean<AccountRecordListResponse>> getAccountRecord(@Body Map<String, Object> body);

    @POST("api/commission/all")
    Observable<GankBaseBean<CommissionResponse>> getCommissionList(@Body Map<String, Object> body);

    /**
     * The list and popup calls both use AnnouncementItem: the list wraps it in a List, while popup
     * returns a single item.
     */
    @POST("api/announcement/list")
    Observable<GankBaseBean<List<AnnouncementItem>>> getAnnouncementList(@Body Map<String, Object> body);

    @POST("api/announcement/popup")
    Observable<GankBaseBean<AnnouncementItem>> getAnnouncementPopup(@Body Map<String, Object> body);

    /**
     * Market state, like trade statistics below, takes no body and sends an empty POST.
     */
    @POST("api/trade/market-state")
    Observable<GankBaseBean<HangModule>> getMarketState();

    /**
     * Buy returns a plain String as data, while sell returns a MaiModule. The two trade results
     * need different handling.
     */
    @POST("api/trade/buy")
    Observable<GankBaseBean<String>> buyTrade(@Body Map<String, Object> body);

    /**
     * The sell reply decodes into MaiModule rather than the String that buyTrade returns.
     */
    @POST("api/trade/sell")
    Observable<GankBaseBean<MaiModule>> sellTrade(@Body Map<String, Object> body);

    /**
     * getTradeAll and getTradeOrderDetail share JiaoModule. The detail call returns the nested
     * ListBean, so one order has the same shape as a list row.
     */
    @POST("api/trade/all")
    Observable<GankBaseBean<JiaoModule>> getTradeAll(@Body Map<String, Object> body);

    /**
     * orderId is URL-encoded into the path, so "A/1" becomes "api/trade/order/detail/A%2F1" rather
     * than adding a path segment. A null orderId makes the call throw IllegalArgumentException
     * before any request is sent.
     */
    @POST("api/trade/order/detail/{orderId}")
    Observable<GankBaseBean<JiaoModule.ListBean>> getTradeOrderDetail(@Path("orderId")
                                                                              String orderId,
                                                                      @Body Map<String, Object> body);

    @POST("api/trade/statistics")
    Observable<GankBaseBean<UserTotalModule>> getTradeStatistics();

    /**
     * Despite the name, this posts to api/WxInfoLogin and decodes the same LoginBean as the other
     * login calls.
     */
    @POST("api/WxInfoLogin")
    Observable<GankBaseBean<LoginBean>> loginJianLiUser(@Body Map<String, Object> body);

    /**
     * Query values are appended to the URL, so goodsData(1, 20) posts an empty body to
     * "api/good/List?page=1&pageSize=20". The int parameters are primitives, so both are always
     * sent.
     */
    @POST("api/good/List")
    Observable<GankBaseBean<GoodsModule>> goodsData(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * likeOrCollect and its query variant share a prefix and both return String data; only the
     * trailing "/query" segment differs.
     */
    @POST("wechat/likeOrCollect")
    Observable<GankBaseBean<String>> likeOrCollect(@Body Map<String, Object> body);

    @POST("wechat/likeOrCollect/query")
    Observable<GankBaseBean<String>> likeOrCollectCannle(@Body Map<String, Object> body);

    /**
     * Retrofit drops a query parameter whose value is null, so supervisorListAccount(1, 10, null,
     * 2) sends only pageNum, pageSize and type. A two-int overload further down targets a
     * different path.
     */
    @POST("wechat/likeOrCollect/like/SupervisorIntroduce")
    Observable<GankBaseBean<StarFindListModule>> supervisorListAccount(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("id") String id, @Query("type") int type);

    /**
     * The method named SupervisorIntroduce posts to the CreditStanding path and decodes
     * CreditdModule. The path and bean decide the request, not the method name.
     */
    @POST("wechat/likeOrCollect/like/CreditStanding")
    Observable<GankBaseBean<CreditdModule>> SupervisorIntroduce(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("id") String id, @Query("type") int type);


    /**
     * This four-argument knowledgeManagement is one of three overloads of that name. Its last
     * argument is an int, which is what separates it from the detail and search forms.
     */
    @POST("wechat/likeOrCollect/like/knowledge")
    Observable<GankBaseBean<instrumentModule>> knowledgeManagement(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("id") String id, @Query("type") int type);

    /**
     * The Java parameter functionType is sent under the query name "behavior". The annotation
     * value, not the parameter name, is what reaches the server.
     */
    @POST("wechat/likeOrCollect/find")
    Observable<GankBaseBean<Object>> likeOrCollectFind(@Query("behavior") int functionType, @Query("checkId") String checkId, @Query("target") int target, @Query("userId") String userId);

    /**
     * A PUT with only a path id still sends an empty body, because Retrofit supplies one for verbs
     * that need a body. A null id throws before sending.
     */
    @PUT("wechat/userInfo/{id}")
    Observable<GankBaseBean<String>> logoff(@Path("id") String id);
    /**
     * Same base path as logoff but with no id segment, carrying a caller-built body instead.
     */
    @PUT("wechat/userInfo")
    Observable<GankBaseBean<String>> wechatUserInfo(@Body RequestBody requestBody);

    /**
     * loginUserInfo and logout take no arguments. Both send empty POST bodies and rely on the
     * shared client for identity.
     */
    @POST("wechat/userInfo/current")
    Observable<GankBaseBean<LoginUserInfoModule>> loginUserInfo();

    @POST("wechat/logout")
    Observable<GankBaseBean<String>> logout();//登出

    /**
     * logoffGroup, loginGroupOut and loginGroupUserInfo use jianli/wechat paths that parallel
     * logoff, logout and loginUserInfo. Their results decode into String and GroupInfoModule.
     */
    @PUT("jianli/wechat/supervisorMessage/{id}")
    Observable<GankBaseBean<String>> logoffGroup(@Path("id") String id);

    @POST("jianli/wechat/logout")
    Observable<GankBaseBean<String>> loginGroupOut();//登出

    @POST("jianli/wechat/supervisorMessage/current")
    Observable<GankBaseBean<GroupInfoModule>> loginGroupUserInfo();

    /**
     * Unlike the other logins, this one's data is a plain String rather than LoginBean.
     */
    @POST("wechat/auth/Login")
    Observable<GankBaseBean<String>> loginUser(@Body Map<String, Object> body);


    /**
     * The classify reply is a bare list of the nested DataBean, not the outer
     * SupervisorCateModule.
     */
    @POST("wechat/supervisorType/classify")
    Observable<GankBaseBean<List<SupervisorCateModule.DataBean>>> supervisorTypeClassify();

    /**
     * Three instrumentManagement overloads hit this path. For instrumentManagement(1, 10, "x"),
     * the compiler picks the condition form. Filtering by typeOne alone needs this four-argument
     * form with typeTwo null, which Retrofit leaves out of the URL.
     */
    @POST("wechat/instrumentManagement")
    Observable<GankBaseBean<instrumentModule>> instrumentManagement(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("typeOne") String typeOne, @Query("typeTwo") String typeTwo );

    @POST("wechat/instrumentTypeManagement/classify")
    Observable<GankBaseBean<List<ClassifyModule.DataBean>>> instrumentTypeManagement();

    /**
     * The detail is decoded into the nested InstrumnetDetailModule.DataBean rather than the outer
     * module.
     */
    @POST("wechat/instrumentManagement/{id}")
    Observable<GankBaseBean<InstrumnetDetailModule.DataBean>> instrumentManagementDetail(@Path("id") String id);

    /**
     * documentManagerData puts the id into the path, while documentPictureManager takes no
     * arguments and sends an empty POST.
     */
    @POST("wechat/documentManager/{id}")
    Observable<GankBaseBean<documentModule>> documentManagerData(@Path("id") String id);

    @POST("wechat/documentPictureManager")
    Observable<GankBaseBean<documentManagerModule>> documentPictureManager();

    /**
     * This two-int form sends no filter at all, so the list is unfiltered unless the server
     * applies a default.
     */
    @POST("wechat/instrumentManagement")
    Observable<GankBaseBean<instrumentModule>> instrumentManagement(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Three-argument form: adds only "condition". Its signature differs from the type-filter form
     * by argument count.
     */
    @POST("wechat/instrumentManagement")
    Observable<GankBaseBean<instrumentModule>> instrumentManagement(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("condition") String condition);

    /**
     * No-argument POST whose reply decodes into AgreementMoudle.
     */
    @POST("wechat/otherManagement")
    Observable<GankBaseBean<AgreementMoudle>> otherManagement();

    /**
     * Knowledge categories come back in the same ClassifyModule.DataBean list shape as the
     * instrument categories.
     */
    @POST("wechat/knowledgeTypeManagement/classify")
    Observable<GankBaseBean<List<ClassifyModule.DataBean>>> knowledgeTypeManagement();

    /**
     * knowledgeManagement("7") posts to "wechat/knowledgeManagement/7" and decodes a
     * CreditdDetailV1Module. A single String argument selects this detail overload.
     */
    @POST("wechat/knowledgeManagement/{id}")
    Observable<GankBaseBean<CreditdDetailV1Module>> knowledgeManagement(@Path("id") String id);

    /**
     * The five-argument search form sends all three filters; any null String among them is dropped
     * from the query.
     */
    @POST("wechat/knowledgeManagement")
    Observable<GankBaseBean<instrumentModule>> knowledgeManagement(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("typeOne") String typeOne, @Query("typeTwo") String typeTwo, @Query("condition") String condition);


    /**
     * Self-inspection categories use the same DataBean list shape as the other classify calls.
     */
    @POST("wechat/selfInspectionManagement/classify")
    Observable<GankBaseBean<List<ClassifyModule.DataBean>>> selfInspectionManagement();

  /**
   * The list form of selfInspection takes two ints and three Strings. Null filters are left out of
   * the query.
   */
  @POST("wechat/selfInspection")
    Observable<GankBaseBean<instrumentModule>> selfInspection(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("typeOne") String typeOne, @Query("typeTwo") String typeTwo, @Query("condition") String condition);
   /**
    * The single-String overload fetches one record by path id and shares CreditdDetailV1Module
    * with the knowledge and credit detail calls.
    */
   @POST("wechat/selfInspection/{id}")
    Observable<GankBaseBean<CreditdDetailV1Module>> selfInspection(@Path("id") String id);

    /**
     * Credit standing detail by path id, decoded like the other detail calls.
     */
    @POST("wechat/creditStanding/{id}")
    Observable<GankBaseBean<CreditdDetailV1Module>> creditStandingDetail(@Path("id") String id);


    /**
     * The credit standing list takes no parameters and decodes CreditdModule, as the liked
     * CreditStanding variant does.
     */
    @POST("wechat/creditStanding")
    Observable<GankBaseBean<CreditdModule>> creditStanding();

    /**
     * The two-int supervisorListAccount posts to supervisorAccount. The four-argument form posts
     * to the liked SupervisorIntroduce path, though both decode StarFindListModule.
     */
    @POST("wechat/supervisorAccount")
    Observable<GankBaseBean<StarFindListModule>> supervisorListAccount(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Returns a bare list of StarFindModule rather than the paged list module.
     */
    @POST("wechat/supervisorAccount/find")
    Observable<GankBaseBean<List<StarFindModule>>> supervisorAccountFind();

    /**
     * No-argument POST that decodes kongKimModule.
     */
    @POST("wechat/kongKimManagement")
    Observable<GankBaseBean<kongKimModule>> kongKimManagement();

    /**
     * userFamily lists a person's family entries through POST with a path id. Adding, updating and
     * deleting use POST, PUT and DELETE on the same base path.
     */
    @POST("wechat/userFamily/{id}")
    Observable<GankBaseBean<List<userFamilyMudle>>> userFamily(@Path("id") String id);

    @POST("wechat/userFamily")
    Observable<GankBaseBean<String>> userFamilyAdd(@Body RequestBody requestBody);//增加家属

    /**
     * Update differs from add only in verb; both send a caller-built body to the same path.
     */
    @PUT("wechat/userFamily")
    Observable<GankBaseBean<String>> userFamilyUpdata(@Body RequestBody requestBody);//更新数据

    /**
     * Retrofit sends DELETE without a body, so only the path id identifies the entry.
     */
    @DELETE("wechat/userFamily/{id}")
    Observable<GankBaseBean<String>> userFamilyDelect(@Path("id") String id);//删除家属信息

    /**
     * The wechat and jianli/wechat variants take the same id and decode the same list of
     * QuestionListModlue.
     */
    @POST("wechat/selfCheckContent/{id}")
    Observable<GankBaseBean<List<QuestionListModlue>>> selfCheckContentList(@Path("id") String id);

    @POST("jianli/wechat/selfCheckContent/{id}")
    Observable<GankBaseBean<List<QuestionListModlue>>> selfCheckContentListGroup(@Path("id") String id);



    /**
     * The String overload fetches feedback by path id. The RequestBody overload of the same name
     * posts to the invite list path and decodes StarFindListModule, so the argument type decides
     * which endpoint is called.
     */
    @POST("wechat/selfCheckFeedback/message/{id}")
    Observable<GankBaseBean<SuperModule>> selfCheckFeedback(@Path("id") String id);
    @POST("api/SysUserInvite/MyList")
    Observable<GankBaseBean<StarFindListModule>> selfCheckFeedback( @Body RequestBody requestBody);

    /**
     * The selfCheckContent and selfCheckContentGroup submits differ only by the jianli prefix and
     * both return String data.
     */
    @POST("wechat/selfCheckContent")
    Observable<GankBaseBean<String>> selfCheckContent(@Body RequestBody requestBody);

    @POST("jianli/wechat/selfCheckContent")
    Observable<GankBaseBean<String>> selfCheckContentGroup(@Body RequestBody requestBody);

    /**
     * Submits feedback as a caller-built body; the reply data is a plain String.
     */
    @POST("wechat/selfCheckFeedback")
    Observable<GankBaseBean<String>> selfCheckFeedbackSubmit(@Body RequestBody requestBody);

    /**
     * select and selectAll take identical queries. A null userId is omitted from the URL, and the
     * paged result is QuestionModule for both.
     */
    @POST("wechat/selfCheckFeedback/select")
    Observable<GankBaseBean<QuestionModule>> selfCheckFeedbackSelect(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("userId") String userId);

    @POST("wechat/selfCheckFeedback/selectAll")
    Observable<GankBaseBean<QuestionModule>> selfCheckFeedbackSelectAll(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("userId") String userId);

    /**
     * The id is placed in the path and the reply data is a String.
     */
    @POST("wechat/selfCheckFeedback/find/{id}")
    Observable<GankBaseBean<String>> selfCheckFeedbackFind(@Path("id") String id);

    /**
     * The detail decodes into QuestionsDetail, which the group variant shares.
     */
    @POST("wechat/selfCheckFeedback/{id}")
    Observable<GankBaseBean<QuestionsDetail>> selfCheckFeedbackDetail(@Path("id") String id);


    /**
     * processedProblem and untreatedProblem are the jianli counterparts of select and selectAll,
     * with the same query keys.
     */
    @POST("jianli/wechat/selfCheckFeedback/select")
    Observable<GankBaseBean<QuestionModule>> processedProblem(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("userId") String userId);

    @POST("jianli/wechat/selfCheckFeedback/selectAll")
    Observable<GankBaseBean<QuestionModule>> untreatedProblem(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("userId") String userId);

/**
 * The reply is typed Object, so only envelope fields are typed; a null userId sends no query
 * parameter.
 */
@POST("jianli/wechat/selfCheckFeedback/find")
    Observable<GankBaseBean<Object>> selfCheckGroupContentFind(@Query("userId") String userId);

    /**
     * Group feedback detail by path id, decoded into the same QuestionsDetail as the non-group
     * call.
     */
    @POST("jianli/wechat/selfCheckFeedback/{id}")
    Observable<GankBaseBean<QuestionsDetail>> selfCheckFeedbackDetailGroup(@Path("id") String id);

    /**
     * No-argument POST returning OssInfoModule, a different bean from the Qiniu token call.
     */
    @POST("wechat/api/oss/info")
    Observable<GankBaseBean<OssInfoModule>> ossInfo();

    /**
     * A null type is dropped from the URL, while page and pageSize are always sent because they
     * are ints.
     */
    @POST("api/getImages")
    Observable<GankBaseBean<ImageListBean>> loadImage(@Query("type") String type, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * The version string goes in the "x-version" header rather than the body. Retrofit omits the
     * header when the value is null.
     */
    @POST("v1/version/version")
    Observable<GankBaseBean<UpdateModule>> getApk(@Header("x-version") String version);

 /**
  * Both query values are ints, so both always appear in the URL.
  */
 @POST("v1/sysDictionaryDetail/getSysDictionaryDetailList")
    Observable<GankBaseBean<TabModule>> getSysDictionaryDetailList(@Query("pageSize") int pageSize, @Query("sysDictionaryID") int sysDictionaryID);

    /**
     * The sign, makeup and ad pre-report calls take a map and return LaquResponse. The matching
     * report calls decode reward or amount beans.
     */
    @POST("api/sign/pre-report")
    Observable<GankBaseBean<LaquResponse>> signPreReport(@Body Map<String, Object> body);

    /**
     * Returns the same claim response type as the claim-address call.
     */
    @POST("api/marketing/lottery/claim")
    Observable<GankBaseBean<MarketingLotteryClaimResponse>> claimMarketingLottery(@Body Map<String, Object> body);

    /**
     * A List body is serialized by the converter as a sequence of AdReportItem. signReport and
     * reportAd both take this shape but decode different reply beans.
     */
    @POST("api/sign/report")
    Observable<GankBaseBean<SignInRewardDialogData>> signReport(@Body List<AdReportItem> body);

    /**
     * The makeup pair mirrors the sign pair: pre-report returns LaquResponse, while makeup-report
     * takes a map rather than a list.
     */
    @POST("api/sign/makeup-pre-report")
    Observable<GankBaseBean<LaquResponse>> makeupPreReport(@Body Map<String, Object> body);

    @POST("api/sign/makeup-report")
    Observable<GankBaseBean<SignInRewardDialogData>> makeupReport(@Body Map<String, Object> body);

    /**
     * The sign status query takes a map body and decodes SignInStatusResponse.
     */
    @POST("api/sign/status")
    Observable<GankBaseBean<SignInStatusResponse>> signStatus(@Body Map<String, Object> body);

    /**
     * java.util.List is the same type as the imported List; only the spelling differs.
     */
    @POST("api/ad/report")
    Observable<GankBaseBean<ReportAmount>> reportAd(@Body java.util.List<AdReportItem> body);

    /**
     * laquAd and laquRead use different paths but share the LaquResponse bean, so callers can
     * handle both alike.
     */
    @POST("api/ad/pre-report")
    Observable<GankBaseBean<LaquResponse>> laquAd(@Body Map<String, Object> body);


    @POST("api/reader/geturl")
    Observable<GankBaseBean<LaquResponse>> laquRead(@Body Map<String, Object> body);

    /**
     * The dj, dsp and plain hb-pre-report calls differ only in path segment and all return
     * LaquResponse.
     */
    @POST("api/ad/dj/hb-pre-report")
    Observable<GankBaseBean<LaquResponse>> djHbPreReport(@Body Map<String, Object> body);

    @POST("api/ad/dsp/hb-pre-report")
    Observable<GankBaseBean<LaquResponse>> dspHbPreReport(@Body Map<String, Object> body);

    @POST("api/ad/hb-pre-report")
    Observable<GankBaseBean<LaquResponse>> hbPreReport(@Body Map<String, Object> body);

    /**
     * Each pre-open variant takes a list of AdReportItem. Each matching open call below takes a
     * map, and all six decode PreOpenResponse.
     */
    @POST("api/ad/pre-open")
    Observable<GankBaseBean<PreOpenResponse>> preOpen(@Body java.util.List<AdReportItem> body);

    @POST("api/ad/dj/pre-open")
    Observable<GankBaseBean<PreOpenResponse>> djPreOpen(@Body java.util.List<AdReportItem> body);

    @POST("api/ad/dsp/pre-open")
    Observable<GankBaseBean<PreOpenResponse>> dspPreOpen(@Body java.util.List<AdReportItem> body);

    /**
     * openRedPacket, djOpenRedPacket and dspOpenRedPacket vary only by path segment and body
     * content.
     */
    @POST("api/ad/open")
    Observable<GankBaseBean<PreOpenResponse>> openRedPacket(@Body Map<String, Object> body);

    @POST("api/ad/dj/open")
    Observable<GankBaseBean<PreOpenResponse>> djOpenRedPacket(@Body Map<String, Object> body);

    @POST("api/ad/dsp/open")
    Observable<GankBaseBean<PreOpenResponse>> dspOpenRedPacket(@Body Map<String, Object> body);

    /**
     * The today-query returns a typed TaskQueryResponse, while receive returns only an untyped
     * payload.
     */
    @POST("api/ad/task/today-query")
    Observable<GankBaseBean<TaskQueryResponse>> todayTaskQuery(@Body Map<String, Object> body);

    @POST("api/ad/task/receive")
    Observable<GankBaseBean<Object>> todayTaskReceive(@Body Map<String, Object> body);

    /**
     * The reply is a bare list of ZhikeBannerDto.
     */
    @POST("api/zhike/query")
    Observable<GankBaseBean<List<ZhikeBannerDto>>> zhikeQuery(@Body Map<String, Object> body);

    /**
     * The three copy33 calls each take a map and decode their own response bean.
     */
    @POST("api/copy33/my-task")
    Observable<GankBaseBean<MyTaskResponse>> getMyTask(@Body Map<String, Object> body);

    @POST("api/copy33/sub-task")
    Observable<GankBaseBean<SubTaskResponse>> getSubTask(@Body Map<String, Object> body);

    @POST("api/copy33/sub-user-records")
    Observable<GankBaseBean<SubUserRecordsResponse>> getSubUserRecords(@Body Map<String, Object> body);

    /**
     * getShareLink, appBaseConfig and getWenanAll each send a map body and decode one bean apiece.
     */
    @POST("api/share")
    Observable<GankBaseBean<ShareLinkBean>> getShareLink(@Body Map<String, Object> body);

    @POST("api/app-base-config")
    Observable<GankBaseBean<AppBaseConfigResponse>> appBaseConfig(@Body Map<String, Object> body);

    @POST("api/wenan/all")
    Observable<GankBaseBean<XieyiBean>> getWenanAll(@Body Map<String, Object> body);

    /**
     * The tax agreement, real-name, bind and withdraw posts all return untyped data, so their
     * callers rely on the envelope's own fields.
     */
    @POST("api/withdraw-tax-agreement")
    Observable<GankBaseBean<Object>> postWithdrawTaxAgreement(@Body Map<String, Object> body);

    @POST("api/realname")
    Observable<GankBaseBean<Object>> postRealname(@Body Map<String, Object> body);

    /**
     * postAlipayAuthCode uses the same path as getWithdrawBindCheck below. The same request is
     * decoded as Object here and as WithdrawBindCheckResponse there.
     */
    @POST("api/withdraw-bind-check")
    Observable<GankBaseBean<Object>> postAlipayAuthCode(@Body Map<String, Object> body);

    /**
     * Posts a map body to the pay-bind path and returns only an untyped payload.
     */
    @POST("api/withdraw/pay-bind")
    Observable<GankBaseBean<Object>> postAlipayBind(@Body Map<String, Object> body);

    @POST("api/withdraw")
    Observable<GankBaseBean<Object>> postWithdraw(@Body Map<String, Object> body);

    // 提现页面相关接口
    @POST("api/withdraw-get-tax")
    Observable<GankBaseBean<ShuiModule>> getWithdrawTax(@Body Map<String, Object> body);

    /**
     * The withdraw dashboard and bind check each decode their own bean from a map body.
     */
    @POST("api/withdraw-dashboard")
    Observable<GankBaseBean<WithdrawDashboardResponse>> getWithdrawDashboard(@Body Map<String, Object> body);

    @POST("api/withdraw-bind-check")
    Observable<GankBaseBean<WithdrawBindCheckResponse>> getWithdrawBindCheck(@Body Map<String, Object> body);

    /**
     * The withdraw record reply is a list response from the model package.
     */
    @POST("api/withdraw-record")
    Observable<GankBaseBean<WithdrawDetailsListResponse>> getWithdrawRecord(@Body Map<String, Object> body);

    /**
     * checkForUpdate takes no arguments and decodes UpdateBean, while getApk sends a version
     * header and decodes UpdateModule.
     */
    @POST("api/update")
    Observable<GankBaseBean<UpdateBean>> checkForUpdate();

    /**
     * Categories come back as a bare list, while the products and exchange records use the generic
     * MarketingPageResponse with different item types.
     */
    @POST("api/marketing/product-categories")
    Observable<GankBaseBean<List<MarketingCategory>>> getMarketingCategories(@Body Map<String, Object> body);

    @POST("api/marketing/products")
    Observable<GankBaseBean<MarketingPageResponse<MarketingProduct>>> getMarketingProducts(@Body Map<String, Object> body);

    /**
     * A long id is turned into text for the path, so 42 posts to "api/marketing/products/42" with
     * the map as body.
     */
    @POST("api/marketing/products/{id}")
    Observable<GankBaseBean<MarketingProduct>> getMarketingProductDetail(@Path("id") long id, @Body Map<String, Object> body);

    @POST("api/marketing/addresses")
    Observable<GankBaseBean<List<MarketingAddress>>> getMarketingAddresses(@Body Map<String, Object> body);

    /**
     * Save returns the stored MarketingAddress. Delete posts to an "{id}/delete" path and returns
     * a Boolean.
     */
    @POST("api/marketing/addresses/save")
    Observable<GankBaseBean<MarketingAddress>> saveMarketingAddress(@Body Map<String, Object> body);

    @POST("api/marketing/addresses/{id}/delete")
    Observable<GankBaseBean<Boolean>> deleteMarketingAddress(@Path("id") long id, @Body Map<String, Object> body);

    /**
     * Exchange returns one MarketingExchangeOrder, and the records call below pages the same order
     * type.
     */
    @POST("api/marketing/exchange")
    Observable<GankBaseBean<MarketingExchangeOrder>> exchangeMarketingProduct(@Body Map<String, Object> body);

    @POST("api/marketing/exchange-records")
    Observable<GankBaseBean<MarketingPageResponse<MarketingExchangeOrder>>> getMarketingExchangeRecords(@Body Map<String, Object> body);

    /**
     * Activities and an activity's prizes use separate response beans. The prize lookup takes a
     * long path id.
     */
    @POST("api/marketing/lottery/activities")
    Observable<GankBaseBean<MarketingLotteryActivitiesResponse>> getMarketingLotteryActivities(@Body Map<String, Object> body);

    @POST("api/marketing/lottery/activities/{id}/prizes")
    Observable<GankBaseBean<MarketingLotteryActivityPrizesResponse>> getMarketingLotteryActivityPrizes(@Path("id") long id, @Body Map<String, Object> body);

    /**
     * Records and prizes share the paged MarketingLotteryPrizeItem shape but use different paths.
     */
    @POST("api/marketing/lottery/records")
    Observable<GankBaseBean<MarketingPageResponse<MarketingLotteryPrizeItem>>> getMarketingLotteryRecords(@Body Map<String, Object> body);

    @POST("api/marketing/lottery/prizes")
    Observable<GankBaseBean<MarketingPageResponse<MarketingLotteryPrizeItem>>> getMarketingLotteryPrizes(@Body Map<String, Object> body);

    /**
     * Data is a boxed Integer, so callers must handle a missing value before unboxing.
     */
    @POST("api/marketing/lottery/prizes/pending-count")
    Observable<GankBaseBean<Integer>> getMarketingLotteryPendingCount(@Body Map<String, Object> body);

    /**
     * The latest-unclaimed, detail and progress calls return one prize or progress object each.
     * Detail and progress take the prize id in the path.
     */
    @POST("api/marketing/lottery/prizes/latest-unclaimed")
    Observable<GankBaseBean<MarketingLotteryPrizeItem>> getMarketingLotteryLatestUnclaimed(@Body Map<String, Object> body);

    @POST("api/marketing/lottery/prizes/{id}")
    Observable<GankBaseBean<MarketingLotteryPrizeItem>> getMarketingLotteryPrizeDetail(@Path("id") long id, @Body Map<String, Object> body);

    @POST("api/marketing/lottery/prizes/{id}/progress")
    Observable<GankBaseBean<MarketingLotteryProgressResponse>> getMarketingLotteryPrizeProgress(@Path("id") long id, @Body Map<String, Object> body);

    /**
     * Binds an address to a claim and returns the same claim response type as
     * claimMarketingLottery.
     */
    @POST("api/marketing/lottery/claim/address")
    Observable<GankBaseBean<MarketingLotteryClaimResponse>> bindMarketingLotteryClaimAddress(@Body Map<String, Object> body);

    /**
     * 我的直推
     * @param searchKey  检索关键词
     */
    @POST("api/team/fans")
    Observable<GankBaseBean<ZhiTuiModule>> myList(@Query("searchKey")String searchKey,@Query("page") int page,@Query("limit") int pageSize);

    /**
     * Registration decodes the same LoginBean as the login calls.
     */
    @POST("v1/register")
    Observable<GankBaseBean<LoginBean>> register(@Body Map<String, Object> body);

    /**
     * Creates a withdrawal from a map body. The list call below pages results with int query
     * values that are always sent.
     */
    @POST("v1/withdrawal/create")
    Observable<GankBaseBean<Object>> requestWithdraw(@Body Map<String, Object> body);

    @POST("v1/withdrawal/list")
    Observable<GankBaseBean<WithMingDetail>> getWithdrawalList(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * No-argument POST whose reply is the WithBangModule bind result.
     */
    @POST("v1/user/programAuth")
    Observable<GankBaseBean<WithBangModule>> bindWechatWithdraw();

    /**
     * Three methods share this path with different query keys. getIncomeDetailListWithTime(1, 20,
     * null, "a", "b") omits scene and sends only page, pageSize and the two time bounds.
     */
    @POST("v1/sysUserCoinLog/list")
    Observable<GankBaseBean<ShouYiModule>> getIncomeDetailList(@Query("page") int page, @Query("pageSize") int pageSize, @Query("type") String type);

    @POST("v1/sysUserCoinLog/list")
    Observable<GankBaseBean<ShouYiModule>> getIncomeDetailListWithTime(
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("scene") String scene,
            @Query("startCreatedAt") String startCreatedAt,
            @Query("endCreatedAt") String endCreatedAt);

    /**
     * Sends "operate" instead of "type" or "scene", so the same path can be filtered by a
     * different field.
     */
    @POST("v1/sysUserCoinLog/list")
    Observable<GankBaseBean<ShouYiModule>> getOperate(@Query("page") int page, @Query("pageSize") int pageSize, @Query("operate") String operate);

    /**
     * The return type names model.ShouYiModule in full because the list methods use the imported
     * bean.ShouYiModule, a different class.
     */
    @POST("v1/sysUserCoinLog/statistics")
    Observable<GankBaseBean<com.landavan.juhuang.model.ShouYiModule>> getRevenueStatistics(
            @Query("startCreatedAt") String startCreatedAt,
            @Query("endCreatedAt") String endCreatedAt);

    /**
     * The two otherInfo lookups post to one path. One sends an int userID and the other a String
     * inCode, and a null inCode sends no query parameter.
     */
    @POST("v1/user/otherInfo")
    Observable<GankBaseBean<UserInfoModule>> getOntheinfo(@Query("userID") int userID);

    @POST("v1/user/otherInfo")
    Observable<GankBaseBean<UserInfoModule>> getOntheinfoNow(@Query("inCode") String inCode);

    /**
     * PUT with a caller-built body, returning untyped data.
     */
    @PUT("v1/user/set")
    Observable<GankBaseBean<Object>> setZiliao(@Body RequestBody requestBody);

    /**
     * The child list is paged by ints; unbinding sends a map body and returns untyped data.
     */
    @POST("v1/user/childUserList")
    Observable<GankBaseBean<BuPassaModule>> getChildUserList(@Query("page") int page, @Query("pageSize") int pageSize);

    @POST("v1/user/unBind")
    Observable<GankBaseBean<Object>> unbindChildUser(@Body Map<String, Object> body);

    /**
     * No-argument POST whose reply is the model package's ConfigModule.
     */
    @POST("v1/system/config")
    Observable<GankBaseBean<ConfigModule>> getSystemConfig();

    /**
     * apiList and apiList01 share a path. The first filters by a String type, the second by an int
     * currentUserID, and a null keyword is left out.
     */
    @POST("v1/card/apiList")
    Observable<GankBaseBean<MyCardsModule>> apiList(@Query("keyword") String keyword, @Query("page") int page, @Query("pageSize") int pageSize, @Query("type") String type);

    @POST("v1/card/apiList")
    Observable<GankBaseBean<MyCardsModule>> apiList01(@Query("keyword") String keyword, @Query("page") int page, @Query("pageSize") int pageSize, @Query("currentUserID") int currentUserID);

    /**
     * Grants by map body and returns only an untyped payload.
     */
    @POST("v1/card/apiGrant")
    Observable<GankBaseBean<Object>> apiGrant(@Body Map<String, Object> body);

    // 查看推荐
    @POST("v1/SysUserInvite/List")
    Observable<GankBaseBean<ZhiTuiModule>> getInvitationRecords(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Same path and queries as getInvitationRecords but decoded into YaoqingModule, so the same
     * reply is read through a different bean.
     */
    @POST("v1/SysUserInvite/List")
    Observable<GankBaseBean<YaoqingModule>> getInvitationList(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * A null scene is dropped from the query.
     */
    @POST("v1/banner/list")
    Observable<GankBaseBean<BannerModule>> getBanner(@Query("scene") String scene);


    // 排行榜
    @POST("api/SysUserInvite/MyList")
    Observable<GankBaseBean<PaiHangModule>> getPangHangSearch(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * The two getPangHang overloads share this path. The three-argument form adds timerangeType,
     * which is always sent because it is an int.
     */
    @POST("api/SysUserInvite/List")
    Observable<GankBaseBean<PaiHangModule>> getPangHang(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * No-argument POST returning AdvertiseModule.
     */
    @POST("v1/sysUserCoinLog/findAdvertisement")
    Observable<GankBaseBean<AdvertiseModule>> findAdvertisement();

    // 排行榜相关接口-开始
    @POST("api/SysUserInvite/List")
    Observable<GankBaseBean<PaiHangModule>> getPangHang(@Query("page") int page, @Query("pageSize") int pageSize, @Query("timerangeType") int type);

    /**
     * The keyword overload of getPangHangSearch posts to the same path as the two-int form and
     * omits keyword when null.
     */
    @POST("api/SysUserInvite/MyList")
    Observable<GankBaseBean<PaiHangModule>> getPangHangSearch(@Query("page") int page, @Query("pageSize") int pageSize, @Query("keyword") String keyword);

    /**
     * This myDirectList sends four query values to a v1 path. A null keyword or type is omitted.
     */
    @POST("v1/sysUserInvite/myDirectList")
    Observable<GankBaseBean<ZhiTuiModule>> myDirectList(@Query("keyword") String keyword, @Query("page") int page, @Query("pageSize") int pageSize, @Query("type") String type);

    /**
     * Sends "limit" rather than "pageSize" for the page size; the query key follows the
     * annotation, not the parameter name.
     */
    @POST("v1/sysUserInvite/myList")
    Observable<GankBaseBean<ZhiTuiModule>> myList01(@Query("searchKey") String searchKey, @Query("page") int page, @Query("limit") int limit);
    // 排行榜相关接口-结束

    //--------------------------------------------------- 三维护卡 ---------------------------------------------------
    @POST("v1/card/batchCreateCard")
    Observable<GankBaseBean<Object>> batchCreateCard(@Body Map<String, Object> body);

    /**
     * The card and ad log calls post a map body and return untyped data.
     */
    @POST("v1/sysUserCardLog/apiGrant")
    Observable<GankBaseBean<Object>> sysUserCardLogGrant(@Body Map<String, Object> body);

    /**
     * Creates an ad log entry from a map body and returns untyped data.
     */
    @POST("v1/adLog/create")
    Observable<GankBaseBean<Object>> adLogCreate(@Body Map<String, Object> body);

    /**
     * Posts a map body to claim an advertisement and returns untyped data.
     */
    @POST("v1/sysUserCoinLog/receiveAdvertisement")
    Observable<GankBaseBean<Object>> receiveAdvertisement(@Body Map<String, Object> body);

    /**
     * 请求提权
     */
    @POST("v1/askAgent/authCreate")
    Observable<GankBaseBean<Object>> authCreate(@Body Map<String, Object> requestBody);

    /**
     * The cancel request mirrors authCreate with a map body and untyped reply.
     */
    @POST("v1/askAgent/authCancelAgentCreate")
    Observable<GankBaseBean<Object>> authCancelAgentCreate(@Body Map<String, Object> requestBody);

    /**
     * 代理/派单
     */
    @POST("v1/askAgent/list")
    Observable<GankBaseBean<AskAgentModule>> askAgentList(@Query("page") int page, @Query("pageSize") int pageSize, @Query("visibleUserID") int visibleUserID);

    /**
     * askAgentCreate takes a map, while askAgentEx takes a caller-built RequestBody that skips the
     * converter.
     */
    @POST("v1/askAgent/create")
    Observable<GankBaseBean<Object>> askAgentCreate(@Body Map<String, Object> requestBody);

    @POST("v1/askAgent/ex")
    Observable<GankBaseBean<Object>> askAgentEx(@Body RequestBody body);

    /**
     * No-argument POST returning the task nav list.
     */
    @POST("v1/taskNav/list")
    Observable<GankBaseBean<NavModule>> getTaskNavList();

    /**
     * Every query value here is a String, including pageNum and pageSize. Any of them left null is
     * dropped from the URL instead of being sent as zero.
     */
    @POST("v1/tasks/getSign")
    Observable<GankBaseBean<ShanGitName>> getTaskSign(@Query("isApply") String isApply, @Query("orderType") String orderType, @Query("pageNum") String pageNum, @Query("pageSize") String pageSize, @Query("sdkUserId") String sdkUserId);

    /**
     * Both queries are Strings, so a null taskId or userId is left out of the request.
     */
    @POST("v1/tasks/isJoinInfo")
    Observable<GankBaseBean<TaskJoinInfoEntity>> getTaskJoinInfo(@Query("taskId") String taskId, @Query("userId") String userId);

    /**
     * Decodes LoginBean like the other login routes.
     */
    @POST("api/gua/login")
    Observable<GankBaseBean<LoginBean>> guaLogin(@Body Map<String, Object> body);
}

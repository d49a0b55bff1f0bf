/*
 * Declares the Retrofit endpoints for accounts, profile, works, collections, messages, feedback,
 * tests, sharing and activity sign-up. Two groups of methods coexist. Those with a fixed relative
 * path all parse into the HttpResult envelope. Those taking an @Url argument target an address
 * supplied at call time and parse into their own response types or an unparsed ResponseBody. Every
 * method returns an RxJava Observable that issues its request on subscription, so nothing is sent
 * until a subscriber attaches.
 */
package com.solritec.dubbing.api2;

import com.solritec.dubbing.mvp.model.entity.CoProductItem;
import com.solritec.dubbing.mvp.model.entity.CollectItem;
import com.solritec.dubbing.mvp.model.entity.MessageItem;
import com.solritec.dubbing.mvp.model.entity.MyProductItem;
import com.solritec.dubbing.mvp.model.entity.TestLevel;
import com.solritec.dubbing.mvp.model.entity.TestQuestion;
import com.solritec.dubbing.mvp.model.entity.UserInfo;
import com.solritec.dubbing.mvp.model.entity.req.ActiveReq;
import com.solritec.dubbing.mvp.model.entity.req.ApplyAct1Req;
import com.solritec.dubbing.mvp.model.entity.req.ChangePhoneReq;
import com.solritec.dubbing.mvp.model.entity.req.CollectReq;
import com.solritec.dubbing.mvp.model.entity.req.DeleteAccountReq;
import com.solritec.dubbing.mvp.model.entity.req.DeviceInfoReq;
import com.solritec.dubbing.mvp.model.entity.req.ForgetPwdReq;
import com.solritec.dubbing.mvp.model.entity.req.LoginReq;
import com.solritec.dubbing.mvp.model.entity.req.RegisterReq;
import com.solritec.dubbing.mvp.model.entity.req.RevokeLogOffParam;
import com.solritec.dubbing.mvp.model.entity.req.SubmitAct1AddressReq;
import com.solritec.dubbing.mvp.model.entity.req.SubmitCommentReq;
import com.solritec.dubbing.mvp.model.entity.req.SubmitStudyReq;
import com.solritec.dubbing.mvp.model.entity.req.TestResultReq;
import com.solritec.dubbing.mvp.model.entity.req.VerifyCodeReq;
import com.solritec.dubbing.mvp.model.entity.res.AccountExistRes;
import com.solritec.dubbing.mvp.model.entity.res.CanLogOffResponse;
import com.solritec.dubbing.mvp.model.entity.res.ChangePhoneRes;
import com.solritec.dubbing.mvp.model.entity.res.CheckUpdateRes;
import com.solritec.dubbing.mvp.model.entity.res.CheckVerifyCodeResponse;
import com.solritec.dubbing.mvp.model.entity.res.CollectCountRes;
import com.solritec.dubbing.mvp.model.entity.res.HbShopInfo;
import com.solritec.dubbing.mvp.model.entity.res.HelpInfoRes;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.model.entity.res.LevelReportRes;
import com.solritec.dubbing.mvp.model.entity.res.LoginRegisterRes;
import com.solritec.dubbing.mvp.model.entity.res.MessageDetailRes;
import com.solritec.dubbing.mvp.model.entity.res.ProdcutCountRes;
import com.solritec.dubbing.mvp.model.entity.res.ReportRes;
import com.solritec.dubbing.mvp.model.entity.res.SearchRes;
import com.solritec.dubbing.mvp.model.entity.res.SearchTipsRes;
import com.solritec.dubbing.mvp.model.entity.res.SignRes;
import com.solritec.dubbing.mvp.model.entity.res.StoreApplyItem;
import com.solritec.dubbing.mvp.model.entity.res.TestResultRes;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface UserApi {

    /**
     * 我的作品
     */
    @GET("api/rthUser/works")
    Observable<HttpResult<List<MyProductItem>>> getMyProducts(@Query("type") int type
            , @Query("pageNum") int page
            , @Query("pageSize") int pageSize);


    /**
     * 合作作品
     */
    @GET("api/dub/list")
    Observable<HttpResult<List<CoProductItem>>> getCoProductList(@Query("type") int type
            , @Query("pageNum") int page
            , @Query("pageSize") int pageSize
    );

    /**
     * Search pages with both pageNum/pageSize and a String maxId. A null maxId or uid is left out
     * of the query, while the int page values are always present.
     */
    @GET("api/rthitem/search")
    Observable<HttpResult<SearchRes>> searchWorks(@Query("keyword") String keyword
            , @Query("maxId") String maxId
            , @Query("pageNum") int page
            , @Query("pageSize") int pageSize
            , @Query("uid") String uid
    );


    /**
     * 获取搜索记录和热搜
     */
    @GET("api/rthitem/search/history")
    Observable<HttpResult<SearchTipsRes>> getSearchHistory(@Query("uid") String uid);

    /**
     * 清除搜索记录
     */
    @GET("api/rthitem/clear/search/history")
    Observable<HttpResult> clearSearchHistory(@Query("uid") String uid);

    /**
     * 登录
     */
    @POST
    Observable<LoginRegisterRes> postLogin(@Url String url, @Body LoginReq param);

    /**
     * 注册
     */
    @POST
    Observable<LoginRegisterRes> postRegister(@Url String url, @Body RegisterReq param);

    /**
     * 校验账号是否已存在
     */
    @GET
    Observable<AccountExistRes> checkAccountExist(@Url String url, @Query("account") String account, @Query("mobile_country_code") String mobileCountryCode);


    /**
     * 获取签名
     */
    @GET
    Observable<SignRes> getSignCode(@Url String url, @Query("mobile") String mobile, @Query("country_code") String countryCode);

    /**
     * 忘记密码
     */
    @POST
    Observable<ResponseBody> postForgetPassword(@Url String url, @Body ForgetPwdReq param);


    /**
     * 获取用户信息
     */
    @GET("api/rthUser/info")
    Observable<HttpResult<UserInfo>> getUserInfo();

    /**
     * The payload is deserialised as a boxed Integer, so a caller unboxing it to int must handle
     * an absent value.
     */
    @GET("api/rthUser/levelTest/status")
    Observable<HttpResult<Integer>> getLevelTestStatus();


    /**
     * 校验验证码是否合法
     */
    @POST
    Observable<CheckVerifyCodeResponse> postVerifyCode(@Url String url, @Body VerifyCodeReq param);

    /**
     * 校验验证码是否合法，返回原始响应体
     */
    @POST
    Observable<ResponseBody> postVerifyCodeAlt(@Url String url, @Body VerifyCodeReq param);

    /**
     * Each entry of params and of files becomes its own multipart part, named by its map key and
     * carrying that RequestBody's content and media type. types is appended as one more part under
     * the name written in its annotation, converted by the configured converter.
     */
    @Multipart
    @POST("api/app/feedback")
    Observable<HttpResult> submitFeedback(@PartMap Map<String, RequestBody> params, @PartMap Map<String, RequestBody> files, @Part("null") String types);

    /**
     * The help entry is looked up by an int id, the same shape as getMessageDetail.
     */
    @GET("api/app/help/info")
    Observable<HttpResult<HelpInfoRes>> getHelpInfo(@Query("id") int id);

    /**
     * The version check is keyed by an int appId; like the other fixed-path calls, the answer
     * arrives inside HttpResult.
     */
    @GET("api/app/version/upgrade")
    Observable<HttpResult<CheckUpdateRes>> checkUpdate(@Query("appId") int appId);

    /**
     * The message list and getMessageDetail share the push path, and the detail call takes an int
     * id where most item keys in this API are Strings.
     */
    @GET("api/app/push/list")
    Observable<HttpResult<List<MessageItem>>> getMessageList(@Query("pageNum") int page, @Query("pageSize") int pageSize);

    @GET("api/app/push/info")
    Observable<HttpResult<MessageDetailRes>> getMessageDetail(@Query("id") int id);

    /**
     * 标记消息已读
     */
    @GET("api/app/push/allread")
    Observable<HttpResult> markAllMessagesRead();

    /**
     * Unlocks an item by its String itemId using a GET; the envelope carries no declared payload.
     */
    @GET("api/rthitem/unlock")
    Observable<HttpResult> unlockItem(@Query("itemId") String itemId);

    /**
     * 获取作品数量
     */
    @GET("api/rthUser/works/count")
    Observable<HttpResult<ProdcutCountRes>> getProductCount();

    /**
     * 获取收藏列表
     */
    @GET("api/rthUser/collection")
    Observable<HttpResult<List<CollectItem>>> getCollectList(@Query("type") int type, @Query("pageNum") int page, @Query("pageSize") int pageSize);

    /**
     * 获取收藏数量
     */
    @GET("api/rthUser/collection/count")
    Observable<HttpResult<CollectCountRes>> getCollectCount();

    /**
     * 添加收藏
     */
    @POST("api/rthitem/add/collection")
    Observable<HttpResult> addCollection(@Body CollectReq param);


    /**
     * 取消收藏
     */
    @POST("api/rthitem/cancel/collection")
    Observable<HttpResult> cancelCollection(@Body CollectReq param);

    /**
     * 点赞
     */
    @GET("api/statistics/commit/praise")
    Observable<HttpResult> praise(@Query("dubbingStatId") String dubbingStatId);

    /**
     * 提交评论
     */
    @POST("api/comments/add")
    Observable<HttpResult> submitComment(@Body SubmitCommentReq param);


    /**
     * 提交测试结果
     */
    @POST("api/rthUser/update/level")
    Observable<HttpResult<TestResultRes>> submitTestResult(@Body TestResultReq param);


    /**
     * 获取测试题
     */
    @GET("api/rthUser/test/questions")
    Observable<HttpResult<List<TestQuestion>>> getTestQuestions(@Query("grade") int grade);

    /**
     * No body parameter is declared, so Retrofit sends an empty request body with this POST to the
     * given URL. The response comes back unparsed.
     */
    @POST
    Observable<ResponseBody> postUrl(@Url String url);


    /**
     * Same as postUrl but with PUT: the body stays empty and the response stays unparsed.
     */
    @PUT
    Observable<ResponseBody> putUrl(@Url String url);

    /**
     * 提交学习信息
     */
    @POST("api/statistics/commit/learn/detail")
    Observable<HttpResult> submitStudyDetail(@Body SubmitStudyReq param);

    /**
     * The RequestBody is sent exactly as the caller built it, bypassing the converter, so the
     * caller sets both content and media type. updateUserInfo below works the same way on the
     * update path.
     */
    @POST("api/rthUser/add/info")
    Observable<HttpResult> addUserInfo(@Body RequestBody param);

    @POST("api/rthUser/update/info")
    Observable<HttpResult> updateUserInfo(@Body RequestBody param);

    /**
     * Takes no arguments, unlike praise and the share calls, which name a dubbingStatId.
     */
    @GET("api/statistics/complete/dubbing")
    Observable<HttpResult> completeDubbing();

    /**
     * 获取测试等级列表
     */
    @GET("api/role/level/list")
    Observable<HttpResult<List<TestLevel>>> getLevelList();

    /**
     * Returns only the envelope; no typed status payload is declared.
     */
    @GET("api/rthUser/status")
    Observable<HttpResult> getUserStatus();


    /**
     * 分享作品参数
     */
    @GET("api/share/add/dubbing/info")
    Observable<HttpResult<String>> getShareDubbingInfo(@Query("dubbingStatId") String dubbingStatId, @Query("itemId") String itemId);

    /**
     * 获取分享app参数
     */
    @GET("api/share/app")
    Observable<HttpResult<String>> getShareAppInfo();


    /**
     * 获取邀请分享参数
     */
    @GET("api/share/invitation/download")
    Observable<HttpResult<String>> getInvitationDownload();

    /**
     * 获取学习报告
     */
    @GET("api/statistics/study/report")
    Observable<HttpResult<ReportRes>> getStudyReport();

    /**
     * 获取活动分享信息
     */
    @GET("api/rthActivity/v2/share")
    Observable<HttpResult<String>> getShareActivityUrl(@Query("activityId") String activityId, @Query("sid") String sid);

    /**
     * 获取等级升级信息
     */
    @GET("api/rthUser/levelUpgrade/info")
    Observable<HttpResult<LevelReportRes>> getLevelUpgradeInfo();

    /**
     * 上报参与合作活动
     */
    @GET("api/rthUser/publish/cooperation")
    Observable<HttpResult> publishCooperation(@Query("dubbingStatId") String dubbingStatId);

    /**
     * activityId is a String and storeId an int, so storeId is always sent, while a null
     * activityId drops out of the query.
     */
    @GET("api/rthActivity/v2/apply/list")
    Observable<HttpResult<List<StoreApplyItem>>> getApplyList(@Query("activityId") String activityId, @Query("storeId") int storeId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * The activity application goes to a caller-supplied URL and returns an unparsed body. The
     * matching address submission below uses a fixed path and the HttpResult envelope instead.
     */
    @POST
    Observable<ResponseBody> postApplyAct1(@Url String url, @Body ApplyAct1Req param);

    @POST("api/rthActivity/v2/commit/rcvAddress")
    Observable<HttpResult> submitAct1Address(@Body SubmitAct1AddressReq param);

    /**
     * Posts a converted request object to a caller-supplied URL and returns the raw body, like
     * postApplyAct1.
     */
    @POST
    Observable<ResponseBody> postActive(@Url String url, @Body ActiveReq param);

    /**
     * The query keys here are snake_case (user_id, activity_id), unlike the camelCase keys of the
     * fixed-path calls. The reply is parsed straight into HbShopInfo without the envelope.
     */
    @GET
    Observable<HbShopInfo> getHbShopInfo(@Url String url, @Query("user_id") String userId, @Query("activity_id") String activityId);

    /**
     * Device details are sent as a converted request object to the v2 clients path.
     */
    @POST("api/rthUser/v2/update/clients")
    Observable<HttpResult> updateDeviceInfo(@Body DeviceInfoReq param);


    /**
     * Phone change, the log-off check, account deletion and log-off revocation all take their URL
     * at call time. postDeleteAccount parses its reply as LoginRegisterRes, the same type used by
     * login and register.
     */
    @POST
    Observable<ChangePhoneRes> postChangePhone(@Url String url, @Body ChangePhoneReq param);

    /**
     * A GET with only a URL, so any parameters must already be encoded into the string passed in.
     */
    @GET
    Observable<CanLogOffResponse> checkCanLogOff(@Url String url);

    @POST
    Observable<LoginRegisterRes> postDeleteAccount(@Url String url, @Body DeleteAccountReq param);

    /**
     * A PUT with a converted body, unlike putUrl, which sends an empty one; the reply comes back
     * as a raw ResponseBody.
     */
    @PUT
    Observable<ResponseBody> revokeLogOff(@Url String url, @Body RevokeLogOffParam param);

}

/*
 * Declares the Retrofit endpoints for dubbing material, ranking, cooperative dubbing and
 * activities. A Retrofit instance turns the interface into an implementation whose methods each
 * build one HTTP request against a path relative to its base URL. Every method returns an RxJava
 * Observable that performs the request when subscribed, and every response is parsed into the
 * HttpResult envelope, or HttpResult2 for publishWork. Paged lists pass pageNum and pageSize, and
 * the cooperation calls share a dubbingStatId key that ties roles, plot, heartbeats and requests
 * together.
 */
package com.solritec.dubbing.api2;

import com.solritec.dubbing.mvp.model.entity.Act;
import com.solritec.dubbing.mvp.model.entity.RankItem;
import com.solritec.dubbing.mvp.model.entity.RequestItem;
import com.solritec.dubbing.mvp.model.entity.Role;
import com.solritec.dubbing.mvp.model.entity.SongItem;
import com.solritec.dubbing.mvp.model.entity.req.SubmitAct1ProductReq;
import com.solritec.dubbing.mvp.model.entity.res.Act1DetailRes;
import com.solritec.dubbing.mvp.model.entity.res.Act1RankRes;
import com.solritec.dubbing.mvp.model.entity.res.AdAndLevelRes;
import com.solritec.dubbing.mvp.model.entity.res.CommentRes;
import com.solritec.dubbing.mvp.model.entity.res.CourseDetailRes;
import com.solritec.dubbing.mvp.model.entity.res.DubDetailRes;
import com.solritec.dubbing.mvp.model.entity.res.FundRes;
import com.solritec.dubbing.mvp.model.entity.res.HomeRequestCoRes;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult2;
import com.solritec.dubbing.mvp.model.entity.res.PracticeListRes;
import com.solritec.dubbing.mvp.model.entity.res.ProductDetailRes;
import com.solritec.dubbing.mvp.model.entity.res.RankRes;
import com.solritec.dubbing.mvp.model.entity.res.SourceDetailRes;
import com.solritec.dubbing.mvp.model.entity.res.SourceListRes;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Int query parameters are always written into the URL, even when zero, while String ones are
 * written as their text. Retrofit leaves a null String query value out of the URL entirely.
 */
public interface DubbingActivityApi {
    /**
     * A call with (3, 1, 20) requests api/rthitem/list?levelId=3&pageNum=1&pageSize=20, and the
     * page arrives wrapped in SourceListRes.
     */
    @GET("api/rthitem/list")
    Observable<HttpResult<SourceListRes>> getSourceList(
            @Query("levelId") int levelId,
            @Query("pageNum") int page,
            @Query("pageSize") int pageSize
    );

    /**
     * type selects the ranking as an opaque int, and uid is the only String parameter, so it alone
     * can drop out of the query when null.
     */
    @GET("api/statistics/ranking/stat")
    Observable<HttpResult<RankRes>> getRankStat(
            @Query("type") int type,
            @Query("pageNum") int page,
            @Query("pageSize") int pageSize,
            @Query("uid") String uid
    );

    /**
     * 获取列表页详情
     */
    @GET("api/rthitem/info")
    Observable<HttpResult<SourceDetailRes>> getSourceDetail(@Query("itemId") String itemId, @Query("itemRoleId") int itemRoleId, @Query("uid") String uid);

    /**
     * The request object is serialised by the converter configured on the Retrofit instance. The
     * reply is a raw HttpResult with no declared payload type, so only the envelope is available
     * to callers.
     */
    @POST("api/rthActivity/v2/commit/works")
    Observable<HttpResult> submitAct1Product(@Body SubmitAct1ProductReq param);

    /**
     * activityId is the same String key taken by getActivityWorks, getActivityDetail and the
     * activity calls in UserApi. type picks which ranking comes back.
     */
    @GET("api/rthActivity/v2/ranking")
    Observable<HttpResult<Act1RankRes>> getAct1Ranking(
            @Query("activityId") String activityId,
            @Query("type") int type
    );

    /**
     * 获取角色
     */
    @GET("api/dub/start/dubbing")
    Observable<HttpResult<List<Role>>> getDubbingRoles(@Query("itemId") String itemId);

    /**
     * 提交配音作品
     */
    @POST("api/dub/publish/work")
    Observable<HttpResult2<String, FundRes>> publishWork(@Body RequestBody data);

    /**
     * 获取练习题列表
     */
    @GET("api/rthitem/v2/exercise/list")
    Observable<HttpResult<PracticeListRes>> getPracticeList(@Query("levelId") int levelId,
                                                   @Query("pageNum") int page,
                                                   @Query("pageSize") int pageSize,
                                                   @Query("uid") String uid);

    /**
     * 获取作品详情
     */
    @GET("api/dub/info")
    Observable<HttpResult<ProductDetailRes>> getProductDetail(@Query("dubbingStatId") String dubbingStatId, @Query("isOkRead") int isOkRead, @Query("uid") String uid);

    /**
     * 获取配音剧情数据
     */
    @GET("api/dub/cooperate/story/plot")
    Observable<HttpResult<DubDetailRes>> getCooperateStoryPlot(@Query("itemId") String itemId, @Query("itemRoleId") String itemRoleId, @Query("dubbingStatId") String dubbingStatId);

    /**
     * Unlike getSourceList, this pages over all material with no levelId filter.
     */
    @GET("api/rthitem/list/all")
    Observable<HttpResult<SourceListRes>> getAllSourceList(@Query("pageNum") int page, @Query("pageSize") int pageSize);

    /**
     * 获取配音剧情数据
     */
    @GET("api/dub/story/plot")
    Observable<HttpResult<DubDetailRes>> getStoryPlot(@Query("itemId") String itemId, @Query("itemRoleId") String itemRoleId);

    /**
     * sendCooperateHeartbeat and endCooperateHeartbeat hit sibling paths with the same
     * dubbingStatId. Neither declares a payload, so any repetition of the heartbeat has to be
     * scheduled by the caller.
     */
    @GET("api/dub/cooperate/heartbeat")
    Observable<HttpResult> sendCooperateHeartbeat(@Query("dubbingStatId") String dubbingStatId);

    /**
     * Takes no parameters; advert and level data come back together in one AdAndLevelRes.
     */
    @GET("api/rthitem/v2/exercise/ad")
    Observable<HttpResult<AdAndLevelRes>> getPracticeAd();

    /**
     * 获取活动列表
     */
    @GET("api/rthActivity/v2/list")
    Observable<HttpResult<List<Act>>> getActivityList(@Query("pageNum") int page, @Query("pageSize") int pageSize);

    @GET("api/dub/cooperate/end/heartbeat")
    Observable<HttpResult> endCooperateHeartbeat(@Query("dubbingStatId") String dubbingStatId);

    /**
     * 申请合作，获取角色
     */
    @GET("api/dub/start/cooperate/dubbing")
    Observable<HttpResult<List<Role>>> getCooperateRoles(@Query("dubbingStatId") String dubbingStatId, @Query("itemId") String itemId);

    /**
     * 获取当前活动
     */
    @GET("api/rthActivity/v2/current")
    Observable<HttpResult<List<Act>>> getCurrentActivity();

    /**
     * Paged like the other lists but returned as a bare List of SongItem rather than inside a
     * result object such as SourceListRes.
     */
    @GET("api/rthitem/nursery/rhymes")
    Observable<HttpResult<List<SongItem>>> getNurseryRhymes(@Query("pageNum") int page, @Query("pageSize") int pageSize);

    /**
     * Needs only itemId on the v2 info path, whereas getSourceDetail also takes a role id and a
     * uid.
     */
    @GET("api/rthitem/v2/info")
    Observable<HttpResult<CourseDetailRes>> getCourseDetail(@Query("itemId") String itemId);

    /**
     * Returns ProductDetailRes, the same type as getProductDetail, but looks it up by activityId
     * and sid instead of dubbingStatId.
     */
    @GET("api/rthActivity/v2/search/works")
    Observable<HttpResult<ProductDetailRes>> getActivityWorks(@Query("activityId") String activityId, @Query("sid") String sid);

    /**
     * 获取主页合作数据
     */
    @GET("api/dub/initiate/cooperate")
    Observable<HttpResult<HomeRequestCoRes>> getCooperateHome();

    /**
     * 获取合作请求列表
     */
    @GET("api/dub/initiate/cooperate/list")
    Observable<HttpResult<List<RequestItem>>> getCooperateRequests(@Query("maxDubbingStatId") String maxDubbingStatId, @Query("pageNum") int page, @Query("pageSize") int pageSize);

    /**
     * 作品在该动态排行
     */
    @GET("api/statistics/item/ranking/stat")
    Observable<HttpResult<List<RankItem>>> getItemRanking(@Query("itemId") String itemId
            , @Query("publicType") int publicType
            , @Query("pageNum") int page
            , @Query("pageSize") int pageSize
            , @Query("uid") String uid
    );

    /**
     * 获取评论列表
     */
    @GET("api/comments/list")
    Observable<HttpResult<CommentRes>> getComments(@Query("dubbingStatId") String dubbingStatId
            , @Query("pageNum") int page
            , @Query("pageSize") int pageSize
            , @Query("maxId") String maxId
    );

    /**
     * 获取活动详情
     */
    @GET("api/rthActivity/v2/index")
    Observable<HttpResult<Act1DetailRes>> getActivityDetail(@Query("id") String id);


}

/*
 * Declares the HTTP endpoints as Retrofit methods, turned into a working client by
 * HttpManager.getService. Every method takes a header map, such as the one
 * RequestHeaders.createHeaders builds, and every method except getHomePageRecommend and
 * getServerTime also takes a map of query parameters. Each returns a cold Observable of the raw
 * NewBaseResponse envelope, so nothing is sent until subscription; callers pass it to
 * ApiTransformer.applyTransformer to get the unwrapped data on the main thread, or an
 * ApiException.
 */
package com.taldevex.xbed.utils.http;

import com.taldevex.xbed.bean.ActivityItem;
import com.taldevex.xbed.bean.CalendarItemInfo;
import com.taldevex.xbed.bean.CityName;
import com.taldevex.xbed.bean.CouponInfo;
import com.taldevex.xbed.bean.CouponItem;
import com.taldevex.xbed.bean.FindRoomLIstInfo;
import com.taldevex.xbed.bean.FloorMapInfoItem;
import com.taldevex.xbed.bean.HomePageContent;
import com.taldevex.xbed.bean.HotCity;
import com.taldevex.xbed.bean.MapRoomStoreInfo;
import com.taldevex.xbed.bean.NewBaseResponse;
import com.taldevex.xbed.bean.QueryRoomTag;
import com.taldevex.xbed.bean.RoomCountInfo;
import com.taldevex.xbed.bean.RoomDetailInfos;
import com.taldevex.xbed.bean.RoomEvaluation;
import com.taldevex.xbed.bean.RoomListContent;
import com.taldevex.xbed.bean.SearchListInfo;
import com.taldevex.xbed.bean.StoreListInfo;
import com.taldevex.xbed.bean.TourListInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL given
 * to HttpManager.init and drops any path that base URL carries.
 */
public interface ApiService {


    /**
     * Takes no query map, so the header map alone shapes this request.
     */
    @GET("/api/app/getHomePage/v4/recommend")
    Observable<NewBaseResponse<HomePageContent>> getHomePageRecommend(@HeaderMap Map<String, String> headers);

    /**
     * Each map entry becomes one query parameter, with its value turned into text by Retrofit; a
     * null value is rejected before the request is sent.
     */
    @GET("/api/room/v4/searchRoomList")
    Observable<NewBaseResponse<RoomListContent>> searchRoomList(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> cancelBody);

    /**
     * 获取服务器时间
     */
    @GET("/api/app/xbedCurrTime")
    Observable<NewBaseResponse<Long>> getServerTime(@HeaderMap Map<String, String> headers);


    @POST("/api/xbedChannelHotel/v2/getChannelHotelList")
    Observable<NewBaseResponse<StoreListInfo>> getChannelHotelList(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> params);

    /**
     * 获取热门城市
     */
    @GET("/api/cityList/listFixHotCity")
    Observable<NewBaseResponse<List<HotCity>>> listFixHotCity(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> cancelBody);

    /**
     * 获取所有城市
     */
    @GET("/api/cityList/listAllCity")
    Observable<NewBaseResponse<List<CityName>>> listAllCity(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> cancelBody);


    /**
     * 预设标签
     */
    @GET("/api/room/v4/queryRoomTag")
    Observable<NewBaseResponse<QueryRoomTag>> queryRoomTag(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> cancelBody);

    /**
     * 搜索页联想词
     */
    @GET("/api/v4/tagApi/searchMoreSubAllTag")
    Observable<NewBaseResponse<List<SearchListInfo>>> searchMoreSubAllTag(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> cancelBody);

    /**
     * 楼盘列表
     */
    @GET("/api/v4/room/getMapBuilding")
    Observable<NewBaseResponse<List<FloorMapInfoItem>>> getMapBuilding(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> cancelBody);

    /**
     * 地图房源
     */
    @GET("/api/room/v4/getRoomsByBuilding")
    Observable<NewBaseResponse<MapRoomStoreInfo>> getRoomsByBuilding(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> cancelBody);


    /**
     * Unwraps to FindRoomLIstInfo, whereas searchRoomList yields RoomListContent.
     */
    @GET("/api/app/getHomePage/v4/recommendRoom")
    Observable<NewBaseResponse<FindRoomLIstInfo>> recommendRoom(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> cancelBody);

    /*** 达人攻略 */
    @GET("/api/app/articleList")
    Observable<NewBaseResponse<TourListInfo>> articleList(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> cancelBody);

    /**
     * Shares its result type RoomDetailInfos with getRoomTypeInfo, so the same code can consume
     * either response.
     */
    @GET("/api/room/v4/getRoomDetail")
    Observable<NewBaseResponse<RoomDetailInfos>> getRoomDetail(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> cancelBody);

    @GET("/api/xbedChannelHotel/v4/getRoomTypeInfo")
    Observable<NewBaseResponse<RoomDetailInfos>> getRoomTypeInfo(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> cancelBody);



    /**
     * app领取优惠
     */
    @PUT("/api/auth/v4/activity/getPreferentialCode")
    Observable<NewBaseResponse<CouponItem>> getPreferentialCode(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> cancelBody);


    /**
     * 获取优惠券
     */
    @GET("/api/auth/v4/couponCard/getCouponCardList")
    Observable<NewBaseResponse<CouponInfo>> getCouponCardList(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> cancelBody);

    /**
     * 活动列表
     */
    @GET("/api/auth/v4/activity/getActivityList")
    Observable<NewBaseResponse<List<ActivityItem>>> getActivityList(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> cancelBody);

    /**
     * 获取价格日历
     */
    @POST("/api/xbedChannelHotel/getRoomPriceCalendar")
    Observable<NewBaseResponse<List<CalendarItemInfo>>> getRoomPriceCalendar(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> cancelBody);


    /**
     * The envelope's data is parsed into RoomCountInfo; as with every method here, a retCode other
     * than 21020000 reaches the subscriber as an ApiException once passed through ApiTransformer.
     */
    @POST("/api/xbedChannelHotel/getRoomCount")
    Observable<NewBaseResponse<RoomCountInfo>> getRoomCount(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> cancelBody);

    /**
     * 获取评价列表
     */
    @GET("/api/xbedChannelHotel/v4/getRatingList")
    Observable<NewBaseResponse<RoomEvaluation>> getRatingList(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> cancelBody);

    /**
     * 获取评论
     */
    @GET("/api/v4/room/comment")
    Observable<NewBaseResponse<RoomEvaluation>> getRoomComment(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> cancelBody);


    /**
     * 收藏房源
     */
    @POST("/api/auth/user/collectRoom")
    Observable<NewBaseResponse<Integer>> collectRoom(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> cancelBody);

}

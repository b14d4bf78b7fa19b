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

import io.reactivex.v;

import java.util.List;
import java.util.Map;

import retrofit2.b.f;
import retrofit2.b.j;
import retrofit2.b.o;
import retrofit2.b.p;
import retrofit2.b.u;

/**
 * Every path begins with '/', so Retrofit resolves it against the host of baseUrl and drops any
 * path part of baseUrl. Each result comes wrapped in NewBaseResponse;
 * ApiTransformer.applyTransformer unwraps it to the data. Headers are passed per call as a map,
 * and HttpManager's interceptor adds its fixed headers to every request on top of them.
 */
public interface ApiService {


    /**
     * The only call here that takes no parameter map.
     */
    @f(a = "/api/app/getHomePage/v4/recommend")
    v<NewBaseResponse<HomePageContent>> getHomePageRecommend(@j Map<String, String> headers);

    @f(a = "/api/room/v4/searchRoomList")
    v<NewBaseResponse<RoomListContent>> searchRoomList(@j Map<String, String> headers, @u Map<String, Object> cancelBody);

    /**
     * 获取服务器时间
     */
    @f(a = "/api/app/xbedCurrTime")
    v<NewBaseResponse<Long>> getServerTime(@j Map<String, String> headers);


    @o(a = "/api/xbedChannelHotel/v2/getChannelHotelList")
    v<NewBaseResponse<StoreListInfo>> getChannelHotelList(@j Map<String, String> headers, @u Map<String, Object> params);

    /**
     * 获取热门城市
     */
    @f(a = "/api/cityList/listFixHotCity")
    v<NewBaseResponse<List<HotCity>>> listFixHotCity(@j Map<String, String> headers, @u Map<String, Object> cancelBody);

    /**
     * 获取所有城市
     */
    @f(a = "/api/cityList/listAllCity")
    v<NewBaseResponse<List<CityName>>> listAllCity(@j Map<String, String> headers, @u Map<String, Object> cancelBody);


    /**
     * 预设标签
     */
    @f(a = "/api/room/v4/queryRoomTag")
    v<NewBaseResponse<QueryRoomTag>> queryRoomTag(@j Map<String, String> headers, @u Map<String, Object> cancelBody);

    /**
     * 搜索页联想词
     */
    @f(a = "/api/v4/tagApi/searchMoreSubAllTag")
    v<NewBaseResponse<List<SearchListInfo>>> searchMoreSubAllTag(@j Map<String, String> headers, @u Map<String, Object> cancelBody);

    /**
     * 楼盘列表
     */
    @f(a = "/api/v4/room/getMapBuilding")
    v<NewBaseResponse<List<FloorMapInfoItem>>> getMapBuilding(@j Map<String, String> headers, @u Map<String, Object> cancelBody);

    /**
     * 地图房源
     */
    @f(a = "/api/room/v4/getRoomsByBuilding")
    v<NewBaseResponse<MapRoomStoreInfo>> getRoomsByBuilding(@j Map<String, String> headers, @u Map<String, Object> cancelBody);


    @f(a = "/api/app/getHomePage/v4/recommendRoom")
    v<NewBaseResponse<FindRoomLIstInfo>> recommendRoom(@j Map<String, String> headers, @u Map<String, Object> cancelBody);

    /*** 达人攻略 */
    @f(a = "/api/app/articleList")
    v<NewBaseResponse<TourListInfo>> articleList(@j Map<String, String> headers, @u Map<String, Object> cancelBody);

    /**
     * Shares RoomDetailInfos with getRoomTypeInfo, so changing that bean changes how both
     * endpoints decode.
     */
    @f(a = "/api/room/v4/getRoomDetail")
    v<NewBaseResponse<RoomDetailInfos>> getRoomDetail(@j Map<String, String> headers, @u Map<String, Object> cancelBody);

    @f(a = "/api/xbedChannelHotel/v4/getRoomTypeInfo")
    v<NewBaseResponse<RoomDetailInfos>> getRoomTypeInfo(@j Map<String, String> headers, @u Map<String, Object> cancelBody);



    /**
     * app领取优惠
     */
    @p(a = "/api/auth/v4/activity/getPreferentialCode")
    v<NewBaseResponse<CouponItem>> getPreferentialCode(@j Map<String, String> headers, @u Map<String, Object> cancelBody);


    /**
     * 获取优惠券
     */
    @f(a = "/api/auth/v4/couponCard/getCouponCardList")
    v<NewBaseResponse<CouponInfo>> getCouponCardList(@j Map<String, String> headers, @u Map<String, Object> cancelBody);

    /**
     * 活动列表
     */
    @f(a = "/api/auth/v4/activity/getActivityList")
    v<NewBaseResponse<List<ActivityItem>>> getActivityList(@j Map<String, String> headers, @u Map<String, Object> cancelBody);

    /**
     * 获取价格日历
     */
    @o(a = "/api/xbedChannelHotel/getRoomPriceCalendar")
    v<NewBaseResponse<List<CalendarItemInfo>>> getRoomPriceCalendar(@j Map<String, String> headers, @u Map<String, Object> cancelBody);


    @o(a = "/api/xbedChannelHotel/getRoomCount")
    v<NewBaseResponse<RoomCountInfo>> getRoomCount(@j Map<String, String> headers, @u Map<String, Object> cancelBody);

    /**
     * 获取评价列表
     */
    @f(a = "/api/xbedChannelHotel/v4/getRatingList")
    v<NewBaseResponse<RoomEvaluation>> getRatingList(@j Map<String, String> headers, @u Map<String, Object> cancelBody);

    /**
     * 获取评论
     */
    @f(a = "/api/v4/room/comment")
    v<NewBaseResponse<RoomEvaluation>> getRoomComment(@j Map<String, String> headers, @u Map<String, Object> cancelBody);


    /**
     * 收藏房源
     */
    @o(a = "/api/auth/user/collectRoom")
    v<NewBaseResponse<Integer>> collectRoom(@j Map<String, String> headers, @u Map<String, Object> cancelBody);

}

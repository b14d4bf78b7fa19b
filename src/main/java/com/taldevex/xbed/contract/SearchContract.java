package com.taldevex.xbed.contract;

import com.taldevex.xbed.bean.FloorMapInfoItem;
import com.taldevex.xbed.bean.MapRoomStoreInfo;
import com.taldevex.xbed.bean.QueryRoomTag;
import com.taldevex.xbed.bean.RoomItem;
import com.taldevex.xbed.bean.RoomListContent;
import com.taldevex.xbed.bean.SearchListInfo;
import com.taldevex.xbed.bean.StoreListInfo;
import com.taldevex.xbed.bean.StoreRoomItem;
import com.taldevex.xbed.bean.StoreRoomTypeInfo;
import com.taldevex.xbed.bean.Tag;
import com.taldevex.xbed.presenter2.BasePresenter;
import com.taldevex.xbed.view.BaseView;

import io.reactivex.Observable;

import java.util.List;

/**
 * Groups search suggestions, room tags, room and store lists, floor maps and a timestamp load with
 * the view that shows them.
 */
public interface SearchContract {
    /**
     * loadRoomList and loadStoreList take long positional lists where many neighbours share a
     * type. A misordered int or String still compiles. Their final two strings differ: areaId and
     * areaWide for rooms, areaCode and storeId for stores. storeId is a String here but an int in
     * showStoreInfo. loadFloorMap puts ifShowDisabled after floor, while loadMapRoomStores puts it
     * after page.
     */
    interface SearchRepository {
        /**
         * 加载主页面搜索框列表
         * @return 搜索框推荐列表
         */
        Observable<List<SearchListInfo>> loadSearchSuggestions(String keyword, String cityCode);

        /**
         * 加载列表搜索标签
         * @param location 位置
         * @return 标签列表(热门房型，房间提供，特色房源)
         */
        Observable<QueryRoomTag> loadRoomTags(String location);

        /**
         * 加载房间列表
         * @return 房间列表
         *
         * 需要数据:
         * 城市Id,关键字,
         * 入住,退住时间
         * 排序标签
         * 价格范围
         * 房间风格,床位(标准大小),客数,间数,楼层,houseId,区域
         */
        Observable<RoomListContent> loadRoomList(int page,int pageSize,int cityId, String keyword,
                                        String checkInTime, String checkOutTime, List<String> orderTags, int order, boolean ifShowDisabled,
                                        String priceMin, String priceMax,int classify,int bed, int client, int bookAmount,int floor,int houseId,String areaId,
                                        String areaWide
        );

        /**
         * 获取时间戳
         * @return 时间戳
         */
        Observable<Long> loadTimestamp();

        /**
         * 加载门店列表
         *
         * 所需数据：
         * 关键字，入住离开时间
         * 排序
         * 是否显示已订
         * 价格范围
         * 区域代码，楼层，房间类目类型
         * 门店id
         * @return 门店列表
         */
        Observable<StoreListInfo> loadStoreList(int page, int pageSize, int cityId, String keyword,String checkInTime, String checkOutTime,
                                       List<String> orderTags, int order, boolean ifShowDisabled, String priceMin, String priceMax,
                                       int classify, int bed, int client, int bookAmount, int floor, int houseId,
                                       String areaCode, String storeId
        );

        /**
         * 加载门店沿街图
         *
         * 所需信息：
         * 门店id
         * checkInTime,checkOutTime
         * 楼层
         * isShowDisabled:是否显示已订商品
         * pageSize
         * @return 门店楼层列表
         *
         */
        Observable<List<FloorMapInfoItem>> loadFloorMap(String storeId, String checkInTime, String checkOutTime,
                                               int floor, boolean ifShowDisabled, int pageSize);

        /**
         * 加载某门店的地图详细信息
         *
         * 所需信息：
         * 楼层id，checkInTime，checkOutTime
         * isShowDisabled:是否显示已订商品
         * page，pageSize
         * @return 门店地图信息
         */
        Observable<MapRoomStoreInfo> loadMapRoomStores(int floorId, String checkInTime, String checkOutTime, int page,
                                              boolean ifShowDisabled, int pageSize
        );

    }

    /**
     * showCount takes an int while loadTimestamp yields a Long. Casting to int keeps only the low
     * 32 bits, so values above Integer.MAX_VALUE come out wrong. showStoreList's second argument
     * is a page index, whereas showRoomList's is a total page count.
     */
    interface SearchView extends BaseView {
        /**
         * 显示时间戳
         */
        void showCount(int timeStamp);

        /**
         * 显示搜索框推荐列表
         * @param searchLis 推荐列表
         */
        void showSearchSuggestions(List<SearchListInfo> searchLis);

        /**
         * 显示标签列表
         * @param hotRoomStyle 热门房型
         * @param roomService 房间提供
         * @param roomFeature 特色房源
         */
        void showRoomTags(List<Tag> hotRoomStyle, List<Tag> roomService, List<Tag> roomFeature);

        /**
         * 显示房间列表
         * @param roomList 房间列表
         * @param pageCount 总共页数
         */
        void showRoomList(List<RoomItem> roomList, int pageCount);

        /**
         * 显示错误信息
         * @param message 错误信息
         */
        void showError(String message);

        /**
         * 显示空页面
         */
        void showEmpty();

        /**
         * 显示带有动画的页面
         */
        void showProgress();

        /**
         * 隐藏动画
         */
        void hideProgress();

        /**
         * 显示刷新动画
         */
        void showRefreshing();

        /**
         * 隐藏刷新动画
         */
        void hideRefreshing();

        /**
         * 显示具体门店的查询结果
         * @param storeId 门店id
         * @param storeName 门店名称
         * @param position 门店位置
         * @param typeList 房间类目列表
         * @param roomList 房间列表
         */
        void showStoreInfo(int storeId, String storeName, String position, List<StoreRoomTypeInfo> typeList,
                           List<RoomItem> roomList);

        /**
         * 显示门店沿街图
         * @param floorMap 门店沿街图
         */
        void showFloorMap(List<FloorMapInfoItem> floorMap);

        /**
         * 显示门店列表
         * @param storeList 门店列表
         * @param pageIndex 页数
         */
        void showStoreList(List<StoreRoomItem> storeList, int pageIndex);
    }

    /**
     * fetchStoreList ends with areaId and areaWide, but loadStoreList ends with areaCode and
     * storeId. Implementations must map these by meaning, not by position. fetchRoomList mirrors
     * loadRoomList's parameter order exactly, and the floor map and map store fetches mirror their
     * loads.
     */
    abstract class SearchPresenter extends BasePresenter<SearchView> {
        /**
         * 获取时间戳
         */
        public abstract void fetchTimestamp();

        /**
         * 搜索主页面
         * @param text 文本
         */
        public abstract void fetchSearchSuggestions(String text, String cityCode);

        /**
         * 加载列表搜索标签
         * @param location 位置
         */
        public abstract void fetchRoomTags(String location);

        /**
         * 加载房源列表
         * @param cityId 城市id
         */
        public abstract void fetchRoomList(int page, int pageSize, int cityId, String keyword,
                                           String checkInTime, String checkOutTime, List<String> orderTags, int order, boolean ifShowDisabled,
                                           String priceMin, String priceMax,int classify,int bed,  int client, int bookAmount,int floor,int houseId,String areaId,
                                           String areaWide
        );

        /**
         * 加载门店列表
         * @param page 页码
         * @param pageSize 页大小
         * @param cityId 城市Id
         * @param keyword 关键字
         * @param checkInTime 入住时间
         * @param checkOutTime 离开时间
         * @param orderTags 排序标签
         * @param order 排序标签
         * @param ifShowDisabled 是否显示房间不可预订
         * @param priceMin 最小价格
         * @param priceMax 最大价格
         * @param classify 房间类型
         * @param bed 床位大小
         * @param client 入住人数
         * @param bookAmount 房间数
         * @param floor 楼层
         * @param houseId 房间号
         * @param areaId 境区
         * @param areaWide 区域代码
         */
        public abstract void fetchStoreList(int page, int pageSize, int cityId, String keyword,
                                            String checkInTime, String checkOutTime, List<String> orderTags,
                                            int order, boolean ifShowDisabled, String priceMin, String priceMax,
                                            int classify, int bed, int client, int bookAmount,
                                            int floor, int houseId, String areaId, String areaWide);

        /**
         * 加载门店楼层列表
         * @param storeId 门店Id
         * @param checkInTime 入住时间
         * @param checkOutTime 离开时间
         * @param floor 楼层
         * @param ifShowDisabled 是否显示不可预订房间
         * @param pageSize 分页大小
         */
        public abstract void fetchFloorMap(String storeId, String checkInTime, String checkOutTime, int floor,
                                           boolean ifShowDisabled, int pageSize);

        /**
         * 加载某门店详细信息
         * @param floorId 楼层id
         * @param checkInTime 入住时间
         * @param checkOutTime 离开时间
         * @param page 页码
         * @param ifShowDisabled 是否显示不可预订房间
         * @param pageSize 页大小
         */
        public abstract void fetchMapRoomStores(int floorId, String checkInTime, String checkOutTime,
                                                int page, boolean ifShowDisabled, int pageSize);
    }
}

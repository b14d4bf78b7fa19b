package com.taldevex.xbed.contract;

import com.taldevex.xbed.bean.RoomDetailInfos;
import com.taldevex.xbed.presenter2.BasePresenter;
import com.taldevex.xbed.view.BaseView;

import io.reactivex.Observable;

public interface RoomDetailContract {
    /**
     * loadRoomDetail takes a store and room id, while loadRoomCount also needs the city id. The
     * order is cityId, storeId, roomId, all ints, so swapped arguments still compile.
     */
    interface RoomDetailRepository {
        /**
         * 加载房间详情
         *
         * @param storeId 门店Id
         * @param roomId  房间Id
         * @return 房间详情
         */
        Observable<RoomDetailInfos> loadRoomDetail(int storeId, int roomId);

        /**
         * 通过选择的房间Id获取房间的房间数是否大于0
         * @param cityId 城市Id
         * @param storeId 商店Id
         * @param roomId 房间Id
         * @return 房间数
         */
        Observable<Integer> loadRoomCount(int cityId, int storeId, int roomId);
    }

    /**
     * showRoomCount takes an int while loadRoomCount yields an Integer. Passing a null Integer
     * straight through would throw on unboxing.
     */
    interface RoomDetailView extends BaseView {
        /**
         * 显示房间详情
         *
         * @param roomDetail 房间详情
         */
        void showRoomDetail(RoomDetailInfos roomDetail);

        /**
         * 显示房间的房间数是否大于0
         *
         * @param count 房间数
         */
        void showRoomCount(int count);

        /**
         * 显示加载
         */
        void showLoading();

        /**
         * 隐藏加载
         */
        void hideLoading();
    }

    /**
     * Parameters match the repository methods in order and type.
     */
    abstract class RoomDetailPresenter extends BasePresenter<RoomDetailView> {
        /**
         * 加载房间详情
         *
         * @param storeId 门店Id
         * @param roomId  房间Id
         */
        public abstract void fetchRoomDetail(int storeId, int roomId);

        /**
         * 通过选择的房间Id获取房间的房间数是否大于0
         * @param cityId 城市Id
         * @param storeId 商店Id
         * @param roomId 房间Id
         */
        public abstract void fetchRoomCount(int cityId, int storeId, int roomId);
    }
}

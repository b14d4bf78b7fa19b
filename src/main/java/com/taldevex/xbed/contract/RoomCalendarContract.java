/*
 * Defines the room calendar screen's contract between a repository, a view and a presenter. The
 * repository exposes four Observable loads: a timestamp, a room's calendar items, room details for
 * a store and stay dates, and a room count for a room and stay dates. The view receives the
 * calendar as a month string plus a map of items, room details, a count via showMinNights, and
 * message, warning, error, loading and empty states. The presenter declares one void fetch for
 * each load.
 */
package com.taldevex.xbed.contract;

import com.taldevex.xbed.bean.CalendarItemInfo;
import com.taldevex.xbed.bean.RoomCountInfo;
import com.taldevex.xbed.bean.RoomDetailInfos;
import com.taldevex.xbed.presenter2.BasePresenter;
import com.taldevex.xbed.view.BaseView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public interface RoomCalendarContract {

    /**
     * Check-in and check-out times are passed as strings, not dates, to both detail and count
     * loads.
     */
    interface RoomCalendarRepository {
        /**
         * 获取时间戳
         * @return 时间戳
         */
        Observable<Long> loadTimestamp();

        /**
         * 查询某月的日历状态
         * @return 房间日历状态列表
         */
        Observable<List<CalendarItemInfo>> loadCalendarItems(int roomId);

        /**
         * 查询房间图片信息，房间价格等
         * @return 房间详情
         */
        Observable<RoomDetailInfos> loadRoomDetail(int storeId, String checkInTime, String checkOutTime);

        /**
         * 通过选择的房间Id获取房间的房间数是否大于0
         * @return 房间数
         */
        Observable<RoomCountInfo> loadRoomCount(int roomId, String checkInTime, String checkOutTime);
    }

    /**
     * showCalendar takes a HashMap of items, while loadCalendarItems emits a List, so the list has
     * to be keyed by String before it is shown.
     */
    interface RoomCalendarView extends BaseView {
        /**
         * 显示日历
         * @param month 月份
         * @param calendarItemInfo 日历子项信息
         */
        void showCalendar(String month, HashMap<String, CalendarItemInfo> calendarItemInfo);

        /**
         * 显示房间详情
         * @param roomDetail 房间详情对象
         */
        void showRoomDetail(RoomDetailInfos roomDetail);

        /**
         * 显示房间的房间数是否大于0
         * @param count 房间数
         */
        void showMinNights(int count);

        /**
         * 显示消息
         * @param message 消息
         */
        void showMessage(String message);

        /**
         * 显示月历错误
         * @param error 月历错误
         */
        void showWarning(String error);

        /**
         * 显示错误页面
         * @param message 错误
         */
        void showError(String message);

        /**
         * 显示加载
         */
        void showLoading();

        /**
         * 显示空页面
         */
        void showEmpty();

        /**
         * 隐藏加载
         */
        void hideLoading();
    }

    /**
     * Each fetch takes the same argument types as its matching repository load and returns void.
     */
    abstract class RoomCalendarPresenter extends BasePresenter<RoomCalendarView> {
        /**
         * 获取时间戳
         */
        public abstract void fetchTimestamp();

        /**
         * 查询某月的日历状态
         */
        public abstract void fetchCalendarItems(int roomId);

        /**
         * 查询房间详情
         */
        public abstract void fetchRoomDetail(int storeId, String checkInTime, String checkOutTime);

        /**
         * 通过选择的房间Id获取房间的房间数是否大于0
         */
        public abstract void fetchRoomCount(int cityId, String checkInTime, String checkOutTime);
    }
}

package com.taldevex.xbed.contract;

import com.taldevex.xbed.bean.CollectRoomItem;
import com.taldevex.xbed.bean.FindRoomLIstInfo;
import com.taldevex.xbed.presenter2.BasePresenter;
import com.taldevex.xbed.view.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface CollectRoomContract {

    /**
     * The page index, page count and type are passed through unchanged by the presenter method of
     * the same shape.
     */
    interface CollectRoomRepository {
        /**
         * 加载用户收藏的房间列表
         *
         * @param pageIndex 分页
         * @param pageCount 页数
         * @param type      类型
         * @return 房间列表
         */
        Observable<FindRoomLIstInfo> loadCollectRooms(int pageIndex, int pageCount, int type);
    }

    /**
     * showCollectRooms gets the page count together with the items so the view can page.
     */
    interface CollectRoomView extends BaseView {
        /**
         * 显示收藏的房间列表
         *
         * @param roomLists 房间列表
         * @param pageCount 页数
         */
        void showCollectRooms(List<CollectRoomItem> roomLists, int pageCount);

        /**
         * 显示进度条
         */
        void showProgress();

        /**
         * 隐藏进度条
         */
        void hideProgress();
    }

    /**
     * Same three arguments as the repository load.
     */
    abstract class CollectRoomPresenter extends BasePresenter<CollectRoomView> {
        /**
         * 加载用户收藏的房间列表
         *
         * @param pageIndex 分页
         * @param pageCount 页数
         * @param type      类型
         */
        public abstract void fetchCollectRooms(int pageIndex, int pageCount, int type);
    }
}

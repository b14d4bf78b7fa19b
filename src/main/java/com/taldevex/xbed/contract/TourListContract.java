/*
 * Declares the tour list contract. The repository loads one page of tours as an Observable
 * TourListInfo. The view shows a list of TourListItem with a count and toggles a loading
 * indicator, and the presenter declares one void fetch.
 */
package com.taldevex.xbed.contract;

import com.taldevex.xbed.bean.TourListInfo;
import com.taldevex.xbed.bean.TourListItem;
import com.taldevex.xbed.presenter2.BasePresenter;
import com.taldevex.xbed.view.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface TourListContract {

    interface TourRepository {

        /**
         * 加载Tour列表
         * @param pageIndex 分页
         * @param pageCount 页数
         * @return Tour列表
         */
        Observable<TourListInfo> loadTourList(int pageIndex, int pageCount, String timestamp, int cityId);
    }

    interface TourView extends BaseView {

        /**
         * 显示Tour列表
         */
        void showTourList(List<TourListItem> tourList, int count);

        /**
         * 显示加载中
         */
        void showLoading();

        /**
         * 隐藏加载中
         */
        void hideLoading();
    }

    /**
     * fetchTourList takes a token string but neither a timestamp nor a city id, so an
     * implementation has to obtain both elsewhere before calling loadTourList.
     */
    abstract class TourPresenter extends BasePresenter<TourView> {

        /**
         * 加载Tour列表
         *
         * @param pageIndex 分页
         * @param pageCount 页数
         */
        public abstract void fetchTourList(int pageIndex, int pageCount, String token);
    }
}

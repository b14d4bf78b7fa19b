package com.taldevex.xbed.contract;

import com.taldevex.xbed.bean.HomePageContent;
import com.taldevex.xbed.bean.HotCity;
import com.taldevex.xbed.presenter2.BasePresenter;
import com.taldevex.xbed.view.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface HomePageContract {
    /**
     * loadHotCities takes a replace flag that its doc leaves out. The presenter's fetchHotCities
     * has the same two parameters.
     */
    interface HomeRepository {
        /**
         * 加载首页内容
         *
         * @return 首页内容信息
         */
        Observable<HomePageContent> loadHomePage();

        /**
         * 加载热门城市
         *
         * @param centerId 城市Id
         * @return 热门城市列表
         */
        Observable<List<HotCity>> loadHotCities(int centerId, boolean replace);

        /**
         * 加载未读消息数目
         *
         * @return 未读消息数目
         */
        Observable<Long> loadUnreadCount();
    }

    /**
     * showMessage takes a String while loadUnreadCount yields a Long, so the count must be turned
     * into text before it reaches the view.
     */
    interface HomePageView extends BaseView {
        /**
         * 显示进度指示器
         */
        void showProgress();

        /**
         * 显示首页内容
         *
         * @param homePage 首页内容信息
         */
        void showHomePage(HomePageContent homePage);

        /**
         * 显示热门城市
         *
         * @param cities 热门城市
         */
        void showHotCities(List<HotCity> cities);

        /**
         * 显示错误页面
         *
         * @param errorMessage 错误信息
         */
        void showError(String errorMessage);

        /**
         * 显示消息
         *
         * @param message 消息数目
         */
        void showMessage(String message);
    }

    /**
     * Each fetch method pairs with the repository load of the same name stem.
     */
    abstract class HomePagePresenter extends BasePresenter<HomePageView> {
        /**
         * 加载首页内容
         */
        public abstract void fetchHomePage();

        /**
         * 加载热门城市
         *
         * @param centerId 城市Id
         */
        public abstract void fetchHotCities(int centerId, boolean replace);

        /**
         * 加载未读消息数目
         */
        public abstract void fetchUnreadCount();
    }
}

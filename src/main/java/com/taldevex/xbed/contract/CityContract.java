/*
 * Declares the city screen's contract. A repository returns Observable lists of hot cities for a
 * city id and of all city names, each with a replace flag. A view shows each list, and an abstract
 * presenter declares matching fetch methods.
 */
package com.taldevex.xbed.contract;

import com.taldevex.xbed.bean.CityName;
import com.taldevex.xbed.bean.HotCity;
import com.taldevex.xbed.presenter2.BasePresenter;
import com.taldevex.xbed.view.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface CityContract {
    interface CityRepository {
        /**
         * 加载热门城市列表
         *
         * @param cityId 城市Id
         * @return 热门城市列表
         */
        Observable<List<HotCity>> loadHotCities(int cityId, boolean replace);

        /**
         * 获取所有城市
         * @return 所有的城市
         */
        Observable<List<CityName>> loadCityNames(boolean replace);
    }

    interface CityView extends BaseView {

        /**
         * 显示所有的城市
         * @param cityNameList 所有的城市列表
         */
        void showCityNames(List<CityName> cityNameList);

        /**
         * 显示热门城市
         * @param hotCities 热门城市列表
         */
        void showHotCities(List<HotCity> hotCities);
    }

    /**
     * Typed on CityView through BasePresenter. Its fetch methods return void, unlike the
     * repository's Observable loads.
     */
    abstract class CityPresenter extends BasePresenter<CityView> {
        /**
         * 加载热门城市
         *
         * @param cityId 城市Id
         */
        public abstract void fetchHotCities(int cityId, boolean replace);

        /**
         * 获取所有城市
         */
        public abstract void fetchCityNames(boolean cityNameList);
    }

}

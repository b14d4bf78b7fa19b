/*
 * Loads the full city list and the hot city list through a repository built in initModel and
 * pushes each result to the city view, caching it as JSON in AppPrefs on success. When a request
 * fails, handleError gets the code and message, and the last cached JSON, if there is one, is
 * parsed back and shown, so the screen can still be filled from the previous successful reply.
 * Both fetch methods share one observer shape: subscriptions go into the inherited disposables,
 * successes overwrite the cache and failures read it. initModel must run before either fetch,
 * since the repository field is only assigned there.
 */
package com.taldevex.xbed.presenter2;

import android.os.Bundle;
import android.text.TextUtils;

import com.taldevex.xbed.bean.CityName;
import com.taldevex.xbed.bean.HotCity;
import com.taldevex.xbed.callback.CityRepository;
import com.taldevex.xbed.contract.CityContract;
import com.taldevex.xbed.contract.CityContract.CityView;
import com.taldevex.xbed.prefs.AppPrefs;
import com.taldevex.xbed.utils.JsonUtils;
import com.taldevex.xbed.utils.http.HttpObserver;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class CityPresenter extends CityContract.CityPresenter {
    /**
     * Assigned only in initModel; calling a fetch method before it dereferences null.
     */
    private CityContract.CityRepository cityApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {}

    @Override
    public void initModel() {
        cityApi = new CityRepository();
    }

    @Override
    public void fetchCityNames(boolean fetch) {
        // The fetch flag is passed straight to the repository, which decides what it means.
        cityApi.loadCityNames(fetch)
                .subscribe(new HttpObserver<List<CityName>>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        handleError(code, msg);
                        // Fall back to the cached list when the request fails
                        if (!TextUtils.isEmpty(AppPrefs.getSearchAllCity())) {
                            // The anonymous TypeToken subclass keeps the List<CityName> element
                            // type that erasure would otherwise lose, so Gson builds CityName
                            // items. A null or empty cached string skips this block, and then the
                            // view receives no list at all.
                            List<CityName> cityNames = (List<CityName>) JsonUtils.getInstance().fromJson(AppPrefs.getSearchAllCity(),
                                    new com.google.gson.reflect.TypeToken<List<CityName>>() {
                                    }.getType());
                            ((CityView) view).showCityNames(cityNames);
                        }
                    }

                    @Override
                    public void onResult(List<CityName> cityNames) {
                        // A success overwrites the cached JSON and records the time, so a later
                        // failure shows this list.
                        AppPrefs.setSearchAllCity(JsonUtils.getInstance().toJson(cityNames));
                        AppPrefs.setSearchAllCityTime(System.currentTimeMillis());
                        ((CityView) view).showCityNames(cityNames);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept in the inherited disposables collection with
                        // the presenter's other subscriptions.
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void fetchHotCities(int hotSearchType, boolean fetch) {
        cityApi.loadHotCities(hotSearchType, fetch)
                .subscribe(new HttpObserver<List<HotCity>>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        handleError(code, msg);
                        // Fall back to the cached list when the request fails
                        if (!TextUtils.isEmpty(AppPrefs.getSearchHotCity())) {
                            // Uses the same TypeToken-based decode as the city list, here
                            // producing HotCity items.
                            List<HotCity> hotCities = (List<HotCity>) JsonUtils.getInstance().fromJson(AppPrefs.getSearchHotCity(),
                                    new com.google.gson.reflect.TypeToken<List<HotCity>>() {}.getType());
                            ((CityView) view).showHotCities(hotCities);
                        }
                    }

                    @Override
                    public void onResult(List<HotCity> hotCities) {
                        // Hot cities are cached under their own key, separate from the full list,
                        // so each failure path restores its own data.
                        AppPrefs.setSearchHotCity(JsonUtils.getInstance().toJson(hotCities));
                        AppPrefs.setSearchAllCityTime(System.currentTimeMillis());
                        ((CityView) view).showHotCities(hotCities);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }
}

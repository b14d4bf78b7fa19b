/*
 * Fetches the home page data, caches it and shows it on an AdvertView. The constructor builds a
 * HomePresenter callback that is handed this presenter as its listener. loadHomePage passes that
 * callback to ApiRequests. showHomePage and onHomePageError are the listener methods that update
 * the view.
 */
package com.taldevex.xbed.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.taldevex.xbed.bean.HomePageInfo;
import com.taldevex.xbed.callback.HomePresenter;
import com.taldevex.xbed.prefs.AppPrefs;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.AdvertView;

//首页
public class HomePagePresenter implements HomePresenter.View2 {
    private AdvertView view;
    private HomePresenter request;

    public HomePagePresenter(AdvertView view) {
        this.view = view;
        request = new HomePresenter(this,view.getContext());
    }
    public void loadHomePage(){
        ApiRequests.getHomePage(83, request);
    }

    @Override
    public void showHomePage(HomePageInfo data) {
        //缓存数据
        String  str = JSON.toJSONString(data);
        Log.v("点",str);
        // The JSON string is written to AppPrefs before the view is updated, so the cached copy is
        // saved even if the display call throws.
        AppPrefs.setHomePageData(str);
        view.showHomeData(data.getAdvert1Array(),data.getAdvert2Array(),data.getAdvert3Array(),
                data.getAdvert4Array(), data.getCities(),data.getLongRentCities(),true,data.getHasUnreadRecord());
        Log.v("点","" + data.getHasUnreadRecord());
    }

    @Override
    public void onHomePageError(String errorMsg) {
        view.showError(errorMsg);
    }
}

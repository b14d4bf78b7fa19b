/*
 * Presenter for the home page, backed by a HomeRepository created in initModel. It loads the page
 * content and caches it as JSON in AppPrefs before showing it, loads hot cities for an index and
 * list flag, and reads a server timestamp that seeds the app-wide check-in and check-out dates
 * when either is missing. Every subscription is collected in the shared disposables.
 */
package com.taldevex.xbed.presenter2;

import android.os.Bundle;

import com.taldevex.xbed.bean.HomePageContent;
import com.taldevex.xbed.bean.HotCity;
import com.taldevex.xbed.callback.HomeRepository;
import com.taldevex.xbed.contract.HomePageContract;
import com.taldevex.xbed.prefs.AppPrefs;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.DateUtils2;
import com.taldevex.xbed.utils.JsonUtils;
import com.taldevex.xbed.utils.http.HttpCallback;

import java.util.Date;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class HomePresenter extends HomePageContract.HomePagePresenter {

    private HomeRepository model;

    @Override
    public void initModel() {
        model = new HomeRepository();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void fetchHomePage() {
        model.loadHomePage().subscribe(new HttpCallback<HomePageContent>() {
            @Override
            public void onFailure(int code, String message) {
                // The dialog is hidden here and once more inside handleError; hiding twice is
                // harmless.
                hideLoading();
                handleError(code, message);
            }

            @Override
            public void onSuccess(HomePageContent homePageContent) {
                // The content is serialized and saved before the view shows it, so the stored copy
                // always matches the last page displayed.
                AppPrefs.setHomeBannerRoom(JsonUtils.getInstance().toJson(homePageContent));
                view.showHomePage(homePageContent);
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }
        });
    }

    @Override
    public void fetchHotCities(int index, boolean isList) {
        model.loadHotCities(index, isList).subscribe(new HttpCallback<List<HotCity>>() {
            @Override
            public void onFailure(int code, String message) {
                // Failures here go only through handleError, so for ordinary codes the user sees a
                // single toast.
                handleError(code, message);
            }

            @Override
            public void onSuccess(List<HotCity> data) {
                ((HomePageContract.HomePageView) view).showHotCities(data);
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }
        });
    }

    @Override
    public void fetchUnreadCount() {
        model.loadUnreadCount().subscribe(new HttpCallback<Long>() {
            @Override
            public void onFailure(int code, String message) {
                handleError(code, message);
            }

            @Override
            public void onSuccess(Long data) {
                // The Long is treated as milliseconds since the epoch; a null value leaves dates
                // and view untouched.
                if (data != null) {
                    // Default check-in/check-out dates come from the server time when none are set yet
                    if (AppApplication.getInstance().getCheckinTime() == null ||
                            AppApplication.getInstance().getCheckoutTime() == null) {
                        // If either date is missing, both are replaced. For example, with check-in
                        // set but check-out null, check-in becomes this instant and check-out
                        // becomes DateUtils2.getTomorrow of it.
                        Date date = new Date(data.longValue());
                        Date tomorrow = DateUtils2.getTomorrow(date);
                        AppApplication.getInstance().setCheckinTime(date);
                        AppApplication.getInstance().setCheckoutTime(tomorrow);
                        // showProgress is called only when the dates were seeded in this response.
                        view.showProgress();
                    }
                    // The formatted time is shown for every non-null response, whether or not the
                    // dates were seeded.
                    view.showMessage(DateUtils2.formatMillis(data.longValue()));
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }
        });
    }
}

/*
 * Extends BaseView with one callback that delivers four AdvertItem lists, two string lists and two
 * flags together, plus a text error callback.
 */
package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.AdvertItem;

import java.util.List;

public interface AdvertView extends BaseView {

    void showHomeData(List<AdvertItem> banners, List<AdvertItem> checking, List<AdvertItem> coupons, List<AdvertItem> scrollAdverts, List<String> campaigns, List<String> apartment, boolean isSet, boolean needShowNoticeDialog);

    void showError(String text);
}

package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.LodgerInfo;

public interface LodgerView extends BaseView {

    /**
     * There is one callback for every request, so implementers branch on method themselves.
     */
    void showLodgerInfo(String method, LodgerInfo result, boolean needNextRequest);

    void showError(String content);
}

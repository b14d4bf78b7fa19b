package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.LodgerInfo;

public interface LodgerView extends BaseView {

    /**
     * The login result: the session token and the user's details.
     */
    void showLodgerInfo(String token, LodgerInfo result, boolean needNextRequest);

    void showError(String content);
}

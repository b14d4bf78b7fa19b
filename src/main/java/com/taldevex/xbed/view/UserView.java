/*
 * Extends BaseView with callbacks for a CheckIdCardInfo result, for UserInfo and for logout
 * success, plus separate general, save and logout error callbacks.
 */
package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.CheckIdCardInfo;
import com.taldevex.xbed.bean.UserInfo;

public interface UserView extends BaseView {

    void showIdCardResult(CheckIdCardInfo result);

    void showUserInfo(UserInfo userInfo);

    void showError(String text);

    void showSaveError(String text);

    void showLogoutError(String text);

    void showLogoutSuccess();
}

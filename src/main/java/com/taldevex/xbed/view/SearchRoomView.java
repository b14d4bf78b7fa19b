/*
 * Extends BaseView with a SearchRoomResultInfo callback and a text error callback.
 */
package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.SearchRoomResultInfo;

public interface SearchRoomView extends BaseView {


    void showSearchRoomResult(SearchRoomResultInfo result);

    void showError(String text);
}

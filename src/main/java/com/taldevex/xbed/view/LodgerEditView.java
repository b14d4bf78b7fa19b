/*
 * Extends BaseView with empty-state and LodgerInfo callbacks, an updateCounts that takes a count
 * and an int isShowAdd, and general, save and delete error callbacks.
 */
package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.LodgerInfo;

public interface LodgerEditView extends BaseView {

    void showEmpty();

    void updateCounts(int count, int isShowAdd);

    void showLodger(LodgerInfo data);

    void showError(String text);

    void showSaveError(String text);

    void showDeleteError(String text);
}

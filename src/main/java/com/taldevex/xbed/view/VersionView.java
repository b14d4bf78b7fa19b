/*
 * Extends BaseView with a VersionInfo callback, a text error callback, and show and hide hooks for
 * an update dialog.
 */
package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.VersionInfo;

public interface VersionView extends BaseView {

    void showVersion(VersionInfo result);

    void showError(String text);


    void showUpdateDialog();


    void hideUpdateDialog();
}

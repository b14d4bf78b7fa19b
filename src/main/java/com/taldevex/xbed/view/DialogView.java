/*
 * Dialog-control contract that does not extend BaseView, so implementers supply no Context. It
 * covers loading, title, message and content text, cancelability and dismissal.
 */
package com.taldevex.xbed.view;

public interface DialogView {

    void showLoading();

    void showContent(String message);

    void showTitle(String title);

    void showMessage(String message);

    void setCancelable(boolean cancelable);


    void dismiss();

}

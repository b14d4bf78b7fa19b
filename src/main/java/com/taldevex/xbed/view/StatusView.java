/*
 * Extends BaseView with an argument-free showContent, a text error callback and a setStatus that
 * takes an int lodger status.
 */
package com.taldevex.xbed.view;

public interface StatusView extends BaseView {



    void showContent();

    void showError(String text);

    void setStatus(int lodgerStatus);
}

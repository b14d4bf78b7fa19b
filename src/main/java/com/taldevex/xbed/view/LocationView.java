/*
 * Extends BaseView with a showLocating hook and a text error callback.
 */
package com.taldevex.xbed.view;

public interface LocationView extends BaseView {

    void showLocating();

    void showError(String message);
}

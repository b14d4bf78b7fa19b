/*
 * Extends BaseView with a single showEmpty hook and no error callback.
 */
package com.taldevex.xbed.view;

/**
 * @desciption: 占位布局
 */
public interface EmptyView extends BaseView{


    void showEmpty();
}

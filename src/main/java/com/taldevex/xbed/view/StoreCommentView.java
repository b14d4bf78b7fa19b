/*
 * Extends BaseView with a StoreRoomCommentList callback and a text error callback.
 */
package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.StoreRoomCommentList;

/**
 * @desciption: 酒店详情 评论
 */
public interface StoreCommentView extends BaseView {

    void showComments(StoreRoomCommentList data);

    void showError(String text);

}

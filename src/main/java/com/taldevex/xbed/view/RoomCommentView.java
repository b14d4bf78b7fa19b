/*
 * Extends BaseView with a RoomCommentItem list callback paired with an int total count, and a text
 * error callback.
 */
package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.RoomCommentItem;

import java.util.List;

public interface RoomCommentView extends BaseView {


    void showError(String text);

    void showCommentList(List<RoomCommentItem> list, int totalCount);
}

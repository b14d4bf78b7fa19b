/*
 * One page of room comments with the total page count; toString prints both and renders the list
 * through each RoomCommentItem's own toString, giving for example
 * RoomCommentListInfo{commentList=[RoomCommentItem{...}], totalPages=3}.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class RoomCommentListInfo {
    private List<RoomCommentItem> commentList;
    private int totalPages;

    public List<RoomCommentItem> getCommentList() {
        return this.commentList;
    }

    public int getTotalPages() {
        return this.totalPages;
    }

    public void setCommentList(List<RoomCommentItem> commentList) {
        this.commentList = commentList;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public String toString() {
        return "RoomCommentListInfo{commentList=" + this.commentList + ", totalPages=" + this.totalPages + '}';
    }
}

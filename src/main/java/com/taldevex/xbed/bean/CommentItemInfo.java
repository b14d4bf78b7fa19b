/*
 * Groups three CommentItem values, one each for the room, cleaning and security comments. Since
 * CommentItem declares no fields, each one carries no information beyond whether it is present or
 * null.
 */
package com.taldevex.xbed.bean;

public class CommentItemInfo {

    private CommentItem roomComment;
    private CommentItem cleanComment;
    private CommentItem securityComment;

    public CommentItem getCleanComment() {
        return cleanComment;
    }

    public CommentItem getRoomComment() {
        return roomComment;
    }

    public CommentItem getSecurityComment() {
        return securityComment;
    }

    public void setCleanComment(CommentItem cleanComment) {
        this.cleanComment = cleanComment;
    }

    public void setRoomComment(CommentItem roomComment) {
        this.roomComment = roomComment;
    }

    public void setSecurityComment(CommentItem securityComment) {
        this.securityComment = securityComment;
    }
}

/*
 * Splits a comment into three aspects (clean, room, security). All three share
 * RoomEvaluationContent, so code can handle the aspects the same way.
 */
package com.taldevex.xbed.bean;

public class RoomEvaluationItemInfo {
    private RoomEvaluationContent cleanComment;
    private RoomEvaluationContent roomComment;
    private RoomEvaluationContent securityComment;

    public RoomEvaluationContent getCleanComment() {
        return cleanComment;
    }

    public RoomEvaluationContent getRoomComment() {
        return roomComment;
    }

    public RoomEvaluationContent getSecurityComment() {
        return securityComment;
    }

    public void setCleanComment(RoomEvaluationContent cleanComment) {
        this.cleanComment = cleanComment;
    }

    public void setRoomComment(RoomEvaluationContent roomComment) {
        this.roomComment = roomComment;
    }

    public void setSecurityComment(RoomEvaluationContent securityComment) {
        this.securityComment = securityComment;
    }
}

/*
 * Describes one user comment on a room: the overall grade, per-aspect details in commentObject,
 * default and system comment text, pictures, the reply and the poster's avatar and phone.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class RoomEvaluationItem {
    private RoomEvaluationItemInfo commentObject;//评论详情
    private long createDate;
    private String defaultComment;//默认评语
    /**
     * A boxed Double, so a missing grade is null; unboxing it without a check throws
     * NullPointerException.
     */
    private Double grade;//综合评分
    private String headImage;//用户头像
    /**
     * The getter is isAuto() and the setter is setAuto(), so bean-style tools see a property named
     * "auto" rather than "isAuto".
     */
    private boolean isAuto;
    private String phone;//用户手机号
    /**
     * The setter stores the caller's list reference as is, so later changes to that list show up
     * here.
     */
    private List<String> pictures;//评论图片list
    private String replyContent;//回复内容
    private String systemDefaultComment;//系统评论内容

    public RoomEvaluationItemInfo getCommentObject() {
        return commentObject;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getDefaultComment() {
        return defaultComment;
    }

    public Double getGrade() {
        return grade;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getPhone() {
        return phone;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getSystemDefaultComment() {
        return systemDefaultComment;
    }

    public boolean isAuto() {
        return isAuto;
    }

    public void setAuto(boolean auto) {
        isAuto = auto;
    }

    public void setCommentObject(RoomEvaluationItemInfo commentObject) {
        this.commentObject = commentObject;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setDefaultComment(String defaultComment) {
        this.defaultComment = defaultComment;
    }

    public void setGrade(Double grade) {
        this.grade = grade;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setSystemDefaultComment(String systemDefaultComment) {
        this.systemDefaultComment = systemDefaultComment;
    }
}

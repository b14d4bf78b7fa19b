/*
 * Mutable holder for one comment: a float average rating and a long create date. It also holds
 * text for the content, the reply and the clean, facility and security comments, tag lists for
 * clean, room and security, an image list, a head image string and a phone string. No field is
 * checked, derived or linked to another, strings and lists stay null until set, and list getters
 * return the stored reference. The class overrides neither equals nor toString, so comparison is
 * by identity and printing shows the default Object form.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class StoreRoomCommentItem {

    /**
     * A float, so the rating keeps a fraction. It is stored as given with no range check.
     */
    private float averageRating;

    private String cleanComment;

    private List<String> cleanTags;

    private String content;

    /**
     * A long kept exactly as set, with no unit conversion or parsing applied in this class.
     */
    private long createDate;

    private String facilityComment;

    private String headImage;

    private List<String> imageList;

    private String phone;

    private String replyContent;

    private List<String> roomTags;

    private String securityComment;

    private List<String> securityTags;

    public float getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(float averageRating) {
        this.averageRating = averageRating;
    }

    public String getCleanComment() {
        return cleanComment;
    }

    public void setCleanComment(String cleanComment) {
        this.cleanComment = cleanComment;
    }

    public List<String> getCleanTags() {
        return cleanTags;
    }

    public void setCleanTags(List<String> cleanTags) {
        this.cleanTags = cleanTags;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getFacilityComment() {
        return facilityComment;
    }

    public void setFacilityComment(String facilityComment) {
        this.facilityComment = facilityComment;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public List<String> getRoomTags() {
        return roomTags;
    }

    public void setRoomTags(List<String> roomTags) {
        this.roomTags = roomTags;
    }

    public String getSecurityComment() {
        return securityComment;
    }

    public void setSecurityComment(String securityComment) {
        this.securityComment = securityComment;
    }

    public List<String> getSecurityTags() {
        return securityTags;
    }

    public void setSecurityTags(List<String> securityTags) {
        this.securityTags = securityTags;
    }
}

/*
 * One entry in a paged room comment list, with the same three-aspect layout of text, grade and
 * tags for clean, room and security. It adds a term list for each aspect, a general tag list,
 * pictures, the author's head image and phone, a creation time and a reply text. Grades are floats
 * here. Values are stored and returned unchanged; toString is the only method that builds
 * anything.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class RoomCommentItem {
    private String cleanContent;
    private float cleanGrade;
    private List<String> cleanTags;
    /**
     * cleanTermList sits beside cleanTags as a second string list for the same aspect; the two are
     * set independently, and nothing keeps them in step.
     */
    private List<String> cleanTermList;
    private String content;
    /**
     * A raw long timestamp, which toString prints as the plain number.
     */
    private long createDate;
    private String headImage;
    private String phone;
    private List<String> pictures;
    /**
     * Null when not set; toString then prints it inside quotes as 'null'.
     */
    private String replyContent;
    private String roomContent;
    private float roomGrade;
    private List<String> roomTags;
    private List<String> roomTermList;
    private String securityContent;
    private float securityGrade;
    private List<String> securityTags;
    private List<String> securityTermList;
    /**
     * A general list apart from the per-aspect tag lists, and the only tag list that toString
     * prints.
     */
    private List<String> tags;

    public String getCleanContent() {
        return this.cleanContent;
    }

    public float getCleanGrade() {
        return this.cleanGrade;
    }

    public List<String> getCleanTags() {
        return this.cleanTags;
    }

    public List<String> getCleanTermList() {
        return this.cleanTermList;
    }

    public String getContent() {
        return this.content;
    }

    public long getCreateDate() {
        return this.createDate;
    }

    public String getHeadImage() {
        return this.headImage;
    }

    public String getPhone() {
        return this.phone;
    }

    public List<String> getPictures() {
        return this.pictures;
    }

    public String getReplyContent() {
        return this.replyContent;
    }

    public String getRoomContent() {
        return this.roomContent;
    }

    public float getRoomGrade() {
        return this.roomGrade;
    }

    public List<String> getRoomTags() {
        return this.roomTags;
    }

    public List<String> getRoomTermList() {
        return this.roomTermList;
    }

    public String getSecurityContent() {
        return this.securityContent;
    }

    public float getSecurityGrade() {
        return this.securityGrade;
    }

    public List<String> getSecurityTags() {
        return this.securityTags;
    }

    public List<String> getSecurityTermList() {
        return this.securityTermList;
    }

    public List<String> getTags() {
        return this.tags;
    }

    public void setCleanContent(String cleanContent) {
        this.cleanContent = cleanContent;
    }

    public void setCleanGrade(float cleanGrade) {
        this.cleanGrade = cleanGrade;
    }

    public void setCleanTags(List<String> cleanTags) {
        this.cleanTags = cleanTags;
    }

    public void setCleanTermList(List<String> cleanTermList) {
        this.cleanTermList = cleanTermList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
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

    public void setRoomContent(String roomContent) {
        this.roomContent = roomContent;
    }

    public void setRoomGrade(float roomGrade) {
        this.roomGrade = roomGrade;
    }

    public void setRoomTags(List<String> roomTags) {
        this.roomTags = roomTags;
    }

    public void setRoomTermList(List<String> roomTermList) {
        this.roomTermList = roomTermList;
    }

    public void setSecurityContent(String securityContent) {
        this.securityContent = securityContent;
    }

    public void setSecurityGrade(float securityGrade) {
        this.securityGrade = securityGrade;
    }

    public void setSecurityTags(List<String> securityTags) {
        this.securityTags = securityTags;
    }

    public void setSecurityTermList(List<String> securityTermList) {
        this.securityTermList = securityTermList;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Prints only some fields: cleanGrade, content, createDate, headImage, phone, pictures,
     * roomGrade, tags and replyContent. The clean, room and security texts, their tag and term
     * lists, and securityGrade are left out, so two items can print the same yet differ. String
     * fields are wrapped in single quotes, and a null prints as 'null'. For example, content "ok"
     * with roomGrade 4.5 gives content='ok' and roomGrade=4.5, and lists print through their own
     * toString, such as [a, b].
     */
    public String toString() {
        return "RoomCommentItem{cleanGrade=" + this.cleanGrade + ", content='" + this.content + '\'' + ", createDate=" + this.createDate + ", headImage='" + this.headImage + '\'' + ", phone='" + this.phone + '\'' + ", pictures=" + this.pictures + ", roomGrade=" + this.roomGrade + ", tags=" + this.tags + ", replyContent='" + this.replyContent + '\'' + '}';
    }
}

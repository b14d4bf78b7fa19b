/*
 * One user comment on a room: free text, a creation time, the author's head image and phone,
 * pictures, and for each of three aspects (clean, room and security) a text, a double grade and a
 * tag list. It also names its room by id, name and rent type. Every getter returns its field
 * unchanged, so lists may be null and grades read 0.0 when absent.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class RoomCommentInfo {
    /**
     * The clean group (cleanContent, cleanGrade and cleanTags) is mirrored by the room and
     * security groups below; adding an aspect means adding all three fields and their accessors.
     */
    private String cleanContent;
    /**
     * These grades are doubles, while RoomCommentItem keeps the same grades as floats, so copying
     * a grade from here into one needs a cast to float.
     */
    private double cleanGrade;
    private List<String> cleanTags;
    private String content;
    /**
     * Kept as a raw long timestamp, with no conversion in this class.
     */
    private long createDate;
    private String headImage;
    private String phone;
    /**
     * Pictures are plain strings here, unlike RoomBaseInfo, which holds PictureInfo objects.
     */
    private List<String> pictures;
    private int rentType;
    private String roomContent;
    private double roomGrade;
    /**
     * roomId, roomName and rentType let one comment identify its room without any outside context.
     */
    private int roomId;
    private String roomName;
    private List<String> roomTags;
    private String securityContent;
    private double securityGrade;
    private List<String> securityTags;

    public String getCleanContent() {
        return this.cleanContent;
    }

    public double getCleanGrade() {
        return this.cleanGrade;
    }

    public List<String> getCleanTags() {
        return this.cleanTags;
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

    public int getRentType() {
        return this.rentType;
    }

    public String getRoomContent() {
        return this.roomContent;
    }

    public double getRoomGrade() {
        return this.roomGrade;
    }

    public int getRoomId() {
        return this.roomId;
    }

    public String getRoomName() {
        return this.roomName;
    }

    public List<String> getRoomTags() {
        return this.roomTags;
    }

    public String getSecurityContent() {
        return this.securityContent;
    }

    public double getSecurityGrade() {
        return this.securityGrade;
    }

    public List<String> getSecurityTags() {
        return this.securityTags;
    }

    public void setCleanContent(String cleanContent) {
        this.cleanContent = cleanContent;
    }

    public void setCleanGrade(double cleanGrade) {
        this.cleanGrade = cleanGrade;
    }

    public void setCleanTags(List<String> cleanTags) {
        this.cleanTags = cleanTags;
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

    public void setRentType(int rentType) {
        this.rentType = rentType;
    }

    public void setRoomContent(String roomContent) {
        this.roomContent = roomContent;
    }

    public void setRoomGrade(double roomGrade) {
        this.roomGrade = roomGrade;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomTags(List<String> roomTags) {
        this.roomTags = roomTags;
    }

    public void setSecurityContent(String securityContent) {
        this.securityContent = securityContent;
    }

    public void setSecurityGrade(double securityGrade) {
        this.securityGrade = securityGrade;
    }

    public void setSecurityTags(List<String> securityTags) {
        this.securityTags = securityTags;
    }
}

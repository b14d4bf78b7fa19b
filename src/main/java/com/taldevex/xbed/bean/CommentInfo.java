/*
 * Summarises the reviews of a room: an overall grade and text, a separate grade and text for the
 * room, its cleanliness and its security, and a count of comments.
 */
package com.taldevex.xbed.bean;

public class CommentInfo {
    private String cleanContent;
    /**
     * All four grades are boxed Float, so an absent grade stays null instead of 0.0. Unbox them
     * only after a null check.
     */
    private Float cleanGrade;
    /**
     * Unlike the grades, the count is a primitive int, so a missing count reads as 0 rather than
     * null.
     */
    private int commentsCount;
    private String content;
    private Float grade;
    private String roomContent;
    private Float roomGrade;
    private String securityContent;
    private Float securityGrade;

    public String getCleanContent() {
        return cleanContent;
    }

    public Float getCleanGrade() {
        return cleanGrade;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public String getContent() {
        return content;
    }

    public Float getGrade() {
        return grade;
    }

    public String getRoomContent() {
        return roomContent;
    }

    public Float getRoomGrade() {
        return roomGrade;
    }

    public String getSecurityContent() {
        return securityContent;
    }

    public Float getSecurityGrade() {
        return securityGrade;
    }

    public void setCleanContent(String cleanContent) {
        this.cleanContent = cleanContent;
    }

    public void setCleanGrade(Float cleanGrade) {
        this.cleanGrade = cleanGrade;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGrade(Float grade) {
        this.grade = grade;
    }

    public void setRoomContent(String roomContent) {
        this.roomContent = roomContent;
    }

    public void setRoomGrade(Float roomGrade) {
        this.roomGrade = roomGrade;
    }

    public void setSecurityContent(String securityContent) {
        this.securityContent = securityContent;
    }

    public void setSecurityGrade(Float securityGrade) {
        this.securityGrade = securityGrade;
    }
}

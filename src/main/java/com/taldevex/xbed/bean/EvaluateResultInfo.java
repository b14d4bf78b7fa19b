/*
 * Holds one evaluation: a cleaning star rating and a room star rating, each with a list of term
 * strings, plus text content and a list of picture strings. The setters accept any int. The two
 * rating getters correct the value into the field itself, so reading a rating can change the
 * object's state.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class EvaluateResultInfo {

    private int cleanStartName;
    private List<String> cleanTermList;
    private String content;
    private List<String> picList;
    private int roomStarName;
    private List<String> roomTermList;

    // clamped to the range 1..5
    public int getCleanStartName() {
        // The clamp writes back to the field, so the first read changes state. An unset rating of
        // 0 returns 1 and stays 1 afterwards, 7 becomes 5, and 3 passes through.
        if(cleanStartName < 1){
            cleanStartName = 1;
        } else if(cleanStartName > 5){
            cleanStartName = 5;
        }
        return cleanStartName;
    }

    public List<String> getCleanTermList() {
        return cleanTermList;
    }

    public String getContent() {
        return content;
    }

    public List<String> getPicList() {
        return picList;
    }

    // clamped to the range 1..5
    public int getRoomStarName() {
        // Same write-back clamp as the cleaning rating: a stored -2 is returned as 1 and saved as
        // 1.
        if(roomStarName < 1){
            roomStarName = 1;
        } else if(roomStarName > 5){
            roomStarName = 5;
        }
        return roomStarName;
    }

    public List<String> getRoomTermList() {
        return roomTermList;
    }

    public void setCleanStartName(int cleanStartName) {
        this.cleanStartName = cleanStartName;
    }

    public void setCleanTermList(List<String> cleanTermList) {
        this.cleanTermList = cleanTermList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    /**
     * Out-of-range values are kept until the next call to getRoomStarName corrects them.
     */
    public void setRoomStarName(int roomStarName) {
        this.roomStarName = roomStarName;
    }

    public void setRoomTermList(List<String> roomTermList) {
        this.roomTermList = roomTermList;
    }
}

/*
 * Serializable record of a finished evaluation, with separate ratings for cleaning, room and
 * security. Each rating has a star value, a text and a list of term strings. The record also holds
 * overall content, a list of picture strings and a list of NearRoomItem entries. Star values are
 * returned exactly as stored, without the 1..5 clamping that EvaluateResultInfo applies, so an
 * unset star reads as 0. The getters return the list references themselves, and the setters store
 * the list they are given. A caller that changes a returned or passed list therefore changes this
 * object too.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;
import java.util.List;

public class EvaluatedInfo implements Serializable {

    private String cleanContent;
    private int cleanStar;
    private List<String> cleanTermList;
    private String content;
    /**
     * When this list is non-null, serializing an instance writes its elements as well, so
     * ObjectOutputStream throws NotSerializableException if a NearRoomItem is not Serializable.
     */
    private List<NearRoomItem> nearRoomList;
    private List<String> picList;
    private String roomContent;
    /**
     * An int with no range check; any value set here comes back unchanged from getRoomStar.
     */
    private int roomStar;
    private List<String> roomTermList;
    private String securityContent;// 安全评价
    private int securityStar;// 安全评价

    private List<String> securityTermList;// 安全评价tag

    public String getCleanContent() {
        return cleanContent;
    }

    public int getCleanStar() {
        return cleanStar;
    }

    public List<String> getCleanTermList() {
        return cleanTermList;
    }

    public String getContent() {
        return content;
    }

    public List<NearRoomItem> getNearRoomList() {
        return nearRoomList;
    }

    public List<String> getPicList() {
        return picList;
    }

    public String getRoomContent() {
        return roomContent;
    }

    public int getRoomStar() {
        return roomStar;
    }

    public List<String> getRoomTermList() {
        return roomTermList;
    }

    public String getSecurityContent() {
        return securityContent;
    }

    public int getSecurityStar() {
        return securityStar;
    }

    public List<String> getSecurityTermList() {
        return securityTermList;
    }

    public void setCleanContent(String cleanContent) {
        this.cleanContent = cleanContent;
    }

    public void setCleanStar(int cleanStar) {
        this.cleanStar = cleanStar;
    }

    public void setCleanTermList(List<String> cleanTermList) {
        this.cleanTermList = cleanTermList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNearRoomList(List<NearRoomItem> nearRoomList) {
        this.nearRoomList = nearRoomList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public void setRoomContent(String roomContent) {
        this.roomContent = roomContent;
    }

    public void setRoomStar(int roomStar) {
        this.roomStar = roomStar;
    }

    public void setRoomTermList(List<String> roomTermList) {
        this.roomTermList = roomTermList;
    }

    public void setSecurityContent(String securityContent) {
        this.securityContent = securityContent;
    }

    public void setSecurityStar(int securityStar) {
        this.securityStar = securityStar;
    }

    public void setSecurityTermList(List<String> securityTermList) {
        this.securityTermList = securityTermList;
    }
}

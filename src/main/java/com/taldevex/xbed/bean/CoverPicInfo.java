/*
 * Describes one picture linked to a room: ids for the picture, material and room, an int type, a
 * status, a cover value, a tag, a description, a creation time and a file path. Every accessor
 * passes its field through unchanged except getFilePath. That getter builds a full address by
 * putting AppConstants.FILE_URL_PREFIX in front of the stored relative path. This class is not
 * Serializable.
 */
package com.taldevex.xbed.bean;

import android.text.TextUtils;

import com.taldevex.xbed.utils.AppConstants;

public class CoverPicInfo {
    private int cover;
    private long createTime;
    private String descri;
    /**
     * Holds the path exactly as set, without the prefix that getFilePath adds. Code that reads the
     * field directly and code that calls the getter therefore see different strings.
     */
    private String filePath;
    private int materialId;
    private int picId;
    private int picType;
    private int roomId;
    private int stat;
    private String tag;

    public int getCover() {
        return cover;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDescri() {
        return descri;
    }

    /**
     * The stored path is prefixed with AppConstants.FILE_URL_PREFIX, so "a.jpg" comes back as
     * FILE_URL_PREFIX + "a.jpg". A null or empty path returns "" rather than the bare prefix.
     */
    public String getFilePath() {
        return TextUtils.isEmpty(filePath) ? "" : AppConstants.FILE_URL_PREFIX + filePath;
    }

    public int getMaterialId() {
        return materialId;
    }

    public int getPicId() {
        return picId;
    }

    public int getPicType() {
        return picType;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getStat() {
        return stat;
    }

    public String getTag() {
        return tag;
    }

    public void setCover(int cover) {
        this.cover = cover;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescri(String descri) {
        this.descri = descri;
    }

    /**
     * The path is stored raw, so calling setFilePath(getFilePath()) would prefix FILE_URL_PREFIX twice.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public void setPicId(int picId) {
        this.picId = picId;
    }

    public void setPicType(int picType) {
        this.picType = picType;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}

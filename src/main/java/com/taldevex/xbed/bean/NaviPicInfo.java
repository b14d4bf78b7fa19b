/*
 * Holds one picture record: ids for the picture, its material and its room, plus cover and status
 * flags, a type, a tag, a description, a creation time and a file path. Every field has a setter
 * and a getter that pass the value through unchanged, except the file path, whose getter builds a
 * full address by putting AppConstants.FILE_URL_PREFIX in front of the stored path.
 */
package com.taldevex.xbed.bean;

import android.text.TextUtils;

import com.taldevex.xbed.utils.AppConstants;

/**
 * No constructor is declared, so a new instance holds zero for every number and null for every
 * string until setters or a deserializer fill it.
 */
public class NaviPicInfo{

    /**
    * 封面状态
    */
    private int cover;

    /**
    * 创建时间
    */
    private long createTime;

    /**
    * 描述
    */
    private String descri;

    /**
    * 图片
    */
    private String filePath;

    /**
    * 素材ID
    */
    private int materialId;

    /**
    * 图片ID
    */
    private int picId;

    /**
    * 图片类型
    */
    private int picType;

    /**
    * 房间ID
    */
    private int roomId;

    /**
    * 状态
    */
    private int stat;

    /**
    * 标签
    */
    private String tag;

    public void setCover(int cover){
    this.cover=cover;
    }
    public int getCover(){
    return cover;
    }
    public void setCreateTime(long createTime){
    this.createTime=createTime;
    }
    public long getCreateTime(){
    return createTime;
    }
    public void setDescri(String descri){
    this.descri=descri;
    }
    public String getDescri(){
    return descri;
    }
    /**
     * Store the bare path here, because a value read from getFilePath fed back into this setter
     * would carry the prefix twice.
     */
    public void setFilePath(String filePath){
    this.filePath=filePath;
    }
    /**
     * Returns "" for a null or empty path. Otherwise it returns AppConstants.FILE_URL_PREFIX followed
     * by the stored path, so the getter never returns exactly what setFilePath stored.
     */
    public String getFilePath(){
    return TextUtils.isEmpty(filePath)? "" :(AppConstants.FILE_URL_PREFIX + filePath);
    }
    public void setMaterialId(int materialId){
    this.materialId=materialId;
    }
    public int getMaterialId(){
    return materialId;
    }
    public void setPicId(int picId){
    this.picId=picId;
    }
    public int getPicId(){
    return picId;
    }
    public void setPicType(int picType){
    this.picType=picType;
    }
    public int getPicType(){
    return picType;
    }
    public void setRoomId(int roomId){
    this.roomId=roomId;
    }
    public int getRoomId(){
    return roomId;
    }
    public void setStat(int stat){
    this.stat=stat;
    }
    public int getStat(){
    return stat;
    }
    public void setTag(String tag){
    this.tag=tag;
    }
    public String getTag(){
    return tag;
    }

}

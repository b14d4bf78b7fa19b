/*
 * Holds three string lists of room tips (feature, guide, remind) that travel with RoomDetailInfos.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;
import java.util.List;

public class RoomTips implements Serializable {
    /**
     * Any of these lists may be null when unset. For Java serialization to succeed, the List
     * object assigned must itself be Serializable, or writing throws NotSerializableException.
     */
    private List<String> feature;//特色
    private List<String> guide;//指南
    private List<String> remind;//提醒

    public List<String> getFeature() {
        return feature;
    }

    public List<String> getGuide() {
        return guide;
    }

    public List<String> getRemind() {
        return remind;
    }

    public void setFeature(List<String> feature) {
        this.feature = feature;
    }

    public void setGuide(List<String> guide) {
        this.guide = guide;
    }

    public void setRemind(List<String> remind) {
        this.remind = remind;
    }
}

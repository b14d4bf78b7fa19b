/*
 * Response for an advert list with an int return code, a message and a list of AdvertItemInfo; it
 * stands alone rather than extending BaseResponse.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class AdvertResponse {
    /**
     * 返回码
     */
    private int retcode;
    /**
     * 返回码说明
     */
    private String retmsg;
    /**
     * 广告集合列表
     */
    private List<AdvertItemInfo> retval;

    public int getRetcode() {
        return retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public List<AdvertItemInfo> getRetval() {
        return retval;
    }


    /**
     * Each setter carries a FieldMapping whose sourceFieldName matches its field name exactly;
     * keep the two in step when renaming.
     */
    @FieldMapping(sourceFieldName = "retcode")
    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    @FieldMapping(sourceFieldName = "retmsg")
    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    @FieldMapping(sourceFieldName = "retval")
    public void setRetval(List<AdvertItemInfo> retval) {
        this.retval = retval;
    }

}

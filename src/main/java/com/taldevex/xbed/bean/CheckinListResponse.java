/*
 * Standalone response with a String retcode, a message and an untyped list; it does not extend
 * BaseResponse, and its retcode is a String where AdvertResponse uses an int.
 */
package com.taldevex.xbed.bean;

import java.util.List;

/**
 * 入住列表
 */
public class CheckinListResponse {

    /**
     * 返回码
     */
    private String  retcode;
    /**
     * 订单列表
     */
    private List<?> list;

    /**
     * 返回码说明
     */
    private String retmsg;

    /**
     * List<?> gives no element type, so callers must cast each element themselves.
     */
    public List<?> getList() {
        return list;
    }

    public String getRetcode() {
        return retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    @FieldMapping(sourceFieldName = "list")
    public void setList(List<?> list) {
        this.list = list;
    }

    @FieldMapping(sourceFieldName = "retcode")
    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    @FieldMapping(sourceFieldName = "retmsg")
    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }
}

/*
 * Holds three string results, retcode, retmsg and retval, for a remote open verification; unlike
 * the other response classes here, it does not extend BaseResponse.
 */
package com.taldevex.xbed.bean;

public class RemoteOpenVerifyResponse {
    private String retcode;

    public String getRetcode() {
        return retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public String getRetval() {
        return retval;
    }

    /**
     * Each setter carries a FieldMapping annotation whose source name equals its own field name.
     */
    @FieldMapping(sourceFieldName = "retcode")
    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    @FieldMapping(sourceFieldName = "retmsg")
    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    @FieldMapping(sourceFieldName = "retval")
    public void setRetval(String retval) {
        this.retval = retval;
    }

    private String retmsg;
    private String retval;

}

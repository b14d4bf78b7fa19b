/*
 * Holds three strings, retcode, retmsg and retval, and does not extend BaseResponse. Each setter
 * carries a FieldMapping annotation that names the source field it reads from.
 */
package com.taldevex.xbed.bean;

public class ValidateValidValResponse {

    private String retcode;
    private String retmsg;
    private String retval;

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
     * Each sourceFieldName equals the name of the property it sets. For example, retcode goes to
     * setRetcode, with no renaming.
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
}

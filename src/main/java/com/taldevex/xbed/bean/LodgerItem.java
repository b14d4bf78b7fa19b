/*
 * Serializable holder for one lodger's name and mobile number, plus a new-lodger flag.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;

public class LodgerItem implements Serializable {

    /**
     * Fixed at 1L so serialized forms stay readable across compatible changes to this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Starts as an empty string, so a new item never reads null, but the setters still accept and
     * store null.
     */
    private String lodgerMobile = "";

    private String lodgerName = "";

    private boolean isNewLodger;

    public String getLodgerMobile() {
        return lodgerMobile;
    }

    public String getLodgerName() {
        return lodgerName;
    }

    public boolean isNewLodger() {
        return isNewLodger;
    }

    @FieldMapping(sourceFieldName = "lodgerMobile")
    public void setLodgerMobile(String lodgerMobile) {
        this.lodgerMobile = lodgerMobile;
    }

    @FieldMapping(sourceFieldName = "lodgerName")
    public void setLodgerName(String lodgerName) {
        this.lodgerName = lodgerName;
    }

    public void setNewLodger(boolean newLodger) {
        isNewLodger = newLodger;
    }
}

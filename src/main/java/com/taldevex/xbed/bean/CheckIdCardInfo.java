/*
 * Result of an ID card check: result text, ID number, validity date, name and an int state, all
 * stored as given.
 */
package com.taldevex.xbed.bean;

public class CheckIdCardInfo {
    private String idCheckResult;
    private String idNo;
    private String idValidDate;
    private String name;
    private int state;

    public String getIdCheckResult() {
        return idCheckResult;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getIdValidDate() {
        return idValidDate;
    }

    public String getName() {
        return name;
    }

    /**
     * Reads 0 when setState was never called.
     */
    public int getState() {
        return state;
    }

    public void setIdCheckResult(String idCheckResult) {
        this.idCheckResult = idCheckResult;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setIdValidDate(String idValidDate) {
        this.idValidDate = idValidDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Builds a text of all five fields verbatim, including idNo and name, so anything that logs or
     * shows this text exposes those values; null strings appear as the word null.
     */
    @Override
    public String toString() {
        return "CheckIdCardInfo{" +
                "idCheckResult='" + idCheckResult + '\'' +
                ", idNo='" + idNo + '\'' +
                ", idValidDate='" + idValidDate + '\'' +
                ", name='" + name + '\'' +
                ", state=" + state +
                '}';
    }
}

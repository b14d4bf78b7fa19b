/*
 * Holds identity check data: a check result string, a hold image string, an IdImages object, the
 * id number, its valid date, a name, an int infoId, an int state and a QiNiu_token string. Every
 * field is stored and returned unchanged, and nothing here validates or converts values. An unset
 * int reads as 0 and an unset object reads as null.
 */
package com.taldevex.xbed.bean;

public class UserInfo {

    private String idCheckResult;
    private String holdImage;

    private IdImages idImage;
    /**
     * Kept as a String, so this class neither parses nor checks the date.
     */
    private String idValidDate;
    private String idNo;
    /**
     * The field and its accessors keep the capitalized, underscored name QiNiu_token exactly as it
     * stands. Any lookup by property name has to use that spelling.
     */
    private String QiNiu_token;
    private String name;
    private int infoId;
    private int state;

    public String getIdCheckResult() {
        return idCheckResult;
    }

    public void setIdCheckResult(String idCheckResult) {
        this.idCheckResult = idCheckResult;
    }

    public String getHoldImage() {
        return holdImage;
    }

    public void setHoldImage(String holdImage) {
        this.holdImage = holdImage;
    }

    public IdImages getIdImage() {
        return idImage;
    }

    public void setIdImage(IdImages idImage) {
        this.idImage = idImage;
    }

    public String getIdValidDate() {
        return idValidDate;
    }

    public void setIdValidDate(String idValidDate) {
        this.idValidDate = idValidDate;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getQiNiu_token() {
        return QiNiu_token;
    }

    public void setQiNiu_token(String QiNiu_token) {
        this.QiNiu_token = QiNiu_token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getInfoId() {
        return infoId;
    }

    public void setInfoId(int infoId) {
        this.infoId = infoId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

}

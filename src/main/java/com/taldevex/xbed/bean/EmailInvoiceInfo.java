/*
 * Serializable holder for an email address, an int info id and a title used for an emailed
 * invoice, with getters and setters that pass values through unchanged.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;

public class EmailInvoiceInfo implements Serializable{
    private String email;
    private int infoId;
    private String title;

    public String getEmail() {
        return email;
    }

    public int getInfoId() {
        return infoId;
    }

    public String getTitle() {
        return title;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setInfoId(int infoId) {
        this.infoId = infoId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

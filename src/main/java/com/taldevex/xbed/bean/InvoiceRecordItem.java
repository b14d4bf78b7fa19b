/*
 * Serializable invoice record that repeats the receiver, address and tax title fields of
 * InvoiceDetailInfo and adds an id, a price, a state and the fields express, expressNo and
 * expressState. Unlike InvoiceDetailInfo it keeps only province, city and county names with no
 * region codes. It has no equals or hashCode, so two items compare by identity.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;

public class InvoiceRecordItem implements Serializable {

    private String address;

    private String cityName;

    private String countyName;

    private String email;

    private String express;

    private String expressNo;

    /**
     * Kept apart from state, and both ints default to 0 when absent, so a 0 cannot be told from a
     * missing value.
     */
    private int expressState;

    /**
     * Primitive id that defaults to 0 when unset.
     */
    private int id;

    /**
     * There are two type fields: invoiceType is an int while type is a String, and each has its
     * own accessors.
     */
    private int invoiceType;

    private String phone;

    /**
     * Price is an int with no unit fixed here, and it defaults to 0.
     */
    private int price;

    private String provinceName;

    private String realname;

    private int state;

    private String taxpayerId;

    private String title;

    /**
     * titleType is an int here, as it is in InvoiceDetailInfo.
     */
    private int titleType;

    private String type;

    public String getAddress() {
        return address;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getEmail() {
        return email;
    }

    public String getExpress() {
        return express;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public int getExpressState() {
        return expressState;
    }

    public int getId() {
        return id;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public String getPhone() {
        return phone;
    }

    public int getPrice() {
        return price;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getRealname() {
        return realname;
    }

    public int getState() {
        return state;
    }

    public String getTaxpayerId() {
        return taxpayerId;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleType() {
        return titleType;
    }

    public String getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public void setExpressState(int expressState) {
        this.expressState = expressState;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTaxpayerId(String taxpayerId) {
        this.taxpayerId = taxpayerId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    public void setType(String type) {
        this.type = type;
    }
}

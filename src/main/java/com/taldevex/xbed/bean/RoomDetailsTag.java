/*
 * Holds one tag as four strings (code, cname, fullCname, pcode). It has plain accessors with no
 * validation, so any of them may be null.
 */
package com.taldevex.xbed.bean;

public class RoomDetailsTag {
  private String cname;
  private String code;
  private String fullCname;
  private String pcode;

  public String getCname() {
    return cname;
  }

  public String getCode() {
    return code;
  }

  public String getFullCname() {
    return fullCname;
  }

  public String getPcode() {
    return pcode;
  }

  public void setCname(String cname) {
    this.cname = cname;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setFullCname(String fullCname) {
    this.fullCname = fullCname;
  }

  public void setPcode(String pcode) {
    this.pcode = pcode;
  }
}

/*
 * Holds one person recorded on a check-in: their own id, the check-in id, a lodger id, name,
 * mobile, ID card number, remark, creation time and several int flags. Instances are the elements
 * of ExtendOrderInfo's checkiner list. All accessors pass values through unchanged.
 */
package com.taldevex.xbed.bean;

public class ExtendCheckinerInfo {

    /**
     * Field names are in snake_case, so a mapper that binds by field name needs source keys
     * spelled the same way.
     */
    private int checkiner_id;
    private int checkin_id;
    private String name;
    private String mobile;
    private String idcard_no;
    /**
     * is_main, send_flag and is_del are ints rather than booleans; nothing here limits them to 0
     * and 1, so callers compare against numbers.
     */
    private int is_main;
    private String remark;
    private int lodger_id;
    private int send_flag;
    /**
     * The creation time is a raw long with no unit conversion in this class.
     */
    private long create_dtm;
    private int is_del;

    public int getCheckin_id() {
        return checkin_id;
    }

    public int getCheckiner_id() {
        return checkiner_id;
    }

    public long getCreate_dtm() {
        return create_dtm;
    }

    public String getIdcard_no() {
        return idcard_no;
    }

    public int getIs_del() {
        return is_del;
    }

    public int getIs_main() {
        return is_main;
    }

    public int getLodger_id() {
        return lodger_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public int getSend_flag() {
        return send_flag;
    }

    public void setCheckin_id(int checkin_id) {
        this.checkin_id = checkin_id;
    }

    public void setCheckiner_id(int checkiner_id) {
        this.checkiner_id = checkiner_id;
    }

    public void setCreate_dtm(long create_dtm) {
        this.create_dtm = create_dtm;
    }

    public void setIdcard_no(String idcard_no) {
        this.idcard_no = idcard_no;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }

    public void setIs_main(int is_main) {
        this.is_main = is_main;
    }

    public void setLodger_id(int lodger_id) {
        this.lodger_id = lodger_id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSend_flag(int send_flag) {
        this.send_flag = send_flag;
    }
}

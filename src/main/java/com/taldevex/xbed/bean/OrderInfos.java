/*
 * Pairs a check-in info id with a pay status code; both are plain ints that default to 0 and are
 * never checked.
 */
package com.taldevex.xbed.bean;

public class OrderInfos {
    private int checkinInfoId;
    private int payStat;

    public int getCheckinInfoId() {
        return checkinInfoId;
    }

    public int getPayStat() {
        return payStat;
    }

    public void setCheckinInfoId(int checkinInfoId) {
        this.checkinInfoId = checkinInfoId;
    }

    public void setPayStat(int payStat) {
        this.payStat = payStat;
    }
}

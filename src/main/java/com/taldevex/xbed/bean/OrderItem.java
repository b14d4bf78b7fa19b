package com.taldevex.xbed.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Groups the check-in entries of one order with a type code and a checked flag; it is
 * Serializable, so the list it holds must contain serializable elements when it is serialized.
 */
public class OrderItem implements Serializable{

    private List<OrderItemInfo> checkinOrderList;

    private int type;

    /**
     * isChecked defaults to false; its accessors are isChecked and setChecked, so bean tools see a
     * property named checked.
     */
    private boolean isChecked;

    public List<OrderItemInfo> getCheckinOrderList() {
        return checkinOrderList;
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCheckinOrderList(List<OrderItemInfo> checkinOrderList) {
        this.checkinOrderList = checkinOrderList;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // The list is printed through List.toString, which prints each OrderItemInfo with its own
        // toString.
        return "OrderItem{" +
                "checkinOrderList=" + checkinOrderList +
                ", type=" + type +
                ", isChecked=" + isChecked +
                '}';
    }
}

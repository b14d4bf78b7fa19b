/*
 * Holds a list of OrderCheckItem entries and a page number, not the total page count that the
 * other list holders carry. page reads 0 until it is set.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class OrderCheckListInfo {
    private List<OrderCheckItem> content;
    private int page;

    public List<OrderCheckItem> getContent() {
        return content;
    }

    public void setContent(List<OrderCheckItem> content) {
        this.content = content;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}

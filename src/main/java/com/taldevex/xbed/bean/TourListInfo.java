/*
 * Pairs one page of TourListItem entries with totalPages. content is null until set, and the
 * getter returns the stored list itself.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class TourListInfo {
    private List<TourListItem> content;
    private int totalPages;

    public List<TourListItem> getContent() {
        return content;
    }

    public void setContent(List<TourListItem> content) {
        this.content = content;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}

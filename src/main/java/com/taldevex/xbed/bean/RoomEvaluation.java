/*
 * One page of RoomEvaluationItem entries, with the total page count and the total element count.
 * Both counts are ints that read 0 when unset, and the list is held by reference, not copied.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class RoomEvaluation {
    private List<RoomEvaluationItem> content;
    private int totalPages;
    private int totalElements;

    public List<RoomEvaluationItem> getContent() {
        return content;
    }

    public void setContent(List<RoomEvaluationItem> content) {
        this.content = content;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }
}

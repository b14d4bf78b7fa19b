/*
 * Tracks paging state: the current page, a requested page, a total count and a page size that
 * defaults to 20. setCurrentIndex clamps only when totalCount and onePageNumber are both positive,
 * so setTotalCounts and setOnePageNumber must be called before it for the clamping to apply.
 */
package com.taldevex.xbed.bean;

public class PageInfo {

    public static final String COUNT_NAME = "count";
    public static final String TOTAL_COUNT_NAME = "totalCount";
    private static final int ONE_PANGE_NUMBER = 20;
    //当前页码
    private int currentIndex = 1;
    //请求页码
    private int nextIndex = -1;
    //总数
    private int totalCount;
    //每页数量
    private int onePageNumber = ONE_PANGE_NUMBER;

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getNextIndex() {
        return nextIndex;
    }

    public int getOnePageNumber() {
        return onePageNumber;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setCurrentIndex(int currentIndex) {
        // The last page is (totalCount - 1) / onePageNumber + 1. With totalCount 45 and
        // onePageNumber 20 that is 44 / 20 + 1 = 3, so 5 becomes 3 and 0 becomes 1, while 2 stays
        // 2. With totalCount 0 nothing is clamped, so any value, even a negative one, is stored.
        if (totalCount > 0 && onePageNumber > 0) {
            if (currentIndex > ((totalCount - 1) / onePageNumber + 1)) {
                currentIndex = ((totalCount - 1) / onePageNumber + 1);
            } else if (currentIndex <= 0) {
                currentIndex = 1;
            }
        }
        this.currentIndex = currentIndex;
    }

    public void setNextIndex(int nextIndex) {
        this.nextIndex = nextIndex;
    }

    public void setOnePageNumber(int onePageNumber) {
        this.onePageNumber = onePageNumber;
    }

    /**
     * This setter is named setTotalCounts while the getter is getTotalCount, so tools that follow
     * bean naming do not pair them as one property.
     */
    public void setTotalCounts(int totalCount) {
        this.totalCount = totalCount;
    }
}

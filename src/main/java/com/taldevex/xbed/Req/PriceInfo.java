/*
 * Serializable holder for a price range as two ints, both zero until set; the setters store values
 * as given, without checking that the minimum stays below the maximum.
 */
package com.taldevex.xbed.Req;

import java.io.Serializable;

/**
 *  价格信息
 */
public class PriceInfo implements Serializable {
    private int maxPrice; // 价格上限
    private int minPrice; // 价格下限

    public int getMaxPrice() {
        return maxPrice;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }
}

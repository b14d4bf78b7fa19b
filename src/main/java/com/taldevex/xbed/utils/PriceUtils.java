/*
 * Prices are ints in hundredths, divided by 100 as double (no integer division) and formatted with
 * AppConstants.twoDecimalFormat, e.g. 12345 → 123.45; price is a static shared holder.
 */
package com.taldevex.xbed.utils;

public final class PriceUtils {
    private static int price;

    public static int getPrice() {
        return price;
    }

    public static void setPrice(int price) {
        PriceUtils.price = price;
    }

    public static String formatPriceWithSymbol(int price) {
        return String.format("￥%s", AppConstants.twoDecimalFormat.format((double) price / 100));
    }

    public static String formatPrice(int price) {
        return AppConstants.twoDecimalFormat.format((double) price / 100);
    }

}

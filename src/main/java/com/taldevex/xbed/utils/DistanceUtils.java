/*
 * Computes great-circle distances in metres with the haversine formula and renders them as short
 * strings, switching from metres to kilometres at 1000. The string-based methods expect each point
 * as "lat,lng" and parse it before calling calculateDistance.
 */
package com.taldevex.xbed.utils;

public class DistanceUtils {


    private static double EARTH_RADIUS_KM = 6378.137; /* 地球半径 */

    public static double distanceBetween(String start, String end) {
        // Each string is split twice; one without a comma throws ArrayIndexOutOfBoundsException
        // and a non-number throws NumberFormatException.
        Double sLa = Double.parseDouble(start.split(",")[0]);
        Double sLo = Double.parseDouble(start.split(",")[1]);
        Double eLa = Double.parseDouble(end.split(",")[0]);
        Double eLo = Double.parseDouble(end.split(",")[1]);
        return calculateDistance(sLa, sLo, eLa, eLo);
    }

    public static String formatDistance(double s) {
        return s < 1000 ? "距" + AppConstants.noDecimalFormat.format(s) + "m" : "距" + AppConstants.noDecimalFormat.format(s / 1000) + "km";
    }

    /**
     * Same threshold as the single-value overload but without the leading 距.
     */
    public static String formatDistance(double sLa, double sLo, double eLa, double eLo) {
        double s = calculateDistance(sLa, sLo, eLa, eLo);
        return s < 1000 ? AppConstants.noDecimalFormat.format(s) + "m" : AppConstants.noDecimalFormat.format(s / 1000) + "km";
    }

    /**
     * Same 1000 threshold, but with Chinese unit words instead of m/km.
     */
    public static String formatDistance(float s) {
        return s < 1000 ? String.format("%s米", AppConstants.noDecimalFormat.format(s)) : String.format("%s公里", AppConstants.noDecimalFormat.format(s / 1000));
    }

    private static double toRadians(double value) {
        return Math.PI * value / 180;
    }

    /**
     * 计算两个经纬度之间的距离
     *
     * @param fLat 起点纬度
     * @param fLng 起点经度
     * @param eLat 终点纬度
     * @param eLng 终点经度
     * @return 距离(米)
     */
    public static double calculateDistance(double fLat, double fLng, double eLat, double eLng) {
        double radLatA = toRadians(fLat); // A纬弧度
        double radLatB = toRadians(eLat); // B纬弧度
        double lngDiff = toRadians(fLng) - toRadians(eLng); // 经度弧度差

        // 半正矢(haversine)公式
        double latTerm = Math.pow(Math.sin((radLatA - radLatB) / 2), 2);
        // 2·R·asin(√h) gives kilometres; ×10000, rounding and ÷10000 keep four decimals before
        // ×1000 converts to metres, e.g. 1.23456789 km → 12346 → 1.2346 → 1234.6 m.
        return Math.round(Math.asin(Math.sqrt(Math.cos(radLatA) * Math.cos(radLatB) * Math.pow(Math.sin(lngDiff / 2), 2) + latTerm))
                * 2 * EARTH_RADIUS_KM * 10000) / 10000d * 1000; // 最终结果(单位：米)
    }


    public static String formatDistanceBetween(String start, String end) {
        double s = distanceBetween(start, end);
        return s < 1000 ? "距" + AppConstants.noDecimalFormat.format(s) + "m" : "距" + AppConstants.noDecimalFormat.format(s / 1000) + "km";
    }


}

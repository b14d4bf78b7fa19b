/*
 * Converts longitude/latitude pairs between WGS84, GCJ-02 and BD-09. The WGS84↔GCJ-02 pair shares
 * one offset computation: transformlat and transformlng evaluate a fixed polynomial-plus-sine
 * field around (105, 35), and that length is scaled to degrees with radius terms built from a and
 * ee. The BD-09↔GCJ-02 pair instead works in polar form around a fixed shift. Every public method
 * takes longitude first and returns a two-element array [lng, lat].
 */
package com.taldevex.xbed.utils;

public class CoordinateTransform {
    /**
     * x_pi only scales the small BD-09 sine/cosine corrections; a and ee are used only in the
     * WGS84/GCJ-02 radius terms, so changing any of them alters every conversion of that kind.
     */
    private static double x_pi = 52.35987755982988;
    private static double pi = 3.141592653589793;
    private static double a = 6378245.0;
    private static double ee = 0.006693421622965943;


    /**
     * Returns the latitude offset for inputs already shifted by (-105, -35); it is a length, and
     * the WGS84/GCJ-02 methods divide it by a radius term to get degrees. Math.abs keeps the
     * square root defined for points west of 105°.
     */
    private static Double transformlat(double lng, double lat) {
        double ret = -100.0 + 2.0 * lng + 3.0 * lat + 0.2 * lat * lat + 0.1 * lng * lat + 0.2 * Math.sqrt(Math.abs(lng));
        ret += (20.0 * Math.sin(6.0 * lng * pi) + 20.0 * Math.sin(2.0 * lng * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(lat * pi) + 40.0 * Math.sin(lat / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(lat / 12.0 * pi) + 320 * Math.sin(lat * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * 百度坐标系 (BD-09) 与 火星坐标系 (GCJ-02)的转换
     * 即百度 转 谷歌、高德
     */
    public static Double[] bd09ToGcj02(Double bd_lng, Double bd_lat) {
        // Removes the fixed BD-09 shift first, then in polar form shrinks the radius and turns the
        // angle by small terms, reversing the corrections gcj02ToBd09 adds but evaluated at the
        // shifted point. Null arguments throw on unboxing.
        double x = bd_lng - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        Double gg_lng = z * Math.cos(theta);
        Double gg_lat = z * Math.sin(theta);
        return new Double[]{gg_lng, gg_lat};
    }

    private static Double transformlng(double lng, double lat) {
        double ret = 300.0 + lng + 2.0 * lat + 0.1 * lng * lng + 0.1 * lng * lat + 0.1 * Math.sqrt(Math.abs(lng));
        ret += (20.0 * Math.sin(6.0 * lng * pi) + 20.0 * Math.sin(2.0 * lng * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(lng * pi) + 40.0 * Math.sin(lng / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(lng / 12.0 * pi) + 300.0 * Math.sin(lng / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * 火星坐标系 (GCJ-02) 与百度坐标系 (BD-09) 的转换
     * 即谷歌、高德 转 百度
     */
    public static Double[] gcj02ToBd09(Double lng, Double lat) {
        // No bounds check here, unlike the WGS84 conversions; the polar corrections and shift
        // apply to any point.
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * x_pi);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * x_pi);
        Double bd_lng = z * Math.cos(theta) + 0.0065;
        Double bd_lat = z * Math.sin(theta) + 0.006;
        return new Double[]{bd_lng, bd_lat};
    }

    /**
     * WGS84(GPS) 转 GCJ02(火星坐标系)
     */
    public static Double[] wgs84ToGcj02(Double lng, Double lat) {
        // Points outside the box come back unchanged in a new array, e.g. (139.69, 35.68) fails
        // lng > 137.8347.
        if (isOutOfChina(lng, lat)) {
            return new Double[]{lng, lat};
        }
        double dlat = transformlat(lng - 105.0, lat - 35.0);
        double dlng = transformlng(lng - 105.0, lat - 35.0);
        double radlat = lat / 180.0 * pi;
        double magic = Math.sin(radlat);
        // magic = 1 - ee·sin²(lat); below, the meridian radius a(1-ee)/magic^1.5 and the parallel
        // radius a/√magic·cos(lat), each times π/180, turn the length offsets into degrees.
        magic = 1 - ee * magic * magic;
        double sqrtmagic = Math.sqrt(magic);
        dlat = (dlat * 180.0) / ((a * (1 - ee)) / (magic * sqrtmagic) * pi);
        dlng = (dlng * 180.0) / (a / sqrtmagic * Math.cos(radlat) * pi);
        lat = lat + dlat;
        lng = lng + dlng;
        return new Double[]{lng, lat};
    }

    /**
     * GCJ02(火星坐标系) 转 GPS84
     */
    public static Double[] gcj02ToWgs84(Double lng, Double lat) {
        if (isOutOfChina(lng, lat)) {
            return new Double[]{lng, lat};
        }
        double dlat = transformlat(lng - 105.0, lat - 35.0);
        double dlng = transformlng(lng - 105.0, lat - 35.0);
        double radlat = lat / 180.0 * pi;
        double magic = Math.sin(radlat);
        magic = 1 - ee * magic * magic;
        double sqrtmagic = Math.sqrt(magic);
        dlat = (dlat * 180.0) / ((a * (1 - ee)) / (magic * sqrtmagic) * pi);
        dlng = (dlng * 180.0) / (a / sqrtmagic * Math.cos(radlat) * pi);
        // The offset is evaluated at the GCJ-02 point itself, so the result is a one-step
        // approximation: with offset d at input p it returns 2p - (p + d) = p - d.
        double mglat = lat + dlat;
        double mglng = lng + dlng;
        return new Double[]{lng * 2 - mglng, lat * 2 - mglat};
    }

    /**
     * The box is inclusive: a value exactly on 72.004 or 55.8271 counts as inside.
     */
    private static boolean isOutOfChina(Double lng, Double lat) {
        // 经度72.004~137.8347, 纬度0.8293~55.8271 以外视为国外
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }


}

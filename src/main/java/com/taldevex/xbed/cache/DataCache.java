package com.taldevex.xbed.cache;

import com.taldevex.xbed.bean.SearchItemInfo;
import com.taldevex.xbed.prefs.AppPrefs;

import java.util.LinkedList;

/**
 * 搜索页缓存
 * Kept in the app's preferences (AppPrefs), so it outlives the process.
 */
public final class DataCache {

    private DataCache() {
    }

    /**
     * 首页推荐数据(JSON)，读取热门城市
     * "" when nothing has been stored yet.
     */
    public static String getRecommendInfoJson() {
        return AppPrefs.getHomeRecommendData();
    }

    /**
     * 搜索记录，最近的在前
     * null when none is stored.
     */
    public static LinkedList<SearchItemInfo> getSearchHistory() {
        return AppPrefs.getSearchRecord();
    }

    /**
     * Replaces the stored history with this list.
     */
    public static void saveSearchHistory(LinkedList<SearchItemInfo> history) {
        AppPrefs.saveSearchRecord(history);
    }

    public static void clearSearchHistory() {
        AppPrefs.clearSearchRecord();
    }
}

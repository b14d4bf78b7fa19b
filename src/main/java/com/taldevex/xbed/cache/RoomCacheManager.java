/*
 * Caches room details per hotel id in one lazily created shared instance; each put wraps the
 * detail with the current time in milliseconds, so readers of getCache can judge its age.
 */
package com.taldevex.xbed.cache;

import android.util.SparseArray;

import com.taldevex.xbed.bean.RoomDetailCache;
import com.taldevex.xbed.bean.RoomDetailInfo;

public final class RoomCacheManager {
    private static RoomCacheManager instance;
    private SparseArray<RoomDetailCache> roomCache = new SparseArray<RoomDetailCache>();

    public synchronized static RoomCacheManager getInstance() {
        if (instance == null) {
            instance = new RoomCacheManager();
        }
        return instance;
    }

    public RoomDetailCache getCache(int hotelId) {
        return roomCache.get(hotelId);
    }

    public void putRoomDetail(int hotelId, RoomDetailInfo roomDetail) {
        if (roomDetail != null) {
            // Once twenty entries exist, one is dropped first. SparseArray sorts by key, so index
            // 0 is the smallest hotel id, not the oldest entry.
            if (roomCache.size() > 19) {
                roomCache.removeAt(0);
            }
            RoomDetailCache roomDetailCache = new RoomDetailCache();
            roomDetailCache.setRoomDetail(roomDetail);
            roomDetailCache.setUpdateTime(System.currentTimeMillis());
            roomCache.put(hotelId, roomDetailCache);
        }
    }
}

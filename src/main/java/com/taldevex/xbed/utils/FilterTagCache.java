package com.taldevex.xbed.utils;

import com.taldevex.xbed.bean.Tag;

import java.util.List;

/**
 * 房间筛选标签
 * The house-type and room-feature tags of the last room list answer, shared with the filter
 * screen, which marks the chosen ones as checked. Null until a list arrives and after a reset.
 */
public final class FilterTagCache {

    public static List<Tag> houseTypeTags;

    public static List<Tag> roomFeatureTags;

    private FilterTagCache() {
    }
}

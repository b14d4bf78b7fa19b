package com.taldevex.xbed.component.stickygridheaders;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

/**
 * 带分组头的网格适配器: getHeaderId 给出每项所属的组, getHeaderView 创建组头
 */
public interface StickyHeaderAdapter extends StickyGridHeadersSimpleAdapter {
}

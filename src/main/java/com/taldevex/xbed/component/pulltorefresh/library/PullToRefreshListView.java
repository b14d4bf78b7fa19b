/*
 * Adds pull-to-refresh to a ListView by creating the list and an empty header row. The class also
 * answers whether the list is scrolled fully to its top or bottom. The pass-through setters act on
 * the same list returned by getRefreshableView.
 */
package com.taldevex.xbed.component.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可下拉刷新/上拉加载的 ListView
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        // The header is attached at creation, before any setAdapter call, with isSelectable false.
        // Because of it, every adapter position is shifted by one and position 0 is always the
        // header.
        ListView listView = new ListView(context);
        // 列表的第一行是下拉刷新的头部 (空的 FrameLayout), 点击位置的第一项为 1
        listView.addHeaderView(new FrameLayout(context), null, false);
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        // An empty list has nothing to scroll, so both pulls are allowed.
        if (listView.getChildCount() == 0) {
            return true;
        }
        View first = listView.getChildAt(0);
        // Position 0 is the header row, so this holds only while the header is on screen and its
        // top has not scrolled above the top padding. For example, with 10 px padding a top of 10
        // qualifies and a top of 4 does not.
        return listView.getFirstVisiblePosition() == 0 && first.getTop() >= listView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        if (listView.getChildCount() == 0) {
            return true;
        }
        View last = listView.getChildAt(listView.getChildCount() - 1);
        // getCount includes the header. With 20 items it is 21, so the last row must be position
        // 20 and its bottom must sit inside the padded height.
        return listView.getLastVisiblePosition() == listView.getCount() - 1
                && last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
    }
}

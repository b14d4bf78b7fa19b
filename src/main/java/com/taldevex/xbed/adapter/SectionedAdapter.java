/*
 * Flattens a list of groups into RecyclerView rows, where each group gives one header row followed
 * by one row per child. Subclasses report how many children a group has and supply the group and
 * child objects. getItemCount, getItemAt and getItemViewType all walk this same order from the
 * start, so each call takes time in proportion to the rows before the position. inflater and
 * context are not assigned in this class.
 */
package com.taldevex.xbed.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.List;

public abstract class SectionedAdapter<T> extends RecyclerView.Adapter {

    protected static int TYPE_HEADER = 1;
    protected static int TYPE_ITEM = 2;
    protected LayoutInflater inflater;
    protected Context context;
    protected List<T> items;

    protected abstract int getChildCount(T t);

    protected abstract Object getChildItem(T t, int childPosition);

    protected abstract Object getGroupItem(int groupPosition);

    /**
     * The list is replaced without any refresh.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    public void addItems(List<T> items) {
        if (this.items != null) {
            this.items.addAll(items);
        } else {
            this.items = items;
        }
    }

    public int getGroupCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemCount() {
        // Groups with 2 children and 1 child give 3 + 2 = 5 rows.
        int count = 0;
        if (getGroupCount() != 0) {
            for (int i = 0; i < getGroupCount(); i++) {
                count++;
                for (int j = 0; j < getChildCount(items.get(i)); j++) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * With those groups, position 0 is the first header, 1 and 2 are its children, 3 is the second
     * header and 4 is its child. Any position past the end returns null.
     */
    public Object getItemAt(int position) {
        int itemPosition = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            if (position == itemPosition) {
                return getGroupItem(i);
            }
            ++itemPosition;
            for (int j = 0; j < getChildCount(items.get(i)); j++) {
                if (position == itemPosition) {
                    return getChildItem(items.get(i), j);
                }
                ++itemPosition;
            }
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        int itemPosition = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            if (position == itemPosition) {
                return TYPE_HEADER;
            }
            ++itemPosition;
            for (int j = 0; j < getChildCount(items.get(i)); j++) {
                if (position == itemPosition) {
                    return TYPE_ITEM;
                }
                ++itemPosition;
            }
        }
        // A position outside the rows falls back to the default view type, which is neither
        // TYPE_HEADER nor TYPE_ITEM.
        return super.getItemViewType(position);
    }
}

/*
 * Base for RecyclerView adapters backed by a list of T. It holds the context, an inflater and an
 * item-click listener for subclasses to use. Subclasses supply view creation and binding, while
 * this class tracks only the list and its size.
 */
package com.taldevex.xbed.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {
    protected OnItemClickListener listener;
    protected List<T> items;
    protected Context context;
    protected LayoutInflater inflater;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * Only the reference is replaced. No refresh is raised.
     */
    public void setItems(List <T> items) {
        this.items = items;
    }

    /**
     * Appends into the held list object itself, so a list passed earlier to setItems is changed in
     * place. If no list is held yet, the given one is adopted as it is. Unlike setItems, this
     * refreshes the whole view.
     */
    public void addItems(List <T> items) {
        if (this.items != null) {
            this.items.addAll(items);
        } else {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    public List < T > getItems() {
        return items;
    }

    public T getItem(int position){
        return items.get(position);
    }

}

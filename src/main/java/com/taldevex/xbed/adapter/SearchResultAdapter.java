/*
 * Shows search results grouped under titles in an expandable list. Each SearchResultInfo is one
 * group: its title labels the header row and its data list supplies the child rows. Children are
 * cast to SearchItemInfo when they are read. Group and child rows share one holder type but use
 * different layouts and text ids. Child text follows the data-type rule: type 3 shows the city
 * alone, and other types show cname and city joined by a full-width comma.
 */
package com.taldevex.xbed.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.SearchItemInfo;
import com.taldevex.xbed.bean.SearchResultInfo;

import java.util.List;

public class SearchResultAdapter extends BaseExpandableListAdapter {

    private List<SearchResultInfo> groups;

    public SearchItemInfo getChildItem(int groupPosition, int childPosition) {
        // The cast requires every element of a group's data list to be a SearchItemInfo. Any other
        // element throws ClassCastException when the row binds.
        return (SearchItemInfo) groups.get(groupPosition).getDatalist().get(childPosition);
    }

    public String getGroupTitle(int groupPosition) {
        return groups.get(groupPosition).getTitle();
    }

    public void setGroups(List<SearchResultInfo> groups) {
        this.groups = groups;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions inside their group, so the same id repeats across groups.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        SearchResultHolder holder;
        if(convertView == null) {
            holder = new SearchResultHolder();
            convertView = View.inflate(parent.getContext(), R.layout.search_child_list_item, null);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_result);
            convertView.setTag(holder);
        }else {
            holder = (SearchResultHolder) convertView.getTag();
        }

        SearchItemInfo searchItem = getChildItem(groupPosition, childPosition);
        if (searchItem.getDataType() == 3) {
            holder.textView.setText(searchItem.getCity());
        }else {
            holder.textView.setText(searchItem.getCname() + "，" + searchItem.getCity());
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row is selectable, so child clicks are reported for all results.
        return true;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose data list is null has zero children. A group whose list holds two items
        // has two.
        return groups.get(groupPosition).getDatalist() == null ? 0 :
                groups.get(groupPosition).getDatalist().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The group object is its title string, not the SearchResultInfo.
        return getGroupTitle(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        SearchResultHolder holder;
        if(convertView == null) {
            holder = new SearchResultHolder();
            // Group headers inflate their own layout and read their text from tv_title rather than
            // tv_result, yet they store the same holder type as child rows.
            convertView = View.inflate(parent.getContext(), R.layout.search_group_list_item, null);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        }else {
            holder = (SearchResultHolder) convertView.getTag();
        }

        holder.textView.setText(getGroupTitle(groupPosition));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions and change when groups move, so they are declared unstable.
        return false;
    }

    private static class SearchResultHolder {
        TextView textView;
    }
}

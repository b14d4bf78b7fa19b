/*
 * Shows a grid of Tag items as check boxes, each labelled with the tag's cname. Each box mirrors
 * its tag's checked flag in both directions: binding copies the flag into the box, and toggling
 * the box writes it back to the Tag object. Rows are recycled through a holder stored as the view
 * tag.
 */
package com.taldevex.xbed.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.Tag;

import java.util.List;

/**
 * 房型的适配器
 */
public class HouseTypeAdapter extends BaseAdapter {

	private List<Tag> tags;
	
	public Tag getTagAt(int position) {
		return tags.get(position);
	}
	
	public void setTags(List<Tag> tags) {
		this.tags = tags;
	}
	
	@Override
	public int getCount() {
		return tags == null ? 0 : tags.size();
	}

	@Override
	public Object getItem(int position) {
		return getTagAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HouseTypeViewHolder holder = null;
		if(convertView == null) {
			holder = new HouseTypeViewHolder();
			convertView = View.inflate(parent.getContext(), R.layout.house_type_grid_item, null);
			holder.checkBox = (CheckBox)convertView.findViewById(R.id.btn_house_type);
			convertView.setTag(holder);
		} else {
			holder = (HouseTypeViewHolder)convertView.getTag();
		}
		
		final Tag tag = getTagAt(position);
		holder.checkBox.setText(tag.getCname());
		// The old listener is removed before setChecked. Otherwise binding a recycled box would
		// fire the previous row's listener and overwrite another tag's flag.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(tag.isChecked());
		
		holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			@Instrumented
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				VdsAgent.onCheckedChanged(this, buttonView, isChecked);
				// This writes into the caller's Tag object, so the caller's list holds the user's
				// choices.
				tag.setChecked(isChecked);
			} 
		});
		
		return convertView;
	}

	private static class HouseTypeViewHolder {
		CheckBox checkBox;
	}

}

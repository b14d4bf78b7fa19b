/*
 * Lists the entries of a string-array resource as numbered rows. The constructor loads the array
 * once, and each getView call fills a recycled row's number and description views.
 */
package com.taldevex.xbed.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldevex.xbed.R;

/**
 * 使用说明的适配器
 */
public class InstructionAdapter extends BaseAdapter {

	private Context context;
	private CharSequence[] instructions;
	
	public InstructionAdapter(Context context, int arrayId) {
		this.context = context; 
		// getTextArray keeps any styling in the resource text, which is why the entries are
		// CharSequence rather than String.
		instructions = context.getResources().getTextArray(arrayId);
	}
	
	public CharSequence getInstruction(int position) {
		return instructions[position];
	}
	
	@Override
	public int getCount() {
		return instructions == null ? 0 : instructions.length;
	}

	@Override
	public Object getItem(int position) {
		return getInstruction(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CharSequence instruction = getInstruction(position);
		InstructionViewHolder holder = null;
		if(convertView == null) {
			holder = new InstructionViewHolder();
			convertView = View.inflate(context, 
					R.layout.instruction_list_item, null);
			holder.numberView = (TextView)convertView
					.findViewById(R.id.tv_number_indicator);
			holder.descriptionView = (TextView)convertView
					.findViewById(R.id.tv_description);
			convertView.setTag(holder);
		} else {
			holder = (InstructionViewHolder) convertView.getTag();
		}
		
		// Numbers start at 1, so position 0 shows "1". Concatenating with an empty string turns
		// the int into text, because setText(int) would treat the number as a resource id.
		holder.numberView.setText("" + (position + 1));
		holder.descriptionView.setText(instruction);
		return convertView;
	}

	private static class InstructionViewHolder {
		TextView numberView;
		TextView descriptionView;
	}
}

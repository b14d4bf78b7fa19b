/*
 * Lists invoice entries with a radio button each and tracks a single selection by position.
 * Checking a button records its position and calls notifyDataSetChanged, so every visible row is
 * rebound and the other buttons are cleared. getSelectedAddressId then reads the address id of the
 * selected entry.
 */
package com.taldevex.xbed.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.InvoiceDetailInfo;

import java.util.List;

/**
 * 发票信息的适配器
 */
public class InvoiceInfoAdapter extends BaseAdapter {

	/**
	 * Starts at 0, so the first entry counts as selected before any tap; setInvoices does not
	 * reset it.
	 */
	private int selectedPosition = 0;
	private List<InvoiceDetailInfo> invoices;
	
	/**
	 * Needs a list that contains selectedPosition; with a null or empty list this call throws.
	 */
	public int getSelectedAddressId() {
		return getInvoice(selectedPosition).getAddressId();
	}
	
	public InvoiceDetailInfo getInvoice(int position) {
		return invoices.get(position);
	}
	
	public void setInvoices(List<InvoiceDetailInfo> invoices) {
		this.invoices = invoices;
	}
	
	@Override
	public int getCount() {
		return invoices == null ? 0 : invoices.size();
	}

	@Override
	public Object getItem(int position) {
		return getInvoice(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		InvoiceViewHolder holder = null;
		if(convertView == null) {
			holder = new InvoiceViewHolder();
			convertView = View.inflate(parent.getContext(), 
					R.layout.invoice_info_list_item, null);
			holder.radioButton = (RadioButton)convertView.findViewById(R.id.rdobtn_check);
			holder.lodgerNameView = (TextView)convertView.findViewById(R.id.tv_lodger_name);
			holder.corpNameView = (TextView)convertView.findViewById(R.id.tv_corp_name);
			holder.corpAddrView = (TextView)convertView.findViewById(R.id.tv_corp_addr);
			convertView.setTag(holder);
		} else {
			holder = (InvoiceViewHolder)convertView.getTag();
		}
		
		InvoiceDetailInfo invoice = getInvoice(position);
		holder.lodgerNameView.setText(invoice.getRealname());
		holder.corpNameView.setText(invoice.getTitle());
		holder.corpAddrView.setText(invoice.getAddress());
		
		// The listener is cleared before setChecked so that the rebind does not trigger a recycled
		// button's old listener, which is tied to another position.
		holder.radioButton.setOnCheckedChangeListener(null);
		holder.radioButton.setChecked(selectedPosition == position);
		holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			@Instrumented
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				VdsAgent.onCheckedChanged(this, buttonView, isChecked);
				// Only a check acts; the unchecks that the rebind causes on other rows are
				// ignored.
				if(isChecked) {
					selectedPosition = position;
					notifyDataSetChanged();
				}
			}
		});
		return convertView;
	}

	private static class InvoiceViewHolder {
		RadioButton radioButton;
		TextView lodgerNameView;
		TextView corpNameView;
		TextView corpAddrView;
	}

}

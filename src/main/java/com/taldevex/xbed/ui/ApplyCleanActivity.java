/*
 * Shows a cleaning-service screen made of four headings, each with a detail text. Tapping a
 * heading toggles its detail between visible and gone. Clicks are also reported to the GrowingIO
 * analytics agent first. The query callback has an empty body.
 */
package com.taldevex.xbed.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.R;
import com.taldevex.xbed.query.QueryCallback;
import com.taldevex.xbed.query.request.QueryResult;

public class ApplyCleanActivity extends Activity implements View.OnClickListener,
		QueryCallback{
	private TextView cleanServiceNoteDetail = null;
	private TextView serviceStartSupplyDetail = null;
	private TextView serviceEffectNoteDetail = null;
	private TextView serviceStopNoteDetail = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.apply_clean);
		initViews();
	}

	private void initViews() {
		cleanServiceNoteDetail = (TextView) findViewById(R.id.clean_service_note_detail);
		serviceStartSupplyDetail = (TextView) findViewById(R.id.service_start_supply_detail);
		serviceEffectNoteDetail = (TextView) findViewById(R.id.service_effect_note_detail);
		serviceStopNoteDetail = (TextView) findViewById(R.id.service_stop_note_detail);

		// The shared title bar icon is made visible and given the cleaning drawable.
		ImageView iconView = (ImageView) findViewById(R.id.title_icon);
		iconView.setVisibility(View.VISIBLE);
		iconView.setBackgroundResource(R.drawable.icon_clean);

		findViewById(R.id.clean_service_note).setOnClickListener(this);
		findViewById(R.id.service_start_supply).setOnClickListener(this);
		findViewById(R.id.service_effect_note).setOnClickListener(this);
		findViewById(R.id.service_stop_note).setOnClickListener(this);
	}

	@Override
	public void onResult(QueryResult queryResult) {

	}

	@Override
	@Instrumented
	public void onClick(View v) {
		// Reports the click to the GrowingIO analytics SDK before the click is handled.
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
			case R.id.clean_service_note:
				// isShown is true only when the view and all its ancestors are visible, so a
				// hidden detail becomes VISIBLE and a shown one becomes GONE.
				cleanServiceNoteDetail.setVisibility(cleanServiceNoteDetail
						.isShown() ? View.GONE : View.VISIBLE);
				break;
			case R.id.service_start_supply:
				serviceStartSupplyDetail.setVisibility(serviceStartSupplyDetail
						.isShown() ? View.GONE : View.VISIBLE);
				break;
			case R.id.service_effect_note:
				serviceEffectNoteDetail.setVisibility(serviceEffectNoteDetail
						.isShown() ? View.GONE : View.VISIBLE);
				break;
			case R.id.service_stop_note:
				serviceStopNoteDetail.setVisibility(serviceStopNoteDetail
						.isShown() ? View.GONE : View.VISIBLE);
				break;
		}
	}
}

/*
 * Confirmation screen shown after a remote-open request succeeds. onCreate sets the layout, then
 * fills two instruction lines; each line is built from three text segments with the middle one in
 * blue.
 */
package com.taldevex.xbed.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.component.swipebacklayout.lib.app.SwipeBackActivity;
import com.taldevex.xbed.utils.StringUtil;

/**
 * 远程开门申请成功提示页面
 */
public class RemoteOpenDoorSuccessActivity extends SwipeBackActivity {

  private void showDetailText() {
    TextView detailText = (TextView) findViewById(R.id.detail_text);
    TextView detailText2 = (TextView) findViewById(R.id.detail_text2);
    // Each color applies to the text at the same index, so the two arrays must keep the same
    // length.
    detailText.setText(StringUtil.buildColoredHtml(this,
        new int[] { R.color.textColor_primary, R.color.blue, R.color.textColor_primary },
        new String[] { "申请成功后门锁需要", "60秒左右", "的时间接收信号，听到门锁发出“滴”一声后请立即开门。" }));
    detailText2.setText(StringUtil.buildColoredHtml(this,
        new int[] { R.color.textColor_primary, R.color.blue, R.color.textColor_primary },
        new String[] { "若", "3秒内", "无任何操作，门锁将重新上锁。" }));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_remote_open_door_success);
    showDetailText();
  }
}

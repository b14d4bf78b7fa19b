/*
 * Notice screen for remote door opening. onCreate sets the layout and then shows a door icon in
 * the title area.
 */
package com.taldevex.xbed.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.component.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * 远程开门注意事项
 */
public class RemoteOpenNoticeActivity extends SwipeBackActivity {

  private void showNoticeIcon() {
    // Runs after setContentView because findViewById needs the layout. The icon is made visible
    // explicitly before its drawable is set.
    ImageView titleIcon = (ImageView) findViewById(R.id.title_icon);
    titleIcon.setVisibility(View.VISIBLE);
    titleIcon.setImageResource(R.drawable.ic_door);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_remote_open_notice);
    showNoticeIcon();
  }
}

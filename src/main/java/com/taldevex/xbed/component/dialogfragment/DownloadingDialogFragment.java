/*
 * Shows download progress. initView restores the percentage from the sizes saved in AppPrefs, and
 * callers push updates through setProgress and setSpeed.
 */
package com.taldevex.xbed.component.dialogfragment;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.prefs.AppPrefs;

import org.xutils.view.annotation.ViewInject;

/**
 * 下载对话框
 *
 */
public class DownloadingDialogFragment extends CustomDialogFragment {
    @ViewInject(R.id.btn_cancel)
    private Button cancelButton;
    @ViewInject(R.id.tv_download_progress)
    private TextView progressText;
    @ViewInject(R.id.progress_bar_download)
    private ProgressBar progressBar;
    @ViewInject(R.id.tv_speed)
    private TextView speedText;

    /**
     * This touches injected views, so it only works after onCreateView has run.
     */
    public void setProgress(int progress) {
        progressText.setText(progress + "%");
        progressBar.setProgress(progress);
    }

    @Override
    protected void initView(View anchor) {
        cancelButton.setOnClickListener(createClickListener(anchor));

        // The percent uses long arithmetic, integer division and a guard for a zero total. For
        // example, 1023 of 2048 gives 102300 / 2048 = 49.
        int progress = AppPrefs.getTotalSize() == 0L ? 0 : (int) (AppPrefs.getDownloadedSize() * 100L / AppPrefs.getTotalSize());

        setProgress(progress);
    }

    public void setSpeed(String speed) {
        speedText.setText(speed);
    }
}

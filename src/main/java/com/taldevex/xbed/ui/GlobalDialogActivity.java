/*
 * Hosts app-wide dialogs in an activity that picks which one to show from the dialog tag in its
 * launching intent, and finishes at once when the intent or tag is missing. The upgrade dialog
 * either starts an APK download on a new thread or declines the update; declining exits through
 * the main screen when the flag is 1, or else clears the pending-upgrade state and finishes. The
 * download thread reports back through DownloadHandler, which updates the downloading dialog with
 * progress, installs the APK when done, and logs cancellation or failure. The identity-check tag
 * only shows the message passed in.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.DownloadItemInfo;
import com.taldevex.xbed.component.dialogfragment.DialogCallbacks;
import com.taldevex.xbed.component.dialogfragment.DialogFragment;
import com.taldevex.xbed.component.dialogfragment.DownloadingDialogFragment;
import com.taldevex.xbed.download.DownloadTask;
import com.taldevex.xbed.prefs.AppPrefs;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.AppConstants;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.DialogHelper;

public class GlobalDialogActivity extends BaseActivity {
    private static final String TAG = GlobalDialogActivity.class.getName();
    /**
     * Set once the user confirms the upgrade; the handler checks it for null because progress may
     * arrive before it is assigned.
     */
    private DownloadingDialogFragment downloadDialog;

    /**
     * 创建版本更新对话框
     *
     * @param context 上下文
     * @param tag     Dialog Fragment tag
     * @param flag    1 退出应用 0 取消登录
     */
    public static Intent createUpgradeIntent(Context context, String tag, int flag, String appPath) {
        Intent intent = new Intent(context, GlobalDialogActivity.class);
        intent.putExtra("extra_dialog_tag", tag);
        intent.putExtra("extra_upgrade", flag);
        intent.putExtra("extra_app_path", appPath);
        return intent;
    }

    /**
     * 创建Dialog
     *
     * @param context 上下文
     * @param tag     Dialog Fragment tag
     * @param msg     显示文本
     * @return Intent
     */
    public static Intent createDialogIntent(Context context, String tag, String msg) {
        Intent intent = new Intent(context, GlobalDialogActivity.class);
        intent.putExtra("extra_dialog_tag", tag);
        intent.putExtra("extra_message", msg);
        return intent;
    }

    /**
     * 根据Intent中的dialog tag，显示不同dialog
     *
     * @param intent Intent
     */
    private void handleIntent(Intent intent) {
        // Any intent without a dialog tag leaves the activity with nothing to show, so it closes.
        if (intent != null) {
            String tag = intent.getStringExtra("extra_dialog_tag");
            if (tag == null) {
                finish();
                return;
            }
            Log.i(TAG, "Dialog tag, " + tag);
            if (tag.equals("dialog_version_upgrade")) {
                //  升级对话框
                final int flag = intent.getIntExtra("extra_upgrade", 1);
                final String appPath = intent.getStringExtra("extra_app_path");
                DialogHelper.showFullFieldsDialog(
                        this,
                        R.string.hint,
                        R.string.new_version_msg,
                        R.string.upgrade_now,
                        flag == 1 ? R.string.exit_app : R.string.next_remind,
                        "dialog_version_upgrade",
                        new DialogCallbacks.OnDialogClickListener() {
                            @Override
                            public void onDialogClick(DialogFragment dialog, View v, View assistView) {
                                dialog.dismiss();
                                switch (v.getId()) {
                                    case R.id.confirm_tv:

                                        final DownloadItemInfo info = new DownloadItemInfo();
                                        info.setDownloadUrl(appPath);
                                        // The download starts from the saved downloaded size, so
                                        // an earlier partial download is continued.
                                        info.setDownloadedSize(AppPrefs.getDownloadedSize());
                                        // The handler is created here on the UI thread, so its
                                        // messages are handled on the main looper while the task
                                        // runs on its own thread.
                                        new Thread(new DownloadTask(new DownloadHandler(), info)).start();
                                        downloadDialog = DialogHelper.showDownloadingDialog(GlobalDialogActivity.this,
                                                new DialogCallbacks.OnDialogClickListener() {
                                                    @Override
                                                    public void onDialogClick(DialogFragment dialogFragment,
                                                                              View button,
                                                                              View assistView) {

                                                        dialogFragment.dismiss();
                                                        // Marks the shared info object with state 3, the
                                                        // same code the handler logs as a cancellation, then
                                                        // goes to the main screen.
                                                        info.setDownloadState(3);
                                                        openMainActivity();
                                                    }
                                                });
                                        break;
                                    case R.id.cancel_tv:
                                        // Flag 1 exits through the main screen; any other value
                                        // only clears the pending upgrade and closes this dialog.
                                        if (flag == 1) {
                                            openMainActivity();
                                        } else {
                                            AppApplication.getInstance().setUpgradePending(false);
                                            finish();
                                        }
                                        break;
                                }
                            }
                        });
            } else if (tag.equals("dialog_id_verify")) {
                final String msg = intent.getStringExtra("extra_message");
                showDialogMessage(msg);
            }
        } else {
            finish();
        }
    }

    /**
     * 打开首页
     */
    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // The main screen receives the close flag, which is used on both the exit path and after a
        // finished download.
        intent.putExtra("extra_close_main", true);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside the dialog do not close the activity, so the user has to pick a button.
        setFinishOnTouchOutside(false);
        handleIntent(getIntent());
    }

    /**
     * 下载Handler
     */
    private class DownloadHandler extends Handler {
        private final String tag = DownloadHandler.class.getName();

        @Override
        public void handleMessage(Message msg) {

            // The cast object is only read in the progress case, so the other cases do not depend
            // on it.
            DownloadItemInfo downloadInfo = (DownloadItemInfo) msg.obj;

            switch (msg.what) {
                case 1:
                    // Code 1 means the download finished: the APK is installed from the fixed path
                    // and the main screen opens.
                    ClickUtils.installApk(getBaseContext(), AppConstants.appApkPath);
                    openMainActivity();
                    break;
                case 3:
                    Log.e(tag, "Download Cancelled!!");
                    break;
                case 4:
                    Log.e(tag, "Download Failed!!");
                    showResToast(R.string.download_failed);
                    break;
                case 2:

                    int currentPercent = 0;
                    // A total size of 0 would divide by zero, so progress stays at 0 until the
                    // size is known.
                    if (downloadInfo.getTotalSize() == 0) {
                        currentPercent = 0;
                    } else {
                        // Multiplies before dividing so the percent is not truncated early:
                        // 3,500,000 of 7,000,000 bytes gives 50.
                        currentPercent = (int) (downloadInfo.getDownloadedSize() * 100 / downloadInfo.getTotalSize());
                    }

                    Log.d("DownloadHandler", "Download progress = " + currentPercent + "%");
                    Log.d("DownloadHandler", "Download speed = " + downloadInfo.getDownloadSpeed());
                    Log.d("DownloadHandler", "Download downloadedSize = " + downloadInfo.getDownloadedSize());
                    if (downloadDialog != null) {
                        downloadDialog.setSpeed(downloadInfo.getDownloadSpeed());
                        downloadDialog.setProgress(currentPercent);
                    }
                    break;
            }
        }
    }
}

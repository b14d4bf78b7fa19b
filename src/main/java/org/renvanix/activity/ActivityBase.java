package org.renvanix.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Process;
import android.widget.Toast;

import com.mingle.widget.ShapeLoadingDialog;

/**
 * Base of the camera screen: the camera check, toasts for hints, messages and errors, and one
 * loading dialog.
 */
public class ActivityBase extends Activity {

    private ShapeLoadingDialog loadingDialog;

    /**
     * True when the device has a camera and the app holds the camera permission.
     */
    protected boolean hasCamera() {
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            return false;
        }
        return checkPermission(Manifest.permission.CAMERA, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * A short prompt while the user is being guided.
     */
    public void showHint(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showResMessage(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
    }

    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the loading dialog, made once per screen; a second call while it shows does nothing.
     */
    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ShapeLoadingDialog(this);
            loadingDialog.setLoadingText("加载中...");
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}

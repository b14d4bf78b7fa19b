/*
 * Static camera and screen helpers: they choose a preview rotation from the camera's sensor
 * orientation, copy a layout into a bitmap, read the screen size, rotate bitmaps, show the soft
 * keyboard, save a bitmap as JPEG and list running tasks. The two rotation helpers treat their
 * input differently: rotateBitmap may recycle it, while rotateBitmapWithOptions leaves it alone.
 * saveBitmapToFile also recycles the bitmap it is given.
 */
package org.renvanix.media;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

@SuppressLint("NewApi")
public class CameraBitmapUtil {

    public static int getCameraDisplayOrientation(int cameraId) {
        int result = 270;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        String manufactory = Build.MANUFACTURER;
        // For this one manufacturer the sensor value is remapped: 90 keeps the initial 270, 270
        // becomes 90, and any other value gives -1; every other manufacturer gets info.orientation
        // unchanged.
        if ("Meitu".equals(manufactory)) {
            if (90 != info.orientation) {
                if (270 == info.orientation) {
                    result = 90;
                } else {
                    result = -1;
                }
            }
            if (result == -1) {
                result = -1;
            }
        } else {
            result = info.orientation;
        }
        return result;
    }

    public static Bitmap getLayoutBitmap(RelativeLayout layout) {
        // The cache must be built before it is read, and it is destroyed only after the copy has
        // been made.
        layout.setDrawingCacheEnabled(true);
        layout.buildDrawingCache();
        // The size comes from the layout, so it must already be laid out; a width or height of 0
        // makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(layout.getDrawingCache(), 0, 0, layout.getWidth(), layout.getHeight());
        layout.destroyDrawingCache();
        return bitmap;
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Both screen helpers fill fresh metrics from the activity's default display on every
        // call, without caching.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }


    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * 旋转bitmap所需要的角度
     * 旋转bitmap
     */
    public static Bitmap rotateBitmap(Bitmap bmp, int orientationDegree) {
        // bmp is recycled here unless it is itself returned, so callers must use only the
        // returned bitmap afterwards. A rotation of 90 or 270
        // swaps the output's width and height.
        Matrix m = new Matrix();
        m.postRotate(orientationDegree);//需要的旋转角度
        //创建旋转后的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, false);
        if (resizedBitmap != bmp) {
            bmp.recycle();
        }
        return resizedBitmap;
    }

    //通过矩阵旋转图片，范围取自option的宽高
    public static Bitmap rotateBitmapWithOptions(Bitmap bmp, int rotate, BitmapFactory.Options option) {
        Matrix m = new Matrix();//创建画布矩阵
        m.setRotate(rotate);//设置图片的旋转角度
        //根据旋转后的角度调整图片范围
        Bitmap resizedBitmap = Bitmap.createBitmap(bmp, 0, 0, option.outWidth, option.outHeight, m, false);
        return resizedBitmap;
    }


    public static boolean isKeyboardActive(Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The no-argument isActive reports whether any view is currently active in the input
        // method.
        return imm.isActive();
    }

    public static void showKeyboard(Context context, View view) {
        // Focus is requested first because the input method shows only for a focused view;
        // SHOW_IMPLICIT is a request that the system may decline.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view,
                InputMethodManager.SHOW_IMPLICIT);
    }


    /**
     * 压缩位图并保存到文件
     *
     * @param path
     * @param bitmap
     * @throws IOException
     */
    public static void saveBitmapToFile(String path, Bitmap bitmap) throws IOException {
        File file = new File(path);
        BufferedOutputStream bos = new BufferedOutputStream(
                new FileOutputStream(file));
        // Quality 50 trades size for detail. The finally block closes the stream even if
        // compression throws; in that case the exception propagates and the bitmap is not
        // recycled.
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
            bos.flush();
        } finally {
            bos.close();
        }
        //通知系统回收图片内存
        bitmap.recycle();
    }


    //获取正在运行的任务列表：
    public static List<ActivityManager.RunningTaskInfo> getRunningTasks2(Context context) {
        // getRunningTasks returns at most 100 entries, with the most recent first.
        ActivityManager activManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //定义获取任务的最大个数为100
        return activManager.getRunningTasks(100);
    }
}

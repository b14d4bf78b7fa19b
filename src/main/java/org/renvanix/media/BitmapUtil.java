/*
 * Static helpers that convert between dp and pixels using the display density, write bitmaps as
 * JPEG or raw bytes to a path, and decode an image file at full size in RGB_565. Each writer
 * overwrites any file at the path and returns 1 on success, or -1 when an exception is caught and
 * printed.
 */
package org.renvanix.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    private static final int BASE_WIDTH = 720;
    private static final int BASE_HEIGHT = 1280;

    /**
     * dp转px：px = dp * density + 0.5
     */
    public static int dip2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest value: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * density + 0.5f);
    }

    public static int saveBitmapToPath(Bitmap bitmap, String path) {
        int ret = -1;
        try (FileOutputStream fos = new FileOutputStream(new File(path))) {
            // The buffered stream is closed explicitly, and the try-with-resources then closes fos
            // again, which has no further effect.
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            // Quality 100 is the highest JPEG setting, and JPEG stores no alpha channel.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            ret = 1;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return ret;
    }


    public static int saveBitmapToFile(String path, Bitmap bitmap) {
        int ret = -1;
        try (FileOutputStream fos = new FileOutputStream(new File(path))) {
            // The stream is written unbuffered, so the output equals that of saveBitmapToPath but
            // the argument order is reversed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            ret = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 将字节数组写入文件
     *
     * @param path
     * @param data
     */
    public static int writeBytes(String path, byte[] data) {
        int ret = -1;
        try (FileOutputStream fos = new FileOutputStream(new File(path))) {
            // A null data array throws inside the try, is caught, and gives -1.
            fos.write(data);
            fos.flush();
            fos.close();
            ret = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    public static Bitmap decodeBitmap(String path) {
        Bitmap bitmap = null;
        if (path == null) {
            return bitmap;
        }
        android.graphics.BitmapFactory.Options opts = new android.graphics.BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.RGB_565;// 默认是Bitmap.Config.ARGB_8888
        // This first decode fills opts.outWidth and opts.outHeight.
        BitmapFactory.decodeFile(path, opts);

        int width = opts.outWidth;
        int height = opts.outHeight;
        // A sample size of 1 decodes every pixel, so the result is full resolution; a file that
        // can't be decoded yields null.
        opts.inSampleSize = (int) 1;
        opts.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(path, opts);

        return bitmap;
    }


    public static int px2dip(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        // Example: 100 px at density 3 gives 33.3 + 0.5, which truncates to 33 dp.
        return (int) (px / density + 0.5f);
    }


}

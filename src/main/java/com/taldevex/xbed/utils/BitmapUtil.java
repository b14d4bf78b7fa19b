package com.taldevex.xbed.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具类
 * Pictures picked from the album or camera are decoded at a reduced size before they are shown
 * or uploaded, so a 12-megapixel photo does not run the app out of memory.
 */
public final class BitmapUtil {

    /**
     * Picked photos are decoded to fit within this box (either orientation).
     */
    private static final int MAX_WIDTH = 720;
    private static final int MAX_HEIGHT = 1280;

    private static final int JPEG_QUALITY = 80;

    private BitmapUtil() {
    }

    /**
     * JPEG字节，用于上传
     */
    public static byte[] bitmapToJpegBytes(Bitmap bitmap) {
        return compress(bitmap, Bitmap.CompressFormat.JPEG, JPEG_QUALITY);
    }

    /**
     * PNG字节(无损)，用于上传
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        return compress(bitmap, Bitmap.CompressFormat.PNG, 100);
    }

    private static byte[] compress(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(format, quality, stream);
        return stream.toByteArray();
    }

    /**
     * 解码Base64图片(图形验证码)
     * A "data:image/...;base64," prefix is skipped. Text that is not Base64 or not an image gives
     * null.
     */
    public static Bitmap decodeBase64Bitmap(String base64) {
        if (base64 == null) {
            return null;
        }
        int comma = base64.indexOf(',');
        if (base64.startsWith("data:") && comma >= 0) {
            base64 = base64.substring(comma + 1);
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * 按比例缩小解码图片文件
     * The picture is sampled down by a power of two until it fits 720x1280 (or 1280x720 for a
     * landscape picture). A null path or a file that is not a picture gives null.
     */
    public static Bitmap decodeFileScaled(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        boolean landscape = options.outWidth > options.outHeight;
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight,
                landscape ? MAX_HEIGHT : MAX_WIDTH, landscape ? MAX_WIDTH : MAX_HEIGHT);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 按屏幕大小解码图片资源
     * The resource is sampled down by a power of two until it is no larger than the screen.
     */
    public static Bitmap decodeScreenSizedResource(Context context, int resId) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight,
                metrics.widthPixels, metrics.heightPixels);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    /**
     * The smallest power of two that makes the picture fit the box; 1 when it already fits or a
     * size is unknown.
     */
    private static int sampleSize(int width, int height, int maxWidth, int maxHeight) {
        int sampleSize = 1;
        if (width <= 0 || height <= 0 || maxWidth <= 0 || maxHeight <= 0) {
            return sampleSize;
        }
        while (width / sampleSize > maxWidth || height / sampleSize > maxHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}

package com.taldevex.xbed.utils.image.blur;

import android.graphics.Bitmap;

/**
 * 软件模糊
 * Two box-blur passes, each horizontal then vertical. Two boxes of half the radius make a
 * triangular kernel reaching about radius pixels each way, the same reach as a stack blur of that
 * radius. Used where RenderScript is unavailable.
 */
public final class FastBlur {

    private FastBlur() {
    }

    /**
     * @param sentBitmap       原图
     * @param radius           模糊半径(px)，小于1时不模糊
     * @param canReuseInBitmap 为true且原图可修改时直接在原图上模糊，否则模糊副本
     * @return the blurred bitmap, which callers must use
     */
    public static Bitmap blur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap;
        if (canReuseInBitmap && sentBitmap.isMutable()) {
            bitmap = sentBitmap;
        } else {
            Bitmap.Config config = sentBitmap.getConfig() != null ? sentBitmap.getConfig() : Bitmap.Config.ARGB_8888;
            bitmap = sentBitmap.copy(config, true);
        }
        if (radius < 1) {
            return bitmap;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        int boxRadius = Math.max(1, Math.round(radius / 2f));
        for (int pass = 0; pass < 2; pass++) {
            // Rows of pixels into buffer, then columns of buffer back into pixels.
            boxBlur(pixels, buffer, width, height, boxRadius, 1, width);
            boxBlur(buffer, pixels, height, width, boxRadius, width, 1);
        }

        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Blurs lines of length pixels each. step is the distance between neighbours in a line, and
     * lineStep the distance between the starts of two lines. Each output pixel is the mean of
     * the 2 * radius + 1 pixels around it, the edge pixel standing in for those beyond the edge.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        int window = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int sumA = 0, sumR = 0, sumG = 0, sumB = 0;
            for (int i = -radius; i <= radius; i++) {
                int color = in[start + clamp(i, length) * step];
                sumA += color >>> 24;
                sumR += (color >> 16) & 0xff;
                sumG += (color >> 8) & 0xff;
                sumB += color & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[start + i * step] = ((sumA / window) << 24) | ((sumR / window) << 16)
                        | ((sumG / window) << 8) | (sumB / window);
                // Slide the window one pixel on.
                int added = in[start + clamp(i + radius + 1, length) * step];
                int removed = in[start + clamp(i - radius, length) * step];
                sumA += (added >>> 24) - (removed >>> 24);
                sumR += ((added >> 16) & 0xff) - ((removed >> 16) & 0xff);
                sumG += ((added >> 8) & 0xff) - ((removed >> 8) & 0xff);
                sumB += (added & 0xff) - (removed & 0xff);
            }
        }
    }

    private static int clamp(int index, int length) {
        return index < 0 ? 0 : (index >= length ? length - 1 : index);
    }
}

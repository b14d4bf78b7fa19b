// Stand-in for bither's NativeUtil (net.bither.util, a libjpeg JNI binding), which no registry serves: compresses with Bitmap.compress instead.
package net.bither.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class NativeUtil {

    private NativeUtil() {
    }

    /**
     * Writes bitmap to fileName as a JPEG of the given quality (0-100). optimize asked libjpeg for
     * optimized Huffman tables; Bitmap.compress has no such switch, so it is ignored.
     */
    public static void compressBitmap(Bitmap bitmap, int quality, String fileName, boolean optimize) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileName);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

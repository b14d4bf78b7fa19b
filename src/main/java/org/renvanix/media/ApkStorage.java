/*
 * Sets up a file for an APK in a fixed folder on external storage and publishes the folder, the
 * file and an availability flag through static fields. prepareApkFile must run before those fields
 * are read; until then they hold null and false.
 */
package org.renvanix.media;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class ApkStorage {
    //SD卡更新目录名称
    public static final String UPDATE_DIR_NAME = "konkaUpdateApplication";
    //SD卡可用
    public static boolean sdCardAvailable = false;
    //更新目录路径
    public static File updateDir = null;
    //APK文件路径
    public static File apkFile = null;

    public static void prepareApkFile(String apkFileName) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            sdCardAvailable = true;
            updateDir = new File(Environment.getExternalStorageDirectory() + "/" + ApkStorage.UPDATE_DIR_NAME + "/");
            // The .apk suffix is appended here, so callers pass the name without it.
            apkFile = new File(updateDir+"/" + apkFileName + ".apk");
            if (!updateDir.exists()) {
                updateDir.mkdirs();
            }
            if (!apkFile.exists()) {
                // An empty file is created in advance; if that fails, the card is marked
                // unavailable.
                try {
                    apkFile.createNewFile();
                } catch (IOException e) {
                    sdCardAvailable = false;
                    e.printStackTrace();
                }
            }
        } else {
            // updateDir and apkFile keep whatever values an earlier call left in them.
            sdCardAvailable = false;
        }
    }

}

/*
 * Builds app folders under external storage, or under the data directory when external storage
 * isn't mounted. It also saves bitmaps as JPEG files and shrinks a bitmap by height band before a
 * native JPEG compression pass. The folder helpers create their directory on demand and return its
 * path as a string. baseDir is fixed once when the class loads, and photoDirPath points at
 * external storage whatever the mount state.
 */
package org.renvanix.media;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import net.bither.util.NativeUtil;

public class FileUtil {
    /**
     * Holds the file last written by saveBitmap, and that method returns it.
     */
    static File imageFile;
    private static final String TAG = "FileUtil";
    private final static String cameraDirName = "kexinCamera";
    private final static File externalStorageDir = Environment.getExternalStorageDirectory();//外部存储根目录
    private static String cameraDir = "";
    public static String photoDirPath = Environment.getExternalStorageDirectory() + "/kexinpic/";
    private static String baseDir = "";
    /**
     * compressBitmap reuses this stream to write original.jpg and closes it after each use.
     */
    private static FileOutputStream outputStream;//全局的文件输出流

    static {
        // Evaluated once at class load, so a later mount or unmount doesn't change baseDir.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {// 外部存储

            baseDir = Environment.getExternalStorageDirectory() + "/kexin";
        } else {
            //如果没有外部存储，就用data目录
            baseDir = Environment.getDataDirectory().getAbsolutePath() + "/kexin";//内存
        }
    }

    public static File createSDDir(String dirName) {// 在SD卡上创建任意目录
        // dirName is appended directly to photoDirPath, which already ends in a slash.
        File dir = new File(photoDirPath + dirName);
        // 创建目录
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {// 判断SD卡是否可用
            System.out.println("createSDDir:" + dir.getAbsolutePath());
            // mkdir creates only one level, so the storage root must exist; the printed value is
            // true only when the directory was newly made.
            System.out.println("createSDDir:" + dir.mkdir());
        }
        return dir;
    }

    public static boolean isImageExists(String imagePath) {// 判断文件是否存在
        // An empty imagePath checks the photo folder itself, which is how saveBitmap uses it.
        File file = new File(photoDirPath + imagePath);
        boolean isFile = file.isFile();
        boolean isExist = file.exists();
        return isExist;
    }

    public static File saveBitmap(Bitmap bitmap, String picName) {// 将Bitmap image对象保存为文件
        Log.e("", "保存图片");
        try {
            // Makes sure the photo folder exists before the file is opened.
            if (!isImageExists("")) {
                createSDDir("");
            }
            imageFile = new File(photoDirPath, picName + ".JPEG");
            // An existing file of the same name is removed so that the new image replaces it.
            if (imageFile.exists()) {
                imageFile.delete();
            }
            FileOutputStream out = new FileOutputStream(imageFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }


            Log.e("", "已经保存");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // After a caught exception the file reference is still returned, even though the file may
        // be missing or only partly written.
        return imageFile;
    }

    /**
     * 创建KexinPhoto文件夹
     *
     * @return baseDir + /KexinPhoto/
     */
    public static String getKexinPhotoDir() {
        File dir = new File(baseDir + "/KexinPhoto/");
        if (!dir.exists()) {
            // mkdirs also creates any missing parents, such as baseDir itself.
            dir.mkdirs();
        }
        return baseDir + "/KexinPhoto/";
    }

    public static Bitmap compressBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // Each height band sets a scale that brings heights near 600 px: 1920 * 0.3125 = 600, 1280
        // * 0.46875 = 600, and 1080 * 0.5555556 ≈ 600. Heights from 1340 to 1439 and above 1920
        // match no band and keep the identity matrix.
        if (1440 <= bitmap.getHeight() && bitmap.getHeight() <= 1920) {
            matrix.setScale(0.3125F, 0.3125F);
        }
        if (1082 <= bitmap.getHeight() && bitmap.getHeight() <= 1339) {
            matrix.setScale(0.46875F, 0.46875F);
        }
        if (960 <= bitmap.getHeight() && bitmap.getHeight() <= 1080) {
            matrix.setScale(0.5555556F, 0.5555556F);
        }
        if (800 <= bitmap.getHeight() && bitmap.getHeight() <= 959) {
            matrix.setScale(0.75F, 0.75F);
        }
        if (600 <= bitmap.getHeight() && bitmap.getHeight() <= 799) {
            matrix.setScale(0.9375F, 0.9375F);
        }
        // Heights under 600 keep a scale of 1.
        if (bitmap.getHeight() >= 0 && bitmap.getHeight() <= 599) {
            matrix.setScale(1F, 1F);
        }
        // The filter flag true smooths the scaled pixels; the input bitmap is neither recycled nor
        // returned.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        int quality = 75;

        //创建一个本地路径下的文件，名称为original.jpg
        String dirPath = Environment.getExternalStorageDirectory().toString();
        File original = new File(dirPath, "original.jpg");
        //先删除，后创建
        if (original.exists()) {
            original.delete();
        }
        try {
            // A quality-75 JPEG is written to original.jpg in the storage root, and it is removed
            // again before the method returns.
            outputStream = new FileOutputStream(original);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 75, outputStream);
            } finally {
                outputStream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //创建压缩后的文件
        File jpgTrue = new File(dirPath, "jpegtrue.jpg");
        File jpgFalse = new File(dirPath, "jpegfalse.jpg");
        // Both native passes encode the scaled bitmap at quality 75 and differ only in the last
        // flag; only jpegtrue.jpg is decoded and left on disk.
        NativeUtil.compressBitmap(bitmap, quality, jpgTrue.getAbsolutePath(), true);
        NativeUtil.compressBitmap(bitmap, quality, jpgFalse.getAbsolutePath(), false);
        // decodeBitmap returns null if the native pass left no file it can read.
        Bitmap jpg = BitmapUtil.decodeBitmap(jpgTrue.getAbsolutePath());
        if (original.exists()) {
            original.delete();
        }
        if (jpgFalse.exists()) {
            jpgFalse.delete();
        }
        return jpg;
    }


    /**
     * 写文件到流
     *
     * @param output
     * @param tarName
     * @throws IOException
     */
    public static void writeString(OutputStream output, String tarName) throws IOException {
        // getBytes uses the platform default charset, and the stream is closed here, so the caller
        // can't write to it afterwards.
        output.write(tarName.getBytes());
        output.close();
    }

    public static void deleteFile(String absolutePath) {
        File file = new File(absolutePath);
        // Only regular files are deleted; directories and missing paths are left as they are.
        if (file.isFile()) {
            file.delete();
        }
        file.exists();
    }

    /**
     * 创建DebugLog文件夹
     *
     * @return baseDir + /Keixindebug/
     */
    public static String getDebugDir() {
        File dir = new File(baseDir + "/Keixindebug/");
        if (!dir.exists()) {
            // The Keixindebug folder path and its creation with mkdirs follow the same pattern as
            // the other baseDir folder helpers.
            dir.mkdirs();
        }
        return baseDir + "/Keixindebug/";
    }

    /**
     * 创建KexinLife文件夹
     *
     * @return baseDir + /Kexinlife/
     */
    public static String getKexinlifeDir() {
        File dir = new File(baseDir + "/Kexinlife/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return baseDir + "/Kexinlife/";
    }

    /**
     * 创建活体检测照片文件夹
     *
     * @return photoDirPath
     */
    public static String getPhotoDir() {
        File dir = new File(photoDirPath);
        if (!dir.exists()) {
            // mkdirs creates the photo folder and any missing parents under the storage root.
            dir.mkdirs();
        }
        return photoDirPath;
    }

    /**
     * 拍照图片文件夹
     *
     * @return 相机目录 + /
     */
    public static String getPictureDir() {
        // The trailing slash lets callers append a file name directly.
        return getCameraDir() + "/";
    }

    private static String getCameraDir() {
        // An empty string marks a path that hasn't been computed yet; once set, the path is cached
        // and the folder is not checked again, so a later removal isn't repaired.
        if (cameraDir.equals("")) {
            cameraDir = externalStorageDir.getAbsolutePath() + "/" + cameraDirName;
            File dir = new File(cameraDir);
            // mkdir creates only the one folder level under the storage root.
            if (!dir.exists()) dir.mkdir();
        }
        return cameraDir;
    }
}

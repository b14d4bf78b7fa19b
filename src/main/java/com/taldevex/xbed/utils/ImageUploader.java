/*
 * Uploads bitmaps and image files to Qiniu cloud storage. The public entry methods first request
 * an upload token through ApiRequests.getQiNiuToken. On failure they dismiss the loading dialog
 * and show the server message as a toast, and the string delivered to onCancelledWithMessage is
 * used as the token for the actual put. Every put goes through one lazily created UploadManager
 * shared across the class. Each put uses a key built from the current time in milliseconds and a
 * random number, plus custom x: parameters marking privacy and a remark.
 */
package com.taldevex.xbed.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import com.taldevex.xbed.callback.ResponseHandler;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class ImageUploader {

    /**
     * Receives each finished upload together with the Bitmap it came from, so a caller of
     * uploadImages can match results to inputs.
     */
    public interface BitmapUploadCallback {
        void onBitmapUploaded(String key, ResponseInfo info, JSONObject response, Bitmap bitmap);
    }

    /**
     * Receives each finished file upload with the file path and the action, which is the part of
     * the file name before its first "-".
     */
    public interface FileUploadCallback {
        void onFileUploaded(String key, ResponseInfo info, JSONObject response, String path, String action);
    }

    /**
     * Guards the lazy creation of uploadManager in getUploadManager.
     */
    private static final Object uploadLock = new Object();
    private static UploadManager uploadManager;

    private static final String logTag = ImageUploader.class.getName();

    /**
     * Gets a token, then uploads the bitmap through uploadAvatar as JPEG under the Android/Photo/
     * prefix.
     */
    public static void uploadImage(final Context context, final Bitmap bitmap, final UpCompletionHandler handler) {
        ApiRequests.getQiNiuToken(105, 0, new ResponseHandler(context) {
            @Override
            protected void onFailure105(String responseString) {
                DialogHelper.dismissLoadingDialog(context);
                ClickUtils.showToast(responseString);
            }

            @Override
            protected void onCancelledWithMessage(String responseString) {
                uploadAvatar(bitmap, responseString, handler);
            }
        });
    }

    /**
     * Requests one token and reuses it for every bitmap; the callback fires once per completed
     * upload, and an empty list starts no upload and never calls it.
     */
    public static void uploadImages(final Context context, final List<Bitmap> bitmaps, final BitmapUploadCallback callback) {
        ApiRequests.getQiNiuToken(105, 0, new ResponseHandler(context) {
            @Override
            protected void onFailure105(String responseString) {
                DialogHelper.dismissLoadingDialog(context);
                ClickUtils.showToast(responseString);
            }

            @Override
            protected void onCancelledWithMessage(String responseString) {
                for (final Bitmap bitmap : bitmaps) {
                    uploadCommentPhoto(bitmap, responseString, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            callback.onBitmapUploaded(key, info, response, bitmap);
                        }
                    });
                }
            }
        });
    }

    public static void uploadFiles(final Context context, final File[] files, final FileUploadCallback callback) {
        ApiRequests.getQiNiuToken(105, 0, new ResponseHandler(context) {
            @Override
            protected void onFailure105(String responseString) {
                DialogHelper.dismissLoadingDialog(context);
                ClickUtils.showToast(responseString);
            }

            @Override
            protected void onCancelledWithMessage(String responseString) {
                int seed = 0;
                for (final File file : files) {
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                    // seed is appended after the random number, so files handled in the same
                    // millisecond still get different keys; e.g. random 42 and seed 3 yield
                    // "_423".
                    String fileName = "Android/Xbed/Photo/" + System.currentTimeMillis() + "_" + ((int)(Math.random()*1000)) + seed + ".jpeg";
                    uploadFace(fileName, bitmap, responseString, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            // A name without "-" yields the whole name, e.g. "photo.jpg";
                            // "front-1.jpg" yields "front".
                            String action = file.getName().split("-")[0];
                            Log.d(logTag, "Path = " + file.getPath() + ", action = " + action);
                            callback.onFileUploaded(key, info, response, file.getPath(), action);
                        }
                    });
                    ++seed;
                }
            }
        });
    }

    /**
     * Uploads JPEG bytes under Android/Xbed/Photo/; it is the only method here that sends
     * x:isPrivate as "1".
     */
    public static void uploadPhoto(Bitmap bitmap, String token, UpCompletionHandler handler) {
        String key = "Android/Xbed/Photo/" + System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpeg";
        Map<String,String> params = new HashMap<>();
        params.put("x:isPrivate","1");
        params.put("x:fileDirId","-1");
        params.put("x:remark", "Android图片上传");
        UploadOptions opts = new UploadOptions(params, null, false, null, null, null);
        getUploadManager().put(BitmapUtil.bitmapToJpegBytes(bitmap), key, token, handler, opts);
    }

    /**
     * Uses the key supplied by the caller unchanged and encodes the bitmap with
     * BitmapUtil.bitmapToPngBytes.
     */
    public static void uploadFace(String key, Bitmap bitmap, String token, UpCompletionHandler handler) {
        Map<String,String> params = new HashMap<>();
        params.put("x:isPrivate","0");
        params.put("x:fileDirId","-1");
        params.put("x:remark", "Android人脸识别图片上传");
        UploadOptions opts = new UploadOptions(params, null, false, null, null, null);
        getUploadManager().put(BitmapUtil.bitmapToPngBytes(bitmap), key, token, handler, opts);
    }

    private static UploadManager getUploadManager() {
        synchronized (uploadLock) {
            // Built only on the first call; holding uploadLock keeps concurrent first calls from
            // creating two managers.
            if (null == uploadManager) {
                // Sends data in 256 KiB chunks once it exceeds the 512 KiB put threshold, waits 15
                // s to connect and 60 s for a response, and pins the upload zone to the encoded
                // authority (host and port) of AppConstants.BACKEND_URL over plain HTTP.
                Configuration config = new Configuration.Builder()
                        .chunkSize(256 * 1024)
                        .putThreshhold(512 * 1024)
                        .connectTimeout(15)
                        .responseTimeout(60)
                        .zone(new FixedZone(new String[]{Uri.parse(AppConstants.BACKEND_URL).getEncodedAuthority()}))
                        .useHttps(false).build();
                uploadManager = new UploadManager(config);
            }
        }
        return uploadManager;
    }

    /**
     * Same token flow as uploadImage, but the bitmap goes through uploadFace with a key under
     * Android/Xbed/Photo/.
     */
    public static void uploadPhotoFile(final Context context, final Bitmap bitmap, final UpCompletionHandler handler){
        ApiRequests.getQiNiuToken(105, 0, new ResponseHandler(context) {
            @Override
            protected void onFailure105(String responseString) {
                DialogHelper.dismissLoadingDialog(context);
                ClickUtils.showToast(responseString);
            }

            @Override
            protected void onCancelledWithMessage(String responseString) {
                String fileName = "Android/Xbed/Photo/" + System.currentTimeMillis() + "_" + ((int)(Math.random()*1000)) + ".jpeg";
                uploadFace(fileName, bitmap, responseString, handler);
            }
        });
    }

    /**
     * Differs from uploadAvatar only in the remark parameter; both upload JPEG under
     * Android/Photo/ with x:isPrivate "0".
     */
    public static void uploadCommentPhoto(Bitmap bitmap, String token, UpCompletionHandler handler) {
        String key = "Android/Photo/" + System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpeg";
        Map<String,String> params = new HashMap<>();
        params.put("x:isPrivate","0");
        params.put("x:fileDirId","-1");
        params.put("x:remark", "Android - Xbed评论图片上传");
        UploadOptions opts = new UploadOptions(params, null, false, null, null, null);
        getUploadManager().put(BitmapUtil.bitmapToJpegBytes(bitmap), key, token, handler, opts);
    }

    public static void uploadAvatar(Bitmap bitmap, String token, UpCompletionHandler handler) {
        String key = "Android/Photo/" + System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpeg";
        Map<String,String> params = new HashMap<>();
        params.put("x:isPrivate","0");
        params.put("x:fileDirId","-1");
        params.put("x:remark", "Android - Xbed头像上传");
        UploadOptions opts = new UploadOptions(params, null, false, null, null, null);
        getUploadManager().put(BitmapUtil.bitmapToJpegBytes(bitmap), key, token, handler, opts);
    }
}

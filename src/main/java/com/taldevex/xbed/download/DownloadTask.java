/*
 * Fetches one APK over HttpURLConnection on whatever thread calls run, writing a temporary file
 * that becomes the final file only once the body is complete. The DownloadItemInfo is shared with
 * the caller: the task writes sizes, speed and state into it, and reads its state between chunks
 * so another thread can cancel. run wraps download, then saves progress and posts the final
 * message. download picks the resume offset from the partial file, interprets the response code,
 * streams the body and calls finish for the rename.
 */
package com.taldevex.xbed.download;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import com.taldevex.xbed.bean.DownloadItemInfo;
import com.taldevex.xbed.prefs.AppPrefs;
import com.taldevex.xbed.utils.AppConstants;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * 安装包下载任务
 * Run on a worker thread. Downloads info's URL into AppConstants.appTmpPath, continuing a partial
 * file left by an earlier run (HTTP Range), and on completion renames it to
 * AppConstants.appApkPath. The handler gets messages whose obj is info:
 * 2 (progress, about twice a second, with downloadedSize, totalSize and downloadSpeed set),
 * 1 (done), 3 (cancelled: someone set info's downloadState to 3) or 4 (failed).
 * Progress is also kept in AppPrefs (downloaded and total size) for the next run.
 */
public class DownloadTask implements Runnable {

    private static final String TAG = "DownloadTask";

    public static final int STATE_FINISHED = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_CANCELLED = 3;
    public static final int STATE_FAILED = 4;

    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 20000;
    private static final long PROGRESS_INTERVAL_MS = 500L;

    private final Handler handler;
    private final DownloadItemInfo info;

    public DownloadTask(Handler handler, DownloadItemInfo info) {
        this.handler = handler;
        this.info = info;
    }

    @Override
    public void run() {
        // Cancelled before starting: the task reports it without touching the network or files.
        if (info.getDownloadState() == STATE_CANCELLED) {
            send(STATE_CANCELLED);
            return;
        }
        info.setDownloadState(STATE_DOWNLOADING);
        int result;
        try {
            result = download();
        } catch (IOException e) {
            Log.e(TAG, "Download failed: " + info.getDownloadUrl(), e);
            result = STATE_FAILED;
        }
        // Saved on every outcome, so a failed or cancelled run leaves its offset for the next run.
        saveProgress();
        // On cancel the state is left as the canceller set it.
        if (result != STATE_CANCELLED) {
            info.setDownloadState(result);
        }
        send(result);
    }

    private int download() throws IOException {
        // A null or empty URL fails without connecting; run still saves progress and sends 4.
        if (info.getDownloadUrl() == null || info.getDownloadUrl().length() == 0) {
            return STATE_FAILED;
        }
        File tmpFile = new File(AppConstants.appTmpPath);
        File apkFile = new File(AppConstants.appApkPath);
        makeParent(tmpFile);
        makeParent(apkFile);

        // The partial file decides where to continue; the saved size may be stale.
        long start = tmpFile.exists() ? tmpFile.length() : 0L;

        HttpURLConnection connection = (HttpURLConnection) new URL(info.getDownloadUrl()).openConnection();
        connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
        connection.setReadTimeout(READ_TIMEOUT_MS);
        // Identity encoding keeps Content-Length equal to the bytes written, which the total and
        // the early-end check rely on.
        connection.setRequestProperty("Accept-Encoding", "identity");
        if (start > 0) {
            connection.setRequestProperty("Range", "bytes=" + start + "-");
        }
        RandomAccessFile output = null;
        InputStream input = null;
        try {
            int code = connection.getResponseCode();
            long total;
            if (code == HttpURLConnection.HTTP_PARTIAL) {
                // A 206 length covers only the remaining part: resuming at 4,000,000 with
                // 6,000,000 left gives a total of 10,000,000.
                total = start + connection.getContentLength();
            } else if (code == HttpURLConnection.HTTP_OK) {
                // The server sends the whole file: start over.
                start = 0L;
                total = connection.getContentLength();
            } else if (code == 416 && start > 0 && start == AppPrefs.getTotalSize()) {
                // Nothing left to fetch: the partial file is already complete.
                info.setTotalSize(start);
                info.setDownloadedSize(start);
                return finish(tmpFile, apkFile);
            } else {
                if (code == 416) {
                    // The partial file does not fit the server's file; the next run starts over.
                    tmpFile.delete();
                    info.setDownloadedSize(0L);
                }
                Log.e(TAG, "Download failed, HTTP " + code);
                return STATE_FAILED;
            }
            // A total not above start, as when getContentLength returns -1, is stored as 0 for
            // unknown, and the early-end check below is then skipped.
            info.setTotalSize(total > start ? total : 0L);
            info.setDownloadedSize(start);

            output = new RandomAccessFile(tmpFile, "rw");
            // Cuts the file to the resume point, which empties it when a 200 has reset start to 0.
            output.setLength(start);
            output.seek(start);
            input = connection.getInputStream();

            byte[] buffer = new byte[8192];
            long downloaded = start;
            long lastTime = SystemClock.elapsedRealtime();
            long lastSize = downloaded;
            int count;
            while ((count = input.read(buffer)) != -1) {
                // Checked before each write, so the bytes on disk always equal the downloadedSize
                // saved for the next resume.
                if (info.getDownloadState() == STATE_CANCELLED) {
                    info.setDownloadedSize(downloaded);
                    return STATE_CANCELLED;
                }
                output.write(buffer, 0, count);
                downloaded += count;
                long now = SystemClock.elapsedRealtime();
                // Progress, speed, saved sizes and a message go out at most once per 500ms, not
                // once per 8KB chunk.
                if (now - lastTime >= PROGRESS_INTERVAL_MS) {
                    info.setDownloadedSize(downloaded);
                    info.setDownloadSpeed(formatSpeed(downloaded - lastSize, now - lastTime));
                    saveProgress();
                    send(STATE_DOWNLOADING);
                    lastTime = now;
                    lastSize = downloaded;
                }
            }
            info.setDownloadedSize(downloaded);
            if (info.getTotalSize() > 0 && downloaded < info.getTotalSize()) {
                // The connection ended early; the next run continues from here.
                Log.e(TAG, "Download incomplete: " + downloaded + "/" + info.getTotalSize());
                return STATE_FAILED;
            }
            // Makes totalSize exact, including when the length was unknown.
            info.setTotalSize(downloaded);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException ignored) {
                }
            }
            connection.disconnect();
        }
        // Runs after the finally block, so the file is closed before it is renamed.
        return finish(tmpFile, apkFile);
    }

    private int finish(File tmpFile, File apkFile) {
        info.setDownloadSpeed("0KB/s");
        // A last progress message carries the final sizes and a zero speed before the completion
        // message.
        send(STATE_DOWNLOADING);
        // Clears the target path first; if the rename still fails the result is 4 and the
        // temporary file stays in place.
        if (apkFile.exists()) {
            apkFile.delete();
        }
        if (!tmpFile.renameTo(apkFile)) {
            Log.e(TAG, "Cannot move " + tmpFile + " to " + apkFile);
            return STATE_FAILED;
        }
        return STATE_FINISHED;
    }

    private void saveProgress() {
        AppPrefs.setDownloadedSize(info.getDownloadedSize());
        AppPrefs.setTotalSize(info.getTotalSize());
    }

    private void send(int what) {
        // Without a handler the task still downloads and saves progress, only reporting nothing.
        if (handler != null) {
            handler.obtainMessage(what, info).sendToTarget();
        }
    }

    private static void makeParent(File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }

    /**
     * 下载速度，如"256KB/s"、"1.5MB/s"
     */
    private static String formatSpeed(long bytes, long millis) {
        // Average over the interval: 600,000 bytes in 500ms is 1,200,000 B/s, shown as 1.1MB/s;
        // 200,000 bytes gives 390KB/s, whole KB rounded down. Zero or negative time shows 0KB/s.
        double bytesPerSecond = millis <= 0 ? 0 : bytes * 1000d / millis;
        if (bytesPerSecond >= 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB/s", bytesPerSecond / (1024 * 1024));
        }
        return String.format(Locale.US, "%dKB/s", (long) (bytesPerSecond / 1024));
    }
}

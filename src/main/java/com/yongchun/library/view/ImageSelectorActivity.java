/*
 * onCreate reads the extras, wires a three-column picture grid and a folder list that is shown or
 * hidden over it, scans storage with loadFolders and opens the first folder. The selection list
 * lives in PictureAdapter; this activity reads it with getSelectedPictures, edits it on preview
 * taps and hands it back with setSelectedPictures, while onSelectionChanged keeps the done label
 * in step. Every exit with pictures goes through returnResult, and onCreate presets
 * RESULT_CANCELED for all others. The camera path ends in onActivityResult, which saves the
 * returned bitmap as a file before returning its path.
 */
package com.yongchun.library.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.taldevex.xbed.R;
import com.yongchun.library.adapter.FolderAdapter;
import com.yongchun.library.adapter.PictureAdapter;
import com.yongchun.library.model.LocalMedia;
import com.yongchun.library.model.LocalMediaFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks images from the device's Pictures and DCIM folders, newest first, grouped by folder. The
 * extras are the ones ImageSelectorLauncher puts. In single mode a tap returns that image; in
 * multiple mode up to MaxSelectNum images are checked and the done button returns them. The camera
 * tile returns the photo taken. The paths come back as a String ArrayList under "outputList" with
 * RESULT_OK; back returns RESULT_CANCELED. There is no preview or crop screen: with EnablePreview a
 * tap on a picture selects it, and EnableCrop is not read.
 */
public class ImageSelectorActivity extends Activity implements PictureAdapter.PictureClickListener,
        FolderAdapter.OnFolderSelectListener, View.OnClickListener {

    /**
     * These keys must match the ones the launcher writes; a missing extra falls back to the
     * defaults read in onCreate.
     */
    public static final String EXTRA_MAX_SELECT_NUM = "MaxSelectNum";
    public static final String EXTRA_SELECT_MODE = "SelectMode";
    public static final String EXTRA_SHOW_CAMERA = "ShowCamera";
    public static final String EXTRA_ENABLE_PREVIEW = "EnablePreview";
    public static final String REQUEST_OUTPUT = "outputList";

    public static final int MODE_MULTIPLE = 1;
    public static final int MODE_SINGLE = 2;

    /**
     * Request code that onActivityResult matches to recognise the camera's answer.
     */
    private static final int REQUEST_CAMERA = 67;

    private int maxSelectNum;
    private int selectMode;

    private PictureAdapter pictureAdapter;
    private FolderAdapter folderAdapter;
    private RecyclerView folderList;
    private TextView folderText;
    private TextView doneText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);
        // Defaults when an extra is missing: at most 9 pictures, multiple mode, camera tile shown,
        // preview on.
        maxSelectNum = getIntent().getIntExtra(EXTRA_MAX_SELECT_NUM, 9);
        selectMode = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTIPLE);
        boolean showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        boolean enablePreview = getIntent().getBooleanExtra(EXTRA_ENABLE_PREVIEW, true);

        RecyclerView pictureList = (RecyclerView) findViewById(R.id.rv_pictures);
        pictureList.setLayoutManager(new GridLayoutManager(this, 3));
        pictureAdapter = new PictureAdapter(this, maxSelectNum, selectMode, showCamera, enablePreview);
        pictureAdapter.setPictureClickListener(this);
        pictureList.setAdapter(pictureAdapter);

        folderList = (RecyclerView) findViewById(R.id.rv_folders);
        folderList.setLayoutManager(new LinearLayoutManager(this));
        folderAdapter = new FolderAdapter(this);
        folderAdapter.setOnFolderSelectListener(this);
        folderList.setAdapter(folderAdapter);

        folderText = (TextView) findViewById(R.id.tv_folder);
        folderText.setOnClickListener(this);
        doneText = (TextView) findViewById(R.id.tv_done);
        doneText.setOnClickListener(this);
        findViewById(R.id.tv_back).setOnClickListener(this);
        // Single mode returns on the first tap, so the done button has nothing to do and is
        // hidden.
        if (selectMode == MODE_SINGLE) {
            doneText.setVisibility(View.GONE);
        }
        // Draws the done label before any tap, e.g. "完成(0/9)" and disabled with the default
        // maximum.
        onSelectionChanged(pictureAdapter.getSelectedPictures());

        // The scan walks both public folders inside onCreate, so the screen appears only after it
        // completes.
        List<LocalMediaFolder> folders = loadFolders();
        folderAdapter.setFolders(folders);
        if (folders.isEmpty()) {
            findViewById(R.id.tv_empty).setVisibility(View.VISIBLE);
        } else {
            // Index 0 is always the all-images folder, so the grid opens on every picture found.
            onFolderSelected(folders.get(0).getName(), folders.get(0).getImages());
        }
        // Any finish that skips returnResult, such as back or tv_back, now reports
        // RESULT_CANCELED; returnResult overwrites this with RESULT_OK.
        setResult(RESULT_CANCELED);
    }

    /**
     * The first folder holds all images; the others follow in the order of their newest image.
     * Folders without images are left out, since every folder shows its first image.
     */
    private List<LocalMediaFolder> loadFolders() {
        List<File> images = new ArrayList<>();
        findImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), images);
        findImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), images);
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Newest first: with b modified at 200 and a at 100 the result is positive, so b
                // sorts before a.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

        List<LocalMediaFolder> folders = new ArrayList<>();
        // No images means no folders at all, not an empty all-images folder; onCreate then shows
        // tv_empty.
        if (images.isEmpty()) {
            return folders;
        }
        LocalMediaFolder allFolder = new LocalMediaFolder();
        allFolder.setName("所有图片");
        allFolder.setFirstImagePath(images.get(0).getAbsolutePath());
        folders.add(allFolder);
        // LinkedHashMap keeps insertion order, and since images arrive newest first, each folder
        // is inserted at its newest image, which also becomes its cover.
        Map<String, LocalMediaFolder> folderMap = new LinkedHashMap<>();
        for (File image : images) {
            // One LocalMedia instance goes into both the all-images folder and the picture's own
            // folder.
            LocalMedia media = new LocalMedia(image.getAbsolutePath());
            allFolder.getImages().add(media);
            File dir = image.getParentFile();
            // Keyed by absolute path, so two directories both named Camera, one under Pictures and
            // one under DCIM, stay separate folders that show the same name.
            LocalMediaFolder folder = folderMap.get(dir.getAbsolutePath());
            if (folder == null) {
                folder = new LocalMediaFolder();
                folder.setName(dir.getName());
                folder.setFirstImagePath(image.getAbsolutePath());
                folderMap.put(dir.getAbsolutePath(), folder);
            }
            folder.getImages().add(media);
        }
        folders.addAll(folderMap.values());
        return folders;
    }

    private void findImages(File dir, List<File> images) {
        // listFiles gives null for a missing or unreadable directory, which then adds nothing.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Hidden entries are skipped, and a hidden directory is not entered, so nothing inside
            // it is listed.
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                // Recursion descends into subfolders at any depth.
                findImages(file, images);
            } else if (isImage(file.getName())) {
                images.add(file);
            }
        }
    }

    private static boolean isImage(String name) {
        // Only the extension decides, ignoring case: "IMG_1.JPG" passes, while the file's content
        // is never checked.
        String lower = name.toLowerCase();
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".webp") || lower.endsWith(".gif") || lower.endsWith(".bmp");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_folder:
                folderList.setVisibility(folderList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_done:
                // Paths follow the order of the adapter's selection list.
                ArrayList<String> paths = new ArrayList<>();
                for (LocalMedia media : pictureAdapter.getSelectedPictures()) {
                    paths.add(media.getPath());
                }
                returnResult(paths);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open folder list; only a second back leaves, with the preset
        // RESULT_CANCELED.
        if (folderList.getVisibility() == View.VISIBLE) {
            folderList.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onFolderSelected(String title, List<LocalMedia> pictures) {
        folderText.setText(title);
        // Choosing a folder also closes the list and replaces the grid's pictures.
        folderList.setVisibility(View.GONE);
        pictureAdapter.setPictures(pictures);
    }

    /**
     * Without a file provider the camera app cannot be given a file to write, so the photo is the
     * picture the camera returns in the result, saved here as a JPEG.
     */
    @Override
    public void onCameraClick() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity is null when no installed app handles image capture; checking first
        // avoids the ActivityNotFoundException startActivityForResult would throw.
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * In single mode the tapped picture is returned. In multiple mode (the adapter calls this only
     * when preview is on) the tap checks or unchecks the picture.
     */
    @Override
    public void onPictureClick(LocalMedia picture, int position) {
        if (selectMode == MODE_SINGLE) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(picture.getPath());
            returnResult(paths);
            return;
        }
        List<LocalMedia> selected = pictureAdapter.getSelectedPictures();
        if (pictureAdapter.isSelected(picture)) {
            // Matching by path finds the entry even when it is a different LocalMedia instance;
            // the break right after remove ends the for-each before its iterator would throw
            // ConcurrentModificationException.
            for (LocalMedia media : selected) {
                if (media.getPath().equals(picture.getPath())) {
                    selected.remove(media);
                    break;
                }
            }
        } else if (selected.size() >= maxSelectNum) {
            // At the limit a new pick is refused: with max 9 and 9 checked, a tenth tap only shows
            // this message.
            Toast.makeText(this, getString(R.string.message_max_num, maxSelectNum), Toast.LENGTH_LONG).show();
            return;
        } else {
            selected.add(picture);
        }
        // The edited list goes back to the adapter so it can redraw the checks.
        pictureAdapter.setSelectedPictures(selected);
    }

    @Override
    public void onSelectionChanged(List<LocalMedia> selectedImages) {
        // E.g. 3 of 9 reads "完成(3/9)"; the button is disabled at zero, so done never returns an
        // empty list.
        doneText.setText("完成(" + selectedImages.size() + "/" + maxSelectNum + ")");
        doneText.setEnabled(!selectedImages.isEmpty());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a canceled camera and an answer without extras are ignored, and the
        // screen stays open.
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Object photo = data.getExtras().get("data");
        // The instanceof test also rejects a missing "data" extra, which comes back as null.
        if (!(photo instanceof Bitmap)) {
            return;
        }
        // The app's own external pictures directory; it is null when external storage is
        // unavailable, so the internal cache directory is used instead.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getCacheDir();
        }
        // The name carries the current time in milliseconds, so photos taken at different moments
        // do not overwrite each other.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            // Opening the file can throw FileNotFoundException, an IOException caught below; the
            // compress call then writes at quality 100, the highest JPEG quality.
            out = new FileOutputStream(file);
            ((Bitmap) photo).compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // On failure nothing is returned and the picker stays open; the finally block still
            // runs after this return.
            Toast.makeText(this, "保存照片失败", Toast.LENGTH_SHORT).show();
            return;
        } finally {
            // out stays null when opening failed; an error while closing is ignored.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        // The photo is returned alone, in either mode, and any checked pictures are dropped.
        returnResult(paths);
    }

    /**
     * Shared exit for every success path: the paths go under "outputList" with RESULT_OK and the
     * activity finishes.
     */
    private void returnResult(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putExtra(REQUEST_OUTPUT, paths);
        setResult(RESULT_OK, data);
        finish();
    }
}

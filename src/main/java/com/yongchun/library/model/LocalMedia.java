package com.yongchun.library.model;

/**
 * One image on the device, known by its file path.
 */
public class LocalMedia {

    private String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}

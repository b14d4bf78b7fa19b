package com.yongchun.library.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of images: its name, the path of its first image (the cover) and its images.
 */
public class LocalMediaFolder {

    private String name;
    private String firstImagePath;
    private List<LocalMedia> images = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    /**
     * The number of images, always the size of the image list.
     */
    public int getImageNum() {
        return images.size();
    }

    public List<LocalMedia> getImages() {
        return images;
    }
}

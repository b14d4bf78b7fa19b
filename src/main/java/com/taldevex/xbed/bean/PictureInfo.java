/*
 * Holds an image path and an int cover value. Its getters build several display URLs by appending
 * fixed query suffixes to the stored path, and each of them returns an empty string when the path
 * is null. Equality and hashing use only the cover value.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;

public class PictureInfo implements Serializable {
    private String filePath;
    private int cover;

    public int getCover() {
        return cover;
    }

    public String getFilePath() {
        // For example, "p.jpg" becomes "p.jpg?imageView2/2/w/600". The navigation and small
        // variants below differ only in the number in the suffix.
        return filePath == null ? "" : filePath + "?imageView2/2/w/600";
    }

    public String getNaviFilePath() {
        return filePath == null ? "" : filePath + "?imageView2/2/w/750";
    }

    public String getSmallFilePath() {
        return filePath == null ? "" : filePath + "?imageView2/2/w/270";
    }

    public String getWaterMarkFilePath() {
        // The suffix has three parts joined together: a resize part, a watermark part carrying a
        // fixed encoded image reference, and a dissolve and position part. The whole suffix is
        // added only when filePath is not null.
        return filePath == null ? "" : filePath + "?imageView2/2/w/550" +
                "|watermark/1/image/aHR0cDovL3Fpbml1LnhiZWQuY29tLmNuL1BST0RVQ1QvNjk5LzE0ODEyNzk1OTg3MzlfNTgucG5n" +
                "/dissolve/70/gravity/Center/dy/-16";
    }

    public void setCover(int cover) {
        this.cover = cover;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PictureInfo that = (PictureInfo) o;

        // Two PictureInfo objects are equal whenever their cover values match, even if their
        // filePath values differ. In a HashSet, two pictures with different paths and the same
        // cover therefore count as one.
        return cover == that.cover;

    }

    @Override
    public int hashCode() {
        // Returning cover keeps hashCode consistent with equals, since both depend only on cover.
        return cover;
    }
}

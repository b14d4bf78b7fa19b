/*
 * Holds two image strings, front and back, with a readable toString.
 */
package com.taldevex.xbed.bean;

public class IdImages {

    private String backImg;

    private String frontImg;

    public String getBackImg() {
        return backImg;
    }

    public String getFrontImg() {
        return frontImg;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public void setFrontImg(String frontImg) {
        this.frontImg = frontImg;
    }

    /**
     * Prints both fields in quotes, with null printed as null; for example backImg b.png and
     * frontImg f.png give IdImages{backImg='b.png', frontImg='f.png'}.
     */
    @Override
    public String toString() {
        return
                "IdImages{" +
                        "backImg='" + backImg + '\'' +
                        ", frontImg='" + frontImg + '\'' +
                        "}";
    }
}

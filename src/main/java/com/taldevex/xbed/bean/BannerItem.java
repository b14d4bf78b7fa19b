package com.taldevex.xbed.bean;

/**
 * No field of a banner item is read; the list is handed to the banner widget as it is.
 */
public class BannerItem {
}

/*
 * Holds two lists for a home page, banner items and chosen room items, each returned as the same
 * list reference it was given and null until its setter runs.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class HomePageContent {

    private List<BannerItem> banner;

    private List<RoomItem> choice;

    public List<BannerItem> getBanner() {
        return banner;
    }

    public List<RoomItem> getChoice() {
        return choice;
    }

    public void setBanner(List<BannerItem> banner) {
        this.banner = banner;
    }

    public void setChoice(List<RoomItem> choice) {
        this.choice = choice;
    }
}

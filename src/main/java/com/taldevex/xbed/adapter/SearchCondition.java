package com.taldevex.xbed.adapter;

/**
 * Holds the parameters of a room search: city, title, sort order, a minimum value, a rating and
 * paging. The int fields read as 0 until they are set. rating is a boxed Float, so it stays null
 * until setRating is called, which lets an unset rating be told apart from 0.
 */
public class SearchCondition {
    private String city;
    private String title;
    private String sort;
    private int minValue;
    private Float rating;
    private int page;
    private int pageSize;

    public String getCity() {
        return city;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTitle() {
        return title;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSort() {
        return sort;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public int getMinValue() {
        return minValue;
    }

    public Float getRating(){
        return rating;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

}

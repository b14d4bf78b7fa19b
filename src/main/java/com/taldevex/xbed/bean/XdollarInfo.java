/*
 * Holds one page of Content entries, a list of rule strings, the total page count and an int
 * xdollarValue, all stored as given.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class XdollarInfo {

    private List<Content> content;
    private List<String> rules;
    private int totalPages;
    private int xdollarValue;

    public List<Content> getContent() {
        return content;
    }

    /**
     * Replaces the list rather than appending to it. A caller that loads several pages has to
     * merge them itself, and can compare against totalPages to know how many pages exist.
     */
    public void setContent(List<Content> content) {
        this.content = content;
    }

    public List<String> getRules() {
        return rules;
    }

    public void setRules(List<String> rules) {
        this.rules = rules;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getXdollarValue() {
        return xdollarValue;
    }

    public void setXdollarValue(int xdollarValue) {
        this.xdollarValue = xdollarValue;
    }
}

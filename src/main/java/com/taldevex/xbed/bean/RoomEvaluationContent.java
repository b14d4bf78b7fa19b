/*
 * Holds an evaluation text and a list of tag strings. The tag list is stored as given and stays
 * null until it is set.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class RoomEvaluationContent {
    private String content;
    private List<String> tags;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}

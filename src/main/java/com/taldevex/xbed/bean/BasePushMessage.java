/*
 * Push message holder with three strings: a method, a description and custom content, each null
 * until set. Nothing is parsed here; customContent is kept as the raw string given to its setter.
 */
package com.taldevex.xbed.bean;

public class BasePushMessage {
    private String method;
    private String description;
    private String customContent;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCustomContent() {
        return customContent;
    }

    public void setCustomContent(String customContent) {
        this.customContent = customContent;
    }
}

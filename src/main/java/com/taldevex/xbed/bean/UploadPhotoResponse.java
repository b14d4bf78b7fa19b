/*
 * Pairs a raw response string with a MaterialBase object. Unlike most response beans in this
 * package, it does not extend BaseResponse, so it has no inherited fields.
 */
package com.taldevex.xbed.bean;

public class UploadPhotoResponse {

    private String response;
    private MaterialBase materialBase;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public MaterialBase getMaterialBase() {
        return materialBase;
    }

    public void setMaterialBase(MaterialBase materialBase) {
        this.materialBase = materialBase;
    }
}

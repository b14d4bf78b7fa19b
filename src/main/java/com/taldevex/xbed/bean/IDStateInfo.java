/*
 * Holds a numeric state and three boolean flags, canVerify, idRecognition and faceRecognition,
 * each exposed through a plain getter and setter.
 */
package com.taldevex.xbed.bean;

public class IDStateInfo {

    /**
     * Boxed so the payload may leave it out, and getState turns that null into 1.
     */
    private Integer state;

    private boolean canVerify;

    private boolean idRecognition;

    private boolean faceRecognition;

    /**
     * Returns int, not Integer, so a null state reads as 1 and callers cannot tell a missing state
     * from an explicit 1.
     */
    public int getState() {
        return state == null ? 1 : state;
    }

    public boolean isCanVerify() {
        return canVerify;
    }

    public boolean isFaceRecognition() {
        return faceRecognition;
    }

    public boolean isIdRecognition() {
        return idRecognition;
    }

    public void setCanVerify(boolean canVerify) {
        this.canVerify = canVerify;
    }

    public void setFaceRecognition(boolean faceRecognition) {
        this.faceRecognition = faceRecognition;
    }

    public void setIdRecognition(boolean idRecognition) {
        this.idRecognition = idRecognition;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}

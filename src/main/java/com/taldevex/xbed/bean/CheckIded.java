/*
 * Holds one boolean, set by the only constructor and left public for direct reads and writes.
 */
package com.taldevex.xbed.bean;

public class CheckIded {
    public boolean isCheck;

    public CheckIded(boolean isCheck) {
        this.isCheck = isCheck;
    }
}

/*
 * Holds no state or behaviour, and its only constructor does nothing.
 */
package com.taldevex.xbed.adapter;

public class PlaceholderAdapter {

    public PlaceholderAdapter() {

    }
}

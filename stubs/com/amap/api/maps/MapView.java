// Stand-in for the AMap SDK's map view: a plain view that keeps its AMap with markers and camera (the real one needs native code).
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain FrameLayout holding one {@link AMap}. The lifecycle calls only do bookkeeping;
 * onDestroy stops the map's location source and its pending callbacks. A click on the view is
 * reported to the map's click listener at the camera target.
 */
public class MapView extends FrameLayout {

    private AMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        if (map != null) {
            map.destroy();
        }
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (map != null) {
            map.click();
        }
        return handled;
    }
}

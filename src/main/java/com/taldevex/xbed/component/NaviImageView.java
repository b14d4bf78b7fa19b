package com.taldevex.xbed.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.taldevex.xbed.R;

/**
 * Icon of one route step. The navi type follows the route type: 1 driving, 2 bus, 3 walking.
 */
public class NaviImageView extends ImageView {

    public NaviImageView(Context context) {
        super(context);
    }

    public NaviImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NaviImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Any other type clears the icon.
     */
    public void setNaviType(int naviType) {
        switch (naviType) {
            case 1:
                setImageResource(R.drawable.ic_navi_drive);
                break;
            case 2:
                setImageResource(R.drawable.ic_navi_bus);
                break;
            case 3:
                setImageResource(R.drawable.ic_navi_walk);
                break;
            default:
                setImageDrawable(null);
                break;
        }
    }
}

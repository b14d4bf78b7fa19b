package com.taldevex.xbed.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.Toast;

import com.taldevex.xbed.bean.CollectRoomItem;
import com.taldevex.xbed.bean.NearRoomItem;
import com.taldevex.xbed.bean.RoomItem;
import com.taldevex.xbed.view.SettingView;

/**
 * Favorite box of a room row. The adapters put the row's room in the tag and build a RoomPresenter
 * on this box, so the box itself shows the result of the collect request.
 */
public class CustomCheckBox extends CheckBox implements SettingView {

    public CustomCheckBox(Context context) {
        super(context);
    }

    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The collect request succeeded. count is the new state, above 0 for collected. The room in
     * the tag is updated too, so the next tap sends the right request type.
     */
    @Override
    public void showCount(int count) {
        boolean collected = count > 0;
        Object item = getTag();
        if (item instanceof RoomItem) {
            ((RoomItem) item).setCollected(collected);
        } else if (item instanceof NearRoomItem) {
            ((NearRoomItem) item).setCollected(collected);
        } else if (item instanceof CollectRoomItem) {
            ((CollectRoomItem) item).setCollected(collected);
        }
        setChecked(collected);
    }

    /**
     * The request failed. The tap has already toggled the box, so it is toggled back.
     */
    @Override
    public void showError(String text) {
        setChecked(!isChecked());
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}

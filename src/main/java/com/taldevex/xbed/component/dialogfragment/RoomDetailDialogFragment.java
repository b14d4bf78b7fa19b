/*
 * Browses room photos in a banner. loadArguments reads the picture list and the starting index
 * from the arguments, and initView hands both to the ConvenientBanner. The back image closes the
 * dialog.
 */
package com.taldevex.xbed.component.dialogfragment;

import android.os.Bundle;
import android.view.View;

import com.taldevex.xbed.R;
import com.taldevex.xbed.component.convenientbanner.ConvenientBanner;

import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 房间照片浏览的dialog
 */
public class RoomDetailDialogFragment extends CustomDialogFragment {

    @ViewInject(R.id.convenient_banner)
    private ConvenientBanner bannerView;

    private List<?> picList;
    private int currentItem;

    @Override
    protected void loadArguments(Bundle arguments) {

        super.loadArguments(arguments);

        picList = (List<?>) arguments.getSerializable("extra_pic_list");
        // Defaults to 0, the first picture, when the caller passes no index.
        currentItem = arguments.getInt("extra_current_item", 0);
    }

    @Override
    protected void initView(View view) {

        // The pages are set before the current item, so the index is applied to the list just
        // loaded.
        bannerView.setPages(picList);
        bannerView.setcurrentitem(currentItem);
    }

    @Event({R.id.image_back
    })
    private void handleClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                dismissDialog();
                break;
        }
    }
}

/*
 * Lists room facilities in a grid. The facility list passed as extraData fills a
 * FacilitiesAdapter2, and the confirm view dismisses the dialog.
 */
package com.taldevex.xbed.component.dialogfragment;

import android.view.View;
import android.widget.GridView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.FacilitiesAdapter2;

import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 房间设施列表
 */
public class RoomFacilitiesDialogFragment extends CustomDialogFragment {

    @ViewInject(R.id.gv_facilities)
    private GridView facilitiesView;

    @Event({R.id.tv_confirm
    })
    private void handleClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                dismissDialog();
                break;
        }
    }

    @Override
    protected void initView(View view) {

        FacilitiesAdapter2 adapter = new FacilitiesAdapter2();
        // Without extraData, the adapter is still attached to the grid, but no facility list is
        // set on it.
        if (extraData != null) {
            adapter.setFacilities((List) extraData);
        }
        facilitiesView.setAdapter(adapter);
    }
}

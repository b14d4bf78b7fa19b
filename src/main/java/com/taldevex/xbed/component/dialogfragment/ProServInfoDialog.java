/*
 * Shows service and facility items in a sticky-header grid anchored at the bottom of the screen.
 * The list comes from extraData in loadArguments and is wrapped in a FacilityAdapter in initView.
 * It can be replaced later through updateServInfos.
 */
package com.taldevex.xbed.component.dialogfragment;

import android.os.Bundle;
import android.view.View;

import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.FacilityAdapter;
import com.taldevex.xbed.bean.ProvServInfo;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 服务设施弹出框
 */
public class ProServInfoDialog extends CustomDialogFragment {

    @ViewInject(R.id.gv_facilities)
    private StickyGridHeadersGridView gridView;
    private List<ProvServInfo> servInfos;
    private FacilityAdapter adapter;

    @Override
    protected void loadArguments(Bundle arguments) {
        super.loadArguments(arguments);
        servInfos = (List<ProvServInfo>) extraData;
    }

    @Override
    protected void initView(View view) {

        adapter = new FacilityAdapter(servInfos);
        gridView.setAdapter(adapter);
    }

    /**
     * Works through the adapter built in initView, so it can only be called after the view has
     * been created. The new list goes to the adapter, and servInfos is left unchanged.
     */
    public void updateServInfos(List<ProvServInfo> servInfos) {

        adapter.setFacilities(servInfos);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected boolean isBottomGravity() {
        return true;
    }
}

/*
 * Picks a province, city and district on a CityWheelView shown at the bottom of the screen. The
 * initial indices come from the arguments. The confirm button closes the dialog and reports the
 * wheel's current three selections to an OnAreaSelectedListener, bypassing the base
 * OnDialogClickListener.
 */
package com.taldevex.xbed.component.dialogfragment;

import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.R;
import com.taldevex.xbed.component.CityWheelView;

import org.xutils.view.annotation.ViewInject;

/**
 * 县级行政区域选择对话框.
 *
 */
public class DistrictDialogFragment extends CustomDialogFragment {

    protected DialogCallbacks.OnAreaSelectedListener areaSelectedListener;

    /**
     * Indices stay -1 when the arguments omit them, and are passed to the wheel unchanged.
     */
    private int selectedProvince = -1;
    private int selectedCity = -1;
    private int selectedDistrict = -1;

    @ViewInject(R.id.city_wheel)
    private CityWheelView wheelView;

    @Override
    protected void loadArguments(Bundle args) {
        super.loadArguments(args);
        selectedProvince = args.getInt("extra_province", -1);
        selectedCity = args.getInt("extra_city", -1);
        selectedDistrict = args.getInt("extra_district", -1);
    }

    @Override
    protected void initView(View anchor) {
        wheelView.setSelection(selectedProvince, selectedCity, selectedDistrict);

        anchor.findViewById(R.id.bt_choose_address_confirm).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Dismisses first, then reads the selection from the wheel. With no area
                        // listener the choice is dropped and only the dismiss happens.
                        dismiss();
                        if (areaSelectedListener != null) {
                            areaSelectedListener.onAreaSelected(
                                    wheelView.getSelectProvince(),
                                    wheelView.getSelectCity(),
                                    wheelView.getSelectDistrict());
                        }
                    }
                }
        );
    }

    /**
     * Kept separate from setListener; only this listener receives the chosen area.
     */
    public void setOnAreaSelectedListener(DialogCallbacks.OnAreaSelectedListener listener) {
        this.areaSelectedListener = listener;
    }

    @Override
    protected boolean isBottomGravity() {
        return true;
    }
}

/*
 * Groups the three callback contracts dialogs use to report back: a chosen list position, a click
 * carrying the clicked view plus an optional extra view, and a province, city and district
 * selection.
 */
package com.taldevex.xbed.component.dialogfragment;

import android.view.View;

import com.taldevex.xbed.bean.CityInfo;
import com.taldevex.xbed.bean.DistrictInfo;
import com.taldevex.xbed.bean.ProvinceInfo;

public interface DialogCallbacks {

    interface OnDialogItemListener {
        void onDialogItemSelected(DialogFragment dialog, int position);
    }

    interface OnDialogClickListener {
        void onDialogClick(DialogFragment dialog, View view, View extraData);
    }

    interface OnAreaSelectedListener {
        void onAreaSelected(ProvinceInfo province, CityInfo city, DistrictInfo district);
    }
}

/*
 * Lets the user pick a city from a bottom-anchored wheel. loadArguments supplies the city list and
 * the current city name, and initView fills the wheel and preselects that city. A button click
 * stores the selected name in the clicked view's tag.
 */
package com.taldevex.xbed.component.dialogfragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.taldevex.xbed.R;
import com.taldevex.xbed.component.WheelView;

import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class SelectCityDialogFragment extends CustomDialogFragment {

    @ViewInject(R.id.view_city_list)
    private WheelView cityWheel;

    @ViewInject(R.id.btn_confirm)
    private Button confirmButton;

    private List<String> cityList;
    private String cityName;

    @Event({R.id.tv_cancel
    })
    private void handleClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismissDialog();
                break;
        }
    }

    @Override
    protected void loadArguments(Bundle arguments) {
        super.loadArguments(arguments);
        cityList = arguments.getStringArrayList("extra_city_list");
        cityName = arguments.getString("extra_city_name");
    }

    @Override
    protected void initView(View view) {
        cityWheel.setData(cityList);
        confirmButton.setOnClickListener(createClickListener(view));

        // Appends 市 when the name lacks it, so the name matches the list's form. For example, X
        // becomes X市 and can then be found by indexOf. The check uses contains, so a name holding
        // 市 anywhere is left as it is.
        if (cityName != null && !cityName.contains("市")) {
            cityName = cityName + "市";
        }
        // A name not found gives -1, and the wheel stays on its default position.
        if (cityList != null && !cityList.isEmpty() && cityName != null) {
            int position = cityList.indexOf(cityName);
            if (position != -1) {
                cityWheel.setDefault(position);
            }
        }
    }

    @Override
    protected boolean isBottomGravity() {
        return true;
    }

    @Override
    protected void onButtonClick(View view) {
        super.onButtonClick(view);
        //在view的tag中记录选中的城市名
        view.setTag(cityWheel.getSelectedText());
    }
}

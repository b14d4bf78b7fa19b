/*
 * Three linked wheel pickers for province, city and district, filled from the AllArea.json asset.
 * The constructor parses the asset into a province list and two maps: each province to its cities,
 * and each city to its districts. onFinishInflate then inflates the wheels. setSelection must come
 * after both, since it fills the wheels, picks the starting items and installs the listeners.
 * Afterward each wheel's listener refreshes the wheels below it and the selected fields, which the
 * getters return.
 */
package com.taldevex.xbed.component;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.AreaInfo;
import com.taldevex.xbed.bean.CityInfo;
import com.taldevex.xbed.bean.DistrictInfo;
import com.taldevex.xbed.bean.ProvinceInfo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityWheelView extends LinearLayout {

    /**
     * Kept for asset access and for inflating the picker layout.
     */
    Context context;
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;

    /**
     * The current fields are used only while setSelection picks the starting items; the selected
     * fields are what the listeners update and the getters return.
     */
    private ProvinceInfo currentProvince;
    private CityInfo currentCity;
    private DistrictInfo currentDistrict;
    private ProvinceInfo selectedProvince;
    private CityInfo selectedCity;
    private DistrictInfo selectedDistrict;
    /**
     * Last index each listener acted on. They start at -1 and setSelection never sets them, so the
     * first callback from each wheel counts as a change.
     */
    private int provinceIndex = -1;
    private int cityIndex = -1;
    private int districtIndex = -1;

    private List<ProvinceInfo> provinces = new ArrayList<>();
    private List<CityInfo> cities = new ArrayList<>();
    private List<DistrictInfo> districts = new ArrayList<>();

    /**
     * Keyed by the bean objects themselves, so lookups depend on using the same instances or on
     * how the bean classes define equals and hashCode.
     */
    protected Map<ProvinceInfo, List<CityInfo>> provinceCityMap = new HashMap<ProvinceInfo, List<CityInfo>>();
    protected Map<CityInfo, List<DistrictInfo>> cityDistrictMap = new HashMap<CityInfo, List<DistrictInfo>>();

    /**
     * Names of the first province, its first city and that city's first district, set while
     * loading; no method of this class reads them.
     */
    protected String provinceName;
    protected String cityName;
    protected String districtName = "";

    public CityWheelView(Context context) {
        super(context);
        this.context = context;
        loadAreaData();
    }

    public CityWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadAreaData();
    }

    /**
     * Reads the whole asset into one buffer sized by available(), decodes it as UTF-8 and parses
     * it with fastjson. Any failure is printed and swallowed, leaving the lists and maps as far as
     * they were built.
     */
    private void loadAreaData() {
        // 解析省市区
        AssetManager assetManager = context.getAssets();
        try {
            InputStream in = assetManager.open("AllArea.json");
            //获取文件的字节数
            int lenght = in.available();
            //创建byte数组
            byte[] buffer = new byte[lenght];
            //将文件中的数据读到byte数组中
            in.read(buffer);
            in.close();

            String areaJson = new String(buffer, "UTF-8");
            List<ProvinceInfo> provinceList = JSON.parseObject(areaJson, AreaInfo.class).getList();
            if (provinceList != null && !provinceList.isEmpty()) {
                provinceName = provinceList.get(0).getName();
                List<CityInfo> cityListTemp = provinceList.get(0).getChildList();
                if (cityListTemp != null && !cityListTemp.isEmpty()) {
                    cityName = cityListTemp.get(0).getName();
                    districtName = cityListTemp.get(0).getChildList().get(0).getName();
                }
            }

            provinces = provinceList;
            // For each province a fresh city list is built and stored, and for each of its cities
            // a new list holding its districts is stored. cities.get(i) is the same object as
            // cityList.get(i), so both maps share the parsed instances.
            for (int j = 0; j < provinceList.size(); j++) {
                List<CityInfo> cityList = provinceList.get(j).getChildList();
                cities = new ArrayList<CityInfo>();
                for (int i = 0; i < cityList.size(); i++) {

                    cities.add(cityList.get(i));
                    List<DistrictInfo> districtList = cityList.get(i).getChildList();
                    districts = new ArrayList<DistrictInfo>();
                    // 区域
                    districts.addAll(districtList);
                    cityDistrictMap.put(cities.get(i), districts);
                }
                provinceCityMap.put(provinceList.get(j), cities);

            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * At each level, an id above zero is looked up with a probe bean holding only that id, so a
     * match needs the bean's equals to compare ids. An id of zero or less, or no match, selects
     * index 0. For example, setSelection(0, 0, 0) starts on the first province, its first city and
     * that city's first district.
     */
    public void setSelection(int provinceId, int cityId, int districtId) {

        int provinceIndex = 0;
        if(provinceId > 0){
            ProvinceInfo province = new ProvinceInfo();
            province.setId(provinceId);
            provinceIndex = provinces.indexOf(province);
            if (provinceIndex < 0) {
                provinceIndex = 0;
            }
        }
        // Needs a non-empty provinces list; with none, get(0) throws.
        currentProvince = provinces.get(provinceIndex);
        selectedProvince = currentProvince;
        provinceWheel.setData(provinces);
        provinceWheel.setDefault(provinceIndex);

        int cityIndex = 0;
        if(cityId > 0){
            CityInfo city = new CityInfo();
            city.setId(cityId);
            cityIndex = provinceCityMap.get(currentProvince).indexOf(city);
            if (cityIndex < 0) {
                cityIndex = 0;
            }
        }
        currentCity = provinceCityMap.get(currentProvince).get(cityIndex);
        selectedCity = currentCity;
        cityWheel.setData(provinceCityMap.get(currentProvince));
        cityWheel.setDefault(cityIndex);

        int districtIndex = 0;
        if(districtId > 0){
            DistrictInfo district = new DistrictInfo();
            district.setId(districtId);
            districtIndex = cityDistrictMap.get(currentCity).indexOf(district);
            if (districtIndex < 0) {
                districtIndex = 0;
            }
        }
        districtWheel.setData(cityDistrictMap.get(currentCity));
        districtWheel.setDefault(districtIndex);
        selectedDistrict = cityDistrictMap.get(currentCity).get(districtIndex);

        // A province change resets the lower wheels. The city wheel shows the new province's
        // cities, starting at the second entry when there are two or more, else the first; the
        // district wheel does the same for that city. An empty city or district list returns
        // early, leaving the lower wheel as it was.
        provinceWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            private List<DistrictInfo> districtList;

            @Override
            public void onItemSelected(int id, String provinceName) {
                if (!provinceName.equals("") && provinceName != null) {
                    // Repeated callbacks for the same index do nothing.
                    if (CityWheelView.this.provinceIndex != id) {
                        CityWheelView.this.provinceIndex = id;
                        if (selectedProvince != null && !selectedProvince.equals("")) {
                            selectedProvince = provinces.get(id);
                            List<CityInfo> cityList = provinceCityMap.get(selectedProvince);
                            if (cityList == null || cityList.size() == 0) {
                                return;
                            }
                            cityWheel.setData(cityList);
                            if (cityList != null && cityList.size() > 1) {
                                cityWheel.setDefault(1);
                                selectedCity = provinceCityMap.get(selectedProvince).get(1);
                                districtList = cityDistrictMap.get(selectedCity);
                            } else {
                                cityWheel.setDefault(0);
                                selectedCity = provinceCityMap.get(selectedProvince).get(0);
                                districtList = cityDistrictMap.get(selectedCity);
                            }
                            if (districtList == null || districtList.size() == 0) {
                                return;
                            }
                            districtWheel.setData(districtList);
                            if (districtList != null && districtList.size() > 1) {
                                districtWheel.setDefault(1);
                                selectedDistrict = cityDistrictMap.get(selectedCity).get(1);
                            } else {
                                districtWheel.setDefault(0);
                                selectedDistrict = cityDistrictMap.get(selectedCity).get(0);
                            }
                        }
                    }
                }
            }

            @Override
            public void onItemScrolled(int id, String text) {
            }
        });

        // The selected city changes only when the index differs from the last one seen, but the
        // district wheel is refilled on every callback, again starting at the second district when
        // there are two or more.
        cityWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onItemSelected(int id, String cityName) {
                if (!cityName.equals("") && cityName != null) {
                    if (CityWheelView.this.cityIndex != id) {
                        CityWheelView.this.cityIndex = id;
                        // Looks up in the selected province's list, so it relies on the province
                        // listener having kept selectedProvince in step with the province wheel.
                        selectedCity = provinceCityMap.get(selectedProvince).get(id);
                        if (selectedCity == null || selectedCity.equals("")) {
                            return;
                        }
                    }
                    List<DistrictInfo> districtList = cityDistrictMap.get(selectedCity);
                    if (districtList == null || districtList.size() == 0) {
                        return;
                    }
                    districtWheel.setData(districtList);
                    if (districtList != null && districtList.size() > 1 && districtList != null) {
                        districtWheel.setDefault(1);
                        if (!TextUtils.isEmpty(selectedCity.getName()) && cityDistrictMap != null) {
                            selectedDistrict = cityDistrictMap.get(selectedCity).get(1);
                        }
                    } else {
                        districtWheel.setDefault(0);
                        if (!TextUtils.isEmpty(selectedCity.getName()) && cityDistrictMap != null) {
                            selectedDistrict = cityDistrictMap.get(selectedCity).get(0);
                        }
                    }
                }
            }

            @Override
            public void onItemScrolled(int id, String text) {

            }

        });

        // On a new index, the selected district is read from the selected city's list at that
        // index.
        districtWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onItemSelected(int id, String districtName) {
                if (!districtName.equals("") && districtName != null) {
                    if (CityWheelView.this.districtIndex != id) {
                        CityWheelView.this.districtIndex = id;
                        selectedDistrict = cityDistrictMap.get(selectedCity).get(CityWheelView.this.districtIndex);
                        if (selectedDistrict == null || selectedDistrict.equals("")) {
                            return;
                        }
                        // If the reported index lies beyond the wheel's list size, the wheel is
                        // moved to its last entry.
                        int districtListSize = Integer.valueOf(districtWheel.getListSize());
                        if (id > districtListSize) {
                            districtWheel.setDefault(districtListSize - 1);
                        }
                    }

                }

            }
            @Override
            public void onItemScrolled(int id, String text) {

            }
        });

    }

    /**
     * Returns null until setSelection has run, as do the other two getters.
     */
    public CityInfo getSelectCity() {
        return selectedCity;
    }

    public DistrictInfo getSelectDistrict() {
        return selectedDistrict;
    }

    public ProvinceInfo getSelectProvince() {
        return selectedProvince;
    }

    /**
     * Android calls this only after inflating the view from XML. A CityWheelView built with new in
     * code never reaches it, so its wheel fields stay null and setSelection cannot be used.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The picker layout is inflated into this view, so the three wheel ids must exist in
        // city_picker.
        LayoutInflater.from(context).inflate(R.layout.city_picker, this);
        provinceWheel = (WheelView) findViewById(R.id.province);
        cityWheel = (WheelView) findViewById(R.id.city);
        districtWheel = (WheelView) findViewById(R.id.district);
    }

}

/*
 * Orders CityName objects by their initial string for sorting city lists, placing "#" before and
 * "@" after all other initials.
 */
package com.taldevex.xbed.utils;

import com.taldevex.xbed.bean.CityName;

import java.util.Comparator;

public class CityNameComparator implements Comparator<CityName> {
    // "#" 排在最前，"@" 排在最后，其余按首字母排序
    public int compareByInitial(CityName city1,CityName city2) {

        if (city1.getInitial().equals(city2.getInitial())){
            return 0;
        }
        // Any pair where city1 is "@" or city2 is "#" returns 1; e.g. "A" vs "#" gives 1, so "A"
        // sorts after "#".
        if (!city1.getInitial().equals("@")&&!city2.getInitial().equals("#")){

        if (!city1.getInitial().equals("#")&&!city2.getInitial().equals("@")){
            String str1 = city1.getInitial();
            String str2 = city2.getInitial();
            return str1.compareTo(str2);// 按首字母升序排列
        }else {
            return -1;
        }

        }else {
            return 1;
        }
    }

    @Override
    public int compare(CityName object1, CityName object2) {
        return compareByInitial(object1, object2);
    }

}

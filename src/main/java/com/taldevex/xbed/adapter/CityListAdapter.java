package com.taldevex.xbed.adapter;

/**
 * Hot city grid of the search screen: one city name per cell, read back with getCity(position).
 * HotCityAdapter2 already does exactly this.
 */
public class CityListAdapter extends HotCityAdapter2 {

    public CityListAdapter() {
        super();
    }
}

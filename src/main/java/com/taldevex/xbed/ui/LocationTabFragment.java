package com.taldevex.xbed.ui;

/**
 * One location tab of SelectLocationActivity. SelectLocationFragment already reads the same
 * arguments (extra_search_area_type, the tag list of that type, extra_position_tag) and lists that
 * list, so this only gives it the name the activity uses.
 */
public class LocationTabFragment extends SelectLocationFragment {
}

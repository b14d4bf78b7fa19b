/*
 * Pages a caller-supplied list of fragments through a FragmentStatePagerAdapter, returning the
 * fragment at each position and treating a null list as zero pages.
 */
package com.taldevex.xbed.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Fragment列表适配器
 */
public class FragmentListAdapter2 extends FragmentStatePagerAdapter {

	private List<Fragment> fragments;
	
	public FragmentListAdapter2(FragmentManager fm, List<Fragment> fragments) {
		super(fm); 
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

}

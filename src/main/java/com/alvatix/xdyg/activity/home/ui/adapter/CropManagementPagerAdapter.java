/*
 * Serves a fixed list of fragments to a ViewPager, with a title list matched to it by index; the
 * page count comes from the fragment list alone.
 */
package com.alvatix.xdyg.activity.home.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages the given fragments, titled by the list of the same order.
 */
public class CropManagementPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;
    private List<String> titleList;

    public CropManagementPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titleList must hold at least as many entries as fragmentList, or a title lookup past its
        // end throws.
        return titleList.get(position);
    }
}

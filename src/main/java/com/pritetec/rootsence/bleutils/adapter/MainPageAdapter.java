/*
 * Pages of the main screen's ViewPager, one fragment each, in list order.
 */
package com.pritetec.rootsence.bleutils.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pritetec.rootsence.bleutils.base.BaseFragment;

import java.util.List;

/**
 * The ViewPager asks for pages by position, and position i is the fragment at index i of the list,
 * so the list's order is the order of the tabs.
 */
public class MainPageAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;

    public MainPageAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only for a page it has not created yet; a position
        // outside 0 to size-1 throws from List.get.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

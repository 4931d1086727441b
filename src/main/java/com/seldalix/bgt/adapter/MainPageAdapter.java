/*
 * Supplies a view pager with fragments from an appended list: setData adds the given fragments and
 * refreshes the pager, while getItem and getCount read that list and return null and zero until
 * data arrives.
 */
package com.seldalix.bgt.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public MainPageAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    /**
     * Appends rather than replaces, so calling this twice repeats pages.
     */
    public void setData(List<Fragment> fragments) {
        if (this.fragments == null) {
            this.fragments = new ArrayList<>();
        }
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        if (null != fragments && fragments.size() > 0)
            return fragments.get(position);
        return null;
    }

    @Override
    public int getCount() {
        if (null != fragments && fragments.size() > 0)
            return fragments.size();
        return 0;
    }
}

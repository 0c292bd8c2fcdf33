/*
 * Backs a ViewPager with a caller-owned list of BaseFragment pages, returning the page at each
 * position and taking its tab title from that fragment.
 */
package com.valretec.jianyu.valretec.Fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager 的页面；页标题取自各 Fragment 的 getPageTitle()（TabLayout 用）。
 */
public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {

    private final ArrayList<BaseFragment> fragments;

    public ViewPagerFragmentAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        // The list is kept by reference, so getCount follows its size, but FragmentPagerAdapter
        // reuses fragments it already made, so list changes need notifyDataSetChanged.
        this.fragments = fragments;
    }

    @Override
    public BaseFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getPageTitle();
    }
}

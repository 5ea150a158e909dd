/*
 * Supplies a ViewPager with a fixed list of fragments and, when the titles are given, their page
 * titles at matching indexes.
 */
package com.cynonex.gwais.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ResourePoolViewPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();

    public ResourePoolViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        // Copies the fragments into the adapter's own list, so later changes to the caller's list
        // do not change the pages.
        mFragmentList.clear();
        mFragmentList.addAll(fragments);
    }
    /**
     * Set only by the three-argument constructor and kept by reference.
     */
    private List<String> mList;
    public ResourePoolViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments,List<String> list) {
        super(fm);
        mFragmentList.clear();
        this.mList=list;
        mFragmentList.addAll(fragments);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title at each index belongs to the fragment at the same index, so this list needs at
        // least as many entries as there are fragments.
        return mList.get(position);
    }
}

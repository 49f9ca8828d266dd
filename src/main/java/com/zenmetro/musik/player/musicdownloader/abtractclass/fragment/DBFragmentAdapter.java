/*
 * Serves a caller-supplied fragment list to a view pager: page i is list element i, and the list
 * size is the page count, so list order fixes page order.
 */
package com.zenmetro.musik.player.musicdownloader.abtractclass.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter over a fixed list of fragments, one page each.
 */
public class DBFragmentAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> mListFragments;

    public DBFragmentAdapter(FragmentManager fm, ArrayList<Fragment> mListFragments) {
        super(fm);
        // Kept by reference, not copied.
        this.mListFragments = mListFragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A position at or past the list size throws IndexOutOfBoundsException.
        return mListFragments.get(position);
    }

    @Override
    public int getCount() {
        return mListFragments.size();
    }
}

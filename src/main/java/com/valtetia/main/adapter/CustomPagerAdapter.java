/*
 * Serves fixed, prebuilt pages from one list and their titles from a parallel list. The two lists
 * must be the same length, or getPageTitle throws for a missing index.
 */
package com.valtetia.main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.app.baseproduct.fragment.BaseFragment;

import java.util.List;

/**
 * One page per fragment, titled by the title of the same index.
 */
public class CustomPagerAdapter extends FragmentPagerAdapter {
    public List<BaseFragment> fragments;
    public List<String> titles;

    public CustomPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        // Only the visible page reaches RESUMED; the other pages stay STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance rather than a new one; FragmentPagerAdapter calls this only
        // when no fragment exists yet for that position.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}

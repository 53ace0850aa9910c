package com.fennolor.chotistory.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the main tab strip, kept in the order they were added; each title is its tab's label.
 * Each page has an id of its own, so a fresh adapter shows its own fragments, not the ones that
 * the fragment manager still holds under the same position.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    // Ids go on from the clock of the first adapter, so they also differ from those of the pages
    // that the fragment manager restores from an earlier run
    private static long lastId = System.currentTimeMillis();
    private final List<Fragment> fragmentList = new ArrayList<>();
    private final List<String> titleList = new ArrayList<>();
    private final List<Long> idList = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public long getItemId(int position) {
        return idList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    public void addFragment(Fragment fragment, String title) {
        fragmentList.add(fragment);
        titleList.add(title);
        idList.add(++lastId);
    }
}

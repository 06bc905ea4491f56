/*
 * Serves a fixed list of fragments to a ViewPager, one page per list entry, in list order.
 */
package com.pelvilin.android.phoneapp.business.wordflicker.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 单词频闪学习和挑战页的 ViewPager 适配器：每个单词一页，页就是传入的 Fragment。
 */
public class WordFlickerLearnFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragmentList;

    public WordFlickerLearnFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for a page whose fragment is not yet in the
        // FragmentManager.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return fragmentList == null ? 0 : fragmentList.size();
    }
}

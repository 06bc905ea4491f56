/*
 * Serves the given fragments as pages, in list order. The list is held as passed, not copied.
 */
package com.pelvilin.android.phoneapp.business.login.adpater;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 问卷第二步的 ViewPager 适配器：四个英语基础等级各一页，页就是传入的 LearnLevelFragment。
 */
public class LearnningLevelFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public LearnningLevelFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Valid positions are 0 up to getCount minus one.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return fragments == null ? 0 : fragments.size();
    }
}

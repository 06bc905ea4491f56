package com.pelvilin.android.phoneapp.base.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能手动滑动的 ViewPager：忽略所有触摸滑动，页面只能由代码 setCurrentItem 切换
 * （例如挑战中一句录完才进入下一句）。
 */
public class NoSlideViewpager extends ViewPager {

    public NoSlideViewpager(Context context) {
        super(context);
    }

    public NoSlideViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never steals touches, so children of a page still get their clicks.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A drag does not move the pages.
        return false;
    }
}

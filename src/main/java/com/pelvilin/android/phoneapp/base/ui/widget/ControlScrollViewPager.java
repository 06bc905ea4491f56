package com.pelvilin.android.phoneapp.base.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可控制手势滑动的 ViewPager（单词频闪的学习和挑战页）：setScrollable(false) 时手指不能翻页，
 * 只能由代码 setCurrentItem；setDisAllowRightScroll(true) 时不能向右滑（回到上一页），
 * 只能向左滑到下一页。
 */
public class ControlScrollViewPager extends ViewPager {
    private boolean scrollable = true;
    private boolean disAllowRightScroll = false;
    /** 这次手势按下时的横坐标 */
    private float downX;

    public ControlScrollViewPager(Context context) {
        super(context);
    }

    public ControlScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setDisAllowRightScroll(boolean disAllowRightScroll) {
        this.disAllowRightScroll = disAllowRightScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        // A drag to the right is left to the page's own views.
        if (isRightDrag(ev)) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        if (isRightDrag(ev)) {
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // The page stays where it is while the finger is right of where it went down.
                return true;
            }
            // A gesture that ends to the right goes back to the current page.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            boolean handled = super.onTouchEvent(cancel);
            cancel.recycle();
            return handled;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isRightDrag(MotionEvent ev) {
        int action = ev.getActionMasked();
        return disAllowRightScroll
                && (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP)
                && ev.getX() > downX;
    }
}

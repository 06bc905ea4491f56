/*
 * A LinearLayoutManager whose vertical scrolling the owner can turn off through
 * setCanScrollVertivally. The flag is read each time RecyclerView asks canScrollVertically.
 */
package com.pelvilin.android.phoneapp.business.common;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 可以关掉竖向滚动的 LinearLayoutManager：列表放在 ScrollView 里时，由外层滚动，列表按内容全部展开。
 * 默认可以滚动。
 */
public class NoScrollLinearLayoutManager extends LinearLayoutManager {
    private boolean canScrollVertically = true;

    public NoScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setCanScrollVertivally(boolean canScrollVertically) {
        this.canScrollVertically = canScrollVertically;
    }

    @Override
    public boolean canScrollVertically() {
        // Combined with super, so a horizontal manager still reports false whatever the flag says.
        return canScrollVertically && super.canScrollVertically();
    }
}

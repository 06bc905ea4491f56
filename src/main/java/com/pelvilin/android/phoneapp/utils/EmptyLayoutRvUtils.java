/*
 * Attaches an EmptyLayout as a list adapter's empty view and later switches it between its empty
 * and error states. Each addEmptyLayout call replaces the stored layout, so setPageEmpty and
 * setPageError affect the adapter set up last. Before any addEmptyLayout call they do nothing.
 */
package com.pelvilin.android.phoneapp.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.common.EmptyLayout;

/**
 * 给列表适配器装上 EmptyLayout（空白布局 + 通用的加载失败布局 layout_error），之后由
 * setPageEmpty / setPageError 切换。只记住最后一次装上的那个，供当前页面使用。
 */
public class EmptyLayoutRvUtils {
    private static EmptyLayoutRvUtils instance;
    private EmptyLayout emptyLayout;

    private EmptyLayoutRvUtils() {
    }

    public static synchronized EmptyLayoutRvUtils getInstance() {
        if (instance == null) {
            instance = new EmptyLayoutRvUtils();
        }
        return instance;
    }

    public void addEmptyLayout(Context context, BaseQuickAdapter adapter, int emptyLayoutId,
                               EmptyLayout.EmptyLayoutEventListener listener) {
        emptyLayout = new EmptyLayout(context);
        emptyLayout.setEmptyLayout(emptyLayoutId);
        // The error state always uses layout_error, and listener is the callback registered with
        // it.
        emptyLayout.setErrorLayoutAndCallback(R.layout.layout_error, listener);
        // Full-size RecyclerView layout params make the empty view fill the list area.
        emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyLayout);
    }

    public void setPageEmpty() {
        if (emptyLayout != null) {
            emptyLayout.setEmptyStatus();
        }
    }

    public void setPageError() {
        if (emptyLayout != null) {
            emptyLayout.setErrorStatus();
        }
    }
}

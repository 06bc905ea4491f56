/*
 * One FrameLayout holds up to two children: the empty view from setEmptyLayout and the error view
 * from setErrorLayoutAndCallback. inflate adds each one hidden. setEmptyStatus and setErrorStatus
 * both go through show, so at most one child is visible. Asking for a status whose layout was
 * never set hides both.
 */
package com.pelvilin.android.phoneapp.business.common;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 列表的空白页：放在适配器的 empty view 位置，按加载结果显示“暂无数据”布局或“加载失败”布局。
 * 加载完成前两者都不显示；点击失败布局时隐藏它并回调 onRetry，由页面重新加载。
 */
public class EmptyLayout extends FrameLayout {

    public interface EmptyLayoutEventListener {
        void onRetry();
    }

    private View emptyView;
    private View errorView;
    private EmptyLayoutEventListener listener;

    public EmptyLayout(Context context) {
        super(context);
    }

    /**
     * 设置没有数据时显示的布局。
     */
    public void setEmptyLayout(@LayoutRes int layoutId) {
        // Setting a layout again removes the old view, so children do not pile up.
        if (emptyView != null) {
            removeView(emptyView);
        }
        emptyView = inflate(layoutId);
    }

    /**
     * 设置加载失败时显示的布局，以及点击它重试时的回调。
     */
    public void setErrorLayoutAndCallback(@LayoutRes int layoutId, EmptyLayoutEventListener listener) {
        if (errorView != null) {
            removeView(errorView);
        }
        // The click handler reads this field when tapped, so the latest listener is the one
        // called.
        this.listener = listener;
        errorView = inflate(layoutId);
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden before onRetry, so the error view does not stay up while the page
                // reloads.
                errorView.setVisibility(GONE);
                if (EmptyLayout.this.listener != null) {
                    EmptyLayout.this.listener.onRetry();
                }
            }
        });
    }

    public void setEmptyStatus() {
        show(emptyView);
    }

    public void setErrorStatus() {
        show(errorView);
    }

    private View inflate(int layoutId) {
        // Passing this view without attaching gives the child this layout's params and returns the
        // child itself; it is then added explicitly.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        view.setVisibility(GONE);
        addView(view);
        return view;
    }

    private void show(View shown) {
        if (emptyView != null) {
            emptyView.setVisibility(emptyView == shown ? VISIBLE : GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(errorView == shown ? VISIBLE : GONE);
        }
    }
}

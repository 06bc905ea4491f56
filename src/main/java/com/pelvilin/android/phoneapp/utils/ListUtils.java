/*
 * Builds a RecyclerView item decoration that leaves a gap below each item and fills it with a
 * coloured bar. getItemOffsets and onDraw both ask isLast, so the item that gets no gap is also
 * the one that gets no bar.
 */
package com.pelvilin.android.phoneapp.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表工具。
 */
public class ListUtils {

    /**
     * 竖向列表的横向分割线：每一项下方留出 heightRes 的高度，用 colorRes 的颜色画满整行；最后一项下面不画。
     */
    public static RecyclerView.ItemDecoration getHorDivider(Context context, @DimenRes int heightRes, @ColorRes int colorRes) {
        // The resources are resolved once here into pixels and a colour int, so the decoration
        // keeps no Context.
        return new HorDivider(context.getResources().getDimensionPixelSize(heightRes),
                ContextCompat.getColor(context, colorRes));
    }

    private static class HorDivider extends RecyclerView.ItemDecoration {
        private final int height;
        private final Paint paint = new Paint();

        HorDivider(int height, int color) {
            this.height = height;
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
        }

        private boolean isLast(View view, RecyclerView parent) {
            RecyclerView.Adapter adapter = parent.getAdapter();
            int position = parent.getChildAdapterPosition(view);
            // A view also counts as last when there is no adapter or its adapter position is
            // unknown, as while it is being removed. Such views get neither the gap nor the bar.
            return adapter == null || position == RecyclerView.NO_POSITION || position == adapter.getItemCount() - 1;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the bottom offset is set; with a 2 px height, every item except the last gets 2
            // px of space below it.
            outRect.set(0, 0, 0, isLast(view, parent) ? 0 : height);
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            // The bar spans the list's width inside its horizontal padding, not the child's own
            // bounds.
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (isLast(child, parent)) {
                    continue;
                }
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The bar starts below the child's bottom margin and follows translationY, so it
                // moves with item animations.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                canvas.drawRect(left, top, right, top + height, paint);
            }
        }
    }
}

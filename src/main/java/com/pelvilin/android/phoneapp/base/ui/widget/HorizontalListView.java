/*
 * Rebuilds one child per adapter item on every measure and lays the children out in a row, shifted
 * left by scrollX. A GestureDetector turns drags into direct scrollTo calls and flings into a
 * Scroller that computeScroll steps frame by frame. scrollX is always clamped to 0..maxScrollX,
 * and onLayout recomputes that range from the total child width. A tap is matched to a child by
 * its x range, and that child's index serves as the adapter position.
 */
package com.pelvilin.android.phoneapp.base.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * 横向的 ListView：把 adapter 的每一项从左到右排成一行，手指左右拖动或快速滑动来滚动，点击一项
 * 回调 OnItemClickListener。每项按自身宽度排列，高度撑满本控件。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * Pixels the content is shifted left. It stays within 0..maxScrollX.
     */
    private int scrollX;
    private int maxScrollX;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Registered with the current adapter. A data change relayouts the row; an invalidation also
     * returns it to the start.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            scrollX = 0;
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Touching down stops a running fling. Returning true is needed, or
                // GestureDetector delivers no later scroll or fling events.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, which moves the content
                // further left.
                scrollTo((int) (scrollX + distanceX));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated because a swipe to the left must raise scrollX. The
                // range 0..maxScrollX keeps the fling inside the content.
                scroller.fling(scrollX, 0, (int) -velocityX, 0, 0, maxScrollX, 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // Event x and child bounds are both in this view's coordinates. Children are
                    // added one per adapter item in order, so index i is the adapter position.
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering the old adapter stops its changes from relayouting this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        scrollX = 0;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        if (position >= 0 && position < getChildCount()) {
            // A child's left plus scrollX is its offset in the content, so scrolling there brings
            // it to the left padding, clamped by scrollTo.
            scrollTo(getChildAt(position).getLeft() + scrollX);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every measure discards the old children and asks the adapter for fresh views with no
        // convertView to reuse.
        removeAllViewsInLayout();
        if (adapter == null) {
            return;
        }
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // Each child gets exactly the inner height but an unspecified width, so each item keeps
        // its natural width.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(child, i, params, true);
            child.measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            x += child.getMeasuredWidth();
        }
        // Content width is the children's widths plus both paddings. For example, three 150 px
        // items in a 300 px view with no padding give 450 - 300 = 150; content narrower than the
        // view gives 0.
        maxScrollX = Math.max(0, x + getPaddingRight() - (right - left));
        // If the content shrank, the old offset is pulled back into the new range.
        scrollX = Math.min(scrollX, maxScrollX);
        layoutChildren();
    }

    /**
     * Places children from the left padding minus scrollX. scrollTo reuses this, so scrolling
     * moves children without a full requestLayout.
     */
    private void layoutChildren() {
        int x = getPaddingLeft() - scrollX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    private void scrollTo(int x) {
        scrollX = Math.max(0, Math.min(x, maxScrollX));
        layoutChildren();
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Returns true while a fling is running. Each frame moves to its current x and asks for
        // another frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking the gesture from the start lets a drag that begins on an item scroll the row.
        gestureDetector.onTouchEvent(ev);
        // Only a move is stolen from the children. Down and up pass through, so a tap still
        // reaches an item's own click handling.
        return ev.getAction() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}

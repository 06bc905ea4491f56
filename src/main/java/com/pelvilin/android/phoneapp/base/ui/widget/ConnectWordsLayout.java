/*
 * Builds a horizontal row: a left word column, a fixed 64dp gap and a right word column. The links
 * are kept as a map from a left TextView to a right TextView. Taps go through onWordClick, which
 * changes the selection and the map, repaints every word and redraws. dispatchDraw then draws one
 * line per map entry over the children. setTexts replaces both columns and clears all state, and
 * until it runs there are no words to tap.
 */
package com.pelvilin.android.phoneapp.base.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainQDetailVo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Word matching: two columns of words. Tapping a word of one column and then a word of the other
 * links them with a line; a word takes part in one link at most, so a new link replaces the old
 * links of its two words. Tapping a linked word takes its link back and selects the word. After
 * every change the links are reported, in the order of the left column, through OnLinkCallBack.
 */
public class ConnectWordsLayout extends LinearLayout {

    public interface OnLinkCallBack {
        void onCallBack(List<ActualTrainQDetailVo> list);
    }

    /**
     * Background colours by state: selected wins over linked, and linked wins over normal.
     */
    private static final int COLOR_NORMAL = Color.parseColor("#FFFFFF");
    private static final int COLOR_SELECTED = Color.parseColor("#FFD54F");
    private static final int COLOR_LINKED = Color.parseColor("#C8E6C9");
    private static final int COLOR_BORDER = Color.parseColor("#CCCCCC");
    private static final int COLOR_LINE = Color.parseColor("#2E7D32");

    private final LinearLayout leftColumn;
    private final LinearLayout rightColumn;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * left word -> right word
     */
    private final Map<TextView, TextView> links = new LinkedHashMap<>();
    /**
     * The word waiting for a partner, or null. A selected word is never linked, because it is
     * selected either after its link was removed or when it had none.
     */
    private TextView selected;
    private OnLinkCallBack onLinkCallBack;

    public ConnectWordsLayout(Context context) {
        this(context, null);
    }

    public ConnectWordsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        leftColumn = column(context);
        rightColumn = column(context);
        // Both columns have zero width and weight 1, so they split equally whatever the 64dp
        // spacer leaves.
        addView(leftColumn, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(new View(context), new LayoutParams(dp(64), 1));
        addView(rightColumn, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        linePaint.setColor(COLOR_LINE);
        linePaint.setStrokeWidth(dp(2));
    }

    private static LinearLayout column(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        return column;
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    /**
     * Shows the two columns, top to bottom in the given order, with no links.
     */
    public void setTexts(List<String> lefts, List<String> rights) {
        // The old links point at TextViews that are about to be removed, so they are cleared
        // first; no callback is sent for this reset.
        links.clear();
        selected = null;
        fill(leftColumn, lefts);
        fill(rightColumn, rights);
        invalidate();
    }

    public void setOnLinkCallBack(OnLinkCallBack onLinkCallBack) {
        this.onLinkCallBack = onLinkCallBack;
    }

    private void fill(LinearLayout column, List<String> words) {
        column.removeAllViews();
        // A null list leaves that column empty.
        if (words == null) {
            return;
        }
        for (String word : words) {
            final TextView tv = new TextView(getContext());
            tv.setText(word);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setPadding(dp(8), dp(10), dp(8), dp(10));
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = dp(8);
            params.bottomMargin = dp(8);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onWordClick(tv);
                }
            });
            column.addView(tv, params);
            paint(tv);
        }
    }

    private boolean isLeft(TextView word) {
        return word.getParent() == leftColumn;
    }

    private void onWordClick(TextView word) {
        boolean changed = false;
        // The order of the cases matters: a linked word is unlinked and selected even when another
        // word is waiting, so tapping a linked word never links it. Example: with A-1 linked and B
        // selected, tapping 1 removes A-1 and selects 1, and B is no longer selected.
        if (unlink(word)) {
            changed = true;
            selected = word;
        } else if (selected == null || selected == word || isLeft(selected) == isLeft(word)) {
            selected = selected == word ? null : word;
        } else {
            // Whichever of the two words is in the left column becomes the key. Example: with 1
            // (right) selected, tapping A (left) gives left A and right 1.
            TextView left = isLeft(word) ? word : selected;
            TextView right = isLeft(word) ? selected : word;
            unlink(left);
            unlink(right);
            links.put(left, right);
            selected = null;
            changed = true;
        }
        // Every word is repainted, because a change can recolour words other than the tapped one.
        paintAll();
        invalidate();
        if (changed && onLinkCallBack != null) {
            onLinkCallBack.onCallBack(getLinks());
        }
    }

    /**
     * Takes back the link of this word, if it has one.
     */
    private boolean unlink(TextView word) {
        // Checks the word as a left-side key first, then scans the values for it as a right-side
        // word.
        if (links.remove(word) != null) {
            return true;
        }
        for (Map.Entry<TextView, TextView> link : links.entrySet()) {
            if (link.getValue() == word) {
                // Returning right after the removal means the loop never goes on over the map it
                // has just changed.
                links.remove(link.getKey());
                return true;
            }
        }
        return false;
    }

    /**
     * The current links as (left word, right word) pairs, in the order of the left column.
     */
    public List<ActualTrainQDetailVo> getLinks() {
        List<ActualTrainQDetailVo> list = new ArrayList<>();
        // Walks the column's children instead of the map, so the order follows the screen from top
        // to bottom; an empty list means there are no links.
        for (int i = 0; i < leftColumn.getChildCount(); i++) {
            TextView left = (TextView) leftColumn.getChildAt(i);
            TextView right = links.get(left);
            if (right != null) {
                list.add(new ActualTrainQDetailVo(left.getText().toString(), right.getText().toString()));
            }
        }
        return list;
    }

    private void paintAll() {
        for (LinearLayout column : new LinearLayout[]{leftColumn, rightColumn}) {
            for (int i = 0; i < column.getChildCount(); i++) {
                paint((TextView) column.getChildAt(i));
            }
        }
    }

    private void paint(TextView word) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(6));
        background.setStroke(dp(1), COLOR_BORDER);
        boolean linked = links.containsKey(word) || links.containsValue(word);
        background.setColor(word == selected ? COLOR_SELECTED : linked ? COLOR_LINKED : COLOR_NORMAL);
        word.setBackground(background);
        word.setSelected(word == selected);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Map.Entry<TextView, TextView> link : links.entrySet()) {
            TextView left = link.getKey();
            TextView right = link.getValue();
            // Child positions are relative to their column, so the column's offset is added to get
            // layout coordinates. Example: a left column at 0 with a word whose right edge is at
            // 300 starts the line at x 300.
            float startX = leftColumn.getLeft() + left.getRight();
            float startY = leftColumn.getTop() + left.getTop() + left.getHeight() / 2f;
            float endX = rightColumn.getLeft() + right.getLeft();
            float endY = rightColumn.getTop() + right.getTop() + right.getHeight() / 2f;
            canvas.drawLine(startX, startY, endX, endY, linePaint);
        }
    }
}

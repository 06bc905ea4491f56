/*
 * Lays out candidate words, shuffled, as wrapping rows with one gap both between words and between
 * lines. A tap calls pick, which asks the listener for free places, hands the word over, hides it,
 * and asks for verification once no place is left. The fragments call onCancelWord with a returned
 * word, and the first hidden view whose text tag matches is shown again. wordViews mirrors the
 * children and is rebuilt with them in setTexts.
 */
package com.pelvilin.android.phoneapp.base.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.thoughtmove.ThoughtMoveChallengeFragment;
import com.pelvilin.android.phoneapp.business.thoughtmove.ThoughtMoveChallengesFragment;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.TMStudyDetailItemDtoVo;
import com.pelvilin.android.phoneapp.utils.CollectionUtils;
import com.pelvilin.android.phoneapp.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 挑战页的候选词：按随机顺序排成会自动换行的几行，每个词的 tag 是它的文字。点一个词，先问页面
 * 还有没有空位（verifyGrid），有就交给页面填入（onItemClick），这个词随即隐藏；空位都填满时
 * 通知页面提交这道题（startVerify(false)）。页面清空一个空位时（onCancelWord），对应的词重新显示。
 */
public class RandomTextsLayout extends ViewGroup implements ThoughtMoveChallengeFragment.OnCancelWordListener,
        ThoughtMoveChallengesFragment.OnCancelWordListener {

    public interface ItemClickListener {
        /**
         * @return 还空着的位置数，0 表示都填满了；没有可填的位置时为 -1
         */
        int verifyGrid();

        /**
         * 空位都填满了，提交这道题。
         *
         * @param isTimeUp false：由填满触发，不是倒计时到了
         */
        void startVerify(boolean isTimeUp);

        /**
         * Called only after verifyGrid reported at least one free place, and before the tapped
         * view is hidden.
         */
        void onItemClick(View view, TMStudyDetailItemDtoVo tmStudyDetailItemDtoVo);
    }

    private final int gap;
    /**
     * The same views as the children, kept so onCancelWord can search them by tag.
     */
    private final List<TextView> wordViews = new ArrayList<>();
    private ItemClickListener listener;

    public RandomTextsLayout(Context context) {
        this(context, null);
    }

    public RandomTextsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = DisplayUtil.dpToPixel(context, 10);
    }

    /**
     * Hears from the fragment which word a cleared place gave back.
     */
    public void initWordListener(ThoughtMoveChallengeFragment fragment) {
        // Registers this layout as the fragment's cancel listener. The overload below does the
        // same for the other challenge fragment type.
        fragment.setCancelWordListener(this);
    }

    public void initWordListener(ThoughtMoveChallengesFragment fragment) {
        fragment.setCancelWordListener(this);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setTexts(List<TMStudyDetailItemDtoVo> texts) {
        removeAllViews();
        wordViews.clear();
        for (final TMStudyDetailItemDtoVo dto : CollectionUtils.shuffle(texts)) {
            final TextView view = new TextView(getContext());
            int horizontal = DisplayUtil.dpToPixel(getContext(), 12);
            int vertical = DisplayUtil.dpToPixel(getContext(), 6);
            view.setPadding(horizontal, vertical, horizontal, vertical);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            view.setTextColor(Color.parseColor("#333333"));
            view.setGravity(Gravity.CENTER);
            view.setBackgroundResource(R.drawable.shape_random_text_bg);
            view.setText(dto.getContent());
            // The tag holds the text that onCancelWord matches, so equal words are
            // interchangeable.
            view.setTag(dto.getContent());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(view, dto);
                }
            });
            wordViews.add(view);
            addView(view);
        }
    }

    private void pick(TextView view, TMStudyDetailItemDtoVo dto) {
        // Zero or -1 means no free place, so the tap does nothing and the word stays visible.
        if (listener == null || listener.verifyGrid() <= 0) {
            return;
        }
        listener.onItemClick(view, dto);
        // INVISIBLE keeps the word's space, because measuring and layout do not skip hidden
        // children, so the other words do not move.
        view.setVisibility(View.INVISIBLE);
        // The count is asked again after the fill. Reaching 0 submits the question.
        if (listener.verifyGrid() == 0) {
            listener.startVerify(false);
        }
    }

    /**
     * The first hidden word with the same text shows again.
     */
    @Override
    public void onCancelWord(TMStudyDetailItemDtoVo tmStudyDetailItemDtoVo) {
        if (tmStudyDetailItemDtoVo == null || tmStudyDetailItemDtoVo.getContent() == null) {
            return;
        }
        for (TextView view : wordViews) {
            // Only hidden views are considered. With two copies of a word both hidden, the first
            // in wordViews comes back.
            if (view.getVisibility() != View.VISIBLE && tmStudyDetailItemDtoVo.getContent().equals(view.getTag())) {
                view.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Wrap when the line has words and adding the gap plus this word would pass the inner
            // width. A word wider than the row still gets its own line.
            if (bounded && lineWidth > 0 && lineWidth + gap + child.getMeasuredWidth() > maxWidth) {
                height += lineHeight + gap;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth == 0 ? 0 : gap) + child.getMeasuredWidth();
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        height += lineHeight;
        // An exact width is kept. Otherwise the widest line plus padding is used, and resolveSize
        // caps it at an AT_MOST limit.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec) : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // x already includes the gap after the previous word, so this test matches onMeasure's
            // lineWidth + gap + width.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + gap;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}

/*
 * Draws a horizontal bar with rounded ends inside the view's padding: a grey track across the full
 * width, then a green fill from the left edge covering progress percent of that width. setProgress
 * clamps the value and calls invalidate, so onDraw repaints with the new length.
 */
package com.pelvilin.android.phoneapp.base.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向进度条（能力值、得分率）：灰色圆角底条上画出 progress% 长度的彩色部分，progress 取 0~100。
 */
public class HorProgressView extends View {
    private static final int TRACK_COLOR = Color.parseColor("#E6E6E6");
    private static final int PROGRESS_COLOR = Color.parseColor("#39B772");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public HorProgressView(Context context) {
        this(context, null);
    }

    public HorProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 超出 0~100 的值按边界处理。
     */
    public void setProgress(int progress) {
        // Clamping keeps the fill inside the track: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Half the inner height gives fully round ends. For example, an inner height of 20 px
        // gives a radius of 10.
        float radius = (bottom - top) / 2f;
        paint.setColor(TRACK_COLOR);
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // At 0 nothing is drawn over the track, so no empty rounded stub appears.
        if (progress > 0) {
            paint.setColor(PROGRESS_COLOR);
            // The fill's right edge is left + innerWidth * progress / 100. With padding 0, a width
            // of 200 and progress 30, the fill spans 0 to 60.
            rect.set(left, top, left + (right - left) * progress / 100f, bottom);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}

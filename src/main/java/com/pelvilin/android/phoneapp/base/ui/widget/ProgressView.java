/*
 * Draws a circular progress ring: a light full circle as the track, an arc in borderColor that
 * starts at the top and sweeps clockwise by the progress percentage, and the rounded percentage as
 * bold text centred inside. Stroke width, colour and starting progress come from XML attributes.
 * setProgress(float) stores a value and redraws. setProgress(float, boolean) can instead animate
 * the same property from 0 through an ObjectAnimator that calls setProgress(float) on each frame.
 */
package com.pelvilin.android.phoneapp.base.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.utils.DisplayUtil;

import java.util.Locale;

public class ProgressView extends View {

    private static final int DEFAULT_BORDER_WIDTH = 6;
    private static final int DEFAULT_BORDER_COLOR = Color.parseColor("#39B772");
    private static final int GRAY_BORDER_COLOR = Color.parseColor("#CCCCCC");
    private static final String TAG = "ProgressView";
    private int borderWidth;
    private int borderColor;
    private Paint paint;
    /**
     * Percentage to show, where 100 maps to a full 360° sweep; written by both setters and by the
     * animator.
     */
    private float progress;
    private RectF mArcRect;
    private Rect textBounds;
    private ObjectAnimator animator;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressView);
        // The default of 6 is returned as-is, so it is 6 pixels, not 6 dp.
        borderWidth = typedArray.getDimensionPixelSize(R.styleable.ProgressView_pv_border_width, DEFAULT_BORDER_WIDTH);
        borderColor = typedArray.getColor(R.styleable.ProgressView_pv_border_color, DEFAULT_BORDER_COLOR);
        progress = typedArray.getFloat(R.styleable.ProgressView_pv_progress, 0);
        typedArray.recycle();

        paint = new Paint();
        mArcRect = new RectF();
        textBounds = new Rect();

        // On displays with density below 2.5 the stroke is forced to 4 px, replacing any width set
        // in XML.
        if (DisplayUtil.getDensity(context) < 2.5) {
            borderWidth = 4;
        }
    }


    public void setProgress(float progress) {
        this.progress = progress;
        invalidate(); // 重新绘制
    }

    public void setColor(int borderColor) {
        this.borderColor = borderColor;
    }


    public void setProgress(float progress, boolean animate) {
        if (animate) {
            // A running animation is cancelled first so that two animators don't both write
            // progress.
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
            // 动画时长与进度值成正比
            animator = ObjectAnimator.ofFloat(this, "progress", 0, progress);
            // Duration is progress × 6 ms, e.g. 50 animates over 300 ms. The animator always
            // starts from 0 rather than the current value, and it reaches setProgress(float) by
            // reflection through the "progress" property name.
            animator.setDuration((long) (progress * 1.2f * 5));
            animator.start();
        } else {
            setProgress(progress);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null && animator.isRunning()) {
            // end() rather than cancel() jumps the value to its target, so the view is left
            // holding the final progress.
            animator.end();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.reset();//重置画笔
        paint.setColor(Color.rgb(230, 230, 230));//画笔颜色
        paint.setStrokeCap(Paint.Cap.ROUND);// 设置笔刷样式为圆形
        paint.setStyle(Paint.Style.STROKE);//画笔风格为描边
        paint.setStrokeWidth(borderWidth);//画笔宽度
        paint.setAntiAlias(true);//抗锯齿
        int width = getWidth() / 2;//布局宽度一半. 也就是圆心x坐标
        int height = getHeight() / 2;//布局高度一半. 也就是圆心Y坐标

        // 绘制灰色的圆
        canvas.drawCircle(width, height, width - borderWidth / 2, paint);

        // The bounds are inset by half the stroke on every side so the stroke stays inside the
        // view; e.g. a 100 px view with a 6 px stroke gives bounds 3..97.
        mArcRect.set(borderWidth / 2, borderWidth / 2, getWidth() - borderWidth / 2, getHeight() - borderWidth / 2);
        // e.g. progress 25 gives a 90° sweep, drawn clockwise from -90°, which is the top.
        float sweep = progress * 360f / 100;//弧长
        paint.setColor(borderColor);//画笔颜色
        //绘制进度条圆弧
        canvas.drawArc(mArcRect, -90, sweep, false, paint);


        // 每次绘制的时候, 重新获取文本的宽度
        paint.reset();
        paint.setColor(borderColor);
        paint.setTextSize(getPixelsForSp(8));
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        // Rounded to a whole percent, e.g. 42.6 becomes "43%"; the default locale decides the
        // digits.
        String text = String.format(Locale.getDefault(), "%.0f%%", progress);
        paint.getTextBounds(text, 0, text.length(), textBounds);
        Log.d(TAG, "onDraw: " + textBounds.toShortString());

        // 修正textBounds参数
        textBounds.offset(width - textBounds.width() / 2, height - textBounds.height() / 2);

        // getTextBounds gives bounds relative to the baseline, with a negative top. For text with
        // no descent, the offset puts the bottom half a text height above the centre, so a
        // baseline one height lower centres the glyphs; e.g. height 20 at centre 100 puts the
        // baseline at 110.
        canvas.drawText(text, textBounds.left, textBounds.bottom + textBounds.height(), paint);
    }

    //根据字体大小sp值转化为px值
    public float getPixelsForSp(float sp) {
        // e.g. 8 sp becomes 24 px when the display's scaled density is 3.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
}

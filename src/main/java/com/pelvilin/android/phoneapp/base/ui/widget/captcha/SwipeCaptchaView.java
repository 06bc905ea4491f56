/*
 * Draws a sliding-puzzle captcha over the image. createCaptcha turns the given ratio position into
 * a square gap in content pixels and cuts the piece from the image as drawn. setCurrentSwipeValue
 * then moves the piece along the gap's row. matchCaptcha compares the piece's offset with the
 * gap's left edge and reports the result to the callback. Positions are kept inside the padding,
 * and onDraw adds the padding back. createCaptcha needs the view laid out with an image set, and
 * the slider's range should come from getMaxSwipeValue.
 */
package com.pelvilin.android.phoneapp.base.ui.widget.captcha;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 滑动拼图验证码：在底图上按后台给定的位置（占宽、高的比例）挖出一块缺口，把挖下来的拼图块放在最左边，
 * 由下面的拖动条（setCurrentSwipeValue）横向移动；松手时 matchCaptcha 判断拼图块是否对准缺口，
 * 结果通过 OnCaptchaMatchCallback 回调。
 */
public class SwipeCaptchaView extends AppCompatImageView {

    /** 拼图块的边长占视图宽、高中较小者的比例 */
    private static final float CAPTCHA_SIZE_RATE = 0.2f;

    /**
     * Ratio position of the gap, 0.5 until set; a new value takes effect only at the next
     * createCaptcha.
     */
    private double mCaptchaXGived = 0.5;
    private double mCaptchaYGived = 0.5;

    /**
     * Top-left corner and side length of the gap in content pixels, fixed by createCaptcha.
     */
    private int mCaptchaX;
    private int mCaptchaY;
    private int mCaptchaSize;
    /** 松手时拼图块与缺口横向距离不超过它（像素）即算对准 */
    private int mMatchDeviation;
    /**
     * Current left offset of the piece, kept between 0 and getMaxSwipeValue.
     */
    private int mDragerOffset;
    private Bitmap mCaptchaBitmap;
    private boolean isCaptchaCreated;

    private final Paint mGapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnCaptchaMatchCallback onCaptchaMatchCallback;

    public SwipeCaptchaView(Context context) {
        this(context, null);
    }

    public SwipeCaptchaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeCaptchaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGapPaint.setColor(0x99000000);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        // The tolerance is 4 dp but never under 3 pixels: density 2.0 gives 8, density 0.75 gives
        // 3.
        mMatchDeviation = Math.max(3, (int) (4 * context.getResources().getDisplayMetrics().density));
    }

    /** 缺口左边距占图宽的比例（0~1） */
    public void setmCaptchaXGived(double mCaptchaXGived) {
        this.mCaptchaXGived = mCaptchaXGived;
    }

    /** 缺口上边距占图高的比例（0~1） */
    public void setmCaptchaYGived(double mCaptchaYGived) {
        this.mCaptchaYGived = mCaptchaYGived;
    }

    public void setOnCaptchaMatchCallback(OnCaptchaMatchCallback onCaptchaMatchCallback) {
        this.onCaptchaMatchCallback = onCaptchaMatchCallback;
    }

    /**
     * 按给定位置生成缺口和拼图块（视图已有大小、已设置底图之后调用），拼图块回到最左边。
     */
    public void createCaptcha() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        Drawable drawable = getDrawable();
        // Before layout or without an image this returns without changes, so any earlier gap and
        // piece stay in place.
        if (width <= 0 || height <= 0 || drawable == null) {
            return;
        }
        // For example, a 300 x 150 content area gives a 30-pixel piece; max(1) keeps a tiny view
        // from asking createBitmap for a zero size.
        mCaptchaSize = Math.max(1, (int) (Math.min(width, height) * CAPTCHA_SIZE_RATE));
        // Clamping keeps the whole gap inside the image: with width 300 and size 30, ratio 0.95
        // gives 285, and ratio 1.0 gives 300, which is pulled back to 270.
        mCaptchaX = clamp((int) Math.round(mCaptchaXGived * width), 0, width - mCaptchaSize);
        mCaptchaY = clamp((int) Math.round(mCaptchaYGived * height), 0, height - mCaptchaSize);

        // 底图按 ImageView 自己的缩放画出来，再从缺口处裁出拼图块
        Bitmap full = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(full);
        // Applying the image matrix reproduces the view's own scaling, so the cut piece matches
        // the pixels the user sees at the same spot.
        if (getImageMatrix() != null) {
            canvas.concat(getImageMatrix());
        }
        drawable.draw(canvas);
        // The previous piece is recycled before it is replaced, so repeated calls don't hold old
        // bitmaps.
        if (mCaptchaBitmap != null) {
            mCaptchaBitmap.recycle();
        }
        mCaptchaBitmap = Bitmap.createBitmap(full, mCaptchaX, mCaptchaY, mCaptchaSize, mCaptchaSize);
        // Only the piece is kept; the full-size copy is freed at once.
        full.recycle();
        mDragerOffset = 0;
        isCaptchaCreated = true;
        invalidate();
    }

    /**
     * 拖动条的当前值就是拼图块离左边的距离（像素），超出范围的按边界算。
     */
    public void setCurrentSwipeValue(int value) {
        // For example, with a maximum of 270, a value of 300 becomes 270 and -5 becomes 0.
        mDragerOffset = clamp(value, 0, getMaxSwipeValue());
        invalidate();
    }

    /**
     * 拼图块能移动的最大距离，即拖动条的最大值。
     */
    public int getMaxSwipeValue() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // mCaptchaSize is 0 until createCaptcha runs, so before that the range is the whole
        // content width.
        return Math.max(0, width - mCaptchaSize);
    }

    /**
     * 判断拼图块是否对准缺口并回调结果；还没有生成拼图时算失败。
     */
    public void matchCaptcha() {
        // Without a callback there is no one to tell, so nothing is checked.
        if (onCaptchaMatchCallback == null) {
            return;
        }
        // For example, with the gap at 120 and a tolerance of 8, any offset from 112 to 128
        // matches.
        if (isCaptchaCreated && Math.abs(mDragerOffset - mCaptchaX) <= mMatchDeviation) {
            onCaptchaMatchCallback.matchSuccess(this);
        } else {
            onCaptchaMatchCallback.matchFailed(this);
        }
    }

    /**
     * 拼图块回到最左边，缺口不变。
     */
    public void resetCaptcha() {
        mDragerOffset = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until a piece exists, only the image itself is drawn.
        if (!isCaptchaCreated || mCaptchaBitmap == null || mCaptchaBitmap.isRecycled()) {
            return;
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // 缺口
        canvas.drawRect(left + mCaptchaX, top + mCaptchaY,
                left + mCaptchaX + mCaptchaSize, top + mCaptchaY + mCaptchaSize, mGapPaint);
        // 拼图块
        canvas.drawBitmap(mCaptchaBitmap, left + mDragerOffset, top + mCaptchaY, null);
        // The border is drawn after the bitmap so the outline sits on top of the piece.
        canvas.drawRect(left + mDragerOffset, top + mCaptchaY,
                left + mDragerOffset + mCaptchaSize, top + mCaptchaY + mCaptchaSize, mBorderPaint);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Receives the result of matchCaptcha; a call with a callback set reaches exactly one of the
     * two methods.
     */
    public interface OnCaptchaMatchCallback {
        void matchSuccess(SwipeCaptchaView swipeCaptchaView);

        void matchFailed(SwipeCaptchaView swipeCaptchaView);
    }
}

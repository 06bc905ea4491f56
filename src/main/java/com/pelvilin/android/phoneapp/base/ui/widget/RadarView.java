/*
 * Draws a radar chart with count axes spread clockwise from the top. It shows five concentric
 * polygon rings with spokes, a label at each axis end on the outer ring, and a filled data polygon
 * whose vertices lie at each value's distance along its axis. Ring radii, values and text size are
 * multiplied by density / 3. All geometry is computed around the point (maxRadius, maxRadius), and
 * translateCanvas moves it toward the view centre before drawing. setPoints stores values and
 * animates progress from 0 to 100, and onDraw scales each vertex by progress / 100 so the polygon
 * grows outward.
 */
package com.pelvilin.android.phoneapp.base.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.pelvilin.android.phoneapp.utils.DisplayUtil;
import com.pelvilin.android.phoneapp.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 雷达图
 */
public class RadarView extends View {

    private Context context;
    /**
     * density / 3, e.g. 1 at density 3 and about 0.67 at density 2; applied once in init.
     */
    private float diensityScale;
    // 总条目数
    private int count = 4;
    // 多个等长分割线
    private float[] radius = new float[]{25, 50, 75, 100, 125};
    /**
     * Outermost ring radius, also used for both coordinates of the chart centre before
     * translation; init recomputes it after scaling.
     */
    private float maxRadius = radius[radius.length - 1];
    // 各条目的分值
    private float[] marks = new float[count];
    /**
     * Axis labels by axis index. translateCanvas reads entries 0, 1 and 3, so the array must keep
     * at least four entries.
     */
    private String[] keys = new String[]{"听力", "写作", "阅读", "口语"};
    /**
     * Unchanged copy of the starting labels, used to rebuild keys so that repeated score updates
     * don't stack onto each other.
     */
    private final String[] baseKeys = keys.clone();
    private boolean isOpenPoint = true;
    private boolean isOpentLine = true;
    private boolean isOpenLineArea = true;
    private Paint paintLine, paintText, paintMarkPoint, paintMarkLine, paintMarkLineArea;
    private ObjectAnimator objectAnimator;
    private float progress = 0F;
    /**
     * Scratch coordinates shared by drawStroke and onDraw within one draw pass: x/y hold the
     * vertex just computed, lastX/lastY the previous one for drawing edges, and firstX/firstY the
     * first data vertex for closing the outline.
     */
    private double lastX, lastY, x, y, firstX, firstY;
    private Path strokePath = new Path();   //点连线的路径
    private boolean hasAnimated;

    /**
     * Raw values from setPoints, in the same unscaled units as radius, so a value of 100 lands on
     * the fourth ring.
     */
    private List<Float> values = new ArrayList<>();

    public RadarView(Context context) {
        super(context);
        init(context);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Each ring radius is scaled in place; at density 2 the rings become about 16.7, 33.3, 50,
        // 66.7 and 83.3 px.
        this.diensityScale = dm.density / 3;
        // This uses the unscaled radius[4] and the same multiplication, so maxRadius equals the
        // scaled radius[4] exactly. drawStroke depends on that equality to decide when to draw
        // labels.
        this.maxRadius = radius[radius.length - 1] * diensityScale;
        this.radius[0] *= diensityScale;
        this.radius[1] *= diensityScale;
        this.radius[2] *= diensityScale;
        this.radius[3] *= diensityScale;
        this.radius[4] *= diensityScale;
        initPaints();
    }

    private void initPaints() {
        //背景线画笔
        paintLine = new Paint();
        paintLine.setColor(Color.parseColor("#E4E4E4"));
        paintLine.setStyle(Paint.Style.STROKE);
        paintLine.setAntiAlias(true);
        paintLine.setStrokeWidth(3f);
        //文字画笔
        paintText = new Paint();
        paintText.setColor(Color.parseColor("#666666"));
        paintText.setAntiAlias(true);
        // 30 px at density 3, scaled the same way as the rings.
        paintText.setTextSize(30 * diensityScale);
        //多点标记画笔
        paintMarkPoint = new Paint();
        paintMarkPoint.setColor(Color.parseColor("#FDC82B"));
        paintMarkPoint.setStyle(Paint.Style.FILL);
        //多点标记线画笔
        paintMarkLine = new Paint();
        paintMarkLine.setColor(Color.parseColor("#FDC82B"));
        paintMarkLine.setStyle(Paint.Style.FILL);
        paintMarkLine.setAntiAlias(true);
        paintMarkLine.setStrokeWidth(4f);
        //多点标记区域画笔
        paintMarkLineArea = new Paint();
        paintMarkLineArea.setAntiAlias(true);
        paintMarkLineArea.setColor(Color.parseColor("#FDC82B"));
        paintMarkLineArea.setStyle(Paint.Style.FILL_AND_STROKE);
        paintMarkLineArea.setAlpha(90);// 透明度0~255, 越小越透明
    }

    /**
     * Also the target of the ObjectAnimator in setPoints, which calls it by reflection through the
     * "progress" property name.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate(); // 重新绘制
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (objectAnimator != null && objectAnimator.isRunning()) {
            // end() sets progress to 100, so a detached view keeps the full chart rather than a
            // partly grown one.
            objectAnimator.end();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int minW = getSuggestedMinimumWidth(); //获取设置的最小宽度
        int minH = getSuggestedMinimumHeight(); //获取设置的最小高度

        minW = measureWidth(minW, widthMeasureSpec);
        minH = measureHeight(minH, heightMeasureSpec);
        // Width and height are resolved independently from their own specs.
        setMeasuredDimension(minW, minH);
    }

    private int measureWidth(int minW, int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.EXACTLY: {
                minW = specSize;
            }
            break;
            case MeasureSpec.AT_MOST: {
                // AT_MOST uses 250 dp times density/3, so 750 px at density 3, capped at the spec size.
                minW = Math.min((int) (DisplayUtil.dpToPixel(context, 250f) * diensityScale), specSize);
            }
            break;
            case MeasureSpec.UNSPECIFIED: {
                // With no constraint the size is the larger of the suggested minimum and the spec
                // size.
                minW = Math.max(minW, specSize);
            }
            break;
            default:
                break;
        }
        return minW;
    }

    private int measureHeight(int minH, int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.EXACTLY: {
                minH = specSize;
            }
            break;
            case MeasureSpec.AT_MOST: {
                // Same rule as the width, but with a 230 dp base instead of 250 dp.
                minH = Math.min((int) (DisplayUtil.dpToPixel(context, 230f) * diensityScale), specSize);
            }
            break;
            case MeasureSpec.UNSPECIFIED: {
                minH = Math.max(minH, specSize);
            }
            break;
            default:
                break;
        }
        return minH;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 角度
        double ec = 360.0 / count;
        translateCanvas(canvas);

        // marks is rebuilt from values on every frame. Missing values stay 0, so their vertex sits
        // at the centre, and values beyond count are ignored.
        Arrays.fill(marks, 0f);
        for (int i = 0; i < Math.min(values.size(), marks.length); i++) {
            marks[i] = values.get(i) * diensityScale;
        }

        // Rings are drawn from the inside out; only the last call, whose radius equals maxRadius,
        // also draws the labels.
        drawStroke(canvas, ec, radius[0]);
        drawStroke(canvas, ec, radius[1]);
        drawStroke(canvas, ec, radius[2]);
        drawStroke(canvas, ec, radius[3]);
        drawStroke(canvas, ec, radius[4]);

        strokePath.reset();//重置路径
        for (int i = 0; i < marks.length; i++) {
            // e.g. a value of 100 at density 3 with progress 50 places its vertex 50 px from the
            // centre.
            double angle = ec * i, length = marks[i] * progress / 100;
            this.x = getPointX(angle, length);
            this.y = getPointY(angle, length);
            if (isOpenPoint) {//多点标记点
                canvas.drawCircle((float) this.x, (float) this.y, 5f, paintMarkPoint);
            }
            //绘制标记区域线
            if (i == 0) {
                // The path starts at axis 0's vertex. The fill closes the path on its own, while
                // the outline needs the explicit closing line drawn at the last index.
                strokePath.moveTo((float) this.x, (float) this.y);
                firstX = this.x;
                firstY = this.y;
            } else {
                strokePath.lineTo((float) this.x, (float) this.y);
                if (isOpentLine) {//多点标记线
                    // Outline edges are drawn separately from the path, so with a single axis no
                    // line appears.
                    canvas.drawLine((float) this.lastX, (float) this.lastY, (float) this.x, (float) this.y, paintMarkLine);
                    if (i == marks.length - 1) {
                        canvas.drawLine((float) this.x, (float) this.y, (float) firstX, (float) firstY, paintMarkLine);
                    }
                }
            }
            this.lastX = this.x;
            this.lastY = this.y;
        }

        if (isOpenLineArea) {//绘制标记区域
            // Drawn last with partial alpha, so it overlays the rings and the points.
            canvas.drawPath(strokePath, paintMarkLineArea);
        }
    }

    private void translateCanvas(Canvas canvas) {
        int with = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Estimates the content block and shifts the canvas so that block is centred in the
        // measured size. Its width is the left and right label widths plus maxRadius·√2, and its
        // height is maxRadius·√2 plus twice the top label's height; e.g. at density 3, maxRadius
        // 125 gives about 176.8 px.
        float hypot = (float) Math.sqrt((maxRadius * maxRadius) + (maxRadius * maxRadius));
        float keyTextWith = paintText.measureText(keys[1], 0, keys[1].length()) + hypot + paintText.measureText(keys[3], 0, keys[3].length());
        Rect targetRect = new Rect();
        paintText.getTextBounds(keys[0], 0, keys[0].length(), targetRect);
        float keyTextHeight = hypot + targetRect.height() * 2;
        canvas.translate((with - keyTextWith) / 2, (height - keyTextHeight) / 2);

    }

    private void drawStroke(Canvas canvas, double ec, double l) {
        // For each axis this draws the vertex, a spoke from the centre and the edge from the
        // previous vertex. At the last axis it also draws the edge back to axis 0, giving one
        // closed ring of radius l.
        for (int i = 0; i < count; i++) {
            double angle = ec * i, length = l;
            // 根据每个顶点的角度和长度, 算出顶点相对于圆点的位置
            this.x = getPointX(angle, length);
            this.y = getPointY(angle, length);

            canvas.drawPoint((float) this.x, (float) this.y, paintLine);
            canvas.drawLine(maxRadius, maxRadius, (float) this.x, (float) this.y, paintLine);
            //绘线
            if (i > 0) {
                canvas.drawLine((float) this.lastX, (float) this.lastY, (float) this.x, (float) this.y, paintLine);
            }
            if (i == count - 1) {
                canvas.drawLine((float) this.x, (float) this.y, (float) this.getPointX(0, length), (float) this.getPointY(0, length), paintLine);
            }
            this.lastX = this.x;
            this.lastY = this.y;

            //绘制key
            if (l == maxRadius) {
                // With four axes at top, right, bottom and left: label 0 is centred above its
                // vertex and label 1 starts right of it by a third of its width. Label 2 is
                // centred below, and label 3 ends left of its vertex by a third of its width.
                // Widths and heights include padding, and any further axes use a fixed (-20, +20)
                // offset.
                if (i == 0) {
                    canvas.drawText(keys[i], (float) (lastX - (paintText.measureText(keys[i]) + getPaddingLeft() + getPaddingRight()) / 2),
                            (float) (lastY - ((-paintText.ascent() + paintText.descent()) + getPaddingTop()
                                    + getPaddingBottom()) / 2), paintText);
                } else if (i == 1) {
                    canvas.drawText(keys[i], (float) (lastX + (paintText.measureText(keys[i]) + getPaddingLeft() + getPaddingRight()) / 3),
                            (float) (lastY + ((-paintText.ascent() + paintText.descent()) + getPaddingTop() + getPaddingBottom()) / 3), paintText);
                } else if (i == 2) {
                    canvas.drawText(keys[i], (float) (lastX - (paintText.measureText(keys[i]) + getPaddingLeft() + getPaddingRight()) / 2),
                            (float) (lastY + ((-paintText.ascent() + paintText.descent()) + getPaddingTop() + getPaddingBottom())), paintText);
                } else if (i == 3) {
                    canvas.drawText(keys[i], (float) (lastX - (paintText.measureText(keys[i]) + getPaddingLeft() + getPaddingRight()) - (paintText.measureText(keys[i]) + getPaddingLeft() + getPaddingRight()) / 3),
                            (float) (lastY + ((-paintText.ascent() + paintText.descent()) + getPaddingTop() + getPaddingBottom()) / 3), paintText);
                } else {
                    canvas.drawText(keys[i], (float) (lastX - 20), (float) (lastY + 20), paintText);
                }
            }
        }
    }

    /**
     * 四个象限获取相对原点的坐标
     * sina = y/r;
     * cosa = x/r;
     */
    private double getPointX(double angle, double distance) {
        // angle is in degrees clockwise from the top. getNewAngle folds it into 0..90 measured
        // from the horizontal axis, and the quadrant supplies the sign; e.g. angle 90 gives new
        // angle 0, cos 1 and quadrant 1, so x = maxRadius + distance, the right-hand point.
        double lineX = distance * Math.cos(getNewAngle(angle) / 180 * Math.PI);
        double pX = 0;
        // Angles outside 0..360 give quadrant 0, so neither case runs and the coordinate stays 0.
        switch (getQr(angle)) {
            case 1:
            case 2: {
                pX = maxRadius + lineX;
            }
            break;
            case 3:
            case 4: {
                pX = maxRadius - lineX;
            }
            break;
        }

        return pX;
    }

    private double getPointY(double angle, double distance) {
        // Screen y grows downward, so quadrants 1 and 4 (the upper half) subtract. E.g. angle 180
        // gives new angle 90, sin 1 and quadrant 2, so y = maxRadius + distance, the bottom point.
        double lineY = distance * Math.sin(getNewAngle(angle) / 180 * Math.PI);
        double pY = 0;
        switch (getQr(angle)) {
            case 1:
            case 4: {
                pY = maxRadius - lineY;
            }
            break;
            case 2:
            case 3: {
                pY = maxRadius + lineY;
            }
            break;
        }

        return pY;
    }

    //获取界限角，象限
    private int getQr(double angle) {
        // Each range includes its upper end, so 90 falls in quadrant 1 and 180 in quadrant 2. At
        // these boundaries cos or sin is 0, so either quadrant gives the same point.
        int qr = 0;
        if (angle >= 0 && angle <= 90) {//一
            qr = 1;
        } else if (angle > 90 && angle <= 180) {//二
            qr = 2;
        } else if (angle > 180 && angle <= 270) {//三
            qr = 3;
        } else if (angle > 270 && angle <= 360) {//四
            qr = 4;
        }

        return qr;
    }

    /**
     * 将象限角转换为以Y轴为基准的坐标系0~90
     *
     * @param angle 相对android系角度
     * @return 返回新的相对数学轴角
     */
    private double getNewAngle(double angle) {
        // Each branch returns the angle's distance from the horizontal axis, e.g. 30 → 60, 120 →
        // 30, 200 → 70 and 300 → 30; other values pass through unchanged.
        double newAngle;
        if (angle >= 0 && angle <= 90) {
            newAngle = 90 - angle;
        } else if (angle > 90 && angle <= 180) {
            newAngle = angle - 90;
        } else if (angle > 180 && angle <= 270) {
            newAngle = 270 - angle;
        } else if (angle > 270 && angle <= 360) {
            newAngle = angle - 270;
        } else {
            newAngle = angle;
        }
        return newAngle;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        // marks is resized to the new count, and keys is padded with empty labels when it grows.
        // keys never shrinks, which keeps entries 0..3 available to translateCanvas.
        this.count = count;
        this.marks = new float[count];
        if (keys.length < count) {
            int old = keys.length;
            keys = Arrays.copyOf(keys, count);
            Arrays.fill(keys, old, count, "");
        }
    }

    public void setOpenPoint(boolean openPoint) {
        isOpenPoint = openPoint;
    }

    public void setOpentLine(boolean opentLine) {
        isOpentLine = opentLine;
    }

    public void setOpenLineArea(boolean openLineArea) {
        isOpenLineArea = openLineArea;
    }


    public void setPoints(Float... points) {
        this.values.clear();
        this.values.addAll(Arrays.asList(points));
        // Restarts progress from 0 on each call, so the polygon regrows over 500 ms; each frame
        // redraws through setProgress.
        objectAnimator = ObjectAnimator.ofFloat(this, "progress", 0, 100F);
        objectAnimator.setDuration(500L);
        objectAnimator.start();
    }

    public void setPoints(boolean isShowAlliance, Float[] scores, Float... points) {
        this.values.clear();
        this.values.addAll(Arrays.asList(points));
        // Labels change only with exactly 4 scores; keys are rebuilt from the base labels on
        // every call.
        if (isShowAlliance & scores.length > 0 && scores.length == 4) {
            for (int i = 0; i < scores.length; i++) {
                // e.g. a score of 7.5 gives the label baseKeys[i] + " 7.5".
                keys[i] = baseKeys[i] + " " + scores[i].floatValue();
                LogUtils.logMe(" keys[" + i + "] :" + scores[i]);
            }

        }

        // As in the other overload, progress restarts from 0 so the updated polygon and labels
        // animate in.
        objectAnimator = ObjectAnimator.ofFloat(this, "progress", 0, 100F);
        objectAnimator.setDuration(500L);
        objectAnimator.start();
    }

}

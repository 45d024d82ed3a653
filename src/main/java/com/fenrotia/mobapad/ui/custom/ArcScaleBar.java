/*
 * Draws a gauge-like range selector as a custom View: a background arc with end ticks, an optional
 * uncontrollable zone shown as a thicker arc with labelled ticks, and the selected range as a
 * coloured arc whose two ends carry boxed integer labels. Values map linearly from
 * mMinValue..mMaxValue onto the angles from mStartAngle to mStartAngle + mSweepAngle. The
 * constructor reads XML attributes and then calls init(), which sets up the paints and the fixed
 * label side. onDraw relies on shared state: each drawLine call stores its tick end point in
 * mLineStopX/mLineStopY, and the next label or box is placed there, so the order of those calls
 * matters. onMeasure sizes the view from the radius, the tick lengths and the label box.
 */
package com.fenrotia.mobapad.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fenrotia.mobapad.R;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.toRadians;

public class ArcScaleBar extends View {

    public String                       TAG                    = getClass().getSimpleName();
    public float                        mRadius                = 100;
    /**
     * Degrees in Canvas.drawArc convention: 0 points right and angles grow clockwise.
     */
    public float                        mStartAngle            = 100;
    public float                        mSweepAngle            = 100;
    public int                          mBgLineColor           = Color.GRAY;
    public float                        mBgLineWidth           = 4;
    public float                        mBgBothEndsLineLength  = 60;
    public float                        mMinValue              = 0;
    public float                        mMaxValue              = 100;
    public float                        mCurMinValue           = 0;
    public float                        mCurMaxValue           = 100;
    public int                          mArcLineColor          = Color.BLACK;
    public float                        mArcLineWidth          = 4;
    public float                        mBothEndsLineLength    = 100;
    public int                          mBothEndsLineColor     = Color.BLACK;
    public int                          mTextSize              = 24;
    public int                          mTextColor             = Color.WHITE;
    public float                        mTextPadding           = 6;
    public int                          mTextBgFillColor       = Color.BLACK;
    public int                          mTextBgStrokeColor     = Color.GRAY;
    public float                        mTextBgWidth           = 60;
    /**
     * The zone bounds are in value units, like mMinValue and mMaxValue; setting either to -1
     * disables the zone (see hasUnCtrlZone).
     */
    public float                        mUnCtrlMin             = 30;
    public float                        mUnCtrlMax             = 50;
    public float                        mUnCtrlArcLineWidth    = 20;
    public int                          mUnCtrlArcLineColor    = Color.BLACK;
    public float                        mUnCtrlLineLength      = 50;
    public int                          mUnCtrlLineColor       = Color.BLACK;
    public int                          mUnCtrlTextSize        = 18;
    public int                          mUnCtrlTextColor       = Color.BLACK;

    public RectF                        mOval;
    public Paint                        mLinePaint;
    public Paint                        mFillPaint;
    public Paint                        mStrokePaint;
    public Paint                        mTextPaint;
    public float                        mLineWidth             = 1;
    /**
     * Written by each drawLine call; onDraw reads the stop point to place the label and box that
     * belong to the tick just drawn.
     */
    public float                        mLineStartX;
    public float                        mLineStartY;
    public float                        mLineStopX;
    public float                        mLineStopY;
    public float                        mPaddingLeft           = 50;
    public float                        mPaddingTop            = 50;
    public float                        mPaddingRight          = 50;
    public float                        mPaddingBottom         = 50;
    public float                        mOvalLeft;
    public float                        mOvalTop;
    public float[]                      mStrWidths;
    public float                        mTextWidth             = 0;
    public float                        mCurStartAngle;
    public float                        mCurSweepAngle;
    /**
     * Fixed once in init(); decides both the left offset of the arc in onDraw and how drawText
     * aligns labels that are not boxed.
     */
    public boolean                      isToLeft               = true;
    /**
     * Static, so one pair of maps is shared by every instance; entries are keyed by a view's
     * hashCode() and removed in onDetachedFromWindow.
     */
    public static Map mCurMinValueChangedListenerMap = new HashMap<>();
    public static Map mCurMaxValueChangedListenerMap = new HashMap<>();

    public RectF mTextBgRect;

    public ArcScaleBar(Context context) {
        this(context, null);
    }

    public ArcScaleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each field's initializer serves as the default for its attribute, and only attributes
     * actually present are visited. Text sizes are truncated to int. init() must run last because
     * it derives isToLeft from the angles just read.
     */
    public ArcScaleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ArcScaleBar, defStyleAttr, 0);

        int n = ta.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = ta.getIndex(i);

            if (attr == R.styleable.ArcScaleBar_asb_radius) {
                mRadius = ta.getDimension(attr, mRadius);
            } else if (attr == R.styleable.ArcScaleBar_asb_startAngle) {
                mStartAngle = ta.getFloat(attr, mStartAngle);
            } else if (attr == R.styleable.ArcScaleBar_asb_sweepAngle) {
                mSweepAngle = ta.getFloat(attr, mSweepAngle);
            } else if (attr == R.styleable.ArcScaleBar_asb_bgLineColor) {
                mBgLineColor = ta.getColor(attr, mBgLineColor);
            } else if (attr == R.styleable.ArcScaleBar_asb_bgLineWidth) {
                mBgLineWidth = ta.getDimension(attr, mBgLineWidth);
            } else if (attr == R.styleable.ArcScaleBar_asb_bgBothEndsLineLength) {
                mBgBothEndsLineLength = ta.getDimension(attr, mBgBothEndsLineLength);
            } else if (attr == R.styleable.ArcScaleBar_asb_minValue) {
                mMinValue = ta.getFloat(attr, mMinValue);
            } else if (attr == R.styleable.ArcScaleBar_asb_maxValue) {
                mMaxValue = ta.getFloat(attr, mMaxValue);
            } else if (attr == R.styleable.ArcScaleBar_asb_curMinValue) {
                mCurMinValue = ta.getFloat(attr, mCurMinValue);
            } else if (attr == R.styleable.ArcScaleBar_asb_curMaxValue) {
                mCurMaxValue = ta.getFloat(attr, mCurMaxValue);
            } else if (attr == R.styleable.ArcScaleBar_asb_arcLineColor) {
                mArcLineColor = ta.getColor(attr, mArcLineColor);
            } else if (attr == R.styleable.ArcScaleBar_asb_arcLineWidth) {
                mArcLineWidth = ta.getDimension(attr, mArcLineWidth);
            } else if (attr == R.styleable.ArcScaleBar_asb_bothEndsLineLength) {
                mBothEndsLineLength = ta.getDimension(attr, mBothEndsLineLength);
            } else if (attr == R.styleable.ArcScaleBar_asb_bothEndsLineColor) {
                mBothEndsLineColor = ta.getColor(attr, mBothEndsLineColor);
            } else if (attr == R.styleable.ArcScaleBar_asb_textSize) {
                mTextSize = (int) ta.getDimension(attr, mTextSize);
            } else if (attr == R.styleable.ArcScaleBar_asb_textColor) {
                mTextColor = ta.getColor(attr, mTextColor);
            } else if (attr == R.styleable.ArcScaleBar_asb_textPadding) {
                mTextPadding = ta.getDimension(attr, mTextPadding);
            } else if (attr == R.styleable.ArcScaleBar_asb_textBgFillColor) {
                mTextBgFillColor = ta.getColor(attr, mTextBgFillColor);
            } else if (attr == R.styleable.ArcScaleBar_asb_textBgStrokeColor) {
                mTextBgStrokeColor = ta.getColor(attr, mTextBgStrokeColor);
            } else if (attr == R.styleable.ArcScaleBar_asb_textBgWidth) {
                mTextBgWidth = ta.getDimension(attr, mTextBgWidth);
            } else if (attr == R.styleable.ArcScaleBar_asb_unCtrlMin) {
                mUnCtrlMin = ta.getFloat(attr, mUnCtrlMin);
            } else if (attr == R.styleable.ArcScaleBar_asb_unCtrlMax) {
                mUnCtrlMax = ta.getFloat(attr, mUnCtrlMax);
            } else if (attr == R.styleable.ArcScaleBar_asb_unCtrlArcLineWidth) {
                mUnCtrlArcLineWidth = ta.getDimension(attr, mUnCtrlArcLineWidth);
            } else if (attr == R.styleable.ArcScaleBar_asb_unCtrlArcLineColor) {
                mUnCtrlArcLineColor = ta.getColor(attr, mUnCtrlArcLineColor);
            } else if (attr == R.styleable.ArcScaleBar_asb_unCtrlLineLength) {
                mUnCtrlLineLength = ta.getDimension(attr, mUnCtrlLineLength);
            } else if (attr == R.styleable.ArcScaleBar_asb_unCtrlLineColor) {
                mUnCtrlLineColor = ta.getColor(attr, mUnCtrlLineColor);
            } else if (attr == R.styleable.ArcScaleBar_asb_unCtrlTextSize) {
                mUnCtrlTextSize = (int) ta.getDimension(attr, mUnCtrlTextSize);
            } else if (attr == R.styleable.ArcScaleBar_asb_unCtrlTextColor) {
                mUnCtrlTextColor = ta.getColor(attr, mUnCtrlTextColor);
            } else if (attr == R.styleable.ArcScaleBar_asb_lineWidth) {
                mLineWidth = ta.getDimension(attr, mLineWidth);
            }
        }

        init();
    }

    public void init() {
        // The selection starts as the whole range, whatever current values were read before.
        mCurMinValue = mMinValue;
        mCurMaxValue = mMaxValue;
        // The label side is decided by the mid-angle of the arc. Example with the defaults: 100 +
        // 100/2 = 150, which lies between 90 and 270, so labels go on the left. With start 135 and
        // sweep 270 the mid-angle is 270, which is not strictly below 270, so labels go on the
        // right. Only one 360 is subtracted.
        float textAngle = mStartAngle + mSweepAngle / 2;
        if (textAngle > 360) {
            textAngle -= 360;
        }
        isToLeft = textAngle > 90 && textAngle < 270;

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.STROKE);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);

        mFillPaint = new Paint();
        mFillPaint.setAntiAlias(true);
        mFillPaint.setStyle(Paint.Style.FILL);

        mStrokePaint = new Paint();
        mStrokePaint.setAntiAlias(true);
        mStrokePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Leaves the current selection unchanged; postInvalidate() schedules a redraw and may be
     * called from a non-UI thread.
     */
    public void setRange(float minValue, float maxValue) {
        mMinValue = minValue;
        mMaxValue = maxValue;
        postInvalidate();
    }

    public void setUnCtrlZone(float unCtrlMin, float unCtrlMax) {
        mUnCtrlMin = unCtrlMin;
        mUnCtrlMax = unCtrlMax;
        postInvalidate();
    }

    /**
     * Sets both ends directly, without the zone check that setCurMinValue and setCurMaxValue
     * apply.
     */
    public void setChoose(float curMinValue, float curMaxValue) {
        mCurMinValue = curMinValue;
        mCurMaxValue = curMaxValue;
        postInvalidate();
    }

    public float getCurMinValue() {
        return mCurMinValue;
    }

    /**
     * When a zone exists, the lower end may not enter it. With mUnCtrlMin = 30, a value of 25 is
     * stored and a value of 35 is ignored. No check is made against mMinValue or mMaxValue.
     */
    public void setCurMinValue(float curMinValue) {
        if (hasUnCtrlZone() && !(curMinValue <= mUnCtrlMin)) {
            return;
        }
        mCurMinValue = curMinValue;
        postInvalidate();
    }

    public float getCurMaxValue() {
        return mCurMaxValue;
    }

    /**
     * Mirror of setCurMinValue: with mUnCtrlMax = 50, a value of 60 is stored and a value of 45 is
     * ignored.
     */
    public void setCurMaxValue(float curMaxValue) {
        if (hasUnCtrlZone() && !(curMaxValue >= mUnCtrlMax)) {
            return;
        }
        mCurMaxValue = curMaxValue;
        postInvalidate();
    }

    /**
     * The zone counts only when neither bound is -1 and it lies strictly inside the range. The
     * defaults 30..50 within 0..100 pass this test.
     */
    public final boolean hasUnCtrlZone() {
        return mUnCtrlMin != -1 && mUnCtrlMax != -1 && mUnCtrlMin > mMinValue && mUnCtrlMin < mUnCtrlMax && mUnCtrlMax < mMaxValue;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When labels go left, the arc is shifted right by one label box plus the longer of the
        // two tick lengths so that left labels stay on screen. With the defaults this is 60 +
        // max(100, 60) = 160.
        mOvalLeft = isToLeft ? mTextBgWidth + (mBothEndsLineLength > mBgBothEndsLineLength ? mBothEndsLineLength : mBgBothEndsLineLength) : 0;
        mOvalTop = 0;
        //在上面基础声明一个椭圆并制定范围
        mOval = new RectF(mOvalLeft, mOvalTop, mOvalLeft + mRadius * 2, mOvalTop + mRadius * 2);
        //1.底圆圆弧
        mLinePaint.setStrokeCap(Paint.Cap.BUTT);
        mLinePaint.setColor(mBgLineColor);
        mLinePaint.setStrokeWidth(mBgLineWidth);
        canvas.drawArc(mOval, mStartAngle, mSweepAngle, false, mLinePaint);
        //2.画两端直线
        mLinePaint.setStrokeCap(Paint.Cap.SQUARE);
        drawLine(canvas, mBgBothEndsLineLength, mStartAngle);
        drawLine(canvas, mBgBothEndsLineLength, mStartAngle + mSweepAngle);
        //不可控区域
        if (hasUnCtrlZone()) {
            //计算不可控区域圆弧起始点和圆心角
            mCurStartAngle = mStartAngle + (mUnCtrlMin - mMinValue) / (mMaxValue - mMinValue)  * mSweepAngle;
            mCurSweepAngle = mSweepAngle * ((mUnCtrlMax - mUnCtrlMin) / (mMaxValue - mMinValue));
            //矫正外圈
            mOval.left   -= (mUnCtrlArcLineWidth - mBgLineWidth) / 2;
            mOval.top    -= (mUnCtrlArcLineWidth - mBgLineWidth) / 2;
            mOval.right  += (mUnCtrlArcLineWidth - mBgLineWidth) / 2;
            mOval.bottom += (mUnCtrlArcLineWidth - mBgLineWidth) / 2;
            //画不可控区域圆弧
            mLinePaint.setStrokeCap(Paint.Cap.BUTT);
            mLinePaint.setColor(mUnCtrlArcLineColor);
            mLinePaint.setStrokeWidth(mUnCtrlArcLineWidth);
            canvas.drawArc(mOval, mCurStartAngle, mCurSweepAngle, false, mLinePaint);
            //重新初始化Oval
            mOval = new RectF(mOvalLeft, mOvalTop, mOvalLeft + mRadius * 2, mOvalTop + mRadius * 2);
            mLinePaint.setStrokeCap(Paint.Cap.BUTT);
            mLinePaint.setColor(mUnCtrlLineColor);
            mLinePaint.setStrokeWidth(mLineWidth);
            // The label is drawn right after its tick because drawText reads the stop point this
            // call just stored.
            drawLine(canvas, mUnCtrlLineLength, mCurStartAngle);
            mTextPaint.setColor(mUnCtrlTextColor);
            mTextPaint.setTextSize(mUnCtrlTextSize);
            drawText(canvas, String.valueOf(mUnCtrlMin), mLineStopX, mLineStopY, false);
            drawLine(canvas, mUnCtrlLineLength, mCurStartAngle + mCurSweepAngle);
            drawText(canvas, String.valueOf(mUnCtrlMax), mLineStopX, mLineStopY, false);
        }
        //3.计算拉选范围圆弧起始点和圆心角
        mCurStartAngle = mStartAngle + (mCurMinValue - mMinValue) / (mMaxValue - mMinValue)  * mSweepAngle;
        mCurSweepAngle = mSweepAngle * ((mCurMaxValue - mCurMinValue) / (mMaxValue - mMinValue));
        //4.画两端颜色不同的直线
        mLinePaint.setColor(mBothEndsLineColor);
        drawLine(canvas, mBothEndsLineLength, mCurStartAngle);
        // The box is centred horizontally on the tick end and runs from half the text size above
        // it to half the text size plus the padding below it. mTextSize / 2 is integer division,
        // so a size of 25 gives 12.
        mTextBgRect = new RectF(mLineStopX - mTextBgWidth / 2, mLineStopY - mTextSize / 2,
                mLineStopX + mTextBgWidth / 2, mLineStopY + mTextSize / 2 + mTextPadding);
        mFillPaint.setColor(mTextBgFillColor);
        mStrokePaint.setColor(mTextBgStrokeColor);
        mStrokePaint.setStrokeWidth(1);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        // The box is filled first and then outlined in a 1-pixel stroke, so the border stays
        // visible on top of the fill.
        canvas.drawRect(mTextBgRect, mFillPaint);
        canvas.drawRect(mTextBgRect, mStrokePaint);
        // The labels show the rounded current values, while the arc below uses the unrounded ones.
        drawText(canvas, "" + getRoundingInt(mCurMinValue), mLineStopX, mLineStopY, true);
        drawLine(canvas, mBothEndsLineLength, mCurStartAngle + mCurSweepAngle);
        mTextBgRect = new RectF(mLineStopX - mTextBgWidth / 2, mLineStopY - mTextSize / 2,
                mLineStopX + mTextBgWidth / 2, mLineStopY + mTextSize / 2 + mTextPadding);
        canvas.drawRect(mTextBgRect, mFillPaint);
        canvas.drawRect(mTextBgRect, mStrokePaint);
        drawText(canvas, "" + getRoundingInt(mCurMaxValue), mLineStopX, mLineStopY, true);
        //5.按线宽扩展Oval
        mOval.left   -= (mArcLineWidth - mBgLineWidth) / 2;
        mOval.top    -= (mArcLineWidth - mBgLineWidth) / 2;
        mOval.right  += (mArcLineWidth - mBgLineWidth) / 2;
        mOval.bottom += (mArcLineWidth - mBgLineWidth) / 2;
        //6.画拉选范围圆弧
        mLinePaint.setStrokeCap(Paint.Cap.BUTT);
        mLinePaint.setColor(mArcLineColor);
        mLinePaint.setStrokeWidth(mArcLineWidth);
        canvas.drawArc(mOval, mCurStartAngle, mCurSweepAngle, false, mLinePaint);
    }

    /**
     * Works from mOval's centre and mRadius rather than the oval's own size, so it gives the same
     * points whether or not the oval has been expanded. The tick runs outward along the radius
     * from the arc to lineLength beyond it; at angle 0 with radius 100 and length 60 it spans x =
     * centre + 100 to centre + 160.
     */
    public void drawLine(Canvas canvas, float lineLength, float angle) {
        mLineStartX = (float) (mOval.centerX() + mRadius * cos(toRadians(angle)));
        mLineStartY = (float) (mOval.centerY() + mRadius * sin(toRadians(angle)));
        mLineStopX  = (float) (mOval.centerX() + (mRadius + lineLength) * cos(toRadians(angle)));
        mLineStopY  = (float) (mOval.centerY() + (mRadius + lineLength) * sin(toRadians(angle)));
        canvas.drawLine(mLineStartX, mLineStartY, mLineStopX, mLineStopY, mLinePaint);
    }

    /**
     * Removes ".0" before measuring, so "30.0" becomes "30". The width is the sum of the per-glyph
     * widths. Boxed text is centred on the point. Unboxed text ends at the point when labels are
     * on the left and starts there otherwise. The baseline always sits half of mTextSize below the
     * point, even when the paint is using mUnCtrlTextSize.
     */
    public final void drawText(Canvas canvas, String str, float startXArg, float startYArg, boolean isInTextBg) {
        str = str.replace(".0", "");
        if (isInTextBg || isToLeft) {
            mStrWidths = new float[str.length()];
            mTextWidth = 0;
            mTextPaint.getTextWidths(str, mStrWidths);
            for (float w: mStrWidths) {
                mTextWidth += w;
            }
            if (isInTextBg) {
                canvas.drawText(str, startXArg - mTextWidth / 2, startYArg + mTextSize / 2, mTextPaint);
            } else if (isToLeft) {
                canvas.drawText(str, startXArg - mTextWidth, startYArg + mTextSize / 2, mTextPaint);
            }
        } else {
            canvas.drawText(str, startXArg, startYArg + mTextSize / 2, mTextPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getMyMeasureWidth(widthMeasureSpec);
        int height = getMyMeasureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * The preferred height is text size + padding + the longer tick + the diameter; with the
     * defaults this is 24 + 6 + 100 + 200 = 330. A size of 0 yields that preferred height. EXACTLY
     * never shrinks below it. Any other mode with a nonzero size takes the smaller value, so
     * AT_MOST 300 gives 300.
     */
    public final int getMyMeasureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int height = (int) (mTextSize + mTextPadding + (mBothEndsLineLength > mBgBothEndsLineLength ? mBothEndsLineLength : mBgBothEndsLineLength) + mRadius * 2);
        if (size == 0) {
            return height;
        } else if (mode == MeasureSpec.EXACTLY) {
            return Math.max(size, height);
        } else {
            return Math.min(size, height);
        }
    }

    /**
     * Same rule as for the height, using box width + the longer tick + the diameter; with the
     * defaults this is 60 + 100 + 200 = 360.
     */
    public final int getMyMeasureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int width = (int) (mTextBgWidth + (mBothEndsLineLength > mBgBothEndsLineLength ? mBothEndsLineLength : mBgBothEndsLineLength) + mRadius * 2);
        if (size == 0) {
            return width;
        } else if (mode == MeasureSpec.EXACTLY) {
            return Math.max(size, width);
        } else {
            return Math.min(size, width);
        }
    }

    /**
     * new BigDecimal(float) takes the float's exact binary value, then rounds half toward zero:
     * 2.5 becomes 2, 2.6 becomes 3 and -2.5 becomes -2.
     */
    public static int getRoundingInt(float floatValue) {
        return new BigDecimal(floatValue).setScale(0, BigDecimal.ROUND_HALF_DOWN).intValue();
    }

    @Override
    public void onDetachedFromWindow() {
        // The int hash code is boxed to Integer, matching how entries are keyed in the shared
        // static maps.
        int code = hashCode();
        if (mCurMinValueChangedListenerMap.containsKey(code)) {
            mCurMinValueChangedListenerMap.remove(code);
        }
        if (mCurMaxValueChangedListenerMap.containsKey(code)) {
            mCurMaxValueChangedListenerMap.remove(code);
        }
        super.onDetachedFromWindow();
    }
}

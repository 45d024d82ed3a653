/*
 * Draws a horizontal range slider with two draggable handle bitmaps, or one when isSingle is set,
 * and turns finger drags into a minimum and a maximum value. The constructor copies styled XML
 * attributes into public fields, then init builds the paints, scales both handle images and fills
 * in any current value the attributes left unset. Measuring the width fixes the pixel track
 * (lineStart, lineLength, lineEnd) and the optional un-controlled zone, and getXFromValue and
 * getValueFromX map linearly between that track and minValue..maxValue, so positions are only
 * meaningful after a measure pass. onDraw places the handles from curMinValue and curMaxValue. A
 * drag moves slideLeftX or slideRightX and clamps it, then updateRange writes both values back and
 * reports them, rounded, to the registered onChangeListener.
 */
package com.fenrotia.mobapad.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenrotia.mobapad.R;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 双向拖动条
 * 属性说明
 * <p>
 * <declare-styleable name="DoubleSidedSeekBar">
 * <attr name="isDraggable" format="boolean"/>
 * <attr name="equal" format="integer"/>
 * <attr name="inColor" format="color"/>
 * <attr name="outColor" format="color"/>
 * <attr name="lineWidth" format="dimension"/>
 * <attr name="lineRadius" format="dimension"/>
 * <attr name="lineStrokeWidth" format="dimension"/>
 * <attr name="lineStrokeColor" format="color"/>
 * <attr name="textPadding" format="dimension"/>
 * <attr name="textColor" format="color"/>
 * <attr name="textSize" format="dimension"/>
 * <attr name="isShowText" format="boolean"/>
 * <attr name="isTextOnTop" format="boolean"/>
 * <attr name="textBgFillColor" format="color"/>
 * <attr name="textBgStrokeColor" format="color"/>
 * <attr name="textBgStrokeWidth" format="dimension"/>
 * <attr name="textBgWidth" format="dimension"/>
 * <attr name="imageHeight" format="dimension"/>
 * <attr name="imageWidth" format="dimension"/>
 * <attr name="imageLeft" format="reference"/>
 * <attr name="imageRight" format="reference"/>
 * <attr name="ruleColor" format="color"/>
 * <attr name="ruleTextColor" format="color"/>
 * <attr name="ruleUnit" format="string"/>
 * <attr name="ruleLineHeight" format="dimension"/>
 * <attr name="ruleTextSize" format="dimension"/>
 * <attr name="maxValue" format="integer"/>
 * <attr name="minValue" format="integer"/>
 * <attr name="unCtrlMin" format="float"/>
 * <attr name="unCtrlMax" format="float"/>
 * <attr name="unCtrlColor" format="color"/>
 * <attr name="unCtrlTextSize" format="dimension"/>
 * <attr name="unCtrlTextColor" format="color"/>
 * <attr name="curMinValue" format="float"/>
 * <attr name="curMaxValue" format="float"/>
 * <attr name="hasRule" format="boolean"/>
 * <attr name="isSingle" format="boolean"/>
 * <attr name="unit" format="string"/>
 * </declare-styleable>
 */

public class DoubleSidedSeekBarL2R2 extends View {
    public String TAG = getClass().getSimpleName();

    // Value-change listeners, keyed by view hash code
    public static Map mCurMinValueChangedListenerMap = new HashMap();
    /**
     * Both maps are static, so every instance shares them and they outlive any single view;
     * onDetachedFromWindow removes this view's entries from each.
     */
    public static Map mCurMaxValueChangedListenerMap = new HashMap();

    // Text
    public float textPadding = 6.0F;
    public int textSize = 24;
    public int textColor = Color.WHITE;

    // TextBg
    public boolean isTextOnTop = false;
    public int textBgFillColor = Color.BLACK;
    public int textBgStrokeColor = Color.WHITE;
    public int textBgStrokeWidth = 0;
    /**
     * When labels are shown, this width can raise the preferred width if it is wider than the
     * handle. A value of zero or less draws no box behind the labels.
     */
    public float textBgWidth = 60;

    // Bitmap
    public int inColor = Color.GRAY;
    public int outColor = Color.WHITE;
    public int imageWidth = 30;
    public int imageHeight = 30;

    // Rule
    public int ruleColor = Color.BLACK;
    public int ruleTextColor = Color.LTGRAY;
    public String unit = "";
    public int equal = 20;
    public String ruleUnit = "";
    public int ruleTextSize = 20;
    public int ruleLineHeight = 20;

    // Value
    public int maxValue = 100;
    public int minValue = 0;
    /**
     * A value of -1 on either bound means there is no un-controlled zone. hasUnCtrlZone also
     * requires minValue < unCtrlMin < unCtrlMax < maxValue.
     */
    public float unCtrlMin = -1;
    public float unCtrlMax = -1;
    public int unCtrlColor = Color.BLACK;
    public int unCtrlTextSize = 18;
    public int unCtrlTextColor = Color.BLACK;
    /**
     * NaN marks a current value not given by the attributes; init replaces it with minValue or
     * maxValue.
     */
    public float curMinValue = Float.NaN;
    public float curMaxValue = Float.NaN;

    // Dimension
    public float textY;

    // Line
    public int lineWidth = 12;
    public int lineRadius = 0;
    public int lineY;
    public int lineStrokeWidth = 0;
    public int lineStrokeColor = Color.BLACK;
    /**
     * These defaults describe the track in pixels only until getMyMeasureWidth recomputes them on
     * the first measure.
     */
    public int lineEnd = 400;
    public int lineStart = 0;
    public int lineLength = 400;
    public int paddingLeft = 100;
    public int paddingRight = 100;
    public int paddingTop = 50;
    public int paddingBottom = 50;

    // Text
    public String str;
    public boolean isShowText = false;
    public float textBgTopY;
    public float textBgBottomY;
    public float textWidth = 0;
    /**
     * Scratch buffer and running total for centring text; drawText and drawUnCtrlText overwrite
     * both on every call.
     */
    public float[] widths;

    // Bitmap
    public int bitmapHeight;
    /**
     * After init these hold the scaled left handle's size. Both handles use it for drawing offsets
     * and hit areas, and the measure uses it too.
     */
    public int bitmapWidth;
    public Bitmap bitmapLeft;
    public Bitmap bitmapRight;
    public RectF rect;
    public Paint bitmapPaint;
    public Paint linePaint;
    public Paint fillPaint;
    public Paint strokePaint;
    public Paint textPaint;

    // Unctrl
    public float unCtrlStart;
    /**
     * Pixel x of the zone's two ends, set only in getMyMeasureWidth while a zone exists.
     */
    public float unCtrlStop;

    // Rule
    public boolean hasRule;

    // Touch event
    public boolean isLeftMoving;
    public boolean isRightMoving;
    /**
     * Distance between the finger and the grabbed handle's centre, recorded on ACTION_DOWN and
     * subtracted from later x readings so the handle does not jump to the finger.
     */
    public float mTouchOffsetX;
    /**
     * This is given in dp here; init converts it to pixels in place.
     */
    public float mMinTouchAreaSize = 24;

    public onChangeListener onChangeListener;
    public boolean isDraggable = true;
    /**
     * Pixel x of each handle's centre on the track.
     */
    public int slideLeftX;
    public int slideRightX;
    /**
     * These are value-space limits on dragging: the left handle may not pass mLeftMax, the right
     * handle may not drop below mRightMin, and a positive mLRDiffMin keeps the two at least that
     * far apart.
     */
    public float mLeftMax = Float.MAX_VALUE;
    public float mRightMin = 0;
    public float mLRDiffMin = 0;
    /**
     * In single mode only the left handle and its label are drawn, and the right end is pinned to
     * lineEnd.
     */
    public boolean isSingle;

    public DoubleSidedSeekBarL2R2(Context context) {
        this(context, null);
    }

    public DoubleSidedSeekBarL2R2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public DoubleSidedSeekBarL2R2(Context context, AttributeSet attrs, int defstyle) {
        super(context, attrs, defstyle);

        // getIndexCount and getIndex visit only the attributes that are actually set, so each
        // field keeps its initializer default when its attribute is absent; fallbacks such as true
        // for isTextOnTop only apply to an attribute that is present.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.DoubleSidedSeekBar,
                defstyle, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.DoubleSidedSeekBar_isDraggable) {
                isDraggable = a.getBoolean(attr, isDraggable);
            } else if (attr == R.styleable.DoubleSidedSeekBar_inColor) {
                inColor = a.getColor(attr, inColor);
            } else if (attr == R.styleable.DoubleSidedSeekBar_lineWidth) {
                lineWidth = (int) a.getDimension(attr, lineWidth);
            } else if (attr == R.styleable.DoubleSidedSeekBar_lineRadius) {
                lineRadius = (int) a.getDimension(attr, lineRadius);
            } else if (attr == R.styleable.DoubleSidedSeekBar_lineStrokeWidth) {
                lineStrokeWidth = (int) a.getDimension(attr, lineStrokeWidth);
            } else if (attr == R.styleable.DoubleSidedSeekBar_lineStrokeColor) {
                lineStrokeColor = a.getColor(attr, lineStrokeColor);
            } else if (attr == R.styleable.DoubleSidedSeekBar_outColor) {
                outColor = a.getColor(attr, outColor);
            } else if (attr == R.styleable.DoubleSidedSeekBar_textColor) {
                textColor = a.getColor(attr, textColor);
            } else if (attr == R.styleable.DoubleSidedSeekBar_textSize) {
                textSize = (int) a.getDimension(attr, textSize);
            } else if (attr == R.styleable.DoubleSidedSeekBar_isShowText) {
                isShowText = a.getBoolean(attr, false);
            } else if (attr == R.styleable.DoubleSidedSeekBar_isTextOnTop) {
                isTextOnTop = a.getBoolean(attr, true);
            } else if (attr == R.styleable.DoubleSidedSeekBar_textBgFillColor) {
                textBgFillColor = a.getColor(attr, textBgFillColor);
            } else if (attr == R.styleable.DoubleSidedSeekBar_textBgStrokeColor) {
                textBgStrokeColor = a.getColor(attr, textBgStrokeColor);
            } else if (attr == R.styleable.DoubleSidedSeekBar_textBgStrokeWidth) {
                textBgStrokeWidth = (int) a.getDimension(attr, textBgStrokeWidth);
            } else if (attr == R.styleable.DoubleSidedSeekBar_textPadding) {
                textPadding = a.getDimension(attr, textPadding);
            } else if (attr == R.styleable.DoubleSidedSeekBar_textBgWidth) {
                textBgWidth = a.getDimension(attr, textBgWidth);
            } else if (attr == R.styleable.DoubleSidedSeekBar_imageLeft) {
                // The decoded image is scaled to imageWidth by imageHeight later, in init.
                bitmapLeft = BitmapFactory.decodeResource(getResources(), a.getResourceId(attr, 0));
            } else if (attr == R.styleable.DoubleSidedSeekBar_imageRight) {
                bitmapRight = BitmapFactory.decodeResource(getResources(), a.getResourceId(attr, 0));
            } else if (attr == R.styleable.DoubleSidedSeekBar_imageHeight) {
                imageHeight = (int) a.getDimension(attr, imageHeight);
            } else if (attr == R.styleable.DoubleSidedSeekBar_imageWidth) {
                imageWidth = (int) a.getDimension(attr, imageWidth);
            } else if (attr == R.styleable.DoubleSidedSeekBar_hasRule) {
                hasRule = a.getBoolean(attr, false);
            } else if (attr == R.styleable.DoubleSidedSeekBar_ruleColor) {
                ruleColor = a.getColor(attr, Color.BLACK);
            } else if (attr == R.styleable.DoubleSidedSeekBar_ruleTextColor) {
                ruleTextColor = a.getColor(attr, Color.LTGRAY);
            } else if (attr == R.styleable.DoubleSidedSeekBar_unit) {
                unit = a.getString(attr);
            } else if (attr == R.styleable.DoubleSidedSeekBar_equal) {
                equal = a.getInt(attr, 10);
            } else if (attr == R.styleable.DoubleSidedSeekBar_ruleUnit) {
                ruleUnit = a.getString(attr);
            } else if (attr == R.styleable.DoubleSidedSeekBar_ruleTextSize) {
                ruleTextSize = (int) a.getDimension(attr, ruleTextSize);
            } else if (attr == R.styleable.DoubleSidedSeekBar_ruleLineHeight) {
                ruleLineHeight = (int) a.getDimension(attr, ruleLineHeight);
            } else if (attr == R.styleable.DoubleSidedSeekBar_maxValue) {
                maxValue = a.getInteger(attr, maxValue);
            } else if (attr == R.styleable.DoubleSidedSeekBar_minValue) {
                minValue = a.getInteger(attr, minValue);
            } else if (attr == R.styleable.DoubleSidedSeekBar_unCtrlMin) {
                unCtrlMin = a.getFloat(attr, unCtrlMin);
            } else if (attr == R.styleable.DoubleSidedSeekBar_unCtrlMax) {
                unCtrlMax = a.getFloat(attr, unCtrlMax);
            } else if (attr == R.styleable.DoubleSidedSeekBar_unCtrlColor) {
                unCtrlColor = a.getColor(attr, unCtrlColor);
            } else if (attr == R.styleable.DoubleSidedSeekBar_unCtrlTextSize) {
                unCtrlTextSize = (int) a.getDimension(attr, unCtrlTextSize);
            } else if (attr == R.styleable.DoubleSidedSeekBar_unCtrlTextColor) {
                unCtrlTextColor = a.getColor(attr, unCtrlTextColor);
            } else if (attr == R.styleable.DoubleSidedSeekBar_curMinValue) {
                curMinValue = a.getFloat(attr, minValue);
            } else if (attr == R.styleable.DoubleSidedSeekBar_curMaxValue) {
                curMaxValue = a.getFloat(attr, maxValue);
            } else if (attr == R.styleable.DoubleSidedSeekBar_isSingle) {
                isSingle = a.getBoolean(attr, isSingle);
            }
        }
        // init must run after this loop, because it reads the image size, the custom bitmaps and
        // minValue/maxValue that the attributes may have set.
        a.recycle();
        init();
    }

    /**
     * 初始化数据
     */
    public final void init() {
        // The conversion overwrites the dp value, so init must run only once; a second call would
        // scale the area again.
        mMinTouchAreaSize = dp2px(getContext(), mMinTouchAreaSize);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);

        // Either handle without a custom image falls back to the same default handle resource.
        if (bitmapLeft == null) {
            bitmapLeft = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_seek_bar_handle);
        }
        if (bitmapRight == null) {
            bitmapRight = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_seek_bar_handle);
        }

        bitmapHeight = bitmapLeft.getHeight();
        bitmapWidth = bitmapLeft.getWidth();
        //根据设置的宽高缩放原图大小
        float scaleWidth = ((float) imageWidth / bitmapWidth);
        float scaleHeight = ((float) imageHeight / bitmapHeight);
        Matrix mx = new Matrix();
        mx.postScale(scaleWidth, scaleHeight);
        // Each handle is cut and scaled from its own width and height to the set image size.
        bitmapLeft = Bitmap.createBitmap(bitmapLeft, 0, 0, bitmapWidth, bitmapHeight, mx, true);
        Matrix mxRight = new Matrix();
        mxRight.postScale((float) imageWidth / bitmapRight.getWidth(), (float) imageHeight / bitmapRight.getHeight());
        bitmapRight = Bitmap.createBitmap(bitmapRight, 0, 0, bitmapRight.getWidth(), bitmapRight.getHeight(), mxRight, true);
        // The left handle's scaled size is taken as the size of both handles from here on.
        bitmapHeight = bitmapLeft.getHeight();
        bitmapWidth = bitmapLeft.getWidth();

        // These starting positions come from the default track ends; onDraw recomputes both from
        // the values on every frame.
        slideLeftX = lineStart;
        slideRightX = lineEnd;
        // Runs after the attribute loop, so the current values start at the full range here
        // unless the attributes gave curMinValue or curMaxValue.
        if (Float.isNaN(curMinValue)) {
            curMinValue = minValue;
        }
        if (Float.isNaN(curMaxValue)) {
            curMaxValue = maxValue;
        }
    }

    /************************************************************
     * Get & Set
     ************************************************************/
    public int getMinValue() {
        return minValue;
    }

    /**
     * Only the field changes. The zone positions and the track are recomputed during measuring,
     * and nothing here requests a layout or a redraw.
     */
    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public float getUnCtrlMin() {
        return unCtrlMin;
    }

    public float getUnCtrlMax() {
        return unCtrlMax;
    }

    public float getCurMinValue() {
        return curMinValue;
    }

    public void setCurMinValue(float curMinValue) {
        // Inside a zone the minimum may not rise past unCtrlMin. Such a call returns silently,
        // with no redraw and no callback. Values outside minValue..maxValue are not clamped.
        if (hasUnCtrlZone() && curMinValue > unCtrlMin) {
            return;
        }
        this.curMinValue = curMinValue;
        // postInvalidate queues the redraw on the UI thread, so this setter also works from other
        // threads.
        postInvalidate();
        if (onChangeListener != null) {
            // The listener receives the value rounded by getRoundingInt, while the field keeps the
            // exact float.
            onChangeListener.onMinChange(getRoundingInt(this.curMinValue));
        }
    }

    public float getCurMaxValue() {
        return curMaxValue;
    }

    public void setCurMaxValue(float curMaxValue) {
        if (hasUnCtrlZone() && curMaxValue < unCtrlMax) {
            return;
        }
        this.curMaxValue = curMaxValue;
        postInvalidate();
        if (onChangeListener != null) {
            onChangeListener.onMaxChange(getRoundingInt(this.curMaxValue));
        }
    }

    public void setIsSingle(boolean isSingle) {
        // Only the flag changes; the next draw and touch follow it, but no redraw is requested
        // here.
        this.isSingle = isSingle;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height and width are measured separately, and the width pass also lays out the track
        // as a side effect.
        setMeasuredDimension(getMyMeasureWidth(widthMeasureSpec), getMyMeasureHeight(heightMeasureSpec));
    }

    public final int getMyMeasureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // Example: with a 30 px handle, textSize 24, textPadding 6, labels shown and no zone, the
        // height is 30 + (24 + 12) * 2 = 102.
        int result = bitmapHeight;
        if (isShowText) {
            // Room for the value labels: one text line plus padding above and below, on both
            // sides when nothing else mirrors it, since the line is centred.
            result += (textSize + (textPadding * 2)) * (hasUnCtrlZone() ? 1 : 2);
        }
        if (hasUnCtrlZone()) {
            result += (unCtrlTextSize + (textPadding * 2));
        }
        switch (mode) {
            // An exact size that is smaller than the content height is overridden by the content
            // height; a size of zero keeps the content height.
            case MeasureSpec.EXACTLY:
                if (size != 0) {
                    result = Math.max(size, result);
                }
                break;
            // For AT_MOST and UNSPECIFIED, the smaller of the offered size and the content height
            // is used, unless the size is zero.
            case MeasureSpec.AT_MOST:
            default:
                if (size != 0) {
                    result = Math.min(size, result);
                }
                break;
        }

        return result;
    }

    public final int getMyMeasureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // The preferred width is twice the wider of the handle or the label box, which gives room
        // for half of that width at each end.
        int result = bitmapWidth;
        if (isShowText) {
            result = Math.max(result, (int) textBgWidth);
        }
        result = result * 2;
        // 两端留白按期望宽度计算，与实际测量宽度无关
        int preferred = result;
        switch (mode) {
            case MeasureSpec.EXACTLY:
                if (size != 0) {
                    result = Math.max(size, result);
                }
                break;
            case MeasureSpec.AT_MOST:
            default:
                if (size != 0) {
                    result = Math.min(size, result);
                }
                break;
        }
        // The margin comes from the preferred width, so each end always leaves half a handle or
        // label. Example: preferred 120 and an exact width of 1000 give lineStart 30, lineLength
        // 940 and lineEnd 970.
        lineStart = preferred / 4;
        lineLength = result - 2 * lineStart;
        lineEnd = lineStart + lineLength;

        if (hasUnCtrlZone()) {
            // Example: range 0..100, zone 40..60, track 30..970 gives unCtrlStart 30 + 940 * 0.4 =
            // 406 and unCtrlStop 30 + 940 * 0.6 = 594.
            unCtrlStart = lineStart + (lineEnd - lineStart) * ((unCtrlMin - minValue) / (maxValue - minValue));
            unCtrlStop = lineStart + (lineEnd - lineStart) * ((unCtrlMax - minValue) / (maxValue - minValue));
        }
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // By default the track runs through the vertical centre, which the height measure keeps
        // symmetric when labels sit on both sides.
        lineY = getHeight() / 2;
        // With a zone and no value labels, the zone labels take one side only. The track sits half
        // a handle plus padding from the top, or further down by one zone text row when those
        // labels are drawn above it.
        if (!isShowText && hasUnCtrlZone()) lineY = bitmapHeight / 2 + (int) textPadding + (isTextOnTop ? 0 : unCtrlTextSize + (int) textPadding);
        // 根据进度绘制位置
        slideLeftX = getXFromValue(curMinValue);
        if (isSingle) {
            slideRightX = lineEnd;
        } else {
            slideRightX = getXFromValue(curMaxValue);
        }
        // 绘制进度条
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(inColor);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLine(slideLeftX, lineY, slideRightX, lineY, linePaint);
        // With a radius set, the outer segments are drawn as 2 px outlined rounded rectangles,
        // inset by one pixel top and bottom, instead of thick lines.
        if (lineRadius > 0) {
            fillPaint.setColor(outColor);
            // fillPaint is switched to STROKE here, which is why the label box code sets FILL
            // again before drawing.
            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setStrokeWidth(2);
            canvas.drawRoundRect(lineStart, lineY - lineWidth / 2 + 1, slideLeftX, lineY + lineWidth / 2 - 1, lineRadius,
                    lineRadius, fillPaint);
            canvas.drawRoundRect(slideRightX, lineY - lineWidth / 2 + 1, lineEnd, lineY + lineWidth / 2 - 1, lineRadius,
                    lineRadius, fillPaint);
        } else {
            linePaint.setColor(outColor);
            linePaint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawLine(lineStart, lineY, slideLeftX, lineY, linePaint);
            canvas.drawLine(slideRightX, lineY, lineEnd, lineY, linePaint);
        }
        // 绘制不可控区间
        if (hasUnCtrlZone()) {
            linePaint.setColor(unCtrlColor);
            // A BUTT cap stops the zone stroke exactly at unCtrlStart and unCtrlStop instead of
            // overrunning them by half the line width. linePaint goes back to ROUND at the top of
            // the next draw.
            linePaint.setStrokeCap(Paint.Cap.BUTT);
            canvas.drawLine(unCtrlStart, lineY, unCtrlStop, lineY, linePaint);
            // The zone labels go on the side opposite the value labels: below the track when the
            // value text is on top, and above it otherwise.
            if (isTextOnTop) {
                textY = lineY + bitmapHeight / 2 + unCtrlTextSize;
            } else {
                textY = lineY - bitmapHeight / 2 - textPadding;
            }
            textPaint.setColor(unCtrlTextColor);
            textPaint.setTextSize(unCtrlTextSize);
            // The float bounds become strings such as 40.0, which drawUnCtrlText trims.
            str = unCtrlMin + "";
            drawUnCtrlText(canvas, str, unCtrlStart, textY);
            str = unCtrlMax + "";
            drawUnCtrlText(canvas, str, unCtrlStop, textY);
        }
        // The bitmaps are offset by half their size so that each handle is centred on its slide x
        // and on the track.
        canvas.drawBitmap(bitmapLeft, slideLeftX - bitmapWidth / 2, lineY - bitmapHeight / 2 , bitmapPaint);
        if (!isSingle) {
            canvas.drawBitmap(bitmapRight, slideRightX - bitmapWidth / 2, lineY - bitmapHeight / 2 , bitmapPaint);
        }

        // Draw
        if (isShowText) {
            // Example with lineY 51, handle 30, padding 6, textSize 24: above the track, the box
            // runs from 0 to 30 with its baseline at 24; below the track, it runs from 72 to 102
            // with its baseline at 96. Both fit the 102 px height measured earlier.
            if (isTextOnTop) {
                textBgBottomY = lineY - bitmapHeight / 2 - textPadding;
                textY = textBgBottomY - textPadding;
                textBgTopY = textY - textSize;
            } else {
                textBgTopY = lineY + bitmapHeight / 2 + textPadding;
                textY = textBgTopY + textSize;
                textBgBottomY = textY + textPadding;
            }

            if (textBgWidth > 0) {
                fillPaint.setColor(textBgFillColor);
                // The box is always filled; a positive stroke width adds an outline drawn over the
                // same rectangle.
                fillPaint.setStyle(Paint.Style.FILL);
                rect = new RectF(slideLeftX - textBgWidth / 2.0f, textBgTopY, slideLeftX + textBgWidth / 2.0f, textBgBottomY);
                canvas.drawRect(rect, fillPaint);
                if (textBgStrokeWidth > 0) {
                    strokePaint.setColor(textBgStrokeColor);
                    strokePaint.setStrokeWidth(textBgStrokeWidth);
                    canvas.drawRect(rect, strokePaint);
                }

                if (!isSingle) {
                    rect = new RectF(slideRightX - textBgWidth / 2.0f, textBgTopY, slideRightX + textBgWidth / 2.0f, textBgBottomY);
                    canvas.drawRect(rect, fillPaint);
                    if (textBgStrokeWidth > 0) {
                        canvas.drawRect(rect, strokePaint);
                    }
                }
            }

            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);
            // The labels show the rounded whole value plus the unit string.
            str = getRoundingInt(curMinValue) + unit;
            drawText(canvas, slideLeftX);

            if (!isSingle) {
                str = getRoundingInt(curMaxValue) + unit;
                drawText(canvas, slideRightX);
            }
        }
    }

    /**
     * drawText reads the str and textY fields, so callers must set both first. The string is
     * centred on x by summing per-character advance widths.
     */
    public final void drawText(Canvas canvas, float x) {
        // Every occurrence of ".0" is removed, so a string such as 40.0 prints as 40.
        str = str.replace(".0", "");
        widths = new float[str.length()];
        textWidth = 0;
        textPaint.getTextWidths(str, widths);
        for (float width : widths) {
            textWidth += width;
        }
        canvas.drawText(str, x - textWidth / 2.f, textY, textPaint);
    }

    /**
     * drawUnCtrlText works like drawText but takes the text and baseline as arguments, and it uses
     * whatever size and colour textPaint currently holds.
     */
    public final void drawUnCtrlText(Canvas canvas, String text, float x, float y) {
        text = text.replace(".0", "");
        widths = new float[text.length()];
        textWidth = 0;
        textPaint.getTextWidths(text, widths);
        for (float width : widths) {
            textWidth += width;
        }
        canvas.drawText(text, x - textWidth / 2.f, y, textPaint);
    }

    public final boolean hasUnCtrlZone() {
        // The bounds are compared strictly. Example: with a range of 0..100, a zone of 0..50 does
        // not count, because unCtrlMin must be greater than minValue.
        if (unCtrlMin != -1 && unCtrlMax != -1 && unCtrlMin > minValue && unCtrlMin < unCtrlMax && unCtrlMax < maxValue) {
            return true;
        } else {
            return false;
        }
    }

    /******************************************************
     * 滑动相关处理
     ************************************************************/
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When dragging is off, events are still consumed through the final return, but nothing
        // moves.
        if (isDraggable) {
            super.onTouchEvent(event);
            // On ACTION_DOWN the offset is zero after the previous reset, so this is the raw touch
            // x; during a drag it is the position the grabbed handle should take.
            float xMove = event.getX() - mTouchOffsetX;
            float yMove = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The hit area is the larger of the minimum touch size and the handle.
                    // Example: 24 dp at density 3 is 72 px; against a 30 px handle that gives a 36
                    // px radius around the handle centre.
                    boolean isValidYMove = Math.abs(yMove - lineY) < (Math.max(mMinTouchAreaSize, bitmapHeight) / 2.f);
                    boolean isLeftTouch = Math.abs(xMove - slideLeftX) < (Math.max(mMinTouchAreaSize, bitmapWidth) / 2.f);
                    boolean isRightTouch = false;
                    if (!isSingle) {
                        isRightTouch = Math.abs(xMove - slideRightX) < (Math.max(mMinTouchAreaSize, bitmapWidth) / 2.f);
                    }
                    //根据触摸的位置，判断是左边还是右边在移动
                    if (isValidYMove && isLeftTouch) {
                        mTouchOffsetX = xMove - slideLeftX;
                        isLeftMoving = true;
                    } else if (isValidYMove && isRightTouch) {
                        mTouchOffsetX = xMove - slideRightX;
                        isRightMoving = true;
                    } else if (xMove >= lineStart && xMove <= (hasUnCtrlZone() ? unCtrlStart : slideRightX) && isValidYMove) {
                        postInvalidate();
                    } else if (xMove <= lineEnd && xMove >= (hasUnCtrlZone() ? unCtrlStop : slideLeftX) && isValidYMove) {
                        if (!isSingle) {
                            postInvalidate();
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    //左边移动
                    if (isLeftMoving) {
                        // A finger too close to the right handle, or too far past the track start,
                        // is ignored for that event; it is neither clamped nor passed to the
                        // parent.
                        if (xMove > (isSingle ? lineEnd : (slideRightX - bitmapWidth)) || xMove < lineStart - bitmapWidth / 2) {
                            return true;
                        }
                        getParent().requestDisallowInterceptTouchEvent(true);// 通知父控件不要截断事件
                        // Clamps are applied in order: track start, zone start, the minimum gap to
                        // the current maximum, and then mLeftMax. A later clamp wins over an
                        // earlier one.
                        slideLeftX = (int) xMove;
                        if (slideLeftX < lineStart) {
                            slideLeftX = lineStart;
                        }
                        if (hasUnCtrlZone() && slideLeftX > unCtrlStart) {
                            slideLeftX = (int) unCtrlStart;
                        }
                        // Example: with curMaxValue 80 and mLRDiffMin 10, the left handle stops at
                        // the x of value 70.
                        if (mLRDiffMin > 0 && slideLeftX > getXFromValue(curMaxValue - mLRDiffMin)) {
                            slideLeftX = getXFromValue(curMaxValue - mLRDiffMin);
                        }
                        // mLeftMax is skipped while it equals maxValue, and its default lies
                        // beyond any range, so it sets no limit.
                        if (mLeftMax != maxValue && slideLeftX > getXFromValue(mLeftMax)) {
                            slideLeftX = getXFromValue(mLeftMax);
                        }
                        // updateRange recomputes both values from both handle positions, so the
                        // untouched handle's value is re-derived from its pixel x as well.
                        updateRange();
                        postInvalidate();
                    } else if (isRightMoving) { //右边移动
                        // The right handle is ignored when the finger comes within one handle
                        // width of the left handle, or runs more than half a handle beyond the
                        // track end.
                        if (xMove < slideLeftX + bitmapWidth || xMove > lineEnd + bitmapWidth / 2) {
                            return true;
                        }
                        getParent().requestDisallowInterceptTouchEvent(true);// 通知父控件不要截断事件
                        slideRightX = (int) xMove;
                        if (slideRightX > lineEnd) {
                            slideRightX = lineEnd;
                        }
                        if (hasUnCtrlZone() && slideRightX < unCtrlStop) {
                            slideRightX = (int) unCtrlStop;
                        }
                        if (mLRDiffMin > 0 && slideRightX < getXFromValue(curMinValue + mLRDiffMin)) {
                            slideRightX = getXFromValue(curMinValue + mLRDiffMin);
                        }
                        // mRightMin is skipped while it equals minValue, which also holds for the
                        // defaults of 0.
                        if (mRightMin != minValue && slideRightX < getXFromValue(mRightMin)) {
                            slideRightX = getXFromValue(mRightMin);
                        }
                        updateRange();
                        postInvalidate();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                // Any other action, including cancel, also ends the drag and clears the grab
                // offset.
                default:
                    mTouchOffsetX = 0;
                    isRightMoving = false;
                    isLeftMoving = false;
                    break;
            }
        }
        // Returning true keeps this view as the receiver of the rest of the gesture.
        return true;
    }

    /**
     * 更新当前最大最小值
     */
    public final void updateRange() {
        // In single mode slideRightX is pinned to lineEnd, so each drag also sets curMaxValue to
        // maxValue.
        curMinValue = getValueFromX(slideLeftX);
        curMaxValue = getValueFromX(slideRightX);
        if (onChangeListener != null) {
            onChangeListener.onMinChange(getRoundingInt(curMinValue));
            onChangeListener.onMaxChange(getRoundingInt(curMaxValue));
        }
    }

    /**
     * 通过x上的坐标获取对应的进度的值
     */
    public final float getValueFromX(float x) {
        // Example: with track 30..970 and range 0..100, x = 265 gives 235 / 940 * 100 = 25.
        return (x - lineStart) / lineLength * (maxValue - minValue) + minValue;
    }

    /**
     * 通过 值 获取X轴上面的坐标
     *
     * @param value 实际的值
     * @return x轴上的坐标
     */
    public final int getXFromValue(float value) {
        // maxValue must exceed minValue; otherwise the float division gives infinity or NaN. The
        // int cast truncates, so value 25 on track 30..970 maps to 265.
        return (int) ((value - minValue) / (maxValue - minValue) * lineLength + lineStart);
    }

    /**
     * dp 转 px
     */
    public int dp2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. Example: 24
        // dp at density 2.75 gives 66.5, which becomes 67.
        return (int) (dipValue * scale + 0.5f);
    }

    public static int getRoundingInt(float value) {
        // HALF_DOWN rounds exact ties toward zero and other values to the nearest whole number:
        // 2.5 gives 2, 2.6 gives 3 and -2.5 gives -2.
        return new BigDecimal(value).setScale(0, BigDecimal.ROUND_HALF_DOWN).intValue();
    }

    /*********************************************************************************
     *
     * 监听值的变化
     *
     *********************************************************************************/

    public void setOnRangeListener(onChangeListener onRangeListener) {
        // Only one listener is kept, and each call replaces the previous one.
        this.onChangeListener = onRangeListener;
    }

    /**
     * 当view消失了，就把相应的value-listener移除了
     */
    @Override
    public void onDetachedFromWindow() {
        // The key is this view's hashCode, boxed to an Integer.
        if (mCurMinValueChangedListenerMap.containsKey(hashCode())) {
            mCurMinValueChangedListenerMap.remove(hashCode());
        }
        if (mCurMaxValueChangedListenerMap.containsKey(hashCode())) {
            mCurMaxValueChangedListenerMap.remove(hashCode());
        }
        super.onDetachedFromWindow();
    }


    /**
     * Both callbacks receive whole numbers from getRoundingInt, widened to float.
     */
    public interface onChangeListener {
        /**
         * 当值发生改变的时候
         *
         * @param value
         */
        void onMinChange(float value);

        void onMaxChange(float value);
    }

}

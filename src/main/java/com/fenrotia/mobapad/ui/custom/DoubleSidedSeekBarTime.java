/*
 * Draws and drives a horizontal range slider: a track with two draggable handle bitmaps, or one
 * when isSingle is set, optional value labels in boxes, and an optional zone between unCtrlMin and
 * unCtrlMax that the handles cannot enter. The constructor reads styled attributes, and init then
 * builds the paints, scales the handle images and resets the current values. Measuring the width
 * also lays out the track in pixels (lineStart, lineLength, lineEnd and the zone ends), so the
 * value and pixel conversions only mean something after a measure pass. onDraw turns the current
 * values into handle positions. onTouchEvent moves those pixel positions, and updateRange turns
 * them back into values and calls listeners found in two static maps keyed by the view's hashCode.
 */
package com.fenrotia.mobapad.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.newPro.utils.KLog2;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 *   desc    :
 *   DoubleSidedSeekBarTime(Context context)
 *   DoubleSidedSeekBarTime(Context context, AttributeSet attrs)
 *   DoubleSidedSeekBarTime(Context context, AttributeSet attrs, int defStyleAttr)
 *   OnMeasure宽度
 *   OnMeasure高度
 *   Dp2Px
 *   初始化
 *   getRoundingInt
 *   绘制线所有
 *   绘制文字
 *   绘制不受控制区
 *   设置onTouch事件导致画面实时刷新   更新当前区间范围
 *   更新当前区间范围
 *   得到当前 最小值
 *   设置当前最小值
 *   得到当前最大值
 *   设置当前最大值
 *   获取不受控制区间的最小值
 *   获取不受控制区间的最大值
 *   设置是否是一个值
 */
public class DoubleSidedSeekBarTime extends View {
    /**
     * Prefix for the log lines written while drawing the left label.
     */
    public String TAG = getClass().getSimpleName();
    public Bitmap bitmapLeft;
    public Bitmap bitmapRight;
    public Paint linePaint;
    public Paint fillPaint;
    public Paint strokePaint;
    public Paint textPaint;
    public Paint bitmapPaint;

    public boolean isDraggable = true;
    public int lineWidth = 12;
    public int lineRadius = 0;
    public int lineStrokeWidth = 0;
    public int lineStrokeColor = 0xFF000000;


    public boolean isShowText;
    public boolean isTextOnTop = false;
    public int textSize = 24;
    public int textColor = 0xFFFFFFFF;
    public float textPadding = 6;

    public int textBgFillColor = 0xFF000000;
    public int textBgStrokeColor = 0xFFFFFFFF;
    public int textBgStrokeWidth = 0;
    public float textBgWidth = 60;

    public int inColor = 0xFF888888;
    public int outColor = 0xFFFFFFFF;

    public int imageWidth = 30;
    public int imageHeight = 30;


    public boolean hasRule;
    public int ruleColor = 0xFF000000;
    public int ruleTextColor = 0xFFCCCCCC;
    public String unit = "";
    public int equal = 20;
    public String ruleUnit = "";
    public int ruleTextSize = 20;
    public int ruleLineHeight = 20;

    public int maxValue = 100;
    public int minValue = 0;
    /**
     * Current handle values, in the same units as minValue and maxValue; onDraw derives the handle
     * positions from them on every draw.
     */
    public float curMinValue, curMaxValue;
    public boolean isSingle;
    /**
     * -1 marks the zone bound as unset; the zone is used only when hasUnCtrlZone accepts both
     * bounds.
     */
    public float unCtrlMin = -1;
    public float unCtrlMax = -1;
    public int unCtrlColor = 0xFF000000;
    public int unCtrlTextSize = 18;
    public int unCtrlTextColor = 0xFF000000;
    public int lineLength = 400;

    public int paddingLeft = 100;
    public int paddingRight = 100;
    public int paddingTop = 50;
    public int paddingBottom = 50;
    public int bitmapHeight;
    public int bitmapWidth;
    /**
     * Track ends in pixels; getMyMeasureWidth replaces these defaults with padded positions.
     */
    public int lineStart = 0;
    public int lineEnd = 400;
    public int lineY;
    /**
     * Handle centres in pixels, recomputed from the values in onDraw and set directly while
     * dragging.
     */
    public int slideLeftX;
    public int slideRightX;
    public float textBgTopY;
    /**
     * Text baseline shared by drawText; each caller sets it before drawing.
     */
    public float textY;
    public float textBgBottomY;
    /**
     * Text that drawText will centre; it is set just before each call.
     */
    public String str;
    public float textWidth = 0;

    public float unCtrlStart;
    public float unCtrlStop;
    public float[] widths;
    public RectF rect;
    /**
     * Distance between the finger and the grabbed handle's centre, captured on ACTION_DOWN so the
     * handle does not jump under the finger.
     */
    public float mTouchOffsetX;
    public boolean isLeftMoving;
    public boolean isRightMoving;
    /**
     * Given in dp here; init converts it to pixels once, and hit testing uses the larger of it and
     * the handle size.
     */
    public float mMinTouchAreaSize = 24;  // 最小触摸区域
    /**
     * Upper limit on the left handle's value; while it equals maxValue no extra limit applies.
     */
    public float mLeftMax = maxValue;  //左边最大值
    /**
     * Lower limit on the right handle's value; while it equals minValue no extra limit applies.
     */
    public float mRightMin = minValue;  //右边最小值
    /**
     * Smallest value gap kept between the handles while dragging; 0 turns the check off.
     */
    public float mLRDiffMin = 0;  //左右边的最小间距

    /**
     * Shared by all instances, with an onChangeListener stored under a view's hashCode;
     * updateRange looks up its own entry and onDetachedFromWindow removes it.
     */
    public static Map mCurMinValueChangedListenerMap = new HashMap();
    public static Map mCurMaxValueChangedListenerMap = new HashMap();

    /**
     * Callbacks fired from updateRange during a drag, each with the value just recomputed from the
     * handle's pixel position.
     */
    public interface onChangeListener {
        void onCurMinValueChanged(DoubleSidedSeekBarTime view, float value);

        void onCurMaxValueChanged(DoubleSidedSeekBarTime view, float value);
    }


    public void setOnRangeListener(onChangeListener onChangeListener) {
    }

    public DoubleSidedSeekBarTime(Context context) {
        this(context, null);
    }

    public DoubleSidedSeekBarTime(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleSidedSeekBarTime(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DoubleSidedSeekBar, defStyleAttr, 0);
        // Only attributes actually set in XML or the style are visited, so every field not listed
        // keeps its initializer.
        int n = array.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = array.getIndex(i);
            if (attr == R.styleable.DoubleSidedSeekBar_isDraggable) {
                isDraggable = array.getBoolean(attr, isDraggable);
            } else if (attr == R.styleable.DoubleSidedSeekBar_inColor) {
                inColor = array.getColor(attr, inColor);
            } else if (attr == R.styleable.DoubleSidedSeekBar_lineWidth) {
                lineWidth = (int) array.getDimension(attr, lineWidth);
            } else if (attr == R.styleable.DoubleSidedSeekBar_lineRadius) {
                lineRadius = (int) array.getDimension(attr, lineRadius);
            } else if (attr == R.styleable.DoubleSidedSeekBar_lineStrokeWidth) {
                lineStrokeWidth = (int) array.getDimension(attr, lineStrokeWidth);
            } else if (attr == R.styleable.DoubleSidedSeekBar_lineStrokeColor) {
                lineStrokeColor = array.getColor(attr, lineStrokeColor);
            } else if (attr == R.styleable.DoubleSidedSeekBar_outColor) {
                outColor = array.getColor(attr, outColor);
            } else if (attr == R.styleable.DoubleSidedSeekBar_textColor) {
                textColor = array.getColor(attr, textColor);
            } else if (attr == R.styleable.DoubleSidedSeekBar_textSize) {
                textSize = (int) array.getDimension(attr, textSize);
            } else if (attr == R.styleable.DoubleSidedSeekBar_isShowText) {
                isShowText = array.getBoolean(attr, false);
            } else if (attr == R.styleable.DoubleSidedSeekBar_isTextOnTop) {
                isTextOnTop = array.getBoolean(attr, true);
            } else if (attr == R.styleable.DoubleSidedSeekBar_textBgFillColor) {
                textBgFillColor = array.getColor(attr, textBgFillColor);
            } else if (attr == R.styleable.DoubleSidedSeekBar_textBgStrokeColor) {
                textBgStrokeColor = array.getColor(attr, textBgStrokeColor);
            } else if (attr == R.styleable.DoubleSidedSeekBar_textBgStrokeWidth) {
                textBgStrokeWidth = (int) array.getDimension(attr, textBgStrokeWidth);
            } else if (attr == R.styleable.DoubleSidedSeekBar_textPadding) {
                textPadding = array.getDimension(attr, textPadding);
            } else if (attr == R.styleable.DoubleSidedSeekBar_textBgWidth) {
                textBgWidth = array.getDimension(attr, textBgWidth);
            } else if (attr == R.styleable.DoubleSidedSeekBar_imageLeft) {
                // The handle images are decoded here when given; init falls back to
                // ic_seek_bar_handle for any that is still null.
                bitmapLeft = BitmapFactory.decodeResource(getResources(), array.getResourceId(attr, 0));
            } else if (attr == R.styleable.DoubleSidedSeekBar_imageRight) {
                bitmapRight = BitmapFactory.decodeResource(getResources(), array.getResourceId(attr, 0));
            } else if (attr == R.styleable.DoubleSidedSeekBar_imageHeight) {
                imageHeight = (int) array.getDimension(attr, imageHeight);
            } else if (attr == R.styleable.DoubleSidedSeekBar_imageWidth) {
                imageWidth = (int) array.getDimension(attr, imageWidth);
            } else if (attr == R.styleable.DoubleSidedSeekBar_hasRule) {
                hasRule = array.getBoolean(attr, false);
            } else if (attr == R.styleable.DoubleSidedSeekBar_ruleColor) {
                ruleColor = array.getColor(attr, 0xFF000000);
            } else if (attr == R.styleable.DoubleSidedSeekBar_ruleTextColor) {
                ruleTextColor = array.getColor(attr, 0xFFCCCCCC);
            } else if (attr == R.styleable.DoubleSidedSeekBar_unit) {
                unit = array.getString(attr);
            } else if (attr == R.styleable.DoubleSidedSeekBar_equal) {
                equal = array.getInt(attr, 10);
            } else if (attr == R.styleable.DoubleSidedSeekBar_ruleUnit) {
                ruleUnit = array.getString(attr);
            } else if (attr == R.styleable.DoubleSidedSeekBar_ruleTextSize) {
                ruleTextSize = (int) array.getDimension(attr, ruleTextSize);
            } else if (attr == R.styleable.DoubleSidedSeekBar_ruleLineHeight) {
                ruleLineHeight = (int) array.getDimension(attr, ruleLineHeight);
            } else if (attr == R.styleable.DoubleSidedSeekBar_maxValue) {
                maxValue = array.getInteger(attr, maxValue);
            } else if (attr == R.styleable.DoubleSidedSeekBar_minValue) {
                minValue = array.getInteger(attr, minValue);
            } else if (attr == R.styleable.DoubleSidedSeekBar_unCtrlMin) {
                unCtrlMin = array.getFloat(attr, unCtrlMin);
            } else if (attr == R.styleable.DoubleSidedSeekBar_unCtrlMax) {
                unCtrlMax = array.getFloat(attr, unCtrlMax);
            } else if (attr == R.styleable.DoubleSidedSeekBar_unCtrlColor) {
                unCtrlColor = array.getColor(attr, unCtrlColor);
            } else if (attr == R.styleable.DoubleSidedSeekBar_unCtrlTextSize) {
                unCtrlTextSize = (int) array.getDimension(attr, unCtrlTextSize);
            } else if (attr == R.styleable.DoubleSidedSeekBar_unCtrlTextColor) {
                unCtrlTextColor = array.getColor(attr, unCtrlTextColor);
            } else if (attr == R.styleable.DoubleSidedSeekBar_curMinValue) {
                curMinValue = array.getFloat(attr, minValue);
            } else if (attr == R.styleable.DoubleSidedSeekBar_curMaxValue) {
                curMaxValue = array.getFloat(attr, maxValue);
            } else if (attr == R.styleable.DoubleSidedSeekBar_isSingle) {
                isSingle = array.getBoolean(attr, isSingle);
            }
        }
        // init runs after the loop because it needs the image attributes and sizes, but it resets
        // curMinValue and curMaxValue to the full range.
        init();
        // The current values are read again with the reset values as defaults, so an attribute
        // value wins and an absent one leaves the full range.
        curMinValue = array.getFloat(R.styleable.DoubleSidedSeekBar_curMinValue, curMinValue);
        curMaxValue = array.getFloat(R.styleable.DoubleSidedSeekBar_curMaxValue, curMaxValue);
        array.recycle();
    }

    public final void init() {
        // Rounds to whole pixels, e.g. 24 dp at density 3 gives 72 px.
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

        if (bitmapLeft == null) {
            bitmapLeft = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_seek_bar_handle);
        }
        if (bitmapRight == null) {
            bitmapRight = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_seek_bar_handle);
        }
        // The unscaled left image's size sets the scale; after scaling both fields are reassigned.
        bitmapHeight = bitmapLeft.getHeight();
        bitmapWidth = bitmapLeft.getWidth();


        // Both handle bitmaps are scaled to imageWidth x imageHeight, each by a matrix built from
        // its own size.
        int dstWidth = imageWidth;
        // For example, a 90x90 image with a 30x30 target gets a scale of 1/3 on each axis.
        int dstHeight = imageHeight;
        float scaleX = dstWidth / (float) bitmapWidth;
        float scaleY = dstHeight / (float) bitmapHeight;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        bitmapLeft = Bitmap.createBitmap(bitmapLeft, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        Matrix matrixRight = new Matrix();
        matrixRight.postScale(dstWidth / (float) bitmapRight.getWidth(), dstHeight / (float) bitmapRight.getHeight());
        bitmapRight = Bitmap.createBitmap(bitmapRight, 0, 0, bitmapRight.getWidth(), bitmapRight.getHeight(), matrixRight, true);
        // Layout and hit testing use only the left handle's scaled size; both images are scaled to
        // the same target size.
        bitmapHeight = bitmapLeft.getHeight();
        bitmapWidth = bitmapLeft.getWidth();

        // Placeholder positions from the default track; onDraw recomputes both from the current
        // values.
        slideLeftX = lineStart;
        slideRightX = lineEnd;

        // The current values start at the full range; the constructor then applies any values set in attributes.
        curMinValue = minValue;
        curMaxValue = maxValue;
        mLeftMax = maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    /**
     * unCtrlStart and unCtrlStop are recomputed only while measuring, so the zone's pixels follow
     * a new range after the next measure pass.
     */
    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        // The left-handle limit follows the new maximum only while it was still uncapped; e.g.
        // with 100/100, setMaxValue(200) moves it to 200, but a limit of 80 stays 80.
        if (mLeftMax == this.maxValue) mLeftMax = maxValue;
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

    public void setCurMinValue(float minValue) {
        // When a zone exists, a value above unCtrlMin is ignored without notice; otherwise any
        // value is stored unclamped. postInvalidate lets this be called off the UI thread.
        if (hasUnCtrlZone() && minValue <= unCtrlMin || !hasUnCtrlZone()) {
            this.curMinValue = minValue;
            postInvalidate();
        }
    }

    public float getCurMaxValue() {
        return curMaxValue;
    }

    public void setCurMaxValue(float maxValue) {
        // Mirrors setCurMinValue: with a zone, only values at or above unCtrlMax are stored.
        if (hasUnCtrlZone() && maxValue >= unCtrlMax || !hasUnCtrlZone()) {
            this.curMaxValue = maxValue;
            postInvalidate();
        }
    }

    /**
     * 设置是否是一个值
     */
    public void setIsSingle(boolean isSingle) {
        // Requests no redraw, so the change shows on the next draw; in single mode the right end
        // of the range is pinned to lineEnd.
        this.isSingle = isSingle;
    }

    /**
     * OnMeasure
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width helper also lays out the track, so measurement must come before drawing or
        // touch handling.
        setMeasuredDimension(getMyMeasureWidth(widthMeasureSpec), getMyMeasureHeight(heightMeasureSpec));
    }

    /**
     * OnMeasure高度
     */
    public final int getMyMeasureHeight(int measureSpec) {
        // Needed height is the handle plus one row for each kind of text. With a 30 px handle,
        // padding 6, text 24 and zone text 18, that gives 30 + 36 + 30 = 96.
        int height = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int minusValue = bitmapHeight;

        // Room for text is added above or below the handle: a row for the labels, and a row for
        // the zone text, which goes on the other side.
        if (isShowText) {
            minusValue += (textPadding * 2 + this.textSize);
        }
        if (hasUnCtrlZone()) {
            minusValue += (textPadding * 2 + this.unCtrlTextSize);
        }
        // A zero spec size gives the content height.
        if (specSize == 0) {
            height = minusValue;
        } else {
            // With EXACTLY the view still never gets shorter than its content; other modes cap the
            // content height at the offered size.
            if (specMode == MeasureSpec.EXACTLY) {
                height = Math.max(specSize, minusValue);
            } else {
                height = Math.min(specSize, minusValue);
            }
        }
        return height;
    }


    /**
     * OnMeasure宽度
     */
    public final int getMyMeasureWidth(int measureSpec) {
        // Needed width is twice the wider of the handle and the label box, so a handle or label
        // centred on either track end stays inside the view.
        int width = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int minusValue = isShowText ? Math.max(bitmapWidth, (int) (textBgWidth)) : bitmapWidth;
        minusValue = minusValue * 2;

        if (specSize == 0) {
            width = minusValue;
        } else {
            if (specMode == MeasureSpec.EXACTLY) {
                width = Math.max(specSize, minusValue);
            } else {
                width = Math.min(specSize, minusValue);
            }
        }

        // The padding is half the wider item; e.g. a 60 px label box gives 120 / 4 = 30, and a 400
        // px width then gives lineStart 30, lineLength 340, lineEnd 370.
        int padding = minusValue / 4;

        lineStart = padding;
        lineLength = width - padding * 2;
        lineEnd = lineStart + lineLength;
        if (hasUnCtrlZone()) {
            // The zone's value bounds become pixels along the track; with range 0..100 and the
            // track above, unCtrlMin 20 maps to 30 + 0.2 * 340 = 98. hasUnCtrlZone guarantees
            // maxValue > minValue, so the division is nonzero.
            unCtrlStart = lineStart + (unCtrlMin - minValue) / (maxValue - minValue) * (lineEnd - lineStart);
            unCtrlStop = lineStart + (unCtrlMax - minValue) / (maxValue - minValue) * (lineEnd - lineStart);
        }
        return width;
    }

    /**
     * Dp2Px
     */
    public int dp2px(Context mContext, float dp) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * getRoundingInt
     */
    public static int getRoundingInt(float value) {
        return new BigDecimal(value).setScale(0, BigDecimal.ROUND_HALF_DOWN).intValue();
    }

    /**
     * 绘制线所有
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track is centered vertically unless labels are shown, in which case it sits one
        // padding plus half a handle from the top, or one label row lower when labels are on top
        // or zone text is above the handle.
        lineY = getHeight() / 2;
        // When labels are shown the track sits one padding plus half a handle from the top, with
        // one label row more when the labels are on top.
        if (isShowText) {
            lineY = (int) textPadding + bitmapHeight / 2;
            if (isTextOnTop) lineY += (int) (textPadding + textSize);
        }
        // Zone text goes on the side opposite the labels; with labels below it sits above the
        // handle. For example, handle 30, padding 6 and zone text 18 give lineY 15 + 6 + 24 = 45.
        if (hasUnCtrlZone() && !(isShowText && isTextOnTop)) lineY = bitmapHeight / 2 + (int) textPadding + (isTextOnTop ? 0 : unCtrlTextSize + (int) textPadding);
        // Handle positions always come from the values, so values set in code show up here; during
        // a drag, updateRange has already written the values from the dragged positions.
        slideLeftX = getXFromValue(curMinValue);
        // In single mode there is no right handle, and the selected stretch runs from the left
        // handle to the end of the track.
        if (isSingle) {
            slideRightX = lineEnd;
        } else {
            slideRightX = getXFromValue(curMaxValue);
        }
        //绘制中间线条
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(inColor);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        // The selected stretch between the handles, drawn with round caps.
        canvas.drawLine(slideLeftX, lineY, slideRightX, lineY, linePaint);

        // With a corner radius, the unselected parts on each side are filled rounded bars rather
        // than lines.
        if (lineRadius > 0) {
            fillPaint.setColor(outColor);
            canvas.drawRoundRect(lineStart, lineY - lineWidth / 2, slideLeftX, lineY + lineWidth / 2, lineRadius, lineRadius, fillPaint);
            canvas.drawRoundRect(slideRightX, lineY - lineWidth / 2, lineEnd, lineY + lineWidth / 2, lineRadius, lineRadius, fillPaint);
            // A stroke width below one is raised to one, so an outline is always drawn in rounded
            // mode.
            if (lineStrokeWidth < 1) {
                lineStrokeWidth = 1;
            }
            if (lineStrokeWidth > 0) {
                strokePaint.setColor(lineStrokeColor);
                strokePaint.setStrokeWidth(lineStrokeWidth);
                if (!isSingle) {
                    // The outline starts half a handle left of the left handle and ends at the
                    // right handle, or at lineEnd in single mode.
                    canvas.drawRoundRect(slideLeftX - bitmapWidth / 2, lineY - lineWidth / 2, slideRightX, lineY + lineWidth / 2, lineRadius, lineRadius, strokePaint);
                } else {
                    canvas.drawRoundRect(slideLeftX - bitmapWidth / 2, lineY - lineWidth / 2, lineEnd, lineY + lineWidth / 2, lineRadius, lineRadius, strokePaint);
                }
            }
        } else {
            linePaint.setColor(outColor);
            linePaint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawLine(lineStart, lineY, slideLeftX, lineY, linePaint);
            canvas.drawLine(slideRightX, lineY, lineEnd, lineY, linePaint);
        }

        //绘制不可控制区
        if (hasUnCtrlZone()) {
            linePaint.setColor(unCtrlColor);
            // Butt caps end the zone exactly at its computed pixels, without the half-width
            // overhang of round caps.
            linePaint.setStrokeCap(Paint.Cap.BUTT);
            canvas.drawLine(unCtrlStart, lineY, unCtrlStop, lineY, linePaint);

            // The zone values are centred under the zone ends when labels go on top, and above the
            // handle otherwise.
            if (isTextOnTop) {
                textY = lineY + bitmapHeight / 2 + unCtrlTextSize;
            } else {
                textY = lineY - bitmapHeight / 2 - textPadding;
            }
            textPaint.setColor(unCtrlTextColor);
            textPaint.setTextSize(unCtrlTextSize);
            //文字内容
            str = String.valueOf(unCtrlMin);
            drawText(canvas, unCtrlStart);
            str = String.valueOf(unCtrlMax);
            drawText(canvas, unCtrlStop);
        }

        // Handles are drawn after the track and zone so they cover them; each image is centred on
        // its slide position and lineY.
        canvas.drawBitmap(bitmapLeft, slideLeftX - bitmapWidth / 2, lineY - bitmapHeight / 2, bitmapPaint);
        if (!isSingle) {
            canvas.drawBitmap(bitmapRight, slideRightX - bitmapWidth / 2, lineY - bitmapHeight / 2, bitmapPaint);
        }

        if (isShowText) {
            // The box, baseline and box edge stack outward from the handle. With lineY 51, handle
            // 30, padding 6 and text 24 on top, the box bottom is 30, the baseline 24 and the box
            // top 0.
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
                // The label box is centred on the handle, textBgWidth wide.
                rect = new RectF(slideLeftX - textBgWidth / 2f, textBgTopY, slideLeftX + textBgWidth / 2f, textBgBottomY);
                canvas.drawRect(rect, fillPaint);
                if (textBgStrokeWidth > 0) {
                    strokePaint.setColor(textBgStrokeColor);
                    strokePaint.setStrokeWidth(textBgStrokeWidth);
                    canvas.drawRect(rect, strokePaint);
                }
                if (!isSingle) {
                    rect = new RectF(slideRightX - textBgWidth / 2f, textBgTopY, slideRightX + textBgWidth / 2f, textBgBottomY);
                    canvas.drawRect(rect, fillPaint);
                    if (textBgStrokeWidth > 0) {
                        canvas.drawRect(rect, strokePaint);
                    }
                }
            }
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);
            KLog2.i(TAG + "--curMinValue的值：" + curMinValue);
            KLog2.i(TAG + "--getRoundingInt(curMinValue)：" + getRoundingInt(curMinValue));
            // The left label shows the value in tenths: 125.4 rounds to 125 and shows as 12.5,
            // while 130 shows as 13 because the pattern drops a zero fraction. DecimalFormat uses
            // the default locale's decimal mark.
            float valueFloat = getRoundingInt(curMinValue) / 10f;
            KLog2.i(TAG + "--valueFloat的值：" + valueFloat);

            str = new DecimalFormat("0.#").format(valueFloat) + unit;

            KLog2.i(TAG + "--str的值：" + str);

            drawText(canvas, slideLeftX);

            if (!isSingle) {
                // The right label is curMaxValue rounded to a whole number with US formatting,
                // e.g. 73.6 becomes 74.
                str = String.format(Locale.US, "%.0f", curMaxValue) + unit;
                drawText(canvas, slideRightX);
            }
        }
    }

    /**
     * 绘制文字
     */
    public final void drawText(Canvas canvas, float x) {
        // The width is the sum of the per-character widths, and the text starts half of it left of
        // x; characters 10, 12 and 8 px wide start 15 px left of x.
        widths = new float[str.length()];
        textWidth = 0;
        textPaint.getTextWidths(str, widths);
        for (float temp : widths) {
            textWidth += temp;
        }
        canvas.drawText(str, x - textWidth / 2f, textY, textPaint);
    }

    /**
     * 是否存在不受控制区
     */
    public final boolean hasUnCtrlZone() {
        // Both bounds must be set and lie strictly inside the range in order; with range 0..100, a
        // zone of 20..60 passes, but 0..60 fails because its start equals minValue.
        return unCtrlMin != -1 && unCtrlMax != -1 && unCtrlMin > minValue && unCtrlMin < unCtrlMax && unCtrlMax < maxValue;
    }

    /**
     * 设置onTouch事件导致画面实时刷新
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isDraggable) {
            // The result is always true, so the view takes every gesture stream that reaches it,
            // even when not draggable.
            super.onTouchEvent(event);
            // The grab offset is zero on ACTION_DOWN, because UP and CANCEL reset it, so hit tests
            // use the raw x.
            float lineX = event.getX() - mTouchOffsetX;
            float lineY = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The local lineY shadows the field; this.lineY is the track height. A hit
                    // needs to be within half of the larger of the minimum touch size and the
                    // handle size, on each axis.
                    boolean isVert = Math.abs(lineY - this.lineY) < Math.max(mMinTouchAreaSize, bitmapHeight) / 2.0F;
                    boolean isHorzLeft = Math.abs(lineX - slideLeftX) < Math.max(mMinTouchAreaSize, bitmapWidth) / 2.0F;
                    boolean isHorzRight = !isSingle && Math.abs(lineX - slideRightX) < Math.max(mMinTouchAreaSize, bitmapWidth) / 2.0F;
                    // The left handle is tested first, so it wins where the two hit areas overlap.
                    if (isVert && isHorzLeft) {
                        mTouchOffsetX = lineX - slideLeftX;
                        isLeftMoving = true;
                    } else if (isVert && isHorzRight) {
                        mTouchOffsetX = lineX - slideRightX;
                        isRightMoving = true;
                    } else if (lineX >= lineStart && lineX <= (hasUnCtrlZone() ? unCtrlStart : slideRightX) && isVert) {
                        postInvalidate();
                    } else if (lineX <= lineEnd && lineX >= (hasUnCtrlZone() ? unCtrlStop : slideLeftX) && isVert && !isSingle) {
                        postInvalidate();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (isLeftMoving) {
                        // Moves outside this window are dropped, leaving the handle where it was.
                        // The window runs from half a handle before lineStart to one handle width
                        // short of the right handle, so the handles never overlap, or to lineEnd
                        // in single mode.
                        if (lineX <= (isSingle ? lineEnd : (slideRightX - bitmapWidth)) && lineX >= (lineStart - bitmapWidth / 2)) {
                            // Stops a parent such as a scroll container from taking over the
                            // gesture once a handle is being dragged.
                            getParent().requestDisallowInterceptTouchEvent(true);
                            slideLeftX = (int) lineX;
                            if (slideLeftX < lineStart) {
                                slideLeftX = lineStart;
                            }
                            // Limits apply in order, so a later one wins: track start, zone start,
                            // minimum gap from the right value, then mLeftMax.
                            if (hasUnCtrlZone() && slideLeftX > unCtrlStart) {
                                slideLeftX = (int) unCtrlStart;
                            }
                            if (mLRDiffMin > 0 && slideLeftX > getXFromValue(curMaxValue - mLRDiffMin)) {
                                slideLeftX = getXFromValue(curMaxValue - mLRDiffMin);
                            }
                            if (mLeftMax != maxValue && slideLeftX > getXFromValue(mLeftMax)) {
                                slideLeftX = getXFromValue(mLeftMax);
                            }
                            updateRange();
                            postInvalidate();
                        }
                    } else if (isRightMoving) {
                        // The mirror of the left window: at least one handle width right of the
                        // left handle, and at most half a handle past lineEnd.
                        if (lineX >= (slideLeftX + bitmapWidth) && lineX <= (lineEnd + bitmapWidth / 2)) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                            slideRightX = (int) lineX;
                            if (slideRightX > lineEnd) {
                                slideRightX = lineEnd;
                            }
                            if (hasUnCtrlZone() && slideRightX < unCtrlStop) {
                                slideRightX = (int) unCtrlStop;
                            }
                            if (mLRDiffMin > 0 && slideRightX < getXFromValue(curMinValue + mLRDiffMin)) {
                                slideRightX = getXFromValue(curMinValue + mLRDiffMin);
                            }
                            // The right handle is limited by track end, zone end, minimum gap and
                            // mRightMin in that order.
                            if (mRightMin != minValue && slideRightX < getXFromValue(mRightMin)) {
                                slideRightX = getXFromValue(mRightMin);
                            }
                            updateRange();
                            postInvalidate();
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                default:
                    // Every other action, including UP and CANCEL, ends any drag and clears the
                    // grab offset.
                    mTouchOffsetX = 0;
                    isLeftMoving = false;
                    isRightMoving = false;
                    break;
            }
        }

        return true;
    }

    /**
     * 更新当前区间范围
     */
    public final void updateRange() {
        // Both values are recomputed from pixels even when only one handle moved, so the other
        // value snaps to its pixel; e.g. 73.3 on a 340 px track from 30 maps to x 279, which reads
        // back as 73.235. In single mode curMaxValue becomes maxValue.
        curMinValue = getValueFromX(slideLeftX);
        if (mCurMinValueChangedListenerMap.containsKey(hashCode())) {
            ((onChangeListener) mCurMinValueChangedListenerMap.get(hashCode())).onCurMinValueChanged(this, curMinValue);
        }
        curMaxValue = getValueFromX(slideRightX);
        if (mCurMaxValueChangedListenerMap.containsKey(hashCode())) {
            ((onChangeListener) mCurMaxValueChangedListenerMap.get(hashCode())).onCurMaxValueChanged(this, curMaxValue);
        }
    }

    /**
     * 根据X坐标计算值
     */
    public final float getValueFromX(float x) {
        // A linear map from track pixels to values; with lineStart 30, lineLength 340 and range
        // 0..100, x 200 gives 50. Before measuring, the default geometry applies.
        return (x - lineStart) / lineLength * (maxValue - minValue) + minValue;
    }

    /**
     * 根据值计算X坐标
     */
    public final int getXFromValue(float value) {
        // The inverse of getValueFromX, truncated to a whole pixel; 50 maps to 170 + 30 = 200.
        return (int) ((value - minValue) / (maxValue - minValue) * lineLength + lineStart);
    }

    /**
     * Removes this view's entries so the shared static maps stop holding its listeners after it
     * leaves the window.
     */
    @Override
    public void onDetachedFromWindow() {
        if (mCurMinValueChangedListenerMap.containsKey(hashCode())) {
            mCurMinValueChangedListenerMap.remove(Integer.valueOf(hashCode()));
        }
        if (mCurMaxValueChangedListenerMap.containsKey(hashCode())) {
            mCurMaxValueChangedListenerMap.remove(Integer.valueOf(hashCode()));
        }
        super.onDetachedFromWindow();
    }

}

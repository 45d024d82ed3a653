/*
 * A horizontal slider view with one or two bitmap thumbs that turns touch positions into values
 * between minValue and maxValue and reports them to an onChangeListener. The constructor reads
 * styled attributes, then init() builds the paints and scales the thumb bitmaps. Measuring the
 * width sets the track ends lineStart and lineEnd. Each draw works out lineY and places the thumbs
 * from curMinValue and curMaxValue. On touch, ACTION_DOWN picks a thumb, moveActiveThumbTo clamps
 * its new pixel position, and updateRange converts pixels back to values. An optional no-control
 * zone between unCtrlMin and unCtrlMax is drawn over the track and keeps the thumbs out of it. Two
 * static maps keyed by hashCode() are shared by every instance and cleared on detach.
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
 * 横向进度条，支持单滑块或双滑块
 */

@SuppressWarnings("unused")
public class SingleSidedSeekBarML352 extends View {

    public String TAG = getClass().getSimpleName();
    /**
     * When false, onTouchEvent consumes every event and never moves a thumb.
     */
    public boolean isDraggable = true;//是否可拖动
    /**
     * 线配置
     */
    public int lineWidth = 12;//线宽
    /**
     * Used as both the x and y corner radius in every drawRoundRect call for the track.
     */
    public int lineRadius = 0;//线圆角半径（当高度为线宽的一半时，两头为半圆）
    /**
     * onDraw raises any value below 1 to 1. The outline is first stroked at twice this width and
     * the fill then covers its inner half, so a band of this width stays visible outside the
     * track.
     */
    public int lineStrokeWidth = 0;//线描边宽度
    public int lineStrokeColor = Color.YELLOW;//线描边颜色
    /**
     * In double mode this fills the track outside the span between the thumbs. In single mode it
     * fills the whole track on both sides of the thumb.
     */
    public int inColor = Color.GRAY;//内部颜色
    /**
     * Only drawn in double mode, as a round-capped line of lineWidth between the two thumbs.
     */
    public int outColor = Color.WHITE;//外部颜色

    /**
     * 文字配置
     */
    public boolean isTextOnTop = false;//文本是否在滑块顶部（false 位于滑块底部）
    /**
     * Adds one text line to the measured height, moves lineY and turns on the value labels under
     * or over the thumbs.
     */
    public boolean isShowText;//是否显示文字
    public int textColor = Color.WHITE;//文字颜色
    /**
     * A pixel size once read as a dimension. Layout also uses it as the height of one text line.
     */
    public int textSize = 24;//字符大小
    public float textPadding = 6;// 文字与文字背景，文字背景与滑块的间距
    public int textBgFillColor = Color.BLACK;//文字背景填充色
    public int textBgStrokeColor = Color.WHITE;//文字背景描边颜色
    public int textBgStrokeWidth = 0;//文字背景描边宽度
    /**
     * Centred on each thumb. When text is shown, the width measurement uses it as the thumb width
     * if it is larger. A value of 0 or less skips the label background.
     */
    public float textBgWidth = 60;//文字背景宽度

    /**
     * 滑块配置
     */
    public Bitmap bitmapLeft;//滑块左图片
    /**
     * After init these hold the scaled left thumb's size, imageWidth by imageHeight. Layout, hit
     * testing and the minimum gap between the thumbs all use them.
     */
    public int bitmapHeight;//滑块高度
    public int bitmapWidth;//滑块宽度
    public Bitmap bitmapRight;//滑块右图片
    /**
     * Target thumb size. It is applied in init after all attributes are read, so the order of the
     * XML attributes does not matter.
     */
    public int imageWidth = 30;//图片宽度
    public int imageHeight = 30;//图片高度

    /**
     * 刻度
     */
    public boolean hasRule; //刻度
    public int ruleColor = Color.BLACK;//颜色
    public int ruleTextColor = Color.LTGRAY;//字体颜色
    /**
     * Appended after the rounded value in each thumb label.
     */
    public String unit = "";//单位（显示在数值后）
    public int equal = 20;//多少份
    public String ruleUnit = "";//后缀
    public int ruleTextSize = 20;
    public int ruleLineHeight = 20;

    //极值
    public int maxValue = 100;//最大值
    public int minValue = 0;//最小值

    //非控制区
    public float unCtrlMin = -1;//滑块非控制区开始位置（最小值）
    public float unCtrlMax = -1;//滑块非控制区结束位置（最大值）
    public int unCtrlColor = Color.BLACK;//滑块非控制区颜色
    /**
     * Adds textPadding * 2 + unCtrlTextSize to the measured height whenever a zone exists.
     */
    public int unCtrlTextSize = 18;//滑块非控制区文字大小
    public int unCtrlTextColor = Color.BLACK;//滑块非控制区文字颜色

    /**
     * 根据以下字段自动计算
     */
    //绘制区
    public int lineLength = 400;//线长
    public int paddingLeft = 100;//左边缩进
    public int paddingRight = 100;//右边缩进
    public int paddingTop = 50;//顶部缩进
    public int paddingBottom = 50;//底部缩进
    public int lineStart = 0;//线开始位置
    public int lineEnd = 400;//线结束位置
    /**
     * Recomputed on every draw. Hit testing uses the last drawn value, which is 0 before the first
     * draw.
     */
    public int lineY;//线中心Y位置


    /**
     * 文字Y坐标
     */
    public float textY;
    public float textWidth = 0;//字符长

    /**
     * 文字背景区
     */
    public float textBgTopY;//矩形顶部位置
    public float textBgBottomY;//矩形底部位置
    public RectF rect;

    /**
     * 非控制区
     */
    public float unCtrlStart;//非控制区开始位置
    public float unCtrlStop;//非控制区结束位置

    /**
     * In single mode only the left thumb is drawn and dragged, and slideRightX is pinned to
     * lineEnd.
     */
    public boolean isSingle; //单滑块还是双滑块
    public float slideLeftX; //左滑块当前坐标
    public float slideRightX; //右滑块当前坐标
    /**
     * These are values, not pixels. onDraw derives the thumb positions from them on every frame.
     */
    public float curMinValue;//当前左滑块对应值
    public float curMaxValue;//当前右滑块对应值
    public Paint linePaint;
    public Paint fillPaint;
    public Paint strokePaint;
    public Paint textPaint;
    public Paint bitmapPaint;

    public onChangeListener onChangeListener;

    /**
     * Scratch text handed to drawText through this field, so each caller sets it just before the
     * call.
     */
    public String str;
    public float[] widths;

    /**
     * A value limit, converted with getXFromValue. The constructor sets it to maxValue and
     * setMaxValue keeps the two equal while they match.
     */
    public float mLeftMax = 100;                     //左滑块最大可到达位置
    /**
     * A value limit, applied only when it differs from minValue. Its default 0 equals the default
     * minValue. If minValue is changed and this is not, 0 becomes a real lower limit for the right
     * thumb.
     */
    public float mRightMin = 0;                     //右滑块最小可到达位置
    /**
     * Minimum value gap kept between the thumbs while dragging. 0 turns the check off.
     */
    public float mLRDiffMin = 0;                     //双托块可到达最短距离
    /**
     * Keeps the thumb from jumping to the finger. A press 5 px right of the thumb centre stays 5
     * px right of it while moving.
     */
    public float mTouchOffsetX;                      //按下点相对滑块中心的偏移
    public boolean isLeftMoving;                          //是否正在拖动左滑块
    public boolean isRightMoving;                          //是否正在拖动右滑块
    /**
     * Starts in dp and is turned into px by init. Example: 24 dp at density 2 gives (int)(48 +
     * 0.5) = 48 px.
     */
    public float mMinTouchAreaSize = 24;

    //对外部的数据绑定支持
    @SuppressWarnings({"rawtypes"})
    public static Map mCurMinValueChangedListenerMap = new HashMap();
    /**
     * Like the map above, it is static and keyed by hashCode(), so every instance shares one
     * table. onDetachedFromWindow removes this view's key from both maps.
     */
    @SuppressWarnings({"rawtypes"})
    public static Map mCurMaxValueChangedListenerMap = new HashMap();

    public SingleSidedSeekBarML352(Context context) {
        this(context, null);
    }

    public SingleSidedSeekBarML352(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only attributes actually set in XML or the style are visited by the getIndex loop, so every
     * other field keeps its declared default.
     */
    public SingleSidedSeekBarML352(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DoubleSidedSeekBar, defStyleAttr, 0);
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
                // The decoded bitmap is kept at full size here. init() scales it to imageWidth by
                // imageHeight after the loop.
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
        // Read again after the loop because init() resets both current values to the range bounds.
        // These must be read before recycle. A missing attribute falls back to the minValue or
        // maxValue read above.
        float attrCurMin = a.getFloat(R.styleable.DoubleSidedSeekBar_curMinValue, minValue);
        float attrCurMax = a.getFloat(R.styleable.DoubleSidedSeekBar_curMaxValue, maxValue);
        a.recycle();
        // Making mLeftMax equal maxValue leaves the left-thumb limit inactive by default.
        mLeftMax = maxValue;
        init();
        curMinValue = attrCurMin;
        curMaxValue = attrCurMax;
    }

    public final void init() {
        // Runs from the constructor. Each call multiplies mMinTouchAreaSize by the density again.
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

        // Falls back to the built-in handle image when XML gave no thumb image.
        if (bitmapLeft == null) {
            bitmapLeft = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_seek_bar_handle);
        }
        if (bitmapRight == null) {
            bitmapRight = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_seek_bar_handle);
        }

        bitmapHeight = bitmapLeft.getHeight();
        bitmapWidth = bitmapLeft.getWidth();
        int width = imageWidth;
        int height = imageHeight;
        // Example: a 60×60 source with imageWidth and imageHeight of 30 gives scale factors of 0.5
        // on both axes.
        float scaleWidth = ((float) width / bitmapWidth);
        float scaleHeight = ((float) height / bitmapHeight);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // Each thumb is scaled with a matrix built from its own bitmap's size, so both end up
        // imageWidth by imageHeight.
        bitmapLeft = Bitmap.createBitmap(bitmapLeft, 0, 0, bitmapWidth,
                bitmapHeight, matrix, true);
        Matrix matrixRight = new Matrix();
        matrixRight.postScale((float) width / bitmapRight.getWidth(), (float) height / bitmapRight.getHeight());
        bitmapRight = Bitmap.createBitmap(bitmapRight, 0, 0, bitmapRight.getWidth(),
                bitmapRight.getHeight(), matrixRight, true);
        // Re-read after scaling, so the rest of the view works with the scaled size, e.g. 30×30
        // rather than the source 60×60.
        bitmapHeight = bitmapLeft.getHeight();
        bitmapWidth = bitmapLeft.getWidth();

        // Starting positions based on the default line bounds. onDraw recomputes both from the
        // current values.
        slideLeftX = lineStart;
        slideRightX = lineEnd;

        // These reset the current values to the range bounds; the constructor then reapplies any
        // curMinValue and curMaxValue read from XML.
        curMinValue = minValue;
        curMaxValue = maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    /**
     * Only stores the bound. No redraw is requested, current values are not clamped, and
     * unCtrlStart and unCtrlStop keep their old pixels until the next measure.
     */
    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        // Moves mLeftMax along only while it still equals the old maxValue, so a limit set apart
        // from maxValue survives.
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

    /**
     * The value is not clamped to the range. With a zone, anything above unCtrlMin is ignored:
     * with unCtrlMin 30, a min of 40 changes nothing. postInvalidate can be called from any
     * thread. The listener receives the rounded value.
     */
    public void setCurMinValue(float min) {
        if (hasUnCtrlZone() && min > unCtrlMin) {
            return;
        }
        this.curMinValue = min;
        postInvalidate();
        if (onChangeListener != null) {
            onChangeListener.onMinChange(getRoundingInt(this.curMinValue));
        }
    }

    public float getCurMaxValue() {
        return curMaxValue;
    }

    /**
     * Mirror of setCurMinValue: with a zone, a max below unCtrlMax is ignored. Otherwise the value
     * is stored, a redraw is queued and the listener receives the rounded value.
     */
    public void setCurMaxValue(float max) {
        if (hasUnCtrlZone() && max < unCtrlMax) {
            return;
        }
        this.curMaxValue = max;
        postInvalidate();
        if (onChangeListener != null) {
            onChangeListener.onMaxChange(getRoundingInt(this.curMaxValue));
        }
    }

    /**
     * 设置是否单滑块
     */
    public void setIsSingle(boolean isSingle) {
        // Takes effect at the next draw. Neither a redraw nor a new measurement is requested here.
        this.isSingle = isSingle;
    }

    /**
     * The width measurement also sets lineStart, lineEnd and the zone pixels as side effects,
     * which onDraw and hit testing rely on.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = getMyMeasureWidth(widthMeasureSpec);
        int measureHeight = getMyMeasureHeight(heightMeasureSpec);
        setMeasuredDimension(measureWidth, measureHeight);
    }

    public final int getMyMeasureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);// 测量模式
        int specSize = MeasureSpec.getSize(measureSpec);// 规格大小
        // The height fits the thumb plus one line of text with padding above and below for the
        // value label, and one more for the zone labels, which go on the other side of the thumb.
        int result = bitmapHeight;// 目标值
        if (isShowText) {
            // Example: a bitmapHeight of 30, textPadding of 6 and textSize of 24 give 30 + 36 =
            // 66. A zone with an unCtrlTextSize of 18 adds 30, giving 96.
            result = (int) (bitmapHeight + (textPadding * 2 + textSize));
        }
        if (hasUnCtrlZone()) {
            result += (int) (textPadding * 2 + unCtrlTextSize);
        }
        // A spec size of 0 returns the content height whatever the mode.
        if (specSize == 0) {
            return result;
        }
        // With EXACTLY the larger of the spec and the content wins, so the result can exceed the
        // given size. Other modes take the smaller.
        if (specMode == MeasureSpec.EXACTLY) {// EXACTLY:精确测量模式;match_parent、精确数值
            result = Math.max(specSize, result);
        } else {// UNSPECIFIED、AT_MOST;wrap_content或者其它
            result = Math.min(specSize, result);
        }
        return result;
    }

    public final int getMyMeasureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);// 测量模式
        int specSize = MeasureSpec.getSize(measureSpec);// 规格大小
        //滑块宽度（便于计算）
        int bw = bitmapWidth;
        if (isShowText) {
            bw = Math.max(bitmapWidth, (int) textBgWidth);
        }
        // The content width is two thumb widths.
        int result = bw * 2;// 目标值

        if (specSize == 0) {
            result = bw * 2;
        } else if (specMode == MeasureSpec.EXACTLY) {// EXACTLY:精确测量模式;match_parent、精确数值
            result = Math.max(specSize, result);
        } else {// UNSPECIFIED、AT_MOST;wrap_content或者其它
            result = Math.min(specSize, result);
        }

        // 两侧缩进按滑块宽度计算
        int padding = bw * 2 / 4;
        lineStart = padding;
        lineLength = result - padding * 2;
        lineEnd = lineStart + lineLength;

        if (hasUnCtrlZone()) {
            // Same mapping as getXFromValue. Float division because unCtrlMin is a float. Example:
            // range 0–100 with unCtrlMin 30 gives 15 + 570 × 0.3 = 186.
            this.unCtrlStart = lineStart + (lineEnd - lineStart) * ((unCtrlMin - minValue) / (maxValue - minValue));
            this.unCtrlStop = lineStart + (lineEnd - lineStart) * ((unCtrlMax - minValue) / (maxValue - minValue));
        }
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track is centred vertically unless value text is shown. In that case it sits half a
        // thumb plus padding from the top, leaving the rest of the height for text below, or one
        // text line lower when the text is on top, or when the zone labels go above the thumb.
        lineY = getHeight() / 2;
        if (isShowText) {
            lineY = bitmapHeight / 2 + (int) textPadding;
            if (isTextOnTop) {
                lineY += (int) textPadding + textSize;
            }
        }
        // Example with the zone labels above the thumb: a bitmapHeight of 30, textPadding of 6 and
        // unCtrlTextSize of 18 give lineY = 15 + 6 + 24 = 45.
        if (hasUnCtrlZone() && !(isShowText && isTextOnTop)) lineY = bitmapHeight / 2 + (int) textPadding + (isTextOnTop ? 0 : unCtrlTextSize + (int) textPadding);
        // Because of this floor, the lineStrokeWidth > 0 checks below always pass.
        if (lineStrokeWidth < 1) {
            lineStrokeWidth = 1;
        }
        // Recomputing this from the value on each frame is what makes setCurMinValue and
        // measurement changes move the thumb.
        slideLeftX = getXFromValue(curMinValue);

        if (isSingle) {
            // Both halves are filled with inColor, so the single-mode track looks uniform apart
            // from its outline.
            slideRightX = lineEnd;
            //描边
            if (lineStrokeWidth > 0) {
                strokePaint.setColor(lineStrokeColor);
                strokePaint.setStrokeWidth(lineStrokeWidth * 2);
                canvas.drawRoundRect(lineStart, lineY - lineWidth / 2, slideRightX, lineY + lineWidth / 2, lineRadius, lineRadius, strokePaint);
            }
            // 滑块左侧实线
            fillPaint.setColor(inColor);
            canvas.drawRoundRect(lineStart, lineY - lineWidth / 2, slideLeftX, lineY + lineWidth / 2, lineRadius, lineRadius, fillPaint);
            // 滑块右侧实线
            fillPaint.setColor(inColor);
            canvas.drawRoundRect(slideLeftX, lineY - lineWidth / 2, slideRightX, lineY + lineWidth / 2, lineRadius, lineRadius, fillPaint);
        } else {
            slideRightX = getXFromValue(curMaxValue);
            //描边
            if (lineStrokeWidth > 0) {
                strokePaint.setColor(lineStrokeColor);
                strokePaint.setStrokeWidth(lineStrokeWidth * 2);
                canvas.drawRoundRect(lineStart, lineY - lineWidth / 2, slideLeftX, lineY + lineWidth / 2, lineRadius, lineRadius, strokePaint);
                canvas.drawRoundRect(slideRightX, lineY - lineWidth / 2, lineEnd, lineY + lineWidth / 2, lineRadius, lineRadius, strokePaint);
            }
            // Order matters here. The outer outlines come first, then the outColor line between
            // the thumbs, then the inColor fills over the two outer parts.
            linePaint.setStrokeWidth(lineWidth);
            linePaint.setColor(outColor);
            linePaint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawLine(slideLeftX, lineY, slideRightX, lineY, linePaint);

            // 左滑块左侧实线
            fillPaint.setColor(inColor);
            canvas.drawRoundRect(lineStart, lineY - lineWidth / 2, slideLeftX, lineY + lineWidth / 2, lineRadius, lineRadius, fillPaint);

            // 右滑块右侧实线
            fillPaint.setColor(inColor);
            canvas.drawRoundRect(slideRightX, lineY - lineWidth / 2, lineEnd, lineY + lineWidth / 2, lineRadius, lineRadius, fillPaint);

            //描边
            if (lineStrokeWidth > 0) {
                // Drawn after the fills, so this outline of width lineStrokeWidth stays on top of
                // them.
                strokePaint.setColor(lineStrokeColor);
                strokePaint.setStrokeWidth(lineStrokeWidth);
                if (isSingle) {
                    canvas.drawRoundRect(slideLeftX - bitmapWidth / 2, lineY - lineWidth / 2, lineEnd, lineY + lineWidth / 2, lineRadius, lineRadius, strokePaint);
                } else {
                    canvas.drawRoundRect(slideLeftX - bitmapWidth / 2, lineY - lineWidth / 2, slideRightX, lineY + lineWidth / 2, lineRadius, lineRadius, strokePaint);
                }
            }
        }

        // 非控制区
        if (hasUnCtrlZone()) {
            linePaint.setColor(unCtrlColor);
            // BUTT caps make the zone end exactly at unCtrlStart and unCtrlStop instead of running
            // past them by half the stroke width.
            linePaint.setStrokeCap(Paint.Cap.BUTT);
            canvas.drawLine(unCtrlStart, lineY, unCtrlStop, lineY, linePaint);

            // When the value labels are on top, the zone labels go below the thumb with their
            // baseline one text size down. Otherwise they sit above the thumb.
            if (isTextOnTop) {
                textY = lineY + bitmapHeight / 2 + unCtrlTextSize;
            } else {
                textY = lineY - bitmapHeight / 2 - textPadding;
            }
            textPaint.setColor(unCtrlTextColor);
            textPaint.setTextSize(unCtrlTextSize);
            // String.valueOf(float) gives text such as "30.0", which drawText shortens to "30".
            str = String.valueOf(unCtrlMin);
            drawText(canvas, unCtrlStart);
            str = String.valueOf(unCtrlMax);
            drawText(canvas, unCtrlStop);

        }

        // 滑块
        canvas.drawBitmap(bitmapLeft, slideLeftX - bitmapWidth / 2, lineY - bitmapHeight / 2, bitmapPaint);
        // Thumbs are drawn after the track and the zone so they cover both. Each is centred on its
        // slide X and on lineY.
        if (!isSingle) {
            canvas.drawBitmap(bitmapRight, slideRightX - bitmapWidth / 2, lineY - bitmapHeight / 2, bitmapPaint);
        }

        // 滑块数值文字
        if (isShowText) {
            if (isTextOnTop) {
                // Example with the text on top: with a bitmapHeight of 30, textPadding of 6 and
                // textSize of 24, lineY is 51, the box bottom is 30, the baseline is 24 and the
                // box top is 0.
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
                // A new RectF is allocated for each label background on every draw.
                rect = new RectF(slideLeftX - textBgWidth / 2F, textBgTopY, slideLeftX + textBgWidth / 2F, textBgBottomY);
                canvas.drawRect(rect, fillPaint);
                if (textBgStrokeWidth > 0) {
                    strokePaint.setColor(textBgStrokeColor);
                    strokePaint.setStrokeWidth(textBgStrokeWidth);
                    canvas.drawRect(rect, strokePaint);
                }
                if (!isSingle) {
                    // The right label background reuses the fill colour and stroke settings
                    // already set for the left one.
                    rect = new RectF(slideRightX - textBgWidth / 2F, textBgTopY, slideRightX + textBgWidth / 2F, textBgBottomY);
                    canvas.drawRect(rect, fillPaint);

                    if (textBgStrokeWidth > 0) {
                        canvas.drawRect(rect, strokePaint);
                    }
                }
            }
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);

            // The value is rounded by getRoundingInt before the unit is appended, so the label
            // never shows decimals.
            str = getRoundingInt(curMinValue) + unit;
            drawText(canvas, slideLeftX);

            if (!isSingle) {
                str = getRoundingInt(curMaxValue) + unit;
                drawText(canvas, slideRightX);
            }
        }
    }

    public final void drawText(Canvas canvas, float x) {
        // Every ".0" is removed, e.g. "30.0" becomes "30".
        str = str.replace(".0", "");
        //计算文字width
        widths = new float[str.length()];
        textWidth = 0;
        textPaint.getTextWidths(str, widths);
        for (float w : widths) {
            textWidth += w;
        }
        canvas.drawText(str, x - textWidth / 2f, textY, textPaint);
    }

    /**
     * 存在非可操作区
     */
    public final boolean hasUnCtrlZone() {
        // Example with range 0–100: a zone of 30 to 70 counts. A zone of 0 to 70 does not, because
        // unCtrlMin must be strictly above minValue.
        return unCtrlMin != -1 && unCtrlMax != -1 && unCtrlMin > minValue && unCtrlMin < unCtrlMax && unCtrlMax < maxValue;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true still consumes the gesture, so a disabled bar keeps events from going
        // elsewhere.
        if (!isDraggable) {//不可拖动
            return true;
        }
        super.onTouchEvent(event);
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float ex = event.getX();
                // The hit area is half of the larger of the touch size and the thumb size around
                // each centre. Example: 48 px and a 30 px thumb give a 24 px reach.
                boolean isYValid = Math.abs(y - lineY) < Math.max(mMinTouchAreaSize, bitmapHeight) / 2f;
                boolean isLeftActive = Math.abs(ex - slideLeftX) < Math.max(mMinTouchAreaSize, bitmapWidth) / 2f;
                boolean isRightActive = !isSingle && Math.abs(ex - slideRightX) < Math.max(mMinTouchAreaSize, bitmapWidth) / 2f;

                // The left thumb is tested first, so it wins when both thumbs are within reach.
                if (isYValid && isLeftActive) {
                    mTouchOffsetX = ex - slideLeftX; //记录偏移量
                    isLeftMoving = true; //标记为左滑块
                } else if (isYValid && isRightActive) {
                    mTouchOffsetX = ex - slideRightX; //记录偏移量
                    isRightMoving = true; //标记为右滑块
                } else if (isYValid) {
                    if (ex >= lineStart && ex <= lineEnd) { //直接接管有效区域内的点击
                        isLeftMoving = isSingle || Math.abs(ex - slideLeftX) <= Math.abs(ex - slideRightX);
                        isRightMoving = !isLeftMoving;
                        mTouchOffsetX = 0;
                        moveActiveThumbTo(ex);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // With no thumb active, moveActiveThumbTo returns without doing anything.
                moveActiveThumbTo(event.getX() - mTouchOffsetX);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            // Any other action, such as a second pointer going down, also ends the drag.
            default:
                mTouchOffsetX = 0;
                isRightMoving = false;
                isLeftMoving = false;
                break;
        }
        return true;
    }

    /**
     * The clamps run in sequence and each can override the ones before it, so the last applicable
     * limit decides the final position.
     */
    public final void moveActiveThumbTo(float targetX) {
        if (isLeftMoving) {
            //左滑块
            float active = isSingle ? lineEnd : (slideRightX - bitmapWidth);
            // Example: a lineStart of 15 and a target of -5 give 15.
            active = Math.max(lineStart, Math.min(active, targetX));
            if (hasUnCtrlZone() && active > unCtrlStart) {
                active = unCtrlStart;
            }
            // mLRDiffMin is in value units and is converted to pixels through curMaxValue.
            if (mLRDiffMin > 0 && active > getXFromValue(curMaxValue - mLRDiffMin)) {
                active = getXFromValue(curMaxValue - mLRDiffMin);
            }
            // mLeftMax is only applied when it differs from maxValue. It follows maxValue unless
            // set apart from it, so by default it adds no limit.
            if (mLeftMax != maxValue && active > getXFromValue(mLeftMax)) {
                active = getXFromValue(mLeftMax);
            }
            slideLeftX = active;
        } else if (isRightMoving) {
            //右滑块
            float active = Math.max(slideLeftX + bitmapWidth, Math.min(lineEnd, targetX));
            if (hasUnCtrlZone() && active < unCtrlStop) {
                active = unCtrlStop;
            }
            if (mLRDiffMin > 0 && active < getXFromValue(curMinValue + mLRDiffMin)) {
                active = getXFromValue(curMinValue + mLRDiffMin);
            }
            if (mRightMin != minValue && active < getXFromValue(mRightMin)) {
                active = getXFromValue(mRightMin);
            }
            slideRightX = active;
        } else {
            return;
        }
        // Stops a parent, such as a scrolling container, from taking over the gesture during a
        // drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        // The values are updated before the redraw because onDraw places the thumbs from
        // curMinValue and curMaxValue, not from the slide X fields.
        updateRange();
        postInvalidate();
    }

    //更新当前范围状态
    public final void updateRange() {
        // Converts both thumb pixels back into values, even when only one thumb moved.
        curMinValue = getValueFromX(slideLeftX);
        if (mCurMinValueChangedListenerMap.containsKey(hashCode())) {
            // 绑定的监听对象无法被通知
            Object listener = mCurMinValueChangedListenerMap.get(hashCode());
            if (listener != null) {
                throw new ClassCastException();
            }
            throw new NullPointerException();
        }
        curMaxValue = getValueFromX(slideRightX);
        if (mCurMaxValueChangedListenerMap.containsKey(hashCode())) {
            // 绑定的监听对象无法被通知
            Object listener = mCurMaxValueChangedListenerMap.get(hashCode());
            if (listener != null) {
                throw new ClassCastException();
            }
            throw new NullPointerException();
        }
        // Both callbacks fire on every move with rounded values.
        if (onChangeListener != null) {
            onChangeListener.onMinChange(getRoundingInt(curMinValue));
            onChangeListener.onMaxChange(getRoundingInt(curMaxValue));
        }
    }

    /**
     * 根据x坐标获取相应值
     */
    public final float getValueFromX(float x) {
        // Example: lineStart 15, lineLength 570 and range 0–100 map x = 186 to (171 / 570) × 100 =
        // 30.
        return ((x - lineStart) / lineLength) * (maxValue - minValue) + minValue;
    }

    /**
     * 根据值获取x坐标
     */
    public final float getXFromValue(float value) {
        // Inverse of getValueFromX: with the same numbers, 30 maps back to 15 + 0.3 × 570 = 186.
        return lineStart + ((value - minValue) / (maxValue - minValue)) * lineLength;
    }

    public int dp2px(Context context, float dpVal) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 就近取整，恰为一半时向零舍入
     */
    public static int getRoundingInt(float a) {
        // new BigDecimal(float) uses the exact binary value. 2.5 becomes 2, 2.6 becomes 3, and
        // -2.5 becomes -2.
        BigDecimal bg = new BigDecimal(a);
        return bg.setScale(0, BigDecimal.ROUND_HALF_DOWN).intValue();
    }

    public void setOnRangeListener(SingleSidedSeekBarML352.onChangeListener onRangeListener) {
        // Passing null stops all change callbacks.
        this.onChangeListener = onRangeListener;
    }

    /**
     * Values arrive as getRoundingInt results widened to float.
     */
    public interface onChangeListener {
        void onMinChange(float value);

        void onMaxChange(float value);
    }

    @Override
    public void onDetachedFromWindow() {
        // Removes only this view's entries, so entries for other instances stay in the shared
        // maps.
        if (mCurMinValueChangedListenerMap.containsKey(this.hashCode())) {
            mCurMinValueChangedListenerMap.remove(hashCode());
        }
        if (mCurMaxValueChangedListenerMap.containsKey(this.hashCode())) {
            mCurMaxValueChangedListenerMap.remove(hashCode());
        }
        super.onDetachedFromWindow();
    }
}

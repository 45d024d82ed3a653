/*
 * Draws a horizontal seek bar with one thumb (isSingle) or two thumb bitmaps over a rounded track,
 * and turns drags into float values between minValue and maxValue. The constructor reads styled
 * attributes, then init builds the paints and scales the thumbs. getMyMeasureWidth sets the track
 * ends lineStart and lineEnd and the pixel bounds of an optional uncontrollable zone; onDraw and
 * onTouchEvent both read these fields, so touches map correctly only after a measure pass. Values
 * and pixels convert through getValueFromX and getXFromValue over the same span. A drag moves
 * slideLeftX or slideRightX, then updateRange recomputes both values and notifies the instance
 * listener and the static listener maps keyed by hashCode().
 */
package com.fenrotia.mobapad.ui.custom;

import android.annotation.SuppressLint;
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

@SuppressWarnings({"unused", "BooleanMethodIsAlwaysInverted"})
public class SingleSidedSeekBarML35 extends View {

    public String TAG = getClass().getSimpleName();

    // Shared by every instance and keyed by a view's hashCode(). updateRange casts each stored
    // value to OnRangeValueChangedListener and passes it the raw curMinValue. onDetachedFromWindow
    // removes the entry for this view.
    public static Map mCurMinValueChangedListenerMap = new HashMap();
    // Same scheme as the min map, but updateRange passes the raw curMaxValue to the entry found
    // here.
    public static Map mCurMaxValueChangedListenerMap = new HashMap();

    /**
     * 是否可拖动
     */
    public boolean isDraggable = true;

    /**
     * 条形宽度
     */
    public int lineWidth = 12;
    /**
     * 条形圆角
     */
    public int lineRadius = 0;
    /**
     * 条形边框粗细
     */
    public int lineStrokeWidth = 0;
    /**
     * 条形边框颜色
     */
    public int lineStrokeColor = Color.YELLOW;
    /**
     * 条形未选中区域颜色
     */
    public int outColor = Color.WHITE;
    /**
     * 选中区域颜色
     */
    public int inColor = Color.GRAY;
    /**
     * 是否显示文字
     */
    public boolean isShowText;
    /**
     * 当前值文字是否显示在上面
     */
    public boolean isTextOnTop = false;
    /**
     * 文字大小
     */
    public int textSize = 24;
    /**
     * 文字颜色
     */
    public int textColor = Color.WHITE;
    /**
     * 文字边距
     */
    public float textPadding = 6;
    /**
     * 文字背景尺寸
     */
    public float textBgWidth = 60;
    /**
     * 文字背景填充颜色
     */
    public int textBgFillColor = Color.BLACK;
    /**
     * 文字背景边框颜色
     */
    public int textBgStrokeColor = Color.WHITE;
    /**
     * 文字背景边框粗细
     */
    public int textBgStrokeWidth = 0;
    /**
     * 滑块宽度
     */
    public int imageWidth = 30;
    /**
     * 滑块高度
     */
    public int imageHeight = 30;
    /**
     * 是否有刻度尺
     */
    public boolean hasRule;
    /**
     * 刻度尺颜色
     */
    public int ruleColor = Color.BLACK;
    /**
     * 显示数值的单位
     */
    public String unit = "";
    /**
     * 刻度尺等分数
     */
    public int equal = 20;
    /**
     * 刻度尺单位文本
     */
    public String ruleUnit = "";
    /**
     * 刻度尺文本颜色
     */
    public int ruleTextColor = Color.LTGRAY;
    /**
     * 刻度尺文本大小
     */
    public int ruleTextSize = 20;
    /**
     * 刻度尺线条高度
     */
    public int ruleLineHeight = 20;

    /**
     * 最大值
     */
    public int maxValue = 100;
    /**
     * 最小值
     */
    public int minValue = 0;
    /**
     * 不可控制的最小数值
     */
    public float unCtrlMin = -1;
    /**
     * 不可控制的最大数值
     */
    public float unCtrlMax = -1;
    /**
     * 不可控制的区间颜色
     */
    public int unCtrlColor = Color.BLACK;
    /**
     * 不可控制的文字大小
     */
    public int unCtrlTextSize = 18;
    /**
     * 不可控制的文字颜色
     */
    public int unCtrlTextColor = Color.BLACK;
    /**
     * 当前最小值
     */
    public float curMinValue;
    /**
     * 当前最大值
     */
    public float curMaxValue;

    /**
     * 是否是单滑块
     */
    public boolean isSingle;

    /**
     * 滑块图片
     */
    public Bitmap bitmapLeft, bitmapRight;

    // onDraw changes the colour, stroke width and cap of these shared paints before each use, so
    // settings left from one draw call carry into the next unless they are set again.
    public Paint linePaint;
    public Paint bitmapPaint;
    public Paint fillPaint;//填充画笔
    public Paint strokePaint;//描边画笔
    public Paint textPaint;


    /* 不可控区域的起止X坐标 */
    public float unCtrlStart;
    // Both are pixel X positions written only by getMyMeasureWidth while hasUnCtrlZone() is true.
    // Until then they keep their previous values, which start at 0.
    public float unCtrlStop;
    /**
     * 左侧滑块中心的X坐标
     */
    public int slideLeftX;
    /**
     * 右侧滑块中心的X坐标
     */
    public int slideRightX;
    /**
     * 滑块高度
     */
    public int bitmapHeight;
    /**
     * 滑块宽度
     */
    public int bitmapWidth;
    // Scratch text that onDraw sets before each drawText call; drawText rewrites it after
    // stripping ".0".
    public String str;
    /**
     * view中线的Y轴坐标
     */
    public int lineY;
    /**
     * 拖动条的长度
     */
    public int lineLength = 400;
    // Sum of per-glyph advances computed by drawText, used to centre the string on a given X.
    public float textWidth = 0;
    // Baseline Y read by drawText. onDraw sets it before each group of zone labels or value
    // labels.
    public float textY;

    // Receives values rounded by getRoundingInt from the setters, from updateRange during a drag,
    // and on ACTION_UP/CANCEL.
    public onChangeListener onChangeListener;
    // The 0 and 400 defaults are used only by init and anything before the first measure;
    // getMyMeasureWidth overwrites both.
    public int lineStart = 0, lineEnd = 400;
    //文字背景坐标
    public float textBgTopY, textBgBottomY;
    // A new RectF is allocated in onDraw for each value-label background.
    public RectF rect;

    public int paddingLeft = 100, paddingRight = 100, paddingTop = 50, paddingBottom = 50;

    // The default is in dp. init converts the field to pixels in place; for example, at density
    // 3.0, 24 * 3 + 0.5 truncates to 72.
    public float mMinTouchAreaSize = 24;
    /**
     * 按下时手指触点的X坐标与滑块中心X坐标的差值
     */
    public float mTouchOffsetX;
    /**
     * 标记是否正在移动左侧滑块
     */
    public boolean isLeftMoving;
    /**
     * 标记是否正在移动右侧滑块
     */
    public boolean isRightMoving;
    /**
     * 限制两个值之间的最小间距
     */
    public float mLRDiffMin = 0;
    /**
     * 左侧滑块可以拖动最大的值
     */
    public float mLeftMax = maxValue;
    /**
     * 右侧滑块可以拖动最小的值
     */
    public float mRightMin = minValue;
    // Reallocated in drawText to the string's length, so getTextWidths always has one slot per
    // character.
    public float[] widths;



    public SingleSidedSeekBarML35(Context context) {
        // Delegates with no attributes, so only the field defaults and init apply.
        this(context, null);
    }

    public SingleSidedSeekBarML35(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleSidedSeekBarML35(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only attributes actually present are visited through getIndexCount/getIndex, so any
        // field not set in XML keeps its declared default.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.DoubleSidedSeekBar, defStyleAttr, 0);
        int attrCount = typedArray.getIndexCount();

        for (int i = 0; i < attrCount; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.DoubleSidedSeekBar_isDraggable) {
                isDraggable = typedArray.getBoolean(attr, isDraggable);

            } else if (attr == R.styleable.DoubleSidedSeekBar_inColor) {
                inColor = typedArray.getColor(attr, inColor);

            } else if (attr == R.styleable.DoubleSidedSeekBar_lineWidth) {
                // getDimension returns pixels as a float; the int cast truncates, so 12.7px
                // becomes 12.
                lineWidth = (int) typedArray.getDimension(attr, lineWidth);

            } else if (attr == R.styleable.DoubleSidedSeekBar_lineRadius) {
                lineRadius = (int) typedArray.getDimension(attr, lineRadius);

            } else if (attr == R.styleable.DoubleSidedSeekBar_lineStrokeWidth) {
                lineStrokeWidth = (int) typedArray.getDimension(attr, lineStrokeWidth);

            } else if (attr == R.styleable.DoubleSidedSeekBar_lineStrokeColor) {
                lineStrokeColor = typedArray.getColor(attr, lineStrokeColor);

            } else if (attr == R.styleable.DoubleSidedSeekBar_outColor) {
                outColor = typedArray.getColor(attr, outColor);

            } else if (attr == R.styleable.DoubleSidedSeekBar_textColor) {
                textColor = typedArray.getColor(attr, textColor);

            } else if (attr == R.styleable.DoubleSidedSeekBar_textSize) {
                textSize = (int) typedArray.getDimension(attr, textSize);

            } else if (attr == R.styleable.DoubleSidedSeekBar_isShowText) {
                isShowText = typedArray.getBoolean(attr, false);

            } else if (attr == R.styleable.DoubleSidedSeekBar_isTextOnTop) {
                isTextOnTop = typedArray.getBoolean(attr, true);

            } else if (attr == R.styleable.DoubleSidedSeekBar_textBgFillColor) {
                textBgFillColor = typedArray.getColor(attr, textBgFillColor);

            } else if (attr == R.styleable.DoubleSidedSeekBar_textBgStrokeColor) {
                textBgStrokeColor = typedArray.getColor(attr, textBgStrokeColor);

            } else if (attr == R.styleable.DoubleSidedSeekBar_textBgStrokeWidth) {
                textBgStrokeWidth = (int) typedArray.getDimension(attr, textBgStrokeWidth);

            } else if (attr == R.styleable.DoubleSidedSeekBar_textPadding) {
                textPadding = typedArray.getDimension(attr, textPadding);

            } else if (attr == R.styleable.DoubleSidedSeekBar_textBgWidth) {
                textBgWidth = typedArray.getDimension(attr, textBgWidth);

            } else if (attr == R.styleable.DoubleSidedSeekBar_imageLeft) {
                // A bitmap decoded here is rescaled in init; if neither image is given, init falls
                // back to the default handle resource.
                bitmapLeft = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(attr, 0));

            } else if (attr == R.styleable.DoubleSidedSeekBar_imageRight) {
                bitmapRight = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(attr, 0));

            } else if (attr == R.styleable.DoubleSidedSeekBar_imageHeight) {
                imageHeight = (int) typedArray.getDimension(attr, imageHeight);

            } else if (attr == R.styleable.DoubleSidedSeekBar_imageWidth) {
                imageWidth = (int) typedArray.getDimension(attr, imageWidth);

            } else if (attr == R.styleable.DoubleSidedSeekBar_hasRule) {
                hasRule = typedArray.getBoolean(attr, false);

            } else if (attr == R.styleable.DoubleSidedSeekBar_ruleColor) {
                ruleColor = typedArray.getColor(attr, Color.BLACK);

            } else if (attr == R.styleable.DoubleSidedSeekBar_ruleTextColor) {
                ruleTextColor = typedArray.getColor(attr, Color.LTGRAY);

            } else if (attr == R.styleable.DoubleSidedSeekBar_unit) {
                unit = typedArray.getString(attr);

            } else if (attr == R.styleable.DoubleSidedSeekBar_equal) {
                equal = typedArray.getInt(attr, 10);

            } else if (attr == R.styleable.DoubleSidedSeekBar_ruleUnit) {
                ruleUnit = typedArray.getString(attr);

            } else if (attr == R.styleable.DoubleSidedSeekBar_ruleTextSize) {
                ruleTextSize = (int) typedArray.getDimension(attr, ruleTextSize);

            } else if (attr == R.styleable.DoubleSidedSeekBar_ruleLineHeight) {
                ruleLineHeight = (int) typedArray.getDimension(attr, ruleLineHeight);

            } else if (attr == R.styleable.DoubleSidedSeekBar_maxValue) {
                maxValue = typedArray.getInteger(attr, maxValue);

            } else if (attr == R.styleable.DoubleSidedSeekBar_minValue) {
                minValue = typedArray.getInteger(attr, minValue);

            } else if (attr == R.styleable.DoubleSidedSeekBar_unCtrlMin) {
                unCtrlMin = typedArray.getFloat(attr, unCtrlMin);

            } else if (attr == R.styleable.DoubleSidedSeekBar_unCtrlMax) {
                unCtrlMax = typedArray.getFloat(attr, unCtrlMax);

            } else if (attr == R.styleable.DoubleSidedSeekBar_unCtrlColor) {
                unCtrlColor = typedArray.getColor(attr, unCtrlColor);

            } else if (attr == R.styleable.DoubleSidedSeekBar_unCtrlTextSize) {
                unCtrlTextSize = (int) typedArray.getDimension(attr, unCtrlTextSize);

            } else if (attr == R.styleable.DoubleSidedSeekBar_unCtrlTextColor) {
                unCtrlTextColor = typedArray.getColor(attr, unCtrlTextColor);

            } else if (attr == R.styleable.DoubleSidedSeekBar_curMinValue) {
                // This value is overwritten when init resets curMinValue, then read again after
                // init.
                curMinValue = typedArray.getFloat(attr, minValue);

            } else if (attr == R.styleable.DoubleSidedSeekBar_curMaxValue) {
                curMaxValue = typedArray.getFloat(attr, maxValue);

            } else if (attr == R.styleable.DoubleSidedSeekBar_isSingle) {
                isSingle = typedArray.getBoolean(attr, isSingle);

            }
        }

        // init() must run after the attribute loop, because it scales the thumb bitmaps to
        // imageWidth/imageHeight and sets curMinValue and curMaxValue to minValue and maxValue; any
        // curMinValue or curMaxValue set in XML is then applied again.
        init();
        // When the attribute is absent, the fallback is the minValue that init has just assigned.
        curMinValue = typedArray.getFloat(R.styleable.DoubleSidedSeekBar_curMinValue, curMinValue);
        curMaxValue = typedArray.getFloat(R.styleable.DoubleSidedSeekBar_curMaxValue, curMaxValue);
        // Recycled only after the last read, since a TypedArray must not be read once recycled.
        typedArray.recycle();
    }

    /**
     * 初始化滑块
     */
    public final void init() {
        // Runs once per construction; each call converts the current field value again.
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


        // Fills in the default handle for any thumb not supplied by the imageLeft or imageRight
        // attribute.
        if (bitmapLeft == null) {
            bitmapLeft = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_seek_bar_handle);
        }
        if (bitmapRight == null) {
            bitmapRight = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_seek_bar_handle);
        }

        // Each bitmap is scaled with a matrix built from its own size, so both land on
        // imageWidth x imageHeight.
        bitmapHeight = bitmapLeft.getHeight();
        bitmapWidth = bitmapLeft.getWidth();

        // Example: a 90x90 handle with imageWidth and imageHeight of 30 gives scaleW = scaleH =
        // 0.333, which yields a 30x30 bitmap.
        int toHeight = imageHeight, toWidth = imageWidth;
        float scaleW = toWidth / (float) bitmapWidth,
                scaleH = toHeight / (float) bitmapHeight;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleW, scaleH);

        bitmapLeft = Bitmap.createBitmap(bitmapLeft, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        Matrix matrixRight = new Matrix();
        matrixRight.postScale(toWidth / (float) bitmapRight.getWidth(), toHeight / (float) bitmapRight.getHeight());
        bitmapRight = Bitmap.createBitmap(bitmapRight, 0, 0, bitmapRight.getWidth(), bitmapRight.getHeight(), matrixRight, true);
        // Read again after scaling, so measuring, drawing and hit testing use the scaled
        // left-thumb size. The right thumb is scaled to the same target.
        bitmapHeight = bitmapLeft.getHeight();
        bitmapWidth = bitmapLeft.getWidth();

        // Provisional positions only; onDraw recomputes slideLeftX from curMinValue on every draw.
        slideLeftX = lineStart;
        slideRightX = lineEnd;

        // The bar starts at the full range; the constructor then applies any curMinValue or
        // curMaxValue read from attributes.
        curMinValue = minValue;
        curMaxValue = maxValue;
        // mLeftMax equal to maxValue means no extra cap, because moveActiveThumbTo applies the cap
        // only when the two differ.
        mLeftMax = maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    /**
     * 改变滑块的最小值
     *
     * @param minValue 最小值
     */
    public void setMinValue(int minValue) {
        // Only stores the bound. curMinValue is not changed, and the zone pixel positions are
        // recomputed only in the next getMyMeasureWidth.
        this.minValue = minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    /**
     * 改变滑块的最大值
     *
     * @param maxValue 最大值
     */
    public void setMaxValue(int maxValue) {
        // Keeps the left cap disabled by moving it with maxValue when it was still equal. For
        // example, mLeftMax 100 with maxValue going from 100 to 200 gives mLeftMax 200, while a
        // custom mLeftMax of 60 is kept.
        if (mLeftMax == this.maxValue) {
            mLeftMax = maxValue;
        }
        this.maxValue = maxValue;
    }

    /**
     * 获取不可拖动区域的最小值
     *
     * @return unCtrlMin
     */
    public float getUnCtrlMin() {
        return unCtrlMin;
    }

    /**
     * 获取不可拖动区域的最大值
     *
     * @return unCtrlMax
     */
    public float getUnCtrlMax() {
        return unCtrlMax;
    }

    /**
     * 获取当前的最小值
     *
     * @return curMinValue
     */
    public float getCurMinValue() {
        return curMinValue;
    }

    /**
     * 设置当前的最小值（避开不可拖动区域）
     *
     * @param curMinValue 新的最小值
     */
    public void setCurMinValue(float curMinValue) {
        // 只有不在不可拖动的区域，才会设置滑块的值
        if (!hasUnCtrlZone() || curMinValue <= unCtrlMin) {
            // When a zone exists, a value above unCtrlMin is dropped with no redraw and no
            // callback. An accepted value reaches the listener rounded; for example, 12.5 arrives
            // as 13.
            this.curMinValue = curMinValue;
            postInvalidate();
            if (onChangeListener != null) {
                onChangeListener.onMinChange(getRoundingInt(this.curMinValue));
            }
        }
    }

    /**
     * 获取当前最大值
     *
     * @return curMaxValue
     */
    public float getCurMaxValue() {
        return curMaxValue;
    }

    /**
     * 设置当前的最大值（避开不可拖动的区域）
     *
     * @param curMaxValue 新的最大值
     */
    public void setCurMaxValue(float curMaxValue) {
        // 只有不在不可拖动的区域，才会设置滑块的值
        if (!hasUnCtrlZone() || curMaxValue >= unCtrlMax) {
            // Mirror of setCurMinValue: when a zone exists, values below unCtrlMax are dropped
            // without redraw or callback.
            this.curMaxValue = curMaxValue;
            postInvalidate();
            if (onChangeListener != null) {
                onChangeListener.onMaxChange(getRoundingInt(this.curMaxValue));
            }
        }
    }

    /**
     * 设置是单滑块
     *
     * @param isSingle boolean
     */
    public void setIsSingle(boolean isSingle) {
        // No invalidate here; the new mode shows on the next draw, and onDraw forces slideRightX
        // to lineEnd in single mode.
        this.isSingle = isSingle;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is measured first, which also sets lineStart, lineEnd, lineLength and the zone
        // pixel bounds used by drawing and touch.
        int width = getMyMeasureWidth(widthMeasureSpec);
        int height = getMyMeasureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public final int getMyMeasureHeight(int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        // The default height is the thumb height plus a text band for each label row. Example:
        // thumb 30, text shown with padding 6 and size 24 gives 30 + 36 = 66; a zone with text
        // size 18 adds 30, for 96.
        int defaultHeight = bitmapHeight;
        if (isShowText) {
            defaultHeight += (textPadding * 2 + textSize);//文字上下都有边距
        }
        if (hasUnCtrlZone()){
            defaultHeight += (textPadding * 2 + unCtrlTextSize);//文字上下都有边距
        }
        int height;
        // A zero size falls back to the default. EXACTLY takes the larger of the spec size and the
        // default, so the view can be taller than the given size; other modes take the smaller.
        if (size == 0) {
            height = defaultHeight;
        } else if (mode == MeasureSpec.EXACTLY) {
            height = Math.max(size, defaultHeight);
        } else {
            height = Math.min(size, defaultHeight);
        }
        return height;
    }

    public final int getMyMeasureWidth(int widthMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // The default width is twice the larger of the thumb width and the label background width.
        // Example: thumb 30 with textBgWidth 60 shown gives 120.
        int defaultWidth = bitmapWidth;
        if (isShowText) {
            defaultWidth = Math.max(bitmapWidth, (int) textBgWidth);
        }
        defaultWidth *= 2;

        int width;
        if (size == 0) {
            width = defaultWidth;
        } else if (mode == MeasureSpec.EXACTLY) {
            width = Math.max(size, defaultWidth);
        } else {
            width = Math.min(size, defaultWidth);
        }
        // Since defaultWidth / 4 is half that larger element width, a thumb or label centred at
        // either end stays inside the view. Example: defaultWidth 120 and width 500 give lineStart
        // 30, lineEnd 470 and lineLength 440.
        lineStart = defaultWidth / 4;
        lineEnd = width - (defaultWidth / 4);
        lineLength = lineEnd - lineStart;

        // 如果有不可拖动的区域，就要计算区域的起始和结束点坐标
        if (hasUnCtrlZone()) {
            // Linear mapping from value to pixel. With range 0 to 100 and unCtrlMin 70, 0.7 * 440
            // + 30 = 338. hasUnCtrlZone() requires minValue < maxValue, so the divisor here is
            // never zero.
            unCtrlStart = (lineEnd - lineStart) * ((unCtrlMin - minValue)/(maxValue - minValue)) + lineStart;
            unCtrlStop = (lineEnd - lineStart) * ((unCtrlMax - minValue)/(maxValue - minValue)) + lineStart;
        }

        return width;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With text shown, the track is pinned near the top instead of the view centre, below the
        // label when isTextOnTop is true. When isTextOnTop is false, this leaves room below for the label.
        lineY = getHeight() / 2;
        if (isShowText) {
            lineY = bitmapHeight / 2 + (int) textPadding;
            if (isTextOnTop) {
                lineY += (int) (textPadding + textSize);
            }
        }
        // The zone rule overrides the placement above unless text is shown on top. Example: thumb
        // 30, padding 6, zone text 18, isTextOnTop false gives 15 + 6 + 24 = 45, leaving a band
        // above for the zone labels.
        if (hasUnCtrlZone() && !(isShowText && isTextOnTop)) lineY = bitmapHeight / 2 + (int) textPadding + (isTextOnTop ? 0 : unCtrlTextSize + (int) textPadding);
        // The field is raised in place, so from here on it is at least 1 and the lineStrokeWidth >
        // 0 branches below draw a border.
        if (lineStrokeWidth < 1) {
            lineStrokeWidth = 1;
        }

        //画条形
        slideLeftX = getXFromValue(curMinValue);
        // In single mode the filled part runs from lineStart to the thumb in inColor and the rest
        // in outColor. The stroke is drawn at double width first, so the fill covers its inner
        // half and leaves lineStrokeWidth showing outside.
        if (isSingle) {
            slideRightX = lineEnd;
            if (lineStrokeWidth > 0) {
                strokePaint.setColor(lineStrokeColor);
                strokePaint.setStrokeWidth(lineStrokeWidth * 2);
                canvas.drawRoundRect(lineStart, lineY - lineWidth / 2, slideLeftX, lineY + lineWidth / 2, lineRadius, lineRadius, strokePaint);
            }

            fillPaint.setColor(inColor);
            canvas.drawRoundRect(lineStart, lineY - lineWidth / 2, slideLeftX, lineY + lineWidth / 2, lineRadius, lineRadius, fillPaint);

            fillPaint.setColor(outColor);
            canvas.drawRoundRect(slideLeftX, lineY - lineWidth / 2, slideRightX, lineY + lineWidth / 2, lineRadius, lineRadius, fillPaint);

        } else {
            // In dual mode the two thumbs split the track: outColor between them, inColor on both
            // outer ends.
            slideRightX = getXFromValue(curMaxValue);

            //绘制外框
            if (lineStrokeWidth > 0) {
                strokePaint.setColor(lineStrokeColor);
                strokePaint.setStrokeWidth(lineStrokeWidth * 2);
                canvas.drawRoundRect(lineStart, lineY - lineWidth / 2, slideLeftX, lineY + lineWidth / 2, lineRadius, lineRadius, strokePaint);
                canvas.drawRoundRect(slideRightX, lineY - lineWidth / 2, lineEnd, lineY + lineWidth / 2, lineRadius, lineRadius, strokePaint);
            }

            //绘制中间线条
            linePaint.setStrokeWidth(lineWidth);
            linePaint.setColor(outColor);
            // A round cap extends the middle line by lineWidth / 2 past each thumb centre, joining
            // it to the rounded end pieces.
            linePaint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawLine(slideLeftX, lineY, slideRightX, lineY, linePaint);

            //绘制两端带圆角的
            fillPaint.setColor(inColor);
            //左端
            canvas.drawRoundRect(lineStart, lineY - lineWidth / 2, slideLeftX, lineY + lineWidth / 2, lineRadius, lineRadius, fillPaint);
            //右端
            canvas.drawRoundRect(slideRightX, lineY - lineWidth / 2, lineEnd, lineY + lineWidth / 2, lineRadius, lineRadius, fillPaint);

            //重新绘制边框
            if (lineStrokeWidth > 0) {
                strokePaint.setColor(lineStrokeColor);
                // A second border pass at single width, starting half a thumb width left of the
                // left thumb and ending at the right thumb.
                strokePaint.setStrokeWidth(lineStrokeWidth);

                if (isSingle) {
                    canvas.drawRoundRect(slideLeftX - bitmapWidth / 2, lineY - lineWidth / 2,
                            lineEnd, lineY + lineWidth / 2, lineRadius, lineRadius, strokePaint);
                } else {
                    canvas.drawRoundRect(slideLeftX - bitmapWidth / 2, lineY - lineWidth / 2,
                            slideRightX, lineY + lineWidth / 2, lineRadius, lineRadius, strokePaint);
                }
            }
        }

        //不可控区域绘制不可控文字部分
        if (hasUnCtrlZone()) {
            //设置线条颜色
            linePaint.setColor(unCtrlColor);
            // A BUTT cap makes the zone stripe end exactly at unCtrlStart and unCtrlStop, with no
            // rounded overhang.
            linePaint.setStrokeCap(Paint.Cap.BUTT);
            canvas.drawLine(unCtrlStart, lineY, unCtrlStop, lineY, linePaint);

            //绘制对应数值
            if (isTextOnTop) {
                // Zone labels go on the side opposite the value labels: below the thumb when
                // isTextOnTop, above it otherwise.
                textY = (lineY + bitmapHeight / 2 + unCtrlTextSize);
            } else {
                textY = (lineY - bitmapHeight / 2 - textPadding);
            }
            textPaint.setColor(unCtrlTextColor);
            textPaint.setTextSize(unCtrlTextSize);

            // String.valueOf of a float such as 70 gives "70.0"; drawText trims it to "70".
            str = String.valueOf(unCtrlMin);

            drawText(canvas, unCtrlStart);

            str = String.valueOf(unCtrlMax);

            drawText(canvas, unCtrlStop);
        }
        /* 统一绘制图标 */
        //绘制拖动图标
        canvas.drawBitmap(bitmapLeft, slideLeftX - bitmapWidth / 2, lineY - bitmapHeight / 2, bitmapPaint);
        if (!isSingle) {
            canvas.drawBitmap(bitmapRight, slideRightX - bitmapWidth / 2, lineY - bitmapHeight / 2, bitmapPaint);
        }

        /* 统一绘制文字 */
        if (isShowText) {
            if (isTextOnTop) {
                // Stacked upward from the thumb top. Example: thumb 30, padding 6, text 24, so
                // lineY = 15 + 6 + 30 = 51, giving bgBottom 30, baseline 24 and bgTop 0, which
                // sits exactly at the view top.
                textBgBottomY = (lineY - bitmapHeight / 2 - textPadding);
                textY = textBgBottomY - textPadding;
                textBgTopY = textY - textSize;
            } else {
                // Stacked downward from the thumb bottom: the background top, then the baseline
                // one textSize lower, then padding below the baseline.
                textBgTopY = (lineY + bitmapHeight / 2 + textPadding);
                textY = textBgTopY + textSize;
                textBgBottomY = textY + textPadding;
            }

            if (textBgWidth > 0) {
                fillPaint.setColor(textBgFillColor);
                // The background is textBgWidth wide and centred on the thumb X, so it moves with
                // the thumb.
                rect = new RectF(slideLeftX - textBgWidth / 2, textBgTopY, slideLeftX + textBgWidth / 2, textBgBottomY);
                canvas.drawRect(rect, fillPaint);

                if (textBgStrokeWidth > 0) {
                    strokePaint.setColor(textBgStrokeColor);
                    strokePaint.setStrokeWidth(textBgStrokeWidth);
                    canvas.drawRect(rect, strokePaint);
                }

                if (!isSingle) {
                    rect = new RectF(slideRightX - textBgWidth / 2, textBgTopY, slideRightX + textBgWidth / 2, textBgBottomY);
                    canvas.drawRect(rect, fillPaint);
                    if (textBgStrokeWidth > 0) {
                        canvas.drawRect(rect, strokePaint);
                    }
                }
            }

            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);

            // Labels show the rounded value plus the unit; for example, 42.5 becomes "43" followed
            // by unit.
            str = getRoundingInt(curMinValue) + unit;
            drawText(canvas, slideLeftX);

            if (!isSingle) {
                str = getRoundingInt(curMaxValue) + unit;
                drawText(canvas, slideRightX);
            }
        }
    }


    /**
     * 画布中画文本.可以画在不可拖动的范围
     *
     * @param canvas 画布
     * @param centerX 需要绘制的文本的中心点坐标
     */
    public final void drawText(Canvas canvas, float centerX) {
        // Replaces every ".0" in the text, which turns float strings such as "70.0" into "70".
        str = str.replace(".0", "");//删除数值的 .0 部分
        widths = new float[str.length()];
        textWidth = 0;
        // getTextWidths writes one advance per character; summing them gives the text width. For
        // example, width 40 centred at 338 draws from X 318.
        textPaint.getTextWidths(str, widths);
        for (float x : widths) {
            textWidth += x;
        }
        canvas.drawText(str, centerX - textWidth / 2, textY, textPaint);
    }

    /**
     * 是用来判断是否有不可拖动区间
     * @return boolean
     */
    public final boolean hasUnCtrlZone() {
        // -1 marks an unset bound. A zone exists only when both are set and minValue < unCtrlMin <
        // unCtrlMax < maxValue; for example, with range 0 to 100, 70/90 qualifies but 0/90 does
        // not.
        return unCtrlMin != -1 && unCtrlMax != -1 &&
                unCtrlMin > minValue && unCtrlMin < unCtrlMax &&
                unCtrlMax < maxValue;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When dragging is off, default View handling applies and no thumb or value changes.
        if (!isDraggable){//如果不可拖动，则走 super.onTouchEvent(event)
            return super.onTouchEvent(event);
        }
        float ex = event.getX();
        float ey = event.getY();

        float distanceY;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Example: a 72px minimum touch size and a 30px thumb give a vertical hit band of
                // ±36px around lineY.
                distanceY = Math.abs(ey - lineY);
                float touchAreaHalf = Math.max(mMinTouchAreaSize, bitmapHeight) / 2;
                boolean isInYRange = distanceY < touchAreaHalf;

                //不同的触摸点
                float minTouchRange = Math.max(mMinTouchAreaSize, bitmapWidth);
                float halfRange = minTouchRange / 2f;
                boolean nearLeft = Math.abs(ex - slideLeftX) <= halfRange;
                boolean nearRight = !isSingle && Math.abs(ex - slideRightX) <= halfRange;

                if (isInYRange && nearLeft) {
                    isLeftMoving = true;
                    mTouchOffsetX = ex - slideLeftX;
                    // Stops ancestors such as scrolling containers from intercepting the rest of
                    // this gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (isInYRange && nearRight) {
                    isRightMoving = true;
                    mTouchOffsetX = ex - slideRightX;
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (isInYRange && ex >= lineStart && ex <= lineEnd) {
                    // 按在轨道上时，选择离手指最近的滑块
                    isLeftMoving = isSingle || Math.abs(ex - slideLeftX) <= Math.abs(ex - slideRightX);
                    isRightMoving = !isLeftMoving;
                    mTouchOffsetX = 0f;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    moveActiveThumbTo(ex);
                }
                // ACTION_DOWN is consumed even on a miss so later events still arrive; MOVE then
                // does nothing because no thumb is active.
                return true;

            case MotionEvent.ACTION_MOVE:
                if (isLeftMoving || isRightMoving) {
                    // Subtracting the grab offset keeps an off-centre grab from jumping. Example:
                    // thumb at 338 grabbed at 345 gives offset 7, so a move to 400 targets 393.
                    moveActiveThumbTo(ex - mTouchOffsetX);
                }
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release, both positions are clamped, both values are recomputed, exact ends
                // are snapped to minValue or maxValue, and both rounded values are reported. This
                // happens even when no thumb moved.
                slideLeftX = Math.max(lineStart, Math.min(slideLeftX, lineEnd));
                slideRightX = Math.max(lineStart, Math.min(slideRightX, lineEnd));
                curMinValue = getValueFromX(slideLeftX);
                curMaxValue = getValueFromX(slideRightX);
                if (Math.abs(slideLeftX - lineStart) == 0) {
                    curMinValue = minValue;
                }
                if (!isSingle && Math.abs(slideRightX - lineEnd) == 0) {
                    curMaxValue = maxValue;
                }

                if (onChangeListener != null) {
                    onChangeListener.onMinChange(getRoundingInt(curMinValue));
                    onChangeListener.onMaxChange(getRoundingInt(curMaxValue));
                }
                mTouchOffsetX = 0f;
                isRightMoving = false;
                isLeftMoving = false;
                postInvalidate();
                return true;

        }
        // Other actions, such as extra pointers, get default View handling.
        return super.onTouchEvent(event);
    }

    /**
     * 移动当前拖动的滑块
     * @param targetX 使用触摸点移动
     */
    public final void moveActiveThumbTo(float targetX) {
        // Half a thumb width is the gap kept between the two thumbs in dual mode.
        float half = bitmapWidth / 2f;
        if (isLeftMoving) {
            // The left thumb is clamped between lineStart and either lineEnd (single) or the right
            // thumb minus half a thumb width. The zone, minimum gap and mLeftMax caps then follow
            // in that order, each only lowering the value.
            float value = Math.max(lineStart, Math.min(isSingle ? lineEnd : slideRightX - half, targetX));
            value = Math.round(value);// 圆整避免坐标精度问题

            if (hasUnCtrlZone() && value > Math.round(unCtrlStart)) {//不可拖动区域
                value = Math.round(unCtrlStart);
            }
            // Example: mLRDiffMin 10 and curMaxValue 80 over range 0 to 100 with lineStart 30 and
            // length 440 cap the left thumb at X 338.
            if (mLRDiffMin > 0 && value > getXFromValue(curMaxValue - mLRDiffMin)){//与最大值保持最小间距
                value = getXFromValue(curMaxValue - mLRDiffMin);
            }
            /* 不能超过左侧滑块可拖动的最大值 */
            if (mLeftMax != maxValue && value > getXFromValue(mLeftMax)) {
                value = getXFromValue(mLeftMax);
            }
            slideLeftX = (int) value;
        } else if (isRightMoving) {
            // Mirror of the left case: the right thumb is clamped to at least half a thumb width
            // past the left thumb. The zone end, minimum gap and mRightMin then each only raise
            // it.
            float value = Math.max(isSingle ? lineStart : half + slideLeftX, Math.min(lineEnd, targetX));
            value = Math.round(value);
            if (hasUnCtrlZone() && value < Math.round(unCtrlStop)) {//不可拖动区域
                value = Math.round(unCtrlStop);
            }
            if (mLRDiffMin > 0 && value < getXFromValue(curMinValue + mLRDiffMin)){//与最小值保持最小间距
                value = getXFromValue(curMinValue + mLRDiffMin);
            }
            if (mRightMin != minValue && value < getXFromValue(mRightMin)){
                value = getXFromValue(mRightMin);
            }
            slideRightX = (int) value;
        }
        // Values are refreshed from the new pixel positions before redrawing, so listeners see the
        // constrained result.
        updateRange();
        postInvalidate();
    }

    /**
     * 更新范围
     */
    public final void updateRange() {
        // Both values come from pixels, so they move in pixel steps; with a 440px track over 0 to
        // 100, one pixel is about 0.227. The static map listeners get raw floats, and the instance
        // listener gets rounded ones afterwards.
        curMinValue = getValueFromX(slideLeftX);
        if (mCurMinValueChangedListenerMap.containsKey(hashCode())) {
            ((OnRangeValueChangedListener) (mCurMinValueChangedListenerMap.get(hashCode()))).onRangeValueChanged(this, curMinValue);
        }
        curMaxValue = getValueFromX(slideRightX);
        if (mCurMaxValueChangedListenerMap.containsKey(hashCode())) {
            ((OnRangeValueChangedListener) (mCurMaxValueChangedListenerMap.get(hashCode()))).onRangeValueChanged(this, curMaxValue);
        }
        if (onChangeListener != null) {
            onChangeListener.onMinChange(getRoundingInt(curMinValue));
            onChangeListener.onMaxChange(getRoundingInt(curMaxValue));
        }
    }

    /**
     * 根据X轴的坐标转换为值
     *
     * @param x 滑块的X轴坐标
     * @return 对应的值
     */
    public final float getValueFromX(float x) {
        // Inverse of getXFromValue. Example: x 338 with lineStart 30 and length 440 gives 308 /
        // 440 * 100 = 70. The result is clamped to [minValue, maxValue].
        float value = ((x - lineStart) / lineLength) * (maxValue - minValue) + minValue;
        if (value < minValue) value = minValue;
        if (value > maxValue) value = maxValue;
        return value;
    }

    /**
     * 根据值转换为X轴坐标
     *
     * @param value 值
     * @return 对应的X轴坐标
     */
    public final int getXFromValue(float value) {
        // Example: value 70 over range 0 to 100 gives 0.7 * 440 + 30 = 338. Values outside the
        // range map linearly past the track ends.
        return Math.round((value - minValue) / (maxValue - minValue) * lineLength + lineStart);//添加四舍五入，避免精度
    }

    /**
     * Value dp 转换成为px
     */
    public int dp2px(Context context, float dpValue) {
        // Adding 0.5 before truncation rounds positive results to the nearest pixel; for example,
        // 24dp at density 1.33 gives 31.92 + 0.5, which truncates to 32.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 小数四舍五入为整数
     *
     * @param dou float
     * @return int
     */
    public static int getRoundingInt(float dou) {
        // The float is widened exactly and rounded half away from zero: 2.5 gives 3 and -2.5 gives
        // -3.
        return new BigDecimal(dou).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    public void setOnRangeListener(onChangeListener onRangeListener) {
        // Holds a single listener; a new call replaces the old one, and null turns callbacks off.
        onChangeListener = onRangeListener;
    }

    @Override
    public void onDetachedFromWindow() {
        // Removal uses the same hashCode() key that updateRange looks up, so a detached view stops
        // reaching its map entries.
        if (mCurMinValueChangedListenerMap.containsKey(hashCode())) {
            mCurMinValueChangedListenerMap.remove(hashCode());
        }
        if (mCurMaxValueChangedListenerMap.containsKey(hashCode())) {
            mCurMaxValueChangedListenerMap.remove(hashCode());
        }
        super.onDetachedFromWindow();
    }

    /**
     * 仅仅设置当前最小值，不做其他动作
     *
     * @param curMinValue 新的最小值
     */
    public void setCurMinValueSilently(float curMinValue) {
        // 只有不在不可拖动的区域，才会设置滑块的值
        if (!hasUnCtrlZone() || curMinValue <= unCtrlMin) {
            // Same zone rule as setCurMinValue, but onMinChange is not called, so a caller can
            // update the display without triggering the listener.
            this.curMinValue = curMinValue;
            postInvalidate();
        }
    }

    // Both methods receive getRoundingInt results widened to float, so the values are whole
    // numbers.
    public interface onChangeListener {
        /**
         * 左边的值/最小值的值变化监听
         *
         * @param inValue 四舍五入的实时变化数值
         */
        void onMinChange(float inValue);

        /**
         * 右边的值/最大值的值变化监听
         *
         * @param maxValue 四舍五入的实时变化数值
         */
        void onMaxChange(float maxValue);
    }

    // Called through the static maps with the raw, unrounded value and the view that produced it.
    public interface OnRangeValueChangedListener {
        void onRangeValueChanged(SingleSidedSeekBarML35 view, float value);
    }

}

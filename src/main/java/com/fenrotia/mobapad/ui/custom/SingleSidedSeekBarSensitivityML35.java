/*
 * Draws a horizontal slider with one thumb, or two when isSingle is false, and maps thumb
 * positions linearly between minValue and maxValue. The constructor reads XML attributes and then
 * calls init, which scales the thumb bitmaps and fills in unset current values. Measuring sets the
 * track bounds (lineStart, lineEnd, lineLength) and the pixel edges of the no-control zone, so
 * conversions between value and x are only meaningful after a measure pass. Each onDraw derives
 * the thumb x positions from curMinValue and curMaxValue. Touch moves the active thumb and
 * updateRange turns its position back into values and notifies the listeners.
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

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 自定义拖动控件<br>
 * 支持功能:<br>
 * 1.横向滑动 双向和单向 <br>
 * 2.上下提示文字 <br>
 * 3.圆点图片自定义 文字框背景色边框等 <br>
 * 4.未控制范围进行区分设置 <br>
 * 5.拖动回调范围 <br>
 * 建议值均为整数,小数点后面可能计算溢出
 */
public class SingleSidedSeekBarSensitivityML35 extends View {
 
    public String TAG = getClass().getSimpleName();
    /**
     * When false, onTouchEvent still consumes every event but never moves a thumb.
     */
    public boolean isDraggable = true;//是否可拖动
    /*************************** 以下变量为需要传进来的各种参数,有默认值,不需要每个都配置 ***************************/
    public int lineWidth = 12;                 // 数轴宽度
    public int lineRadius = 0;                 // 数轴圆角
    public int lineStrokeWidth = 0;            // 数轴描边宽度，0表示不描边
    public int lineStrokeColor = 0xffffff00;   // 数轴描边颜色
    public boolean isTextOnTop = false;         // 提示文字是否显示在上方
    public int textSize = 24;             // 提示文字大小
    public int textColor = 0xffffffff;          // 提示文字颜色
    public float textPadding = 6;              // 提示文字内边距 文字和文字框的间距
    public int textBgFillColor = 0xff000000;   // 提示文字框背景色
    public int textBgStrokeColor = 0xffffffff; // 文字框描边色
    public int textBgStrokeWidth = 0;          // 文字框描边宽度，0表示不描边
    public float textBgWidth = 60;              // 提示文字框的宽度
    public int inColor = 0xff888888;           // 范围内部分颜色
    public int outColor = 0xffffffff;          // 范围外部分颜色
    public int imageWidth = 30;                // 默认滑动按钮宽度(最小值)
    public int imageHeight = 30;               // 默认滑动按钮高度(最小值)
    public int ruleColor = 0xff000000;         // 刻度线颜色
    public int ruleTextColor = 0xffcccccc;     // 刻度文字颜色
    public String unit = "" ;                  // 提示文字单位
    public int equal = 20;                          // 默认等份距离
    public String ruleUnit = "";               // 刻度单位
    public int ruleTextSize = 20;              // 刻度文字大小
    public int ruleLineHeight = 20;            // 刻度线高度
    public int maxValue = 1000;                  // 最大值
    public int minValue = 0;                   // 最小值
    /**
     * The value -1 means unset; the zone is only active when hasUnCtrlZone accepts both bounds.
     */
    public float unCtrlMin = -1;               // 未控制最小值
    public float unCtrlMax = -1;               // 未控制最大值
    public int unCtrlColor = 0xff000000;       // 未控制区域色
    public int unCtrlTextSize = 18;            // 未控制区域字体大小
    public int unCtrlTextColor = 0xff000000;   // 未控制区域字体颜色
    /**
     * NaN marks a value not given in XML; init replaces it with minValue or maxValue.
     */
    public float curMinValue = Float.NaN;     // 当前最小值
    public float curMaxValue = Float.NaN;     // 当前最大值
    /**
     * In single mode only the left thumb is drawn and moved, and the right end stays pinned at
     * lineEnd.
     */
    public boolean isSingle;                   //是否单侧滑动


    /*************************** 以下变量为内部计算使用 ***************************/

    public int lineY;              // 滑动轴Y轴
    public float slideLeftX;      // 左侧滑块X轴
    public float slideRightX;     // 右侧滑块X轴
    /**
     * Replaced in getMyMeasureWidth by the measured width minus both end margins.
     */
    public int lineLength = 400;       // 总长度
    public int paddingLeft = 100;      // 左右边距
    public int paddingRight = 100;
    public int paddingTop = 50;
    public int paddingBottom = 50;
    public int lineStart = 0;       // 开始
    /**
     * Takes the default lineLength at construction and is overwritten on each width measure.
     */
    public int lineEnd = lineLength;       // 结束
    public float textY;            // 文字底线Y方向
    public float textWidth = 0;    // 文字宽度
    public String str;            // 显示的文字
    public float textBgTopY, textBgBottomY;    // 文字背景框的高度范围
    /**
     * Pixel positions set in getMyMeasureWidth, and only while a valid no-control zone exists.
     */
    public float unCtrlStart;  // 未设置区域开始
    public float unCtrlStop;   // 未设置区域结束
    /**
     * Holds dp until init converts it to pixels; after that it is the pixel size of the minimum
     * hit box.
     */
    public float mMinTouchAreaSize = 24;   // 滑块最小触控区域(dp)
    /**
     * Upper limit for the left thumb, enforced in moveActiveThumbTo only while it differs from
     * maxValue.
     */
    public float mLeftMax = maxValue; //左滑块最大值
    /**
     * Lower limit for the right thumb, enforced only while it differs from minValue.
     */
    public float mRightMin = minValue; //右滑块最小值
    /**
     * Minimum value gap kept between the two thumbs while dragging; 0 turns the check off.
     */
    public float mLRDiffMin = 0; //左右滑块最小差值
    // 滑块图片宽高
    public int bitmapWidth;
    /**
     * Size of the scaled left bitmap, used for both thumbs in layout, drawing and hit testing.
     */
    public int bitmapHeight;
    public boolean isShowText;
    public boolean hasRule;
    public boolean isLeftMoving,isRightMoving;
    public Paint linePaint;
    public Paint bitmapPaint;
    public Paint fillPaint; // canvas绘图画笔
    public Paint strokePaint;
    public Paint textPaint; // canvas绘图画笔
    public Bitmap bitmapLeft, bitmapRight; // 左右滑动的图片
    public RectF rect; // 文字背景框
    /**
     * Per-character widths of the last string drawn, refilled on each drawText call.
     */
    public float[] widths;
    /**
     * Horizontal distance between the finger and the thumb centre at ACTION_DOWN, subtracted
     * during ACTION_MOVE so the thumb does not jump under the finger.
     */
    public float mTouchOffsetX;



    /**
     * Inflation path; passes defStyleAttr 0 to the full constructor.
     */
    public SingleSidedSeekBarSensitivityML35(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleSidedSeekBarSensitivityML35(Context context) {
        this(context, null);
    }

    /**
     * 初始化属性 所有属性的获取
     *
     * @param context 上下文
     * @param attrs   AttributeSet
     */
    public SingleSidedSeekBarSensitivityML35(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 读取xml中的属性值
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.DoubleSidedSeekBar, defStyleAttr, 0);

        // Only attributes actually present in the XML are visited, so every field not set there
        // keeps its declared default.
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);

            if (attr == R.styleable.DoubleSidedSeekBar_isDraggable) {
                isDraggable = a.getBoolean(attr, isDraggable);
            } else if (attr == R.styleable.DoubleSidedSeekBar_inColor) {// 范围内的区域颜色
                inColor = a.getColor(attr, inColor);

            }  else if (attr == R.styleable.DoubleSidedSeekBar_lineWidth) {// 数轴区域宽度
                lineWidth = (int) a.getDimension(attr, lineWidth);

            } else if (attr == R.styleable.DoubleSidedSeekBar_lineRadius) {// 数轴区域圆角
                lineRadius = (int) a.getDimension(attr, lineRadius);
            }  else if (attr == R.styleable.DoubleSidedSeekBar_lineStrokeWidth) {// 数轴区域描边宽度
                lineStrokeWidth = (int) a.getDimension(attr, lineStrokeWidth);

            } else if (attr == R.styleable.DoubleSidedSeekBar_lineStrokeColor) {// 数轴区域描边颜色
                lineStrokeColor = a.getColor(attr, lineStrokeColor);

            } else if (attr == R.styleable.DoubleSidedSeekBar_outColor) { // 范围外的区域颜色
                outColor = a.getColor(attr, outColor);

            } else if (attr == R.styleable.DoubleSidedSeekBar_textColor) {// 提示文字颜色
                textColor = a.getColor(attr, textColor);

            } else if (attr == R.styleable.DoubleSidedSeekBar_textSize) {// 提示文字大小
                textSize = (int) a.getDimension(attr, textSize);

            } else if (attr==R.styleable.DoubleSidedSeekBar_isShowText){
                isShowText=a.getBoolean(attr,false);

            } else if (attr==R.styleable.DoubleSidedSeekBar_isTextOnTop){
                isTextOnTop=a.getBoolean(attr,true);

            }else if (attr == R.styleable.DoubleSidedSeekBar_textBgFillColor) {// 提示文字框背景色
                textBgFillColor = a.getColor(attr, textBgFillColor);

            } else if (attr == R.styleable.DoubleSidedSeekBar_textBgStrokeColor) {// 提示文字框描边色
                textBgStrokeColor = a.getColor(attr, textBgStrokeColor);

            } else if (attr == R.styleable.DoubleSidedSeekBar_textBgStrokeWidth) {// 提示文字框描边宽度
                textBgStrokeWidth = (int) a.getDimension(attr, textBgStrokeWidth);

            } else if (attr == R.styleable.DoubleSidedSeekBar_textPadding) { // 提示文字的内边距
                textPadding = a.getDimension(attr, textPadding);

            } else if (attr == R.styleable.DoubleSidedSeekBar_textBgWidth) { // 提示文字框的宽度
                textBgWidth = a.getDimension(attr, textBgWidth);

            } else if (attr == R.styleable.DoubleSidedSeekBar_imageLeft) {// 左侧圆点图片
                // The decoded bitmap is later replaced in init by a copy scaled to imageWidth by
                // imageHeight.
                bitmapLeft = BitmapFactory.decodeResource(getResources(), a
                        .getResourceId(attr, 0));

            } else if (attr == R.styleable.DoubleSidedSeekBar_imageRight) {// 右侧边圆点图片
                bitmapRight = BitmapFactory.decodeResource(getResources(), a
                        .getResourceId(attr, 0));

            } else if (attr == R.styleable.DoubleSidedSeekBar_imageHeight) {// 图片尺寸的处理
                imageHeight = (int) a.getDimension(attr, imageHeight);

            } else if (attr == R.styleable.DoubleSidedSeekBar_imageWidth) {// 图片尺寸的处理
                imageWidth = (int) a.getDimension(attr, imageWidth);

            } else if (attr == R.styleable.DoubleSidedSeekBar_hasRule) {// 是否添加刻度线
                hasRule = a.getBoolean(attr, false);

            } else if (attr == R.styleable.DoubleSidedSeekBar_ruleColor) {// 刻度线颜色
                ruleColor = a.getColor(attr, 0xff000000);

            } else if (attr == R.styleable.DoubleSidedSeekBar_ruleTextColor) {// 刻度文字颜色
                ruleTextColor = a.getColor(attr, 0xffcccccc);

            } else if (attr == R.styleable.DoubleSidedSeekBar_unit) {// 提示文字后面的文字字符串
                unit = a.getString(attr);

            } else if (attr == R.styleable.DoubleSidedSeekBar_equal) {// 刻度等份距离
                equal = a.getInt(attr, 10);

            } else if (attr == R.styleable.DoubleSidedSeekBar_ruleUnit) {//刻度单位
                ruleUnit = a.getString(attr);

            } else if (attr == R.styleable.DoubleSidedSeekBar_ruleTextSize) {// 刻度字体大小
                ruleTextSize = (int) a.getDimension(attr, ruleTextSize);

            } else if (attr == R.styleable.DoubleSidedSeekBar_ruleLineHeight) {// 刻度线的高度
                ruleLineHeight = (int) a.getDimension(attr, ruleLineHeight);

            } else if (attr == R.styleable.DoubleSidedSeekBar_maxValue) {// 滑块设置的最大值
                maxValue = a.getInteger(attr, maxValue);

            } else if (attr == R.styleable.DoubleSidedSeekBar_minValue) {// 滑块设置的最小值
                minValue = a.getInteger(attr, minValue);

            } else if (attr == R.styleable.DoubleSidedSeekBar_unCtrlMin) {// 不控制的最小值开始范围
                // The default -1 keeps the no-control zone disabled when the attribute has no
                // usable value.
                unCtrlMin = a.getFloat(attr, -1);

            } else if (attr == R.styleable.DoubleSidedSeekBar_unCtrlMax) {
                unCtrlMax = a.getFloat(attr, -1);

            } else if (attr == R.styleable.DoubleSidedSeekBar_unCtrlColor) {//无法控制范围颜色
                unCtrlColor = a.getColor(attr, 0xff000000);

            } else if (attr == R.styleable.DoubleSidedSeekBar_unCtrlTextSize) {// 不控制范围字体大小
                unCtrlTextSize = (int) a.getDimension(attr, unCtrlTextSize);

            } else if (attr == R.styleable.DoubleSidedSeekBar_unCtrlTextColor) {// 不控制范围字体颜色
                unCtrlTextColor = a.getColor(attr, 0xff000000);

            } else if (attr ==R.styleable.DoubleSidedSeekBar_curMinValue) {
                curMinValue = a.getFloat(attr,minValue);

            } else if (attr ==R.styleable.DoubleSidedSeekBar_curMaxValue) {
                curMaxValue = a.getFloat(attr,maxValue);

            } else if (attr == R.styleable.DoubleSidedSeekBar_isSingle) {
                isSingle = a.getBoolean(attr,isSingle);

            }
        }
        a.recycle();
        // Resynchronised after parsing because maxValue may have changed, so the left-thumb cap
        // stays inactive by default.
        mLeftMax = maxValue;
        // init must come after attribute parsing, since it scales to imageWidth and imageHeight
        // and fills NaN values from the final min and max.
        init();
    }

    /**
     * 初始化一些属性
     * */
    public final void init() {
        // Rounded to the nearest pixel: 24dp at density 2 gives 24*2+0.5 = 48.5, truncated to
        // 48px.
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
        strokePaint.setStyle(Paint.Style.STROKE);// 设置空心
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        // Falls back to the built-in handle when XML supplied no image; both thumbs can share this
        // resource.
        if (bitmapLeft == null) bitmapLeft = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_seek_bar_handle);
        if (bitmapRight == null) bitmapRight = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_seek_bar_handle);
        bitmapHeight = bitmapLeft.getHeight();
        bitmapWidth = bitmapLeft.getWidth();
        // Each handle bitmap is scaled by its own size to imageWidth by imageHeight.
        // The stored size is then read back from the scaled copy.
        float scalewidth = ((float) imageWidth) / bitmapWidth;
        // Example: a 60px-tall source with imageHeight 30 gives a factor of 0.5.
        float scaleheight = ((float) imageHeight) / bitmapHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scalewidth, scaleheight);
        bitmapLeft = Bitmap.createBitmap(bitmapLeft, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        Matrix matrixRight = new Matrix();
        matrixRight.postScale(((float) imageWidth) / bitmapRight.getWidth(), ((float) imageHeight) / bitmapRight.getHeight());
        bitmapRight = Bitmap.createBitmap(bitmapRight, 0, 0, bitmapRight.getWidth(), bitmapRight.getHeight(), matrixRight, true);
        bitmapHeight = bitmapLeft.getHeight();
        bitmapWidth = bitmapLeft.getWidth();
        // Provisional positions only; onDraw recomputes both from the current values.
        slideLeftX = lineStart;
        slideRightX = lineEnd;
        if (Float.isNaN(curMinValue)) curMinValue = minValue;
        if (Float.isNaN(curMaxValue)) curMaxValue = maxValue;
    }

    /**
     * Affects value-to-x conversion from the next draw on, but unCtrlStart and unCtrlStop are only
     * recomputed on the next measure.
     */
    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMaxValue(int maxValue) {
        // The cap follows the maximum only while no separate cap is set: with max 1000 and
        // mLeftMax 1000, setMaxValue(500) moves both to 500; with mLeftMax 800 the cap stays at
        // 800.
        if (mLeftMax == this.maxValue) mLeftMax = maxValue;
        this.maxValue = maxValue;
    }

    public int getMaxValue() {
        return maxValue;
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
        // With a no-control zone the minimum cannot lie above the zone start: for a zone of 10–20,
        // setCurMinValue(15) is ignored silently, with no redraw and no callback.
        if (hasUnCtrlZone() && curMinValue > this.unCtrlMin) return;
        this.curMinValue = curMinValue;
        postInvalidate();
        // The listener receives the value rounded half-down by getRoundingInt.
        if (onChangeListener!=null) onChangeListener.onMinChange(getRoundingInt(this.curMinValue));
    }

    public float getCurMaxValue() {
        return curMaxValue;
    }

    public void setCurMaxValue(float curMaxValue) {
        // Mirror of setCurMinValue: with a zone of 10–20, setCurMaxValue(15) is ignored because it
        // lies below the zone end.
        if (hasUnCtrlZone() && curMaxValue < this.unCtrlMax) return;
        this.curMaxValue = curMaxValue;
        postInvalidate();
        if (onChangeListener!=null) onChangeListener.onMaxChange(getRoundingInt(this.curMaxValue));
    }

    /**
     * No redraw is requested here; the mode takes effect on the next draw or touch.
     */
    public void setIsSingle(boolean isSingle) {
        this.isSingle = isSingle;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring the width also sets lineStart, lineEnd, lineLength and the zone edges as side
        // effects.
        setMeasuredDimension(getMyMeasureWidth(widthMeasureSpec), getMyMeasureHeight(heightMeasureSpec));
    }

    // 计算高度 滑块高度加上提示文字所占高度
    public final int getMyMeasureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int defaultHeight = bitmapHeight;
        // Text above or below the thumb adds the text size plus padding on both sides. The
        // no-control labels, on the other side of the thumb, add their own size the same way.
        if (isShowText)defaultHeight += textPadding * 2 + textSize;
        if (hasUnCtrlZone()) defaultHeight += textPadding * 2 + unCtrlTextSize;
        // A size of 0 returns the content height. EXACTLY never goes below the content height, and
        // other modes cap it at size. Example: AT_MOST 200 with a 30px thumb, padding 6 and text
        // 24 gives min(200, 66) = 66.
        if (size == 0) { // It can be any size you want
            return defaultHeight;
        } else if (mode == MeasureSpec.EXACTLY) {
            return Math.max(size, defaultHeight);
        }
        return Math.min(size, defaultHeight);
    }

    // 计算宽度 并根据默认宽度确定数轴的起止位置
    public final int getMyMeasureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // Example: a 30px thumb with a 60px text box and text shown gives max(30, 60) = 60,
        // doubled to 120.
        int defaultWidth = bitmapWidth;
        if (isShowText)defaultWidth = (int) Math.max(bitmapWidth, textBgWidth);
        defaultWidth *= 2;// 默认宽屏显示
        int width;
        if (size == 0) width = defaultWidth;
        else if (mode == MeasureSpec.EXACTLY) {// 确认值 或者 match_parent
            width = Math.max(size, defaultWidth);
        } else {
            width = Math.min(size, defaultWidth);
        }

        // 两端留出默认宽度的四分之一
        lineStart = defaultWidth / 4;
        lineEnd = lineStart + (lineLength = width - lineStart * 2);

        if (hasUnCtrlZone()) {
            // Linear mapping of the zone bounds. With range 0–100, lineStart 30 and length 340,
            // unCtrlMin 10 maps to 30 + 340*0.1 = 64.
            unCtrlStart = lineStart + (lineEnd - lineStart) * ((unCtrlMin - minValue) / (maxValue - minValue));
            unCtrlStop = lineStart + (lineEnd - lineStart) * ((unCtrlMax - minValue) / (maxValue - minValue));
        }
        return width;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Starts at the vertical centre, then moves to the top when text or zone labels need room.
        lineY = getHeight() / 2;
        // Text on top reserves the text size plus two paddings above half the thumb; text below
        // needs only one padding above.
        if (isShowText)lineY = isTextOnTop ? bitmapHeight / 2 + (int) (textPadding * 2) + textSize : bitmapHeight / 2 + (int) textPadding;
        // Zone labels take the side opposite the thumb text. Example: thumb 30, padding 6, label
        // size 18, text below gives 15 + 6 + 18 + 6 = 45.
        if (hasUnCtrlZone() && !(isShowText && isTextOnTop)) lineY = bitmapHeight / 2 + (int) textPadding + (isTextOnTop ? 0 : unCtrlTextSize + (int) textPadding);
        // Raised to at least 1, so the outline branches below always run.
        if (lineStrokeWidth < 1) lineStrokeWidth =  1;
        // Positions are re-derived from values on every frame, so setters and dragging both move
        // the thumb only through the current values.
        slideLeftX = this.getXFromValue(curMinValue);
        // Single mode: inColor fills from the track start to the thumb and outColor from the thumb
        // to lineEnd.
        if (isSingle){
            slideRightX = lineEnd;
            if (lineStrokeWidth > 0){
                strokePaint.setColor(lineStrokeColor);
                // A stroke is centred on the rectangle edge and the fill drawn next covers its
                // inner half, so doubling leaves a visible outline of about lineStrokeWidth.
                strokePaint.setStrokeWidth(lineStrokeWidth * 2);
                canvas.drawRoundRect(lineStart,lineY - lineWidth / 2,slideLeftX,lineY + lineWidth / 2,
                        lineRadius,lineRadius,strokePaint);
            }
            fillPaint.setColor(inColor);
            canvas.drawRoundRect(lineStart,lineY - lineWidth / 2,slideLeftX,lineY + lineWidth / 2,
                    lineRadius,lineRadius,fillPaint);
            fillPaint.setColor(outColor);
            canvas.drawRoundRect(slideLeftX,lineY - lineWidth / 2,slideRightX,lineY + lineWidth / 2,
                lineRadius,lineRadius,fillPaint);
        }else {
            // Two-sided mode: outColor runs between the thumbs with round caps, and inColor covers
            // both outer segments drawn over it.
            slideRightX = this.getXFromValue(curMaxValue);
            if (lineStrokeWidth > 0){
                strokePaint.setColor(lineStrokeColor);
                strokePaint.setStrokeWidth(lineStrokeWidth * 2);
                canvas.drawRoundRect(lineStart,lineY - lineWidth / 2,slideLeftX,lineY + lineWidth / 2,
                        lineRadius,lineRadius,strokePaint);
                canvas.drawRoundRect(slideRightX,lineY - lineWidth / 2,lineEnd,lineY + lineWidth / 2,
                        lineRadius,lineRadius,strokePaint);
            }
            linePaint.setStrokeWidth(lineWidth);
            linePaint.setColor(outColor);
            linePaint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawLine(slideLeftX, lineY, slideRightX, lineY, linePaint);
            fillPaint.setColor(inColor);
            canvas.drawRoundRect(lineStart,lineY - lineWidth / 2,slideLeftX,lineY + lineWidth / 2,
                    lineRadius,lineRadius,fillPaint);
            canvas.drawRoundRect(slideRightX,lineY - lineWidth / 2,lineEnd,lineY + lineWidth / 2,
                    lineRadius,lineRadius,fillPaint);
            // A thinner outline is then drawn over the fills, starting half a thumb left of the
            // left thumb.
            if (lineStrokeWidth > 0){
                strokePaint.setColor(lineStrokeColor);
                strokePaint.setStrokeWidth(lineStrokeWidth);
                if (isSingle){
                    canvas.drawRoundRect(slideLeftX - bitmapWidth / 2,lineY - lineWidth / 2,lineEnd,
                            lineY + lineWidth / 2,lineRadius,lineRadius,strokePaint);
                }else {
                    canvas.drawRoundRect(slideLeftX - bitmapWidth / 2,lineY - lineWidth / 2,slideRightX,
                            lineY + lineWidth / 2, lineRadius, lineRadius, strokePaint);
                }
            }
        }

        // Drawn after the track so it covers it; BUTT caps make the band end exactly at
        // unCtrlStart and unCtrlStop.
        if (hasUnCtrlZone()) {// 显示不可控区域的绘制
            linePaint.setColor(unCtrlColor);
            linePaint.setStrokeCap(Paint.Cap.BUTT);
            canvas.drawLine(unCtrlStart, lineY, unCtrlStop, lineY, linePaint);
            // Zone labels go on the side away from the thumb text: below the track when text is on
            // top, above it otherwise.
            if (isTextOnTop) {
                textY = lineY + bitmapHeight / 2 + unCtrlTextSize;
            } else {
                textY = lineY - bitmapHeight / 2 - textPadding;
            }
            textPaint.setColor(unCtrlTextColor);
            textPaint.setTextSize(unCtrlTextSize);
            // String.valueOf on a float gives text such as "10.0", which drawText shortens to
            // "10".
            str = String.valueOf(unCtrlMin);
            drawText(canvas, unCtrlStart);
            str = String.valueOf(unCtrlMax);
            drawText(canvas, unCtrlStop);
        }

        // Thumbs are drawn after the track and zone so they sit on top, centred on their x
        // position and on lineY.
        canvas.drawBitmap(bitmapLeft, slideLeftX - bitmapWidth / 2, lineY - bitmapHeight / 2, bitmapPaint);
        if (!isSingle)canvas.drawBitmap(bitmapRight, slideRightX - bitmapWidth / 2, lineY - bitmapHeight / 2, bitmapPaint);

        if (isShowText){
            if (isTextOnTop){
                // Text on top: the box bottom sits one padding above the thumb, the baseline one
                // more padding higher, and the box top a further padding plus text size above the
                // box bottom.
                textY = lineY - bitmapHeight / 2 - textPadding - textPadding;
                textBgBottomY = lineY - bitmapHeight / 2 - textPadding;
                textBgTopY = textBgBottomY - textPadding - textSize;
            }else {
                // Text below: with lineY 45, thumb 30, padding 6 and text 24, the box spans 66 to
                // 96 and the baseline is 90.
                textY = lineY + bitmapHeight / 2 + textPadding + textSize;
                textBgTopY = lineY + bitmapHeight / 2 + textPadding;
                textBgBottomY = textY + textPadding;
            }
            // 提示文字框是否绘制
            if (textBgWidth > 0) {
                fillPaint.setColor(textBgFillColor);
                // A fresh box is centred on the thumb, textBgWidth wide, on every frame.
                rect = new RectF(slideLeftX - textBgWidth / 2, textBgTopY, slideLeftX + textBgWidth / 2, textBgBottomY);
                canvas.drawRect(rect, fillPaint);
                if (textBgStrokeWidth > 0) { //文字框是否描边
                    strokePaint.setColor(textBgStrokeColor);
                    strokePaint.setStrokeWidth(textBgStrokeWidth);
                    canvas.drawRect(rect, strokePaint);
                }
                if (!isSingle){
                    rect = new RectF(slideRightX - textBgWidth / 2, textBgTopY, slideRightX + textBgWidth / 2, textBgBottomY);
                    canvas.drawRect(rect, fillPaint);
                    if (textBgStrokeWidth > 0) { //文字框是否描边
                        // Reuses the stroke colour and width already set for the left box.
                        canvas.drawRect(rect, strokePaint);
                    }
                }

            }
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);
            // The shown number is rounded half-down before the unit is appended.
            str = getRoundingInt(curMinValue) + unit;
            drawText(canvas, slideLeftX);
            if (!isSingle){
                str = getRoundingInt(curMaxValue) + unit;
                drawText(canvas, slideRightX);
            }
        }

    }

    public final void drawText(Canvas canvas, float startX) {
        // Removes every ".0" occurrence; "10.0" becomes "10".
        str = str.replace(".0", ""); // 去掉整数值的小数部分
        widths = new float[str.length()];
        textWidth = 0;
        // The per-character widths are summed so the text can be centred on startX.
        textPaint.getTextWidths(str, widths);
        for (float w : widths) textWidth += w;
        canvas.drawText(str, startX - textWidth / 2, textY, textPaint);
    }

    // 是否存在有效的不可控区域
    public final boolean hasUnCtrlZone() {
        // Valid only when both bounds are set and minValue < unCtrlMin < unCtrlMax < maxValue
        // strictly. Example: range 0–100 with 10–20 passes, while 0–20 fails because unCtrlMin is
        // not above minValue.
        if (unCtrlMin != -1 && unCtrlMax != -1 && unCtrlMin > minValue && unCtrlMin < unCtrlMax && unCtrlMax < maxValue)
            return true;
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes the gesture, so nothing moves even though events keep arriving.
        if (!isDraggable) return true;
        super.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The hit band spans half of max(min touch size, thumb height) on each side of
                // lineY: with 48px and 30px, that is ±24px.
                boolean isTouchThumb = Math.abs(y - lineY) < Math.max(mMinTouchAreaSize, bitmapHeight) / 2f;
                boolean isTouchLeftThumb = Math.abs(x - slideLeftX) < Math.max(mMinTouchAreaSize, bitmapWidth) / 2f;
                boolean isTouchRightThumb = (!isSingle) && (Math.abs(x - slideRightX) < Math.max(mMinTouchAreaSize, bitmapWidth) / 2f);

                // The left thumb is tested first, so where both hit areas overlap the left one is
                // picked.
                if (isTouchThumb && isTouchLeftThumb) {
                    mTouchOffsetX = x - slideLeftX;
                    isLeftMoving = true;
                } else if (isTouchThumb && isTouchRightThumb) {
                    mTouchOffsetX = x - slideRightX;
                    isRightMoving = true;
                } else if (isTouchThumb && x >= lineStart && x <= lineEnd) {
                    // A tap on the track away from either thumb moves the nearer thumb there;
                    // single mode always picks the left one, with offset 0 so it centres on the
                    // finger.
                    boolean moveLeft =  isSingle || (Math.abs(x - slideLeftX) <= Math.abs(x - slideRightX));
                    isLeftMoving = moveLeft;
                    isRightMoving = !moveLeft;
                    mTouchOffsetX = 0;
                    moveActiveThumbTo(x);
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                // Only the thumb flagged at ACTION_DOWN moves; with neither flagged,
                // moveActiveThumbTo returns without effect.
                moveActiveThumbTo(event.getX() - mTouchOffsetX);
                break;
            }
            // UP, CANCEL and any other action end the drag and clear both flags.
            default: {
                mTouchOffsetX = 0;
                isLeftMoving = isRightMoving = false;
                break;
            }
        }
        return true;
    }

    public final void moveActiveThumbTo(float x) {
        if (isLeftMoving) {
            // The left thumb stays between lineStart and one thumb width short of the right thumb;
            // in single mode it may reach lineEnd.
            float maxMoveX = isSingle ? lineEnd : slideRightX - bitmapWidth;
            float newX = Math.max(lineStart, Math.min(maxMoveX, x));
            // Stops the left thumb at the start of the no-control zone.
            if (hasUnCtrlZone() && newX > unCtrlStart) newX = unCtrlStart;
            // Keeps the value gap: with curMaxValue 80 and a gap of 10, the left thumb stops at
            // the x for 70.
            if (mLRDiffMin>0 && newX > getXFromValue(curMaxValue-mLRDiffMin)) newX = getXFromValue(curMaxValue-mLRDiffMin);
            // Applies the custom left cap only once it differs from maxValue.
            if (mLeftMax!=maxValue && newX > getXFromValue(mLeftMax)) newX = getXFromValue(mLeftMax);
            slideLeftX = newX;
        } else if (isRightMoving) {
            // The right thumb stays at least one thumb width right of the left one and no further
            // than lineEnd.
            float newX = Math.max(slideLeftX + bitmapWidth, Math.min(lineEnd, x));
            if (hasUnCtrlZone() && newX < unCtrlStop) newX = unCtrlStop;
            if (mLRDiffMin>0 && newX < getXFromValue(curMinValue+mLRDiffMin)) newX = getXFromValue(curMinValue+mLRDiffMin);
            if (mRightMin!=minValue && newX < getXFromValue(mRightMin)) newX = getXFromValue(mRightMin);
            slideRightX = newX;
        } else {
            return;
        }
        // Once a thumb moves, the parent is asked not to intercept the rest of the gesture, so a
        // scrolling container does not take it over.
        getParent().requestDisallowInterceptTouchEvent(true);
        // 更新范围
        updateRange();
        postInvalidate();
    }


    // 更新范围
    public final void updateRange() {
        // Both positions are converted back each time; in single mode slideRightX is lineEnd, so
        // curMaxValue comes out as maxValue.
        this.curMinValue = getValueFromX(slideLeftX);
        if (mCurMinValueChangedListenerMap.containsKey(hashCode())) {
            ((onCurMinValueChangedListener) mCurMinValueChangedListenerMap.get(hashCode())).onCurMinValueChanged(this,curMinValue);
        }

        this.curMaxValue = getValueFromX(slideRightX);
        // Static-map listeners are looked up by this view's hashCode() and receive the unrounded
        // float.
        if (mCurMaxValueChangedListenerMap.containsKey(hashCode())) {
            ((onCurMaxValueChangedListener) mCurMaxValueChangedListenerMap.get(hashCode())).onCurMaxValueChanged(this,curMaxValue);
        }
        // 最大值 和 最小值 写成类变量了 表示非控区的起始 比如范围是1-60的数轴 不能控区域是10-20,所以正常取值是1-10 20-60
        // 需要自己做好判断或者提示
        if (onChangeListener != null) {
            // Both callbacks fire on every move, even when only one thumb changed, each with the
            // half-down rounded value.
            onChangeListener.onMinChange(getRoundingInt(curMinValue));
            onChangeListener.onMaxChange(getRoundingInt(curMaxValue));
        }
    }

    /**
     * 根据x点的坐标获取最小或者最大的范围值
     *
     * @param x x的坐标
     * @return 返回值
     */
    public final float getValueFromX(float x) {
        // Example: lineStart 30, length 340 and range 0–100 turn x = 200 into 170/340*100 + 0 =
        // 50.
        return (x - lineStart) / lineLength * (maxValue - minValue) + minValue;
    }

    public final float getXFromValue(float v) {
        // Inverse of getValueFromX: with the same layout, 50 maps back to 200; it relies on
        // measure having set lineStart and lineLength.
        return (v - minValue) / (maxValue - minValue) * lineLength + lineStart;
    }

    /**
     * desc:dp转px
     *
     * @param dpValue dp值
     * @return px值
     */
    public int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results to the nearest pixel.
        return (int) (dpValue * scale + 0.5f);
    }
    //取整方法 恰好为.5时舍去
    public static int getRoundingInt(float before) {
        // HALF_DOWN sends exact halves toward zero: 2.5 becomes 2, 2.6 becomes 3 and -2.5 becomes
        // -2.
        BigDecimal decimal = new BigDecimal(before);
        return decimal.setScale(0, BigDecimal.ROUND_HALF_DOWN).intValue();
    }

    // 范围变化回调
    public onChangeListener onChangeListener;
    /**
     * Holds a single listener; each call replaces the previous one, and null disables callbacks.
     */
    public void setOnRangeListener(onChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    /**
     * Both methods receive whole numbers already rounded by getRoundingInt, passed as float.
     */
    public interface onChangeListener {
        void onMinChange(float min);
        void onMaxChange(float max);
    }

    @Override
    public void onDetachedFromWindow() {
        // Removes this view's entries on detach, so the static maps do not keep its listeners
        // after it leaves the window.
        if (mCurMinValueChangedListenerMap.containsKey(hashCode())) {
            mCurMinValueChangedListenerMap.remove(hashCode());
        }
        if (mCurMaxValueChangedListenerMap.containsKey(hashCode())) {
            mCurMaxValueChangedListenerMap.remove(hashCode());
        }
        super.onDetachedFromWindow();
    }

    /**
     * Shared by every instance and keyed by hashCode(); entries are cast to the listener interface
     * in updateRange.
     */
    public static Map mCurMinValueChangedListenerMap = new HashMap();
    public interface onCurMinValueChangedListener {
        /**
         * 当前最小值变化时回调
         *
         * @param customControl 自定义view的实例
         * @param curMinValue    当前最小值
         */
        void onCurMinValueChanged(SingleSidedSeekBarSensitivityML35 customControl, float curMinValue);
    }

    /**
     * Same scheme as the minimum map, used for changes to the current maximum.
     */
    public static Map mCurMaxValueChangedListenerMap = new HashMap();
    public interface onCurMaxValueChangedListener {
        /**
         * 当前最大值变化时回调
         *
         * @param customControl 自定义view的实例
         * @param curMaxValue    当前最大值
         */
        void onCurMaxValueChanged(SingleSidedSeekBarSensitivityML35 customControl, float curMaxValue);
    }

}

/*
 * Draws a horizontal range selector whose handles map pixel positions on a track between lineStart
 * and lineEnd to values between minValue and maxValue. It has a single-handle mode and an optional
 * locked zone between unCtrlMin and unCtrlMax that neither handle may enter. Measuring sizes the
 * view and fixes the track and zone pixel ends, and onDraw derives each handle's x from
 * curMinValue and curMaxValue on every frame. A drag moves a handle's x and clamps it, then
 * updateRange turns it back into values and notifies listeners. Measurement must come before
 * drawing and touch, since both read its geometry.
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
 * 区间选择条
 */

public class DoubleSidedSeekBar extends View {
    public String TAG = getClass().getSimpleName();

    /**
     * 所有的可调值是否可拖动（默认true）
     */
    public boolean isDraggable = true;

    /**
     * 线相关
     */
    public int lineWidth = 12;
    /**
     * Corner radius of the rounded rectangles drawn for the out-of-range track parts and for the
     * track outline.
     */
    public int lineRadius = 0;

    /**
     * 线的描边相关
     */
    public int lineStrokeWidth = 0;
    /**
     * Color of the outline drawn from half a handle left of the left handle to the right handle,
     * or to lineEnd in single mode.
     */
    public int lineStrokeColor = Color.BLACK;

    /**
     * 是否显示文字
     */
    public boolean isShowText;
    /**
     * 文字显示的样式。 对称分布=false，统一上下=true
     */
    public boolean isTextOnTop = false;
    /**
     * 文字显示的字体大小
     */
    public int textSize = 24;
    /**
     * 文字显示的颜色
     */
    public int textColor = Color.WHITE;
    /**
     * 文字显示和滑块之间的高度，默认是6.0f
     */
    public float textPadding = 6.0f;
    /**
     * 文字显示背景的宽度，默认是60.0f。如果为0的话，则没有背景。
     */
    public float textBgWidth = 60.0f;
    /**
     * 文字显示背景的填充颜色
     */
    public int textBgFillColor = Color.BLACK;
    /**
     * 文字显示背景的描边颜色
     */
    public int textBgStrokeColor = Color.WHITE;
    /**
     * 文字显示背景的描边宽度
     */
    public int textBgStrokeWidth = 0;

    /**
     * 线内的颜色（也就是可变范围内的线的颜色）
     */
    public int inColor = Color.GRAY;
    /**
     * 线外的颜色（也就不可变范围内的线的颜色）
     */
    public int outColor = Color.WHITE;

    //左右图片的相关(图片的高度和宽度)
    public int imageWidth = 30;
    /**
     * Target size in pixels that init scales both handle bitmaps to; only init reads these two
     * fields.
     */
    public int imageHeight = 30;

    //线尺相关
    public boolean hasRule; //是否有线尺
    public int ruleColor = Color.BLACK; //线尺颜色
    public int ruleTextColor = Color.LTGRAY; //线尺字体颜色
    public String unit = ""; //拖动条左右两边的文字单位值
    public int equal = 20; //等分数
    public String ruleUnit = ""; //线尺下方的数字单位
    public int ruleTextSize = 20; //线尺下方数字字体大小
    public int ruleLineHeight = 20; //线尺线的高度

    public int maxValue = 100; //最大值
    public int minValue = 0; //最小值

    /**
     * Lower end of the locked zone; -1 on either end disables it, and hasUnCtrlZone also requires
     * minValue < unCtrlMin < unCtrlMax < maxValue.
     */
    public float unCtrlMin = -1;
    public float unCtrlMax = -1;
    /**
     * Color of the locked zone segment, drawn over the track with a flat cap.
     */
    public int unCtrlColor = Color.BLACK;
    /**
     * Size of the zone end labels; when a zone exists it also adds a text row to the measured
     * height.
     */
    public int unCtrlTextSize = 18;
    public int unCtrlTextColor = Color.BLACK;

    //直线长度，与padding相关
    public int lineLength = 400;
    public int paddingLeft = 100;
    public int paddingRight = 100;
    public int paddingTop = 50;
    public int paddingBottom = 50;

    //默认左右滑块停留的位置
    public float curMinValue;
    /**
     * In single mode onDraw pins the right position to lineEnd, so after a draw updateRange
     * reports maxValue here.
     */
    public float curMaxValue;

    /**
     * 是否为单滑块
     */
    public boolean isSingle;
    //直线的相关值
    public int lineStart = 0, lineEnd = lineLength;
    /**
     * Handle size in pixels after init's scaling, used for hit areas, drag limits, layout and
     * measurement.
     */
    public int bitmapHeight;
    public int bitmapWidth;
    /**
     * Track centre y, recomputed in every onDraw and read by the touch hit test, so a touch before
     * the first draw tests against zero.
     */
    public int lineY;
    /**
     * Pixel x of the left handle's centre; onDraw overwrites it from curMinValue, while a drag
     * writes it first and updateRange derives the value from it.
     */
    public int slideLeftX;
    public int slideRightX;
    //绘制需要的画笔对象
    public Paint linePaint;
    public Paint bitmapPaint;
    /**
     * Reused for the solid parts, the out-of-range track and the label backgrounds; its color is
     * set before each use.
     */
    public Paint fillPaint;
    /**
     * Reused for the track outline and the label background outlines, with width and color set per
     * use.
     */
    public Paint strokePaint;
    /**
     * Shared by handle labels and zone labels; onDraw sets color and size before each group.
     */
    public Paint textPaint;

    /**
     * Scratch values shared between onDraw and drawText: onDraw sets str and textY, then drawText
     * measures str into widths and textWidth to centre it.
     */
    public float textWidth = 0.0f;
    public float textY, textBgTopY, textBgBottomY;
    /**
     * Pixel ends of the locked zone, set during width measurement with the same mapping as
     * getXFromValue but kept as floats.
     */
    public float unCtrlStart, unCtrlStop;
    public RectF rect;
    public float[] widths;
    public String str;

    //绘制需要的位图
    public Bitmap bitmapLeft;
    public Bitmap bitmapRight;

    /**
     * Set on ACTION_DOWN when the touch lands on that handle and cleared by any later action other
     * than a move; at most one is true, since the left handle is tested first.
     */
    public boolean isLeftMoving;
    public boolean isRightMoving;
    //当前触屏位置与滑块位置的差值（使滑动更平滑）
    public float mTouchOffsetX;

    // 最小的滑动区域的边长
    public float mMinTouchAreaSize = 24;

    // 调节的限制条件
    public float mLeftMax = maxValue;
    /**
     * Lowest value the right handle may be dragged to; the clamp is skipped while it equals
     * minValue.
     */
    public float mRightMin = minValue;
    /**
     * Minimum gap between the two values during a drag; zero turns the rule off.
     */
    public float mLRDiffMin = 0;

    //对外的接口
    public onChangeListener onChangeListener;

    /**
     * Code-only constructor; with no attribute set, every field keeps its initialiser value.
     */
    public DoubleSidedSeekBar(Context context) {
        this(context, null);
    }

    public DoubleSidedSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads every attribute present in the layout, then runs init and puts back the start values
     * init reset.
     */
    public DoubleSidedSeekBar(Context context,
                              AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only indices actually present are visited, so a field not set in XML keeps its
        // initialiser value.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DoubleSidedSeekBar,
                defStyleAttr, 0);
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
                //获得资源
                int rid = a.getResourceId(attr, 0);
                bitmapLeft = BitmapFactory.decodeResource(getResources(), rid);

            } else if (attr == R.styleable.DoubleSidedSeekBar_imageRight) {
                //获得资源
                int rid = a.getResourceId(attr, 0);
                bitmapRight = BitmapFactory.decodeResource(getResources(), rid);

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
        // Presence is checked before recycle, since the array cannot be read afterwards.
        boolean hasCurMin = a.hasValue(R.styleable.DoubleSidedSeekBar_curMinValue);
        boolean hasCurMax = a.hasValue(R.styleable.DoubleSidedSeekBar_curMaxValue);
        // init resets both values to minValue and maxValue, so explicit start values are kept here
        // and restored after it.
        float startMin = curMinValue;
        float startMax = curMaxValue;
        a.recycle();
        // The field initialiser ran with the default maxValue, so the left limit is synced to the
        // maxValue read from XML.
        mLeftMax = maxValue;
        // init needs bitmapLeft, bitmapRight, imageWidth and imageHeight from the loop above.
        init();
        if (hasCurMin) curMinValue = startMin;
        if (hasCurMax) curMaxValue = startMax;
    }

    public final void init() {
        // The touch size is converted from dp to px in place.
        mMinTouchAreaSize = dp2px(getContext(), mMinTouchAreaSize);

        //初始化画笔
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

        // Falls back to the bundled handle image for either side the layout did not supply.
        if (bitmapLeft == null) {
            bitmapLeft = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_seek_bar_handle);
        }
        if (bitmapRight == null) {
            bitmapRight = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_seek_bar_handle);
        }

        //将位图按照指定大小压缩
        bitmapHeight = bitmapLeft.getHeight();
        bitmapWidth = bitmapLeft.getWidth();
        // The scale is computed from the left bitmap; the right one is scaled to the same target
        // size on its own. With a 60x60 source and 30x30 target, both factors are 0.5.
        float scaleWidth = (float) imageWidth / bitmapWidth;
        float scaleHeight = (float) imageHeight / bitmapHeight;
        Matrix matrix = new Matrix();
        //按照指定的宽高缩放
        matrix.postScale(scaleWidth, scaleHeight);
        bitmapLeft = Bitmap.createBitmap(bitmapLeft, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        // Sizing the right image to the left result, not to imageWidth and imageHeight, keeps both
        // equal even after rounding in the matrix scale.
        bitmapRight = Bitmap.createScaledBitmap(bitmapRight, bitmapLeft.getWidth(), bitmapLeft.getHeight(), true);

        bitmapHeight = bitmapLeft.getHeight();
        bitmapWidth = bitmapLeft.getWidth();
        // These positions are provisional: lineStart and lineEnd are final only after measuring,
        // and onDraw recomputes both from the values.
        slideLeftX = lineStart;
        slideRightX = lineEnd;
        curMinValue = minValue;
        curMaxValue = maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    /**
     * Nothing is redrawn or clamped here; the handles are remapped at the next draw.
     */
    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        // mLeftMax follows the new maximum only while it still equals the old one. Example: with
        // the default 100, setMaxValue(200) moves it to 200; after setLimitingCondition(80, -1, 0)
        // it stays 80.
        if (this.mLeftMax == this.maxValue) this.mLeftMax = maxValue;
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
     * -1 for either position limit keeps its current value, and a gap of zero or less leaves the
     * gap unchanged, so none can be cleared here. These limits apply only to dragging, not to the
     * setters.
     */
    public void setLimitingCondition(float mLeftMax, float mRightMin, float mLRDiffMin) {
        if (mLeftMax != -1) {
            this.mLeftMax = mLeftMax;
        }
        if (mRightMin != -1) {
            this.mRightMin = mRightMin;
        }
        if (mLRDiffMin > 0) this.mLRDiffMin = mLRDiffMin;
    }

    public void setCurMinValue(float curMinValue) {
        // A value inside the locked zone is dropped without notice; otherwise the view redraws and
        // the listener gets the value rounded half-down. Only the zone is checked: a value below
        // minValue or above curMaxValue is accepted.
        if (!hasUnCtrlZone() || curMinValue <= unCtrlMin) {
            this.curMinValue = curMinValue;
            postInvalidate();
            if (this.onChangeListener != null) {
                this.onChangeListener.onMinChange(getRoundingInt(this.curMinValue));
            }
        }
    }

    public float getCurMaxValue() {
        return curMaxValue;
    }

    public void setCurMaxValue(float curMaxValue) {
        // Mirror of setCurMinValue: values below unCtrlMax are ignored when a zone exists.
        if (!hasUnCtrlZone() || curMaxValue >= unCtrlMax) {
            this.curMaxValue = curMaxValue;
            postInvalidate();
            if (this.onChangeListener != null) {
                this.onChangeListener.onMaxChange(getRoundingInt(this.curMaxValue));
            }
        }
    }

    /**
     * Sets both values with no zone check and no listener call; the handles follow at the next
     * draw.
     */
    public void setChoose(float start, float end) {
        this.curMinValue = start;
        this.curMaxValue = end;
        postInvalidate();
    }


    /**
     * Takes effect at the next draw or touch; nothing is invalidated here.
     */
    public void setIsSingle(boolean isSingle) {
        this.isSingle = isSingle;
    }



    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width helper also lays out the track and zone as a side effect.
        setMeasuredDimension(getMyMeasureWidth(widthMeasureSpec), getMyMeasureHeight(heightMeasureSpec));
    }

    /**
     * 得到测量后的高度
     */
    public final int getMyMeasureHeight(int heightMeasureSpec) {

        int result = 0;

        //得到mode 和size
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);

        // Height is the handle plus room for one text row and its padding. Example: 30 px handle,
        // padding 6, text 24 gives 66. The zone labels, on the other side, add a row of their own.
        result = bitmapHeight;
        if (isShowText){
            result = (int)(bitmapHeight + (textPadding * 2 + textSize)) ;
        }
        if (hasUnCtrlZone()) { //为不可调节区域的文字留出高度
            result += (int)(textPadding * 2 + unCtrlTextSize);
        }

        // A size of zero returns the desired height as is. EXACTLY keeps the larger of the two, so
        // the view is never shorter than its content; any other mode with a nonzero size takes the
        // smaller.
        if (size == 0){ //如果没给大小size为0

            return result;

        }else if (mode == MeasureSpec.EXACTLY) {
            result = Math.max(size, result);
        }else { //MeasureSpec.AT_MOST;
            result = Math.min(size,result);
        }


        return result;
    }

    /**
     * 得到测量后宽度
     */
    public final int getMyMeasureWidth(int widthMeasureSpec) {

        int result = 0;

        //得到mode 和size
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);

        // Desired width is two handle widths, or two label backgrounds when text is shown and
        // wider. Example: 30 px handles without text give 60, so padding 15; with text and
        // textBgWidth 60 it is 120, so padding 30.
        result = bitmapWidth;
        if (isShowText){
            result = Math.max(result, (int) textBgWidth);
        }

        result *= 2;
        //两侧留白按测量前的期望宽度计算
        int padding = result / 4;

        // Size 0 keeps the desired width; EXACTLY never shrinks below it, other modes never exceed
        // size.
        if (size == 0){ //如果没给大小size为0
            result = result;
        }else if (mode == MeasureSpec.EXACTLY) {

            result = Math.max(size, result);
        }else { //MeasureSpec.AT_MOST;

            result = Math.min(size,result);
        }
        // Example: desired 60 with an exact 500 px width gives lineStart 15, lineLength 470 and
        // lineEnd 485.
        lineStart = padding;
        lineEnd = lineStart + (lineLength = (result - padding * 2));

        // Example: range 0 to 100, unCtrlMin 20 and a track from 15 to 485 give unCtrlStart 15 +
        // 470 × 0.2 = 109.
        if (hasUnCtrlZone()) {
            unCtrlStart = lineEnd - lineStart;
            unCtrlStart *= (unCtrlMin - minValue) / (maxValue - minValue);
            unCtrlStart += lineStart;

            unCtrlStop = lineEnd - lineStart;
            unCtrlStop *= (unCtrlMax - minValue) / (maxValue - minValue);
            unCtrlStop += lineStart;
        }
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //滑块所在直线的纵坐标
        lineY = getHeight() / 2;
        // Without text or zone the track sits at mid height; with text it is placed from the top,
        // below the label row when labels are on top.
        if (isShowText){
            lineY = bitmapHeight / 2 + (int)textPadding ;
            if (isTextOnTop) lineY += (int)(textPadding + textSize);
        }
        // With a zone, unless handle labels are on top, a zone label row is reserved above the
        // track. Example: handle 30, padding 6, zone text 18: 15 + 6 + 18 + 6 = 45. With
        // isTextOnTop and no shown text, only the top padding is kept and zone labels go below.
        if (hasUnCtrlZone() && !(isShowText && isTextOnTop)) lineY = bitmapHeight / 2 + (int) textPadding + (isTextOnTop ? 0 : unCtrlTextSize + (int) textPadding);
        //当前滑块的位置，根据百分比计算后得到，默认0，lineEnd
        slideLeftX = getXFromValue(curMinValue);
        // Single mode pins the right end to lineEnd, so the in-range colour runs from the handle
        // to the track end.
        if (isSingle) {
            slideRightX = lineEnd;
        } else {
            slideRightX = getXFromValue(curMaxValue);
        }

        // 画出整体的线
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(inColor);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        // The round cap extends the in-range line by half its width past both handles.
        canvas.drawLine(slideLeftX, lineY, slideRightX, lineY, linePaint);

        // 画滑动范围外的线
        fillPaint.setColor(outColor);
        // Out-of-range parts are rectangles from lineStart to the left handle and from the right
        // handle to lineEnd, centred on lineY.
        canvas.drawRoundRect(lineStart, lineY - lineWidth / 2, slideLeftX, lineY + lineWidth / 2, lineRadius, lineRadius, fillPaint);
        canvas.drawRoundRect(slideRightX, lineY - lineWidth / 2, lineEnd, lineY + lineWidth / 2, lineRadius, lineRadius, fillPaint);

        // 画滑块背景描边
        if (lineStrokeWidth < 1) lineStrokeWidth = 1;
        if(lineStrokeWidth > 0){
            strokePaint.setColor(lineStrokeColor);
            strokePaint.setStrokeWidth(lineStrokeWidth);
            if(!isSingle) {
                canvas.drawRoundRect(slideLeftX - bitmapWidth / 2, lineY - lineWidth / 2, slideRightX, lineY + lineWidth / 2, lineRadius, lineRadius, strokePaint);
            }else{
                canvas.drawRoundRect(slideLeftX - bitmapWidth / 2, lineY - lineWidth / 2, lineEnd, lineY + lineWidth / 2, lineRadius, lineRadius, strokePaint);
            }
        }

        // 画不可调节区域
        if (hasUnCtrlZone()) {
            linePaint.setColor(unCtrlColor);
            // A flat cap keeps the zone segment exactly between unCtrlStart and unCtrlStop, unlike
            // the rounded track line.
            linePaint.setStrokeCap(Paint.Cap.BUTT);
            canvas.drawLine(unCtrlStart, lineY, unCtrlStop, lineY, linePaint);

            // Zone labels go to the side opposite the handle labels: below the handle when
            // isTextOnTop, otherwise above it.
            if (isTextOnTop) {
                textY = lineY + bitmapHeight / 2 + unCtrlTextSize;
            } else {
                textY = lineY - bitmapHeight / 2 - textPadding;
            }
            textPaint.setColor(unCtrlTextColor);
            textPaint.setTextSize(unCtrlTextSize);

            // String.valueOf gives a float form such as 20.0, which drawText trims to 20.
            str = String.valueOf(unCtrlMin);
            drawText(canvas, unCtrlStart);

            str = String.valueOf(unCtrlMax);
            drawText(canvas, unCtrlStop);
        }

        // 画滑块
        canvas.drawBitmap(bitmapLeft, slideLeftX - bitmapWidth / 2, lineY - bitmapHeight / 2, bitmapPaint);
        if (!isSingle) {
            canvas.drawBitmap(bitmapRight, slideRightX - bitmapWidth / 2, lineY - bitmapHeight / 2, bitmapPaint);
        }


        //滑块上方文字
        if (isShowText) {
            // From the handle outwards: padding, background edge, padding, baseline, then textSize
            // to the far edge. Example on top: lineY 51, handle 30, padding 6 and text 24 give
            // background bottom 30, baseline 24, background top 0.
            if (isTextOnTop) {
                textBgBottomY = lineY - bitmapHeight / 2 - textPadding;
                textY = textBgBottomY - textPadding;
                textBgTopY = textY - textSize;
            } else {
                textBgTopY = lineY + bitmapHeight / 2 + textPadding;
                textY = textBgTopY + textSize;
                textBgBottomY = textY + textPadding;
            }
            // A textBgWidth of zero or less skips both backgrounds; the text is still drawn.
            if (textBgWidth > 0) {
                //画文字背景
                fillPaint.setColor(textBgFillColor);
                rect = new RectF(slideLeftX - textBgWidth / 2.0f, textBgTopY, slideLeftX + textBgWidth / 2.0f, textBgBottomY);
                canvas.drawRect(rect, fillPaint);
                if(textBgStrokeWidth > 0){
                    strokePaint.setColor(textBgStrokeColor);
                    strokePaint.setStrokeWidth(textBgStrokeWidth);
                    canvas.drawRect(rect, strokePaint);
                }
                // The right background reuses strokePaint as set up for the left one.
                if (!isSingle) {
                    rect = new RectF(slideRightX - textBgWidth / 2.0f, textBgTopY, slideRightX + textBgWidth / 2.0f, textBgBottomY);
                    canvas.drawRect(rect, fillPaint);
                    if(textBgStrokeWidth > 0){
                        canvas.drawRect(rect, strokePaint);
                    }
                }
            }
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);

            // Labels show the value rounded half-down plus unit, so 42.6 shows as 43 and 42.5 as
            // 42.
            str = getRoundingInt(curMinValue) + unit;
            drawText(canvas, slideLeftX);

            if (!isSingle) {
                str = getRoundingInt(curMaxValue) + unit;
                drawText(canvas, slideRightX);
            }
        }
    }

    /**
     * Draws the shared str centred on curX at the shared textY, so callers must set str, textY and
     * textPaint first. Each ".0" in the text is removed, and the width is the sum of the
     * per-character widths.
     */
    public final void drawText(Canvas canvas, float curX) {
        str = str.replace(".0", "");
        widths = new float[str.length()];

        textWidth = 0f;
        textPaint.getTextWidths(str, widths);
        for (float width : widths) {
            textWidth += width;
        }
        canvas.drawText(str, curX - textWidth / 2f, textY, textPaint);
    }

    /**
     * 是否存在不可控区域
     */
    public final boolean hasUnCtrlZone() {

        //    大于最小  小于另一边     最大值未超出
        return !(unCtrlMin == -1 || unCtrlMax == -1) &&
                unCtrlMin > minValue && unCtrlMin < unCtrlMax && unCtrlMax < maxValue;
    }

    /**
     * Always returns true, so the view keeps the gesture even when dragging is disabled or the
     * touch missed both handles.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isDraggable) {

            //先交给父类处理
            super.onTouchEvent(event);

            // During a drag x is the handle centre implied by the finger, since the grab offset
            // from ACTION_DOWN is removed; at ACTION_DOWN the offset is zero after the previous
            // reset.
            float x = event.getX() - mTouchOffsetX;
            float y = event.getY();
            boolean inY;
            boolean inLeft;
            boolean inRight;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //判断是否在滑块上
                    inY = Math.abs(y - lineY) < Math.max(mMinTouchAreaSize, bitmapHeight) / 2f;
                    inLeft = Math.abs(x - slideLeftX) < Math.max(mMinTouchAreaSize, bitmapWidth) / 2f;

                    inRight = false;
                    if (!isSingle) {
                        inRight = Math.abs(x - slideRightX) < Math.max(mMinTouchAreaSize, bitmapWidth) / 2f;
                    }

                    if (inY && inLeft) {
                        // Recording the grab offset keeps the handle from jumping to the finger
                        // when the drag starts off-centre.
                        mTouchOffsetX = x - slideLeftX;
                        isLeftMoving = true;

                    } else if (inY && inRight) {
                        mTouchOffsetX = x - slideRightX;
                        isRightMoving = true;

                    } else if ((x >= lineStart && x <= (hasUnCtrlZone() ? unCtrlStart : slideRightX)) && inY) {
                        // Taps on the track outside the handles only redraw; no handle moves and
                        // no value changes.
                        postInvalidate();

                    } else if ((x <= lineEnd && x >= (hasUnCtrlZone() ? unCtrlStop : slideLeftX)) && inY) {
                        if (!isSingle) {
                            postInvalidate();
                        }
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    //移动
                    if (isLeftMoving) {
                        //                限制范围             不越过另一条线
                        if (x > (isSingle ? lineEnd : slideRightX - bitmapWidth)) {
                            // A move past the far limit is ignored rather than clamped, so the
                            // handle stays at the last accepted move; the limit keeps one handle
                            // width between the handles.
                            return true;
                        }
                        //           左边线的范围               右边线的范围
                        if (x < lineStart - bitmapWidth / 2) {
                            // Moves up to half a handle left of lineStart are still accepted and
                            // clamped to lineStart below.
                            return true;
                        }
                        // From the first accepted move the parent may not intercept, so a
                        // scrolling container does not take over the drag.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        slideLeftX = (int) x;

                        //面板之外， 安全区域
                        if (slideLeftX < lineStart) {
                            slideLeftX = lineStart;
                        }
                        // Clamps run in order: track start, zone start, minimum gap, then
                        // mLeftMax; a later one wins where they conflict.
                        if (hasUnCtrlZone() && slideLeftX > unCtrlStart) {
                            slideLeftX = (int) unCtrlStart;
                        }

                        // Example: curMaxValue 80 and mLRDiffMin 10 stop the left handle at the x
                        // of 70.
                        if (mLRDiffMin > 0 && slideLeftX > getXFromValue(curMaxValue - mLRDiffMin)) {
                            slideLeftX = getXFromValue(curMaxValue - mLRDiffMin);
                        }
                        //           不能大于最大值
                        if (mLeftMax != maxValue && slideLeftX > getXFromValue(mLeftMax)) {
                            slideLeftX = getXFromValue(mLeftMax);
                        }

                        //重新设置当前范围
                        updateRange();
                        //刷新，重新绘制
                        postInvalidate();

                    } else if (isRightMoving) {
                        //                        限制范围   左边线的范围
                        if (x < slideLeftX + bitmapWidth) {
                            // Mirrors the left handle: moves closer than one handle width to the
                            // left handle, or more than half a handle past lineEnd, are ignored.
                            return true;
                        }
                        //           右边线的范围               右边线的范围
                        if (x > lineEnd + bitmapWidth / 2) {
                            return true;
                        }

                        getParent().requestDisallowInterceptTouchEvent(true);
                        slideRightX = (int) x;

                        // Clamps run in order: track end, zone end, minimum gap, then mRightMin
                        // when it differs from minValue.
                        if (slideRightX > lineEnd) {
                            slideRightX = lineEnd;
                        }
                        if (hasUnCtrlZone() && slideRightX < unCtrlStop) {
                            slideRightX = (int) unCtrlStop;
                        }

                        if (mLRDiffMin > 0 && slideRightX < getXFromValue(curMinValue + mLRDiffMin)) {
                            slideRightX = getXFromValue(curMinValue + mLRDiffMin);
                        }
                        if (mRightMin != minValue && slideRightX < getXFromValue(mRightMin)) {
                            slideRightX = getXFromValue(mRightMin);
                        }

                        updateRange();
                        postInvalidate();
                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:

                default:
                    // Every action other than down and move, including a second finger going down
                    // or up, ends the drag and resets the grab offset.
                    isLeftMoving = false;
                    isRightMoving = false;
                    mTouchOffsetX = 0;
                    break;
            }
        }
        return true;
    }

    /**
     * Converts both handle positions to values, calls the static callbacks keyed by this view's
     * hashCode, then the listener with both values rounded half-down. Both values are reported
     * even when only one handle moved.
     */
    public final void updateRange() {
        curMinValue = getValueFromX(slideLeftX);
        if (mCurMinValueChangedListenerMap.containsKey(hashCode())) {
            ((CurRangeChangedListener) mCurMinValueChangedListenerMap.get(hashCode())).curMinValueChanged(curMinValue);
        }

        curMaxValue = getValueFromX(slideRightX);
        if (mCurMaxValueChangedListenerMap.containsKey(hashCode())) {
            ((CurRangeChangedListener) mCurMaxValueChangedListenerMap.get(hashCode())).curMaxValueChanged(curMaxValue);
        }

        if (this.onChangeListener != null) {
            this.onChangeListener.onMinChange(getRoundingInt(curMinValue));
            this.onChangeListener.onMaxChange(getRoundingInt(curMaxValue));
        }
    }

    /**
     * Inverse of getXFromValue, without rounding. Example: track from 15 with length 470, range 0
     * to 100, x 250 gives (250 − 15) / 470 = 0.5, so 50.
     */
    public final float getValueFromX(float XPos) {
        float percent = (XPos - lineStart) / (float) lineLength;
        return minValue + (maxValue - minValue) * percent;
    }

    /**
     * 点在线的位置
     *
     * @param value
     * @return
     */
    public final int getXFromValue(float value) {
        // maxValue must differ from minValue, otherwise the float division yields infinity or NaN.
        // Example: track 15 to 485, range 0 to 100, value 33 gives 15 + 155.1, truncated to 170.
        float percent = (value - minValue) / (float) (maxValue - minValue);
        return (int) (lineStart + lineLength * percent);
    }

    public int dp2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive input to nearest. Example: 11 dp at density
        // 1.5 is 16.5, plus 0.5 is 17.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 按 ROUND_HALF_DOWN 保留到整数
     */
    public static int getRoundingInt(float value) {
        // BigDecimal holds the exact binary value of the float, so HALF_DOWN rounds down only at
        // exact halves: 2.5f gives 2, 2.6f gives 3 and -2.5f gives -2.
        BigDecimal bigDecimal = new BigDecimal(value);
        return bigDecimal.setScale(0, BigDecimal.ROUND_HALF_DOWN).intValue();
    }


    /**
     * Replaces any previous listener; null stops notifications.
     */
    public void setOnRangeListener(onChangeListener onRangeListener) {
        this.onChangeListener = onRangeListener;
    }

    /**
     * Receives values already rounded to integers, passed as floats.
     */
    public interface onChangeListener {
        void onMinChange(float curValue);

        void onMaxChange(float curValue);
    }

    /**
     * 以 hashCode 为键保存的下限变化监听
     */
    public static Map mCurMinValueChangedListenerMap = new HashMap<Integer, CurRangeChangedListener>();

    /**
     * 以 hashCode 为键保存的上限变化监听
     */
    public static Map mCurMaxValueChangedListenerMap = new HashMap<Integer, CurRangeChangedListener>();

    /**
     * Callback type for the two static maps; updateRange casts each entry to it.
     */
    private interface CurRangeChangedListener {

        void curMinValueChanged(float curMinValue);

        void curMaxValueChanged(float curMaxValue);
    }

    @Override
    public void onDetachedFromWindow() {
        // Removing the entries on detach keeps the static maps from holding callbacks for a view
        // that has left the window.
        if(mCurMinValueChangedListenerMap.containsKey(this.hashCode())) {
            mCurMinValueChangedListenerMap.remove(this.hashCode());
        }

        if(mCurMaxValueChangedListenerMap.containsKey(this.hashCode())) {
            mCurMaxValueChangedListenerMap.remove(this.hashCode());
        }

        super.onDetachedFromWindow();
    }
}

/*
 * A horizontal slider view drawn on a Canvas, with either one thumb or two thumbs, that maps pixel
 * positions on a track to numbers between minValue and maxValue. The constructor reads styled
 * attributes, and init then builds the paints and scales the thumb images. Measuring the width
 * sets lineStart, lineEnd and lineLength, which getXFromValue and getValueFromX use, so measuring
 * must come before drawing or touch handling gives real coordinates. onDraw places the thumbs from
 * curMinValue and curMaxValue on every frame and draws the track, an optional no-control zone and
 * value labels. onTouchEvent picks a thumb on down and clamps it on move, then updateRange turns
 * the pixels back into values and notifies onChangeListener.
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
import com.fenrotia.mobapad.newPro.utils.KLog2;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 横向的SeekBar，支持单滑块和双滑块
 */
public class SingleSidedSeekBarML35Time extends View {
    public String TAG = getClass().getSimpleName();
    public boolean isDraggable = true; //SeekBar是否可以滑动
    public Paint linePaint; //设置画线的画笔
    public Paint bitmapPaint; //设置图片画笔，主要用于抗锯齿
    public Paint fillPaint;
    public Paint strokePaint;
    public Paint textPaint; //设置文字的画笔
    /**
     * Thickness of the track in px; it is the height of every track rectangle and the stroke width
     * of the middle line in range mode.
     */
    public int lineWidth = 12; //滑杆的宽度，单位px
    public int lineRadius = 0;
    public int lineStrokeWidth = 0; //SeekBar边框宽度
    public int lineStrokeColor = Color.YELLOW; //SeekBar边框颜色
    public boolean isTextOnTop = false; //文字是否在SeekBar上方
    public int textSize = 24;
    public int textColor = Color.WHITE; //文字的颜色
    public float textPadding = 6;
    public int textBgFillColor = Color.BLACK;
    public int textBgStrokeColor = Color.WHITE;
    public int textBgStrokeWidth = 0;
    public float textBgWidth = 60;
    public int inColor = Color.GRAY;
    public int outColor = Color.WHITE;
    public int imageWidth = 30; //滑块图标的宽度
    public int imageHeight = 30; //滑块图标的高度
    public int ruleColor = Color.BLACK;
    public int ruleTextColor = Color.LTGRAY;
    public String unit = ""; //滑块文字后显示的单位，如Kg
    public int equal = 20; //一个大刻度有多少小刻度
    public String ruleUnit = ""; //尺要显示的单位，如Kg
    public int ruleTextSize = 20;
    public int ruleLineHeight = 20; //尺最长线的长度
    /**
     * The conversions divide by maxValue - minValue, so the two must differ.
     */
    public int maxValue = 100; //SeekBar右端代表的数值
    public int minValue = 0;//SeekBar最左端代表的数值

    /**
     * -1 marks the zone as unset; hasUnCtrlZone also needs minValue < unCtrlMin < unCtrlMax <
     * maxValue before any zone drawing or clamping applies.
     */
    public float unCtrlMin = -1; //不可控范围的下限值
    public float unCtrlMax = -1; //不可控范围的上限值
    public int unCtrlColor = Color.BLACK; //不可控范围滑动条颜色
    public int unCtrlTextSize = 18; //不可控范围文本大小
    public int unCtrlTextColor = Color.BLACK; //不可控范围文本颜色
    /**
     * Values of the left and right thumbs; onDraw recomputes the thumb x positions from them, so
     * changing them and invalidating moves the thumbs.
     */
    public float curMinValue, curMaxValue;
    /**
     * In single mode only the left thumb is drawn and hit-tested, and the right end of the track
     * stays pinned at lineEnd.
     */
    public boolean isSingle; //是否为单滑块模式
    public int paddingLeft = 100, paddingRight = 100, paddingTop = 50, paddingBottom = 50;

    public SingleSidedSeekBarML35Time(Context context) {
        this(context, null);
    }

    public SingleSidedSeekBarML35Time(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleSidedSeekBarML35Time(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //TypedArray是系统的一个用于取出参数的类
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DoubleSidedSeekBar, defStyleAttr, 0);
        // Only the attributes actually set in XML or style are visited, so every other field keeps
        // its initializer value.
        int n = typedArray.getIndexCount();//获取属性的个数
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);//获取属性
            if (attr == R.styleable.DoubleSidedSeekBar_isDraggable) {
                isDraggable = typedArray.getBoolean(attr, isDraggable);
            } else if (attr == R.styleable.DoubleSidedSeekBar_inColor) {
                inColor = typedArray.getColor(attr, inColor);
            } else if (attr == R.styleable.DoubleSidedSeekBar_lineWidth) {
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
                // The image is kept at its decoded size here; init scales it to imageWidth x
                // imageHeight afterwards.
                bitmapLeft = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(attr, 0));
            } else if (attr == R.styleable.DoubleSidedSeekBar_imageRight) {
                bitmapRight = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(attr, 0));
            } else if (attr == R.styleable.DoubleSidedSeekBar_imageHeight) {
                imageHeight = (int) typedArray.getDimension(attr, imageHeight);
            } else if (attr == R.styleable.DoubleSidedSeekBar_imageWidth) {
                imageWidth = (int) typedArray.getDimension(attr, imageWidth);
            } else if (attr == R.styleable.DoubleSidedSeekBar_hasRule) {
                hasRule = typedArray.getBoolean(attr, false);
            } else if (attr == R.styleable.DoubleSidedSeekBar_ruleColor) { //尺划线的颜色
                ruleColor = typedArray.getColor(attr, Color.BLACK);
            } else if (attr == R.styleable.DoubleSidedSeekBar_ruleTextColor) { //尺划字的颜色
                ruleTextColor = typedArray.getColor(attr, Color.LTGRAY);
            } else if (attr == R.styleable.DoubleSidedSeekBar_unit) { //滑块文字后显示的单位，如Kg
                unit = typedArray.getString(attr);
            } else if (attr == R.styleable.DoubleSidedSeekBar_equal) { //一个大刻度有多少小刻度
                equal = typedArray.getInt(attr, 10);
            } else if (attr == R.styleable.DoubleSidedSeekBar_ruleUnit) { //尺要显示的单位，如Kg
                ruleUnit = typedArray.getString(attr);
            } else if (attr == R.styleable.DoubleSidedSeekBar_ruleTextSize) { //尺密密麻麻数字文本的大小
                ruleTextSize = (int) typedArray.getDimension(attr, ruleTextSize);
            } else if (attr == R.styleable.DoubleSidedSeekBar_ruleLineHeight) { //尺最长线的长度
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
                // This value would be lost, because init resets curMinValue and curMaxValue; the
                // lines after the loop save and restore it.
                curMinValue = typedArray.getFloat(attr, minValue);
            } else if (attr == R.styleable.DoubleSidedSeekBar_curMaxValue) {
                curMaxValue = typedArray.getFloat(attr, maxValue);
            } else if (attr == R.styleable.DoubleSidedSeekBar_isSingle) {
                isSingle = typedArray.getBoolean(attr, isSingle);
            }
        }
        // Presence has to be checked before recycle, because the TypedArray cannot be queried once
        // recycled.
        boolean hasCurMin = typedArray.hasValue(R.styleable.DoubleSidedSeekBar_curMinValue);
        boolean hasCurMax = typedArray.hasValue(R.styleable.DoubleSidedSeekBar_curMaxValue);
        float attrCurMin = curMinValue, attrCurMax = curMaxValue;
        typedArray.recycle();
        // The field initializers ran with the defaults 100 and 0 before attributes were read, so
        // they are reset to the attribute range here; equal to the range, the left-max and
        // right-min clamps in touch handling stay off.
        mLeftMax = maxValue;
        mRightMin = minValue;
        init();
        if (hasCurMin) {
            curMinValue = attrCurMin;
        }
        if (hasCurMax) {
            curMaxValue = attrCurMax;
        }
    }

    public Bitmap bitmapLeft; //SeekBar左滑块图
    public Bitmap bitmapRight; //SeekBar右滑块图
    public int bitmapHeight;
    public int bitmapWidth;
    public boolean isShowText; //是否显示滑块上的文字
    public RectF rect;
    public float textBgTopY, textY, textBgBottomY;
    public boolean hasRule;
    /**
     * Builds the paints and scales both thumb images. The touch size is turned from dp to px here,
     * so it must run only once per instance. It also puts curMinValue and curMaxValue back to
     * minValue and maxValue; the constructor then applies any values read from attributes.
     */
    public final void init() {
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

        // Falls back to the built-in handle image when no thumb image attribute was given.
        if( bitmapLeft == null ){
            bitmapLeft = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_seek_bar_handle);
        }
        if( bitmapRight == null ){
            bitmapRight = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_seek_bar_handle);
        }
        // Measure from the left image. The right image is scaled with a matrix built from its own
        // size, so both thumbs end up imageWidth x imageHeight.
        bitmapHeight = bitmapLeft.getHeight();
        bitmapWidth = bitmapLeft.getWidth();
        // Example: a 60x60 source with imageWidth and imageHeight 30 gives scale factors of 0.5 on
        // both axes.
        float scaleWidth = (float) imageWidth / bitmapWidth;
        float scaleHeight = (float) imageHeight / bitmapHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        bitmapLeft = Bitmap.createBitmap(bitmapLeft, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        Matrix matrixRight = new Matrix();
        matrixRight.postScale((float) imageWidth / bitmapRight.getWidth(), (float) imageHeight / bitmapRight.getHeight());
        bitmapRight = Bitmap.createBitmap(bitmapRight, 0, 0, bitmapRight.getWidth(), bitmapRight.getHeight(), matrixRight, true);
        // Re-read after scaling, so measuring, drawing and hit-testing use the scaled size rather
        // than the source size.
        bitmapHeight = bitmapLeft.getHeight();
        bitmapWidth = bitmapLeft.getWidth();

        // At this point no measuring has happened, so these are the unmeasured track ends; onDraw
        // replaces them from the values anyway.
        slideLeftX = lineStart;
        slideRightX = lineEnd;
        curMinValue = minValue;
        curMaxValue = maxValue;
    }


    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        // mLeftMax follows the new maximum only while it was still equal to the old one, so a left
        // limit set apart from the maximum survives the change.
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

    public void setCurMinValue(float curMinValue) {
        // With a valid zone, a value above unCtrlMin is dropped silently: nothing is stored,
        // redrawn or reported. Example: unCtrlMin 30, setCurMinValue(40) does nothing.
        if (!hasUnCtrlZone() || curMinValue <= this.unCtrlMin) {
            this.curMinValue = curMinValue;
            postInvalidate();
            if (onChangeListener != null) {
                // The listener gets the rounded value, so 12.5 arrives as 12 through the half-down
                // rounding in getRoundingInt.
                onChangeListener.onMinChange(getRoundingInt(this.curMinValue));
            }
        }
    }

    public float getCurMaxValue() {
        return curMaxValue;
    }

    public void setCurMaxValue(float curMaxValue) {
        // Mirror of the minimum setter: with a valid zone, values below unCtrlMax are ignored.
        if (!hasUnCtrlZone() || curMaxValue >= this.unCtrlMax) {
            this.curMaxValue = curMaxValue;
            postInvalidate();
            if (onChangeListener != null) {
                onChangeListener.onMaxChange(getRoundingInt(this.curMaxValue));
            }
        }
    }

    public void setIsSingle(boolean isSingle) {
        this.isSingle = isSingle;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getMyMeasureWidth(widthMeasureSpec), getMyMeasureHeight(heightMeasureSpec));
    }

    public final int getMyMeasureHeight(int heightMeasureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        // Height needed is the thumb plus one text row per shown label kind. Example: bitmapHeight
        // 30, textPadding 6, textSize 24 with text shown gives 30 + 12 + 24 = 66.
        int maxNeeded = bitmapHeight;
        if (isShowText) {
            // The compound assignment casts the float sum back to int, so fractional padding is
            // truncated.
            maxNeeded += textPadding * 2 + textSize;
        }
        if (hasUnCtrlZone()) {
            maxNeeded += textPadding * 2 + unCtrlTextSize;
        }
        // A zero spec size takes the needed height; EXACTLY grows to at least the needed height;
        // other modes are capped at the spec size.
        if (specSize == 0) {
            result = maxNeeded;
        } else if (specMode == MeasureSpec.EXACTLY) {
            result = Math.max(specSize, maxNeeded);
        } else {
            result = Math.min(specSize, maxNeeded);
        }
        return result;
    }

    public final int getMyMeasureWidth(int widthMeasureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        // Twice the widest item centred on a track end, a thumb or a label background, so half of
        // one item fits beyond each end.
        int maxNeeded = isShowText ? Math.max(bitmapWidth, (int) textBgWidth) : bitmapWidth;
        maxNeeded *= 2;
        if (specSize == 0) {
            result = maxNeeded;
        } else if (specMode == MeasureSpec.EXACTLY) {
            result = Math.max(specSize, maxNeeded);
        } else {
            result = Math.min(specSize, maxNeeded);
        }
        // lineStart is half the widest item. Example: bitmapWidth 30, textBgWidth 60, text shown
        // gives maxNeeded 120, lineStart 30; with an exact width of 500, lineLength is 440 and
        // lineEnd 470.
        lineStart = maxNeeded / 4;
        // Measuring the width also sets the track geometry used by every conversion, so draw and
        // touch code depend on this having run.
        lineLength = result - lineStart * 2;
        lineEnd = lineStart + lineLength;
        if (hasUnCtrlZone()) {
            // Example with range 0..100, lineStart 30, lineLength 440 and unCtrlMin 25:
            // unCtrlStart is 30 + 440 x 0.25 = 140.
            unCtrlStart = lineStart + (lineEnd - lineStart) * ((unCtrlMin - minValue) / (maxValue - minValue));
            unCtrlStop = lineStart + (lineEnd - lineStart) * ((unCtrlMax - minValue) / (maxValue - minValue));
        }
        return result;
    }

    public boolean isLeftMoving; //左边是否正在移动
    public boolean isRightMoving; //右边是否正在移动
    /**
     * Pixel centres of the thumbs; touch handling sets them and updateRange turns them into
     * values, and onDraw overwrites them from the values.
     */
    public int slideLeftX; //左滑块的中心点X坐标值
    public int slideRightX; //右滑块的中心点X坐标值
    /**
     * Until width is measured, the track runs from 0 to 400.
     */
    public int lineStart, lineEnd = 400, lineY, lineLength = 400; //滑杆的开始和结束的x坐标，滑杆的y坐标  ，滑杆的长度
    public float unCtrlStart, unCtrlStop; //不可控范围起止坐标
    /**
     * Distance between the finger and the grabbed thumb centre, captured on down and subtracted
     * from later x values so the thumb does not jump under the finger.
     */
    public float mTouchOffsetX = 0;
    /**
     * Given in dp and turned into px once by init; the hit area is never smaller than this.
     */
    public float mMinTouchAreaSize = 24f;

    public String str;
    public float[] widths;
    public float textWidth = 0;
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The track sits mid-height unless value text is shown. Then it is moved to leave a
        // text row on the label side.
        lineY = getHeight() / 2;
        if (isShowText) {
            // Example for text on top with bitmapHeight 30, textPadding 6 and textSize 24: lineY
            // is 15 + 12 + 24 = 51.
            lineY = isTextOnTop ? bitmapHeight / 2 + (int) (textPadding * 2) + textSize : bitmapHeight / 2 + (int) textPadding;
        }
        // When value text is not on top, the zone labels need the row; with isTextOnTop false,
        // room for zone text is left above the track, where the zone labels are drawn.
        if (hasUnCtrlZone() && !(isShowText && isTextOnTop)) lineY = bitmapHeight / 2 + (int) textPadding + (isTextOnTop ? 0 : unCtrlTextSize + (int) textPadding);
        // After this floor the border branches below always run, with at least a 1 px border.
        if (lineStrokeWidth < 1) {
            lineStrokeWidth = 1;
        }

        // Thumb positions come from the values on every frame, so a value set by code shows on the
        // next draw.
        slideLeftX = getXFromValue(curMinValue);
        if (isSingle) {
            slideRightX = lineEnd;
            if (lineStrokeWidth > 0) {
                strokePaint.setColor(lineStrokeColor);
                // The stroke is drawn at double width beneath the fill, so the fill hides its
                // inner half and a border of lineStrokeWidth is left outside.
                strokePaint.setStrokeWidth(lineStrokeWidth * 2);
                canvas.drawRoundRect(lineStart, lineY - lineWidth / 2, slideLeftX, lineY + lineWidth / 2, lineRadius, lineRadius, strokePaint);
            }
            fillPaint.setColor(inColor);
            // Single mode: the part left of the thumb is filled with inColor, the rest of the
            // track with outColor.
            canvas.drawRoundRect(lineStart, lineY - lineWidth / 2, slideLeftX, lineY + lineWidth / 2, lineRadius, lineRadius, fillPaint);
            fillPaint.setColor(outColor);
            canvas.drawRoundRect(slideLeftX, lineY - lineWidth / 2, slideRightX, lineY + lineWidth / 2, lineRadius, lineRadius, fillPaint);
        } else {
            // Range mode: the middle between the thumbs is a round-capped line in outColor, and
            // both outer parts are filled with inColor.
            slideRightX = getXFromValue(curMaxValue);
            if (lineStrokeWidth > 0) {
                strokePaint.setColor(lineStrokeColor);
                strokePaint.setStrokeWidth(lineStrokeWidth * 2);
                canvas.drawRoundRect(lineStart, lineY - lineWidth / 2, slideLeftX, lineY + lineWidth / 2, lineRadius, lineRadius, strokePaint);
                canvas.drawRoundRect(slideRightX, lineY - lineWidth / 2, lineEnd, lineY + lineWidth / 2, lineRadius, lineRadius, strokePaint);
            }
            linePaint.setStrokeWidth(lineWidth);
            linePaint.setColor(outColor);
            linePaint.setStrokeCap(Paint.Cap.ROUND);
            // The round caps reach lineWidth/2 past each thumb centre and sit under the thumb
            // images drawn later.
            canvas.drawLine(slideLeftX, lineY, slideRightX, lineY, linePaint);
            fillPaint.setColor(inColor);
            canvas.drawRoundRect(lineStart, lineY - lineWidth / 2, slideLeftX, lineY + lineWidth / 2, lineRadius, lineRadius, fillPaint);
            canvas.drawRoundRect(slideRightX, lineY - lineWidth / 2, lineEnd, lineY + lineWidth / 2, lineRadius, lineRadius, fillPaint);
            // A second, thin outline runs from the left thumb's outer edge to the right thumb
            // centre.
            if (lineStrokeWidth > 0) {
                strokePaint.setColor(lineStrokeColor);
                strokePaint.setStrokeWidth(lineStrokeWidth);
                if (isSingle) {
                    canvas.drawRoundRect(slideLeftX - bitmapWidth / 2, lineY - lineWidth / 2, lineEnd, lineY + lineWidth / 2, lineRadius, lineRadius, strokePaint);
                } else {
                    canvas.drawRoundRect(slideLeftX - bitmapWidth / 2, lineY - lineWidth / 2, slideRightX, lineY + lineWidth / 2, lineRadius, lineRadius, strokePaint);
                }
            }
        }

        if (hasUnCtrlZone()) {
            // BUTT caps make the zone line end exactly at unCtrlStart and unCtrlStop instead of
            // running past them.
            linePaint.setColor(unCtrlColor);
            linePaint.setStrokeCap(Paint.Cap.BUTT);
            canvas.drawLine(unCtrlStart, lineY, unCtrlStop, lineY, linePaint);
            // Zone labels go on the side opposite the value text, below the track when text is on
            // top and above it otherwise.
            if (isTextOnTop) {
                textY = lineY + bitmapHeight / 2 + unCtrlTextSize;
            } else {
                textY = lineY - bitmapHeight / 2 - textPadding;
            }
            textPaint.setColor(unCtrlTextColor);
            textPaint.setTextSize(unCtrlTextSize);
            // Zone labels show the raw float text, so a limit of 25 reads 25.0.
            str = String.valueOf(unCtrlMin);
            drawText(canvas, unCtrlStart);
            str = String.valueOf(unCtrlMax);
            drawText(canvas, unCtrlStop);
        }
        // Thumbs are drawn after the track so they cover it; the top-left corner is offset by half
        // the image size to centre it on the point.
        canvas.drawBitmap(bitmapLeft, slideLeftX - bitmapWidth / 2, lineY - bitmapHeight / 2, bitmapPaint);
        if (!isSingle) {
            canvas.drawBitmap(bitmapRight, slideRightX - bitmapWidth / 2, lineY - bitmapHeight / 2, bitmapPaint);
        }
        if (isShowText) {
            if (isTextOnTop) {
                // Rows stack outward from the thumb. Example: lineY 51, bitmapHeight 30,
                // textPadding 6, textSize 24 give a background bottom of 30, baseline 24 and top
                // 0.
                textBgBottomY = lineY - bitmapHeight / 2 - textPadding;
                textY = textBgBottomY - textPadding;
                textBgTopY = textY - textSize;
            } else {
                textBgTopY = lineY + bitmapHeight / 2 + textPadding;
                textY = textBgTopY + textSize;
                textBgBottomY = textY + textPadding;
            }
            // The background box is textBgWidth wide and centred on the thumb; a width of 0 or
            // less skips it.
            if (textBgWidth > 0) {
                fillPaint.setColor(textBgFillColor);
                rect = new RectF(slideLeftX - textBgWidth / 2, textBgTopY, slideLeftX + textBgWidth / 2, textBgBottomY);
                canvas.drawRect(rect, fillPaint);
                if (textBgStrokeWidth > 0) {
                    strokePaint.setColor(textBgStrokeColor);
                    strokePaint.setStrokeWidth(textBgStrokeWidth);
                    canvas.drawRect(rect, strokePaint);
                }
                if (!isSingle) {
                    // fillPaint and strokePaint still hold the colours and width set for the left
                    // box.
                    rect = new RectF(slideRightX - textBgWidth / 2, textBgTopY, slideRightX + textBgWidth / 2, textBgBottomY);
                    canvas.drawRect(rect, fillPaint);
                    if (textBgStrokeWidth > 0) {
                        canvas.drawRect(rect, strokePaint);
                    }
                }
            }
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);
            KLog2.i(TAG+"--curMinValue的值："+curMinValue);
            KLog2.i(TAG+"--getRoundingInt(curMinValue)："+getRoundingInt(curMinValue));
            // The left label shows the rounded value divided by ten with at most one decimal.
            // Example: 123.4 rounds to 123 and shows 12.3; 120 shows 12.
            float valueFloat = (float) getRoundingInt(curMinValue) /10;
            KLog2.i(TAG+"--valueFloat的值："+valueFloat);
            DecimalFormat df=new DecimalFormat("0.#");//最多保留一位小数
            str =df.format(valueFloat)+unit;
            KLog2.i(TAG+"--str的值："+str);
            drawText(canvas, slideLeftX);
            if (!isSingle) {
                // The right label is the value with no decimals and without the division by ten.
                str = String.format(Locale.US, "%.0f", curMaxValue) + unit;
                drawText(canvas, slideRightX);
            }
        }
    }

    /**
     * Reads the shared fields str, textY and textPaint, so callers must set them first.
     */
    public final void drawText(Canvas canvas, float x) {
        //取出在文本高度设定在y轴的情况下，其各自的具体宽度，我们以此计算使此文本中轴位于x的时候的起始坐标X（str.length要同widths.length一致）
        widths = new float[str.length()];
        // Reset because textWidth is a field that would otherwise add onto the previous label's
        // width.
        textWidth = 0;
        textPaint.getTextWidths(str, widths);
        for (float i : widths) {
            textWidth += i;
        }
        //drawText(String text,float x,float y,Paint paint)，x表示要在Text中位于文本中轴的x处
        canvas.drawText(str, x - textWidth / 2, textY, textPaint);
    }

    public final boolean hasUnCtrlZone() {
        // Example with range 0..100: limits 30 and 70 form a zone, but 0 and 70 do not, because
        // unCtrlMin must be strictly above minValue.
        return unCtrlMin != -1 && unCtrlMax != -1 && unCtrlMin > minValue && unCtrlMin < unCtrlMax && unCtrlMax < maxValue;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A locked bar still consumes every event, so nothing behind it reacts, but no thumb
        // moves.
        if (!isDraggable) {
            return true;
        }
        super.onTouchEvent(event);
        // Removes the grab offset; it is 0 at a new down, since the previous gesture's end reset
        // it.
        float x = event.getX() - mTouchOffsetX;
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Hit band is half of the larger of the touch size and thumb size on each side.
                // Example: a 48 px touch size and 30 px thumb give ±24 px around lineY.
                boolean isMoveLineListInRange = Math.abs(y - lineY) < Math.max(mMinTouchAreaSize, bitmapHeight) / 2f;
                boolean isMoveLeftListInRange = Math.abs(x - slideLeftX) < Math.max(mMinTouchAreaSize, bitmapWidth) / 2f;
                boolean isMoveRightListInRange = !isSingle && Math.abs(x - slideRightX) < Math.max(mMinTouchAreaSize, bitmapWidth) / 2f;
                // The left thumb is tested first, so when both thumbs overlap the finger the left
                // one is grabbed.
                if (isMoveLineListInRange && isMoveLeftListInRange) {
                    mTouchOffsetX = x - slideLeftX;
                    isLeftMoving = true;
                } else if (isMoveLineListInRange && isMoveRightListInRange) {
                    mTouchOffsetX = x - slideRightX;
                    isRightMoving = true;
                } else if (isMoveLineListInRange && x >= lineStart && x <= lineEnd) {
                    isLeftMoving = isSingle || Math.abs(x - slideLeftX) <= Math.abs(x - slideRightX);
                    isRightMoving = !isLeftMoving;
                    mTouchOffsetX = 0;
                    moveActiveThumbTo(x);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isLeftMoving) {
                    // Moves outside this window are ignored and the thumb stays put. In range mode
                    // the left thumb must stay one thumb width left of the right thumb; in single
                    // mode it may pass lineEnd by half a thumb before clamping.
                    if (x <= (isSingle ? lineEnd + bitmapWidth / 2 : slideRightX - bitmapWidth) && x >= lineStart - bitmapWidth / 2) {
                        // Keeps a scrolling parent from taking over the gesture while a thumb is
                        // being dragged.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        // Clamps run in order: track, zone, value gap, left limit; a later clamp
                        // overrides an earlier one.
                        slideLeftX = (int) x;
                        if (slideLeftX < lineStart) {
                            slideLeftX = lineStart;
                        }
                        if (isSingle) {
                            if (slideLeftX > lineEnd) {
                                slideLeftX = lineEnd;
                            }
                        }
                        if (hasUnCtrlZone() && slideLeftX > unCtrlStart) {
                            slideLeftX = (int) unCtrlStart;
                        }
                        // Keeps the values at least mLRDiffMin apart. Example: curMaxValue 80 and
                        // gap 10 stop the left thumb at the x for 70.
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
                    // The right thumb must stay at least one thumb width right of the left thumb
                    // and within half a thumb past lineEnd.
                    if (x >= (slideLeftX + bitmapWidth) && x <= (lineEnd + bitmapWidth / 2)) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        slideRightX = (int) x;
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
                }
                break;
            // Up and every other action, cancel included, end the drag and clear the offset.
            case MotionEvent.ACTION_UP:
            default:
                mTouchOffsetX = 0;
                isLeftMoving = false;
                isRightMoving = false;
                break;

        }
        return true;
    }

    /**
     * Used for taps on the track: unlike the drag path, an out-of-range x is clamped into the
     * track instead of being ignored, then the same zone, gap and limit clamps apply.
     */
    public final void moveActiveThumbTo(float x) {
        if (isLeftMoving) {
            // Example: in single mode with lineEnd 470, a tap at 500 puts the thumb at 470.
            x = Math.max(lineStart, Math.min(isSingle ? lineEnd : slideRightX - bitmapWidth, x));
            x = Math.round(x);
            if (hasUnCtrlZone() && x > unCtrlStart) {
                x = (int) unCtrlStart;
            }
            if (mLRDiffMin > 0 && x > getXFromValue(curMaxValue - mLRDiffMin)) {
                x = getXFromValue(curMaxValue - mLRDiffMin);
            }
            if (mLeftMax != maxValue && x > getXFromValue(mLeftMax)) {
                x = getXFromValue(mLeftMax);
            }
            slideLeftX = (int) x;
        } else if (isRightMoving) {
            x = Math.max(slideLeftX + bitmapWidth, Math.min(lineEnd, x));
            x = Math.round(x);
            if (hasUnCtrlZone() && x < unCtrlStop) {
                x = (int) unCtrlStop;
            }
            if (mLRDiffMin > 0 && x < getXFromValue(curMinValue + mLRDiffMin)) {
                x = getXFromValue(curMinValue + mLRDiffMin);
            }
            if (mRightMin != minValue && x < getXFromValue(mRightMin)) {
                x = getXFromValue(mRightMin);
            }

            slideRightX = (int) x;
        } else {
            // No thumb was chosen, so nothing is redrawn or reported.
            return;
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        updateRange();
        postInvalidate();
    }

    //获得左右的范围值
    public final void updateRange() {
        // Both values are recomputed from pixels and both callbacks fire, even when only one thumb
        // moved. Example: lineStart 30, lineLength 440, range 0..100; x 140 gives 25.0, and x 141
        // gives about 25.23.
        curMinValue = getValueFromX(slideLeftX);
        if (mCurMinValueChangedListenerMap.containsKey(hashCode())) {
            mCurMinValueChangedListenerMap.get(hashCode());
        }
        curMaxValue = getValueFromX(slideRightX);
        if (mCurMaxValueChangedListenerMap.containsKey(hashCode())) {
            mCurMaxValueChangedListenerMap.get(hashCode());
        }
        if (onChangeListener != null) {
            onChangeListener.onMinChange(getRoundingInt(curMinValue));
            onChangeListener.onMaxChange(getRoundingInt(curMaxValue));
        }
    }

    /**
     * 根据x坐标设定值
     * 当前值=(当前x-开始x)/有效x长度×(最大值-最小值)+最小值
     */
    public final float getValueFromX(float x) {
        // Example: lineStart 30, lineLength 440, range 0..100; x 250 gives 220 / 440 x 100 = 50.
        return (x - lineStart) / lineLength * (maxValue - minValue) + minValue;
    }

    /**
     * 根据值设定x位置
     * 当前x=(当前值-最小值)/(最大值-最小值)×有效X长度+开始x
     */
    public final int getXFromValue(float value) {
        // The int cast truncates: 25.2 maps to 0.252 x 440 + 30 = 140.88, giving 140, so a
        // value-pixel round trip can lose a fraction.
        return (int) ((value - minValue) / (maxValue - minValue) * lineLength + lineStart);
    }

    public int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 1.75 is 17.5,
        // which becomes 18.
        return (int) (dp * scale + 0.5f);
    }

    public static int getRoundingInt(float curMinValue) {
        // The float is widened to an exact BigDecimal, and HALF_DOWN rounds exact halves toward
        // zero: 12.5 gives 12, -12.5 gives -12, 12.6 gives 13.
        return (new BigDecimal(curMinValue)).
                setScale(0, BigDecimal.ROUND_HALF_DOWN).intValue();
    }

    /**
     * The constructor sets these to maxValue and minValue after reading attributes. The move
     * clamps only apply while they differ from maxValue and minValue.
     */
    public float mLeftMax = maxValue;
    public float mRightMin = minValue;
    /**
     * Smallest allowed gap between the two values, in value units; 0 turns the gap clamps off.
     */
    public float mLRDiffMin = 0;

    /**
     * Receives values already rounded by getRoundingInt, passed as floats.
     */
    public interface onChangeListener {
        void onMinChange(float minValue);

        void onMaxChange(float maxValue);
    }

    /**
     * Static maps shared by every instance and keyed by hashCode; each view removes its own
     * entries when detached.
     */
    public static Map mCurMinValueChangedListenerMap = new HashMap();
    public static Map mCurMaxValueChangedListenerMap = new HashMap();
    /**
     * Called by the value setters and by updateRange after touch moves.
     */
    public onChangeListener onChangeListener;

    public void setOnRangeListener(onChangeListener onChangeListener) {
        // Replaces any earlier listener; null stops notifications.
        this.onChangeListener = onChangeListener;
    }

    @Override
    public void onDetachedFromWindow() {
        // Removes this instance's entries from the shared maps before the view detaches.
        if (mCurMinValueChangedListenerMap.containsKey(hashCode())) {
            mCurMinValueChangedListenerMap.remove(hashCode());
        }
        if (mCurMaxValueChangedListenerMap.containsKey(hashCode())) {
            mCurMaxValueChangedListenerMap.remove(hashCode());
        }
        super.onDetachedFromWindow();
    }
}

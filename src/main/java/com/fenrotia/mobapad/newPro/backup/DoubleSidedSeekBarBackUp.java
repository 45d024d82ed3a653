/*
 * Draws a horizontal range slider with one or two bitmap thumbs on a line, optional value labels
 * in boxes, and an optional locked band between unCtrlMin and unCtrlMax. The constructor reads XML
 * attributes, then init() builds paints and scales the thumb bitmaps. onMeasure fixes the pixel
 * track (lineStart, lineEnd, lineLength) and the band's pixel ends. onDraw turns curMinValue and
 * curMaxValue into thumb x positions through getXFromValue. Touch moves the thumbs in pixels, and
 * updateRange converts them back to values and notifies listeners held in two static maps keyed by
 * this view's hashCode.
 */
package com.fenrotia.mobapad.newPro.backup;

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

public class DoubleSidedSeekBarBackUp extends View {
    public String TAG = getClass().getSimpleName();
    
    // isDraggable
    public boolean isDraggable = true;
    
    // line
    public Paint linePaint;
    /**
     * Used as the stroke width of the line paint and as the height of the rounded outer segments,
     * centred on lineY.
     */
    public int lineWidth = 12;
    public int lineRadius = 0;
    public int lineStrokeWidth = 0;
    public int lineStrokeColor = Color.BLACK;
    /**
     * Vertical centre of the track in pixels, recomputed on every draw; touch hit tests read the
     * value from the last draw.
     */
    public int lineY;
    public Paint fillPaint;
    public Paint strokePaint;
    public RectF rect;
    
    // text
    public boolean isShowText;
    public boolean isTextOnTop = false; // true 在线段上方, false 在线段下方
    public int textSize = 24; // px VS dp
    public int textColor = Color.WHITE;
    public float textPadding = 6; // px VS dp
    public int textBgFillColor = Color.BLACK;
    public int textBgStrokeColor = Color.WHITE;
    public int textBgStrokeWidth  = 0;
    public float textBgWidth = 60; // 默认60
    /**
     * Vertical bounds of the label boxes, recomputed in onDraw for the top or bottom layout.
     */
    public float textBgTopY, textBgBottomY;
    public float textWidth = 0;
    public float[] widths;
    public String str;
    public Paint textPaint;
    /**
     * Baseline shared by drawText; it must be set before each drawText call because drawText reads
     * it rather than taking it as an argument.
     */
    public float textY;
    
    // image
    public int inColor = Color.GRAY;
    public int outColor = Color.WHITE;
    public Bitmap bitmapLeft;
    public Bitmap bitmapRight;
    public int imageWidth = 30, imageHeight = 30;
    /**
     * Size of the left bitmap after scaling; it is used as the size of both thumbs for drawing
     * offsets, hit areas and measuring.
     */
    public int bitmapWidth,bitmapHeight;
    public Paint bitmapPaint;
    
    // rule
    public boolean hasRule;
    public int ruleColor = Color.BLACK;
    public int ruleTextColor = Color.LTGRAY;
    public String unit = "";
    public int equal = 20;
    public String ruleUnit = "";
    public int ruleTextSize = 20;
    public int ruleLineHeight = 20;
    
    // 最大值、最小值
    public int maxValue = 100;
    public int minValue = 0;
    
    // 不可操控区间
    public float unCtrlMin = -1, unCtrlMax = -1; // 不可操控区间, 注意不能越出最大值和最小值
    public int unCtrlColor = Color.BLACK;
    public int unCtrlTextSize = 18;
    public int unCtrlTextColor = Color.BLACK;
    /**
     * Pixel x of the locked band's ends, derived in getMyMeasureWidth from unCtrlMin and
     * unCtrlMax.
     */
    public float unCtrlStart, unCtrlStop;
    
    // padding
    public int lineLength = 400;
    public int paddingLeft = 100;
    public int paddingRight = 100;
    public int paddingTop = 50;
    public int paddingBottom = 50;
    
    // 线的range: [lineStart, lineEnd] (会根据图片宽度自动计算, 左右各缩进一点点)
    public int lineStart = 0, lineEnd = 400;
    
    // 滑块的坐标(x坐标)
    public int slideLeftX, slideRightX;
    
    // 当前的值
    public float curMinValue, curMaxValue;
    
    // touch offset
    public float mTouchOffsetX;
    /**
     * Given in dp here; init() replaces it with pixels, and touch hit areas use the larger of it
     * and the thumb size.
     */
    public float mMinTouchAreaSize = 24; // px VS dp
    
    // isSingle(单滑块模式)
    public boolean isSingle;
    
    // 左滑块可达到的最大值 / 右滑块可达到的最小值
    public float mLeftMax = maxValue;
    /**
     * mLeftMax and mRightMin cap how far the left thumb may move right and the right thumb may
     * move left. While they equal maxValue and minValue, the move clamps that use them are
     * skipped.
     */
    public float mRightMin = minValue;
    
    /** 双滑块之间最小的间隔距离(数值) */
    public float mLRDiffMin = 0;
    
    /**
     * Set on ACTION_DOWN when a thumb is grabbed and cleared by any action other than DOWN or
     * MOVE, so MOVE only drags the grabbed thumb.
     */
    public boolean isLeftMoving, isRightMoving;
    
    public DoubleSidedSeekBarBackUp(Context context) {
        this(context, null);
    }
    
    public DoubleSidedSeekBarBackUp(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    /**
     * Iterates only the attributes actually present in the XML or style, so absent ones keep their
     * field defaults.
     */
    public DoubleSidedSeekBarBackUp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    
        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DoubleSidedSeekBar, defStyleAttr, 0);
        int n = arr.getIndexCount();
        for(int i=0; i<n; i++){
            int index = arr.getIndex(i);
            if (index == R.styleable.DoubleSidedSeekBar_isDraggable){
                isDraggable = arr.getBoolean(index, isDraggable);
            } else if (index == R.styleable.DoubleSidedSeekBar_inColor){
                inColor = arr.getColor(index, inColor);
                
            } else if (index == R.styleable.DoubleSidedSeekBar_lineWidth){
                lineWidth = (int) arr.getDimension(index, lineWidth);
            } else if (index == R.styleable.DoubleSidedSeekBar_lineRadius){
                lineRadius = (int) arr.getDimension(index, lineRadius);
            } else if (index == R.styleable.DoubleSidedSeekBar_lineStrokeWidth){
                lineStrokeWidth = (int) arr.getDimension(index, lineStrokeWidth);
            } else if (index == R.styleable.DoubleSidedSeekBar_lineStrokeColor){
                lineStrokeColor = arr.getColor(index, lineStrokeColor);
                
            } else if (index == R.styleable.DoubleSidedSeekBar_outColor) {
                outColor = arr.getColor(index, outColor);
                
            } else if (index == R.styleable.DoubleSidedSeekBar_textColor){
                textColor = arr.getColor(index, textColor);
            } else if (index == R.styleable.DoubleSidedSeekBar_textSize){
                textSize = (int) arr.getDimension(index, textSize);
            } else if (index == R.styleable.DoubleSidedSeekBar_isShowText){
                isShowText = arr.getBoolean(index, false);
            } else if (index == R.styleable.DoubleSidedSeekBar_isTextOnTop){
                isTextOnTop = arr.getBoolean(index, true);
            } else if (index == R.styleable.DoubleSidedSeekBar_textBgFillColor){
                textBgFillColor = arr.getColor(index, textBgFillColor);
            } else if (index == R.styleable.DoubleSidedSeekBar_textBgStrokeColor){
                textBgStrokeColor = arr.getColor(index, textBgStrokeColor);
            } else if (index == R.styleable.DoubleSidedSeekBar_textBgStrokeWidth){
                textBgStrokeWidth = (int) arr.getDimension(index, textBgStrokeWidth);
            } else if (index == R.styleable.DoubleSidedSeekBar_textPadding){
                textPadding = arr.getDimension(index, textPadding);
            } else if (index == R.styleable.DoubleSidedSeekBar_textBgWidth){
                textBgWidth = arr.getDimension(index, textBgWidth);
    
            } else if (index == R.styleable.DoubleSidedSeekBar_imageLeft){
                int resId = arr.getResourceId(index, 0);
                bitmapLeft = BitmapFactory.decodeResource(getResources(), resId);
            } else if (index == R.styleable.DoubleSidedSeekBar_imageRight){
                int resId = arr.getResourceId(index, 0);
                bitmapRight = BitmapFactory.decodeResource(getResources(), resId);
            } else if (index == R.styleable.DoubleSidedSeekBar_imageHeight){
                imageHeight = (int) arr.getDimension(index, imageHeight);
            } else if (index == R.styleable.DoubleSidedSeekBar_imageWidth){
                imageWidth = (int) arr.getDimension(index, imageWidth);
            
            } else if (index == R.styleable.DoubleSidedSeekBar_hasRule){
                hasRule = arr.getBoolean(index, false);
            } else if (index == R.styleable.DoubleSidedSeekBar_ruleColor){
                ruleColor = arr.getColor(index, Color.BLACK);
            } else if (index == R.styleable.DoubleSidedSeekBar_ruleTextColor){
                ruleTextColor = arr.getColor(index, Color.LTGRAY);
            } else if (index == R.styleable.DoubleSidedSeekBar_unit){
                unit = arr.getString(index);
            } else if (index == R.styleable.DoubleSidedSeekBar_equal){
                equal = arr.getInt(index, 10);
            } else if (index == R.styleable.DoubleSidedSeekBar_ruleUnit){
                ruleUnit = arr.getString(index);
            } else if (index == R.styleable.DoubleSidedSeekBar_ruleTextSize){
                ruleTextSize = (int) arr.getDimension(index, ruleTextSize);
            } else if (index == R.styleable.DoubleSidedSeekBar_ruleLineHeight){
                ruleLineHeight = (int) arr.getDimension(index, ruleLineHeight);
            } else if (index == R.styleable.DoubleSidedSeekBar_maxValue){
                maxValue = arr.getInteger(index, maxValue);
            } else if (index == R.styleable.DoubleSidedSeekBar_minValue){
                minValue = arr.getInteger(index, minValue);
                
            } else if (index == R.styleable.DoubleSidedSeekBar_unCtrlMin){
                unCtrlMin = arr.getFloat(index, unCtrlMin);
            } else if (index == R.styleable.DoubleSidedSeekBar_unCtrlMax){
                unCtrlMax = arr.getFloat(index, unCtrlMax);
            } else if (index == R.styleable.DoubleSidedSeekBar_unCtrlColor){
                unCtrlColor = arr.getColor(index, unCtrlColor);
            } else if (index == R.styleable.DoubleSidedSeekBar_unCtrlTextSize){
                unCtrlTextSize = (int) arr.getDimension(index, unCtrlTextSize);
            } else if (index == R.styleable.DoubleSidedSeekBar_unCtrlTextColor){
                unCtrlTextColor = arr.getColor(index, unCtrlTextColor);
                
            } else if (index == R.styleable.DoubleSidedSeekBar_curMinValue){
                // A missing curMinValue would default to minValue, but the value is only used when
                // hasValue confirms it was set.
                curMinValue = arr.getFloat(index, minValue);
            } else if (index == R.styleable.DoubleSidedSeekBar_curMaxValue){
                curMaxValue = arr.getFloat(index, maxValue);
            } else if (index == R.styleable.DoubleSidedSeekBar_isSingle){
                isSingle = arr.getBoolean(index, isSingle);
            }
        }
        // init() resets curMinValue and curMaxValue to the range ends, so the XML values are saved
        // here and restored after it.
        float xmlCurMin = curMinValue, xmlCurMax = curMaxValue;
        boolean hasCurMin = arr.hasValue(R.styleable.DoubleSidedSeekBar_curMinValue);
        boolean hasCurMax = arr.hasValue(R.styleable.DoubleSidedSeekBar_curMaxValue);
        arr.recycle();
    
        // init must run after parsing because it reads imageWidth, imageHeight and any XML
        // bitmaps.
        init();
        if (hasCurMin) curMinValue = xmlCurMin;
        if (hasCurMax) curMaxValue = xmlCurMax;
    }
    
    /**
     * Creates the paints, loads the default handle image for any thumb not given in XML, scales
     * both thumbs to imageWidth by imageHeight, and resets the thumb positions and current values
     * to the full range.
     */
    public final void init() {
        // Converts the dp value to pixels in place, e.g. 24 at density 2 gives 48.
        mMinTouchAreaSize = dp2px(getContext(), mMinTouchAreaSize);
    
        linePaint = new Paint(); linePaint.setAntiAlias(true);
        
        bitmapPaint = new Paint(); bitmapPaint.setAntiAlias(true);
        
        fillPaint = new Paint(); fillPaint.setAntiAlias(true); fillPaint.setStyle(Paint.Style.FILL);
        strokePaint = new Paint(); strokePaint.setAntiAlias(true); strokePaint.setStyle(Paint.Style.STROKE);
        
        textPaint = new Paint(); textPaint.setAntiAlias(true);
    
        // Only replaced when the XML gave no imageLeft, so custom thumbs are kept.
        if (bitmapLeft == null){
            bitmapLeft = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_seek_bar_handle);
        }
        if (bitmapRight == null) {
            bitmapRight = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_seek_bar_handle);
        }
        
        bitmapHeight = bitmapLeft.getHeight();
        bitmapWidth = bitmapLeft.getWidth();
    
        // bitmap resize
        float scaleWidth = (float) imageWidth / bitmapWidth;
        // Scale factors map the source to the target size, e.g. a 60×60 source with imageWidth and
        // imageHeight of 30 gives 0.5 on each axis.
        float scaleHeight = (float) imageHeight / bitmapHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight); // 长(x轴)和高(y轴)放大比例
        bitmapLeft = Bitmap.createBitmap(bitmapLeft, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        Matrix matrixRight = new Matrix();
        // The right bitmap gets its own factors from its own size, so both thumbs end up
        // imageWidth by imageHeight even when the sources differ.
        matrixRight.postScale((float) imageWidth / bitmapRight.getWidth(), (float) imageHeight / bitmapRight.getHeight());
        bitmapRight = Bitmap.createBitmap(bitmapRight, 0, 0, bitmapRight.getWidth(), bitmapRight.getHeight(), matrixRight, true);
        
        // 重新获取 bitmap 的宽高
        bitmapHeight = bitmapLeft.getHeight();
        // Re-read after scaling, because the drawing and hit-test code needs the scaled size, not
        // the source size.
        bitmapWidth = bitmapLeft.getWidth();
    
        // 初始化滑块坐标
        slideLeftX = lineStart; slideRightX = lineEnd;
    
        // 初始化范围的初始值
        curMinValue = minValue; curMaxValue = maxValue;
        // The thumb caps start at the range ends, which turns off the mLeftMax and mRightMin
        // clamps in onTouchEvent.
        mLeftMax = maxValue; mRightMin = minValue;
    }
    
    public int getMinValue() {
        return minValue;
    }
    
    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }
    
    public int getMaxValue() { return maxValue; }
    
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
        // A value inside the locked band is ignored without notice. There is no check against
        // minValue or maxValue, and the listeners are not called.
        if (!hasUnCtrlZone() || curMinValue <= unCtrlMin){ // 不能设定不可滑动区间内的值
            this.curMinValue = curMinValue;
            postInvalidate();
        }
    }
    
    public float getCurMaxValue() {
        return curMaxValue;
    }
    
    public void setCurMaxValue(float curMaxValue) {
        // Mirror of setCurMinValue: only values at or above unCtrlMax are accepted while a locked
        // band exists.
        if (!hasUnCtrlZone() || curMaxValue >= unCtrlMax){
            this.curMaxValue = curMaxValue;
            postInvalidate();
        }
    }
    
    public void setIsSingle(boolean isSingle){
        this.isSingle = isSingle;
    }
    
    /**
     * updateRange passes the new current value with the range bound, minValue for the left thumb
     * and maxValue for the right thumb.
     */
    public interface onChangeListener{
        void onMinChanged(float curMin, float min);
        void onMaxChanged(float curMax, float max);
    }
    
    /**
     * Static, so shared by all instances; each view finds its listener by its own hashCode, and
     * onDetachedFromWindow removes the entries.
     */
    public static Map mCurMinValueChangedListenerMap = new HashMap<Integer, onChangeListener>();
    public static Map mCurMaxValueChangedListenerMap = new HashMap<Integer, onChangeListener>();
    
    public void setOnRangeListener(onChangeListener listener){
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is measured through getMyMeasureWidth, which also sets the track geometry used by
        // drawing and touch.
        setMeasuredDimension(getMyMeasureWidth(widthMeasureSpec), getMyMeasureHeight(heightMeasureSpec));
    }
    
    /**
     * Needed height is the thumb height plus room for the labels: two rows of text when values are
     * shown, else one row for locked-band labels.
     */
    public final int getMyMeasureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int width = MeasureSpec.getSize(measureSpec);
        int mHeight = bitmapHeight;
        // Example: bitmapHeight 30, textPadding 6, textSize 24 gives 30 + (18 + 24) × 2 = 114.
        if (isShowText) mHeight += (textPadding * 3 + textSize) * 2;
            else if (hasUnCtrlZone()){
                mHeight += textPadding * 2 + unCtrlTextSize;
            }
    
        // A spec size of 0 returns the content height. EXACTLY returns the larger of spec and
        // content, and any other mode returns the smaller.
        if (width == 0){
            return mHeight;
        } else if (mode == MeasureSpec.EXACTLY) {
            return Math.max(width, mHeight);
        } else {
            return Math.min(width, mHeight);
        }
    }
    
    /**
     * Reserves half of the wider of the thumb and label box on each side, and lays the track out
     * in the remaining width.
     */
    public final int getMyMeasureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int width = MeasureSpec.getSize(measureSpec);
        int mWidth = bitmapWidth;
        if (isShowText && textBgWidth > mWidth) {
            mWidth = (int) textBgWidth;
        }
        // Doubling keeps half a thumb or label box free at each end, so a thumb or centred label
        // at lineStart or lineEnd is not clipped.
        mWidth *= 2; // 左右各 mWidth / 2
    
        if (width == 0) {
            width = mWidth;
        } else if (mode == MeasureSpec.EXACTLY) {
            width = Math.max(width, mWidth);
        } else {
            width = Math.max(width, mWidth);
        }
        // Example: mWidth 120 and width 500 give lineLength 380, lineStart 60 and lineEnd 440.
        lineLength = width - mWidth;
        lineStart = mWidth / 2;
        lineEnd = lineLength + lineStart;
    
        if (hasUnCtrlZone()) {
            // Linear map of the band into the track, e.g. unCtrlMin 30 in 0..100 with the track
            // above gives 60 + 380 × 0.3 = 174.
            unCtrlStart = lineStart + (lineEnd - lineStart) * ((unCtrlMin - minValue) / (maxValue - minValue));
            unCtrlStop = lineStart + (lineEnd - lineStart) * ((unCtrlMax - minValue) / (maxValue - minValue));
        }
        
        return width;
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track is centred vertically by default.
        lineY = getHeight() / 2;
        // With no value labels but a locked band, the track moves near the top or bottom so the
        // single row of band labels fits in the height getMyMeasureHeight reserved.
        if (!isShowText && hasUnCtrlZone()) lineY = bitmapHeight / 2 + (int) textPadding + (isTextOnTop ? 0 : unCtrlTextSize + (int) textPadding);
    
        // Thumb positions are always rebuilt from the current values, so setCurMinValue and
        // setCurMaxValue take effect on the next draw.
        slideLeftX = getXFromValue(curMinValue);
        if (isSingle){
            // In single mode the right end is pinned to lineEnd, so the inColor segment runs from
            // the thumb to the end of the track.
            slideRightX = lineEnd;
        } else {
            slideRightX = getXFromValue(curMaxValue);
        }
        
        // The segment between the thumbs is drawn first in inColor; the outer parts are drawn over
        // it next.
        linePaint.setStrokeWidth(lineWidth); linePaint.setColor(inColor);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLine(slideLeftX, lineY, slideRightX, lineY, linePaint);
    
        if (lineRadius > 0){
            fillPaint.setColor(outColor);
            // Integer division: lineWidth 12 gives a 12-pixel-tall round rect from lineY - 6 to
            // lineY + 6.
            canvas.drawRoundRect(lineStart, lineY - lineWidth / 2, slideLeftX, lineY + lineWidth / 2, lineRadius, lineRadius, fillPaint);
            canvas.drawRoundRect(slideRightX, lineY - lineWidth / 2, lineEnd, lineY + lineWidth / 2, lineRadius, lineRadius, fillPaint);
    
            if (lineStrokeWidth > 0){
                strokePaint.setColor(lineStrokeColor); strokePaint.setStrokeWidth(lineStrokeWidth);
                canvas.drawRoundRect(lineStart, lineY - lineWidth / 2, lineEnd, lineY + lineWidth / 2, lineRadius, lineRadius, strokePaint);
            }
        } else {
            linePaint.setColor(outColor);
            linePaint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawLine(lineStart, lineY, slideLeftX, lineY, linePaint);
            canvas.drawLine(slideRightX, lineY, lineEnd, lineY, linePaint);
        }
    
        // BUTT caps keep the band from spilling past its ends, unlike the round caps used for the
        // track.
        if (hasUnCtrlZone()){
            // 先画不可滑动区域, 免得被图片覆盖掉
            linePaint.setColor(unCtrlColor);
            linePaint.setStrokeCap(Paint.Cap.BUTT);
            canvas.drawLine(unCtrlStart, lineY, unCtrlStop, lineY, linePaint);
            
            // With isTextOnTop the band labels sit below the track (baseline half a thumb plus one
            // text size below lineY); otherwise they sit above it.
            if (isTextOnTop){
                textY = lineY + bitmapHeight/2 + unCtrlTextSize;
            } else {
                textY = lineY - bitmapHeight/2 - textPadding;
            }
            textPaint.setColor(unCtrlTextColor); textPaint.setTextSize(unCtrlTextSize);
            // String.valueOf of a whole float gives text like "30.0"; drawText then strips the
            // ".0".
            str = String.valueOf(unCtrlMin);
            drawText(canvas, unCtrlStart);
            str = String.valueOf(unCtrlMax);
            drawText(canvas, unCtrlStop);
        }
        
        // 画滑块
        canvas.drawBitmap(bitmapLeft, slideLeftX - bitmapWidth/2, lineY - bitmapHeight/2, bitmapPaint);
        // The right thumb is skipped in single mode, though slideRightX still marks the track end.
        if (!isSingle) canvas.drawBitmap(bitmapRight, slideRightX - bitmapWidth/2, lineY - bitmapHeight/2, bitmapPaint);
    
        // 文本框背景和文字最好在一起, 否则文本框背景会盖住相邻的文字(如果有可能的话)
        if (isShowText) {
            // Example for the top layout: lineY 57, bitmapHeight 30, textPadding 6, textSize 24
            // gives box bottom 36, baseline 30, box top 6.
            if (isTextOnTop) { // 顶部
                textBgBottomY = lineY - bitmapHeight / 2 - textPadding;
                textY = textBgBottomY - textPadding;
                textBgTopY = textY - textSize;
            } else { // 底部
                // In the bottom layout the box top starts just below the thumb, and the baseline
                // is then moved down one text size so the text sits inside the box.
                textY = lineY + bitmapHeight / 2 + textPadding;
                textBgTopY = textY;
                textBgBottomY = textBgTopY + textSize + textPadding;
                
                textY = lineY + bitmapHeight / 2 + textPadding + textSize;
            }
    
            // The label boxes are centred on each thumb, textBgWidth wide; a width of 0 draws text
            // only.
            if (textBgWidth > 0) {
                // text 背景
                fillPaint.setColor(textBgFillColor);
                // The same fill paint and stroke paint settings are reused for the right box,
                // which is why they are not set again.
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
    
            // text(最好在背景之后)
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);
            // Labels show the value rounded by getRoundingInt plus the unit suffix.
            str = getRoundingInt(curMinValue) + unit;
            drawText(canvas, slideLeftX);
            if (!isSingle) {
                str = getRoundingInt(curMaxValue) + unit;
                drawText(canvas, slideRightX);
            }
        }
    }
    
    /**
     * Removes ".0" from str, sums the glyph widths from the text paint to get the text width, and
     * draws str centred on centerX at the current textY.
     */
    public final void drawText(Canvas canvas, float centerX) {
        str = str.replace(".0", ""); // 如果全是int, 就不显示.0了
        widths = new float[str.length()];
        textWidth = 0;
        textPaint.getTextWidths(str, widths);
        for (float width : widths) {
            textWidth += width;
        }
        canvas.drawText(str, centerX - textWidth / 2, textY, textPaint);
    }
    
    /**
     * A band exists only when both ends are set (not -1) and minValue < unCtrlMin < unCtrlMax <
     * maxValue strictly, e.g. 30..70 in 0..100 is valid, but 0..70 is not.
     */
    public final boolean hasUnCtrlZone(){ // 是否存在不可滑动区域
        if (unCtrlMin != -1 && unCtrlMax != -1
             && unCtrlMin > minValue && unCtrlMin < unCtrlMax && unCtrlMax < maxValue){
            return true;
        } else {
            return false;
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true so that, when not draggable, the event is consumed and nothing moves.
        if (!isDraggable) return true;
    
        super.onTouchEvent(event);
        // mTouchOffsetX is the finger's distance from the grabbed thumb's centre at ACTION_DOWN.
        // Subtracting it keeps the thumb from jumping to the finger while dragging.
        float x = event.getX() - mTouchOffsetX;
        float y = event.getY();
        
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            // Hit half-size is half the larger of the minimum touch size and the thumb, e.g.
            // max(48, 30) / 2 = 24 pixels on each side of the centre.
            boolean yInLine = Math.abs(y - lineY) < Math.max(mMinTouchAreaSize, bitmapHeight)/2;
            boolean xInLeft = Math.abs(x - slideLeftX) < Math.max(mMinTouchAreaSize, bitmapWidth)/2;
            boolean xInRight = !isSingle && Math.abs(x - slideRightX) < Math.max(mMinTouchAreaSize, bitmapWidth)/2;
            if (yInLine && xInLeft) { // 需要同时满足XY, 如果只判断X, 手指稍微离range远一点, 就会出错
                mTouchOffsetX = x - slideLeftX;
                isLeftMoving = true;
            } else if (yInLine && xInRight) {
                mTouchOffsetX = x - slideRightX;
                isRightMoving = true;
            } else {
                // A tap on the track away from both thumbs jumps the left thumb if the tap lies
                // between lineStart and the right thumb, or the band start when a band exists.
                if (x >= lineStart && x <= (hasUnCtrlZone() ? unCtrlStart : slideRightX) && yInLine) { // 当然最小值不可超越最大值
                    slideLeftX = (int) x;
                    updateRange();
                    postInvalidate();
                } else if (x <= lineEnd && x >= (hasUnCtrlZone() ? unCtrlStop : slideLeftX) && yInLine && !isSingle){ // 单滑块模式屏蔽此功能
                    // Otherwise the right thumb jumps when the tap lies between the left thumb (or
                    // band end) and lineEnd; single mode never does this.
                    slideRightX = (int) x;
                    updateRange();
                    postInvalidate();
                }
            }
            break;
            case MotionEvent.ACTION_MOVE:
            if (isLeftMoving){
                // Moves past the point one thumb width left of the right thumb (or past lineEnd in
                // single mode), or more than half a thumb left of the track, are dropped without
                // moving.
                if (x > (isSingle ? lineEnd : slideRightX - bitmapWidth)|| x < lineStart-bitmapWidth/2) return true;
                // Stops a scrolling parent from taking the gesture while a thumb is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                slideLeftX = (int) x;
                // The clamps run in order and a later one wins: track start, band start, minimum
                // gap to the right value, then mLeftMax.
                if (slideLeftX < lineStart) slideLeftX = lineStart;
                if (hasUnCtrlZone() && slideLeftX > unCtrlStart) slideLeftX = (int) unCtrlStart; // 需要先指定 > 不可滑动区间起点就不可越过
                if (mLRDiffMin > 0 && slideLeftX > getXFromValue(curMaxValue-mLRDiffMin)) slideLeftX = getXFromValue(curMaxValue-mLRDiffMin);
                if (mLeftMax != maxValue && slideLeftX > getXFromValue(mLeftMax)) slideLeftX = getXFromValue(mLeftMax);
                updateRange();
                postInvalidate();
            } else if (isRightMoving){
                // Mirror of the left thumb: moves within one thumb width of the left thumb, or
                // more than half a thumb past lineEnd, are ignored.
                if (x < slideLeftX+bitmapWidth || x > lineEnd + bitmapWidth/2) return true;
                getParent().requestDisallowInterceptTouchEvent(true);
                slideRightX = (int) x;
                if (slideRightX > lineEnd) slideRightX = lineEnd;
                // The right thumb cannot go below the band's end, so the band always lies between
                // the thumbs.
                if (hasUnCtrlZone() && slideRightX < unCtrlStop) slideRightX = (int) unCtrlStop;
                if (mLRDiffMin > 0 && slideRightX < getXFromValue(curMinValue+mLRDiffMin)) slideRightX = getXFromValue(curMinValue+mLRDiffMin);
                if (mRightMin != minValue && slideRightX < getXFromValue(mRightMin)) slideRightX = getXFromValue(mRightMin);
                updateRange();
                postInvalidate();
            }
            break;
    
            default:
            // Any other action, such as UP or CANCEL, ends the drag and clears the touch offset.
            mTouchOffsetX = 0;
            isLeftMoving = false; isRightMoving = false;
            break;
        }
        return true;
    }
    
    /**
     * 当滑块移动的时候, 更新数值
     */
    public final void updateRange() {
        // Both values are rebuilt from pixel positions, so a moved thumb's value is as exact as
        // its int x. Both listeners fire even when only one thumb moved.
        curMinValue = getValueFromX(slideLeftX);
        if (mCurMinValueChangedListenerMap.containsKey(hashCode())){
            ((onChangeListener) mCurMinValueChangedListenerMap.get(hashCode())).onMinChanged(curMinValue, minValue);
        }
        curMaxValue = getValueFromX(slideRightX);
        if (mCurMaxValueChangedListenerMap.containsKey(hashCode())){
            ((onChangeListener) mCurMaxValueChangedListenerMap.get(hashCode())).onMaxChanged(curMaxValue, maxValue);
        }
    }
    
    /**
     * Inverse of getXFromValue, e.g. x 155 with lineStart 60 and lineLength 380 gives 95 / 380 =
     * 0.25, which is 25 in 0..100.
     */
    public final float getValueFromX(float x) { // 根据 x 反算 value
        float percent = (x - lineStart) / lineLength;
        return percent * (maxValue - minValue) + minValue;
    }
    
    /**
     * Linear map onto the track, truncated to int, e.g. 25 in 0..100 gives 60 + 0.25 × 380 = 155.
     */
    public final int getXFromValue(float value) { // 根据 value 反算 x 坐标
        float percent = (value - minValue) / (maxValue - minValue);
        return (int) (lineStart + percent * lineLength);
    }
    
    /**
     * dp to px
     */
    public int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    
    /**
     * 获得舍入后的整数值(五舍六入)
     */
    public static int getRoundingInt(float number){
        // HALF_DOWN rounds exact halves toward zero: 2.5 gives 2, while 2.6 gives 3.
        BigDecimal decimal = new BigDecimal(number);
        decimal = decimal.setScale(0, BigDecimal.ROUND_HALF_DOWN);
        return decimal.intValue();
    }
    
    @Override
    public void onDetachedFromWindow() {
        // Drops this view's listener entries from the shared static maps when the view leaves the
        // window.
        if (mCurMinValueChangedListenerMap.containsKey(hashCode())){
            mCurMinValueChangedListenerMap.remove((Integer) hashCode());
        }
        if (mCurMaxValueChangedListenerMap.containsKey(hashCode())){
            mCurMaxValueChangedListenerMap.remove((Integer) hashCode());
        }
        super.onDetachedFromWindow();
    }
}

/*
 * Draws a horizontal slider with one draggable thumb over the range minValue..maxValue, with an
 * optional value bubble and an optional fixed zone that touch input keeps the thumb to the left
 * of. The constructor reads styling from the DoubleSidedSeekBar attribute set, and init then
 * builds the paints and scales the thumb image. Measuring fixes the track geometry (lineStart,
 * lineLength, lineEnd and the zone's pixel ends), and drawing derives lineY and the thumb position
 * from curValue. Touch handling writes slideX and turns it back into curValue through updateRange,
 * so both drawing and touch depend on geometry set by the latest measure and draw.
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

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 简介：单滑块SeekBar,可设置定值区域(滑块不可拖入该区域)
 */

public class SingleSidedSeekBarNew extends View {

    public String TAG = getClass().getSimpleName();
    
    /**
     * Each paint has its colour, size or stroke width set right before each use in onDraw, so one
     * paint serves several elements: fillPaint for the track halves and bubble, strokePaint for
     * outlines, textPaint for every label.
     */
    public Paint linePaint,bitmapPaint, fillPaint, strokePaint, textPaint;
    
    /**
     * Static, so one map is shared by every instance; entries are keyed by a view's hashCode() and
     * removed when that view is detached.
     */
    public static Map mAttrChangedListenerMap = new HashMap<>();
    public boolean isDraggable = true;//是否允许用户拖动slider滑块
    public int lineWidth = 12;//进度条的粗细
    public int lineRadius = 0;//进度条圆角大小
    public int lineStrokeWidth = 0;//进度条边框粗细
    public int lineStrokeColor = Color.BLACK;//进度条边框的颜色
    public boolean isShowText; //是否显示底部气泡
    public boolean isTextOnTop = false; //底部气泡位置:true在bitmap上侧,false在bitmap下侧
    public int textSize = 24;//气泡中字体大小
    public int textColor = Color.WHITE;//气泡中字体颜色
    public float textPadding = 6;//整个进度条的文字padding
    public int textBgFillColor = Color.BLACK;//气泡的背景颜色
    public int textBgStrokeColor = Color.WHITE;//气泡的背景边框颜色
    public int textBgStrokeWidth = 0;//气泡的背景的边框粗细
    public float textBgWidth = 60;//气泡的背景的宽度
    public int inColor = Color.WHITE;//进度条内部颜色
    public int outColor = Color.GRAY;//进度条外部颜色

    public Bitmap bitmapLeft;//左滑块背景图
    public int imageWidth = 30;//滑块缩放后的宽
    public int imageHeight = 30;//滑块缩放后的高

    public boolean hasRule;                //是否有刻度尺
    public int ruleColor = Color.BLACK;        //刻度尺刻度线颜色
    public int ruleTextColor = Color.LTGRAY;   //刻度尺文字颜色
    public String unit = "";                 //数值单位
    public int equal = 20;                   //刻度尺刻度数
    public String ruleUnit = "";             //刻度尺单位
    public int ruleTextSize = 20;             //刻度尺文字大小
    public int ruleLineHeight = 20;          //刻度尺刻度线长度

    public int maxValue = 100;//最大值
    public int minValue = 0;//最小值
    public float curValue;     //单个选中区间值


    /**
     * Either bound left at -1, or bounds not strictly inside minValue..maxValue in rising order,
     * turns the whole zone off via hasUnCtrlZone.
     */
    public float unCtrlMin = -1;//定值范围最小值
    public float unCtrlMax = -1;//定值范围最大值
    public int unCtrlColor = Color.DKGRAY;//定值范围颜色
    public int unCtrlTextSize = 18;//定值范围文字大小
    public int unCtrlTextColor = Color.LTGRAY;//定值范围文字颜色

    //进度条的样式: ---(paddingLeft)  xxxxxxxxxxxxxx  ---(paddingRight)
    public int lineLength = 400;//进度条总的长度
    public int paddingLeft = 100;//进度条距离左边距离(除去进度条内封装的左padding)
    public int paddingRight = 100;//进度条与右边距离(除去进度条内封装的右padding)
    public int paddingTop = 50;//整个进度条的顶部padding
    public int paddingBottom = 50;//整个进度条的底部padding
    /**
     * lineStart and lineEnd are overwritten in getMyMeasureWidth, so these initial values only
     * hold before the first measure.
     */
    public int lineStart = 0;//进度条的左边点
    public int lineEnd = 400;//进度条的右边点
    /**
     * Set on every onDraw; the touch hit test reads the value from the most recent draw.
     */
    public int lineY;//各个进度条所处的一维位置
    /**
     * onDraw recomputes this from curValue each time, so curValue, not slideX, is what persists;
     * touch writes slideX only long enough for updateRange to turn it into a value.
     */
    public int slideX;//左边滑块的中心点位置

    /**
     * Scratch state shared with drawText: a caller must set str, textY and the textPaint size
     * before each drawText call.
     */
    public float textWidth = 0;//文字宽度
    public float textY; //文字所处的一维位置(根据bitmap高度决定)
    public float textBgTopY;//文字背景Top
    public float textBgBottomY;//文字背景Bottom
    public String str;//需要显示的文字
    public float[] widths;//计算文字长度的辅助变量
    public RectF rect;//气泡


    /**
     * Pixel ends of the zone, computed only while measuring width, so they follow the current
     * lineStart and lineLength.
     */
    public float unCtrlStart;   //不可调整区间绘制起始位置
    public float unCtrlStop;  //不可调整区间绘制结束位置

    /**
     * Subtracted from every event x, so a drag that starts off-centre on the thumb moves it
     * without a jump; reset to 0 on any action other than down or move.
     */
    public float mTouchOffsetX; //按下时触点与滑块中心的水平偏移
    /**
     * After init these hold the scaled thumb size, not the source image size.
     */
    public int bitmapHeight, bitmapWidth;//滑块的大小
    /**
     * Starts in dp and is converted to pixels in place by init.
     */
    public float mMinTouchAreaSize = 24;
    public boolean isMoving;//是否正在拖动


    public SingleSidedSeekBarNew(Context context) {
        this(context,null);
    }

    public SingleSidedSeekBarNew(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Only attributes actually present in the XML are visited by the index loop, so every other
     * field keeps its initializer value.
     */
    public SingleSidedSeekBarNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取自定义样式属性集合
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DoubleSidedSeekBar,defStyleAttr, 0);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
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
                // A missing imageLeft attribute leaves bitmapLeft null, and init then loads the
                // default handle image.
                bitmapLeft = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(attr, 0));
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
            } else if (attr == R.styleable.DoubleSidedSeekBar_curValue) {
                curValue = typedArray.getFloat(attr, minValue);
            }
        }
        // TypedArray instances are pooled by the framework and must be recycled once read.
        typedArray.recycle();

        // Runs after the attribute loop because thumb scaling needs imageWidth and imageHeight.
        init();
    }

    /**
     * Called once from the constructor; converting mMinTouchAreaSize here turns the field from dp
     * into pixels.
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

        if (bitmapLeft == null) bitmapLeft = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_seek_bar_handle);
        
        bitmapHeight = bitmapLeft.getHeight();
        bitmapWidth = bitmapLeft.getWidth();
        // Separate x and y factors stretch the image to exactly imageWidth by imageHeight, e.g. a
        // 60x60 source with 30x30 targets gives 0.5 on each axis.
        float scaleWidth = ((float) imageWidth) / bitmapWidth;
        float scaleHeight = ((float) imageHeight) / bitmapHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        // The scaled copy replaces bitmapLeft, and the size fields are reread from it, since
        // createBitmap rounds the scaled size to whole pixels.
        bitmapLeft = Bitmap.createBitmap(bitmapLeft, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        bitmapHeight = bitmapLeft.getHeight();
        bitmapWidth = bitmapLeft.getWidth();

        // lineStart is still its initial value here; the real start is set on the first measure.
        slideX = lineStart;
    }

    public int getMinValue() {
        return minValue;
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

    public float getChoose() {
        return curValue;
    }

    /**
     * The value is stored as given and mapped to a position on the next draw; only touch input is
     * held to the track and kept left of the zone. postInvalidate lets this be called off the UI
     * thread.
     */
    public void setChoose(float curValue) {
        this.curValue = curValue;
        postInvalidate();
    }

    /**
     * 首先获取测量模式、高度、宽度
     * 对于widthMeasureSpec和heightMeasureSpec的，它的值都包含high 和low两部分，其中high代表模式，而low代表值。
     * 测量模式（MeasureSpec.getMode）一共有三种：
     * MeasureSpec.EXACTLY      :对应于精确值和match_parent。
     * MeasureSpec.AT_MOST      :一般对应于wrap_content。
     * MeasureSpec.UNSPECIFIED  :没有任何限制。
     * 当然，呼叫父类的onMeasure()中的setMeasuredDimension(width, height);也是必须的
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int myMeasureWidth = getMyMeasureWidth(widthMeasureSpec);
        int myMeasureHeight = getMyMeasureHeight(heightMeasureSpec);
        //自测量
        setMeasuredDimension(myMeasureWidth, myMeasureHeight);
    }

    /**
     * The content height is the thumb plus one label row for the bubble and one for the zone
     * labels. For example, thumb 30, textSize 24, textPadding 6 and unCtrlTextSize 18 give 30 + 36
     * + 30 = 96.
     */
    public final int getMyMeasureHeight(int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int defaultHeight = bitmapHeight;
        if (isShowText) {
            // One label row for the bubble, and one more for the zone labels, which go on the
            // other side of the thumb.
            defaultHeight += textSize + textPadding * 2;
        }
        if (hasUnCtrlZone()) {
            defaultHeight += unCtrlTextSize + textPadding * 2;
        }
        // A zero size returns the content height; EXACTLY never goes below it; AT_MOST or
        // UNSPECIFIED with a nonzero size are capped by that size.
        if (height == 0) {
            return defaultHeight;
        } else if (mode == MeasureSpec.EXACTLY) {
            return Math.max(height, defaultHeight);
        }
        return Math.min(height, defaultHeight);
    }

    /**
     * Reserves half the thumb, or half the bubble when wider, at each end, so the thumb and bubble
     * stay inside the view at either end of the track.
     */
    public final int getMyMeasureWidth(int widthMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int defaultWidth = bitmapWidth;
        if (isShowText) {
            defaultWidth = Math.max(defaultWidth, (int) textBgWidth);
        }
        int realWidth;
        // Any nonzero size, whatever its mode, is raised to at least the content width.
        if (width == 0) {
            realWidth = defaultWidth;
        } else if (mode == MeasureSpec.EXACTLY) {
            realWidth = Math.max(width, defaultWidth);
        } else {
            realWidth = Math.max(width, defaultWidth);
        }
        // Example: realWidth 460 and defaultWidth 60 give lineLength 400, lineStart 30 and lineEnd
        // 430.
        lineLength = realWidth - defaultWidth;
        lineStart = defaultWidth / 2;
        lineEnd = lineStart + lineLength;
        if (hasUnCtrlZone()) {
            // Linear map from value to pixel. With range 0..100, zone 70..90 and the track above,
            // unCtrlStart = 30 + 400 * 0.7 = 310 and unCtrlStop = 30 + 400 * 0.9 = 390.
            unCtrlStart = lineStart + (lineEnd - lineStart) * ((unCtrlMin - minValue) / (maxValue - minValue));
            unCtrlStop = lineStart + (lineEnd - lineStart) * ((unCtrlMax - minValue) / (maxValue - minValue));
        }
        return realWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track is centred vertically unless the bubble or the zone labels are shown. Then it
        // sits half a thumb plus padding from the top, plus one label row when that row goes
        // above the thumb, leaving the label space that the measured height reserves.
        lineY = getHeight() / 2;
        if (isShowText) {
            lineY = bitmapHeight / 2 + (int) textPadding;
            if (isTextOnTop) lineY += textSize + (int) textPadding;
        }
        // When the zone labels go above the thumb (isTextOnTop false), one zone-label row is
        // reserved above. Example: thumb 30, padding 6, zone text 18 gives lineY = 15 + 6 + 24 =
        // 45.
        if (hasUnCtrlZone() && !(isShowText && isTextOnTop)) lineY = bitmapHeight / 2 + (int) textPadding + (isTextOnTop ? 0 : unCtrlTextSize + (int) textPadding);

        slideX = getXFromValue(curValue);

        fillPaint.setColor(inColor);
        // Two rounded rectangles split at the thumb: inColor for the part below the current value,
        // outColor for the rest.
        canvas.drawRoundRect(lineStart, lineY - lineWidth / 2, slideX, lineY + lineWidth / 2, lineRadius, lineRadius, fillPaint);

        fillPaint.setColor(outColor);
        canvas.drawRoundRect(slideX, lineY - lineWidth / 2, lineEnd, lineY + lineWidth / 2, lineRadius, lineRadius, fillPaint);


        if (lineStrokeWidth > 0) {
            strokePaint.setColor(lineStrokeColor);
            strokePaint.setStrokeWidth(lineStrokeWidth);
            // The outline covers the full track, on top of both fills.
            canvas.drawRoundRect(lineStart, lineY - lineWidth / 2, lineEnd, lineY + lineWidth / 2, lineRadius, lineRadius, strokePaint);
        }

        if (hasUnCtrlZone()) {
            linePaint.setColor(unCtrlColor);
            linePaint.setStrokeCap(Paint.Cap.BUTT);
            canvas.drawLine(unCtrlStart, lineY, unCtrlStop, lineY, linePaint);
            // Zone labels take the side of the thumb opposite the bubble: below it when the bubble
            // is on top, above it otherwise. textY is the text baseline.
            if (isTextOnTop) {
                textY = bitmapHeight / 2 + lineY + unCtrlTextSize;
            } else {
                textY = lineY - bitmapHeight / 2 - textPadding;
            }
            textPaint.setColor(unCtrlTextColor);
            textPaint.setTextSize(unCtrlTextSize);
            // The zone bounds are floats, so String.valueOf yields text like 70.0, which drawText
            // shortens to 70.
            str = String.valueOf(unCtrlMin);
            drawText(canvas, unCtrlStart);

            str = String.valueOf(unCtrlMax);
            drawText(canvas, unCtrlStop);
        }

        // Drawn after the track and zone line so the thumb covers them where they overlap.
        canvas.drawBitmap(bitmapLeft, slideX - bitmapWidth / 2, lineY - bitmapHeight / 2, bitmapPaint);

        if (isShowText) {
            if (isTextOnTop) {
                // Stacks the bubble outward from the thumb: padding, then the text box, whose
                // baseline sits one textSize below its top.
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
                // The bubble is centred on slideX and always textBgWidth wide, whatever the text
                // width.
                rect = new RectF(slideX - textBgWidth / 2, textBgTopY,
                        slideX + textBgWidth / 2, textBgBottomY);
                canvas.drawRect(rect, fillPaint);
                if (textBgStrokeWidth > 0) {
                    strokePaint.setColor(textBgStrokeColor);
                    strokePaint.setStrokeWidth(textBgStrokeWidth);
                    canvas.drawRect(rect, strokePaint);
                }
            }
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);
            // Locale.US keeps ASCII digits; %.0f rounds, so 42.6 shows as 43 followed by the unit.
            str = String.format(Locale.US, "%.0f", curValue) + unit;
            drawText(canvas, slideX);
        }
    }

    /**
     * Centres str horizontally on textCenterX by summing per-character advance widths; the caller
     * supplies textY and the paint setup.
     */
    public final void drawText(Canvas canvas, float textCenterX) {
        // Removes every ".0" in str, so a whole float such as 70.0 prints as 70.
        str = str.replace(".0", "");
        widths = new float[str.length()];
        textWidth = 0;
        textPaint.getTextWidths(str, widths);
        for (float w : widths) textWidth += w;
        canvas.drawText(str, textCenterX - textWidth / 2, textY, textPaint);
    }

    /**
     * Example with range 0..100: zone 70..90 is active; 0..90 is not, since unCtrlMin must be
     * above minValue.
     */
    public final boolean hasUnCtrlZone() {
        return (unCtrlMin != -1 && unCtrlMax != -1) && (unCtrlMin > minValue && unCtrlMin < unCtrlMax && unCtrlMax < maxValue);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When dragging is off, no event reaches the framework handler or changes the value, but
        // the event is still consumed.
        if (isDraggable) {
            super.onTouchEvent(event);
            // On a fresh press mTouchOffsetX is 0, since the previous gesture's up or cancel reset
            // it.
            float x = event.getX() - mTouchOffsetX;
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The hit box is the larger of the minimum touch size and the thumb, so a
                    // small thumb stays easy to grab.
                    boolean tapOnY = Math.abs(y - lineY) < Math.max(mMinTouchAreaSize, bitmapHeight) / 2;
                    boolean tapOnX = Math.abs(x - slideX) < Math.max(mMinTouchAreaSize, bitmapWidth) / 2;

                    if (tapOnY && tapOnX) {
                        // Example: thumb at 200, press at 210 gives offset 10; moving to 250 then
                        // yields x = 240, so the thumb keeps its grab point.
                        mTouchOffsetX = x - slideX;
                        isMoving = true;
                    } else if (x >= lineStart && x <= lineEnd && tapOnY) {
                        mTouchOffsetX = 0;
                        isMoving = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                        slideX = (int) x;
                        if (hasUnCtrlZone()) {
                            // The zone lies right of the thumb, so any position past unCtrlStart
                            // is pulled back to it and the zone's left end is the highest
                            // reachable value.
                            if (slideX > unCtrlStart) {
                                slideX = (int) unCtrlStart;
                            }
                        }
                        updateRange();
                        //重绘上层
                        postInvalidate();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves are ignored once the finger goes more than half a thumb left of the
                    // track start; the clamps below handle the rest.
                    if (isMoving && x >= lineStart - bitmapWidth / 2) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        slideX = (int) x;
                        if (slideX < lineStart) slideX = lineStart;
                        if (slideX > lineEnd) slideX = lineEnd;
                        if (hasUnCtrlZone()) {
                            if (slideX > unCtrlStart) {
                                slideX = (int) unCtrlStart;
                            }
                        }
                        updateRange();

                        //重绘上层
                        postInvalidate();
                    }
                    break;
                default:
                    // Up, cancel and any other action end the drag.
                    mTouchOffsetX = 0;
                    isMoving = false;
                    break;
            }
        }
        //无论如何都要消耗掉事件
        return true;
    }

    /**
     * 范围更新
     */
    public final void updateRange() {
        // onDraw reads curValue back into slideX, so the drawn position always goes through this
        // value mapping.
        curValue = getValueFromX(slideX);
        if (mAttrChangedListenerMap.containsKey(hashCode())) {
            onChooseListener onAttributeChangedListener = (onChooseListener) mAttrChangedListenerMap.get(hashCode());
        }
    }

    /**
     * 通过位置获取值
     */
    public final float getValueFromX(float x) {
        // Inverse of getXFromValue: with lineStart 30 and lineLength 400 over 0..100, x = 230
        // gives (200 / 400) * 100 = 50. A zero lineLength makes this float division give infinity
        // or NaN instead of throwing.
        float rateL = (x - lineStart) / lineLength;
        return rateL * (maxValue - minValue) + minValue;
    }

    /**
     * 通过值获取位置
     */
    public final int getXFromValue(float value) {
        // Example: value 75 over 0..100 with lineStart 30 and lineLength 400 gives 30 + 300 = 330;
        // the int cast truncates any fraction.
        float rateL = (value - minValue) / (maxValue - minValue);
        return (int) (lineStart + rateL * lineLength);
    }

    public int dp2px(Context context, float dpVal) {
        // Adding 0.5 before truncating rounds positive results to the nearest pixel, e.g. 24dp at
        // density 2.0 gives 48.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    @Override
    public void onDetachedFromWindow() {
        if (mAttrChangedListenerMap.containsKey(hashCode())) {
            mAttrChangedListenerMap.remove(hashCode());
        }
        super.onDetachedFromWindow();
    }

    public void setOnChooseListener(onChooseListener onChooseListener) {
    }

    public interface onChooseListener {
    }
}

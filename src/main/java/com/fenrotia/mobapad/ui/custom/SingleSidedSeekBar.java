/*
 * A horizontal single-thumb slider that draws a two-colour track, an optional blocked zone and an
 * optional value label, and turns touches into a float value between minValue and maxValue. The
 * constructor reads styled attributes, then init scales the thumb bitmap and builds the paints.
 * Width measurement sets the track geometry (lineStart, lineEnd, lineLength and the zone's pixel
 * bounds), and getXFromValue and getValueFromX both depend on it. Before measurement they use the
 * field defaults of 0 and 400. onDraw recomputes the thumb position from curValue on every frame,
 * while touch handling does the reverse, moving slideX and deriving curValue from it. Changes go
 * to a data-binding listener stored in a static map under this view's hashCode, or, if there is
 * none, to onChooseListener.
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

import androidx.databinding.InverseBindingListener;

import com.fenrotia.mobapad.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SingleSidedSeekBar extends View {
    public String TAG = getClass().getSimpleName();
    //---------------------attrs start----------------------
    // 是否可拖动
    public boolean isDraggable = true;
    // 左边的滑块view
    public Bitmap bitmapLeft;
    // 滑块的宽高
    public int bitmapHeight, bitmapWidth, imageWidth = 30, imageHeight = 30;
    /**
     * Serves as the stroke width when the track is drawn as a line, and as the height of the
     * rounded rectangles otherwise; in both cases it is centred on lineY.
     */
    public int lineWidth = 12; // 线条粗细
    /**
     * A value of zero or less selects the plain-line drawing path with round caps instead of
     * rounded rectangles.
     */
    public int lineRadius = 0; // 线条圆角

    public int inColor = Color.WHITE;    // 进度条左边的颜色
    public int outColor = Color.GRAY;    // 进度条右边的颜色

    public int lineStrokeWidth = 0; // 线条描边
    public int lineStrokeColor = Color.BLACK; // 线条描边颜色

    public boolean isShowText = false; // 是否显示滑块文字

    public boolean isTextOnTop = false; // 文字位置是否在滑块上边，否则为下边

    public int textSize = 24;    // 文字字体大小
    public int textColor = Color.WHITE;    // 文字字体颜色
    public float textPadding = 6;    // 文字上下间距

    public int textBgFillColor = Color.BLACK; // 文字背景填充颜色
    public int textBgStrokeColor = Color.WHITE; // 文字背景边框颜色
    public int textBgStrokeWidth = 0; // 文字背景边框宽度

    public float textBgWidth = 60; // 文字背景框宽度

    public boolean hasRule; // 是否画刻度
    public int ruleColor = Color.BLACK; // 刻度颜色
    public int ruleTextColor = Color.LTGRAY; // 刻度文字颜色
    public String unit = ""; // 刻度后边的单位
    public String ruleUnit = ""; // 刻度上的单位
    public int ruleTextSize = 20; // 刻度文字大小
    public int ruleLineHeight = 20; // 刻度线高度
    public int maxValue = 100; // 最大值
    public int minValue = 0; // 最小值
    public int equal = 20; // 每小格子最小值格数

    /**
     * -1 means "unset"; the blocked zone exists only when hasUnCtrlZone accepts both bounds.
     */
    public float unCtrlMin = -1; // 非操控区的最小值
    public float unCtrlMax = -1; // 非操控区的最大值
    public int unCtrlColor = Color.DKGRAY; // 非操控区的颜色
    public int unCtrlTextSize = 18; // 非操控区的文字大小
    public int unCtrlTextColor = Color.LTGRAY; // 非操控区的文字颜色

    /**
     * Pixel x positions of the zone, filled in by getMyMeasureWidth from unCtrlMin and unCtrlMax.
     */
    public float unCtrlStart; // 非操控区的开始坐标
    public float unCtrlStop; // 非操控区的结束坐标

    /**
     * This is the source of truth for the thumb: onDraw derives slideX from it, and touch handling
     * writes it back through updateRange.
     */
    public float curValue; // 可操控区的左边的值

    //---------------------attrs end----------------------


    public Paint linePaint, fillPaint, bitmapPaint;
    public Paint strokePaint, textPaint;

    /**
     * Replaced during width measurement by the view width minus the content width.
     */
    public int lineLength = 400; // 进度条的长度
    public int paddingLeft = 100, paddingRight = 100;
    public int paddingTop = 50, paddingBottom = 50;
    /**
     * Recomputed at the start of every onDraw, so touch code reads the value from the most recent
     * frame.
     */
    public int lineY; // 中间线的Y，也就是进度条中轴线
    public int slideX; // 滑块的X
    /**
     * Track end points in pixels; lineStart is half the content width so the thumb or label still
     * fits at either end.
     */
    public int lineStart = 0, lineEnd = 400;

    public float textWidth = 0; // 文字宽度
    public float textY; // 文字的基线Y
    /**
     * Shared scratch string: each caller assigns it and sets textY before calling drawText.
     */
    public String str;

    public RectF rect; // 文字背景矩形
    public float textBgTopY, textBgBottomY; // 文字背景上下边

    public onChooseListener onChooseListener; // 监听器

    /**
     * Set by a hit on ACTION_DOWN, required for ACTION_MOVE to have any effect, and cleared by any
     * other action.
     */
    public boolean isMoving;

    /**
     * 存储每个view的onDataChangedListener
     */
    public static Map mAttrChangedListenerMap = new HashMap();

    public SingleSidedSeekBar(Context context) {
        this(context, null);
    }

    public SingleSidedSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads attributes from the DoubleSidedSeekBar styleable. Looping over getIndexCount visits
     * only the attributes that are actually present, so every other field keeps its declared
     * default.
     */
    public SingleSidedSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DoubleSidedSeekBar, defStyleAttr, 0);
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
                // A bitmap decoded here replaces the default handle; if decoding returns null,
                // init falls back to the bundled handle image.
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
                maxValue = typedArray.getInteger(attr,maxValue);
            } else if (attr == R.styleable.DoubleSidedSeekBar_minValue) {
                minValue = typedArray.getInteger(attr, minValue);
            } else if (attr == R.styleable.DoubleSidedSeekBar_unCtrlMin) {
                unCtrlMin = typedArray.getFloat(attr,unCtrlMin);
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
        // The TypedArray must be recycled once read; the values already copied into fields stay
        // valid.
        typedArray.recycle();

        // Runs after the attribute loop because it scales bitmapLeft to the imageWidth and
        // imageHeight read above.
        init();
    }

    public final void init() {
        // Field initializers run before this constructor body, so the value here is 24 dp. With a
        // density of 3 it becomes (int)(72 + 0.5) = 72 px. Each call multiplies it by the density
        // again, so it runs once.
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
            // 默认滑块图片
            bitmapLeft = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_seek_bar_handle);
        }

        // 根据设定大小来设置图片的大小
        bitmapHeight = bitmapLeft.getHeight();
        bitmapWidth = bitmapLeft.getWidth();
        // The scale factors map the source bitmap onto the configured size, for example a 90 px
        // source with imageWidth 30 gives 0.333.
        float scaleWidth = ((float) imageWidth / bitmapWidth);
        float scaleHeight = ((float) imageHeight / bitmapHeight);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        bitmapLeft = Bitmap.createBitmap(bitmapLeft, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        // The size is read back from the scaled bitmap because rounding in createBitmap can differ
        // slightly from imageWidth and imageHeight.
        bitmapHeight = bitmapLeft.getHeight();
        bitmapWidth = bitmapLeft.getWidth();

        // At this point lineStart is still 0; onDraw replaces slideX from curValue anyway.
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

    /**
     * 获取可控区当前值
     */
    public float getChoose() {
        return curValue;
    }

    /**
     * 设置可控区当前值
     */
    public void setChoose(float choose) {
        // The value is not clamped and no listener is notified; postInvalidate can be called from
        // any thread and makes onDraw move the thumb.
        this.curValue = choose;
        postInvalidate();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is measured first because getMyMeasureWidth also sets the track geometry as a side
        // effect.
        int width = getMyMeasureWidth(widthMeasureSpec);
        int height = getMyMeasureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public final int getMyMeasureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // Height is the thumb height plus room for a label above and below, or for one line of
        // zone text. For example, thumb 30, textSize 24 and padding 6 give 30 + 2*(24+18) = 114;
        // the compound += truncates the float sum to int.
        int height = bitmapHeight;
        if (isShowText) {
            height += 2 * (textSize + 3 * textPadding);
        } else {
            if (hasUnCtrlZone()) {
                height += unCtrlTextSize + 2 * textPadding;
            }
        }

        // A spec size of 0 yields the content height, EXACTLY takes the larger of the two, and the
        // other modes take the smaller.
        if (specSize == 0) {
            return height;
        } else if (specMode == MeasureSpec.EXACTLY) {
            return Math.max(specSize, height);
        } else {
            return Math.min(specSize, height);
        }
    }

    public final int getMyMeasureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // Half of this width is reserved at each end of the track so the thumb, or the wider label
        // box, is not clipped at the extremes.
        int contentWidth;
        if (isShowText) {
            // 最大宽度
            contentWidth = Math.max(bitmapWidth, (int) textBgWidth);
        } else {
            contentWidth = bitmapWidth;
        }

        // Both nonzero branches take the larger of the spec size and the content width, so the
        // width never drops below the content width.
        int width;
        if (specSize == 0) {
            width = contentWidth;
        } else if (specMode == MeasureSpec.EXACTLY) {
            width = Math.max(specSize, contentWidth);
        } else {
            width = Math.max(specSize, contentWidth);
        }

        // Example: width 400 with a 30 px thumb and a 60 px label box gives contentWidth 60,
        // lineLength 340, lineStart 30 and lineEnd 370.
        lineLength = width - contentWidth;
        lineStart = contentWidth / 2;
        lineEnd = lineStart + lineLength;
        if (hasUnCtrlZone()) {
            // Maps the zone bounds linearly onto the track; with range 0..100 and unCtrlMin 80
            // this gives 30 + 340*0.8 = 302.
            unCtrlStart = lineStart + (lineEnd - lineStart) * ((unCtrlMin - minValue) / (float) (maxValue - minValue));
            unCtrlStop = lineStart + (lineEnd - lineStart) * ((unCtrlMax - minValue) / (float) (maxValue - minValue));
        }

        return width;
    }

    //真正开始画制组件
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // By default the track sits on the vertical centre of the view.
        lineY = getHeight() / 2;
        // When only zone text is shown, the track is placed so the text fits. With thumb 30,
        // padding 6, zone text 18 and isTextOnTop false: 15 + 6 + 18 + 6 = 45.
        if (!isShowText && hasUnCtrlZone()) lineY = bitmapHeight / 2 + (int) textPadding + (isTextOnTop ? 0 : unCtrlTextSize + (int) textPadding);
        // Recomputing slideX from curValue here is what makes setChoose and drags both end up at
        // the same thumb position.
        slideX = getXFromValue(curValue);

        float fillTopLeftX, fillBottomRightX;
        fillTopLeftX = lineStart;
        fillBottomRightX = slideX;

        // The rounded path draws two rectangles that meet at slideX, then an optional outline
        // around the whole track.
        if (lineRadius > 0) {
            // 画圆角进度条
            // 左侧填充
            fillPaint.setColor(inColor);
            canvas.drawRoundRect(fillTopLeftX,
                    lineY - lineWidth / 2,
                    fillBottomRightX,
                    lineY + lineWidth / 2,
                    lineRadius,
                    lineRadius,
                    fillPaint);

            // 右侧填充
            fillTopLeftX = slideX;
            fillBottomRightX = lineEnd;
            fillPaint.setColor(outColor);
            canvas.drawRoundRect(fillTopLeftX,
                    lineY - lineWidth / 2,
                    fillBottomRightX,
                    lineY + lineWidth / 2,
                    lineRadius,
                    lineRadius,
                    fillPaint);

            // 描边
            if (lineStrokeWidth > 0) {
                strokePaint.setColor(lineStrokeColor);
                strokePaint.setStrokeWidth(lineStrokeWidth);
                // The outline spans lineStart to lineEnd regardless of where the thumb is, so it
                // frames both coloured parts.
                canvas.drawRoundRect(lineStart,
                        lineY - lineWidth / 2,
                        lineEnd,
                        lineY + lineWidth / 2,
                        lineRadius,
                        lineRadius,
                        strokePaint);
            }
        } else {
            // 画线条进度条
            // 左侧填充
            linePaint.setStrokeWidth(lineWidth);
            linePaint.setStrokeCap(Paint.Cap.ROUND);
            linePaint.setColor(inColor);
            canvas.drawLine(lineStart, lineY, slideX, lineY, linePaint);

            // 右侧填充
            linePaint.setColor(outColor);
            canvas.drawLine(slideX, lineY, lineEnd, lineY, linePaint);

        }

        // 画非可操控区
        if (hasUnCtrlZone()) {
            // The zone segment is drawn over the track with butt caps so it ends exactly at
            // unCtrlStart and unCtrlStop.
            linePaint.setColor(unCtrlColor);
            linePaint.setStrokeCap(Paint.Cap.BUTT);
            canvas.drawLine(unCtrlStart, lineY, unCtrlStop, lineY, linePaint);

            if (isTextOnTop) {
                textY = lineY + bitmapHeight / 2 + unCtrlTextSize;
            } else {
                textY = lineY - bitmapHeight / 2 - textPadding;
            }
            textPaint.setColor(unCtrlTextColor);
            textPaint.setTextSize(unCtrlTextSize);
            // String.valueOf gives text such as "80.0", and drawText strips the ".0" so the label
            // reads "80".
            str = String.valueOf(unCtrlMin);
            drawText(canvas, unCtrlStart);

            str = String.valueOf(unCtrlMax);
            drawText(canvas, unCtrlStop);
        }

        //画左边的滑块
        canvas.drawBitmap(bitmapLeft, slideX - bitmapWidth / 2, lineY - bitmapHeight / 2, bitmapPaint);

        // 滑块的文字
        if (isShowText) {
            // The label box is stacked outward from the thumb edge: padding, then the text with
            // its baseline, then padding. Example with lineY 57, thumb 30, padding 6 and textSize
            // 24 on top: bottom 36, baseline 30, top 6.
            if (isTextOnTop) {
                textBgBottomY = lineY - bitmapHeight / 2 - textPadding;
                textY = textBgBottomY - textPadding;
                textBgTopY = textY - textSize;
            } else {
                textBgTopY = lineY + bitmapHeight / 2 + textPadding;
                textY = textBgTopY + textSize;
                textBgBottomY = textY + textPadding;
            }
            // 文字背景
            if (textBgWidth > 0) {
                fillPaint.setColor(textBgFillColor);
                // The box is centred on slideX with a width of textBgWidth, and a new RectF is
                // allocated on every frame.
                rect = new RectF(slideX - textBgWidth / 2, textBgTopY, slideX + textBgWidth / 2, textBgBottomY);
                canvas.drawRect(rect, fillPaint);

                if (textBgStrokeWidth > 0) {
                    strokePaint.setColor(textBgStrokeColor);
                    strokePaint.setStrokeWidth(textBgStrokeWidth);
                    canvas.drawRect(rect, strokePaint);
                }
            }

            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);
            // The unit is appended after the value is formatted. The value is rounded to a whole
            // number, so 24.6 shows as 25.
            str = String.format(Locale.US, "%.0f", curValue) + unit;
            drawText(canvas, slideX);
        }

    }

    /**
     * 在画布上画文字
     *
     * @param x      中轴线横坐标
     */
    public final void drawText(Canvas canvas, float x) {
        // 去掉.0
        str = str.replace(".0", "");
        // The per-character advance widths are summed to get the string width, so that x -
        // textWidth/2 centres the text on x. textY must already be set by the caller.
        widths = new float[str.length()];
        textWidth = 0;
        textPaint.getTextWidths(str, widths);
        for (float w : widths) {
            textWidth += w;
        }
        canvas.drawText(str, x - textWidth / 2, textY, textPaint);
    }

    /**
     * 是否有非操控区
     */
    public final boolean hasUnCtrlZone() {
        // -1 on either bound disables the zone, and the zone must lie strictly inside
        // minValue..maxValue with min below max. With range 0..100, 80/90 passes, but 0/90 fails
        // because unCtrlMin is not above minValue.
        return unCtrlMin != -1 && unCtrlMax != -1 && unCtrlMin > minValue && unCtrlMin < unCtrlMax && unCtrlMax < maxValue;
    }

    //事件响应
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When dragging is disabled, events are ignored but still consumed by the final return.
        if (isDraggable) {
            super.onTouchEvent(event);
            // The grab offset keeps the thumb under the same finger point while dragging. Thumb at
            // 200 touched at 208 gives an offset of 8, so a finger at 250 puts x at 242. The
            // offset is reset to 0 between gestures.
            float x = event.getX() - mTouchOffsetX;
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //判断按钮是否触摸
                    boolean touchedInSlideY = Math.abs(y - lineY) < Math.max(mMinTouchAreaSize, bitmapHeight) / 2;
                    boolean touchedInSlideX = Math.abs(x - slideX) < Math.max(mMinTouchAreaSize, bitmapWidth) / 2;
                    if (touchedInSlideY && touchedInSlideX) {
                        // 记录偏移量
                        mTouchOffsetX = x - slideX;
                        isMoving = true;
                    } else {
                        // A tap on the track inside the thumb's vertical band jumps the thumb to
                        // the touch point. The thumb is capped at unCtrlStart so it stays left of
                        // the zone.
                        if (x >= lineStart && x <= lineEnd && touchedInSlideY) {
                            // 偏移量归零
                            mTouchOffsetX = 0;
                            isMoving = true;
                            //拖到父View要停止拦截
                            getParent().requestDisallowInterceptTouchEvent(true);

                            slideX = (int) x;
                            if (hasUnCtrlZone()) {
                                // 不能在非可控范围内拖动
                                if (slideX > unCtrlStart) {
                                    slideX = (int) unCtrlStart;
                                }
                            }
                            updateRange();

                            postInvalidate();
                        }
                    }

                    break;
                case MotionEvent.ACTION_MOVE:
                    // Movement is accepted only for a gesture that began with a hit, and only up
                    // to half a thumb width left of the track start. The position is clamped to
                    // lineStart..lineEnd and then to the zone start, so the thumb can never enter
                    // or pass the zone.
                    if (isMoving && x >= lineStart - bitmapWidth / 2) {
                        //拖到父View要停止拦截
                        getParent().requestDisallowInterceptTouchEvent(true);

                        // 更新滑块位置
                        slideX = (int) x;
                        if (slideX < lineStart) {
                            slideX = lineStart;
                        }
                        if (slideX > lineEnd) {
                            slideX = lineEnd;
                        }

                        if (hasUnCtrlZone()) {
                            // 不能在非可控范围内拖动
                            if (slideX > unCtrlStart) {
                                slideX = (int) unCtrlStart;
                            }
                        }
                        updateRange();

                        postInvalidate();
                    }
                    break;
                // UP, CANCEL and any other action end the drag. getAction also carries pointer
                // index bits, so a second finger's action lands here too.
                default:
                    mTouchOffsetX = 0;
                    isMoving = false;
                    break;
            }
        }

        return true;  // 消费事件
    }

    /**
     * 手动更新值和发送消息
     */
    public final void updateRange() {
        // The value is derived from the clamped pixel position. A binding listener stored under
        // this view's hashCode takes priority, and only one of the two listeners is notified.
        curValue = getValueFromX(slideX);

        if (mAttrChangedListenerMap.containsKey(hashCode())) {
            ((InverseBindingListener) mAttrChangedListenerMap.get(hashCode())).onChange();
        } else if (onChooseListener != null) {
            onChooseListener.onChoose(curValue);
        }
    }

    /**
     * 根据X坐标计算值
     */
    public final float getValueFromX(float x) {
        // This is the inverse of getXFromValue: with lineStart 30 and lineLength 340, x = 200
        // gives 170/340*100 + 0 = 50. The float division yields Infinity or NaN when lineLength is
        // 0, instead of throwing.
        return (x - lineStart) / lineLength * (maxValue - minValue) + minValue;
    }

    /**
     * 根据值计算X坐标等
     */
    public final int getXFromValue(float value) {
        // The result is truncated toward zero; value 50 on range 0..100 gives 0.5*340 + 30 = 200.
        return (int) ((value - minValue) / (maxValue - minValue) * lineLength + lineStart);
    }

    /**
     * Distance between the finger and the thumb centre recorded on a thumb hit, and subtracted
     * from every later x in the gesture.
     */
    public float mTouchOffsetX;

    /**
     * Given in dp here and converted to pixels in place by init.
     */
    public float mMinTouchAreaSize = 24f;

    public float[] widths; // 文字各字符宽度

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel.
     */
    public int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);  //四舍五入取整
    }

    public void setOnChooseListener(onChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    @Override
    public void onDetachedFromWindow() {
        // Removes this view's binding listener from the static map when it leaves the window;
        // after reattaching, updateRange falls back to onChooseListener until an entry is stored
        // again.
        if (mAttrChangedListenerMap.containsKey(hashCode())) {
            mAttrChangedListenerMap.remove(hashCode());
        }
        super.onDetachedFromWindow();
    }

    /**
     * Called with the new value after each touch-driven update, but only when no binding listener
     * is stored for the view.
     */
    public interface onChooseListener {
        void onChoose(float value);
    }

}

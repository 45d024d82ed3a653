/*
 * Draws a horizontal range bar with one or two bitmap thumbs, optional value labels with
 * background boxes, and an optional blocked zone, and lets the user drag the thumbs. The
 * constructor reads the styled attributes once, then init scales the thumb bitmaps and fills in
 * start values. Measuring fixes the track's pixel geometry, which every value-to-x conversion
 * depends on. Values (curMinValue, curMaxValue) and thumb pixels (slideLeftX, slideRightX) are
 * shared state converted both ways: drawing places the left thumb from curMinValue, while touch
 * moves set pixels and updateRange turns them back into values for the listener. Until the first
 * measure, conversions use the field defaults for lineStart and lineLength.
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

public class SingleSidedSeekBarStage extends View {
    /**
     * Both maps are shared by every instance of this view; entries are looked up by this view's
     * hashCode() in updateRange and removed on detach.
     */
    public static Map mCurMinValueChangedListenerMap = new HashMap<>();
    public static Map mCurMaxValueChangedListenerMap = new HashMap(); //以控件的hashcode（int类型）为key的监听器Map
    public String TAG = getClass().getSimpleName();

    public onChangeListener onChangeListener;
    public boolean isDraggable = true; // 控制控件是否能被拖动
    public Bitmap bitmapLeft;
    public Bitmap bitmapRight;
    public Paint linePaint;
    public Paint bitmapPaint;
    public int bitmapWidth;
    public int bitmapHeight;

    /**
     * 选择条
     */
    public int lineWidth = 12;//选择条宽度
    public int lineRadius = 0;//选择条的圆角半径，0为直角
    public int lineY;//选择条y位置
    public int lineStrokeWidth = 0;//选择条描边宽度
    public int lineStrokeColor = 0xFFFFFF00;//选择条描边颜色
    public float mTouchOffsetX; // 对滑块的触控位置偏移量
    /**
     * These mark the thumb being dragged; ACTION_DOWN sets one of them and ACTION_UP or
     * ACTION_CANCEL clears both.
     */
    public boolean isLeftMoving;
    public boolean isRightMoving;
    public int slideLeftX;//左滑块圆心x位置
    public int slideRightX;//右滑块圆心x位置
    public Paint fillPaint;//填充画笔
    public Paint strokePaint;//描边画笔

    /**
     * 文本
     */
    public Paint textPaint;
    public boolean isShowText;//是否显示最大最小文本,默认不显示
    public boolean isTextOnTop = false;//是否在图片上方显示文本,默认在下方
    /**
     * 文本
     */
    public int textSize = 24;//文本字体大小
    public int textColor = 0xFFFFFFFF;//文本字体色
    public float textY;//文本y位置
    public String str;
    public float textPadding = 6;//文本额外y坐标修正值
    /**
     * 文本背景
     */
    public int textBgFillColor = 0xFF000000;//背景填充色
    public int textBgStrokeColor = 0xFFFFFFFF;//背景描边色
    public int textBgStrokeWidth = 0;//背景描边宽度
    public float textBgWidth = 60;//背景宽度
    /**
     * 背景上下坐标（经修正）
     */
    public float textBgTopY;
    public float textBgBottomY;
    public RectF rect;//矩形

    public int inColor = 0xFF888888;//选中颜色
    public int outColor = 0xFFFFFFFF;//未选中颜色
    public int imageWidth = 30;//图片大小
    public int imageHeight = 30;
    /**
     * 刻度尺（经修正）
     */
    public boolean hasRule;//是否显示刻度尺
    public int ruleColor = 0xFF000000;
    public int ruleTextColor = 0xFFCCCCCC;
    public String unit = "";
    public int equal = 20;//刻度长度
    public String ruleUnit = "";//刻度文本与单位
    public int ruleTextSize = 20;//刻度文本大小
    public int ruleLineHeight = 20;//主刻度线段高度

    /**
     * 控件的坐标范围
     */
    public int maxValue = 100;
    public int minValue = 0;
    /**
     * -1 at either end means no zone; hasUnCtrlZone also rejects ends that lie outside the range
     * or touch its bounds.
     */
    public float unCtrlMin = -1;//不可控区间最小值
    public float unCtrlMax = -1;//不可控区间最大值
    public int unCtrlColor = 0xFF000000;//不可控区间颜色
    public int unCtrlTextSize = 18;//不可控区文本字体大小
    public int unCtrlTextColor = 0xFF000000;//不可控区文本字体色
    /**
     * Current selections in value units, not pixels.
     */
    public float curMaxValue;
    public float curMinValue;

    public int lineLength = 400;//选择条长度
    /**
     * 控件的坐标范围
     */
    public int paddingLeft = 100;
    public int paddingRight = 100;
    public int paddingTop = 50;
    public int paddingBottom = 50;
    /**
     * Until the first measure these keep their initializers (0 and 400), and lineLength keeps its
     * 400.
     */
    public int lineStart = 0;//选择条两个端点中最小x坐标
    public int lineEnd = 400;//选择条两个端点中最大x坐标
    public boolean isSingle;//true：仅单滑块 false：双滑块
    /**
     * Set only by getMyMeasureWidth, and only while a zone exists.
     */
    public float unCtrlStart;//不可控区间的x起点
    public float unCtrlStop;//不可控区间的x终点
    public float textWidth = 0;//文本的宽度
    public float[] widths;//文本中每个字符亮的宽度

    /* 定义触发事件所需触摸区域的最小尺寸 */
    public float mMinTouchAreaSize = 24f; // 单位为dp
    /**
     * mLeftMax caps the left thumb's value and mRightMin floors the right thumb's value; each is
     * ignored while it equals maxValue or minValue respectively.
     */
    public float mLeftMax=100;
    public float mRightMin=0;
    /**
     * Smallest allowed gap between the two values while dragging; zero or less turns it off.
     */
    public float mLRDiffMin=0;
    private boolean hasCurMinAttr;
    private boolean hasCurMaxAttr;
    public SingleSidedSeekBarStage(Context context) {
        this(context, null);
    }


    public SingleSidedSeekBarStage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleSidedSeekBarStage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes come from the DoubleSidedSeekBar styleable, and the index loop visits only
        // those actually set in XML or the style, so every other field keeps its initializer.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DoubleSidedSeekBar, defStyle, 0);
        for (int i = 0, n = array.getIndexCount(); i < n; i++) {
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
                bitmapLeft = BitmapFactory.decodeResource(getResources(), array.getResourceId(attr,0));
            } else if (attr == R.styleable.DoubleSidedSeekBar_imageRight) {
                bitmapRight = BitmapFactory.decodeResource(getResources(), array.getResourceId(attr,0));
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
                hasCurMinAttr = true;
            } else if (attr == R.styleable.DoubleSidedSeekBar_curMaxValue) {
                curMaxValue = array.getFloat(attr, maxValue);
                hasCurMaxAttr = true;
            } else if (attr == R.styleable.DoubleSidedSeekBar_isSingle) {
                isSingle = array.getBoolean(attr, isSingle);
            }
        }
        array.recycle();
        // init must run after the loop because it scales the thumbs to imageWidth and imageHeight
        // and checks the hasCurMinAttr and hasCurMaxAttr flags set above.
        init();
    }

    public final void init() {
        // mMinTouchAreaSize is converted from dp to pixels here, so init has to run only once per
        // view; a second call would scale the already converted value again. Example: 24 dp at
        // density 2 becomes 48 px.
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
        // The source sizes serve as scale denominators; e.g. a 60 by 60 source with imageWidth 30
        // gives a scale of 0.5.
        bitmapHeight = bitmapLeft.getHeight();
        bitmapWidth = bitmapLeft.getWidth();
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) imageWidth) / bitmapWidth;
        float scaleHeight = ((float) imageHeight) / bitmapHeight;
        matrix.postScale(scaleWidth, scaleHeight);
        // Each handle is scaled from its own pixel dimensions to imageWidth by imageHeight.
        bitmapLeft = Bitmap.createBitmap(bitmapLeft, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        Matrix matrixRight = new Matrix();
        matrixRight.postScale(((float) imageWidth) / bitmapRight.getWidth(), ((float) imageHeight) / bitmapRight.getHeight());
        bitmapRight = Bitmap.createBitmap(bitmapRight, 0, 0, bitmapRight.getWidth(), bitmapRight.getHeight(), matrixRight, true);
        // bitmapWidth and bitmapHeight are re-read from the scaled left thumb, and both thumbs are
        // laid out, hit-tested and measured with these left-thumb sizes.
        bitmapHeight = bitmapLeft.getHeight();
        bitmapWidth = bitmapLeft.getWidth();
        // These use lineStart and lineEnd as they stand before any measure; onDraw sets slideLeftX
        // again from curMinValue anyway.
        slideLeftX = lineStart;
        slideRightX = lineEnd;
        // This runs after the attribute loop, so only a curMinValue or curMaxValue not given in
        // XML is set to the range end.
        if (!hasCurMinAttr) {
            curMinValue = minValue;
        }
        if (!hasCurMaxAttr) {
            curMaxValue = maxValue;
        }
        // mLeftMax equal to maxValue means the left thumb has no extra cap; moveActiveThumbTo
        // clamps only when the two differ.
        mLeftMax = maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    /**
     * Only the field changes: conversions pick up the new minimum at once, the zone pixel bounds
     * wait for the next measure, and nothing is redrawn here.
     */
    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        // If the left cap was at its no-cap value (equal to maxValue), it follows the new maximum
        // and so stays uncapped; a cap set to any other value stays put.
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
        // With a valid blocked zone, a new minimum is ignored without notice unless it is at or
        // below unCtrlMin; e.g. zone 30 to 60 rejects 40 and accepts 20. The value is not clamped
        // to minValue..maxValue here, and getXFromValue does not clamp either.
        if(hasUnCtrlZone() && !(curMinValue<=unCtrlMin)){
            return;
        }
        this.curMinValue = curMinValue;
        postInvalidate();
        // The listener gets the stored value rounded half up to a whole number, not the raw float.
        if (null != onChangeListener) {
            onChangeListener.onMinChange(getRoundingInt(this.curMinValue));
        }
    }

    public void setCurMinValueSilently(float curMinValue) {
        // Same acceptance rule as setCurMinValue, but onMinChange is not called, so setting the
        // value from code raises no callback.
        if(hasUnCtrlZone() && !(curMinValue<=unCtrlMin)) {
            return;
        }
        this.curMinValue = curMinValue;
        postInvalidate();
    }

    public float getCurMaxValue() {
        return curMaxValue;
    }

    public void setCurMaxValue(float curMaxValue) {
        // When a zone exists, a maximum is accepted only at or above unCtrlMax; e.g. zone 30 to 60
        // rejects 50 and accepts 70. Drawing uses it only in two-thumb mode, because single mode
        // pins the right end to lineEnd.
        if(hasUnCtrlZone() && !(curMaxValue>=unCtrlMax)){
            return;
        }
        this.curMaxValue = curMaxValue;
        postInvalidate();
        if (null != onChangeListener) {
            onChangeListener.onMaxChange(getRoundingInt(this.curMaxValue));
        }
    }

    /**
     * 设置是否单滑块
     * @param single
     */
    public void setIsSingle(boolean single){
        // Only the flag changes and no redraw is requested, so the new mode appears on the next
        // draw.
        isSingle = single;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getMyMeasureWidth(widthMeasureSpec);
        int height = getMyMeasureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public final int getMyMeasureHeight(int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        // With thumb 30, padding 6 and text 24, the natural height is 30 + 12 + 24 = 66. An
        // EXACTLY size smaller than that is overridden, so the view can end up taller than its
        // parent asked; other modes take the smaller of the two.
        int defaultHeight = bitmapHeight;
        // Text height plus padding above and below is added for the value text, and the zone label
        // height for the zone labels, which go on the other side of the handle.
        if (isShowText) {
            defaultHeight += 2 * textPadding + textSize;
        }
        if(hasUnCtrlZone()){
            defaultHeight += 2 * textPadding + unCtrlTextSize;
        }
        int height;
        // A zero size falls back to the natural height whatever the mode.
        if (size == 0) {
            height = defaultHeight;
        } else if (mode == MeasureSpec.EXACTLY) {
            height = Math.max(size, defaultHeight);
        } else {
            height = Math.min(size, defaultHeight);
        }
        return height;
    }

    /**
     * Besides returning the width, this sets the track geometry that every conversion uses:
     * lineStart, lineLength, lineEnd and, when a zone exists, its pixel bounds.
     */
    public final int getMyMeasureWidth(int widthMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int defaultWidth = bitmapWidth;
        if (isShowText) {
            defaultWidth = Math.max(defaultWidth, (int) textBgWidth);
        }
        // The natural width is twice the wider of the thumb and the label box, so lineStart, a
        // quarter of it, leaves half that width free at each end for a thumb or label centred on
        // an endpoint.
        defaultWidth *= 2;
        int width;
        if (size == 0) {
            width = defaultWidth;
        } else if (mode == MeasureSpec.EXACTLY) {
            width = Math.max(size, defaultWidth);
        } else {
            width = Math.min(size, defaultWidth);
        }
        // Example: a 30 px thumb and a 60 px label box with text shown give a natural width of 120
        // and lineStart 30; an exact width of 500 then gives lineLength 440 and lineEnd 470.
        lineStart = defaultWidth / 4;
        lineLength = width - 2 * lineStart;
        lineEnd = lineStart + lineLength;
        if(hasUnCtrlZone()){
            // The zone ends are placed linearly along the track: with range 0 to 100, zone 30 to
            // 60 and the track above, unCtrlStart is 30 + 440 × 0.3 = 162 and unCtrlStop is 30 +
            // 440 × 0.6 = 294. The float unCtrlMin keeps the division from being integer.
            unCtrlStart = lineStart+lineLength*((unCtrlMin-minValue)/(maxValue-minValue));
            unCtrlStop = lineStart+lineLength*((unCtrlMax-minValue)/(maxValue-minValue));
        }
        return width;
    }



    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // lineY is the track's vertical centre, and onTouchEvent also reads it for hit testing, so
        // a touch before the first draw compares against its earlier value.
        lineY = getHeight() / 2;
        if (isShowText) {
            // With value labels, room is left above the thumb for a label plus two paddings when
            // labels sit on top, or for one padding only when they go below.
            lineY = (int) (isTextOnTop ? 2 * textPadding + textSize : textPadding) + bitmapHeight / 2;
        }
        // With a zone, unless labels are shown on top, the track is placed again: half a thumb
        // plus a padding, plus a zone label line and another padding when the zone labels go above
        // the thumb.
        if (hasUnCtrlZone() && !(isShowText && isTextOnTop)) lineY = bitmapHeight / 2 + (int) textPadding + (isTextOnTop ? 0 : unCtrlTextSize + (int) textPadding);
        // This keeps the stroke width at 1 or more, so every later lineStrokeWidth > 0 test in
        // this method passes and the track outline is always drawn.
        if (lineStrokeWidth < 1){
            lineStrokeWidth = 1;
        }
        // The left thumb is positioned from curMinValue on every draw, so setters and touch
        // updates show up through the value, not through the stored pixel.
        slideLeftX = getXFromValue(curMinValue);
        // Single mode: the strip left of the thumb is filled with inColor over an outline drawn at
        // twice the stroke width, so half of that outline shows around the fill, and the rest up
        // to lineEnd is outColor.
        if(isSingle){
            slideRightX = lineEnd;
            if(lineStrokeWidth>0){
                strokePaint.setColor(lineStrokeColor);
                strokePaint.setStrokeWidth(lineStrokeWidth*2);
                canvas.drawRoundRect(lineStart,lineY-lineWidth/2,slideLeftX,lineY+lineWidth/2,lineRadius,lineRadius,strokePaint);
            }
            fillPaint.setColor(inColor);
            canvas.drawRoundRect(lineStart,lineY-lineWidth/2,slideLeftX,lineY+lineWidth/2,lineRadius,lineRadius,fillPaint);
            fillPaint.setColor(outColor);
            canvas.drawRoundRect(slideLeftX,lineY-lineWidth/2,slideRightX,lineY+lineWidth/2,lineRadius,lineRadius,fillPaint);
        }else{
            // Two thumbs: the strip between them is a round-capped outColor line, while the outer
            // strips to lineStart and lineEnd are inColor, each over the doubled-width outline.
            slideRightX = getXFromValue(curMaxValue);
            if(lineStrokeWidth>0){
                strokePaint.setColor(lineStrokeColor);
                strokePaint.setStrokeWidth(lineStrokeWidth*2);
                canvas.drawRoundRect(lineStart,lineY-lineWidth/2,slideLeftX,lineY+lineWidth/2,lineRadius,lineRadius,strokePaint);
                canvas.drawRoundRect(slideRightX,lineY-lineWidth/2,lineEnd,lineY+lineWidth/2,lineRadius,lineRadius,strokePaint);
            }
            linePaint.setStrokeWidth(lineWidth);
            linePaint.setColor(outColor);
            linePaint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawLine(slideLeftX, lineY, slideRightX, lineY, linePaint);
            fillPaint.setColor(inColor);
            canvas.drawRoundRect(lineStart,lineY-lineWidth/2,slideLeftX,lineY+lineWidth/2,lineRadius,lineRadius,fillPaint);
            canvas.drawRoundRect(slideRightX,lineY-lineWidth/2,lineEnd,lineY+lineWidth/2,lineRadius,lineRadius,fillPaint);
            // The single-width outline drawn here runs from the left thumb's left edge to the
            // right thumb's centre.
            if(lineStrokeWidth>0){
                strokePaint.setColor(lineStrokeColor);
                strokePaint.setStrokeWidth(lineStrokeWidth);
                if(isSingle){
                    canvas.drawRoundRect(slideLeftX-bitmapWidth/2,lineY-lineWidth/2,lineEnd,lineY+lineWidth/2,lineRadius,lineRadius,strokePaint);
                }else {
                    canvas.drawRoundRect(slideLeftX-bitmapWidth/2,lineY-lineWidth/2,slideRightX,lineY+lineWidth/2,lineRadius,lineRadius,strokePaint);
                }
            }
        }
        // The zone is painted over the track with butt caps, so it ends exactly at unCtrlStart and
        // unCtrlStop; it uses linePaint's current stroke width.
        if(hasUnCtrlZone()) {
            linePaint.setColor(unCtrlColor);
            linePaint.setStrokeCap(Paint.Cap.BUTT);
            canvas.drawLine(unCtrlStart, lineY, unCtrlStop, lineY, linePaint);
            // Zone labels go on the side of the thumb opposite the value labels: below when those
            // are on top, above otherwise.
            if(isTextOnTop) {
                textY = lineY + bitmapHeight / 2 + unCtrlTextSize;
            }else {
                textY = lineY - bitmapHeight / 2 - textPadding;
            }
            textPaint.setColor(unCtrlTextColor);
            textPaint.setTextSize(unCtrlTextSize);
            // String.valueOf on a float gives e.g. 30.0; drawText removes the .0 before centring
            // the label on the zone edge.
            str = String.valueOf(unCtrlMin);
            drawText(canvas,unCtrlStart);
            str = String.valueOf(unCtrlMax);
            drawText(canvas,unCtrlStop);
        }
        // Thumbs are drawn after the track and zone so they sit on top, centred on their x and on
        // lineY.
        canvas.drawBitmap(bitmapLeft, slideLeftX - bitmapWidth / 2, lineY - bitmapHeight / 2, bitmapPaint);
        if(!isSingle) {
            canvas.drawBitmap(bitmapRight, slideRightX - bitmapWidth / 2, lineY - bitmapHeight / 2, bitmapPaint);
        }
        if (isShowText) {
            // Label boxes stack away from the thumb: on top, the bottom edge sits half a thumb
            // plus a padding above lineY, the baseline one padding above that and the top edge
            // textSize higher. Example: lineY 51, thumb 30, padding 6 and text 24 give bottom 30,
            // baseline 24 and top 0.
            if (isTextOnTop) {
                textBgBottomY = lineY - bitmapHeight / 2 - textPadding;
                textY = textBgBottomY - textPadding;
                textBgTopY = textY - textSize;
            }else{
                textBgTopY = lineY + bitmapHeight / 2 + textPadding;
                textY = textBgTopY + textSize;
                textBgBottomY = textY + textPadding;
            }
            // Each box is textBgWidth wide and centred on its thumb; a zero width skips the boxes
            // but not the text.
            if(textBgWidth>0){
                fillPaint.setColor(textBgFillColor);
                rect = new RectF(slideLeftX-textBgWidth/2,textBgTopY,slideLeftX+textBgWidth/2,textBgBottomY);
                canvas.drawRect(rect,fillPaint);
                if(textBgStrokeWidth>0){
                    strokePaint.setColor(textBgStrokeColor);
                    strokePaint.setStrokeWidth(textBgStrokeWidth);
                    canvas.drawRect(rect,strokePaint);
                }
                if(!isSingle) {
                    rect = new RectF(slideRightX - textBgWidth / 2, textBgTopY, slideRightX + textBgWidth / 2, textBgBottomY);
                    canvas.drawRect(rect, fillPaint);
                    if (textBgStrokeWidth > 0) {
                        canvas.drawRect(rect, strokePaint);
                    }
                }
            }
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);
            // Values are shown rounded half up, followed by unit.
            str = getRoundingInt(curMinValue)+unit;
            drawText(canvas,slideLeftX);
            if(!isSingle) {
                str = getRoundingInt(curMaxValue)+unit;
                drawText(canvas,slideRightX);
            }
        }
    }

    /**
     * Draws str with its horizontal centre at the second argument and its baseline at textY, so
     * the caller must set str, textY and textPaint first.
     */
    public final void drawText(Canvas canvas,float unCtrlStart) {
        str = str.replace(".0","");
        widths = new float[str.length()];
        textWidth = 0;
        // The width is the sum of per-character advances; e.g. three glyphs of 12 px give 36, so
        // drawing starts 18 px left of the centre.
        textPaint.getTextWidths(str, widths);
        for (float w : widths) {
            textWidth += w;
        }
        canvas.drawText(str,unCtrlStart - textWidth / 2, textY,textPaint);
    }

    public final boolean hasUnCtrlZone() {
        // A zone counts only when both ends differ from -1 and minValue < unCtrlMin < unCtrlMax <
        // maxValue holds strictly; e.g. range 0 to 100 with zone 0 to 50 is no zone, because the
        // zone start equals minValue.
        if(unCtrlMin!=-1 && unCtrlMax!=-1 && unCtrlMin>minValue && unCtrlMin<unCtrlMax && unCtrlMax<maxValue) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * 重写触摸事件，处理滑块的拖动
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // With dragging off, every event goes to the default View handling.
        if (!isDraggable) {
            return super.onTouchEvent(event); // 禁止拖动
        }

        float x = event.getX();
        float y = event.getY();

        // getAction is compared as a whole, so multi-touch pointer actions match none of the cases
        // and reach the default branch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The hit box is centred on lineY and on the thumb centre, and each half-size
                // comes from the larger of the minimum touch size and the thumb size; e.g. a 48 px
                // minimum and a 30 px thumb give a reach of 24 px each way.
                boolean isTouchAreaOK = Math.abs(y - lineY) < Math.max(mMinTouchAreaSize, bitmapHeight) / 2.0f;
                float touchRadius = Math.max(mMinTouchAreaSize, bitmapWidth) / 2.0f;
                boolean isTouchLeft = Math.abs(x - slideLeftX) <= touchRadius;
                boolean isTouchRight = !isSingle && Math.abs(x - slideRightX) <= touchRadius;
                // The left thumb is tested first, so when the thumbs overlap the left one is
                // grabbed; the offset stops the thumb centre from jumping to the finger.
                if (isTouchAreaOK && isTouchLeft) {
                    mTouchOffsetX = x - slideLeftX;
                    isLeftMoving = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (isTouchAreaOK && isTouchRight) {
                    mTouchOffsetX = x - slideRightX;
                    isRightMoving = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (isTouchAreaOK && x >= lineStart && x <= lineEnd) {
                    boolean chooseLeft = isSingle || Math.abs(x - slideLeftX) <= Math.abs(x - slideRightX);
                    isLeftMoving = chooseLeft;
                    isRightMoving = !chooseLeft;
                    mTouchOffsetX = 0;
                    // Blocking interception stops a scrolling parent from taking over the gesture
                    // once a thumb is active.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    moveActiveThumbTo(x);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isLeftMoving || isRightMoving) {
                    // Subtracting the grab offset moves the thumb centre, not the finger point, to
                    // the new position.
                    moveActiveThumbTo(x - mTouchOffsetX);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //最小滑动距离，相差此限即吸附到端点
                slideLeftX = snapToStep(slideLeftX);
                // At density 2 this reach is 20 px: a left thumb within it of lineStart, or a
                // right thumb within it of lineEnd in two-thumb mode, is put onto that end.
                int limitedDist = dp2px(getContext(), 10);
                //左右滑块坐标不可超出滑动框范围
                slideLeftX = Math.round(Math.max(lineStart, Math.min(slideLeftX, lineEnd)));
                slideRightX = Math.round(Math.max(lineStart, Math.min(slideRightX, lineEnd)));
                if (Math.abs(slideLeftX - lineStart) <= limitedDist) {
                    slideLeftX = lineStart;
                }
                if (!isSingle && Math.abs(lineEnd - slideRightX) <= limitedDist) {
                    slideRightX = lineEnd;
                }
                //实时更新选择值
                curMinValue = getValueFromX(slideLeftX);
                curMaxValue = getValueFromX(slideRightX);
                if (Math.abs(slideLeftX - lineStart) == 0) {
                    curMinValue = minValue;
                }
                if (!isSingle && Math.abs(slideRightX - lineEnd) == 0) {
                    curMaxValue = maxValue;
                }
                // Every release or cancel that gets here calls both callbacks, even when no thumb
                // was being dragged.
                if (null != onChangeListener) {
                    onChangeListener.onMinChange(getRoundingInt(curMinValue));
                    onChangeListener.onMaxChange(getRoundingInt(curMaxValue));
                }
                mTouchOffsetX = 0;
                isRightMoving = false;
                isLeftMoving = false;
                postInvalidate();
                break;
            default:
                return super.onTouchEvent(event);
        }
        // Handled cases return true, including a DOWN that hit nothing, so this view still
        // receives the rest of that gesture.
        return true;
    }

    /**
     * Moves whichever thumb is active to x within its limits, then recomputes both values and
     * redraws.
     */
    public final void moveActiveThumbTo(float x) {
        float handleHalfWidth = bitmapWidth / 2.0f;
        if (isLeftMoving) {
            // The left thumb stays at or right of lineStart and, with two thumbs, at least half a
            // thumb width left of the right thumb's centre; e.g. a right thumb at 300 with a 30 px
            // thumb stops it at 285.
            int nextLeftX = Math.round(Math.max(lineStart, Math.min(isSingle ? lineEnd : slideRightX - handleHalfWidth, x)));
            if (hasUnCtrlZone() && nextLeftX > Math.round(unCtrlStart)) {
                nextLeftX = Math.round(unCtrlStart);
            }
            // A positive mLRDiffMin keeps the values at least that far apart, measured from
            // curMaxValue; mLeftMax caps the left value when it is not equal to maxValue.
            if(mLRDiffMin>0 && nextLeftX > getXFromValue(curMaxValue-mLRDiffMin)){
                nextLeftX = getXFromValue(curMaxValue-mLRDiffMin);
            }
            if(mLeftMax!=maxValue && nextLeftX > getXFromValue(mLeftMax)){
                nextLeftX = getXFromValue(mLeftMax);
            }
            // While dragging, only the left thumb is snapped to a whole value. Example on a 30 to
            // 470 track for 0 to 100: x 101 gives 16.14, which rounds to 16 and maps back to x
            // 100.
            slideLeftX = snapToStep(nextLeftX);
        } else if (isRightMoving) {
            // The right thumb mirrors this: it stays at least half a thumb right of the left
            // centre (or at lineStart or beyond in single mode), not left of unCtrlStop, at least
            // mLRDiffMin above curMinValue, and not below mRightMin when that differs from
            // minValue; it is stored without snapping.
            float leftReference = isSingle ? lineStart : slideLeftX + handleHalfWidth;
            int nextRightX = Math.round(Math.max(leftReference, Math.min(lineEnd, x)));
            if (hasUnCtrlZone() && nextRightX < Math.round(unCtrlStop)) {
                nextRightX = Math.round(unCtrlStop);
            }
            if(mLRDiffMin>0 && nextRightX < getXFromValue(curMinValue+mLRDiffMin)){
                nextRightX = getXFromValue(curMinValue+mLRDiffMin);
            }
            if(mRightMin!=minValue && nextRightX < getXFromValue(mRightMin)){
                nextRightX = getXFromValue(mRightMin);
            }

            slideRightX = nextRightX;
        }
        updateRange();
        postInvalidate();
    }

    /**
     * Returns the x of the nearest whole value, clamped to the range; the result depends on
     * lineStart and lineLength from the last measure.
     */
    public final int snapToStep(int pixelX) {
        float rawValue = getValueFromX(pixelX);
        int rawIntValue = Math.round(rawValue);
        int fixedValue = Math.max(minValue, Math.min(maxValue, rawIntValue));
        return getXFromValue(fixedValue);
    }

    /**
     * Turns both thumb pixels back into values and reports them, so the listener hears every move
     * during a drag as well as the release.
     */
    public final void updateRange() {
        curMinValue = getValueFromX(slideLeftX);
        //如果该控件的hashcode存在于“最小值”监听器的Map中
        if (mCurMinValueChangedListenerMap.containsKey(hashCode())) {
            //Map中的条目不是可调用的监听器：非空时类型转换失败，为空时调用失败
            if (mCurMinValueChangedListenerMap.get(hashCode()) != null) {
                throw new ClassCastException();
            }
            throw new NullPointerException();
        }
        curMaxValue = getValueFromX(slideRightX);
        //如果该控件的hashcode存在于“最大值”监听器的Map中
        if (mCurMaxValueChangedListenerMap.containsKey(hashCode())) {
            if (mCurMaxValueChangedListenerMap.get(hashCode()) != null) {
                throw new ClassCastException();
            }
            throw new NullPointerException();
        }
        if (null != onChangeListener) {
            onChangeListener.onMinChange(getRoundingInt(curMinValue));
            onChangeListener.onMaxChange(getRoundingInt(curMaxValue));
        }
    }

    /**
     * Inverse of getXFromValue, clamped to the range: on the 30 to 470 track for 0 to 100, x 294
     * gives 60 and any x left of 30 gives 0. lineLength must be non-zero.
     */
    public final float getValueFromX(float xValue) {
        float idx = (xValue - lineStart) / lineLength;
        idx = idx * (maxValue - minValue) + minValue;
        if (idx < minValue) {
            idx = minValue;
        }
        if (idx > maxValue) {
            idx = maxValue;
        }
        return idx;
    }

    /**
     * Linear value-to-pixel mapping, rounded to the nearest pixel but not clamped, so a value
     * outside the range lands outside the track; e.g. 60 on that track gives 294. maxValue must
     * differ from minValue.
     */
    public final int getXFromValue(float value) {
        return Math.round((value - minValue) / (maxValue - minValue) * lineLength + lineStart);
    }

    /**
     * Convert dp to px.
     *
     * @param context  上下文
     * @param dipValue the value of dp
     * @return one equivalent px value
     */
    public int dp2px(Context context, float dipValue) {
        // Adding 0.5 before truncating rounds positive results to the nearest pixel; e.g. 10 dp at
        // density 2.625 is 26.25 and gives 26.
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * density + 0.5f);
    }

    public static int getRoundingInt(float num) {
        // new BigDecimal(float) keeps the float's exact binary value, and HALF_UP rounds ties away
        // from zero: 2.5 gives 3 and -2.5 gives -3.
        BigDecimal bigDecimal = new BigDecimal(num);
        return bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    /**
     * 设置监听事件
     */
    public void setOnRangeListener(onChangeListener onChangeListener) {
        // Only one listener is kept; each call replaces the previous one, and null stops
        // notifications.
        this.onChangeListener = onChangeListener;
    }

    /**
     * 当View销毁时候，需要将自己的hashcode对应的监听器从Map中移除
     */
    @Override
    public void onDetachedFromWindow() {
        // Keys are this view's boxed hashCode, the same keys updateRange looks up.
        if (mCurMinValueChangedListenerMap.containsKey(hashCode())) {
            mCurMinValueChangedListenerMap.remove(hashCode());
        }
        if (mCurMaxValueChangedListenerMap.containsKey(hashCode())) {
            mCurMaxValueChangedListenerMap.remove(hashCode());
        }
        super.onDetachedFromWindow();
    }

    /**
     * Both callbacks receive whole numbers, rounded by getRoundingInt and passed as float;
     * updateRange and touch release call onMinChange before onMaxChange, while each setter calls
     * only its own callback.
     */
    public interface onChangeListener {
        /**
         * 范围调节监听器
         */
        void onMaxChange(float curMaxValue);

        void onMinChange(float curMinValue);
    }
}

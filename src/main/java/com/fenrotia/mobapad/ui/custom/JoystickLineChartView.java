/*
 * Draws an editable response-curve chart for a joystick: a bordered grid with scale labels, a
 * polyline from the origin through a left and a right control node to the top-right corner, and a
 * value label above each node. Styling and starting node values come from XML attributes in the
 * constructor, and init() then builds the paints and resizes the node bitmap. onDraw recomputes
 * the axis geometry and node pixel positions into fields that onTouchEvent later reads to hit-test
 * and drag the nodes. Dragging turns pixels back into rounded values, reports them through
 * listeners in static maps keyed by the view's hashCode and through mListener, and triggers a
 * redraw.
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
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenrotia.mobapad.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 摇杆曲线图
 */
public class JoystickLineChartView extends View {

    public String TAG = getClass().getSimpleName();

    /**
     * Compared against 0 in onDraw: the default Color.TRANSPARENT is 0, so no background fill is
     * drawn.
     */
    public int mBGColor = Color.TRANSPARENT;
    //坐标系外边框颜色
    public int mOuterBorderColor = Color.BLACK;
    //坐标系外边框粗细
    public float mOuterBorderWidth = 4f;
    //X轴，最小值
    public float mXAxisMin = 0f;
    //X轴，最大值
    public float mXAxisMax = 100f;
    //X轴，刻度分段数
    public int mXAxisScaleCount = 10;
    //Y轴，最小值
    public float mYAxisMin = 0f;
    //Y轴，最大值
    public float mYAxisMax = 1f;
    //Y轴，刻度分段数
    public int mYAxisScaleCount = 10;
    //刻度线颜色
    public int mScaleLineColor = Color.LTGRAY;
    //刻度线粗细
    public float mScaleLineWidth = 2f;
    //刻度数字颜色
    public int mScaleTextColor = Color.DKGRAY;
    //刻度数字大小
    public float mScaleTextSize = 30f;
    //刻度数字，与坐标系的间距
    public float mScaleTextPadding = 6f;
    //曲线颜色
    public int mCurveLineColor = Color.BLACK;
    //曲线粗细
    public float mCurveLineWidth = 3f;

    /**
     * Receives all four node values together after a move event in onTouchEvent.
     */
    public OnNodeMovingListener mListener;
    //当前左边控制点X值
    public float mCurLeftNodeXValue = 30f;
    //当前左边控制点Y值
    public float mCurLeftNodeYValue = 0.3f;
    //当前右边控制点X值
    public float mCurRightNodeXValue = 70f;
    //当前右边控制点Y值
    public float mCurRightNodeYValue = 0.7f;
    //当前中间控制点X值
    public float mCurMidNodeXValue = 50f;
    //当前中间控制点Y值
    public float mCurMidNodeYValue = 0.5f;

    /**
     * Shared by every instance and keyed by a view's hashCode(), so each view only looks up its
     * own entry; onDetachedFromWindow removes this view's entries so they do not outlive it in the
     * static maps.
     */
    public static Map<Integer, JCLXChangedListener> mLxChangedListenerMap = new HashMap<>();
    public static Map<Integer, JCLYChangedListener> mLyChangedListenerMap = new HashMap<>();
    public static Map<Integer, JCRXChangedListener> mRxChangedListenerMap = new HashMap<>();
    public static Map<Integer, JCRYChangedListener> mRyChangedListenerMap = new HashMap<>();

    /**
     * The same paints are reused for several elements, so every drawing step sets color, width or
     * text size right before it draws.
     */
    public Paint mFillPaint;
    public Paint mLinePaint;
    public Paint mTextPaint;
    public Paint mBitmapPaint;

    /**
     * Raw pixel margins around the chart; no XML attribute sets them.
     */
    public float mVerticalPadding = 110f;
    public float mHorizontalPadding = 100f;

    /**
     * These geometry fields are recomputed on every onDraw and read by onTouchEvent, so touches
     * before the first draw see zeros.
     */
    public float mAxisX, mAxisY; //坐标系的原点坐标
    public float mXAxisEndX, mYAxisEndY;//坐标轴的终点坐标
    public float mXAxisLength, mYAxisLength;//坐标轴的长度
    /**
     * Scratch output of getTextWidth; several callers ignore its return value and read this field
     * instead.
     */
    public float mTextWidth = 0f;
    public float[] mStrWidths;
    public String mStr;
    public float mScaleLineStartX, mScaleLineStartY;//刻度线起点坐标
    public float mScaleLineEndX, mScaleLineEndY;
    public float mScaleLineDistance;
    public float mLeftNodeX, mLeftNodeY; //左边控制点坐标
    public float mRightNodeX, mRightNodeY; //右边控制点坐标

    /**
     * Reused for the chart frame, then each node square, then each label box, so its contents
     * depend on where in onDraw it is read.
     */
    public RectF mRect;
    /**
     * Stays null unless the jlc_nodeImg attribute is set; when null, onDraw draws filled squares
     * instead.
     */
    public Bitmap mNodeImg;
    //控制点图片的宽度
    public float mNodeImgWidth = 29f;
    //控制点图片的高度
    public float mNodeImgHeight = 29f;
    //控制点矩形(没有图片的时候绘制)的填充色
    public int mNodeRectFillColor = Color.WHITE;
    //控制点矩形(没有图片的时候绘制)的边框粗细
    public float mNodeRectStrokeWidth = 2f;
    //控制点矩形(没有图片的时候绘制)的边框颜色
    public int mNodeRectStrokeColor = Color.BLACK;

    //控制点坐标文字背景边框的填充色
    public int mNodeTextBgFillColor = Color.BLACK;
    //控制点坐标文字背景边框的描边颜色
    public int mNodeTextBgStrokeColor = Color.LTGRAY;
    //控制点坐标文字背景边框的描边线条粗细
    public float mNodeTextBgStrokeWidth = 1f;
    /**
     * Bounds of the label box, written by drawNodeText for one node at a time.
     */
    public float mNodeTextBgLeft, mNodeTextBgTop, mNodeTextBgRight, mNodeTextBgBottom;
    //控制点坐标文字的颜色
    public int mNodeTextColor = Color.WHITE;
    //控制点坐标文字的大小
    public float mNodeTextSize = 30f;
    //控制点坐标文字背景与控制点坐标文字的内边距
    public float mNodeTextPadding = 12f;
    //控制点坐标文字底部，距离控制点的距离
    public float mNodeText2Img = 30f;
    //控制点左右触摸区域参照，最小可触摸区域大小(像素)
    public float mMinTouchAreaSize = 24f;
    //是否是左边控制点移动行为
    public boolean isLeftMoving;
    //是否是右边控制点移动行为
    public boolean isRightMoving;
    /**
     * Gap between the finger and the node centre taken at ACTION_DOWN, so a drag moves the node by
     * the finger's movement instead of snapping its centre under the finger; reset to 0 when the
     * gesture ends.
     */
    public float mTouchOffsetX, mTouchOffsetY;

    /**
     * Shifts the whole chart 20 px left after the axis lengths are computed, so the lengths stay
     * the same.
     */
    public int leftPaddingReduce = 20;

    /**
     * Single-value callbacks for the left X, left Y, right X and right Y values, found through the
     * static maps above.
     */
    public interface JCLXChangedListener {
        void onChange(float lxValue);
    }

    public interface JCLYChangedListener {
        void onChange(float lyValue);
    }

    public interface JCRXChangedListener {
        void onChange(float rxValue);
    }

    public interface JCRYChangedListener {
        void onChange(float ryValue);
    }

    /**
     * Receives all four values at once, unlike the single-value callbacks above.
     */
    public interface OnNodeMovingListener {
        void onMoving(float lxValue, float lyValue, float rxValue, float ryValue);
    }

    /**
     * Chains to the three-argument constructor so attribute reading and init() run exactly once.
     */
    public JoystickLineChartView(Context context) {
        this(context, null);
    }

    public JoystickLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attribute values override the field defaults; dimensions come back in pixels from
     * getDimension, and the middle-node values have no attribute.
     */
    public JoystickLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.JoystickLineChartView, defStyleAttr, 0);
        int n = a.getIndexCount();
        // Walks only the attributes actually set in XML or style, so anything absent keeps its
        // initializer value.
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.JoystickLineChartView_jlc_bgColor) {
                mBGColor = a.getColor(attr, mBGColor);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_outerBorderColor) {
                mOuterBorderColor = a.getColor(attr, mOuterBorderColor);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_outerBorderWidth) {
                mOuterBorderWidth = a.getDimension(attr, mOuterBorderWidth);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_xAxisMin) {
                mXAxisMin = a.getFloat(attr, mXAxisMin);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_xAxisMax) {
                mXAxisMax = a.getFloat(attr, mXAxisMax);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_xAxisScaleCount) {
                mXAxisScaleCount = a.getInt(attr, mXAxisScaleCount);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_yAxisMin) {
                mYAxisMin = a.getFloat(attr, mYAxisMin);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_yAxisMax) {
                mYAxisMax = a.getFloat(attr, mYAxisMax);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_yAxisScaleCount) {
                mYAxisScaleCount = a.getInt(attr, mYAxisScaleCount);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_scaleLineColor) {
                mScaleLineColor = a.getColor(attr, mScaleLineColor);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_scaleLineWidth) {
                mScaleLineWidth = a.getDimension(attr, mScaleLineWidth);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_scaleTextColor) {
                mScaleTextColor = a.getColor(attr, mScaleTextColor);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_scaleTextSize) {
                mScaleTextSize = a.getDimension(attr, mScaleTextSize);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_scaleTextPadding) {
                mScaleTextPadding = a.getDimension(attr, mScaleTextPadding);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_curveLineColor) {
                mCurveLineColor = a.getColor(attr, mCurveLineColor);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_curveLineWidth) {
                mCurveLineWidth = a.getDimension(attr, mCurveLineWidth);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_nodeImg) {
                // The bitmap is decoded at its resource size here and scaled to the node size
                // later in init().
                mNodeImg = BitmapFactory.decodeResource(getResources(), a.getResourceId(attr, 0));
            } else if (attr == R.styleable.JoystickLineChartView_jlc_nodeImgWidth) {
                mNodeImgWidth = a.getDimension(attr, mNodeImgWidth);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_nodeImgHeight) {
                mNodeImgHeight = a.getDimension(attr, mNodeImgHeight);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_nodeRectFillColor) {
                mNodeRectFillColor = a.getColor(attr, mNodeRectFillColor);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_nodeRectStrokeColor) {
                mNodeRectStrokeColor = a.getColor(attr, mNodeRectStrokeColor);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_nodeRectStrokeWidth) {
                mNodeRectStrokeWidth = a.getDimension(attr, mNodeRectStrokeWidth);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_nodeTextBgFillColor) {
                mNodeTextBgFillColor = a.getColor(attr, mNodeTextBgFillColor);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_nodeTextBgStrokeColor) {
                mNodeTextBgStrokeColor = a.getColor(attr, mNodeTextBgStrokeColor);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_nodeTextBgStrokeWidth) {
                mNodeTextBgStrokeWidth = a.getDimension(attr, mNodeTextBgStrokeWidth);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_nodeTextColor) {
                mNodeTextColor = a.getColor(attr, mNodeTextColor);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_nodeTextSize) {
                mNodeTextSize = a.getDimension(attr, mNodeTextSize);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_nodeTextPadding) {
                mNodeTextPadding = a.getDimension(attr, mNodeTextPadding);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_nodeText2Img) {
                mNodeText2Img = a.getDimension(attr, mNodeText2Img);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_curLeftNodeXValue) {
                mCurLeftNodeXValue = a.getFloat(attr, mCurLeftNodeXValue);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_curLeftNodeYValue) {
                mCurLeftNodeYValue = a.getFloat(attr, mCurLeftNodeYValue);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_curRightNodeXValue) {
                mCurRightNodeXValue = a.getFloat(attr, mCurRightNodeXValue);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_curRightNodeYValue) {
                mCurRightNodeYValue = a.getFloat(attr, mCurRightNodeYValue);
            }
        }
        // Must run after the attribute loop because it reads the final text size and node size
        // values.
        init();
    }

    /**
     * Builds the paints and adapts sizes; it must run only once, since a second call would scale
     * mMinTouchAreaSize from dp to px again.
     */
    public void init() {
        // Treats the 24 as dp: at density 2.0, dp2px gives (int)(48.5) = 48 px.
        mMinTouchAreaSize = dp2px(getContext(), mMinTouchAreaSize);
        mFillPaint = new Paint();
        mFillPaint.setAntiAlias(true);
        mFillPaint.setStyle(Style.FILL);

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Style.STROKE);

        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);

        // With no scale text there is no label to space from the axes, so the padding is dropped
        // from the origin offset.
        if (0 == mScaleTextSize)
            mScaleTextPadding = 0;

        // Pre-scales the bitmap to mNodeImgWidth x mNodeImgHeight so onDraw can center it with
        // half-size offsets; a 58x58 source with the default 29x29 gets scale 0.5 on each axis.
        if (null != mNodeImg) {
            Matrix matrix = new Matrix();
            float xScale = mNodeImgWidth / mNodeImg.getWidth();
            float yScale = mNodeImgHeight / mNodeImg.getHeight();
            matrix.postScale(xScale, yScale);
            mNodeImg = Bitmap.createBitmap(mNodeImg, 0, 0, mNodeImg.getWidth(),
                    mNodeImg.getHeight(), matrix, true);
        }
    }

    public float getLeftNodeXValue() {
        return mCurLeftNodeXValue;
    }

    /**
     * Stores the value and schedules a redraw, which works from any thread; the value is not
     * clamped to the axes or checked against the other node, and no change listener fires.
     */
    public void setLeftNodeXValue(float lxValue) {
        mCurLeftNodeXValue = lxValue;
        postInvalidate();
    }

    public float getLeftNodeYValue() {
        return mCurLeftNodeYValue;
    }

    public void setLeftNodeYValue(float lyValue) {
        mCurLeftNodeYValue = lyValue;
        postInvalidate();
    }

    public float getRightNodeXValue() {
        return mCurRightNodeXValue;
    }

    public void setRightNodeXValue(float rxValue) {
        mCurRightNodeXValue = rxValue;
        postInvalidate();
    }

    public float getRightNodeYValue() {
        return mCurRightNodeYValue;
    }

    public void setRightNodeYValue(float ryValue) {
        mCurRightNodeYValue = ryValue;
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The layout is recalculated on each draw, so size changes need no extra handling.
        super.onDraw(canvas);
        //计算坐标系的位置与大小
        float vStartY = mVerticalPadding;
        mYAxisEndY = vStartY;

        // The top Y label printed with one decimal, for example "1.0", is taken as the widest
        // label and sets how much room the Y labels get left of the axis.
        float longestTickTextWidth = getTextWidth(getOneDecimalPlaceStr(mYAxisMax), mScaleTextSize);
        // Worked example: if that label is 40 px wide, the origin is at 100 + 40 + 2*6 = 152, then
        // 132 after the shift below; in a 1000 px wide view the X axis ends at 900, so
        // mXAxisLength = 748.
        mAxisX = mHorizontalPadding + longestTickTextWidth + mScaleTextPadding * 2;
        mAxisY = getHeight() - mVerticalPadding;
        mXAxisEndX = getWidth() - mHorizontalPadding;
        mXAxisLength = mXAxisEndX - mAxisX;
        mYAxisLength = mAxisY - vStartY;

        // Both ends move by the same amount, so mXAxisLength computed above stays correct.
        mAxisX = mAxisX - leftPaddingReduce;
        mXAxisEndX = mXAxisEndX - leftPaddingReduce;

        mRect = new RectF(mAxisX, mYAxisEndY, mXAxisEndX, mAxisY);

        // The fill goes first, so the border and grid are drawn over it.
        if (0 != mBGColor) {
            mFillPaint.setColor(mBGColor);
            canvas.drawRect(mRect, mFillPaint);
        }

        //绘制坐标系外边框
        mLinePaint.setColor(mOuterBorderColor);
        mLinePaint.setStrokeWidth(mOuterBorderWidth);
        canvas.drawRect(mRect, mLinePaint);

        mLinePaint.setColor(mScaleLineColor);
        mLinePaint.setStrokeWidth(mScaleLineWidth);
        mTextPaint.setColor(mScaleTextColor);
        mTextPaint.setTextSize(mScaleTextSize);
        //绘制原点处的刻度文字
        if (mScaleTextSize > 0) {
            // getTextWidth is called for its side effect of setting mTextWidth, which centres the
            // label under the origin.
            mStr = getNumStrNoDecimalZero(mXAxisMin);
            getTextWidth(mStr, mScaleTextSize);
            canvas.drawText(mStr, mAxisX - mTextWidth / 2,
                    mAxisY + mScaleTextSize + mScaleTextPadding, mTextPaint);
            // A separate Y minimum label is drawn beside the origin only when the two minimums
            // differ; otherwise the single X label stands for both.
            if (mXAxisMin != mYAxisMin) {
                mStr = getNumStrNoDecimalZero(mYAxisMin);
                getTextWidth(mStr, mScaleTextSize);
                canvas.drawText(mStr, (mAxisX - mTextWidth)/2,
                        mAxisY + mScaleTextSize / 2, mTextPaint);
            }
        }

        mScaleLineStartX = mAxisX;
        mScaleLineStartY = mAxisY;
        mScaleLineEndY = mYAxisEndY;
        // With the defaults 0..100 and 10 segments, lines are spaced mXAxisLength/10 apart and
        // labelled 10, 20, …, 100; a count of 0 skips the loop.
        mScaleLineDistance = mXAxisLength / mXAxisScaleCount;
        for (int i = 1; i <= mXAxisScaleCount; i++) {
            mScaleLineStartX += mScaleLineDistance;
            mScaleLineEndX = mScaleLineStartX;
            // The last step would land on the right border already drawn by the frame, so it gets
            // only a label.
            if (i < mXAxisScaleCount) {
                canvas.drawLine(mScaleLineStartX, mScaleLineStartY, mScaleLineEndX, mScaleLineEndY, mLinePaint);
            }
            //绘制X轴文字
            if (mScaleTextSize > 0) {
                // The last label uses the maximum itself instead of the summed step, so the end
                // label is exact.
                if (i == mXAxisScaleCount) {
                    mStr = getNumStrNoDecimalZero(mXAxisMax);
                } else {
                    mStr = getNumStrNoDecimalZero(mXAxisMin + (mXAxisMax - mXAxisMin) / mXAxisScaleCount * i);
                }
                getTextWidth(mStr, mScaleTextSize);
                canvas.drawText(mStr, mScaleLineStartX - mTextWidth / 2,
                        mScaleLineStartY + mScaleTextSize + mScaleTextPadding, mTextPaint);
            }
        }
        // mScaleLineStartY still holds mAxisY from the X pass, so the Y lines step upward from the
        // X axis.
        mScaleLineStartX = mAxisX;
        mScaleLineEndX = mXAxisEndX;
        mScaleLineDistance = mYAxisLength / mYAxisScaleCount;
        for (int i = 1; i <= mYAxisScaleCount; i++) {
            mScaleLineStartY -= mScaleLineDistance;
            mScaleLineEndY = mScaleLineStartY;
            if (i < mYAxisScaleCount) {
                canvas.drawLine(mScaleLineStartX, mScaleLineStartY, mScaleLineEndX, mScaleLineEndY, mLinePaint);
            }
            //绘制Y轴文字
            if (mScaleTextSize > 0) {
                if (i == mYAxisScaleCount) {
                    mStr = getNumStrNoDecimalZero(mYAxisMax);
                } else {
                    // Intermediate Y labels keep one decimal, so 0..1 in 10 steps prints 0.1 …
                    // 0.9, while the top label "1.0" is shortened to "1".
                    mStr = getOneDecimalPlaceStr(mYAxisMin + (mYAxisMax - mYAxisMin) / mYAxisScaleCount * i);
                }
                getTextWidth(mStr, mScaleTextSize);
                // Y labels are left-aligned at a fixed x, and their baseline is moved down by half
                // the text size to centre them on the grid line.
                canvas.drawText(mStr, mHorizontalPadding - leftPaddingReduce,
                        mScaleLineStartY + mScaleTextSize / 2, mTextPaint);
            }
        }

        mLinePaint.setStrokeWidth(mCurveLineWidth);
        mLinePaint.setColor(mCurveLineColor);
        // Maps each value linearly into pixels, so min must differ from max on each axis; for
        // example X 30 on 0..100 lands 30% of mXAxisLength right of the origin, and Y 0.3 on 0..1
        // lands 30% of mYAxisLength above it.
        mLeftNodeX = mAxisX + (mCurLeftNodeXValue - mXAxisMin)/(mXAxisMax - mXAxisMin) * mXAxisLength;
        mLeftNodeY = mAxisY - (mCurLeftNodeYValue - mYAxisMin)/(mYAxisMax - mYAxisMin) * mYAxisLength;
        mRightNodeX = mAxisX + (mCurRightNodeXValue - mXAxisMin)/(mXAxisMax - mXAxisMin) * mXAxisLength;
        mRightNodeY = mAxisY - (mCurRightNodeYValue - mYAxisMin)/(mYAxisMax - mYAxisMin) * mYAxisLength;

        // The curve is three segments: origin to left node, left node to right node, and right
        // node to the top-right corner of the frame.
        canvas.drawLine(mAxisX, mAxisY, mLeftNodeX, mLeftNodeY, mLinePaint);
        //绘制中间曲线
        canvas.drawLine(mLeftNodeX, mLeftNodeY, mRightNodeX, mRightNodeY, mLinePaint);
        canvas.drawLine(mRightNodeX, mRightNodeY, mXAxisEndX, mYAxisEndY, mLinePaint);

        //绘制控制点
        if (mNodeImgWidth > 0 && mNodeImgHeight > 0) {
            // Fallback when no image is configured: filled squares of the node size, with an
            // optional outline.
            if (null == mNodeImg) {
                mFillPaint.setColor(mNodeRectFillColor);
                mRect = new RectF(mLeftNodeX - mNodeImgWidth / 2, mLeftNodeY - mNodeImgHeight / 2,
                        mLeftNodeX + mNodeImgWidth / 2, mLeftNodeY + mNodeImgHeight / 2);
                canvas.drawRect(mRect, mFillPaint);
                if (mNodeRectStrokeWidth > 0) {
                    // The outline color and width set here stay on mLinePaint for the right node's
                    // square below.
                    mLinePaint.setColor(mNodeRectStrokeColor);
                    mLinePaint.setStrokeWidth(mNodeRectStrokeWidth);
                    canvas.drawRect(mRect, mLinePaint);
                }
                mRect = new RectF(mRightNodeX - mNodeImgWidth / 2, mRightNodeY - mNodeImgHeight / 2,
                        mRightNodeX + mNodeImgWidth / 2, mRightNodeY + mNodeImgHeight / 2);
                canvas.drawRect(mRect, mFillPaint);
                if (mNodeRectStrokeWidth > 0) {
                    canvas.drawRect(mRect, mLinePaint);
                }
            } else {
                // The bitmap was already scaled in init(), so subtracting half the configured size
                // centres it on the node.
                canvas.drawBitmap(mNodeImg, mLeftNodeX - mNodeImgWidth/2,
                        mLeftNodeY - mNodeImgHeight/2, mBitmapPaint);
                canvas.drawBitmap(mNodeImg, mRightNodeX - mNodeImgWidth/2,
                        mRightNodeY - mNodeImgHeight/2, mBitmapPaint);
            }
        }

        // A label size of 0 hides both node labels.
        if (mNodeTextSize > 0) {
            //控制点坐标标签
            drawNodeText(canvas, mCurLeftNodeXValue, mCurLeftNodeYValue, mLeftNodeX, mLeftNodeY);
            drawNodeText(canvas, mCurRightNodeXValue, mCurRightNodeYValue, mRightNodeX, mRightNodeY);
        }
    }

    /**
     * Draws a "X%, Y" label in a filled box centred horizontally on the node; the box bottom sits
     * mNodeText2Img above the node centre.
     */
    public void drawNodeText(Canvas canvas, float txValue, float tyValue, float nodeX, float nodeY) {
        DecimalFormat df = new DecimalFormat("0.##");
        StringBuilder sb = new StringBuilder();
        // X is rounded to a whole number with HALF_DOWN and Y keeps up to two decimals without
        // trailing zeros, so 30 and 0.30 show as "30%, 0.3".
        sb.append(getRoundingInt(txValue)).append("%").append(", ");
        sb.append(df.format(tyValue));
        mStr = sb.toString();
        getTextWidth(mStr, mNodeTextSize);
        // The box width is the text width plus mNodeTextPadding on both sides, so left = centre -
        // width/2 - padding keeps the box centred.
        mNodeTextBgLeft = nodeX - mTextWidth / 2 - mNodeTextPadding;
        mNodeTextBgRight = mNodeTextBgLeft + mTextWidth + 2 * mNodeTextPadding;
        mNodeTextBgTop = nodeY - mNodeText2Img - mNodeTextSize - mNodeTextPadding;
        mNodeTextBgBottom = nodeY - mNodeText2Img;
        mRect = new RectF(mNodeTextBgLeft, mNodeTextBgTop,
                mNodeTextBgRight, mNodeTextBgBottom);
        mFillPaint.setColor(mNodeTextBgFillColor);
        canvas.drawRect(mRect, mFillPaint);
        if (mNodeTextBgStrokeWidth > 0) {
            mLinePaint.setStrokeWidth(mNodeTextBgStrokeWidth);
            mLinePaint.setColor(mNodeTextBgStrokeColor);
            canvas.drawRect(mRect, mLinePaint);
        }
        mTextPaint.setColor(mNodeTextColor);
        mTextPaint.setTextSize(mNodeTextSize);
        // The baseline sits one padding above the box bottom, and the text starts one padding in
        // from the left edge.
        canvas.drawText(mStr, mRect.left + mNodeTextPadding, mRect.bottom - mNodeTextPadding, mTextPaint);
    }

    /**
     * Removes the ".0" that String.valueOf puts on whole floats, so 50.0 prints as "50" and 0.5
     * stays "0.5".
     */
    public String getNumStrNoDecimalZero(float num) {
        return String.valueOf(num).replace(".0", "");
    }

    /**
     * Always shows exactly one decimal, for example 0.25 as "0.3" with DecimalFormat's default
     * HALF_EVEN rounding.
     */
    public String getOneDecimalPlaceStr(float number) {
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(number);
    }

    /**
     * Sums the per-character advance widths for the given size, stores them in mStrWidths and
     * mTextWidth, and leaves mTextPaint set to fontSize; an empty string gives 0.
     */
    public float getTextWidth(String str, float fontSize) {
        mStrWidths = new float[str.length()];
        mTextWidth = 0;
        mTextPaint.setTextSize(fontSize);
        mTextPaint.getTextWidths(str, mStrWidths);
        for (float f : mStrWidths) {
            mTextWidth += f;
        }
        return mTextWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true in every case, so this view takes the whole gesture from ACTION_DOWN on.
        super.onTouchEvent(event);
        //控制点尺寸无效时，控制点不响应
        if (mNodeImgWidth <= 0 || mNodeImgHeight <= 0) return true;

        // During a drag this turns the finger position into the node's would-be centre; at
        // ACTION_DOWN the offsets are normally 0 after the reset at the end of the last gesture.
        float curX = event.getX() - mTouchOffsetX;
        float curY = event.getY() - mTouchOffsetY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The hit box is half of the larger of the minimum touch size and the node size on
                // each axis: with 48 px minimum and 29 px nodes, the finger may be up to 24 px off
                // the node centre; the left node wins when both match.
                if (Math.abs(curX - mLeftNodeX) <= Math.max(mMinTouchAreaSize, mNodeImgWidth) / 2
                        && Math.abs(curY - mLeftNodeY) <= Math.max(mMinTouchAreaSize, mNodeImgHeight) / 2) {
                    //两控制点重合且左边控制点位于最小值时，拖动右边控制点
                    if (mLeftNodeX == mRightNodeX && mLeftNodeY == mRightNodeY
                            && (mCurLeftNodeXValue == mXAxisMin || mCurLeftNodeYValue == mYAxisMin)) {
                        // The left node cannot pass the right one, so when both sit together at a
                        // minimum the left would be stuck; the right node is picked so the two can
                        // be pulled apart.
                        mTouchOffsetX = curX - mRightNodeX;
                        mTouchOffsetY = curY - mRightNodeY;
                        isRightMoving = true;
                        break;
                    }
                    // Offset from the finger to the node centre, kept for the ACTION_MOVE events
                    // that follow.
                    mTouchOffsetX = curX - mLeftNodeX;
                    mTouchOffsetY = curY - mLeftNodeY;
                    isLeftMoving = true;
                } else if (Math.abs(curX - mRightNodeX) <= Math.max(mMinTouchAreaSize, mNodeImgWidth) / 2
                        && Math.abs(curY - mRightNodeY) <= Math.max(mMinTouchAreaSize, mNodeImgHeight) / 2) {
                    mTouchOffsetX = curX - mRightNodeX;
                    mTouchOffsetY = curY - mRightNodeY;
                    isRightMoving = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Clamps the point inside the plotting frame, so a drag past the edge pins the
                // node to the border.
                float adjustCurX = Math.max(mAxisX, Math.min(curX, mXAxisEndX));
                float adjustCurY = Math.max(mYAxisEndY, Math.min(curY, mAxisY));
                //是否位于坐标系内
                if (adjustCurX < mAxisX || adjustCurX > mXAxisEndX || adjustCurY > mAxisY || adjustCurY < mYAxisEndY) {
                    break;
                }
                if (isLeftMoving) {
                    // Stops parent views, such as scroll containers, from taking over the gesture
                    // mid-drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    //左边控制点X轴位置，不能超过右边控制点
                    adjustCurX = adjustCurX > mRightNodeX ? mRightNodeX : adjustCurX;
                    //Y轴位置不能高于右边控制点
                    adjustCurY = adjustCurY < mRightNodeY ? mRightNodeY : adjustCurY;
                    // Inverse of the mapping in onDraw: with mXAxisLength 700 and adjustCurX 245
                    // px right of the origin, the value is 0 + 245/700*100 = 35.
                    mCurLeftNodeXValue = mXAxisMin + (adjustCurX - mAxisX) / mXAxisLength * (mXAxisMax - mXAxisMin);
                    // HALF_DOWN on the exact float value, so 35.5 becomes 35 while 35.6 becomes
                    // 36.
                    mCurLeftNodeXValue = getRoundingInt(mCurLeftNodeXValue);
                    // The callback is looked up by this view's hashCode in the shared static map,
                    // and nothing runs if no entry is registered.
                    if (mLxChangedListenerMap.containsKey(hashCode())) {
                        JCLXChangedListener lxChangedListener = mLxChangedListenerMap.get(hashCode());
                        lxChangedListener.onChange(mCurLeftNodeXValue);
                    }
                    // With mYAxisLength 400 and the point 131 px above the axis, 131/400 = 0.3275,
                    // which rounds to 0.33.
                    mCurLeftNodeYValue = mYAxisMin + (mAxisY - adjustCurY) / mYAxisLength * (mYAxisMax - mYAxisMin);
                    mCurLeftNodeYValue = getRounding(mCurLeftNodeYValue, 2);
                    if (mLyChangedListenerMap.containsKey(hashCode())) {
                        JCLYChangedListener lyChangedListener = mLyChangedListenerMap.get(hashCode());
                        lyChangedListener.onChange(mCurLeftNodeYValue);
                    }
                    // mLeftNodeX/Y are refreshed only in the next onDraw, so clamping in later
                    // moves uses the last drawn positions.
                    postInvalidate();
                } else if (isRightMoving) {
                    // Mirror of the left branch: the right node must stay at or right of the left
                    // node and at or above it on screen, so its values never fall below the left
                    // node's.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    //右边控制点X轴位置，不能低于左边控制点
                    adjustCurX = adjustCurX < mLeftNodeX ? mLeftNodeX : adjustCurX;
                    //Y轴位置不能低于左边控制点
                    adjustCurY = adjustCurY > mLeftNodeY ? mLeftNodeY : adjustCurY;
                    mCurRightNodeXValue = mXAxisMin + (adjustCurX - mAxisX) / mXAxisLength * (mXAxisMax - mXAxisMin);
                    mCurRightNodeXValue = getRoundingInt(mCurRightNodeXValue);
                    if (mRxChangedListenerMap.containsKey(hashCode())) {
                        JCRXChangedListener rxChangedListener = mRxChangedListenerMap.get(hashCode());
                        rxChangedListener.onChange(mCurRightNodeXValue);
                    }
                    mCurRightNodeYValue = mYAxisMin + (mAxisY - adjustCurY) / mYAxisLength * (mYAxisMax - mYAxisMin);
                    mCurRightNodeYValue = getRounding(mCurRightNodeYValue, 2);
                    if (mRyChangedListenerMap.containsKey(hashCode())) {
                        JCRYChangedListener ryChangedListener = mRyChangedListenerMap.get(hashCode());
                        ryChangedListener.onChange(mCurRightNodeYValue);
                    }
                    postInvalidate();
                }
                // Fires even when neither node is held, as long as the clamped point passed the
                // frame check.
                if (null != mListener) {
                    mListener.onMoving(mCurLeftNodeXValue, mCurLeftNodeYValue,
                            mCurRightNodeXValue, mCurRightNodeYValue);
                }
                break;
            // Any other action, such as UP or CANCEL, ends the drag and clears the offsets so the
            // next ACTION_DOWN starts from raw coordinates.
            default:
                mTouchOffsetX = 0f;
                mTouchOffsetY = 0f;
                isLeftMoving = false;
                isRightMoving = false;
                break;
        }
        return true;
    }

    /**
     * Rounds with HALF_DOWN on the float's exact binary value, so 0.456 becomes 0.46; converting
     * back to float may not give an exact decimal.
     */
    public float getRounding(float src, int scale) {
        BigDecimal bigDecimal = new BigDecimal(src);
        bigDecimal = bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_DOWN);
        src = bigDecimal.floatValue();
        return src;
    }

    /**
     * Rounds to a whole number with HALF_DOWN on the exact float value, so 35.5 gives 35 and 35.6
     * gives 36.
     */
    public int getRoundingInt(float src) {
        BigDecimal bigDecimal = new BigDecimal(src);
        bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_DOWN);
        return bigDecimal.intValue();
    }

    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel: 24 dp at density
     * 2.75 gives (int)66.5 = 66.
     */
    public int dp2px(Context context, float dpVal) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Only one moving listener is kept, and a later call replaces the earlier one.
     */
    public void setListener(OnNodeMovingListener listener) {
        mListener = listener;
    }

    /**
     * Defers entirely to View's default measuring, so the view's size comes from its layout
     * parameters.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Removes this view's entries from the static maps; without that, the shared maps would keep
     * the callbacks after the view is detached.
     */
    @Override
    public void onDetachedFromWindow() {
        if (mLxChangedListenerMap.containsKey(hashCode())) {
            mLxChangedListenerMap.remove(hashCode());
        }
        if (mLyChangedListenerMap.containsKey(hashCode())) {
            mLyChangedListenerMap.remove(hashCode());
        }
        if (mRxChangedListenerMap.containsKey(hashCode())) {
            mRxChangedListenerMap.remove(hashCode());
        }
        if (mRyChangedListenerMap.containsKey(hashCode())) {
            mRyChangedListenerMap.remove(hashCode());
        }
        super.onDetachedFromWindow();
    }

}

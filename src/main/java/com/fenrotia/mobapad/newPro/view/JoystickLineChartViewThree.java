/*
 * Draws a grid with a polyline through three draggable nodes and lets the user set each node's X
 * and Y value, exposing the values through getters and setters, a movement listener and two-way
 * data binding. onDraw maps the six stored values from axis units to pixels and caches the plot
 * edges and node centers in fields. onTouchEvent hit-tests and drags against those cached pixels,
 * so it relies on a draw having run first. A drag converts the finger position back to axis
 * values, rounds them, fires any inverse-binding listener stored for this view in static maps
 * keyed by its hashCode, and requests a redraw. Detaching moves those map entries into instance
 * fields, and attaching puts them back.
 */
package com.fenrotia.mobapad.newPro.view;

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

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.newPro.utils.UtilsPhoneSetting;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * The six mCur*NodeValue fields, in axis units, are the only persistent node state; all pixel
 * positions below are recomputed from them on each draw.
 */
public class JoystickLineChartViewThree extends View {

    String TAG = getClass().getSimpleName();
    RectF mRect;
    Paint mFillPaint;       //填充画笔
    Paint mLinePaint;       //线条画笔
    Paint mBitmapPaint;       //位图画笔
    Paint mTextPaint;       //文字画笔

    String mStr;            //formatStr专用
    /**
     * Scratch result of getTextWidth. Callers read this field rather than the return value, so
     * each measurement overwrites the width the previous caller measured.
     */
    float mTextWidth;       //str对应宽度
    float[] mStrWidths;     //存放str每个字的宽度

    int mBGColor = 0x00000000;           //背景颜色
    int mOuterBorderColor = 0xff000000;         //边框颜色
    float mOuterBorderWidth = 4f;         //边框宽度

    /**
     * Axis ranges map values to pixels as (value - min) / (max - min) times the axis length, so
     * each max must differ from its min.
     */
    float mXAxisMin = 0f;                //初始化值：X轴最小值
    float mXAxisMax = 100f;                //初始化值：X轴最大值
    int mXAxisScaleCount = 10;                          //初始化值：X轴刻度个数
    float mYAxisMin = 0f;                //初始化值：Y轴最小值
    float mYAxisMax = 1f;                //初始化值：Y轴最大值
    int mYAxisScaleCount = 10;                          //初始化值：Y轴刻度个数

    int mScaleLineColor = 0xffcccccc;           //刻度线颜色
    float mScaleLineWidth = 2f;           //刻度线宽度
    int mScaleTextColor = 0xff444444;           //刻度文字颜色
    float mScaleTextSize = 30f;           //刻度文字大小
    float mScaleTextPadding = 6f;           //刻度文字padding

    int mCurveLineColor = 0xff000000;           //曲线颜色
    float mCurveLineWidth = 3f;           //曲线宽度

    Bitmap mNodeImg;                                    //节点img
    float mNodeImgWidth = 29f;            //节点img宽度
    float mNodeImgHeight = 29f;            //节点img高度
    int mNodeRectFillColor = 0xffffffff;           //节点矩形fill颜色
    int mNodeRectStrokeColor = 0xff000000;           //节点矩形stroke颜色
    float mNodeRectStrokeWidth = 2f;           //节点矩形stroke宽度

    int mNodeTextBgFillColor = 0xff000000;           //节点文字背景fill颜色
    int mNodeTextBgStrokeColor = 0xffcccccc;           //节点文字背景stroke颜色
    float mNodeTextBgStrokeWidth = 1f;           //节点文字背景stroke宽度
    int mNodeTextColor = 0xffffffff;           //节点文字颜色
    float mNodeTextSize = 30f;           //节点文字大小
    float mNodeTextPadding = 12f;         //节点文字padding
    float mNodeText2Img = 30f;         //节点文字底部 到 图片底部

    /**
     * These maps are static, so they are shared by every instance and keyed by each view's
     * hashCode. Each holds the inverse-binding listener that onTouchEvent fires after changing the
     * matching value: Lx/Ly for the left node, Mx/My for the middle and Rx/Ry for the right. The
     * *ChangedListener binding adapters put the entries, and onDetachedFromWindow moves them out.
     */
    static Map<Integer, InverseBindingListener> mLxChangedListenerMap = new HashMap<>();
    static Map<Integer, InverseBindingListener> mLyChangedListenerMap = new HashMap<>();
    static Map<Integer, InverseBindingListener> mMxChangedListenerMap = new HashMap<>();
    static Map<Integer, InverseBindingListener> mMyChangedListenerMap = new HashMap<>();
    static Map<Integer, InverseBindingListener> mRxChangedListenerMap = new HashMap<>();
    static Map<Integer, InverseBindingListener> mRyChangedListenerMap = new HashMap<>();
    /**
     * With the default ranges 0..100 and 0..1, the defaults (30, 0.3), (50, 0.5) and (70, 0.7) all
     * sit on the diagonal from the bottom-left to the top-right corner, because 30/100 = 0.3,
     * 50/100 = 0.5 and 70/100 = 0.7.
     */
    float mCurLeftNodeXValue = 30.0f;        //初始化值：当前左节点X座标值
    float mCurLeftNodeYValue = 0.3f;        //初始化值：当前左节点Y座标值
    float mCurRightNodeXValue = 70.0f;        //初始化值：当前右节点X座标值
    float mCurRightNodeYValue = 0.7f;        //初始化值：当前右节点Y座标值
    float mCurMidNodeXValue = 50.0f;        //初始化值：当前中间节点X座标值
    float mCurMidNodeYValue = 0.5f;        //初始化值：当前中间节点Y座标值
    float mHorizontalPadding = 90f;        //水平padding (长短轴刻度与View左右边缘间隔)
    float mVerticalPadding = 110f;        //垂直padding (长短轴刻度与View上下边缘间隔)
    /**
     * Subtracted from the computed left edge of the plot and from the X position of the Y-axis
     * labels, so the plot and its labels both move 50 px to the left.
     */
    int leftPaddingReduce = 50;           //坐标区域左侧向左扩展的距离

    /**
     * Pixel geometry written by onDraw. onTouchEvent reads the same fields, so touches use the
     * layout from the last draw.
     */
    float mAxisX;             //计算后的虚拟X轴X座标
    float mAxisY;             //计算后的虚拟Y轴Y座标
    float mYAxisEndY;       //Y轴顶点
    float mXAxisEndX;       //X轴顶点
    float mScaleLineStartX; //刻度线起始X座标
    float mScaleLineStartY; //刻度线起始Y座标
    float mScaleLineEndX;   //刻度线结束X座标
    float mScaleLineEndY;   //刻度线结束Y座标
    float mScaleLineDistance;//刻度线间距

    float mYAxisLength;//Y轴长度
    float mXAxisLength;//X轴长度

    /**
     * Node centers in pixels from the last draw. The drag limits in onTouchEvent compare the
     * finger against these, not against the stored values.
     */
    float mLeftNodeX;   //左节点X座标（计算后值）
    float mLeftNodeY;   //左节点Y座标（计算后值）
    float mMidNodeX;    //中间节点X座标（计算后值）
    float mMidNodeY;    //中间节点Y座标（计算后值）
    float mRightNodeX;  //右节点X座标（计算后值）
    float mRightNodeY;  //右节点Y座标（计算后值）

    float mNodeTextBgLeft;  //节点文本框左
    float mNodeTextBgTop;  //节点文本框顶
    float mNodeTextBgRight;  //节点文本框右
    float mNodeTextBgBottom;  //节点文本框底

    OnNodeMovingListener mListener;
    /**
     * Distance from the finger to the grabbed node's center, recorded on ACTION_DOWN. It is
     * subtracted from every later event position so the node keeps its position relative to the
     * finger instead of jumping to it. It is reset to 0 on ACTION_UP and on any action other than
     * DOWN and MOVE.
     */
    float mTouchOffsetX;
    float mTouchOffsetY;
    /**
     * Starts in dp and is converted to px once in init. A node's hit box is max(this, node image
     * size) wide and tall, centered on the node.
     */
    float mMinTouchAreaSize = 24;
    /**
     * Marks which node the current gesture drags. Each branch of ACTION_DOWN sets at most one
     * flag, and ACTION_UP or any other unhandled action clears all three.
     */
    boolean isLeftMoving;
    boolean isRightMoving;
    boolean isMidMoving;


    /**
     * Called by onTouchEvent on each ACTION_MOVE that lands inside the plot, with all six current
     * values in axis units: X values already rounded to whole numbers and Y values rounded to two
     * decimals.
     */
    public interface OnNodeMovingListener {
        /**
         * 移动时回调
         *
         * @param xLeft   左节点横坐标值
         * @param yLeft   左节点纵坐标值
         * @param xMid    中间节点横坐标值
         * @param yMid    中间节点纵坐标值
         * @param xRight  右节点横坐标值
         * @param yRight  右节点纵坐标值
         */
        void onMoving(float xLeft, float yLeft, float xMid, float yMid, float xRight, float yRight);
    }

    /**
     * 构造方法1
     *
     * @param context 上下文
     */
    public JoystickLineChartViewThree(Context context) {
        this(context, null);
    }

    /**
     * 构造方法2
     *
     * @param context 上下文
     * @param attrs   属性集合
     */
    public JoystickLineChartViewThree(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造方法3
     *
     * @param context      上下文
     * @param attrs        属性集合
     * @param defStyleAttr 默认样式属性
     */
    public JoystickLineChartViewThree(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Reads the JoystickLineChartView styleable. Iterating getIndexCount/getIndex visits only
        // the attributes that were actually supplied, so any attribute left out keeps its field
        // default. No branch reads middle-node values, so those stay 50 and 0.5 until a setter or
        // binding changes them.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.JoystickLineChartView, defStyleAttr, 0);
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.JoystickLineChartView_jlc_bgColor) {
                mBGColor = typedArray.getColor(attr, mBGColor);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_outerBorderColor) {
                mOuterBorderColor = typedArray.getColor(attr, mOuterBorderColor);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_outerBorderWidth) {
                // getDimension converts the attribute's dimension unit to pixels, so widths and
                // sizes below are all in px.
                mOuterBorderWidth = typedArray.getDimension(attr, mOuterBorderWidth);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_xAxisMin) {
                mXAxisMin = typedArray.getFloat(attr, mXAxisMin);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_xAxisMax) {
                mXAxisMax = typedArray.getFloat(attr, mXAxisMax);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_xAxisScaleCount) {
                mXAxisScaleCount = typedArray.getInt(attr, mXAxisScaleCount);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_yAxisMin) {
                mYAxisMin = typedArray.getFloat(attr, mYAxisMin);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_yAxisMax) {
                mYAxisMax = typedArray.getFloat(attr, mYAxisMax);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_yAxisScaleCount) {
                mYAxisScaleCount = typedArray.getInt(attr, mYAxisScaleCount);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_scaleLineColor) {
                mScaleLineColor = typedArray.getColor(attr, mScaleLineColor);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_scaleLineWidth) {
                mScaleLineWidth = typedArray.getDimension(attr, mScaleLineWidth);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_scaleTextColor) {
                mScaleTextColor = typedArray.getColor(attr, mScaleTextColor);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_scaleTextSize) {
                mScaleTextSize = typedArray.getDimension(attr, mScaleTextSize);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_scaleTextPadding) {
                mScaleTextPadding = typedArray.getDimension(attr, mScaleTextPadding);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_curveLineColor) {
                mCurveLineColor = typedArray.getColor(attr, mCurveLineColor);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_curveLineWidth) {
                mCurveLineWidth = typedArray.getDimension(attr, mCurveLineWidth);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_nodeImg) {
                // Decoded at the resource's own size; init then rescales it to mNodeImgWidth by
                // mNodeImgHeight.
                mNodeImg = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(attr, 0));
            } else if (attr == R.styleable.JoystickLineChartView_jlc_nodeImgWidth) {
                mNodeImgWidth = typedArray.getDimension(attr, mNodeImgWidth);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_nodeImgHeight) {
                mNodeImgHeight = typedArray.getDimension(attr, mNodeImgHeight);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_nodeRectFillColor) {
                mNodeRectFillColor = typedArray.getColor(attr, mNodeRectFillColor);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_nodeRectStrokeColor) {
                mNodeRectStrokeColor = typedArray.getColor(attr, mNodeRectStrokeColor);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_nodeRectStrokeWidth) {
                mNodeRectStrokeWidth = typedArray.getDimension(attr, mNodeRectStrokeWidth);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_nodeTextBgFillColor) {
                mNodeTextBgFillColor = typedArray.getColor(attr, mNodeTextBgFillColor);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_nodeTextBgStrokeColor) {
                mNodeTextBgStrokeColor = typedArray.getColor(attr, mNodeTextBgStrokeColor);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_nodeTextBgStrokeWidth) {
                mNodeTextBgStrokeWidth = typedArray.getDimension(attr, mNodeTextBgStrokeWidth);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_nodeTextColor) {
                mNodeTextColor = typedArray.getColor(attr, mNodeTextColor);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_nodeTextSize) {
                mNodeTextSize = typedArray.getDimension(attr, mNodeTextSize);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_nodeTextPadding) {
                mNodeTextPadding = typedArray.getDimension(attr, mNodeTextPadding);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_nodeText2Img) {
                mNodeText2Img = typedArray.getDimension(attr, mNodeText2Img);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_curLeftNodeXValue) {
                mCurLeftNodeXValue = typedArray.getFloat(attr, mCurLeftNodeXValue);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_curLeftNodeYValue) {
                mCurLeftNodeYValue = typedArray.getFloat(attr, mCurLeftNodeYValue);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_curRightNodeXValue) {
                mCurRightNodeXValue = typedArray.getFloat(attr, mCurRightNodeXValue);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_curRightNodeYValue) {
                mCurRightNodeYValue = typedArray.getFloat(attr, mCurRightNodeYValue);
            }
        }
        // The array is recycled before init runs. init depends on the fields filled in above, such
        // as the touch size, scale text size and node image size, so it must come after this loop.
        typedArray.recycle();
        init();
    }

    /**
     * 初始化
     */
    boolean isHuaWei = false;
    /**
     * Converts the minimum touch size to px, creates the four paints and resizes the node bitmap.
     * Each step uses values that the constructor's attribute loop has already set.
     */
    public void init() {
        this.isHuaWei = UtilsPhoneSetting.getInstance().isHuawei();
        // dp2px rounds to an int before the value is stored back into the float. For example, at
        // density 3.0 the default 24 becomes 72.
        mMinTouchAreaSize = dp2px(getContext(), mMinTouchAreaSize);

        mFillPaint = new Paint();
        mFillPaint.setAntiAlias(true);                  //抗锯齿
        mFillPaint.setStyle(Paint.Style.FILL);          //填充风格：可选其一：FILL、STROKE、FILL_AND_STROKE  (填充、描边、填充+描边)

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);                  //抗锯齿
        mLinePaint.setStyle(Paint.Style.STROKE);        //填充风格：可选其一：FILL、STROKE、FILL_AND_STROKE  (填充、描边、填充+描边)

        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);                  //抗锯齿

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);                  //抗锯齿
        // A scale text size of 0 means onDraw draws no scale labels. Zeroing the padding as well
        // keeps the left margin in onDraw from reserving 2 * padding for labels that never appear.
        if (mScaleTextSize == 0f) {
            mScaleTextPadding = 0f;
        }

        if (mNodeImg != null) {
            Matrix matrix = new Matrix();
            // Per-axis scale factor from the decoded size to the configured size. For example, a
            // 58 px wide source scaled to the default 29 gives 0.5 horizontally.
            matrix.postScale(mNodeImgWidth / mNodeImg.getWidth(), mNodeImgHeight / mNodeImg.getHeight()); //长和宽放大缩小的比例
            // The scaled copy replaces the decoded bitmap, so onDraw can center it on a node using
            // mNodeImgWidth / 2 and mNodeImgHeight / 2.
            mNodeImg = Bitmap.createBitmap(mNodeImg, 0, 0, mNodeImg.getWidth(), mNodeImg.getHeight(), matrix, true);
        }
    }

    /**
     * 获取左节点X座标值（对外接口）
     *
     * @return 左节点X座标值
     */
    public float getLeftNodeXValue() {
        return mCurLeftNodeXValue;
    }

    /**
     * 设置左节点X座标值（对外接口）
     *
     * @param curLeftNodeXValue 左节点X座标值
     */
    public void setLeftNodeXValue(float curLeftNodeXValue) {
        // Stores the value without clamping or rounding and schedules a redraw; postInvalidate may
        // be called from any thread. The setters fire no inverse-binding listener; only
        // onTouchEvent does.
        mCurLeftNodeXValue = curLeftNodeXValue;
        postInvalidate();
    }

    /**
     * 获取左节点Y座标值（对外接口）
     *
     * @return 左节点Y座标值
     */
    public float getLeftNodeYValue() {
        return mCurLeftNodeYValue;
    }

    /**
     * 设置左节点Y座标值（对外接口）
     *
     * @param curLeftNodeYValue 左节点Y座标值
     */
    public void setLeftNodeYValue(float curLeftNodeYValue) {
        mCurLeftNodeYValue = curLeftNodeYValue;
        postInvalidate();
    }

    /**
     * 获取右节点X座标值（对外接口）
     *
     * @return 右节点X座标值
     */
    public float getRightNodeXValue() {
        return mCurRightNodeXValue;
    }

    /**
     * 设置右节点X座标值（对外接口）
     *
     * @param curRightNodeXValue 右节点X座标值
     */
    public void setRightNodeXValue(float curRightNodeXValue) {
        mCurRightNodeXValue = curRightNodeXValue;
        postInvalidate();
    }

    /**
     * 获取右节点Y座标值（对外接口）
     *
     * @return 右节点Y座标值
     */
    public float getRightNodeYValue() {
        return mCurRightNodeYValue;
    }

    /**
     * 设置右节点Y座标值（对外接口）
     *
     * @param curRightNodeYValue 右节点Y座标值
     */
    public void setRightNodeYValue(float curRightNodeYValue) {
        mCurRightNodeYValue = curRightNodeYValue;
        postInvalidate();
    }

    /**
     * 获取mid节点X座标值（对外接口）
     *
     * @return mid节点X座标值
     */
    public float getMidNodeXValue() {
        return mCurMidNodeXValue;
    }

    /**
     * 设置mid节点X座标值（对外接口）
     *
     * @param curMidNodeXValue mid节点X座标值
     */
    public void setMidNodeXValue(float curMidNodeXValue) {
        mCurMidNodeXValue = curMidNodeXValue;
        postInvalidate();
    }

    /**
     * 获取mid节点Y座标值（对外接口）
     *
     * @return mid节点Y座标值
     */
    public float getMidNodeYValue() {
        return mCurMidNodeYValue;
    }

    /**
     * 设置mid节点Y座标值（对外接口）
     *
     * @param curMidNodeYValue mid节点Y座标值
     */
    public void setMidNodeYValue(float curMidNodeYValue) {
        mCurMidNodeYValue = curMidNodeYValue;
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mAxisX = mHorizontalPadding + getTextWidth(getOneDecimalPlaceStr(mYAxisMax), mScaleTextSize) + 2 * mScaleTextPadding;//虚拟原点X
        // Screen Y grows downward, so the bottom edge of the plot is the origin line and
        // mYAxisEndY is its top. For example, a 600 px tall view gives mAxisY = 490 and mYAxisEndY
        // = 110, so mYAxisLength = 380.
        mAxisY = getHeight() - mVerticalPadding;                                         //虚拟原点Y
        mYAxisEndY = mVerticalPadding;                                                    //Y轴顶点
        mXAxisEndX = getWidth() - mHorizontalPadding;                                     //X轴顶点

        mAxisX = mAxisX - leftPaddingReduce;
        mYAxisLength = mAxisY - mYAxisEndY;
        mXAxisLength = mXAxisEndX - mAxisX;

        // mRect is reused as scratch throughout drawing. Here it holds the plot rectangle that
        // receives the background fill and the border.
        mRect = new RectF(mAxisX, mYAxisEndY, mXAxisEndX, mAxisY);
        // A fully transparent background color skips the fill entirely.
        if (mBGColor != 0x00000000) {
            //画背景色
            mFillPaint.setColor(mBGColor);
            canvas.drawRect(mRect, mFillPaint);
        }

        //画边框
        mLinePaint.setColor(mOuterBorderColor);
        mLinePaint.setStrokeWidth(mOuterBorderWidth);
        canvas.drawRect(mRect, mLinePaint);
        mLinePaint.setColor(mScaleLineColor);
        mLinePaint.setStrokeWidth(mScaleLineWidth);
        mTextPaint.setColor(mScaleTextColor);
        mTextPaint.setTextSize(mScaleTextSize);

        if (mScaleTextSize > 0f) {
            String str;
            //画X轴最小值文本
            str = getNumStrNoDecimalZero(mXAxisMin);
            getTextWidth(str, mScaleTextSize);
            // The X minimum label is centered under the origin, one text height plus padding below
            // the bottom edge.
            canvas.drawText(str, mAxisX - mTextWidth / 2, mAxisY + mScaleTextSize + mScaleTextPadding, mTextPaint);
            // When both minima are equal, the single label drawn under the origin serves both
            // axes. Otherwise the Y minimum label is also drawn beside the origin.
            if (mXAxisMin != mYAxisMin) {
                //画Y轴最小值文本
                str = getNumStrNoDecimalZero(mYAxisMin);
                getTextWidth(str, mScaleTextSize);
                // The label is centered horizontally in the gap between the view's left edge and
                // the plot, and vertically on the origin line by offsetting half the text size.
                canvas.drawText(str, (mAxisX - mTextWidth) / 2, mAxisY + mScaleTextSize / 2, mTextPaint);
            }
        }

        //画X轴刻度线
        mScaleLineStartX = mAxisX;
        // The Y loop below also starts from mScaleLineStartY. The X loop never changes it, so it
        // still holds mAxisY when that loop begins.
        mScaleLineStartY = mAxisY;
        mScaleLineEndY = mYAxisEndY;
        // Requires mXAxisScaleCount > 0. For example, a 700 px axis split into 10 gives 70 px
        // between lines.
        mScaleLineDistance = mXAxisLength / mXAxisScaleCount;
        for (int i = 1; i <= mXAxisScaleCount; i++) {
            mScaleLineStartX += mScaleLineDistance;
            mScaleLineEndX = mScaleLineStartX;
            //画刻度线
            if (i < mXAxisScaleCount) {
                canvas.drawLine(mScaleLineStartX, mScaleLineStartY, mScaleLineEndX, mScaleLineEndY, mLinePaint);
            }

            String str;
            if (mScaleTextSize > 0f) {
                // The last label uses mXAxisMax directly rather than the computed value, so the
                // top end shows the exact maximum.
                if (i == mXAxisScaleCount) {
                    str = getNumStrNoDecimalZero(mXAxisMax);
                } else {
                    // With the defaults and i = 3, the value is 0 + 100 / 10 * 3 = 30.0, shown as
                    // "30".
                    str = getNumStrNoDecimalZero(mXAxisMin + (mXAxisMax - mXAxisMin) / mXAxisScaleCount * i);
                }
                getTextWidth(str, mScaleTextSize);
                canvas.drawText(str, mScaleLineStartX - mTextWidth / 2, mScaleLineStartY + mScaleTextSize + mScaleTextPadding, mTextPaint);
            }
        }

        //画Y轴刻度线
        mScaleLineStartX = mAxisX;
        mScaleLineEndX = mXAxisEndX;
        mScaleLineDistance = mYAxisLength / mYAxisScaleCount;
        for (int j = 1; j <= mYAxisScaleCount; j++) {
            // Steps upward from mAxisY by the Y spacing. For example, 380 / 10 gives 38 px per
            // step.
            mScaleLineStartY -= mScaleLineDistance;
            mScaleLineEndY = mScaleLineStartY;
            if (j < mYAxisScaleCount) {
                canvas.drawLine(mScaleLineStartX, mScaleLineStartY, mScaleLineEndX, mScaleLineEndY, mLinePaint);
            }

            String str;
            if (mScaleTextSize > 0f) {
                if (j == mYAxisScaleCount) {
                    str = getNumStrNoDecimalZero(mYAxisMax);
                } else {
                    // With the defaults and j = 3, the value is 0.3, formatted "0.3". The top
                    // label at j = 10 uses getNumStrNoDecimalZero(1.0) and shows "1".
                    str = getOneDecimalPlaceStr(mYAxisMin + (mYAxisMax - mYAxisMin) / mYAxisScaleCount * j);
                }
                getTextWidth(str, mScaleTextSize);
                // Y labels are left-aligned at a fixed x of mHorizontalPadding -
                // leftPaddingReduce, which is 40 px with the defaults. They are centered
                // vertically on their line by the half-text-size offset.
                canvas.drawText(str, mHorizontalPadding - leftPaddingReduce, mScaleLineStartY + mScaleTextSize / 2, mTextPaint);
            }
        }

        //画控制线
        mLeftNodeX = mAxisX + (mCurLeftNodeXValue - mXAxisMin) / (mXAxisMax - mXAxisMin) * mXAxisLength;
        mLeftNodeY = mAxisY - (mCurLeftNodeYValue - mYAxisMin) / (mYAxisMax - mYAxisMin) * mYAxisLength;

        mMidNodeX = mAxisX + (mCurMidNodeXValue - mXAxisMin) / (mXAxisMax - mXAxisMin) * mXAxisLength;
        mMidNodeY = mAxisY - (mCurMidNodeYValue - mYAxisMin) / (mYAxisMax - mYAxisMin) * mYAxisLength;

        mRightNodeX = mAxisX + (mCurRightNodeXValue - mXAxisMin) / (mXAxisMax - mXAxisMin) * mXAxisLength;
        mRightNodeY = mAxisY - (mCurRightNodeYValue - mYAxisMin) / (mYAxisMax - mYAxisMin) * mYAxisLength;

        mLinePaint.setStrokeWidth(mCurveLineWidth);
        mLinePaint.setColor(mCurveLineColor);
        // The polyline always runs from the bottom-left corner through the left, middle and right
        // nodes to the top-right corner, so only the three nodes are movable.
        canvas.drawLine(mAxisX, mAxisY, mLeftNodeX, mLeftNodeY, mLinePaint);

        canvas.drawLine(mLeftNodeX, mLeftNodeY, mMidNodeX, mMidNodeY, mLinePaint);

        canvas.drawLine(mMidNodeX, mMidNodeY, mRightNodeX, mRightNodeY, mLinePaint);

        canvas.drawLine(mRightNodeX, mRightNodeY, mXAxisEndX, mYAxisEndY, mLinePaint);

        // A zero node width or height hides the nodes, and onTouchEvent then ignores all touches.
        if (mNodeImgWidth > 0f && mNodeImgHeight > 0f) {
            if (mNodeImg == null) {
                //画节点矩形：填充
                mFillPaint.setColor(mNodeRectFillColor);
                mRect = new RectF(mLeftNodeX - mNodeImgWidth / 2, mLeftNodeY - mNodeImgHeight / 2, mLeftNodeX + mNodeImgWidth / 2, mLeftNodeY + mNodeImgHeight / 2);
                canvas.drawRect(mRect, mFillPaint);

                if (mNodeRectStrokeWidth > 0f) {//画节点矩形：描边
                    // The stroke color and width set here stay on mLinePaint for the right and
                    // middle rectangles below, which is why those branches only call drawRect.
                    mLinePaint.setColor(mNodeRectStrokeColor);
                    mLinePaint.setStrokeWidth(mNodeRectStrokeWidth);
                    canvas.drawRect(mRect, mLinePaint);
                }

                mRect = new RectF(mRightNodeX - mNodeImgWidth / 2, mRightNodeY - mNodeImgHeight / 2, mRightNodeX + mNodeImgWidth / 2, mRightNodeY + mNodeImgHeight / 2);
                canvas.drawRect(mRect, mFillPaint);
                if (mNodeRectStrokeWidth > 0f) {//画节点矩形：描边
                    canvas.drawRect(mRect, mLinePaint);
                }

                mRect = new RectF(mMidNodeX - mNodeImgWidth / 2, mMidNodeY - mNodeImgHeight / 2, mMidNodeX + mNodeImgWidth / 2, mMidNodeY + mNodeImgHeight / 2);
                canvas.drawRect(mRect, mFillPaint);
                if (mNodeRectStrokeWidth > 0f) {//画节点矩形：描边
                    canvas.drawRect(mRect, mLinePaint);
                }
            } else {
                //画节点的图片
                canvas.drawBitmap(mNodeImg, mLeftNodeX - mNodeImgWidth / 2, mLeftNodeY - mNodeImgHeight / 2, mBitmapPaint);
                canvas.drawBitmap(mNodeImg, mMidNodeX - mNodeImgWidth / 2, mMidNodeY - mNodeImgHeight / 2, mBitmapPaint);
                canvas.drawBitmap(mNodeImg, mRightNodeX - mNodeImgWidth / 2, mRightNodeY - mNodeImgHeight / 2, mBitmapPaint);
            }
        }
        // Labels are drawn after the lines and nodes so they sit on top of them.
        if (mNodeTextSize > 0f) {
            //画节点文字：最后画，防被遮挡；
            drawNodeText(canvas, mCurLeftNodeXValue, mCurLeftNodeYValue, mLeftNodeX, mLeftNodeY);
            drawNodeText(canvas, mCurMidNodeXValue, mCurMidNodeYValue, mMidNodeX, mMidNodeY);
            drawNodeText(canvas, mCurRightNodeXValue, mCurRightNodeYValue, mRightNodeX, mRightNodeY);
        }

    }

    /**
     * 画节点文字
     *
     * @param canvas      画布对象
     * @param curXValue   节点值X值
     * @param curYValue   节点值Y值
     * @param drawNodeCX  当前节点待绘制处中心X坐标
     * @param drawNodeCY  当前节点待绘制处中心Y坐标
     */
    public void drawNodeText(Canvas canvas, float curXValue, float curYValue, float drawNodeCX, float drawNodeCY) {
        // The "0.##" pattern keeps at most two decimals and drops trailing zeros. For example,
        // 0.30 shows as "0.3" and 1.0 shows as "1".
        DecimalFormat df = new DecimalFormat("0.##");//对小数点保留2位处理目的：解决float计算产生的精度误差问题
        String yStr = df.format(curYValue);
        // The X value is rounded to a whole number and followed by a percent sign. For example,
        // values (30, 0.3) produce "30%, 0.3".
        mStr = getRoundingInt(curXValue) + "%, " + yStr;
        getTextWidth(mStr, mNodeTextSize);
        // The box is centered horizontally on the node, with mNodeTextPadding on each side of the
        // measured text. For example, a 100 px wide label with padding 12 gives a box from cx - 62
        // to cx + 62.
        mNodeTextBgLeft = drawNodeCX - mTextWidth / 2 - mNodeTextPadding;
        mNodeTextBgRight = mNodeTextBgLeft + mTextWidth + 2 * mNodeTextPadding;
        // The box bottom sits mNodeText2Img above the node center, and its height is one text size
        // plus one padding. With the defaults, a node at y = 376 gets a box from 304 to 346.
        mNodeTextBgBottom = drawNodeCY - mNodeText2Img;
        mNodeTextBgTop = mNodeTextBgBottom - mNodeTextSize - mNodeTextPadding;
        // On devices where the flag is set, labels of nodes with an X value of at least 95 shift
        // 30 px to the left. The text moves with the box because it is positioned from mRect.left.
        if(this.isHuaWei && curXValue >= 95f){
            mNodeTextBgLeft = mNodeTextBgLeft-30;
            mNodeTextBgRight = mNodeTextBgRight-30;
        }
        mRect = new RectF(mNodeTextBgLeft, mNodeTextBgTop, mNodeTextBgRight, mNodeTextBgBottom);
        //节点文字背景:填充
        mFillPaint.setColor(mNodeTextBgFillColor);
        canvas.drawRect(mRect, mFillPaint);
        //节点文字背景:描边
        if (mNodeTextBgStrokeWidth > 0f) {
            mLinePaint.setStrokeWidth(mNodeTextBgStrokeWidth);
            mLinePaint.setColor(mNodeTextBgStrokeColor);
            canvas.drawRect(mRect, mLinePaint);
        }
        //画节点文字
        mTextPaint.setColor(mNodeTextColor);
        mTextPaint.setTextSize(mNodeTextSize);
        // The baseline sits one padding above the box bottom, and the text starts one padding in
        // from the box's left edge.
        canvas.drawText(mStr, mRect.left + mNodeTextPadding, mRect.bottom - mNodeTextPadding, mTextPaint);
    }

    /**
     * 公共方法：取消小数点为零时的“.0”
     *
     * @param num 待处理数字(值)
     * @return 处理后的字符串
     */
    public String getNumStrNoDecimalZero(float num) {
        // Relies on String.valueOf(float) producing forms like "100.0". For example, 100f becomes
        // "100" and 0f becomes "0", while 0.5f stays "0.5".
        return String.valueOf(num).replace(".0", "");
    }

    /**
     * 公共方法：一个小数点的格式化
     *
     * @param num 待处理数字(值)
     * @return 处理后的字符串
     */
    public String getOneDecimalPlaceStr(float num) {
        // DecimalFormat rounds half-even by default. For example, 1f becomes "1.0".
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(num);
    }

    /**
     * 公共方法：获取str长度
     *
     * @param str  字符串
     * @param size 文字大小
     * @return 字符串长度(单位float)
     */
    public float getTextWidth(String str, float size) {
        // Sums the per-character advances reported by Paint.getTextWidths into mTextWidth.
        mStrWidths = new float[str.length()];
        mTextWidth = 0f;
        // This changes mTextPaint's text size as a side effect, so callers get the paint left at
        // the measured size.
        mTextPaint.setTextSize(size);
        mTextPaint.getTextWidths(str, mStrWidths);
        for (float line : mStrWidths) {
            mTextWidth += line;
        }
        return mTextWidth;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The method always returns true, which consumes ACTION_DOWN so that later MOVE and UP
        // events of the same gesture reach this view.
        super.onTouchEvent(event);
        if (mNodeImgWidth <= 0f || mNodeImgHeight <= 0f) {
            return true;
        }

        // Both offsets are 0 at ACTION_DOWN because the previous gesture's UP or other action
        // reset them, so on DOWN ex and ey are the raw touch point.
        float ex = event.getX() - mTouchOffsetX;
        float ey = event.getY() - mTouchOffsetY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Pixel distances from the middle node to the left and right nodes, used to detect
                // the three nodes stacked together.
                float l = Math.abs(mLeftNodeX - mMidNodeX);
                float lh = Math.abs(mLeftNodeY - mMidNodeY);
                float r = Math.abs(mRightNodeX - mMidNodeX);
                float rh = Math.abs(mRightNodeY - mMidNodeY);
                //三个节点挤在一起时，按触点所在的X值选择左或右节点
                if (l <= 40 && lh <= 40 && r <= 40 && rh <= 40) {
                    float x = mXAxisMin + (ex - mAxisX) / mXAxisLength * (mXAxisMax - mXAxisMin);
                    if (x <= 30) {
                        this.isRightMoving = true;
                        mTouchOffsetX = ex - mRightNodeX;
                        mTouchOffsetY = ey - mRightNodeY;
                    } else if (x >= 70) {
                        this.isLeftMoving = true;
                        mTouchOffsetX = ex - mLeftNodeX;
                        mTouchOffsetY = ey - mLeftNodeY;
                    } else {
                        if (Math.random() < 0.5) {
                            this.isLeftMoving = true;
                            mTouchOffsetX = ex - mLeftNodeX;
                            mTouchOffsetY = ey - mLeftNodeY;
                        } else {
                            this.isRightMoving = true;
                            mTouchOffsetX = ex - mRightNodeX;
                            mTouchOffsetY = ey - mRightNodeY;
                        }
                    }
                } else if (Math.abs(ex - mMidNodeX) <= Math.max(mMinTouchAreaSize, mNodeImgWidth) / 2 && Math.abs(ey - mMidNodeY) <= Math.max(mMinTouchAreaSize, mNodeImgHeight) / 2) {
                    mTouchOffsetX = ex - mMidNodeX;
                    mTouchOffsetY = ey - mMidNodeY;
                    this.isMidMoving = true;
                } else if (Math.abs(ex - mLeftNodeX) <= Math.max(mMinTouchAreaSize, mNodeImgWidth) / 2 && Math.abs(ey - mLeftNodeY) <= Math.max(mMinTouchAreaSize, mNodeImgHeight) / 2) {
                    // If the left and right nodes share one pixel position and the left value sits
                    // at the X or Y minimum, the gesture drags the right node instead of the left.
                    if (mLeftNodeX == mRightNodeX && mLeftNodeY == mRightNodeY) {
                        if (mCurLeftNodeXValue == mXAxisMin || mCurLeftNodeYValue == mYAxisMin) {
                            mTouchOffsetX = ex - mRightNodeX;
                            mTouchOffsetY = ey - mRightNodeY;
                            this.isRightMoving = true;
                            // The break leaves the switch, skipping the left-node assignment
                            // below.
                            break;
                        }
                    }
                    mTouchOffsetX = ex - mLeftNodeX;
                    mTouchOffsetY = ey - mLeftNodeY;
                    this.isLeftMoving = true;
                } else if (Math.abs(ex - mRightNodeX) <= Math.max(mMinTouchAreaSize, mNodeImgWidth) / 2 && Math.abs(ey - mRightNodeY) <= Math.max(mMinTouchAreaSize, mNodeImgHeight) / 2) {
                    mTouchOffsetX = ex - mRightNodeX;
                    mTouchOffsetY = ey - mRightNodeY;
                    this.isRightMoving = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Clamps the finger position to the plot rectangle before any per-node limit is
                // applied.
                ex = Math.max(mAxisX, Math.min(ex, mXAxisEndX));
                ey = Math.max(mYAxisEndY, Math.min(ey, mAxisY));
                if (!(ex < mAxisX || ex > mXAxisEndX || ey > mAxisY || ey < mYAxisEndY)) {
                    if (this.isLeftMoving) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        // The left node may not pass the middle node to the right, and because
                        // screen Y grows downward it may not rise above it either. Its values
                        // therefore stay at or below the middle node's values.
                        if (ex > mMidNodeX) {
                            ex = mMidNodeX;
                        }
                        if (ey < mMidNodeY) {
                            ey = mMidNodeY;
                        }
                        // Inverse of the onDraw mapping. For example, a finger 42% along the X
                        // axis gives 42.0, and a finger 114 px above mAxisY on a 380 px axis gives
                        // 0.3.
                        mCurLeftNodeXValue = mXAxisMin + (ex - mAxisX) / mXAxisLength * (mXAxisMax - mXAxisMin);
                        mCurLeftNodeXValue = getRoundingInt(mCurLeftNodeXValue);
                        // Each listener fires right after its field changes, so data binding reads
                        // the new value back through the matching inverse adapter.
                        if (mLxChangedListenerMap.containsKey(hashCode())) {
                            mLxChangedListenerMap.get(hashCode()).onChange();
                        }
                        mCurLeftNodeYValue = mYAxisMin + (mAxisY - ey) / mYAxisLength * (mYAxisMax - mYAxisMin);
                        mCurLeftNodeYValue = getRounding(mCurLeftNodeYValue, 2);
                        if (mLyChangedListenerMap.containsKey(hashCode())) {
                            mLyChangedListenerMap.get(hashCode()).onChange();
                        }
                        postInvalidate();
                    } else if (this.isMidMoving) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        // The middle node is held between the left and right nodes' pixel
                        // positions on both axes, keeping the three nodes ordered.
                        if (ex < mLeftNodeX) {
                            ex = mLeftNodeX;
                        }
                        if (ex > mRightNodeX) {
                            ex = mRightNodeX;
                        }
                        if (ey > mLeftNodeY) {
                            ey = mLeftNodeY;
                        }
                        if (ey < mRightNodeY) {
                            ey = mRightNodeY;
                        }
                        mCurMidNodeXValue = mXAxisMin + (ex - mAxisX) / mXAxisLength * (mXAxisMax - mXAxisMin);
                        mCurMidNodeXValue = getRoundingInt(mCurMidNodeXValue);
                        if (mMxChangedListenerMap.containsKey(hashCode())) {
                            mMxChangedListenerMap.get(hashCode()).onChange();
                        }
                        mCurMidNodeYValue = mYAxisMin + (mAxisY - ey) / mYAxisLength * (mYAxisMax - mYAxisMin);
                        mCurMidNodeYValue = getRounding(mCurMidNodeYValue, 2);
                        if (mMyChangedListenerMap.containsKey(hashCode())) {
                            mMyChangedListenerMap.get(hashCode()).onChange();
                        }

                        postInvalidate();

                    } else if (this.isRightMoving) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        // The right node may not move left of or below the middle node, so its
                        // values stay at or above the middle node's values.
                        if (ex < mMidNodeX) {
                            ex = mMidNodeX;
                        }
                        if (ey > mMidNodeY) {
                            ey = mMidNodeY;
                        }
                        mCurRightNodeXValue = mXAxisMin + (ex - mAxisX) / mXAxisLength * (mXAxisMax - mXAxisMin);
                        mCurRightNodeXValue = getRoundingInt(mCurRightNodeXValue);
                        if (mRxChangedListenerMap.containsKey(hashCode())) {
                            mRxChangedListenerMap.get(hashCode()).onChange();
                        }
                        mCurRightNodeYValue = mYAxisMin + (mAxisY - ey) / mYAxisLength * (mYAxisMax - mYAxisMin);
                        mCurRightNodeYValue = getRounding(mCurRightNodeYValue, 2);
                        if (mRyChangedListenerMap.containsKey(hashCode())) {
                            mRyChangedListenerMap.get(hashCode()).onChange();
                        }
                        postInvalidate();
                    }


                    // Runs on every MOVE inside the plot, including one where no node flag is set,
                    // and reports all six values.
                    if (mListener != null) {
                        mListener.onMoving(mCurLeftNodeXValue, mCurLeftNodeYValue, mCurMidNodeXValue,
                                mCurMidNodeYValue, mCurRightNodeXValue, mCurRightNodeYValue);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            // ACTION_CANCEL and every other action also end the drag, clearing the flags and
            // offsets.
            default:
                this.mTouchOffsetX = 0;
                this.mTouchOffsetY = 0;
                this.isLeftMoving = false;
                this.isRightMoving = false;
                this.isMidMoving = false;
                break;
        }
        return true;
    }

    public float getRounding(float val, int scale) {
        // new BigDecimal(float) takes the float's exact binary value, so ties are judged on that
        // value. For example, 0.375f is exact, and with HALF_DOWN getRounding(0.375f, 2) gives
        // 0.37.
        return new BigDecimal(val).setScale(scale, BigDecimal.ROUND_HALF_DOWN).floatValue();
    }

    public int getRoundingInt(float val) {
        // Rounds half down to a whole number. For example, 30.5f gives 30 and 30.75f gives 31.
        return new BigDecimal(val).setScale(0, BigDecimal.ROUND_HALF_DOWN).intValue();
    }

    public int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 24 dp at density 3.0 gives 72.5, which becomes 72.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 注册回调
     *
     * @param l 回调对象
     */
    public void setListener(OnNodeMovingListener l) {
        // The listener is optional; onTouchEvent skips the callback while it is null.
        mListener = l;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Size comes entirely from View's default measurement.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The equality check skips the setter when the bound value already matches the view. This
     * avoids redrawing again when binding writes back a value the view just reported from a drag.
     */
    @BindingAdapter(value = "jlc_curLeftNodeXValue")
    public static void setCurLeftNodeXValue(@NonNull final JoystickLineChartViewThree view, final float value) {
        if (view.getLeftNodeXValue() != value) {
            view.setLeftNodeXValue(value);
        }
    }

    /**
     * The event name ties this getter to setLxChangedListener. Binding calls this getter when the
     * listener stored there fires.
     */
    @InverseBindingAdapter(attribute = "jlc_curLeftNodeXValue", event = "jlc_lxValueChangedAttrChanged")
    public static float getCurLeftNodeXValue(JoystickLineChartViewThree view) {
        return view.getLeftNodeXValue();
    }

    @BindingAdapter(value = "jlc_curLeftNodeYValue")
    public static void setCurLeftNodeYValue(@NonNull final JoystickLineChartViewThree view, final float value) {
        if (view.getLeftNodeYValue() != value) {
            view.setLeftNodeYValue(value);
        }
    }

    @InverseBindingAdapter(attribute = "jlc_curLeftNodeYValue", event = "jlc_lyValueChangedAttrChanged")
    public static float getCurLeftNodeYValue(JoystickLineChartViewThree view) {
        return view.getLeftNodeYValue();
    }

    @BindingAdapter(value = "jlc_curMidNodeXValue")
    public static void setCurMidNodeXValue(@NonNull final JoystickLineChartViewThree view, final float value) {
        if (view.getMidNodeXValue() != value) {
            view.setMidNodeXValue(value);
        }
    }

    @InverseBindingAdapter(attribute = "jlc_curMidNodeXValue", event = "jlc_mxValueChangedAttrChanged")
    public static float getCurMidNodeXValue(JoystickLineChartViewThree view) {
        return view.getMidNodeXValue();
    }

    @BindingAdapter(value = "jlc_curMidNodeYValue")
    public static void setCurMidNodeYValue(@NonNull final JoystickLineChartViewThree view, final float value) {
        if (view.getMidNodeYValue() != value) {
            view.setMidNodeYValue(value);
        }
    }

    @InverseBindingAdapter(attribute = "jlc_curMidNodeYValue", event = "jlc_myValueChangedAttrChanged")
    public static float getCurMidNodeYValue(JoystickLineChartViewThree view) {
        return view.getMidNodeYValue();
    }

    @BindingAdapter(value = "jlc_curRightNodeXValue")
    public static void setCurRightNodeXValue(@NonNull final JoystickLineChartViewThree view, final float value) {
        if (view.getRightNodeXValue() != value) {
            view.setRightNodeXValue(value);
        }
    }

    @InverseBindingAdapter(attribute = "jlc_curRightNodeXValue", event = "jlc_rxValueChangedAttrChanged")
    public static float getCurRightNodeXValue(JoystickLineChartViewThree view) {
        return view.getRightNodeXValue();
    }

    @BindingAdapter(value = "jlc_curRightNodeYValue")
    public static void setCurRightNodeYValue(@NonNull final JoystickLineChartViewThree view, final float value) {
        if (view.getRightNodeYValue() != value) {
            view.setRightNodeYValue(value);
        }
    }

    @InverseBindingAdapter(attribute = "jlc_curRightNodeYValue", event = "jlc_ryValueChangedAttrChanged")
    public static float getCurRightNodeYValue(JoystickLineChartViewThree view) {
        return view.getRightNodeYValue();
    }

    @BindingAdapter(value = "jlc_lxValueChangedAttrChanged")
    public static void setLxChangedListener(@NonNull final JoystickLineChartViewThree view, InverseBindingListener changed) {
        // Stores the listener under this view's hashCode, replacing any earlier one for the same
        // view. The other five adapters below do the same for their own maps.
        mLxChangedListenerMap.put(view.hashCode(), changed);
    }

    @BindingAdapter(value = "jlc_lyValueChangedAttrChanged")
    public static void setLyChangedListener(@NonNull final JoystickLineChartViewThree view, InverseBindingListener changed) {
        mLyChangedListenerMap.put(view.hashCode(), changed);
    }

    @BindingAdapter(value = "jlc_mxValueChangedAttrChanged")
    public static void setMxChangedListener(@NonNull final JoystickLineChartViewThree view, InverseBindingListener changed) {
        mMxChangedListenerMap.put(view.hashCode(), changed);
    }

    @BindingAdapter(value = "jlc_myValueChangedAttrChanged")
    public static void setMyChangedListener(@NonNull final JoystickLineChartViewThree view, InverseBindingListener changed) {
        mMyChangedListenerMap.put(view.hashCode(), changed);
    }

    @BindingAdapter(value = "jlc_rxValueChangedAttrChanged")
    public static void setRxChangedListener(@NonNull final JoystickLineChartViewThree view, InverseBindingListener changed) {
        mRxChangedListenerMap.put(view.hashCode(), changed);
    }

    @BindingAdapter(value = "jlc_ryValueChangedAttrChanged")
    public static void setRyChangedListener(@NonNull final JoystickLineChartViewThree view, InverseBindingListener changed) {
        mRyChangedListenerMap.put(view.hashCode(), changed);
    }

    //分离时暂存的反向绑定监听器，重新附加时放回
    InverseBindingListener mSavedLx, mSavedLy, mSavedMx, mSavedMy, mSavedRx, mSavedRy;

    /**
     * Restores the listeners stashed by onDetachedFromWindow, so drags made after reattaching
     * update the bound values again.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        restoreListener(mLxChangedListenerMap, hashCode(), mSavedLx);
        restoreListener(mLyChangedListenerMap, hashCode(), mSavedLy);
        restoreListener(mMxChangedListenerMap, hashCode(), mSavedMx);
        restoreListener(mMyChangedListenerMap, hashCode(), mSavedMy);
        restoreListener(mRxChangedListenerMap, hashCode(), mSavedRx);
        restoreListener(mRyChangedListenerMap, hashCode(), mSavedRy);
    }

    private static void restoreListener(Map<Integer, InverseBindingListener> map, int key, InverseBindingListener listener) {
        // The listener is put back only if one was stashed and the map has no entry for this view,
        // so a listener registered while the view was detached is kept.
        if (listener != null && !map.containsKey(key)) {
            map.put(key, listener);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Each map entry is moved into its mSaved field. While the view is detached, drags find no
        // listener and update no bound value.
        if (mLxChangedListenerMap.containsKey(hashCode())) {
            mSavedLx = mLxChangedListenerMap.remove(hashCode());
        }
        if (mLyChangedListenerMap.containsKey(hashCode())) {
            mSavedLy = mLyChangedListenerMap.remove(hashCode());
        }
        if (mMxChangedListenerMap.containsKey(hashCode())) {
            mSavedMx = mMxChangedListenerMap.remove(hashCode());
        }
        if (mMyChangedListenerMap.containsKey(hashCode())) {
            mSavedMy = mMyChangedListenerMap.remove(hashCode());
        }
        if (mRxChangedListenerMap.containsKey(hashCode())) {
            mSavedRx = mRxChangedListenerMap.remove(hashCode());
        }
        if (mRyChangedListenerMap.containsKey(hashCode())) {
            mSavedRy = mRyChangedListenerMap.remove(hashCode());
        }
        super.onDetachedFromWindow();
    }

}

/*
 * Draws an editable response curve on a grid and lets the user drag three nodes (left, middle and
 * right) that bend it. The constructor reads styled attributes, and init builds the paints and
 * scales the node bitmap. Each onDraw recomputes the plot rectangle from the view size, draws the
 * grid, the labels, the four-segment polyline and the node labels, and stores the node screen
 * positions that onTouchEvent later hit-tests. Dragging converts a touch point back into axis
 * values, keeps the nodes ordered around the middle one, redraws, and notifies an
 * OnNodeMovingListener and the two-way data-binding listeners held in static maps keyed by the
 * view's hashCode.
 */
package com.fenrotia.mobapad.newPro.view;

import android.annotation.SuppressLint;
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

import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.newPro.utils.UtilsPhoneSetting;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * The mCur* value fields are the source of truth for node positions, and the m*NodeX/Y screen
 * fields are derived from them in onDraw, so touch hit-tests use the positions from the last drawn
 * frame.
 */
public class JoystickLineChartViewThreeBackUp extends View {

    String TAG = getClass().getSimpleName();
    /**
     * The fill and line paints are reused for several elements, so each drawing step sets color
     * and width before it draws; a step that skips a setter inherits the previous step's settings.
     */
    Paint mFillPaint, mLinePaint, mBitmapPaint, mTextPaint;//填充画笔、线条画笔、位图画笔、文字画笔
    /**
     * These scratch values are overwritten by getTextWidth and the drawing code; getTextWidth
     * leaves its total in mTextWidth, which the X and Y label loops read.
     */
    float[] mStrWidths;//局部适用数组
    String mStr;//局部适用字符串
    float mTextWidth;//局部适用宽度
    RectF mRect;//矩形
    /**
     * This is the offset between the finger and the grabbed node's center, set on ACTION_DOWN and
     * subtracted from every later event so the node keeps that offset instead of jumping under the
     * finger; it is reset to zero when the gesture ends.
     */
    float mTouchOffsetX, mTouchOffsetY;//触摸偏移量
    /**
     * The value is in dp here and init converts it to pixels; hit boxes use the larger of this and
     * the node image size.
     */
    float mMinTouchAreaSize = 24;//能触放区域的最小尺寸，这样如果图片比较小的话，仍然能够方便点击
    float mNodeTextBgLeft, mNodeTextBgTop, mNodeTextBgRight, mNodeTextBgBottom;//节点文字背景框坐标
    /**
     * ACTION_DOWN sets at most one flag per gesture; any action other than DOWN and MOVE clears
     * all three.
     */
    boolean isLeftMoving, isMidMoving, isRightMoving;//是否正在移动
    /**
     * These are recomputed at the start of every onDraw from the view size, and onTouchEvent reads
     * them for bounds checks and value conversion.
     */
    float mAxisX, mAxisY;//X轴左边点、Y轴下边点，即坐标轴的横纵原点坐标
    float mYAxisLength;//Y轴长度
    float mYAxisEndY;//Y轴顶点
    float mXAxisLength, mXAxisEndX;//X轴长度、X轴最高点X轴
    /**
     * These are screen pixel positions computed from the mCur* values in onDraw; touch hit-testing
     * and clamping use the last drawn positions.
     */
    float mLeftNodeX, mLeftNodeY;//左（上）点坐标轴数值
    float mMidNodeX, mMidNodeY;//中间点坐标轴数值
    float mRightNodeX, mRightNodeY;//右（下）点坐标轴数值
    float mScaleLineStartX, mScaleLineStartY, mScaleLineEndX, mScaleLineEndY, mScaleLineDistance;//刻度线起始点、末尾点、间距
    /**
     * This is null unless the nodeImg attribute is set, in which case init replaces it with a copy
     * scaled to mNodeImgWidth by mNodeImgHeight. Without it, nodes are drawn as rectangles of that
     * size.
     */
    Bitmap mNodeImg;//圆点图片
    OnNodeMovingListener mListener;//监听器


    /**
     * A fully transparent value means onDraw draws no background fill at all.
     */
    int mBGColor = 0x00000000;//背景色
    int mOuterBorderColor = 0xFF000000;//外框线条颜色
    float mOuterBorderWidth = 4;//外框线条宽度
    /**
     * Axis ranges map values to pixels linearly, and min and max must differ because onDraw and
     * onTouchEvent divide by max minus min.
     */
    float mXAxisMin = 0;//X轴最小刻度
    float mXAxisMax = 100;//X轴最大刻度
    /**
     * This is the number of grid intervals: the loop draws count minus one inner lines and count
     * labels.
     */
    int mXAxisScaleCount = 10;//X轴刻度数量
    float mYAxisMin = 0f;//Y轴最小刻度
    float mYAxisMax = 1f;//Y轴最大刻度
    int mYAxisScaleCount = 10;//Y轴刻度数量
    int mScaleLineColor = 0xFFCCCCCC;//刻度线颜色
    float mScaleLineWidth = 2;//刻度线宽度
    int mScaleTextColor = 0xFF444444;//刻度文字颜色
    /**
     * Zero hides all scale labels and makes init set the scale text padding to zero.
     */
    float mScaleTextSize = 30;//刻度文字尺寸
    float mScaleTextPadding = 6;//刻度文字边距
    int mCurveLineColor = 0xFF000000;//曲线颜色
    float mCurveLineWidth = 3;//曲线宽度
    /**
     * These also set the node hit size and the rectangle size; a width or height of zero or less
     * hides the nodes and disables dragging.
     */
    float mNodeImgWidth = 29;//节点图片宽度
    float mNodeImgHeight = 29;//节点图片高度
    int mNodeRectFillColor = 0xFFFFFFFF;//节点无图时，矩形填充色
    int mNodeRectStrokeColor = 0xFF000000;//节点无图时，矩形线色
    float mNodeRectStrokeWidth = 2;//节点无图时，矩形线宽
    int mNodeTextBgFillColor = 0xFF000000;//节点文字背景色
    int mNodeTextBgStrokeColor = 0xFFCCCCCC;//节点文字背景边框色
    float mNodeTextBgStrokeWidth = 1;//节点文字背景边框线宽度
    int mNodeTextColor = 0xFFFFFFFF;//节点文字颜色
    float mNodeTextSize = 30;//节点文字尺寸
    float mNodeTextPadding = 12;//节点文字边距
    float mNodeText2Img = 30;//节点文字底部距离图片的距离
    /**
     * The default values keep left ≤ middle ≤ right on both axes, which matches the order that
     * dragging enforces.
     */
    float mCurLeftNodeXValue = 30;//左（上）点X数值当前值
    float mCurLeftNodeYValue = 0.3f;//左（上）点Y数值当前值
    float mCurRightNodeXValue = 70;//右（下）点X数值当前值
    float mCurRightNodeYValue = 0.7f;//右（下）点Y数值当前值


    /**
     * The middle node is not read from XML attributes; only its setters, the binding adapters or
     * dragging change it.
     */
    float mCurMidNodeXValue = 50;//中间点数值当前值
    float mCurMidNodeYValue = 0.5f;//中间点数值当前值


    /**
     * These paddings are raw pixel values and are not scaled by density.
     */
    float mHorizontalPadding = 90;//水平边距，排除刻度文字左右两边占的宽度
    float mVerticalPadding = 80;//垂直边距，排除刻度文字上下两边占的高度


    /**
     * onTouchEvent calls this on every in-bounds ACTION_MOVE, passing the six current node values
     * in left, middle, right order.
     */
    public interface OnNodeMovingListener {
        void onMoving(float lnX, float lnY, float mnX, float mnY, float rnX, float rnY);
    }


    public JoystickLineChartViewThreeBackUp(Context context) {
        this(context, null);
    }

    public JoystickLineChartViewThreeBackUp(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The loop visits only attributes that are present in XML or the style, because getIndexCount
     * counts the set indexes; all others keep their field defaults. init runs after the loop, so
     * the bitmap is scaled with the final width and height whatever order the attributes appear
     * in.
     */
    public JoystickLineChartViewThreeBackUp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.JoystickLineChartView, defStyleAttr, 0);
        int indexCount = typedArray.getIndexCount();
        int attr = 0;
        for (int i = 0; i < indexCount; i++) {
            attr = typedArray.getIndex(i);
            if (attr == R.styleable.JoystickLineChartView_jlc_bgColor) {
                mBGColor = typedArray.getColor(attr, mBGColor);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_outerBorderColor) {
                mOuterBorderColor = typedArray.getColor(attr, mOuterBorderColor);
            } else if (attr == R.styleable.JoystickLineChartView_jlc_outerBorderWidth) {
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


        // The TypedArray is recycled only after every value has been copied into fields.
        typedArray.recycle();
        init();
    }


    /**
     * This must run after attribute parsing, because it converts the touch area to pixels and
     * scales the node bitmap using the parsed sizes. Example: a 58 by 58 source with a 29 by 29
     * target gives scale factors of 0.5 and a 29 by 29 bitmap.
     */
    public void init() {
        // The device check is read once here, and drawNodeText uses it to shift the labels of
        // nodes near the right end.
        isHuaWei = UtilsPhoneSetting.getInstance().isHuawei();

        mMinTouchAreaSize = dp2px(getContext(), mMinTouchAreaSize);//屏幕密度处理


        mFillPaint = new Paint();
        mFillPaint.setAntiAlias(true);
        mFillPaint.setStyle(Paint.Style.FILL);


        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.STROKE);

        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);

        // Without scale text, no padding is reserved around the labels, so the origin offset
        // computed in onDraw shrinks accordingly.
        if (mScaleTextSize == 0) {
            mScaleTextPadding = 0;
        }


        if (mNodeImg != null) {


            Matrix matrix = new Matrix();
            matrix.postScale(mNodeImgWidth / mNodeImg.getWidth(), mNodeImgHeight / mNodeImg.getHeight());//根据设置的图片宽高缩放
            mNodeImg = Bitmap.createBitmap(mNodeImg, 0, 0, mNodeImg.getWidth(), mNodeImg.getHeight(), matrix, true);
        }
    }

    public float getLeftNodeXValue() {
        return mCurLeftNodeXValue;
    }

    /**
     * Each setter stores the value as given, without clamping it to the axis range or to the node
     * order, and schedules a redraw with postInvalidate, which may be called off the UI thread.
     */
    public void setLeftNodeXValue(float lnX) {
        this.mCurLeftNodeXValue = lnX;
        postInvalidate();
    }


    public float getLeftNodeYValue() {
        return mCurLeftNodeYValue;
    }

    public void setLeftNodeYValue(float lnY) {
        this.mCurLeftNodeYValue = lnY;
        postInvalidate();
    }

    public float getRightNodeXValue() {
        return mCurRightNodeXValue;
    }

    public void setRightNodeXValue(float rnX) {
        this.mCurRightNodeXValue = rnX;
        postInvalidate();
    }


    public float getRightNodeYValue() {
        return mCurRightNodeYValue;
    }

    public void setRightNodeYValue(float rnY) {
        this.mCurRightNodeYValue = rnY;
        postInvalidate();
    }


    public float getMidNodeXValue() {
        return mCurMidNodeXValue;
    }

    public void setMidNodeXValue(float newMX) {
        this.mCurMidNodeXValue = newMX;
        postInvalidate();
    }

    public float getMidNodeYValue() {
        return mCurMidNodeYValue;
    }

    public void setMidNodeYValue(float newMY) {
        this.mCurMidNodeYValue = newMY;
        postInvalidate();
    }

    /**
     * The plot is widened to the left by this many pixels after the origin is computed, and the Y
     * labels are drawn at mHorizontalPadding minus this value.
     */
    int leftPaddingReduce = 50;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //计算原点坐标，横坐标是水平边距加上Y轴刻度文字的宽度
        mAxisX = mHorizontalPadding + getTextWidth(getOneDecimalPlaceStr(mYAxisMax), mScaleTextSize) + mScaleTextPadding * 2;


        // The layout is recomputed every frame from getWidth and getHeight. Example: a 1000 by 600
        // view with a label width of 40 gives mAxisX = 90 + 40 + 12 = 142, mXAxisEndX = 910 and
        // mXAxisLength = 910 - 142 + 50 = 818, and then mAxisX = 92; vertically, mAxisY = 520,
        // mYAxisEndY = 80 and mYAxisLength = 440.
        mAxisY = getHeight() - mVerticalPadding;
        mXAxisEndX = getWidth() - mHorizontalPadding;
        mYAxisEndY = mVerticalPadding;
        mYAxisLength = mAxisY - mYAxisEndY;

        // The length is widened before mAxisX moves left, so mAxisX plus the length still ends at
        // mXAxisEndX; in the reverse order the length would come out 50 px longer and overshoot
        // the right edge.
        mXAxisLength = mXAxisEndX - mAxisX + leftPaddingReduce;
        mAxisX = mAxisX - leftPaddingReduce;

        // The background fill and the border share this rectangle; mRect is reused later for the
        // node boxes and label boxes.
        mRect = new RectF(mAxisX, mYAxisEndY, mXAxisEndX, mAxisY);


        //绘制背景色
        if (mBGColor != 0x00000000) {
            mFillPaint.setColor(mBGColor);
            canvas.drawRect(mRect, mFillPaint);
        }

        //绘制边框线条
        mLinePaint.setColor(mOuterBorderColor);
        mLinePaint.setStrokeWidth(mOuterBorderWidth);
        canvas.drawRect(mRect, mLinePaint);


        //刻度线
        mLinePaint.setColor(mScaleLineColor);
        mLinePaint.setStrokeWidth(mScaleLineWidth);
        mTextPaint.setColor(mScaleTextColor);
        mTextPaint.setTextSize(mScaleTextSize);


        //绘制原点处X轴、Y轴最小值文字，两者相同时仅绘制其中一个
        if (mScaleTextSize > 0) {
            // The X minimum label is centered under the origin, and when both minimums are equal
            // it serves for both axes.
            float xAxisMinNumStrWidth = getTextWidth(mStr = getNumStrNoDecimalZero(mXAxisMin), mScaleTextSize);
            canvas.drawText(mStr, mAxisX - xAxisMinNumStrWidth / 2, mAxisY + mScaleTextSize + mScaleTextPadding, mTextPaint);

            float yAxisMinNumStrWidth;
            if (mXAxisMin != mYAxisMin) {
                yAxisMinNumStrWidth = getTextWidth(mStr = getNumStrNoDecimalZero(mYAxisMin), mScaleTextSize);
                // The Y minimum label is centered horizontally in the space left of the origin,
                // and its baseline sits half a text size below the X axis line.
                canvas.drawText(mStr, (mAxisX - yAxisMinNumStrWidth) / 2, mAxisY + mScaleTextSize / 2, mTextPaint);
            }
        }

        //绘制X轴刻度线
        mScaleLineStartX = mAxisX;
        mScaleLineStartY = mAxisY;
        mScaleLineEndY = mYAxisEndY;
        // This is the spacing between grid lines. Example: a length of 818 with 10 intervals gives
        // 81.8 px, so line i sits at mAxisX + 81.8 * i.
        mScaleLineDistance = mXAxisLength / mXAxisScaleCount;
        for (int i = 1; i <= mXAxisScaleCount; i++) {
            mScaleLineStartX = mScaleLineStartX + mScaleLineDistance;
            mScaleLineEndX = mScaleLineStartX;

            if (i < mXAxisScaleCount) {
                //不需要在最右边添加刻度线，多次绘制会出现叠加效果
                canvas.drawLine(mScaleLineStartX, mScaleLineStartY, mScaleLineStartX, mScaleLineEndY, mLinePaint);
            }

            //绘制X轴刻度线下方的文字
            if (mScaleTextSize > 0) {
                // The last label uses mXAxisMax directly instead of the computed step. Example
                // with a 0..100 range and 10 intervals: i = 3 gives 0 + 100 / 10 * 3 = 30.0, shown
                // as "30".
                if (i == mXAxisScaleCount) {
                    mStr = getNumStrNoDecimalZero(mXAxisMax);
                } else {
                    //平分刻度值
                    mStr = getNumStrNoDecimalZero(mXAxisMin + (mXAxisMax - mXAxisMin) / mXAxisScaleCount * i);
                }
                // The return value is ignored because the call also stores the width in
                // mTextWidth, which the next line uses to center the label under its grid line.
                getTextWidth(mStr, mScaleTextSize);
                canvas.drawText(mStr, mScaleLineStartX - mTextWidth / 2, mScaleLineStartY + mScaleTextSize + mScaleTextPadding, mTextPaint);
            }


        }


        //绘制Y轴刻度线
        mScaleLineStartX = mAxisX;
        mScaleLineStartY = mAxisY;
        mScaleLineEndX = mXAxisEndX;
        // Grid rows advance upward from the X axis, since screen Y decreases toward the top.
        mScaleLineDistance = mYAxisLength / mYAxisScaleCount;
        for (int i = 1; i <= mYAxisScaleCount; i++) {
            mScaleLineStartY = mScaleLineStartY - mScaleLineDistance;
            mScaleLineEndY = mScaleLineStartY;

            if (i < mYAxisScaleCount) {
                //不需要在最顶部添加刻度线，多次绘制会出现叠加效果
                canvas.drawLine(mScaleLineStartX, mScaleLineStartY, mScaleLineEndX, mScaleLineStartY, mLinePaint);
            }

            //绘制Y轴刻度线左方的文字
            if (mScaleTextSize > 0) {
                if (i == mYAxisScaleCount) {
                    mStr = getNumStrNoDecimalZero(mYAxisMax);
                } else {
                    // Inner Y labels always show one decimal, so 0 + (1 - 0) / 10 * 3 = 0.3 gives
                    // "0.3", while the top label drops a trailing .0, so 1.0 shows as "1".
                    mStr = getOneDecimalPlaceStr(mYAxisMin + (mYAxisMax - mYAxisMin) / mYAxisScaleCount * i);
                }
                getTextWidth(mStr, mScaleTextSize);
                // All Y labels share one left-aligned x position, mHorizontalPadding minus
                // leftPaddingReduce (40 px with the defaults), and each baseline is lowered half a
                // text size so the label sits next to its line.
                canvas.drawText(mStr, mHorizontalPadding - leftPaddingReduce, mScaleLineStartY + mScaleTextSize / 2, mTextPaint);
            }
        }

        //根据点数值计算三个曲线点坐标数值
        mLeftNodeX = mAxisX + (mCurLeftNodeXValue - mXAxisMin) / (mXAxisMax - mXAxisMin) * mXAxisLength;
        // Values map linearly to pixels, with Y inverted because screen Y grows downward. Example:
        // with mAxisX 92, length 818 and a 0..100 range, the value 30 gives x = 92 + 0.3 * 818 =
        // 337.4; with mAxisY 520, length 440 and a 0..1 range, the value 0.3 gives y = 520 - 132 =
        // 388.
        mLeftNodeY = mAxisY - (mCurLeftNodeYValue - mYAxisMin) / (mYAxisMax - mYAxisMin) * mYAxisLength;

        mMidNodeX = mAxisX + (mCurMidNodeXValue - mXAxisMin) / (mXAxisMax - mXAxisMin) * mXAxisLength;
        mMidNodeY = mAxisY - (mCurMidNodeYValue - mYAxisMin) / (mYAxisMax - mYAxisMin) * mYAxisLength;


        mRightNodeX = mAxisX + (mCurRightNodeXValue - mXAxisMin) / (mXAxisMax - mXAxisMin) * mXAxisLength;
        mRightNodeY = mAxisY - (mCurRightNodeYValue - mYAxisMin) / (mYAxisMax - mYAxisMin) * mYAxisLength;


        // The curve is a polyline of four straight segments from the origin through the left,
        // middle and right nodes to the plot's top-right corner, so both ends are fixed and only
        // the three nodes shape it.
        mLinePaint.setStrokeWidth(mCurveLineWidth);
        mLinePaint.setColor(mCurveLineColor);

        //绘制原点至左（上）点曲线
        canvas.drawLine(mAxisX, mAxisY, mLeftNodeX, mLeftNodeY, mLinePaint);

        //绘制左（上）点至中间点曲线
        canvas.drawLine(mLeftNodeX, mLeftNodeY, mMidNodeX, mMidNodeY, mLinePaint);

        //绘制中间点至右（下）点曲线
        canvas.drawLine(mMidNodeX, mMidNodeY, mRightNodeX, mRightNodeY, mLinePaint);


        //绘制右（下）点至坐标系右上角曲线
        canvas.drawLine(mRightNodeX, mRightNodeY, mXAxisEndX, mYAxisEndY, mLinePaint);


        //绘制节点
        if (mNodeImgWidth > 0 && mNodeImgHeight > 0) {
            // Each bitmap's top-left corner is offset by half its size so that its center lies on
            // the node point.
            if (mNodeImg != null) {
                //绘制左（上）点
                canvas.drawBitmap(mNodeImg, mLeftNodeX - mNodeImgWidth / 2, mLeftNodeY - mNodeImgHeight / 2, mBitmapPaint);
                //绘制中点
                canvas.drawBitmap(mNodeImg, mMidNodeX - mNodeImgWidth / 2, mMidNodeY - mNodeImgHeight / 2, mBitmapPaint);

                //绘制右（下）点
                canvas.drawBitmap(mNodeImg, mRightNodeX - mNodeImgWidth / 2, mRightNodeY - mNodeImgHeight / 2, mBitmapPaint);
            } else {
                // Rectangles of node size stand in for the bitmap. The stroke color and width are
                // set only in the left-node block and carry over to the right and middle
                // rectangles.
                mFillPaint.setColor(mNodeRectFillColor);

                //绘制左（上）点
                mRect = new RectF(mLeftNodeX - mNodeImgWidth / 2, mLeftNodeY - mNodeImgHeight / 2, mLeftNodeX + mNodeImgWidth / 2, mLeftNodeY + mNodeImgHeight / 2);
                canvas.drawRect(mRect, mFillPaint);
                if (mNodeRectStrokeWidth > 0) {
                    mLinePaint.setColor(mNodeRectStrokeColor);
                    mLinePaint.setStrokeWidth(mNodeRectStrokeWidth);
                    canvas.drawRect(mRect, mLinePaint);
                }


                //绘制右（下）点
                mRect = new RectF(mRightNodeX - mNodeImgWidth / 2, mRightNodeY - mNodeImgHeight / 2, mRightNodeX + mNodeImgWidth / 2, mRightNodeY + mNodeImgHeight / 2);
                canvas.drawRect(mRect, mFillPaint);
                if (mNodeRectStrokeWidth > 0) {
                    canvas.drawRect(mRect, mLinePaint);
                }


                //绘制中点
                mRect = new RectF(mMidNodeX - mNodeImgWidth / 2, mMidNodeY - mNodeImgHeight / 2, mMidNodeX + mNodeImgWidth / 2, mMidNodeY + mNodeImgHeight / 2);
                canvas.drawRect(mRect, mFillPaint);
                if (mNodeRectStrokeWidth > 0) {
                    canvas.drawRect(mRect, mLinePaint);
                }
            }
        }

        //绘制节点文字
        if (mNodeTextSize > 0) {
            // Labels are drawn last so they sit above the curve and the nodes.
            drawNodeText(canvas, mCurLeftNodeXValue, mCurLeftNodeYValue, mLeftNodeX, mLeftNodeY);

            drawNodeText(canvas, mCurMidNodeXValue, mCurMidNodeYValue, mMidNodeX, mMidNodeY);
            drawNodeText(canvas, mCurRightNodeXValue, mCurRightNodeYValue, mRightNodeX, mRightNodeY);
        }
    }


    /**
     * init sets this once from the device check.
     */
    boolean isHuaWei = false;

    /**
     * Draws a value label in a filled, optionally stroked box above a node. Example: for the
     * values 30 and 0.3 the text is "30%, 0.3"; with a text width of 120, padding 12, the node at
     * (337, 388), text size 30 and a gap of 30, the box spans x 265 to 409 and y 316 to 358, and
     * the baseline is at y 346.
     */
    public void drawNodeText(Canvas canvas, float curXValue, float curYValue, float nodeX, float nodeY) {
        // X is rounded to an integer by getRoundingInt, while Y is appended in the float's own
        // string form.
        mStr = getRoundingInt(curXValue) + "%" + ", " + curYValue;

        float textWidth = getTextWidth(mStr, mNodeTextSize);

        mNodeTextBgLeft = nodeX - textWidth / 2 - mNodeTextPadding;
        mNodeTextBgRight = mNodeTextBgLeft + textWidth + 2 * mNodeTextPadding;
        mNodeTextBgBottom = nodeY - mNodeText2Img;
        mNodeTextBgTop = mNodeTextBgBottom - mNodeTextSize - mNodeTextPadding;


        // When the device check is true, labels of nodes at an X value of 95 or more shift 30 px
        // to the left.
        if (isHuaWei && curXValue >= 95) {
            mNodeTextBgLeft = mNodeTextBgLeft - 30;
            mNodeTextBgRight = mNodeTextBgRight - 30;
        }
        mRect = new RectF(mNodeTextBgLeft, mNodeTextBgTop, mNodeTextBgRight, mNodeTextBgBottom);
        mFillPaint.setColor(mNodeTextBgFillColor);
        canvas.drawRect(mRect, mFillPaint);

        if (mNodeTextBgStrokeWidth > 0) {
            mLinePaint.setStrokeWidth(mNodeTextBgStrokeWidth);
            mLinePaint.setColor(mNodeTextBgStrokeColor);
            canvas.drawRect(mRect, mLinePaint);
        }


        // The text paint keeps the node text settings afterward; onDraw restores the scale label
        // size and color at the start of the next frame.
        mTextPaint.setColor(mNodeTextColor);
        mTextPaint.setTextSize(mNodeTextSize);
        canvas.drawText(mStr, mRect.left + mNodeTextPadding, mRect.bottom - mNodeTextPadding, mTextPaint);
    }


    /**
     * 获取取数字字符串，把值带.0的去掉,因为绘制时文字可能出现带.0的数字
     *
     * @param number 数字
     */
    public String getNumStrNoDecimalZero(float number) {
        // Example: 30.0f becomes "30.0" and then "30".
        return String.valueOf(number).replace(".0", "");
    }


    public String getOneDecimalPlaceStr(float number) {
        // This always formats with exactly one decimal using DecimalFormat's default HALF_EVEN
        // rounding, so 0.25 formats as "0.2".
        return new DecimalFormat("0.0").format(number);
    }


    /**
     * 文字根据设置的尺寸，获取文本宽度
     *
     * @param text     文字
     * @param textSize 尺寸
     */
    public float getTextWidth(String text, float textSize) {
        // The width is the sum of the per-character advance widths from the shared text paint; as
        // side effects, the paint's text size is left at textSize and the result stays in
        // mTextWidth.
        mStrWidths = new float[text.length()];
        mTextWidth = 0;
        mTextPaint.setTextSize(textSize);
        mTextPaint.getTextWidths(text, mStrWidths);
        for (float mStrWidth : mStrWidths) {
            mTextWidth += mStrWidth;
        }
        return mTextWidth;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The event first goes through View's own handling, and the method returns true for every
        // event so the view keeps receiving the whole gesture.
        super.onTouchEvent(event);

        // With no visible node there is nothing to grab.
        if (mNodeImgWidth <= 0 || mNodeImgHeight <= 0) {
            return true;
        }
        // Outside a drag the offsets are zero, so on ACTION_DOWN x and y are the raw touch point;
        // during a drag they map the finger back to the node center.
        float x = event.getX() - mTouchOffsetX;
        float y = event.getY() - mTouchOffsetY;
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The middle node is tested first, so it wins when nodes overlap. Hit boxes are
                // centered on the node and sized by the larger of the minimum touch size and the
                // node size; for example, with a 66 px minimum and a 29 px node, a touch within 33
                // px on both axes counts as a hit.
                if (Math.abs(x - mMidNodeX) <= Math.max(mMinTouchAreaSize, mNodeImgWidth) / 2
                        && Math.abs(y - mMidNodeY) <= Math.max(mMinTouchAreaSize, mNodeImgHeight) / 2) {
                    mTouchOffsetX = x - mMidNodeX;
                    mTouchOffsetY = y - mMidNodeY;
                    isMidMoving = true;
                    break;
                } else if (Math.abs(x - mLeftNodeX) <= Math.max(mMinTouchAreaSize, mNodeImgWidth) / 2
                        && Math.abs(y - mLeftNodeY) <= Math.max(mMinTouchAreaSize, mNodeImgHeight) / 2) {
                    //左 右 都贴合最大
                    if ((mLeftNodeX == mRightNodeX && mLeftNodeY == mRightNodeY) &&
                            (mCurLeftNodeXValue == mXAxisMin || mCurLeftNodeYValue == mYAxisMin)
                    ) {
                        // When the left and right nodes are drawn at the same point and the left
                        // one sits at an axis minimum, the touch grabs the right node instead,
                        // whose drag rules let it move up and to the right of the middle node.
                        mTouchOffsetX = x - mRightNodeX;
                        mTouchOffsetY = y - mRightNodeY;
                        isRightMoving = true;

                        break;
                    }

                    // The offsets record where on the node the finger landed.
                    mTouchOffsetX = x - mLeftNodeX;
                    mTouchOffsetY = y - mLeftNodeY;
                    isLeftMoving = true;
                    break;
                } else if (Math.abs(x - mRightNodeX) <= Math.max(mMinTouchAreaSize, mNodeImgWidth) / 2
                        && Math.abs(y - mRightNodeY) <= Math.max(mMinTouchAreaSize, mNodeImgHeight) / 2) {
                    mTouchOffsetX = x - mRightNodeX;
                    mTouchOffsetY = y - mRightNodeY;
                    isRightMoving = true;
                    break;
                }
                // A touch that misses every node sets no flag, so later moves change no values.
                break;

            case MotionEvent.ACTION_MOVE:
                // Moves outside the plot are ignored entirely: the node stays at its last in-range
                // position and no listener fires.
                if (x < mAxisX || x > mXAxisEndX || y > mAxisY || y < mYAxisEndY) {
                    //合理的放置范围是在坐标轴XY轴范围内
                    break;
                }
                if (isLeftMoving) {
                    // This stops the parent, such as a scrolling container, from intercepting the
                    // gesture while a node is dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // The left node may not pass to the right of or above the middle node on
                    // screen, which keeps its values at or below the middle node's values.
                    if (x > mMidNodeX) {
                        x = mMidNodeX;
                    }
                    if (y < mMidNodeY) {
                        y = mMidNodeY;
                    }
                    // This is the inverse of the value-to-pixel mapping in onDraw. Example: x =
                    // 337.4 with mAxisX 92, length 818 and a 0..100 range gives 30.0, stored as
                    // the integer 30; Y is rounded to two decimals. Each value change fires its
                    // binding listener if one is registered for this view.
                    mCurLeftNodeXValue = getRoundingInt(mXAxisMin + (x - mAxisX) / mXAxisLength * (mXAxisMax - mXAxisMin));
                    if (mLxChangedListenerMap.containsKey(hashCode())) {
                        mLxChangedListenerMap.get(hashCode()).onChange();
                    }
                    mCurLeftNodeYValue = getRounding(mYAxisMin + (mAxisY - y) / mYAxisLength * (mYAxisMax - mYAxisMin), 2);
                    if (mLyChangedListenerMap.containsKey(hashCode())) {
                        mLyChangedListenerMap.get(hashCode()).onChange();
                    }
                    postInvalidate();
                } else if (isMidMoving) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // The middle node is held inside the box spanned by the left and right nodes.
                    if (x < mLeftNodeX) {
                        x = mLeftNodeX;
                    }
                    if (x > mRightNodeX) {
                        x = mRightNodeX;
                    }
                    if (y > mLeftNodeY) {
                        y = mLeftNodeY;
                    }
                    if (y < mRightNodeY) {
                        y = mRightNodeY;
                    }

                    mCurMidNodeXValue = getRoundingInt(mXAxisMin + (x - mAxisX) / mXAxisLength * (mXAxisMax - mXAxisMin));
                    if (mMxChangedListenerMap.containsKey(hashCode())) {
                        mMxChangedListenerMap.get(hashCode()).onChange();
                    }
                    mCurMidNodeYValue = getRounding(mYAxisMin + (mAxisY - y) / mYAxisLength * (mYAxisMax - mYAxisMin), 2);
                    if (mMyChangedListenerMap.containsKey(hashCode())) {
                        mMyChangedListenerMap.get(hashCode()).onChange();
                    }
                    postInvalidate();
                } else if (isRightMoving) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // The right node may not pass to the left of or below the middle node.
                    if (x < mMidNodeX) {
                        x = mMidNodeX;
                    }
                    if (y > mMidNodeY) {
                        y = mMidNodeY;
                    }

                    mCurRightNodeXValue = getRoundingInt(mXAxisMin + (x - mAxisX) / mXAxisLength * (mXAxisMax - mXAxisMin));
                    if (mRxChangedListenerMap.containsKey(hashCode())) {
                        mRxChangedListenerMap.get(hashCode()).onChange();
                    }
                    mCurRightNodeYValue = getRounding(mYAxisMin + (mAxisY - y) / mYAxisLength * (mYAxisMax - mYAxisMin), 2);
                    if (mRyChangedListenerMap.containsKey(hashCode())) {
                        mRyChangedListenerMap.get(hashCode()).onChange();
                    }
                    postInvalidate();
                }
                // This runs on every in-bounds move, even when no node is being dragged, and
                // reports all six values.
                if (mListener != null) {
                    mListener.onMoving(mCurLeftNodeXValue, mCurLeftNodeYValue, mCurMidNodeXValue, mCurMidNodeYValue,
                            mCurRightNodeXValue, mCurRightNodeYValue);
                }
                break;
            // Any other action, such as ACTION_UP or ACTION_CANCEL, ends the drag and clears the
            // grab offset.
            default:
                mTouchOffsetX = 0;
                mTouchOffsetY = 0;
                isLeftMoving = false;
                isMidMoving = false;
                isRightMoving = false;
                break;
        }
        return true;
    }

    /**
     * 小数位舍入（五舍，HALF_DOWN）
     *
     * @param number 数字
     * @param digit  位数
     */
    public float getRounding(float number, int digit) {
        // The float is widened to double, and BigDecimal keeps that exact binary value, so exact
        // decimal ties are rare and the rounding follows the stored value. Example: 0.347 with
        // digit 2 gives 0.35.
        return new BigDecimal(number).setScale(digit, RoundingMode.HALF_DOWN).floatValue();
    }

    /**
     * 舍入到整数（五舍，HALF_DOWN）后转换为整型
     *
     * @param number 数字
     */
    public int getRoundingInt(float number) {
        // Example: 30.5 rounds down to 30 under HALF_DOWN, and 30.6 rounds to 31.
        return new BigDecimal(number).setScale(0, RoundingMode.HALF_DOWN).intValue();
    }

    /**
     * dp转px(像素)
     *
     * @param dp      dp值
     * @param context 上下文
     */
    public int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive input to the nearest pixel. Example: 24 dp at
        // density 2.75 gives 66.5, which the cast turns into 66.
        return (int) (dp * scale + 0.5f);
    }


    /**
     * Only one listener is kept: a new call replaces the previous one, and null stops the
     * callbacks.
     */
    public void setListener(OnNodeMovingListener listener) {
        this.mListener = listener;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measurement is left to View's default handling.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    //按视图 hashCode 保存反向绑定监听器
    static Map<Integer, InverseBindingListener> mLxChangedListenerMap = new HashMap<>();
    static Map<Integer, InverseBindingListener> mLyChangedListenerMap = new HashMap<>();
    static Map<Integer, InverseBindingListener> mMxChangedListenerMap = new HashMap<>();
    static Map<Integer, InverseBindingListener> mMyChangedListenerMap = new HashMap<>();
    static Map<Integer, InverseBindingListener> mRxChangedListenerMap = new HashMap<>();
    static Map<Integer, InverseBindingListener> mRyChangedListenerMap = new HashMap<>();

    @BindingAdapter(value = {"curLX"}, requireAll = false)
    public static void setCurLeftNodeXValue(JoystickLineChartViewThreeBackUp view, float lnX) {
        // Setting the value only when it changed avoids redundant redraws, and it stops two-way
        // binding from looping when it writes back a value it has just read.
        if (view.getLeftNodeXValue() != lnX) {
            view.setLeftNodeXValue(lnX);
        }
    }

    /**
     * Data binding reads the current value through these inverse adapters after a change listener
     * fires.
     */
    @InverseBindingAdapter(attribute = "curLX")
    public static float getCurLeftNodeXValue(JoystickLineChartViewThreeBackUp view) {
        return view.getLeftNodeXValue();
    }


    @BindingAdapter(value = {"curLY"}, requireAll = false)
    public static void setCurLeftNodeYValue(JoystickLineChartViewThreeBackUp view, float lnY) {
        if (view.getLeftNodeYValue() != lnY) {
            view.setLeftNodeYValue(lnY);

        }

    }

    @InverseBindingAdapter(attribute = "curLY")
    public static float getCurLeftNodeYValue(JoystickLineChartViewThreeBackUp view) {
        return view.getLeftNodeYValue();
    }


    @BindingAdapter(value = {"curMX"}, requireAll = false)
    public static void setCurMidNodeXValue(JoystickLineChartViewThreeBackUp view, float lnX) {
        if (view.getMidNodeXValue() != lnX) {
            view.setMidNodeXValue(lnX);
        }
    }

    @InverseBindingAdapter(attribute = "curMX")
    public static float getCurMidNodeXValue(JoystickLineChartViewThreeBackUp view) {
        return view.getMidNodeXValue();
    }


    @BindingAdapter(value = {"curMY"}, requireAll = false)
    public static void setCurMidNodeYValue(JoystickLineChartViewThreeBackUp view, float lnY) {
        if (view.getMidNodeYValue() != lnY) {
            view.setMidNodeYValue(lnY);
        }

    }

    @InverseBindingAdapter(attribute = "curMY")
    public static float getCurMidNodeYValue(JoystickLineChartViewThreeBackUp view) {
        return view.getMidNodeYValue();
    }


    @BindingAdapter(value = {"curRX"}, requireAll = false)
    public static void setCurRightNodeXValue(JoystickLineChartViewThreeBackUp view, float rnX) {
        if (view.getRightNodeXValue() != rnX) {
            view.setRightNodeXValue(rnX);

        }
    }

    @InverseBindingAdapter(attribute = "curRX")
    public static float getCurRightNodeXValue(JoystickLineChartViewThreeBackUp view) {
        return view.getRightNodeXValue();
    }


    @BindingAdapter(value = {"curRY"}, requireAll = false)
    public static void setCurRightNodeYValue(JoystickLineChartViewThreeBackUp view, float lnY) {
        if (view.getRightNodeYValue() != lnY) {
            view.setRightNodeYValue(lnY);

        }
    }

    @InverseBindingAdapter(attribute = "curRY")
    public static float getCurRightNodeYValue(JoystickLineChartViewThreeBackUp view) {
        return view.getRightNodeYValue();
    }


    @BindingAdapter(value = {"curLXAttrChanged"}, requireAll = false)
    public static void setLxChangedListener(JoystickLineChartViewThreeBackUp view, final InverseBindingListener listener) {
        // Every instance shares these static maps, keyed by hashCode, and onTouchEvent looks
        // listeners up with the same key when a drag changes a value.
        mLxChangedListenerMap.put(view.hashCode(), listener);
    }

    @BindingAdapter(value = {"curLYAttrChanged"}, requireAll = false)
    public static void setLyChangedListener(JoystickLineChartViewThreeBackUp view, final InverseBindingListener listener) {
        mLyChangedListenerMap.put(view.hashCode(), listener);
    }

    @BindingAdapter(value = {"curMXAttrChanged"}, requireAll = false)
    public static void setMxChangedListener(JoystickLineChartViewThreeBackUp view, final InverseBindingListener listener) {
        mMxChangedListenerMap.put(view.hashCode(), listener);
    }

    @BindingAdapter(value = {"curMYAttrChanged"}, requireAll = false)
    public static void setMyChangedListener(JoystickLineChartViewThreeBackUp view, final InverseBindingListener listener) {
        mMyChangedListenerMap.put(view.hashCode(), listener);
    }

    @BindingAdapter(value = {"curRXAttrChanged"}, requireAll = false)
    public static void setRxChangedListener(JoystickLineChartViewThreeBackUp view, final InverseBindingListener listener) {
        mRxChangedListenerMap.put(view.hashCode(), listener);
    }

    @BindingAdapter(value = {"curRYAttrChanged"}, requireAll = false)
    public static void setRyChangedListener(JoystickLineChartViewThreeBackUp view, final InverseBindingListener listener) {
        mRyChangedListenerMap.put(view.hashCode(), listener);
    }


    //分离时暂存的反向绑定监听器，重新附加时放回
    InverseBindingListener mSavedLx, mSavedLy, mSavedMx, mSavedMy, mSavedRx, mSavedRy;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This puts back the listeners that onDetachedFromWindow set aside.
        restoreListener(mLxChangedListenerMap, hashCode(), mSavedLx);
        restoreListener(mLyChangedListenerMap, hashCode(), mSavedLy);
        restoreListener(mMxChangedListenerMap, hashCode(), mSavedMx);
        restoreListener(mMyChangedListenerMap, hashCode(), mSavedMy);
        restoreListener(mRxChangedListenerMap, hashCode(), mSavedRx);
        restoreListener(mRyChangedListenerMap, hashCode(), mSavedRy);
    }

    /**
     * A saved listener is restored only if one was saved and nothing has been registered under
     * that key since detaching, so a newer binding is not overwritten.
     */
    private static void restoreListener(Map<Integer, InverseBindingListener> map, int key, InverseBindingListener listener) {
        if (listener != null && !map.containsKey(key)) {
            map.put(key, listener);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // While the view is detached, each listener moves out of the shared map into an instance
        // field, so the static maps no longer reach it until onAttachedToWindow restores it.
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

/*
 * A horizontal brightness slider that draws a rounded bar filled with a left-to-right gradient
 * through colorSeeds, plus a round thumb whose ring shows the color blended at the thumb's
 * position. By default the seeds are a darkened, plain and lightened version of one color, and XML
 * attributes can replace the seeds and the bar and thumb sizes. onSizeChanged stores the width,
 * builds the gradient and posts a move of the thumb to the middle seed. Touch writes thumbX,
 * onDraw clamps it to the bar and recomputes the ring color, and the listener gets a percentage
 * and a color. The public setters read widthAll, so they expect a layout pass to have run first.
 */
package com.fenrotia.mobapad.newPro.view.colorseekbar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.fenrotia.mobapad.R

@SuppressLint("ResourceAsColor")
class ColorSeekBarBrightness(context: Context, attributeSet: AttributeSet) :
    View(context, attributeSet) {
    private val minThumbRadius = 16.0F
    private var colorGradient: LinearGradient ?= null //彩虹条

    /**
     * Seeds run dark to light, so the left end is darkest; the gradient is built with null
     * positions, so the stops are spaced evenly.
     */
    private var colorSeeds = intArrayOf(
        getDarkestColor(Color.parseColor("#FF0000")),
        Color.parseColor("#FF0000"),
        getLightestColor(Color.parseColor("#FF0000"))
    ) //颜色
    /**
     * Recomputed in init from the thumb size; onMeasure uses it as the view height.
     */
    private var canvasHeight = 100 //高度
    private var barHeight = 32 //彩虹条高度
    private var rectf = RectF() //矩形
    private var rectPaint = Paint() //彩虹条画笔
    private var thumbBorderPaint = Paint() //thumb画笔
    private var thumbPaint = Paint() //thumb画笔
    /**
     * Horizontal view pixel of the thumb centre; onDraw clamps it to the bar's ends.
     */
    private var thumbX = 50.0f //colorbar所在宽度
    private var thumbY = (canvasHeight / 2).toFloat() //colorbar所在高度
    private var thumbBorder = 12f //thumb的宽度
    private var thumbRadius = 18f

    /**
     * The ring is a larger circle drawn under the white thumb, so its visible width is
     * thumbBorder.
     */
    private var thumbBorderRadius = thumbRadius + 12f//圆半径
    private var thumbBorderColor = Color.BLACK

    private var paddingStart = 50f //左侧padding
    private var paddingEnd = 50f  //右侧padding
    private var barCornerRadius = 15f //圆角
    /**
     * Resting sizes, restored on ACTION_UP after ACTION_DOWN enlarges the thumb.
     */
    private var oldThumbRadius = 18f
    private var oldThumbBorderRadius = oldThumbRadius + thumbBorder

    /**
     * Stays 0 until onSizeChanged runs.
     */
    var widthAll = 0.0f

    private var colorChangeListener: OnColorChangeListener? = null
    init {
        // A colorSeeds resource id of 0 means the attribute is absent, and the default red seeds
        // are kept.
        val types = context.obtainStyledAttributes(attributeSet, R.styleable.ColorSeekBar)
        val mResourceId = types.getResourceId(R.styleable.ColorSeekBar_colorSeeds, 0)
        if (mResourceId != 0) {
            colorSeeds = getColorsById(mResourceId)
        }
        barCornerRadius = types.getDimension(R.styleable.ColorSeekBar_cornerRadius, 15f)
        barHeight = types.getDimension(R.styleable.ColorSeekBar_barHeight, 32f).toInt()
        thumbBorder = types.getDimension(R.styleable.ColorSeekBar_thumbBorder, 12f)
        thumbBorderColor = types.getColor(R.styleable.ColorSeekBar_thumbBorderColor, Color.BLACK)
        types.recycle()

        rectPaint.isAntiAlias = true
        thumbBorderPaint.isAntiAlias = true

        thumbBorderPaint.color = thumbBorderColor
        thumbPaint.isAntiAlias = true

        // Recomputed because thumbBorder may have come from XML. With the default border of 12 the
        // ring radius is 30, canvasHeight is 90 and thumbY is 45.
        thumbBorderRadius = thumbRadius + thumbBorder
        canvasHeight = (3 * thumbBorderRadius).toInt()
        thumbY = (canvasHeight / 2).toFloat()
        oldThumbRadius = thumbRadius
        oldThumbBorderRadius = thumbBorderRadius
    }

    /**
     * 设置单色颜色
     */
    fun setColorList(color: Int) {
        // The dark seed scales each channel by 0.4, and the light seed moves each channel 70% of
        // the way to 255, so a channel of 200 becomes 80 and 238; both are opaque. chooseColor
        // then finds the color at index 1, unless it equals the dark seed, as black does, which
        // gives index 0 and puts the thumb at the left end.
        colorSeeds = intArrayOf(getDarkestColor(color), color, getLightestColor(color))
        chooseColor(color)
        val leftColor = paddingStart
        val rightColor = widthAll - paddingEnd

        colorGradient = LinearGradient(leftColor, 0f, rightColor, 0f, colorSeeds, null, Shader.TileMode.CLAMP)

        rectPaint.shader = colorGradient
        invalidate()
        //回调
        val progress = thumbX - paddingStart
        val max = widthAll - paddingEnd - paddingStart
        val pickedColor = pickBrightness(progress, max.toInt())
        colorChangeListener?.onColorChangeListener(pickedColor)
    }

    private fun chooseColor(color: Int) {
        // A color that is not in the seeds leaves the thumb where it was.
        val indexOfColor = colorSeeds.indexOf(color)
        if (indexOfColor != -1) {
            // Example: index 1 of 3 seeds gives p = 0.5; with width 400 the thumb moves to 50 +
            // 0.5 * 300 = 200.
            val p = indexOfColor.toFloat() / (colorSeeds.size - 1)
            thumbX = paddingStart + p * (width - paddingStart - paddingEnd)
            invalidate()
        }
    }

    /**
     * 颜色极暗色值
     */
    fun getDarkestColor(color: Int) = Color.rgb(
        (Color.red(color) * 0.4).toInt(),
        (Color.green(color) * 0.4).toInt(),
        (Color.blue(color) * 0.4).toInt()
    )

    /**
     * 颜色极亮色值
     */
    fun getLightestColor(color: Int) = Color.rgb(
        (Color.red(color) + (255 - Color.red(color)) * 0.7).toInt(),
        (Color.green(color) + (255 - Color.green(color)) * 0.7).toInt(),
        (Color.blue(color) + (255 - Color.blue(color)) * 0.7).toInt()
    )

    /**
     * 读取xml颜色
     */
    private fun getColorsById(id: Int): IntArray {
        // In the layout editor the array is read as strings and parsed. At runtime it is a typed
        // array, and entries that cannot be read become black.
        if (isInEditMode) {
            val colorStrings = context.resources.getStringArray(id)
            val colors = IntArray(colorStrings.size)
            colorStrings.forEachIndexed { index, colorString ->
                colors[index] = Color.parseColor(colorString)
            }

            return colors
        } else {
            val ta = context.resources.obtainTypedArray(id)
            val colors = IntArray(ta.length())
            for (i in 0 until ta.length()) {
                colors[i] = ta.getColor(i, Color.BLACK)
            }
            ta.recycle()
            return colors
        }
    }


    /**
     * 计算colorbar百分比
     */
    fun calculatePercentage(): Float {
        val max = widthAll - paddingStart - paddingEnd
        val progress = thumbX - paddingStart
        // Progress under one pixel counts as 0. Example: widthAll 400 gives max 300, so thumbX 200
        // gives 50.
        if (progress < 1) {
            return 0f
        } else if (progress > max) {
            return 100f
        } else {
            return progress / max * 100
        }
    }

    @SuppressLint("CanvasSize")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val leftX = paddingStart//左侧
        val rightX = width.toFloat() - paddingEnd//右侧
        // Integer division keeps the bar centred in canvasHeight, on whole pixels.
        val top = (canvasHeight / 2 - barHeight / 2).toFloat()
        val bottom = (canvasHeight / 2 + barHeight / 2).toFloat()
        //条形图
        rectf.set(leftX, top, rightX, bottom)
        canvas.drawRoundRect(rectf, barCornerRadius, barCornerRadius, rectPaint)

        //thumb中心坐标范围
        if (thumbX < leftX) {
            // The clamp writes back to thumbX, so a drag past either end leaves the stored
            // position pinned at that edge.
            thumbX = leftX
        } else if (thumbX > rightX) {
            thumbX = rightX
        }

        // The ring color is recomputed every frame; this is where getColor's value is normally
        // updated.
        val progress = thumbX - paddingStart
        val max = (rightX - leftX)
        val pickedColor = pickBrightness(progress, max.toInt())

        thumbPaint.color = Color.WHITE
        //colorbar下的圆点
        thumbBorderPaint.color = pickedColor
        // Ring first, then the white thumb on top of it.
        canvas.drawCircle(thumbX, thumbY, thumbBorderRadius, thumbBorderPaint)
        canvas.drawCircle(thumbX, thumbY, thumbRadius, thumbPaint)
    }

    //计算颜色
    private fun pickBrightness(progress: Float, max: Int): Int {
        // With three seeds, realPosition runs from 0 to 2. Example: p = 0.75 gives 1.5, so seeds 1
        // and 2 are blended half and half.
        val p = progress / max
        if (p <= 0) {
            return colorSeeds[0]
        } else if (p >= 1.0f) {
            return colorSeeds[colorSeeds.size - 1]
        } else {
            val realPosition = p * (colorSeeds.size - 1)
            val intPosition = realPosition.toInt()
            val subPosition = realPosition - intPosition
            val start = colorSeeds[intPosition]
            val end = colorSeeds[intPosition + 1]
            return Color.rgb(
                mix(Color.red(start), Color.red(end), subPosition),
                mix(Color.green(start), Color.green(end), subPosition),
                mix(Color.blue(start), Color.blue(end), subPosition)
            )
        }
    }

    /**
     * Linear blend of one channel, rounded. Example: start 102, end 255, p 0.5 gives 102 +
     * round(76.5) = 179.
     */
    private fun mix(start: Int, end: Int, p: Float): Int {
        return start + Math.round(p * (end - start))
    }

    override fun onSizeChanged(width: Int, height: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(width, height, oldw, oldh)

        widthAll = getWidth().toFloat()

        // The gradient uses the new width.
        colorGradient = LinearGradient(paddingStart, 0f, width - paddingEnd, 0f, colorSeeds, null, Shader.TileMode.CLAMP)

        rectPaint.shader = colorGradient

        // Posted, so that chooseColor runs after layout, when width is set. Only with more than
        // two seeds is the thumb moved to seed 1.
        post {
            if (colorSeeds.size > 2) {
                chooseColor(colorSeeds[1])
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height is always canvasHeight, whatever heightMeasureSpec allows.
        setMeasuredDimension(widthMeasureSpec, canvasHeight)
    }

    /**
     * Returning true keeps the rest of the gesture coming to this view. ACTION_DOWN enlarges the
     * thumb 1.3 times (ring 30 to 39) without invalidating, so the change shows on the next
     * redraw.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                thumbBorderRadius = (oldThumbBorderRadius * 1.3).toFloat()
                thumbRadius = (oldThumbRadius * 1.3).toFloat()
            }

            MotionEvent.ACTION_MOVE -> {
                // Stops a scrolling parent from taking over the drag.
                parent.requestDisallowInterceptTouchEvent(true)
                thumbX = event.x
                invalidate()
                //回调
                colorChangeListener?.onNumChange(calculatePercentage())
                // getColor returns the ring color from the last onDraw or setSeekbarProgress,
                // because the invalidate above has not been drawn yet.
                colorChangeListener?.onColorChangeListener(getColor())
            }

            MotionEvent.ACTION_UP -> {
                thumbBorderRadius = oldThumbBorderRadius
                thumbRadius = oldThumbRadius
                invalidate()
            }
        }
        return true
    }

    fun getColor() : Int{
        return thumbBorderPaint.color
    }

    fun setOnColorChangeListener(onColorChangeListener: OnColorChangeListener) {
        colorChangeListener = onColorChangeListener
    }


    /**
     * Rebuilds the seeds and gradient like setColorList, but leaves the thumb where it is and does
     * not call the listener.
     */
    fun setColorProgress(color: Int){
        colorSeeds = intArrayOf(getDarkestColor(color), color, getLightestColor(color))

        val leftColor = paddingStart
        val rightColor = widthAll - paddingEnd

        colorGradient = LinearGradient(leftColor, 0f, rightColor, 0f, colorSeeds, null, Shader.TileMode.CLAMP)

        rectPaint.shader = colorGradient
        invalidate()
    }

    /**
     * 设置圆的进度值
     */
    fun setSeekbarProgress(progress: Float) {
        // Input is a percentage from 0 to 100. Example: widthAll 400 and progress 25 give thumbX
        // 50 + 0.25 * 300 = 125.
        var newProgress = progress
        if (newProgress < 0) {
            newProgress = 0f
        } else if (newProgress > 100) {
            newProgress = 100f
        }

        val max = widthAll - paddingStart - paddingEnd
        // 新的位置
        var newThumbX = newProgress / 100 * max + paddingStart
        // maxOf keeps the range valid when widthAll is still 0, which gives the range [50, 50].
        newThumbX = newThumbX.coerceIn(paddingStart, maxOf(paddingStart, widthAll - paddingEnd))
        thumbX = newThumbX

        val pickedColor = pickBrightness((newThumbX - paddingStart), max.toInt())
        // The ring color is set at once, without calling the listener.
        thumbBorderPaint.color = pickedColor

        invalidate()
    }

    /**
     * onNumChange gets a value from 0 to 100 and is called only while dragging.
     */
    interface OnColorChangeListener {
        fun onColorChangeListener(color: Int)

        fun onNumChange(num: Float)
    }
}

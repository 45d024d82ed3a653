/*
 * Draws a horizontal gradient bar with a draggable round thumb and reports the color under the
 * thumb. The init blocks read XML attributes and set the view height to three times the outer
 * thumb radius. onSizeChanged builds the gradient shaders from the laid-out width, then places the
 * thumb either at the track start or at the best match for a color set earlier. Touch drags move
 * thumbX, sample the color with pickColor, which interpolates linearly across colorSeeds, and pass
 * a 0–100 percentage and the color to the listener. onDraw clamps the thumb to the padded track
 * and paints the bar, its border and the thumb circles.
 */
package com.fenrotia.mobapad.newPro.view.colorseekbar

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

/**
 * just a color picker.
 */
class ColorSeekBar(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {

    /**
     * Both shaders stay null until onSizeChanged, because their end point depends on the laid-out
     * width.
     */
    private var borderGradient: LinearGradient? = null
    private var colorGradient: LinearGradient? = null
    /**
     * Null until the thumb is first placed. onSizeChanged checks it to choose between restoring a
     * color given earlier and starting at the first seed.
     */
    private var currentColor: Int? = null

    /**
     * Full view width, copied in onSizeChanged. Until then it is 0, so the track width is negative
     * and the positioning methods return early.
     */
    var widthAll = 0f
    /**
     * Gradient stops, evenly spaced along the track. The same array drives the drawn shader,
     * pickColor and setColorDetail, so the thumb color matches the bar under it.
     */
    private var colorSeeds: IntArray =
        intArrayOf(
            Color.parseColor("#FF0000"), // 初始红色
            Color.parseColor("#FFFF00"),
            Color.parseColor("#00FF00"),
            Color.parseColor("#00FFFF"), // 青色 (Cyan)
            Color.parseColor("#0000FF"),
            Color.parseColor("#FF00FF"), // 品红 (Magenta)
            Color.parseColor("#FF0000"), // 末尾红色 (与初始颜色相同，以实现无缝循环)
            Color.parseColor("#FFFFFF") // 白色
        )
    private var canvasHeight = 100
    private var barHeight = 32

    private var rectf = RectF()
    private var rectPaint = Paint()


    private var thumbBorderPaint = Paint()
    private var thumbPaint = Paint()
    private var thumbX = 50f
    /**
     * Recomputed in init after canvasHeight changes, so the thumb stays vertically centred.
     */
    private var thumbY = (canvasHeight / 2).toFloat()
    private var thumbBorderRadius = (18f + 12)
    private var oldThumbBorderRadius = thumbBorderRadius



    private var thumbBorder = 12.toFloat()
    private var thumbRadius = 18.toFloat()



    private var thumbBorderColor = Color.BLACK
    private var thumbBorderLineColor = 0



    private var paddingStart = 50f
    private var paddingEnd = 50f
    private var barCornerRadius = 15F

    private var oldThumbRadius = thumbRadius


    var tmpStrokeWidth = 1.5f


    /**
     * The defaults are 18 + 12 = 30, giving canvasHeight 90. thumbRadius is never read from
     * attributes, so only thumbBorder changes the outer radius.
     */
    init {
        val a = context.obtainStyledAttributes(attributeSet, R.styleable.ColorSeekBar)
        val colorSeedsResId = a.getResourceId(R.styleable.ColorSeekBar_colorSeeds, 0)
        if (colorSeedsResId != 0) {
            colorSeeds = getColorsById(colorSeedsResId)
        }
        barCornerRadius = a.getDimension(R.styleable.ColorSeekBar_cornerRadius, barCornerRadius)
        barHeight = a.getDimension(R.styleable.ColorSeekBar_barHeight, barHeight.toFloat()).toInt()
        thumbBorder = a.getDimension(R.styleable.ColorSeekBar_thumbBorder, thumbBorder)
        thumbBorderColor = a.getColor(R.styleable.ColorSeekBar_thumbBorderColor, thumbBorderColor)
        thumbBorderLineColor = a.getColor(R.styleable.ColorSeekBar_thumbBorderLineColor, Color.GRAY) // 默认线条颜色为灰色
        a.recycle()
        rectPaint.isAntiAlias = true

        thumbBorderPaint.isAntiAlias = true
        thumbBorderPaint.color = thumbBorderColor

        thumbPaint.isAntiAlias = true

        thumbBorderRadius = thumbRadius + thumbBorder
        canvasHeight = thumbBorderRadius.times(3).toInt()

        thumbY = (canvasHeight / 2).toFloat()
        // The base radii are taken after the attributes are applied, so ACTION_UP can undo the
        // 1.3× enlargement from ACTION_DOWN.
        oldThumbRadius = thumbRadius
        oldThumbBorderRadius = thumbBorderRadius
    }

    private val borderColors =
        intArrayOf(
            Color.parseColor("#FFFFFF"),
            Color.parseColor("#FFFFFF"),

            Color.parseColor("#FDE8DC"),
            Color.parseColor("#FBE2D6") // 淡橘色
        )
    private var borderPaint = Paint()
    init {
        borderPaint.style = Paint.Style.STROKE
        borderPaint.isAntiAlias = true
        borderPaint.strokeWidth = 2f
    }
    /**
         * 编辑模式（xml 预览）下从字符串数组解析颜色，否则从 TypedArray 读取颜色
         */
        private fun getColorsById(colorsId: Int): IntArray {
            if (isInEditMode) {
                val stringArray = context.resources.getStringArray(colorsId)
                val colors = IntArray(stringArray.size)
                for (i in colors.indices) {
                    colors[i] = Color.parseColor(stringArray[i])
                }
                return colors
            } else {
                val typedArray = context.resources.obtainTypedArray(colorsId)
                val colors = IntArray(typedArray.length())
                for (j in colors.indices) {
                    colors[j] = typedArray.getColor(j, Color.BLACK)
                }
                typedArray.recycle()
                return colors
            }
        }


    /**
     * Example: widthAll 400 and padding of 50 on each side give a track of 300, and thumbX 200
     * gives 150 / 300 × 100 = 50. Anything less than one pixel past the start reports 0.
     */
    fun calculatePercentage(): Float {
        val totalWidth = widthAll - paddingStart - paddingEnd
        val distanceFromStart = thumbX - paddingStart

        return if (distanceFromStart < 1) {
            0f
        } else if (distanceFromStart > totalWidth) {
            100f
        } else {
            (distanceFromStart.toFloat() / totalWidth.toFloat()) * 100
        }
    }

    /**
     * The thumb is clamped here as well as in the touch code, because onDraw can run before or
     * after a size change moved the track ends.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val startX = paddingStart
        val endX = width - paddingEnd
        // Integer halves centre the bar: canvasHeight 90 with barHeight 32 gives top 45 − 16 = 29
        // and bottom 61.
        rectf.set(
            startX,
            (canvasHeight / 2 - barHeight / 2).toFloat(),
            endX,
            (canvasHeight / 2 + barHeight / 2).toFloat()
        )
        // The border stroke goes down first, so the gradient fill drawn over the same rectangle
        // covers the inner half of the stroke.
        canvas.drawRoundRect(rectf, barCornerRadius, barCornerRadius, borderPaint)
        canvas.drawRoundRect(rectf, barCornerRadius, barCornerRadius, rectPaint)
        if (thumbX < startX) {
            thumbX = startX
        } else if (thumbX > endX) {
            thumbX = endX
        }
        val currentColor = pickColor(
            thumbX - paddingStart,
            (endX - startX).toInt()
        )
        thumbPaint.color = Color.WHITE
        thumbBorderPaint.color = currentColor
        thumbBorderPaint.style = Paint.Style.STROKE
        thumbBorderPaint.strokeWidth = tmpStrokeWidth // 您可以调整线条的粗细
        thumbBorderPaint.color = thumbBorderLineColor
        // A thin outline ring is drawn at the outer radius. The filled circle in the thumb color
        // then goes over it, so only the outer half of the line shows.
        canvas.drawCircle(
            thumbX.toFloat(),
            thumbY.toFloat(),
            thumbBorderRadius.toFloat(),
            thumbBorderPaint
        )
        // 填充颜色的圆
        thumbBorderPaint.style = Paint.Style.FILL
        thumbBorderPaint.color = currentColor
        // This leaves thumbBorderPaint holding the thumb color, which is what getColor returns
        // after a draw.
        canvas.drawCircle(
            thumbX.toFloat(),
            thumbY.toFloat(),
            thumbBorderRadius.toFloat(),
            thumbBorderPaint
        )

        thumbPaint.style = Paint.Style.STROKE
        thumbPaint.strokeWidth = tmpStrokeWidth // 您可以调整线条的粗细
        thumbPaint.color = thumbBorderLineColor
        canvas.drawCircle(
            thumbX.toFloat(),
            thumbY.toFloat(),
            thumbRadius.toFloat(),
            thumbPaint
        )

        // 填充白色的圆
        thumbPaint.style = Paint.Style.FILL
        thumbPaint.color = Color.WHITE
        canvas.drawCircle(
            thumbX.toFloat(),
            thumbY.toFloat(),
            thumbRadius.toFloat(),
            thumbPaint
        )
    }

    /**
     * Example with the eight default seeds: value 0.5 scales to 3.5, so i = 3 and subV = 0.5,
     * halfway between seeds 3 and 4. The early returns for values at or beyond the ends keep i + 1
     * inside the array.
     */
    private fun pickColor(position: Float, width: Int): Int {
        val value = position / width
        if (value <= 0.0) {
            return colorSeeds[0]
        }
        if (value >= 1.0) {
            return colorSeeds[colorSeeds.size - 1]
        }
        val scaledValue = value * (colorSeeds.size - 1)
        val i = scaledValue.toInt()
        val subV = scaledValue - i
        val startColor = colorSeeds[i]
        val endColor = colorSeeds[i + 1]
        val r = mix(Color.red(startColor), Color.red(endColor), subV)
        val g = mix(Color.green(startColor), Color.green(endColor), subV)
        val b = mix(Color.blue(startColor), Color.blue(endColor), subV)
        return Color.rgb(r, g, b)
    }

    /**
     * Rounds rather than truncates, so mix(0, 255, 0.5) gives 0 + round(127.5) = 128.
     */
    private fun mix(start: Int, end: Int, rate: Float): Int {
        return start + Math.round(rate * (end - start))
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        // widthAll must be set before setColorDetail or setInitialThumbPosition runs, because both
        // derive the track from it.
        widthAll = w.toFloat()
        colorGradient =
            LinearGradient(
                paddingStart,
                0f,
                widthAll - paddingEnd,
                0f,
                colorSeeds,
                null,
                Shader.TileMode.CLAMP
            )
        rectPaint.shader = colorGradient
        // A color given before layout was only stored. Placing it here puts the thumb on it once
        // the width is known.
        if (currentColor != null) {
            setColorDetail(currentColor!!)
        } else {
            setInitialThumbPosition()
        }
        borderGradient =
            LinearGradient(
                paddingStart,
                0f,
                widthAll - paddingEnd,
                0f,
                borderColors,
                null,
                Shader.TileMode.CLAMP
            )
        borderPaint.shader = borderGradient
    }
    private fun setInitialThumbPosition() {
        val totalWidth = widthAll - paddingStart - paddingEnd
        if (totalWidth <= 0) {
            return
        }
        val startX = paddingStart
        val endX = widthAll - paddingEnd

        val percentage = 0F

        // With percentage fixed at 0 this puts the thumb at startX.
        thumbX = (totalWidth * (percentage / (colorSeeds.size - 1)) + startX).coerceIn(
            startX,
            endX
        )

        currentColor = colorSeeds[0]
        thumbBorderPaint.color = currentColor!!
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val desiredHeight = canvasHeight
        // The height always comes from the thumb size, whatever the parent's height spec allows.
        setMeasuredDimension(widthMeasureSpec, desiredHeight)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Only the radii change here. The larger size appears at the next redraw, which
                // the first ACTION_MOVE triggers.
                thumbBorderRadius = (oldThumbBorderRadius * 1.3).toFloat() // 点击时放大到1.3倍
                thumbRadius = (oldThumbRadius * 1.3).toFloat()
            }

            MotionEvent.ACTION_MOVE -> {
                // Stops a scrolling parent from taking over the gesture while the thumb is
                // dragged.
                parent.requestDisallowInterceptTouchEvent(true)
                thumbX = ev.x.coerceIn(
                    paddingStart,
                    widthAll - paddingEnd
                )
                invalidate()
                // coerceAtLeast(1) keeps pickColor from dividing by zero when the padding fills
                // the whole view.
                val totalWidth = (widthAll - paddingStart - paddingEnd).toInt()
                currentColor = pickColor(
                    thumbX - paddingStart,
                    totalWidth.coerceAtLeast(1)
                )
                thumbBorderPaint.color =
                    currentColor!!
                // The listener gets the percentage before the color on every move event.
                // ACTION_DOWN alone sends nothing.
                colorChangeListener?.onNumChange(calculatePercentage())
                colorChangeListener?.onColorChangeListener(
                    currentColor!!
                )
            }

            // 松开时恢复原尺寸
            MotionEvent.ACTION_UP -> {
                thumbBorderRadius = oldThumbBorderRadius
                thumbRadius = oldThumbRadius
                invalidate()
            }
        }
        // Returning true for every event keeps the view receiving the rest of the gesture.
        return true
    }

    /**
     * Reads the paint rather than currentColor. That value is the thumb color after a draw, a drag
     * or setColorDetail.
     */
    fun getColor(): Int {
        return thumbBorderPaint.color
    }

    private var colorChangeListener: OnColorChangeListener? = null

    fun setOnColorChangeListener(listener: OnColorChangeListener) {
        this.colorChangeListener = listener
    }

    /**
     * The target is stored before the width check, so a call made before layout is applied later
     * by onSizeChanged.
     */
    fun setColorDetail(targetColor: Int) {
        currentColor = targetColor

        val totalWidth = widthAll - paddingStart - paddingEnd
        if (totalWidth <= 0) {
            return
        }

        val numColors = colorSeeds.size
        val startX = paddingStart
        val endX = widthAll - paddingEnd

        // The largest squared RGB distance is 3 × 255² = 195075, so the first sample always
        // replaces Int.MAX_VALUE. The −1 sentinel therefore survives only when there are fewer
        // than two seeds.
        var minDistance = Int.MAX_VALUE
        var closestPosition = -1f // 使用 -1f 表示未找到

        // 遍历渐变的每个段
        for (i in 0 until numColors - 1) {
            val startColor = colorSeeds[i]
            val endColor = colorSeeds[i + 1]

            // 在每个段内部进行采样
            for (j in 0..100) {
                val fraction = j / 100f // 0.0 to 1.0
                val r = mix(Color.red(startColor), Color.red(endColor), fraction)
                val g = mix(Color.green(startColor), Color.green(endColor), fraction)
                val b = mix(Color.blue(startColor), Color.blue(endColor), fraction)
                val pickedColor = Color.rgb(r, g, b)

                val distance = colorDifference(targetColor, pickedColor)

                if (distance < minDistance) {
                    minDistance = distance

                    // 计算连续的位置：(当前索引 i + 段内分数 fraction)
                    // 例如：如果颜色匹配点在第 i=3 段的中间，位置就是 3.5
                    closestPosition = i.toFloat() + fraction
                }
            }
        }

        if (closestPosition == -1f) {
            return
        }

        // 使用连续的 closestPosition 计算 thumbX 的像素位置
        // 将浮点坐标除以总段数，再乘以总像素宽度
        thumbX = startX + (closestPosition / (numColors - 1)) * totalWidth

        thumbX = thumbX.coerceIn(startX.toFloat(), endX.toFloat())

        // The thumb shows the color found at the snapped position, which can differ from the
        // target when that color is not on the gradient.
        val newColor =
            pickColor(
                thumbX - paddingStart,
                totalWidth.toInt()
            )
        thumbBorderPaint.color = newColor

        invalidate()
    }

    /**
     * Squared Euclidean distance over RGB, without a square root, since only the ordering matters.
     * Alpha is ignored.
     */
    private fun colorDifference(color1: Int, color2: Int): Int {
        val dr = Color.red(color1) - Color.red(color2)
        val dg = Color.green(color1) - Color.green(color2)
        val db = Color.blue(color1) - Color.blue(color2)
        return dr * dr + dg * dg + db * db
    }

    interface OnColorChangeListener {
        fun onColorChangeListener(color: Int)
        /**
         * num comes from calculatePercentage, which returns values from 0 to 100.
         */
        fun onNumChange(num: Float) // 注意：这里数值应该是 0-100
    }
}

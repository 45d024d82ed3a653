/*
 * Draws a horizontally scrollable timeline with two tracks of ChannelData items, a grid of columns
 * with time labels beneath, and an optional progress overlay, then maps taps and long presses back
 * to the item that was hit. setList fills listLeft and listRight and schedules a redraw. onDraw
 * rebuilds the grid, draws a bar and a labelled circle for each item, and records one hit box per
 * item in listLtrbLeft or listLtrbRight, in item order. onTouchEvent scrolls within maxScrollX,
 * which onSizeChanged computes, and tests clicks and long presses against those boxes, reporting
 * track 1 or 2 and the item index to OnProgressClickListener.
 */
package com.fenrotia.mobapad.newPro.view.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.http.entity.ChannelData
import com.fenrotia.mobapad.newPro.livedata.DataMusic
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.getColorExt
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs

/**
 * Lays the content out as columnCount columns, each 3 * commonWidth pixels wide, inside a box that
 * starts marginSelf + marginLeft from the left padding; everything in onDraw uses content
 * coordinates and View's scrollX shifts it on screen.
 */
class CustomTabMusicView : View {

    /**
     * Background box, rebuilt at the start of every onDraw; its left edge anchors both tracks and
     * the progress overlay, and its width scales the overlay.
     */
    var rectF: RectF? = null
    var linePaint = Paint()
    var linePaintLeftRight = Paint()
    var linePaintTopBottom = Paint()
    var linePaintBottomText = Paint()

    /**
     * Grid size read from the row and column attributes; bgHeight is rowCount * commonHeight * 3,
     * and onDraw draws columnCount - 1 interior vertical lines, one every 3 * commonWidth pixels.
     */
    var rowCount = 2
    var columnCount = 45

    /**
     * Hit boxes in content coordinates, one per item of listLeft and listRight in list order,
     * cleared and refilled on every draw; the position of a matching box is the barIndex reported
     * to the listener.
     */
    var listLtrbLeft: MutableList<BeanLtrb> = mutableListOf()
    var listLtrbRight: MutableList<BeanLtrb> = mutableListOf()

    /**
     * X positions of the interior grid lines at the top and bottom of the box; listLtrbBottom
     * places the axis labels and listLtrbTop gives the column spacing used to scale item times
     * into pixels.
     */
    var listLtrbTop: MutableList<BeanXy> = mutableListOf()
    var listLtrbBottom: MutableList<BeanXy> = mutableListOf()

    /**
     * Base cell size in pixels; with these values one grid column is 3 * 53 = 159 px wide and one
     * row band is 3 * 41 = 123 px high.
     */
    var commonHeight = 41f
    var commonWidth = 53f

    /**
     * bgWidth is columnCount * commonWidth after init and three times that from onSizeChanged on;
     * bgHeight is 2 * 41 * 3 = 246 with the default two rows.
     */
    var bgWidth = 0f
    var bgHeight = 0f
    /**
     * Paints for the upper track (bar, filled inner circle, circle outline) and for the label text
     * drawn in both tracks; the paints ending in 2 play the same roles for the lower track.
     */
    var progressBgPaint = Paint()
    var innerCirclePaint = Paint()
    var outerCirclePaint = Paint()
    var progressTextPaint = Paint()

    var progressBgPaint2 = Paint()
    var innerCirclePaint2 = Paint()
    var outerCirclePaint2 = Paint()

    /**
     * Items of the upper and lower track; an item's continueTime sets its bar length, and
     * continueTime plus intervalTime sets how far along the next item starts.
     */
    var listLeft = mutableListOf<ChannelData>()
    var listRight = mutableListOf<ChannelData>()

    var isLeftOrTime = 10
    var isRightOrTime = 10
    /**
     * Last height computed by calculateRequiredHeight during onMeasure.
     */
    var requiredHeight = 200

    /**
     * Start points of the two tracks, set from rectF on each draw: x is the box's left edge plus
     * bgLineSize, y is centerY / 2 + bgLineSize for the upper track and centerY * 1.5 - bgLineSize
     * for the lower one.
     */
    var beanXyProgressFirst = BeanXy()
    var beanXyProgressSecond = BeanXy()

    //外层app总布局，控件距离两边的距离
    var marginSelf = 10f
    /**
     * marginLeft is an extra inset on the left of the box only, so the box's left edge sits
     * marginSelf + marginLeft (25 px) past the left padding.
     */
    var marginLeft = 15f

    /**
     * Touch state: downX and downY hold the last handled pointer position, and startTime the down
     * time used to tell a click from a slow press.
     */
    private var downX = 0f
    private var downY = 0f
    private var startTime = 0L
    private var isDragging = false
    private var isLongPress = false
    /**
     * Horizontal movement in pixels before a press turns into a drag.
     */
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * A release counts as a click only if it comes within this many milliseconds of the down
     * event.
     */
    private val clickTimeout =
        ViewConfiguration.getPressedStateDuration() + ViewConfiguration.getTapTimeout()
    /**
     * Posted on ACTION_DOWN and removed on drag, up or cancel. If it runs, isLongPress blocks the
     * click on release, and the hit test uses the down position, because downX is not updated
     * before a drag starts.
     */
    private var longPressRunnable = Runnable {
        isLongPress = true
        handleLongPress(downX, downY)
    }
    var progressClickListener: OnProgressClickListener? = null

    /**
     * Style values, filled from attributes by the two-argument constructor and copied into the
     * paints by init. init runs once, so changing these fields later does not update the paints.
     */
    var bgColor = 0
    var bgLineSize = 0f
    var bgLineColor = 0
    var bgLineRadiu = 0f
    var bgLineWidth = 0f

    var bgLineBottomTextSize = 0f
    var bgLineBottomTextColor = 0


    /**
     * Bar and circle styling; the circle radius drawn in onDraw is 0.75 *
     * progressCircularInnerRadiu, and half of progressBgLineHeight is the length of each round bar
     * cap.
     */
    var progressBgLineColor = 0
    var progressBgLineRadiu = 0f
    var progressBgLineHeight = 0f

    var progressCircularInnerWH = 0f
    var progressCircularInnerColor = 0
    var progressCircularInnerRadiu = 0f//圆圈内圈半径

    var progressCircularWH = 0f
    var progressCircularColor = 0//外圈颜色

    var progressCircularTextColor = 0
    var progressCircularTextSize = 0f
    /**
     * Height of one label line in progressTextPaint, descent minus ascent; labels are drawn a
     * quarter of it below the track line so they sit near the circle's centre.
     */
    var progressTextHeight = 0f

    var progressBgLineColor2 = 0
    var progressCircularInnerColor2 = 0
    var progressCircularColor2 = 0


    /**
     * Running x cursor of each track during onDraw: where the next item's bar begins. Item 0 of
     * each draw sets it directly, so a value left over from an earlier draw is not reused.
     */
    var lastXLocation = 0F
    var lastXLocation2 = 0F

    /**
     * This constructor neither reads attributes nor calls init, so every style field keeps its
     * zero default, the paints keep their default settings, and bgHeight stays 0.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Reads the CustomSoundSpectrumStyle attributes and then calls init; when context is null the
     * attributes are skipped, but init still runs with the field defaults.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        context?.let {
            val obtainStyleAttrs = it.obtainStyledAttributes(attrs, R.styleable.CustomSoundSpectrumStyle)

            bgColor = obtainStyleAttrs.getColor(R.styleable.CustomSoundSpectrumStyle_bgColor, Color.WHITE)
            // Some defaults here are plain pixel numbers (2f, 43f, 14f) and others are dimension
            // resources, which getDimension returns already converted to pixels.
            bgLineSize = obtainStyleAttrs.getDimension(R.styleable.CustomSoundSpectrumStyle_bgLineSize, 2f)
            bgLineColor = obtainStyleAttrs.getColor(R.styleable.CustomSoundSpectrumStyle_bgLineColor, getColorExt(R.color.colorAccent))
            bgLineRadiu = obtainStyleAttrs.getDimension(R.styleable.CustomSoundSpectrumStyle_bgLineRadiu, resources.getDimension(R.dimen.dp_16))

            bgLineBottomTextSize = obtainStyleAttrs.getDimension(R.styleable.CustomSoundSpectrumStyle_bgLineBottomTextSize, resources.getDimension(R.dimen.dp_11))
            bgLineBottomTextColor = obtainStyleAttrs.getColor(R.styleable.CustomSoundSpectrumStyle_bgLineBottomTextColor, Color.BLACK)

            // rowCount and columnCount must be read before init, because init derives bgWidth and
            // bgHeight from them.
            rowCount = obtainStyleAttrs.getInt(R.styleable.CustomSoundSpectrumStyle_row, 2)
            columnCount = obtainStyleAttrs.getInt(R.styleable.CustomSoundSpectrumStyle_column, 45)

            progressBgLineColor = obtainStyleAttrs.getColor(R.styleable.CustomSoundSpectrumStyle_progressBgLineColor, getColorExt(R.color.color_C0C5FF))
            progressBgLineRadiu = obtainStyleAttrs.getDimension(R.styleable.CustomSoundSpectrumStyle_progressBgLineRadiu, resources.getDimension(R.dimen.dp_9))
            progressBgLineHeight = obtainStyleAttrs.getDimension(R.styleable.CustomSoundSpectrumStyle_progressBgLineHeight, resources.getDimension(R.dimen.dp_43))

            progressCircularInnerWH = obtainStyleAttrs.getDimension(R.styleable.CustomSoundSpectrumStyle_progressCircularInnerWH, resources.getDimension(R.dimen.dp_6))
            progressCircularInnerColor = obtainStyleAttrs.getColor(R.styleable.CustomSoundSpectrumStyle_progressCircularInnerColor, getColorExt(R.color.color_9F88FA))
            progressCircularInnerRadiu = obtainStyleAttrs.getDimension(R.styleable.CustomSoundSpectrumStyle_progressCircularInnerRadiu, 43f)

            progressCircularWH = obtainStyleAttrs.getDimension(R.styleable.CustomSoundSpectrumStyle_progressCircularWH, resources.getDimension(R.dimen.dp_2))
            progressCircularColor = obtainStyleAttrs.getColor(R.styleable.CustomSoundSpectrumStyle_progressCircularColor, getColorExt(R.color.color_6C5BB0))

            progressCircularTextColor = obtainStyleAttrs.getColor(R.styleable.CustomSoundSpectrumStyle_progressCircularTextColor, getColorExt(R.color.color_content))
            // init multiplies this value by the display density, so the default 14 becomes 42 px
            // at density 3.
            progressCircularTextSize = obtainStyleAttrs.getDimension(R.styleable.CustomSoundSpectrumStyle_progressCircularTextSize, 14f)

            progressBgLineColor2 = obtainStyleAttrs.getColor(R.styleable.CustomSoundSpectrumStyle_progressBgLineColor2, getColorExt(R.color.color_FFEFDB))
            progressCircularInnerColor2 = obtainStyleAttrs.getColor(R.styleable.CustomSoundSpectrumStyle_progressCircularInnerColor2, getColorExt(R.color.color_FFC854))
            progressCircularColor2 = obtainStyleAttrs.getColor(R.styleable.CustomSoundSpectrumStyle_progressCircularColor2, getColorExt(R.color.color_DE902F))

            // The typed array is recycled only after every attribute has been read from it.
            obtainStyleAttrs.recycle()
        }
        init(context)
    }

    /**
     * Every scaled icon made by returnTypeBitmap, kept so that onDetachedFromWindow can recycle
     * all of them.
     */
    var bitmapList = mutableListOf<Bitmap>()

    /**
     * Derives the box size and configures every paint from the style fields, so it must run after
     * the attributes are read.
     */
    private fun init(context: Context?) {
        // E.g. 45 * 53 = 2385 px; onSizeChanged later triples this to 7155 before the grid is
        // drawn.
        bgWidth = columnCount * commonWidth
        bgHeight = rowCount * commonHeight * 3

        // The outline paint strokes the box, while the line paints below use FILL; drawLine uses
        // only the stroke width whatever the style.
        linePaint?.apply {
            isAntiAlias = true
            color = bgLineColor
            style = Paint.Style.STROKE
            strokeWidth = bgLineSize
        }

        linePaintLeftRight?.apply {
            isAntiAlias = true
            color = bgLineColor
            style = Paint.Style.FILL
            strokeWidth = bgLineSize
        }

        linePaintTopBottom?.apply {
            isAntiAlias = true
            color = bgLineColor
            style = Paint.Style.FILL
            strokeWidth = bgLineSize
        }

        // Axis labels use a fixed size of 12 dp, e.g. 36 px at density 3, centred on their x.
        linePaintBottomText?.apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = bgLineBottomTextColor
            textSize = 12 * resources.displayMetrics.density
            textAlign = Paint.Align.CENTER
        }

        // Bars are lines with round caps and a stroke width of progressBgLineHeight, so each cap
        // reaches half that height (preWidth in onDraw) past the endpoint. onDraw insets bar ends
        // by preWidth for this reason.
        progressBgPaint.apply {
            isAntiAlias = true
            color = progressBgLineColor
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
            strokeWidth = progressBgLineHeight
        }

        innerCirclePaint.apply {
            isAntiAlias = true
            color = progressCircularInnerColor
            style = Paint.Style.FILL
            strokeWidth = progressCircularInnerWH
        }

        outerCirclePaint.apply {
            isAntiAlias = true
            color = progressCircularColor
            style = Paint.Style.STROKE
            strokeWidth = progressCircularWH
        }

        progressBgPaint2.apply {
            isAntiAlias = true
            color = progressBgLineColor2
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
            strokeWidth = progressBgLineHeight
        }

        innerCirclePaint2.apply {
            isAntiAlias = true
            color = progressCircularInnerColor2
            style = Paint.Style.FILL
            strokeWidth = progressCircularInnerWH
        }

        outerCirclePaint2.apply {
            isAntiAlias = true
            color = progressCircularColor2
            style = Paint.Style.STROKE
            strokeWidth = progressCircularWH
        }

        progressTextPaint.apply {
            isAntiAlias = true
            color = progressCircularTextColor
            style = Paint.Style.FILL
            textSize = progressCircularTextSize * resources.displayMetrics.density
            textAlign = Paint.Align.CENTER
        }
        // Measured once here because the label offsets in onDraw read it on every draw.
        val metrics = progressTextPaint.getFontMetrics()
        progressTextHeight = metrics.descent - metrics.ascent
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Total content width, e.g. 45 * 53 * 3 = 7155. maxScrollX lets the view scroll until the
        // content end, plus one commonWidth, reaches the right side. It is kept at 0 or more, so a
        // view wider than the content does not scroll.
        bgWidth = columnCount * commonWidth * 3
        maxScrollX = (bgWidth - w + commonWidth).coerceAtLeast(0f)
    }

    /**
     * Largest horizontal scroll offset, set in onSizeChanged; dragging clamps to it, and touches
     * are converted to content coordinates with it.
     */
    var maxScrollX = 0f
    /**
     * Returns the current bgWidth, which is the single-width value until the first onSizeChanged
     * and three times larger afterwards.
     */
    fun getBgWidthNow(): Float {
        return bgWidth
    }

    /**
     * Keeps the offered width and picks the height: AT_MOST caps requiredHeight at the offered
     * size, EXACTLY keeps the offered size, and UNSPECIFIED uses requiredHeight. E.g.
     * requiredHeight 318 with AT_MOST 300 measures 300.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The size set by super.onMeasure is replaced by setMeasuredDimension at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        requiredHeight = calculateRequiredHeight()
        when (heightMode) {
            MeasureSpec.AT_MOST -> heightSize = Math.min(requiredHeight, heightSize)
            MeasureSpec.EXACTLY -> {}
            else -> heightSize = requiredHeight
        }
        setMeasuredDimension(width, heightSize)
    }

    /**
     * Adds the box height, one axis label line and marginSelf converted from dp, and refreshes
     * textHeight as a side effect. E.g. 246 + 42 + 30 = 318 at density 3 with a 42 px label line.
     */
    private fun calculateRequiredHeight(): Int {
        val metrics = linePaintBottomText.getFontMetrics()
        textHeight = metrics.descent - metrics.ascent
        return (bgHeight + textHeight + dpToPx(marginSelf)).toInt()
    }

    /**
     * E.g. 10 dp at density 3 is 30 px.
     */
    private fun dpToPx(dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }

    /**
     * Redraws everything on each pass, in this order: clears the hit lists, then draws the box and
     * grid, the axis labels, the upper track, the lower track, and finally the progress overlay.
     * Hit boxes exist only for items drawn in the latest pass.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Clearing first means each draw leaves exactly one box per item, so box positions match
        // list indexes.
        listLtrbLeft.clear()
        listLtrbRight.clear()
        listLtrbTop.clear()
        listLtrbBottom.clear()

        val paddingLeft = getPaddingLeft() //外层左边距

        val paddingTop = getPaddingTop() //外层上边距

        val paddingRight = getPaddingRight() //外层右边距

        val paddingBottom = getPaddingBottom() //外层下边距

        // With no padding, bgWidth 7155 and bgHeight 246, the box is (25, 10, 7165, 256); the left
        // edge includes marginLeft, the top only marginSelf.
        rectF = RectF(
            (paddingLeft + marginSelf + marginLeft),
            (paddingTop + marginSelf),
            (paddingRight + bgWidth + marginSelf),
            (paddingBottom + bgHeight + marginSelf)
        )
        // Local copy of the field for the drawing code below.
        val marginLeft = this.marginLeft

        // Right edge of the background box and the last x a bar may reach
        val rightEdge = paddingRight + bgWidth + marginSelf

        // Equals rightEdge - marginSelf - marginLeft, e.g. 7165 - 25 = 7140; bar ends are clipped
        // here.
        val smallRight = paddingRight + bgWidth + marginSelf - marginSelf - marginLeft


        // Outline of the box with corner radius bgLineRadiu.
        rectF?.let { canvas.drawRoundRect(it, bgLineRadiu, bgLineRadiu, linePaint) }

        rectF?.let {
            // A centre line divides the two tracks, and the track anchors come from the same box:
            // centerY 133 with bgLineSize 2 puts the upper track at y 68.5 and the lower at 197.5.
            canvas.drawLine(it.left, it.centerY(), it.right, it.centerY(), linePaintLeftRight)

            beanXyProgressFirst.xInt = it.left + bgLineSize
            beanXyProgressFirst.yInt = it.centerY() / 2 + bgLineSize

            beanXyProgressSecond.xInt = it.left + bgLineSize
            beanXyProgressSecond.yInt = it.centerY() + it.centerY() / 2 - bgLineSize
        }

        rectF?.let {
            // Interior lines for columns 1 to columnCount - 1 at index * 159 px, e.g. 159, 318 and
            // so on. Only the first line is shifted right by marginLeft, and the positions stored
            // in listLtrbTop and listLtrbBottom never include that shift.
            for (index in 1 until columnCount) {
                if (index == 1) {
                    canvas.drawLine(
                        index.toFloat() * commonWidth * 3 + marginLeft,
                        marginSelf,
                        index.toFloat() * commonWidth * 3 + marginLeft,
                        it.height() + marginSelf,
                        linePaintTopBottom
                    )
                } else {
                    canvas.drawLine(
                        index.toFloat() * commonWidth * 3,
                        marginSelf,
                        index.toFloat() * commonWidth * 3,
                        it.height() + marginSelf,
                        linePaintTopBottom
                    )
                }

                // Only the x values of these points are read later in this view.
                listLtrbTop.add(
                    BeanXy(
                        index.toFloat() * commonWidth * 3, 0f
                    )
                )
                listLtrbBottom.add(
                    BeanXy(
                        index.toFloat() * commonWidth * 3, it.height()
                    )
                )
            }
        }

        val fontMetrics = linePaintBottomText.getFontMetrics()
        textHeight = fontMetrics.descent - fontMetrics.ascent

        // Baseline of the axis labels below the box: bgHeight, plus the gap between the font's top
        // and ascent, plus half the ascent, plus marginSelf converted from dp.
        var textY = bgHeight + (fontMetrics.ascent - fontMetrics.top) + (abs(fontMetrics.ascent) / 2) + dpToPx(marginSelf)

        // Fixed end labels: "0s" near the box start and "9s" at bgWidth; 45 columns at 0.2 s each
        // reach 9 s.
        canvas.drawText("0s", (paddingLeft+marginLeft+marginLeft), textY, linePaintBottomText)
        canvas.drawText("9s", (paddingLeft+ bgWidth), textY, linePaintBottomText)


        // Each interior line is labelled index / 5, rounded HALF_UP to one decimal: index 1 gives
        // "0.2" and index 7 gives "1.4". Index 5 gives 1.0, which has no fraction and is shown as
        // "1s". Only the label at index 1 is moved right by marginSelf, matching the shifted first
        // grid line.
        for (index in 1 until columnCount) {
            val result = BigDecimal.valueOf(index.toDouble())
                .divide(BigDecimal.valueOf(5), 1, RoundingMode.HALF_UP)
            val txt = "$result"
            if (txt.isNotEmpty()) {
                if (hasDecimal(result)) {
                    if (index == 1) {
                        canvas.drawText(
                            txt, listLtrbBottom[index - 1].xInt + marginSelf,
                            textY,
                            linePaintBottomText
                        )
                    } else {
                        canvas.drawText(
                            txt,
                            listLtrbBottom[index - 1].xInt,
                            textY,
                            linePaintBottomText
                        )
                    }
                } else {
                    canvas.drawText(
                        convertNumber(txt) + "s",
                        listLtrbBottom[index - 1].xInt,
                        textY,
                        linePaintBottomText
                    )
                }
            }
        }

        // Pixels per unit of continueTime and intervalTime: the column spacing divided by 200,
        // e.g. (318 - 159) / 200 = 0.795. So 200 units fill one column, which the axis labels as
        // 0.2 s. Reading listLtrbTop[1] needs a columnCount of at least 3.
        var pre:Float = ((listLtrbTop[1].xInt - listLtrbTop[0].xInt) / 200).toFloat()
        // Upper track: item 0 starts at beanXyProgressFirst, and each later item starts at
        // lastXLocation, which grows by (continueTime + intervalTime) * pre per item.
        if (listLeft.size > 0) {
            var xStart = beanXyProgressFirst.xInt
            var yStart = beanXyProgressFirst.yInt
            // Circle radius is three quarters of progressCircularInnerRadiu, e.g. 43 gives 32.25;
            // preWidth is half the bar height, the length each round cap adds past an endpoint.
            var preCircle4 = progressCircularInnerRadiu / 4 + progressCircularInnerRadiu / 2
            var preWidth = progressBgLineHeight / 2
            listLeft.forEachIndexed { index, bean ->
                if (index == 0) {
                    // Item 0's circle centre is one radius plus half a line width right of xStart,
                    // so the circle starts at the box's inner edge.
                    val newX = xStart + preCircle4 + bgLineSize / 2
                    // An all-zero first item gets a bar only as long as its circle, and the cursor
                    // moves just past it to xStart + 2 * preCircle4 + preWidth + bgLineSize.
                    if (listLeft[0].sound == 0 && listLeft[0].continueTime == 0 && listLeft[0].intervalTime == 0) {
                        var xEnd = xStart + preCircle4 * 2
                        canvas.drawLine(
                            xStart + preWidth,
                            yStart,
                            xEnd - preWidth,
                            yStart,
                            progressBgPaint
                        )
                        canvas.drawCircle(newX, yStart, preCircle4, innerCirclePaint)
                        canvas.drawCircle(newX, yStart, preCircle4, outerCirclePaint)

                        lastXLocation = xEnd + preWidth+bgLineSize

                        // The hit box for this item is just the square around its circle.
                        var listLtrb = BeanLtrb()
                        listLtrb.left = newX - preCircle4
                        listLtrb.right = newX + preCircle4
                        listLtrb.top = yStart - preCircle4
                        listLtrb.bottom = yStart + preCircle4
                        listLtrbLeft.add(listLtrb)
                    } else if (listLeft[0].sound == 0) {
                        var realShow = xStart + preWidth
                        var xEnd = xStart + (bean.continueTime * pre) - preWidth - marginLeft
                        if (xEnd > realShow) {
                            realShow = xEnd
                        }
                        canvas.drawLine(
                            xStart + preWidth,
                            yStart,
                            realShow+bgLineSize,
                            yStart,
                            progressBgPaint
                        )
                        canvas.drawCircle(newX, yStart, preCircle4, innerCirclePaint)
                        canvas.drawCircle(newX, yStart, preCircle4, outerCirclePaint)
                        // The cursor moves by the item's full span, but never stops short of the
                        // circle's right edge, so the next item cannot start inside this circle.
                        lastXLocation =
                            xStart + (bean.continueTime * pre) + (bean.intervalTime * pre)
                        if (lastXLocation<newX + preCircle4){
                            lastXLocation = newX + preCircle4
                        }

                        var listLtrb = BeanLtrb()
                        listLtrb.left = newX - preCircle4
                        // The box reaches the end of the item's time span, or at least the
                        // circle's right edge when the span is shorter.
                        if (xStart + (bean.continueTime * pre)<newX + preCircle4){
                            listLtrb.right = newX + preCircle4
                        }else{
                            listLtrb.right = xStart + (bean.continueTime * pre)
                        }
                        listLtrb.top = yStart - preCircle4
                        listLtrb.bottom = yStart + preCircle4
                        listLtrbLeft.add(listLtrb)
                    } else {
                        var realShow = xStart + preWidth
                        var xEnd = xStart + (bean.continueTime * pre) - preWidth - marginLeft
                        if (xEnd > realShow) {
                            realShow = xEnd
                        }
                        realShow+=bgLineSize

                        if (realShow>smallRight){
                            realShow = smallRight-bgLineSize
                        }
                        canvas.drawLine(
                            xStart + preWidth,
                            yStart,
                            realShow,
                            yStart,
                            progressBgPaint
                        )

                        canvas.drawCircle(newX, yStart, preCircle4, innerCirclePaint)
                        canvas.drawCircle(newX, yStart, preCircle4, outerCirclePaint)

                        // Sounds for which returnType is true are drawn as text from reTurnKeyNum;
                        // codes 84 to 87 are drawn as a cached 40 px icon centred on the circle.
                        if (returnType(listLeft[index].sound)) {
                            canvas.drawText(
                                reTurnKeyNum(listLeft[index].sound),
                                newX,
                                yStart + progressTextHeight/4,
                                progressTextPaint
                            )
                        } else {
                            var bitmap = returnTypeBitmap(listLeft[index].sound)

                            canvas.drawBitmap(
                                bitmap, newX - bitmap.width / 2,
                                yStart - bitmap.height / 2, null
                            )
                        }

                        var listLtrb = BeanLtrb()
                        listLtrb.left = newX - preCircle4
                        //右区域要增大控件范围
                        if (xStart + (bean.continueTime * pre)<newX + preCircle4){
                            listLtrb.right = newX + preCircle4
                        }else{
                            listLtrb.right = xStart + (bean.continueTime * pre)
                        }

                        listLtrb.top = yStart - preCircle4
                        listLtrb.bottom = yStart + preCircle4

                        listLtrbLeft.add(listLtrb)

                        // Here the cursor ends bgLineSize short of xStart + (continueTime +
                        // intervalTime) * pre.
                        lastXLocation =
                            xStart + (bean.continueTime * pre) + (bean.intervalTime * pre) - bgLineSize
                    }

                    // This label step runs after all three branches, so item 0's circle always
                    // carries a label; sound 0 falls to returnType's else case and shows "0".
                    if (returnType(listLeft[index].sound)) {
                        canvas.drawText(
                            reTurnKeyNum(listLeft[index].sound),
                            newX,
                            yStart + progressTextHeight/4,
                            progressTextPaint
                        )
                    } else {
                        var bitmap = returnTypeBitmap(listLeft[index].sound)
                        canvas.drawBitmap(
                            bitmap, newX - bitmap.width / 2,
                            yStart - bitmap.height / 2, null
                        )
                    }

                } else {
                    // For later items, realShow is the bar end: cursor + continueTime * pre, minus
                    // the cap inset and both margins. E.g. cursor 500, continueTime 200, pre 0.795
                    // and preWidth 20 give 500 + 159 - 20 - 25 = 614. If this passes rightEdge,
                    // the item is pinned to the right side of the box.
                    var realShow = lastXLocation + (bean.continueTime * pre) - preWidth - marginSelf - marginLeft
                    //这是判断最后一个值是否已经超越右边界
                    if (realShow > rightEdge) {
                        // When the first item is all zero, the circle is placed bgLineSize right
                        // of the cursor, or, if that would cross rightEdge, so that it ends
                        // bgLineSize inside rightEdge; the bar always runs to smallRight.
                        if (listLeft.size > 0 && listLeft[0].sound == 0 && listLeft[0].continueTime == 0 && listLeft[0].intervalTime == 0) {
                            var lastXStart = lastXLocation
                            var newX: Float
                            // If the cursor is already within one radius of rightEdge, the bar
                            // starts two radii before the right edge, plus the cap inset, instead
                            // of at the cursor.
                            if (lastXStart + preCircle4 > rightEdge) {
                                newX = rightEdge - preCircle4 - bgLineSize
                                var lineStart = rightEdge - preCircle4 * 2 - bgLineSize + preWidth
                                if (lineStart > smallRight) {
                                    lineStart = smallRight
                                }
                                canvas.drawLine(
                                    lineStart,
                                    yStart,
                                    smallRight,
                                    yStart,
                                    progressBgPaint
                                )
                                KLog2.i("进度条的开始：左：超过界限-有休止符：" + (newX - preCircle4 / 2 + bgLineSize))
                                KLog2.i("进度条的结尾：左：超过界限-有休止符：：" + (newX + preCircle4 / 2 - bgLineSize))
                            } else {
                                newX = lastXStart + bgLineSize
                                if (newX + preCircle4 > rightEdge) {
                                    newX = rightEdge - preCircle4 - bgLineSize
                                }
                                if (lastXStart > smallRight) {
                                    lastXStart = smallRight
                                }
                                canvas.drawLine(
                                    lastXStart,
                                    yStart,
                                    smallRight,
                                    yStart,
                                    progressBgPaint
                                )
                                KLog2.i("进度条的开始：左：超过界限-有休止符：" + (lastXStart))
                                KLog2.i("进度条的结尾：左：超过界限-有休止符：：" + (smallRight))
                            }
                            canvas.drawCircle(newX, yStart, preCircle4, innerCirclePaint)
                            canvas.drawCircle(
                                newX,
                                yStart,
                                preCircle4,
                                outerCirclePaint
                            )

                            if (returnType(listLeft[index].sound)) {
                                canvas.drawText(
                                    reTurnKeyNum(listLeft[index].sound),
                                    newX,
                                    yStart + progressTextHeight/4,
                                    progressTextPaint
                                )
                            } else {
                                var bitmap = returnTypeBitmap(listLeft[index].sound)
                                canvas.drawBitmap(
                                    bitmap, newX - bitmap.width / 2,
                                    yStart - bitmap.height / 2, null
                                )
                            }

                            var listLtrb = BeanLtrb()
                            listLtrb.left = newX - preCircle4
                            // This box's right edge comes from the unclipped cursor position
                            // rather than from smallRight, so it can lie past the drawn bar.
                            listLtrb.right = ((lastXLocation + (bean.continueTime * pre) - progressBgLineHeight - marginSelf))
                            listLtrb.top = yStart - preCircle4
                            listLtrb.bottom = yStart + preCircle4
                            listLtrbLeft.add(listLtrb)
                        } else {
                            // Otherwise the bar runs from the cursor, capped at smallRight, to
                            // smallRight. The circle sits bgLineSize left of the cursor, or is
                            // pinned inside rightEdge, and the hit box ends at smallRight.
                            var lastXStart = lastXLocation
                            val newX = if (lastXStart + preCircle4 > rightEdge) {
                                rightEdge - preCircle4 - bgLineSize
                            } else {
                                lastXStart - bgLineSize
                            }
                            if (lastXStart > smallRight) {
                                lastXStart = smallRight
                            }
                            canvas.drawLine(
                                lastXStart,
                                yStart,
                                smallRight,
                                yStart,
                                progressBgPaint
                            )
                            KLog2.i("进度条的开始：左：超过界限：" + (lastXStart))
                            KLog2.i("进度条的结尾：左：超过界限：" + (smallRight))
                            canvas.drawCircle(newX, yStart, preCircle4, innerCirclePaint)
                            canvas.drawCircle(newX, yStart, preCircle4, outerCirclePaint)

                            var listLtrb = BeanLtrb()
                            listLtrb.left = newX - preCircle4
                            listLtrb.right = smallRight
                            listLtrb.top = yStart - preCircle4
                            listLtrb.bottom = yStart + preCircle4
                            listLtrbLeft.add(listLtrb)

                            // In this branch the label is drawn bgLineSize left of the circle
                            // centre.
                            if (returnType(listLeft[index].sound)) {
                                canvas.drawText(
                                    reTurnKeyNum(listLeft[index].sound),
                                    newX - bgLineSize,
                                    yStart + progressTextHeight/4,
                                    progressTextPaint
                                )
                            } else {
                                var bitmap = returnTypeBitmap(listLeft[index].sound)
                                canvas.drawBitmap(
                                    bitmap, newX - bitmap.width / 2 - bgLineSize,
                                    yStart - bitmap.height / 2, null
                                )
                            }
                        }
                    } else {
                        // In-bounds case: the circle centre starts at cursor + preCircle4 -
                        // preWidth, and the bar end is capped at smallRight before the adjustments
                        // below.
                        var lastXStart = lastXLocation
                        var newX = lastXStart + preCircle4 - preWidth
                        if (realShow >= smallRight) {
                            realShow = smallRight
                        }
                        // Adjustments by case. If item 0 is all zero and this is item 1, the
                        // centre moves right by bgLineSize. If item 0 has sound 0 and both times
                        // above 0, item 1's start moves back bgLineSize, its end back 1.5
                        // bgLineSize, and its centre right by marginLeft. Any other sound-0 item 0
                        // moves item 1's start and centre right by marginLeft. Later items after a
                        // sound-0 item 0 move the start back half and the end back 1.5 bgLineSize.
                        // After a sounding item 0, the start moves right a quarter, the end back
                        // half, and the centre right by bgLineSize.
                        if (listLeft[0].sound == 0 && listLeft[0].continueTime == 0 && listLeft[0].intervalTime == 0 && index == 1) {
                            newX += bgLineSize
                        } else if (listLeft[0].sound == 0 && listLeft[0].continueTime > 0 && listLeft[0].intervalTime > 0 && index == 1) {
                            lastXStart = lastXLocation - bgLineSize
                            realShow = realShow - bgLineSize - bgLineSize / 2
                            newX += marginLeft
                        } else if (listLeft[0].sound == 0 && index == 1) {
                            lastXStart += marginLeft
                            realShow = realShow - bgLineSize - bgLineSize / 2
                            newX += marginLeft
                        } else if (listLeft[0].sound == 0) {
                            lastXStart = lastXLocation - bgLineSize / 2
                            realShow = realShow - bgLineSize - bgLineSize / 2
                        } else {
                            lastXStart = lastXLocation + bgLineSize / 4
                            realShow = realShow - bgLineSize / 2
                            newX += bgLineSize
                        }
                        canvas.drawLine(
                            lastXStart,
                            yStart,
                            realShow,
                            yStart,
                            progressBgPaint
                        )
                        KLog2.i("进度条的开始：左：正常绘制：" + (lastXStart))
                        KLog2.i("进度条的结尾：左：正常绘制：" + (realShow))
                        // Circle and label are drawn bgLineSize left of newX, while the hit box's
                        // left edge uses newX itself.
                        canvas.drawCircle(newX-bgLineSize, yStart, preCircle4, innerCirclePaint)
                        canvas.drawCircle(
                            newX-bgLineSize,
                            yStart,
                            preCircle4,
                            outerCirclePaint
                        )

                        var listLtrb = BeanLtrb()
                        listLtrb.left = newX - preCircle4
                        listLtrb.right = realShow
                        listLtrb.top = yStart - preCircle4
                        listLtrb.bottom = yStart + preCircle4
                        listLtrbLeft.add(listLtrb)

                        if (returnType(listLeft[index].sound)) {
                            canvas.drawText(
                                reTurnKeyNum(listLeft[index].sound),
                                newX-bgLineSize,
                                yStart + progressTextHeight/4,
                                progressTextPaint
                            )
                        } else {
                            var bitmap = returnTypeBitmap(listLeft[index].sound)
                            canvas.drawBitmap(
                                bitmap, newX - bitmap.width / 2 - bgLineSize,
                                yStart - bitmap.height / 2, null
                            )
                        }
                    }
                    // Advances the cursor by this item's full span from the unadjusted cursor;
                    // item 0 set the cursor inside its own branch.
                    lastXLocation = lastXLocation + (bean.continueTime * pre) + (bean.intervalTime * pre)
                }
            }
        }

        // Lower track: the same layout as the upper track, starting from beanXyProgressSecond and
        // using the paints ending in 2, lastXLocation2 and listLtrbRight.
        if (listRight.size > 0) {
            var xStart = beanXyProgressSecond.xInt
            var yStart = beanXyProgressSecond.yInt
            var preCircle4 = progressCircularInnerRadiu / 4 + progressCircularInnerRadiu / 2
            var preWidth = progressBgLineHeight / 2
            listRight.forEachIndexed { index, bean ->
                if (index == 0) {
                    // Same item-0 centre as the upper track: one radius plus half a line width
                    // right of xStart.
                    val newX = xStart + preCircle4 + bgLineSize / 2
                    if (listRight[0].sound == 0 && listRight[0].continueTime == 0 && listRight[0].intervalTime == 0) {
                        var xEnd = xStart + preCircle4 * 2
                        canvas.drawLine(
                            xStart + preWidth,
                            yStart,
                            xEnd - preWidth,
                            yStart,
                            progressBgPaint2
                        )
                        canvas.drawCircle(newX, yStart, preCircle4, innerCirclePaint2)
                        canvas.drawCircle(newX, yStart, preCircle4, outerCirclePaint2)

                        // An all-zero first item moves the cursor just past its circle, as on the
                        // upper track.
                        lastXLocation2 = xEnd + preWidth+bgLineSize

                        var listLtrb = BeanLtrb()
                        listLtrb.left = newX - preCircle4
                        listLtrb.right = newX + preCircle4
                        listLtrb.top = yStart - preCircle4
                        listLtrb.bottom = yStart + preCircle4
                        listLtrbRight.add(listLtrb)

                    } else if (listRight[0].sound == 0) {
                        var realShow = xStart + preWidth
                        var xEnd = xStart + (bean.continueTime * pre) - preWidth - marginLeft

                        if (xEnd > realShow) {
                            realShow = xEnd
                        }
                        canvas.drawLine(
                            xStart + preWidth,
                            yStart,
                            realShow+bgLineSize,
                            yStart,
                            progressBgPaint2
                        )
                        canvas.drawCircle(newX, yStart, preCircle4, innerCirclePaint2)
                        canvas.drawCircle(newX, yStart, preCircle4, outerCirclePaint2)

                        // The cursor moves by the full span, but never stops short of the circle's
                        // right edge.
                        lastXLocation2 =
                            xStart + (bean.continueTime * pre) + (bean.intervalTime * pre)

                        if (lastXLocation2<newX + preCircle4){
                            lastXLocation2 = newX + preCircle4
                        }

                        var listLtrb = BeanLtrb()
                        listLtrb.left = newX - preCircle4
                        if (xStart + (bean.continueTime * pre)<newX + preCircle4){
                            listLtrb.right = newX + preCircle4
                        }else{
                            listLtrb.right = xStart + (bean.continueTime * pre)
                        }
                        listLtrb.top = yStart - preCircle4
                        listLtrb.bottom = yStart + preCircle4
                        listLtrbRight.add(listLtrb)
                    } else {
                        var realShow = xStart + preWidth
                        var xEnd =
                            xStart + (bean.continueTime * pre) - preWidth - marginLeft
                        if (xEnd > realShow) {
                            realShow = xEnd
                        }
                        realShow+=bgLineSize

                        // The bar end is clipped to smallRight - bgLineSize when it would pass
                        // smallRight.
                        if (realShow>smallRight){
                            realShow = smallRight-bgLineSize
                        }

                        canvas.drawLine(
                            xStart + preWidth,
                            yStart,
                            realShow,
                            yStart,
                            progressBgPaint2
                        )

                        canvas.drawCircle(newX, yStart, preCircle4, innerCirclePaint2)
                        canvas.drawCircle(newX, yStart, preCircle4, outerCirclePaint2)

                        if (returnType(listRight[index].sound)) {
                            canvas.drawText(
                                reTurnKeyNum(listRight[index].sound),
                                newX,
                                yStart + progressTextHeight/4,
                                progressTextPaint
                            )
                        } else {
                            var bitmap = returnTypeBitmap(listRight[index].sound)
                            canvas.drawBitmap(
                                bitmap, newX - bitmap.width / 2,
                                yStart - bitmap.height / 2, null
                            )
                        }
                        var listLtrb = BeanLtrb()
                        listLtrb.left = newX - preCircle4
                        //右区域要增大控件范围
                        if (xStart + (bean.continueTime * pre)<newX + preCircle4){
                            listLtrb.right = newX + preCircle4
                        }else{
                            listLtrb.right = xStart + (bean.continueTime * pre)
                        }

                        listLtrb.top = yStart - preCircle4
                        listLtrb.bottom = yStart + preCircle4
                        listLtrbRight.add(listLtrb)
                        // The cursor ends bgLineSize short of xStart + (continueTime +
                        // intervalTime) * pre.
                        lastXLocation2 =
                            xStart + (bean.continueTime * pre) + (bean.intervalTime * pre) - bgLineSize
                    }

                    // Draws item 0's label whichever branch ran; sound 0 shows "0".
                    if (returnType(listRight[index].sound)) {
                        canvas.drawText(
                            reTurnKeyNum(listRight[index].sound),
                            newX,
                            yStart + progressTextHeight/4,
                            progressTextPaint
                        )
                    } else {
                        var bitmap = returnTypeBitmap(listRight[index].sound)
                        canvas.drawBitmap(
                            bitmap, newX - bitmap.width / 2,
                            yStart - bitmap.height / 2, null
                        )
                    }
                } else {
                    // Bar end for later items, the same as on the upper track but measured from
                    // lastXLocation2; past rightEdge the item is pinned to the right side of the
                    // box.
                    var realShow = lastXLocation2 + (bean.continueTime * pre) - preWidth - marginSelf - marginLeft
                    //这是判断最后一个值是否已经超越右边界
                    if (realShow > rightEdge) {
                        if (listRight.size > 0 && listRight[0].sound == 0 && listRight[0].continueTime == 0 && listRight[0].intervalTime == 0) {
                            var lastXStart = lastXLocation2
                            var newX: Float
                            if (lastXStart + preCircle4 > rightEdge) {
                                newX = rightEdge - preCircle4 - bgLineSize
                                var lineStart = rightEdge - preCircle4 * 2 - bgLineSize + preWidth
                                if (lineStart > smallRight) {
                                    lineStart = smallRight
                                }
                                canvas.drawLine(
                                    lineStart,
                                    yStart,
                                    smallRight,
                                    yStart,
                                    progressBgPaint2
                                )
                                KLog2.i("进度条的开始：右：超过界限-有休止符：" + (newX - preCircle4 / 2 + bgLineSize))
                                KLog2.i("进度条的结尾：右：超过界限-有休止符：：" + (newX + preCircle4 / 2 - bgLineSize))
                            } else {
                                newX = lastXStart + bgLineSize
                                if (newX + preCircle4 > rightEdge) {
                                    newX = rightEdge - preCircle4 - bgLineSize
                                }
                                if (lastXStart > smallRight) {
                                    lastXStart = smallRight
                                }
                                canvas.drawLine(
                                    lastXStart,
                                    yStart,
                                    smallRight,
                                    yStart,
                                    progressBgPaint2
                                )
                                KLog2.i("进度条的开始：左：超过界限-有休止符：" + (lastXStart))
                                KLog2.i("进度条的结尾：左：超过界限-有休止符：：" + (smallRight))
                            }
                            canvas.drawCircle(newX, yStart, preCircle4, innerCirclePaint2)
                            canvas.drawCircle(
                                newX,
                                yStart,
                                preCircle4,
                                outerCirclePaint2
                            )

                            if (returnType(listRight[index].sound)) {
                                canvas.drawText(
                                    reTurnKeyNum(listRight[index].sound),
                                    newX,
                                    yStart + progressTextHeight/4,
                                    progressTextPaint
                                )
                            } else {
                                var bitmap = returnTypeBitmap(listRight[index].sound)
                                canvas.drawBitmap(
                                    bitmap, newX - bitmap.width / 2,
                                    yStart - bitmap.height / 2, null
                                )
                            }

                            var listLtrb = BeanLtrb()
                            listLtrb.left = newX - preCircle4
                            // This right edge is one bgLineSize further left than the matching
                            // upper-track box and comes from the unclipped cursor.
                            listLtrb.right = ((lastXLocation2 + (bean.continueTime * pre) - progressBgLineHeight - marginSelf))-bgLineSize
                            listLtrb.top = yStart - preCircle4
                            listLtrb.bottom = yStart + preCircle4
                            listLtrbRight.add(listLtrb)
                        } else {
                            // The bar runs from the cursor, capped at smallRight, to smallRight,
                            // and the hit box ends at smallRight.
                            var lastXStart = lastXLocation2
                            val newX = if (lastXStart + preCircle4 > rightEdge) {
                                rightEdge - preCircle4 - bgLineSize
                            } else {
                                lastXStart - bgLineSize
                            }
                            if (lastXStart > smallRight) {
                                lastXStart = smallRight
                            }
                            canvas.drawLine(
                                lastXStart,
                                yStart,
                                smallRight,
                                yStart,
                                progressBgPaint2
                            )
                            KLog2.i("进度条的开始：左：超过界限：" + (lastXStart))
                            KLog2.i("进度条的结尾：左：超过界限：" + (smallRight))
                            canvas.drawCircle(newX, yStart, preCircle4, innerCirclePaint2)
                            canvas.drawCircle(newX, yStart, preCircle4, outerCirclePaint2)

                            var listLtrb = BeanLtrb()
                            listLtrb.left = newX - preCircle4
                            listLtrb.right = smallRight
                            listLtrb.top = yStart - preCircle4
                            listLtrb.bottom = yStart + preCircle4
                            listLtrbRight.add(listLtrb)

                            if (returnType(listRight[index].sound)) {
                                canvas.drawText(
                                    reTurnKeyNum(listRight[index].sound),
                                    newX - bgLineSize,
                                    yStart + progressTextHeight/4,
                                    progressTextPaint
                                )
                            } else {
                                var bitmap = returnTypeBitmap(listRight[index].sound)
                                canvas.drawBitmap(
                                    bitmap, newX - bitmap.width / 2 - bgLineSize,
                                    yStart - bitmap.height / 2, null
                                )
                            }
                        }
                    } else {
                        // In-bounds case, adjusted by the same cases as the upper track.
                        var lastXStart = lastXLocation2
                        var newX = lastXStart + preCircle4 - preWidth
                        if (realShow >= smallRight) {
                            realShow = smallRight
                        }
                        if (listRight[0].sound == 0 && listRight[0].continueTime == 0 && listRight[0].intervalTime == 0 && index == 1) {
                            newX += bgLineSize
                        } else if (listRight[0].sound == 0 && listRight[0].continueTime > 0 && listRight[0].intervalTime > 0 && index == 1) {
                            lastXStart = lastXLocation2 - bgLineSize
                            realShow = realShow - bgLineSize - bgLineSize / 2
                        } else if (listRight[0].sound == 0 && index == 1) {
                            lastXStart += marginLeft
                            realShow = realShow - bgLineSize - bgLineSize / 2
                            newX += marginLeft
                        } else if (listRight[0].sound == 0) {
                            lastXStart = lastXLocation2 - bgLineSize / 2
                            realShow = realShow - bgLineSize - bgLineSize / 2
                        } else {
                            lastXStart = lastXLocation2 + bgLineSize / 4
                            realShow = realShow - bgLineSize / 2
                            newX += bgLineSize
                        }
                        canvas.drawLine(
                            lastXStart,
                            yStart,
                            realShow,
                            yStart,
                            progressBgPaint2
                        )
                        canvas.drawCircle(newX-bgLineSize, yStart, preCircle4, innerCirclePaint2)
                        canvas.drawCircle(
                            newX-bgLineSize,
                            yStart,
                            preCircle4,
                            outerCirclePaint2
                        )

                        var listLtrb = BeanLtrb()
                        listLtrb.left = newX - preCircle4
                        listLtrb.right = realShow
                        listLtrb.top = yStart - preCircle4
                        listLtrb.bottom = yStart + preCircle4
                        listLtrbRight.add(listLtrb)
                        if (returnType(listRight[index].sound)) {
                            canvas.drawText(
                                reTurnKeyNum(listRight[index].sound),
                                newX-bgLineSize,
                                yStart + progressTextHeight/4,
                                progressTextPaint
                            )
                        } else {
                            var bitmap = returnTypeBitmap(listRight[index].sound)
                            canvas.drawBitmap(
                                bitmap, newX - bitmap.width / 2 - bgLineSize,
                                yStart - bitmap.height / 2, null
                            )
                        }
                    }
                    // Advances the lower cursor by this item's full span.
                    lastXLocation2 = lastXLocation2 + (bean.continueTime * pre) + (bean.intervalTime * pre)
                }
            }
        }

        // At progress 0 no overlay is drawn; everything above is already on the canvas.
        if (progress == 0f)
            return

        // The overlay runs from the box's left inset to rectF.width() * progress, taken as an
        // absolute x. E.g. width 7140 at progress 0.5 gives a right edge of 3570. It is drawn
        // last, so it lies over the tracks.
        val rectWidth: Float? = (rectF?.width()?.times(progress))
        val rectHeight = height.toFloat()

        val left = paddingLeft + marginSelf + marginLeft
        // rectF was set earlier in this same draw, so these non-null reads succeed.
        val top = rectF?.top!!
        val right = rectWidth!!
        val bottom = rectF?.bottom!!
        val progressRect = RectF(left, top, right, bottom)
        KLog2.i("动画进度2-rectWidth：$right")
        // The cast needs shape_line_progress to load as a GradientDrawable; the drawable is loaded
        // again on every draw with progress above 0.
        val drawable = context.getDrawable(R.drawable.shape_line_progress)
        val gradientDrawable = drawable as GradientDrawable
        gradientDrawable.setBounds(progressRect.left.toInt(), progressRect.top.toInt(), progressRect.right.toInt(), progressRect.bottom.toInt())
        gradientDrawable.draw(canvas)
    }


    /**
     * Fraction of the box covered by the overlay, from 0 to 1.
     */
    private var progress = 0f
    /**
     * Clamps the value, e.g. 1.3 to 1 and -0.2 to 0, then requests a redraw.
     */
    fun setProgress(value: Float) {
        progress = value.coerceIn(0f, 1f)
        invalidate()
    }

    /**
     * Drops a trailing ".0", so "2.0" becomes "2" and "1.4" stays as it is.
     */
    fun convertNumber(number: String): String {
        return if (number.endsWith(".0")) {
            number.dropLast(2) // 移除末尾两个字符 ".0"
        } else {
            number
        }
    }

    /**
     * Height of one axis label line, refreshed by calculateRequiredHeight and onDraw.
     */
    var textHeight = 0f
    /**
     * Scrolls to x with a vertical offset of 0; width is not read, and x is not clamped to
     * maxScrollX here.
     */
    fun scrollToView(x: Int, width: Int) {
        scrollTo(x, 0)
    }

    /**
     * Replaces the contents of both track lists with the given items and schedules a redraw with
     * postInvalidate. Hit boxes match the new items only after that draw runs.
     */
    fun setList(listLeft: List<ChannelData>, listRight: List<ChannelData>) {
        this.listLeft.clear()
        this.listLeft.addAll(listLeft)
        this.listRight.clear()
        this.listRight.addAll(listRight)
        postInvalidate()
    }

    /**
     * Maps sound codes 72 to 87 to the text shown in the circle; any other code, including 0,
     * gives "0".
     */
    private fun reTurnKeyNum(type: Int): String {
        return when (type) {
            72 -> "1"
            73 -> "#1"
            74 -> "2"
            75 -> "#2"
            76 -> "3"
            77 -> "4"
            78 -> "#4"
            79 -> "5"
            80 -> "#5"
            81 -> "6"
            82 -> "#6"
            83 -> "7"
            84 -> "8"
            85 -> "88"
            86 -> "9"
            87 -> "99"
            else -> "0"
        }
    }

    /**
     * Chooses text or icon: codes 84 to 87 are drawn as icons from returnTypeBitmap, and every
     * other code, 0 included, as text.
     */
    private fun returnType(type: Int): Boolean {
        return when (type) {
            72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83 -> true
            84, 85, 86, 87 -> false
            else -> true
        }
    }

    /**
     * One scaled icon per sound code. Entries stay here after onDetachedFromWindow recycles their
     * bitmaps, which is why returnTypeBitmap checks isRecycled.
     */
    private val bitmapCache = mutableMapOf<Int, Bitmap>()

    /**
     * Decodes and scales a 40x40 px icon once per sound code and reuses it. Each result is kept in
     * bitmapList until the view is detached, when all of them are recycled.
     */
    private fun returnTypeBitmap(type: Int): Bitmap {
        // A recycled cache entry is skipped, and the icon is decoded again.
        bitmapCache[type]?.let { if (!it.isRecycled) return it }
        var scaled: Bitmap
        // Codes other than 84 to 87 fall back to the first icon; onDraw asks only for codes that
        // returnType marks as icons.
        var decoded = when (type) {
            84 -> BitmapFactory.decodeResource(resources, R.drawable.icon_music8_white)
            85 -> BitmapFactory.decodeResource(resources, R.drawable.icon_music88_white)
            86 -> BitmapFactory.decodeResource(resources, R.drawable.icon_music9_white)
            87 -> BitmapFactory.decodeResource(resources, R.drawable.icon_music99_white)
            else -> BitmapFactory.decodeResource(resources, R.drawable.icon_music8_white)
        }
        scaled = Bitmap.createScaledBitmap(decoded, 40, 40, true)
        // createScaledBitmap can return its input when the size already matches, so the decoded
        // bitmap is recycled only when a separate scaled copy was made.
        if (decoded != scaled) decoded.recycle()
        bitmapList.add(scaled)
        bitmapCache[type] = scaled
        return scaled
    }

    /**
     * Returns true for every event, so this view receives the whole gesture. Horizontal drags
     * scroll the content; quick taps and long presses are hit-tested against the boxes from the
     * last draw.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startTime = System.currentTimeMillis()
                downX = event.x
                downY = event.y
                isDragging = false

                // Keeps parent views from taking over the gesture until up or cancel.
                parent.requestDisallowInterceptTouchEvent(true)

                // Starts the long-press timer; it fires unless a drag, up or cancel removes it
                // first.
                handler.postDelayed(
                    longPressRunnable,
                    ViewConfiguration.getLongPressTimeout().toLong()
                )

            }

            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.x - downX

                if (!isDragging) {
                    // Once the horizontal movement passes touchSlop, the press stays a drag for
                    // the rest of the gesture; vertical movement is ignored.
                    isDragging = abs(deltaX) > touchSlop
                }
                // Starting a drag cancels the pending long press, unless it has already fired.
                if (isDragging && !isLongPress) {
                    handler.removeCallbacks(longPressRunnable)
                }
                if (isDragging) {
                    // Content scrolls opposite to the finger and is clamped to 0..maxScrollX, e.g.
                    // scrollX 100 and a 30 px move right give 70. downX is then reset, so the next
                    // delta is measured from this event.
                    val newX = (scrollX - deltaX).toInt()
                        .coerceIn(0, maxScrollX.toInt())
                    if (scrollX != newX) {
                        scrollTo(newX, 0)
                    }
                    downX = event.x
                    downY = event.y
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // Hands interception back to the parent for the next gesture.
                parent.requestDisallowInterceptTouchEvent(false)

                val deltaTime = System.currentTimeMillis() - startTime

                // A click needs no drag, no long press, and a release within clickTimeout; a
                // CANCEL that meets these conditions also counts.
                if (!isDragging && !isLongPress && (deltaTime < clickTimeout)) {
                    handleItemClick(event.x, event.y)
                }
                // Resets the gesture state so the next ACTION_DOWN starts fresh.
                handler.removeCallbacks(longPressRunnable)
                isDragging = false
                isLongPress = false
            }
        }

        return true
    }

    /**
     * Adds the scroll offset to the touch x to reach the content coordinates of the boxes; y needs
     * no shift because scrollY stays 0. The upper track is checked first and reported as layer 1,
     * then the lower as layer 2, and the first matching box in each track wins.
     */
    private fun handleItemClick(x: Float, y: Float) {
        val contentX = x.coerceIn(0f, width.toFloat()) +
                scrollX.coerceIn(0, maxScrollX.toInt())
        for ((index, ltrb) in listLtrbLeft.withIndex()) {
            if (contentX in ltrb.left..ltrb.right && y in ltrb.top..ltrb.bottom) {
                progressClickListener?.onProgressClick(1, index)
                break
            }
        }

        for ((index, ltrb) in listLtrbRight.withIndex()) {
            if (contentX in ltrb.left..ltrb.right && y in ltrb.top..ltrb.bottom) {
                progressClickListener?.onProgressClick(2, index)
                return
            }
        }
    }

    /**
     * Same hit test as a click, but it reports onProgressLongClick; it runs from the posted
     * runnable with the down position.
     */
    private fun handleLongPress(x: Float, y: Float) {
        val contentX =
            x.coerceIn(0f, width.toFloat()) + scrollX.coerceIn(0, maxScrollX.toInt())
        for ((index, ltrb) in listLtrbLeft.withIndex()) {
            if (contentX in ltrb.left..ltrb.right && y in ltrb.top..ltrb.bottom) {
                progressClickListener?.onProgressLongClick(1, index)
                break
            }
        }
        for ((index, ltrb) in listLtrbRight.withIndex()) {
            if (contentX in ltrb.left..ltrb.right && y in ltrb.top..ltrb.bottom) {
                progressClickListener?.onProgressLongClick(2, index)
                return
            }
        }
    }

    /**
     * Only delegates to View; this view has no children to place.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
    }

    /**
     * True only when the value has a nonzero fraction: 0.2 has scale 1 and keeps it after
     * stripping, while 1.0 strips to 1 with scale 0.
     */
    private fun hasDecimal(bigDecimal: BigDecimal): Boolean {
        return bigDecimal.scale() > 0 && bigDecimal.stripTrailingZeros().scale() > 0
    }

    /**
     * Recycles each bitmap and empties the list, so no bitmap is recycled twice through it.
     */
    fun MutableList<out Bitmap?>.recycleBitmaps() {
        forEach { it?.recycle() }
        clear()
    }

    /**
     * Frees the icons when the view leaves the window; cached entries then fail the isRecycled
     * check and are decoded again on the next draw.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        bitmapList.recycleBitmaps()
    }

    /**
     * Registers the receiver for click and long-press hits; it replaces any earlier listener.
     */
    fun setOnlistenerPosition(progressClickListener: OnProgressClickListener) {
        this.progressClickListener = progressClickListener
    }

    /**
     * True only when the list is not empty, the sum of continueTime + intervalTime over all items
     * reaches DataMusic.maxTouchDuration, and the first item has sound 0 and continueTime 0. E.g.
     * spans of 600 and 500 total 1100, which passes only if maxTouchDuration is 1100 or less.
     */
    private fun countAllTime(list: List<ChannelData>): Boolean {
        if (list.size < 1) {
            return false
        } else {
            var time = 0
            for (bean in list) {
                time += bean.continueTime + bean.intervalTime
            }
            return time >= DataMusic.maxTouchDuration && list[0].sound == 0 && list[0].continueTime == 0
        }
    }

    /**
     * Receives hits from this view: layerIndex is 1 for the upper track (listLeft) and 2 for the
     * lower (listRight), and barIndex is the item's position in that list.
     */
    interface OnProgressClickListener {
        fun onProgressClick(layerIndex: Int, barIndex: Int)
        fun onProgressLongClick(layerIndex: Int, barIndex: Int)
        fun onReturnList(l: List<ChannelData>, r: List<ChannelData>)
    }

}

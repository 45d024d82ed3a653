/*
 * Draws a keyboard of nine white and seven black keys and turns touches on it into press and
 * release messages for a BLE device. onMeasure picks a height from a configurable default, and
 * onLayout fills mKeys with one rectangle per key name. onDraw paints the keys in that map's
 * order, so black keys lie over white ones. On ACTION_DOWN the key under the finger is stored in
 * isClickedString and a press message goes through WriteConfigUtil; ACTION_UP sends the release
 * for the same key and clears it. A press is refused while the ChannelData entries in
 * listChannelData already add up to 9000 ms.
 */
package com.fenrotia.mobapad.newPro.view.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.http.entity.ChannelData
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.ui.config.WriteConfigUtil

import kotlin.math.min

/**
 *  高度默认 93，手动按照比例设定！适当调整！
 */
class PianoKeyboardViewTest(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Callback a host can register through clickOnListener or setClickOnlistener; onClick carries
     * a flag and one ChannelData entry.
     */
    interface OnKeyClickListener {
        fun onClick(positiveEvent: Boolean, channelData: ChannelData)
    }

    private val BLACK_KEYS_COUNT = 7
    /**
     * onLayout divides the full width by this with integer truncation: 1080 px gives 120 px keys,
     * and 1000 px gives 111 px keys with a 1 px strip left over on the right.
     */
    private val WHITE_KEYS_COUNT = 9
    private val BLACK_TO_WHITE_WIDTH_RATIO = 0.5f
    private val BLACK_TO_WHITE_HEIGHT_RATIO = 0.623f // Black key height relative to white key height
    /**
     * Stroke only, so white keys appear as 3 px black outlines and their area is not filled.
     */
    private val mWhiteKeyPaint: Paint
    private val mWhiteKeyHitPaint: Paint
    private val mWhiteKeyHitPaintTransp: Paint
    private val mBlackKeyPaint: Paint
    private val mBlackKeyHitPaint: Paint
    private val mBackgroundPaint: Paint
    private val mBackgroundRect = RectF()
    private val cornerRadius = 20f // 圆角半径
    /**
     * Name-to-rectangle map filled by onLayout, nine white keys first and then seven black keys.
     * Its iteration order sets both the drawing layers and the order in which onTouchEvent tests
     * keys.
     */
    private val mKeys: MutableMap<String, Rect> = LinkedHashMap()
    /**
     * Must stay declared above the init block. Kotlin runs property initializers and init blocks
     * in source order, and setupPaints fills this map from init, so a declaration below it would
     * still be null at that point.
     */
    private val mKeyPaints: MutableMap<String, Paint?> = LinkedHashMap()
    var clickOnListener: OnKeyClickListener? = null
    private var clickRunnable: Runnable? = null
    /**
     * Selects the byte layout of press and release messages: 1 uses one layout, and every other
     * value uses the other.
     */
    private var typeMusic = 1
    /**
     * Height used when the parent does not fix one: the customHeight attribute in pixels, or 93 dp
     * when that attribute is absent.
     */
    private var defaultHeightPx = 0

    // 定义您所需的默认高度（以像素为单位）
    init {
        // Set up white key paint
        mWhiteKeyPaint = Paint().apply {
            style = Paint.Style.STROKE
            color = Color.BLACK
            strokeWidth = 3f
            isAntiAlias = true
        }
        // Paint(Paint) copies the settings at this moment, so the hit paint draws exactly like the
        // normal outline; later changes to mWhiteKeyPaint would not reach it.
        mWhiteKeyHitPaint =
            Paint(mWhiteKeyPaint)
        mWhiteKeyHitPaintTransp =
            Paint(mWhiteKeyPaint).apply {
                color = getColorExt(R.color.transparent)
                style = Paint.Style.FILL_AND_STROKE
            }

        // Set up black key paint
        mBlackKeyPaint = Paint().apply {
            style = Paint.Style.FILL_AND_STROKE
            color = Color.BLACK
            isAntiAlias = true
        }
        mBlackKeyHitPaint =
            Paint(mBlackKeyPaint)

        // Set up background paint
        mBackgroundPaint = Paint().apply {
            color = Color.WHITE
            isAntiAlias = true
        }

        // Retrieve custom attributes
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.PianoKeyboardView, 0, 0)
        try {
            // Retrieve the default height in pixels
            defaultHeightPx = a.getDimensionPixelSize(
                R.styleable.PianoKeyboardView_customHeight,
                -1
            )
        } finally {
            a.recycle()
        }
        // -1 marks a missing attribute; the fallback is 93 dp, which is 279 px at density 3.
        if (defaultHeightPx == -1) {
            // 设置默认值
            defaultHeightPx = dpToPx(93f).toInt()
        }

        // Setup paints for each key
        setupPaints()
    }

    /**
     * Resolves a colour resource against this view's context; the pressed gradients get their
     * colours through it.
     */
    fun getColorExt(colorRes: Int): Int {
        return ContextCompat.getColor(context, colorRes)
    }


    /**
     * Maps all sixteen key names to their normal paint before any layout. These names must match
     * the ones onLayout puts in mKeys, because onDraw skips any key whose paint lookup returns
     * null.
     */
    private fun setupPaints() {
        // 白键的 paint
        val whiteKeyNames =
            arrayOf("C", "D", "E", "F", "G", "A", "B", "C2", "D2") // 对应 C, D, E, F, G, A, B 白键
        for (keyName in whiteKeyNames) {
            mKeyPaints[keyName] = mWhiteKeyPaint
        }

        // 黑键的 paint 根据实际的钢琴黑键位置进行设置
        val blackKeyNames = arrayOf(
            "CSharp",
            "DSharp",
            "FSharp",
            "GSharp",
            "ASharp",
            "CSharp2",
            "DSharp2"
        ) // 依次为 C#, D#, F#, G#, A#
        for (keyName in blackKeyNames) {
            mKeyPaints[keyName] = mBlackKeyPaint
        }
    }


    /**
     * Only the height depends on the mode: EXACTLY takes the spec size, AT_MOST caps the default
     * at the limit, and UNSPECIFIED uses the default. With a 279 px default, an AT_MOST limit of
     * 200 gives 200 and a limit of 400 gives 279.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = defaultHeightPx // Start with the default height
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        when (heightMode) {
            MeasureSpec.AT_MOST -> {
                // MeasureSpec mode is AT_MOST, the view wants to be as big as possible but not exceeding a maximum
                height = min(defaultHeightPx, MeasureSpec.getSize(heightMeasureSpec))
            }

            MeasureSpec.EXACTLY -> {
                // MeasureSpec mode is EXACTLY, the parent has determined an exact size for the child
                height = MeasureSpec.getSize(heightMeasureSpec)
            }

            MeasureSpec.UNSPECIFIED ->
                // MeasureSpec mode is UNSPECIFIED, the view can be as big as it wants to be
                height = defaultHeightPx
        }

        // You can also use widthMeasureSpec to determine the width of your view
        val width = MeasureSpec.getSize(widthMeasureSpec)

        // The width is the spec's size in every mode, so the keyboard spans whatever width the
        // parent passes in, even under AT_MOST.
        setMeasuredDimension(width, height)
    }

    /**
     * Multiplies by the display density; at density 3, 93 dp becomes 279 px and 1 dp becomes 3 px.
     */
    private fun dpToPx(dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }


    /**
     * Rebuilds every key rectangle from the current size on each layout pass. Putting an existing
     * name back into the LinkedHashMap replaces its rectangle but keeps its place, so the
     * white-then-black order set on the first pass holds for both drawing and hit testing.
     */
    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val viewWidth = width
        val viewHeight = height
        // Calculate white key width and gap for even distribution
        val whiteKeyWidth = viewWidth / WHITE_KEYS_COUNT
        // Truncated to whole pixels: 120 px white keys give 60 px black keys, and 111 px keys give
        // 55.
        val blackKeyWidth = (whiteKeyWidth * BLACK_TO_WHITE_WIDTH_RATIO).toInt()
        // Black keys start at the top and take 62.3% of the view height, truncated: 279 px gives
        // 173.
        val blackKeyHeight = (viewHeight * BLACK_TO_WHITE_HEIGHT_RATIO).toInt()

        // Set up the background rect (for demonstration, we're using the full view size)
        mBackgroundRect[0f, 0f, viewWidth.toFloat()] = viewHeight.toFloat()

        // Define the white keys names for onDraw
        val whiteKeyNames =
            arrayOf("C", "D", "E", "F", "G", "A", "B", "C2", "D2") // 对应 C, D, E, F, G, A, B 白键

        // Define positions (in terms of white key intervals) where black keys will be placed
        val blackKeyPositions = listOf(1, 2, 4, 5, 6, 8, 9) // in terms of white key intervals

        // Create and position white keys
        for (i in whiteKeyNames.indices) {
            // White key i spans i*w to (i+1)*w over the full height; with w = 120, C is 0..120 and
            // D2 is 960..1080.
            mKeys[whiteKeyNames[i]] =
                Rect(i * whiteKeyWidth, 0, (i + 1) * whiteKeyWidth, viewHeight)
        }


        // Create and position black keys
        for (position in blackKeyPositions) {
            // Calculate the position of the black key based on the position and layout
            val blackKeyRectName = when (position) {
                // Position p lies on the line between white keys p-1 and p, so 1 sits between C
                // and D and 8 between C2 and D2. 3 and 7 are skipped because E-F and B-C2 have no
                // black key, and 9 sits on D2's right edge.
                1 -> "CSharp"
                2 -> "DSharp"
                4 -> "FSharp"
                5 -> "GSharp"
                6 -> "ASharp"
                8 -> "CSharp2"
                9 -> "DSharp2"
                else -> continue
            }

            // With w = 120 and a 60 px black key, CSharp at position 1 gets left 120 - 30 = 90 and
            // right 150, overlapping the last 30 px of C and the first 30 px of D.
            val blackKeyLeft =
                (position * whiteKeyWidth) - (blackKeyWidth / 2) // center the black key on the line between white keys

            // DSharp2 is 30 + 15 = 45 px wide for a 60 px black key. Its left is 9*120 - 30 =
            // 1050, so its rectangle 1050..1095 runs past a 1080 px view; onDraw and onTouchEvent
            // both work from a shape shifted back inside.
            if (position == 9) {
                // 为 DSharp2 设置特别的宽度
                mKeys[blackKeyRectName] =
                    Rect(
                        blackKeyLeft,
                        0,
                        blackKeyLeft + blackKeyWidth / 2 + blackKeyWidth / 4,
                        blackKeyHeight
                    )
            } else {
                mKeys[blackKeyRectName] =
                    Rect(blackKeyLeft, 0, blackKeyLeft + blackKeyWidth, blackKeyHeight)
            }
        }
    }

    /**
     * Paints keys in mKeys order, so the black keys, inserted after the white ones, cover the
     * white outlines they overlap. C and D2 get rounded outer corners and black keys get rounded
     * bottoms. The key named by isClickedString gets an extra gradient fill inset from its
     * outline. Before the first layout, mKeys is empty and nothing is drawn.
     */
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制所有的键
        for ((key, value) in mKeys) {
            // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so
            // this rounds only C's two left corners, by 27 px.
            if (key == "C") {
                val left: Float = mKeys[key]!!.left.toFloat()
                val top: Float = mKeys[key]!!.top.toFloat()
                val right: Float = mKeys[key]!!.right.toFloat()
                val bottom: Float = mKeys[key]!!.bottom.toFloat()
                val rect = RectF(left, top, right, bottom)
                val path: Path = Path()
                path.addRoundRect(
                    rect,
                    floatArrayOf(27f, 27f, 0f, 0f, 0f, 0f, 27f, 27f),
                    Path.Direction.CW
                )
                path.close()
                // A key with no paint in mKeyPaints is skipped entirely, label and pressed overlay
                // included; setupPaints gives every one of the sixteen names a paint.
                val paint: Paint? = mKeyPaints[key]
                if (paint != null) {
                    canvas.drawPath(path, paint)

                    // 绘制文字
                    val textPaint: Paint = Paint()
                    textPaint.setColor(Color.BLACK)
                    textPaint.setTextSize(30f)
                    textPaint.setTextAlign(Paint.Align.CENTER)
                    // The label is centred horizontally, with its baseline an eighth of the key
                    // height above the bottom by integer division: a 279 px key puts it at 279 -
                    // 34 = 245.
                    canvas.drawText(
                        reTurnText(key),
                        value.exactCenterX(),
                        (value.bottom - value.height() / 8).toFloat(),
                        textPaint
                    )


                    // Draws the pressed overlay on top of the outline. It is inset by get25px on
                    // all four sides, keeps the same corner radii, and uses a gradient paint
                    // rebuilt for this key's height on every draw.
                    if (isClickedString == key) {
                        mWhiteKeyHitPaintClick = initClickPaintWhite(value)
                        val RectFClick: RectF = RectF(
                            (mKeys[key]!!.left + get25px),
                            (mKeys[key]!!.top + get25px),
                            mKeys[key]!!.right - get25px,
                            (mKeys[key]!!.bottom - get25px)
                        )
                        val path1: Path = Path()
                        path1.addRoundRect(
                            RectFClick,
                            floatArrayOf(27f, 27f, 0f, 0f, 0f, 0f, 27f, 27f),
                            Path.Direction.CW
                        )
                        path1.close()
                        canvas.drawPath(path1, mWhiteKeyHitPaintClick)
                    }
                }
            } else if (key == "D2") {
                // Mirror of C: these radii round only D2's top-right and bottom-right corners.
                val left: Float = mKeys[key]!!.left.toFloat()
                val top: Float = mKeys[key]!!.top.toFloat()
                val right: Float = mKeys[key]!!.right.toFloat()
                val bottom: Float = mKeys[key]!!.bottom.toFloat()
                val rect = RectF(left, top, right, bottom)
                val path: Path = Path()
                path.addRoundRect(
                    rect,
                    floatArrayOf(0f, 0f, 27f, 27f, 27f, 27f, 0f, 0f),
                    Path.Direction.CW
                )
                path.close()
                val paint: Paint? = mKeyPaints[key]
                if (paint != null) {
                    canvas.drawPath(path, paint)

                    // C2 and D2 show an icon instead of a number; reTurnText gives them no text.
                    if (reTurnText2Boolean(key)) {
                        // bitmap
                        val textPaint: Paint = Paint()
                        textPaint.setColor(Color.BLACK)
                        textPaint.setTextSize(30f)
                        textPaint.setTextAlign(Paint.Align.CENTER)
                        // Shifting left by 23 with the 45 px icon puts the icon's centre within
                        // half a pixel of the key's centre. Its top sits a quarter of the key
                        // height below the key's vertical centre.
                        val leftTemp: Float = value.exactCenterX() - 23
                        val topTemp: Float = value.exactCenterY() + value.height() / 4
                        canvas.drawBitmap(
                            returnTypeBitmap(key),
                            leftTemp,
                            topTemp,
                            null
                        )

                    }

                    if (isClickedString == key) {
                        mWhiteKeyHitPaintClick = initClickPaintWhite(value)
                        val RectFClick: RectF = RectF(
                            (mKeys[key]!!.left + get25px),
                            (mKeys[key]!!.top + get25px),
                            mKeys[key]!!.right - get25px,
                            (mKeys[key]!!.bottom - get25px)
                        )
                        val path1: Path = Path()
                        path1.addRoundRect(
                            RectFClick,
                            floatArrayOf(0f, 0f, 27f, 27f, 27f, 27f, 0f, 0f),
                            Path.Direction.CW
                        )
                        path1.close()
                        canvas.drawPath(path1, mWhiteKeyHitPaintClick)
                    }
                }
            } else if (key.contains("Sharp") && key != "DSharp2") {
                val left: Float = mKeys[key]!!.left.toFloat()
                val top: Float = mKeys[key]!!.top.toFloat()
                val right: Float = mKeys[key]!!.right.toFloat()
                val bottom: Float = mKeys[key]!!.bottom.toFloat()
                val rect = RectF(left, top, right, bottom)
                // 创建一个路径
                val path: Path = Path()
                // 添加一个带有特定圆角半径的圆角矩形到路径
                path.addRoundRect(
                    rect,
                    floatArrayOf(0f, 0f, 0f, 0f, 27f, 27f, 27f, 27f),
                    Path.Direction.CW
                )
                path.close()


                val paint: Paint? = mKeyPaints[key]
                if (paint != null) {
                    canvas.drawPath(path, paint)

                    if (isClickedString == key) {
                        mBlackKeyHitPaintClick = initClickPaintBlack(value)
                        val RectFClick: RectF = RectF(
                            (mKeys[key]!!.left + get25px),
                            (mKeys[key]!!.top + get25px),
                            mKeys[key]!!.right - get25px,
                            (mKeys[key]!!.bottom - get25px)
                        )
                        val path1: Path = Path()
                        path1.addRoundRect(
                            RectFClick,
                            floatArrayOf(0f, 0f, 0f, 0f, 27f, 27f, 27f, 27f),
                            Path.Direction.CW
                        )
                        path1.close()
                        canvas.drawPath(path1, mBlackKeyHitPaintClick)
                    }
                }
            } else if (key == "DSharp2") {
                // DSharp2's shape moves left by half its width plus 2 dp and loses a quarter of
                // its width plus 1.5 dp on the right. With a 1050..1095 rectangle at density 3,
                // left is 1050 - 22.5 - 6 = 1021.5 and right is 1095 - 11.25 - 4.5 = 1079.25,
                // ending inside a 1080 px view. The D2 and DSharp2 hit tests repeat this
                // arithmetic and must change with it.
                val left: Float = mKeys[key]!!.left.toFloat()
                val right: Float = mKeys[key]!!.right.toFloat()
                val newLeft: Float = left - (right - mKeys[key]!!.left) / 2 - dpToPx(2f)
                val top: Float = mKeys[key]!!.top.toFloat()
                val right2: Float = mKeys[key]!!.right.toFloat()
                val newRight: Float =
                    right2 - (right2 - mKeys[key]!!.left) / 4 - dpToPx(1.5f)
                val bottom: Float = mKeys[key]!!.bottom.toFloat()
                val rect =
                    RectF(newLeft, top, newRight, bottom)
                // 创建一个路径
                val path: Path = Path()
                // 添加一个带有特定圆角半径的圆角矩形到路径
                path.addRoundRect(
                    rect,
                    floatArrayOf(0f, 0f, 27f, 27f, 27f, 27f, 27f, 27f),
                    Path.Direction.CW
                )
                path.close()
                val paint: Paint? = mKeyPaints[key]
                if (paint != null) {
                    // Unlike the other black keys, DSharp2 also rounds its top-right corner.
                    canvas.drawPath(path, paint)

                    // The pressed overlay is inset from the shifted shape, not from the layout
                    // rectangle, so it lines up with what was drawn.
                    if (isClickedString == key) {
                        mBlackKeyHitPaintClick = initClickPaintBlack(value)
                        val RectFClick: RectF = RectF(
                            (rect.left) + get25px,
                            (rect.top + get25px),
                            rect.right - get25px,
                            (rect.bottom - get25px)
                        )
                        val path1: Path = Path()
                        path1.addRoundRect(
                            RectFClick,
                            floatArrayOf(0f, 0f, 27f, 27f, 27f, 27f, 27f, 27f),
                            Path.Direction.CW
                        )
                        path1.close()
                        canvas.drawPath(path1, mBlackKeyHitPaintClick)
                    }


                }
            } else {
                // The remaining white keys, D through C2, are plain rectangles with square
                // corners, outlined with the stroke paint.
                val paint: Paint? = mKeyPaints[key]
                if (paint != null) {
                    canvas.drawRect(value, paint)

                    // True here for D through B, which draw the labels 2 to 7; C2 gets no text and
                    // takes the icon below.
                    if (reTurnTextBoolean(key)) {
                        // 绘制文字
                        val textPaint: Paint = Paint()
                        textPaint.setColor(Color.BLACK)
                        textPaint.setTextSize(30f)
                        textPaint.setTextAlign(Paint.Align.CENTER)
                        canvas.drawText(
                            reTurnText(key),
                            value.exactCenterX(),
                            (value.bottom - value.height() / 8).toFloat(),
                            textPaint
                        )
                    }
                    // Only C2 reaches this in this branch; D2 draws its icon in its own branch.
                    if (reTurnText2Boolean(key)) {
                        // bitmap
                        val textPaint: Paint = Paint()
                        textPaint.setColor(Color.BLACK)
                        textPaint.setTextSize(30f)
                        textPaint.setTextAlign(Paint.Align.CENTER)
                        val leftTemp: Float = value.exactCenterX() - 23
                        val topTemp: Float = value.exactCenterY() + value.height() / 4
                        canvas.drawBitmap(
                            returnTypeBitmap(key),
                            leftTemp,
                            topTemp,
                            null
                        )
                    }
                    // The pressed overlay here spans the key's full width and is inset by get25px
                    // only at the top and bottom, with the Float results truncated back to Int for
                    // the Rect.
                    if (isClickedString == key) {
                        // 画出点击效果！
                        // 这里应该是白色
                        mWhiteKeyHitPaintClick = initClickPaintWhite(value)
                        val RectFClick: Rect = Rect(
                            value.left,
                            (value.top + get25px).toInt(),
                            value.right,
                            (value.bottom - get25px).toInt()
                        )
                        canvas.drawRect(RectFClick, mWhiteKeyHitPaintClick)
                    }

                }
            }
        }
    }


    private var downTime: Long = 0
    private var upTime: Long = 0
    private var continueTimeNow: Long = 0
    /**
     * Holds 1 dp in pixels, computed once when the view is built (3 at density 3); every pressed
     * overlay is inset by this amount.
     */
    var get25px = dpToPx(1f)
    /**
     * Replaced with a new gradient paint each time a pressed key is drawn, sized for that key's
     * height.
     */
    var mWhiteKeyHitPaintClick = Paint()
    var mBlackKeyHitPaintClick = Paint()
    /**
     * Name of the key currently held, or empty when none is. ACTION_DOWN sets it, onDraw reads it
     * to pick the key that gets the pressed overlay, and ACTION_UP reads it to build the release
     * message before clearing it.
     */
    private var isClickedString = ""
    private var intervalTimeNow: Long = 200
    private var continueTimeNormal = 150
    private val handler = Handler(Looper.getMainLooper())


    /**
     * Keys are tested in the insertion order of mKeys: the nine white keys first, then the seven
     * black keys. A white key's right edge belongs to the next white key (D2, the last, keeps its
     * own), so a point on the column two white keys share matches only one of them and the one
     * start message is the one ACTION_UP stops. Other hit bounds are inclusive on every edge.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Coordinates are relative to this view, the same space as the rectangles in mKeys.
        val x: Float = event.getX()
        val y: Float = event.getY()
        when (event.action) {
            // Blocking interception keeps a scrolling parent from taking over the gesture. If it
            // did, this view would get ACTION_CANCEL instead of ACTION_UP, which nothing here
            // handles, and no release message would be written.
            MotionEvent.ACTION_DOWN -> {
                // 禁止父View或ViewGroup拦截滑动事件
                parent.requestDisallowInterceptTouchEvent(true)
                downTime = System.currentTimeMillis()
                isTouchOngoing = true

                // 遍历所有的键来确定哪个键被触碰了
                if (checkListTime()) {
                    // The press is refused once the ChannelData times already total 9000 ms or
                    // more. Returning false from ACTION_DOWN tells Android this view does not want
                    // the gesture, so later events, ACTION_UP included, do not arrive here;
                    // isTouchOngoing is cleared to match.
                    Toaster.show("时间最大值为9000毫秒")
                    isTouchOngoing = false
                    return false
                }
                // Every key is tested, white keys first, and each hit writes its own press
                // message; the exclusions below keep the white and black areas apart.
                for ((key, value) in mKeys) {
                    // 白键
                    if (reTurnTextPaintBoolean(key)) {
                        // 第一个键 C 排除条件
                        when (key) {
                            "C" -> {
                                // A point that also lies inside CSharp is skipped here and is
                                // picked up when the loop reaches CSharp.
                                if (value.left <= x.toInt() && x.toInt() < value.right && value.top <= y.toInt() && y.toInt() <= value.bottom) {
                                    if (mKeys["CSharp"]!!.left <= x.toInt() && x.toInt() <= mKeys["CSharp"]!!.right && mKeys["CSharp"]!!.top <= y.toInt() && y.toInt() <= mKeys["CSharp"]!!.bottom) {
                                        continue
                                    } else {
                                        // 执行点击事件，例如更改颜色
                                        KLog2.i("点击了" + key)
                                        // Swapping in the hit paint does not change the outline,
                                        // since it is a copy of the normal paint; the visible
                                        // press comes from isClickedString, set next.
                                        mKeyPaints[key] = mWhiteKeyHitPaint
                                        this.isClickedString = key
                                        // 是开始
                                        onClickMusicOnIng(isClickedString)
                                        setOnClickIng()
                                        invalidate() // 重绘视图
                                    }

                                }
                            }

                            "D" -> {
                                // D sits between two black keys, so both CSharp and DSharp are
                                // carved out of its upper part; a match on either leaves D
                                // unpressed.
                                if (value.left <= x.toInt() && x.toInt() < value.right && value.top <= y.toInt() && y.toInt() <= value.bottom) {
                                    if (mKeys["CSharp"]!!.left <= x.toInt() && x.toInt() <= mKeys["CSharp"]!!.right && mKeys["CSharp"]!!.top <= y.toInt() && y.toInt() <= mKeys["CSharp"]!!.bottom) {
                                        continue
                                    } else if (mKeys["DSharp"]!!.left <= x.toInt() && x.toInt() <= mKeys["DSharp"]!!.right && mKeys["DSharp"]!!.top <= y.toInt() && y.toInt() <= mKeys["DSharp"]!!.bottom) {
                                        // 无实现
                                    } else {
                                        // 执行点击事件，例如更改颜色
                                        KLog2.i("点击了" + key)
                                        mKeyPaints[key] = mWhiteKeyHitPaint
                                        this.isClickedString = key
                                        onClickMusicOnIng(isClickedString)
                                        setOnClickIng()
                                        invalidate() // 重绘视图
                                    }

                                }
                            }

                            "E" -> {
                                // E borders only DSharp, because there is no black key between E
                                // and F.
                                if (value.left <= x.toInt() && x.toInt() < value.right && value.top <= y.toInt() && y.toInt() <= value.bottom) {
                                    if (mKeys["DSharp"]!!.left <= x.toInt() && x.toInt() <= mKeys["DSharp"]!!.right && mKeys["DSharp"]!!.top <= y.toInt() && y.toInt() <= mKeys["DSharp"]!!.bottom) {
                                        continue
                                    } else {
                                        // 执行点击事件，例如更改颜色
                                        KLog2.i("点击了" + key)
                                        mKeyPaints[key] = mWhiteKeyHitPaint
                                        this.isClickedString = key
                                        onClickMusicOnIng(isClickedString)
                                        setOnClickIng()
                                        invalidate() // 重绘视图
                                    }
                                }
                            }

                            "F" -> {
                                // F borders only FSharp, on its right, because there is no black
                                // key between E and F.
                                if (value.left <= x.toInt() && x.toInt() < value.right && value.top <= y.toInt() && y.toInt() <= value.bottom) {
                                    if (mKeys["FSharp"]!!.left <= x.toInt() && x.toInt() <= mKeys["FSharp"]!!.right && mKeys["FSharp"]!!.top <= y.toInt() && y.toInt() <= mKeys["FSharp"]!!.bottom) {
                                        continue
                                    } else {
                                        // 执行点击事件，例如更改颜色
                                        KLog2.i("点击了" + key)
                                        mKeyPaints[key] = mWhiteKeyHitPaint
                                        this.isClickedString = key
                                        onClickMusicOnIng(isClickedString)
                                        setOnClickIng()
                                        invalidate() // 重绘视图
                                    }
                                }
                            }

                            "G" -> {
                                // G sits between FSharp and GSharp and gives way to both.
                                if (value.left <= x.toInt() && x.toInt() < value.right && value.top <= y.toInt() && y.toInt() <= value.bottom) {
                                    if (mKeys["FSharp"]!!.left <= x.toInt() && x.toInt() <= mKeys["FSharp"]!!.right && mKeys["FSharp"]!!.top <= y.toInt() && y.toInt() <= mKeys["FSharp"]!!.bottom) {
                                        continue
                                    } else if (mKeys["GSharp"]!!.left <= x.toInt() && x.toInt() <= mKeys["GSharp"]!!.right && mKeys["GSharp"]!!.top <= y.toInt() && y.toInt() <= mKeys["GSharp"]!!.bottom) {
                                    } else {
                                        // 执行点击事件，例如更改颜色
                                        KLog2.i("点击了" + key)
                                        mKeyPaints[key] = mWhiteKeyHitPaint
                                        this.isClickedString = key
                                        onClickMusicOnIng(isClickedString)
                                        setOnClickIng()
                                        invalidate() // 重绘视图
                                    }
                                }
                            }

                            "A" -> {
                                // A sits between GSharp and ASharp and gives way to both.
                                if (value.left <= x.toInt() && x.toInt() < value.right && value.top <= y.toInt() && y.toInt() <= value.bottom) {
                                    if (mKeys["GSharp"]!!.left <= x.toInt() && x.toInt() <= mKeys["GSharp"]!!.right && mKeys["GSharp"]!!.top <= y.toInt() && y.toInt() <= mKeys["GSharp"]!!.bottom) {
                                        continue
                                    } else if (mKeys["ASharp"]!!.left <= x.toInt() && x.toInt() <= mKeys["ASharp"]!!.right && mKeys["ASharp"]!!.top <= y.toInt() && y.toInt() <= mKeys["ASharp"]!!.bottom) {
                                    } else {
                                        // 执行点击事件，例如更改颜色
                                        KLog2.i("点击了" + key)
                                        mKeyPaints[key] = mWhiteKeyHitPaint
                                        this.isClickedString = key
                                        onClickMusicOnIng(isClickedString)
                                        setOnClickIng()
                                        invalidate() // 重绘视图
                                    }

                                }
                            }

                            "B" -> {
                                // B borders only ASharp, because there is no black key between B
                                // and C2; the empty branch leaves B unpressed when ASharp matches.
                                if (value.left <= x.toInt() && x.toInt() < value.right && value.top <= y.toInt() && y.toInt() <= value.bottom) {
                                    if (mKeys["ASharp"]!!.left <= x.toInt() && x.toInt() <= mKeys["ASharp"]!!.right && mKeys["ASharp"]!!.top <= y.toInt() && y.toInt() <= mKeys["ASharp"]!!.bottom) {
                                    } else {
                                        // 执行点击事件，例如更改颜色
                                        KLog2.i("点击了" + key)
                                        mKeyPaints[key] = mWhiteKeyHitPaint
                                        this.isClickedString = key
                                        onClickMusicOnIng(isClickedString)
                                        setOnClickIng()
                                        invalidate() // 重绘视图
                                    }
                                }
                            }

                            "C2" -> {
                                // C2 gives way only to CSharp2, on its right.
                                if (value.left <= x.toInt() && x.toInt() < value.right && value.top <= y.toInt() && y.toInt() <= value.bottom) {
                                    if (mKeys["CSharp2"]!!.left <= x.toInt() && x.toInt() <= mKeys["CSharp2"]!!.right && mKeys["CSharp2"]!!.top <= y.toInt() && y.toInt() <= mKeys["CSharp2"]!!.bottom) {
                                    } else {
                                        // 执行点击事件，例如更改颜色
                                        KLog2.i("点击了" + key)
                                        mKeyPaints[key] = mWhiteKeyHitPaint
                                        this.isClickedString = key
                                        onClickMusicOnIng(isClickedString)
                                        setOnClickIng()
                                        invalidate() // 重绘视图
                                    }
                                }
                            }

                            "D2" -> {
                                // D2's right edge is inclusive, so a touch on the view's last
                                // pixel column still presses it. It gives way to CSharp2 and to
                                // DSharp2's drawn shape, which is rebuilt here with the same
                                // arithmetic as in onDraw, rather than to DSharp2's layout
                                // rectangle.
                                if (value.left <= x.toInt() && x.toInt() <= value.right && value.top <= y.toInt() && y.toInt() <= value.bottom) {
                                    val leftTemp: Float = mKeys["DSharp2"]!!.left.toFloat()
                                    val right: Float = mKeys["DSharp2"]!!.right.toFloat()
                                    val newLeft: Float =
                                        leftTemp - (right - mKeys["DSharp2"]!!.left) / 2 - dpToPx(
                                            2f
                                        )
                                    val top: Float = mKeys["DSharp2"]!!.top.toFloat()
                                    val right2: Float = mKeys["DSharp2"]!!.right.toFloat()
                                    val newRight: Float =
                                        right2 - (right2 - mKeys["DSharp2"]!!.left) / 4 - dpToPx(
                                            1.5f
                                        )
                                    val bottom: Float = mKeys["DSharp2"]!!.bottom.toFloat()
                                    val rect = RectF(newLeft, top, newRight, bottom)
                                    if (mKeys["CSharp2"]!!.left <= x.toInt() && x.toInt() <= mKeys["CSharp2"]!!.right && mKeys["CSharp2"]!!.top <= y.toInt() && y.toInt() <= mKeys["CSharp2"]!!.bottom) {
                                    } else if (rect.left <= x && x <= (rect.right) && (rect.top) <= y && y <= (rect.bottom)) {
                                        // 落在 DSharp2 的绘制区域内，不处理
                                    } else {
                                        // 执行点击事件，例如更改颜色
                                        KLog2.i("点击了" + key)
                                        mKeyPaints[key] = mWhiteKeyHitPaint
                                        this.isClickedString = key
                                        onClickMusicOnIng(isClickedString)
                                        setOnClickIng()
                                        invalidate() // 重绘视图
                                    }

                                }
                            }

                            else -> {
                                if (value.left <= x.toInt() && x.toInt() <= value.right && value.top <= y.toInt() && y.toInt() <= value.bottom) {
                                    // 执行点击事件，例如更改颜色
                                    KLog2.i("点击了" + key)
                                    mKeyPaints[key] = mWhiteKeyHitPaint
                                    this.isClickedString = key
                                    onClickMusicOnIng(isClickedString)
                                    setOnClickIng()
                                    invalidate() // 重绘视图
                                }
                            }

                        }
                    } else {
                        // 黑键
                        if (key == "DSharp2") {
                            // DSharp2 is hit on the shape onDraw draws for it: its layout
                            // rectangle shifted left by half its width plus 2 dp and cut on the
                            // right by a quarter of its width plus 1.5 dp. D2's branch leaves out
                            // exactly this shape, so a touch goes to one of the two keys.
                            val leftTemp: Float = value.left - (value.right - value.left) / 2f - dpToPx(2f)
                            val right: Float = value.right - (value.right - value.left) / 4f - dpToPx(1.5f)
                            // At density 3 with a 1050..1095 layout rectangle, this accepts x from
                            // 1021.5 to 1079.25 and y from 0 to the black key height, compared as
                            // Floats without truncation.
                            if (leftTemp <= x && x <= right && value.top <= y && y <= value.bottom) {
                                // 执行点击事件，例如更改颜色
                                KLog2.i("点击了" + key)
                                mKeyPaints[key] = mBlackKeyHitPaint
                                this.isClickedString = key
                                onClickMusicOnIng(isClickedString)
                                setOnClickIng()
                                invalidate() // 重绘视图
                            }
                        } else {
                            // The other black keys are hit on their layout rectangle, edges
                            // included; with 120 px white keys, CSharp takes x 90..150 and y up to
                            // the black key height.
                            if (value.left <= x.toInt() && x.toInt() <= value.right && value.top <= y.toInt() && y.toInt() <= value.bottom) {
                                // 执行点击事件，例如更改颜色
                                KLog2.i("点击了" + key)
                                // The hit paint is a copy of the normal black paint, so the key
                                // keeps its fill and the gradient overlay in onDraw shows the
                                // press.
                                mKeyPaints[key] = mBlackKeyHitPaint
                                this.isClickedString = key
                                onClickMusicOnIng(isClickedString)
                                setOnClickIng()
                                invalidate() // 重绘视图
                            }
                        }
                    }
                }
            }

            // Restores every key and writes one release message, for the key recorded at
            // ACTION_DOWN.
            MotionEvent.ACTION_UP -> {
                // 在这里添加一些逻辑来处理当手指松开时的事件，例如解除对所有键的触碰状态
                parent.requestDisallowInterceptTouchEvent(false)
                // Only an ACTION_DOWN that passed the time check sets this flag, so an ACTION_UP
                // writes nothing unless a press was accepted.
                if (isTouchOngoing) {
                    for ((key, _) in mKeys) {
                        // Every key goes back to its normal paint, chosen by the white-key test,
                        // so this works whichever key was pressed.
                        mKeyPaints[key] =
                            if (reTurnTextPaintBoolean(key)) mWhiteKeyPaint else mBlackKeyPaint
                    }
                    // isClickedString must still hold the key here, because the release message is
                    // built from it; it is cleared only afterwards.
                    onClickMusicOff(isClickedString)
                    setOnClickIng()
                    isClickedString = ""
                    isTouchOngoing = false
                    invalidate() // 重绘视图
                }
            }
        }
        // All other actions, ACTION_MOVE and ACTION_CANCEL among them, fall through and change
        // nothing; returning true keeps this gesture's events coming to this view.
        return true
    }

    private fun setOnClickIng(isMarkEvent: Boolean = false, isClicked: Boolean = false) {
    }

    /**
     * Builds a fill paint for a pressed white key: the stroke settings of the normal white paint
     * plus a vertical gradient from white to color_FDE8DF. The gradient runs from y = 0 to the
     * key's height in canvas coordinates. Every key rectangle starts at top 0, so it spans the key
     * from top to bottom, and CLAMP holds the end colour past that.
     */
    private fun initClickPaintWhite(valueRect: Rect): Paint {
        // 这里使用的是白键画笔
        val paint: Paint = Paint(mWhiteKeyPaint)

        // 创建渐变效果
        val colors = intArrayOf(
            getColorExt(R.color.white), // 白色
            getColorExt(R.color.color_FDE8DF)  // 最底部接近白色颜色
        )

        // 位置数组，定义颜色切换的位置
        val positions = floatArrayOf(
            0.0f, // 白色位置
            1.0f  // 最底部颜色位置
        )

        val shader = LinearGradient(
            0f, 0f, 0f, valueRect.height().toFloat(),
            colors, positions,
            Shader.TileMode.CLAMP
        )


        // Once a shader is set, it supplies the colours; the copied black's full alpha keeps the
        // fill opaque.
        paint.setShader(shader)

        // 设置样式为填充
        paint.style = Paint.Style.FILL
        mWhiteKeyHitPaintClick = paint
        return mWhiteKeyHitPaintClick
    }


    /**
     * Same construction as initClickPaintWhite, with a dark gradient from color_282B39 at the top
     * to color_656A89 at the key's bottom edge, measured from y = 0. onDraw keeps the result in
     * mBlackKeyHitPaintClick.
     */
    private fun initClickPaintBlack(valueRect: Rect): Paint {
        // 这里使用的是白键画笔
        val paint: Paint = Paint(mWhiteKeyPaint)

        // 创建渐变效果
        val colors = intArrayOf(
            getColorExt(R.color.color_282B39),
            getColorExt(R.color.color_656A89)
        )

        // 位置数组，定义颜色切换的位置
        val positions = floatArrayOf(
            0.0f,
            1.0f
        )

        val shader = LinearGradient(
            0f, 0f, 0f, valueRect.height().toFloat(),
            colors, positions,
            Shader.TileMode.CLAMP
        )


        paint.setShader(shader)

        // 设置样式为填充
        paint.style = Paint.Style.FILL
        mWhiteKeyHitPaintClick = paint
        return paint
    }


    // =========================================管理时间
    private var isTouchOngoing = false

    /**
     * ChannelData entries whose continueTime and intervalTime are summed against the 9000 ms limit
     * before each press. setList replaces the contents, and the property is public, so callers can
     * also change the list directly.
     */
    var listChannelData: MutableList<ChannelData> = ArrayList()

    private val MAX_TOUCH_DURATION: Long = 9000 // 9 seconds in milliseconds
    /**
     * Clears the list, then copies the given entries in, so later changes to the caller's list are
     * not seen here; the ChannelData objects themselves are shared.
     */
    fun setList(list: List<ChannelData>) {
        listChannelData.clear()
        listChannelData.addAll(list)
    }

    private var isFirstAddBean = false
    /**
     * Appends one entry, which counts toward the limit at the next press.
     */
    private fun addBeanToList(channelData: ChannelData) {
        listChannelData.add(channelData)
    }

    // 判断时间
    // 获取可添加的时间（毫秒）
    private val surplusTime: Int
        get() {
            // Sums each entry's continueTime plus intervalTime; two entries of 150 + 200 ms leave
            // 9000 - 700 = 8300. The result goes negative once the list exceeds the limit.
            var totalTime = 0

            // 遍历列表并计算总时间
            for (data in listChannelData) {
                totalTime += data.continueTime + data.intervalTime
            }

            // 计算可添加的时间
            return (MAX_TOUCH_DURATION - totalTime).toInt()
        }

    /**
     * Uses the same sum as surplusTime and compares with >=, so a list totalling exactly 9000 ms
     * already blocks a press; an empty list totals 0 and never does.
     */
    private fun checkListTime(): Boolean { // 是否超出，超出返回 true

        var totalTime = 0

        // 遍历列表并计算总时间
        for (data in listChannelData) {
            totalTime += data.continueTime + data.intervalTime
        }


        return totalTime >= MAX_TOUCH_DURATION

    }


    /**
     * Gives the sixteen names the consecutive numbers 72 to 87, in the order C, CSharp, D, DSharp
     * and so on up to DSharp2; any other name gives 0.
     */
    private fun addKey(key: String): Int {
        when (key) {
            "C" -> return 72
            "CSharp" -> return 73
            "D" -> return 74
            "DSharp" -> return 75
            "E" -> return 76
            "F" -> return 77
            "FSharp" -> return 78
            "G" -> return 79
            "GSharp" -> return 80
            "A" -> return 81
            "ASharp" -> return 82
            "B" -> return 83
            "C2" -> return 84
            "CSharp2" -> return 85
            "D2" -> return 86
            "DSharp2" -> return 87
            else -> return 0
        }
    }

    /**
     * For C, returns false when the point lies inside CSharp's rectangle, with edges included and
     * coordinates truncated to Int; every other key returns true without any test.
     */
    private fun isNotExcluded(key: String, x: Float, y: Float): Boolean {
        if (key == "C") {
            return !mKeys["CSharp"]!!.left.let {
                it <= x.toInt() && x.toInt() <= mKeys["CSharp"]!!.right
            }.let { it && mKeys["CSharp"]!!.top <= y.toInt() && y.toInt() <= mKeys["CSharp"]!!.bottom }
        }
        return true
    }

    /**
     * Marks a key pressed and redraws as the touch handler does, but always with the white hit
     * paint and without writing a press message.
     */
    private fun handleKeyPress(key: String, x: Float, y: Float) {
        KLog2.i("点击了" + key)
        mKeyPaints[key] = mWhiteKeyHitPaint
        this.isClickedString = key
        invalidate()
    }

    /**
     * This repeats the black-key hit rules from onTouchEvent, including DSharp2 being hit on its
     * drawn shape, but sends no device message.
     */
    private fun handleBlackKeyPress(value: Rect, key: String, x: Float, y: Float) {
        if (key == "DSharp2") {
            // 特殊处理
            val leftTemp: Float = value.left - (value.right - value.left) / 2f - dpToPx(2f)
            val right: Float = value.right - (value.right - value.left) / 4f - dpToPx(1.5f)
            if (leftTemp <= x && x <= right && value.top <= y && y <= value.bottom) {
                // 执行点击事件，例如更改颜色
                KLog2.i("点击了" + key)
                mKeyPaints[key] = mBlackKeyHitPaint
                isClickedString = key
                invalidate()
            }
        } else {
            if (value.left <= x.toInt() && x.toInt() <= value.right && value.top <= y.toInt() && y.toInt() <= value.bottom) {
                // 执行点击事件，例如更改颜色
                KLog2.i("点击了" + key)
                mKeyPaints[key] = mBlackKeyHitPaint
                isClickedString = key
                invalidate()
            }
        }

    }


    /**
     * A key's 45 x 45 bitmap is decoded and scaled once and reused until it is recycled; the
     * unscaled decode is recycled at once. Each one is kept in bitmapList until the view is
     * detached.
     */
    private fun returnTypeBitmap(typeS: String): Bitmap {
        // A cached bitmap is reused only while it is not recycled; after onDetachedFromWindow
        // recycles them, the next draw decodes the icon again.
        bitmapCache[typeS]?.let { cached ->
            if (!cached.isRecycled) return cached
        }
        val img2: Bitmap
        // onDraw passes only C2 and D2. C2 and any other name use icon_music8_gray, and D2 uses
        // icon_music9_gray.
        if (typeS == "C2") {
            val img = BitmapFactory.decodeResource(resources, R.drawable.icon_music8_gray)
            img2 = Bitmap.createScaledBitmap(img, 45, 45, true)
            // createScaledBitmap can hand back the source itself when it is already 45 x 45, so
            // the source is recycled only when a separate copy was made.
            if (img2 != img) img.recycle()
        } else if (typeS == "D2") {
            val img = BitmapFactory.decodeResource(resources, R.drawable.icon_music9_gray)
            img2 = Bitmap.createScaledBitmap(img, 45, 45, true)
            if (img2 != img) img.recycle()
        } else {
            val img = BitmapFactory.decodeResource(resources, R.drawable.icon_music8_gray)
            img2 = Bitmap.createScaledBitmap(img, 45, 45, true)
            if (img2 != img) img.recycle()
        }
        bitmapCache[typeS] = img2
        bitmapList.add(img2);
        return img2
    }

    /**
     * Holds one scaled icon per key name; entries are never removed, only found to be recycled.
     */
    private val bitmapCache = mutableMapOf<String, Bitmap>()

    var bitmapList: MutableList<Bitmap?> = ArrayList()
    private val paintBlue = Paint().apply {
        color = Color.BLUE
        style = Paint.Style.FILL
    }

    /**
     * Declared inside the class, so this extension can be used only here. It recycles each
     * non-null bitmap and then empties the list, so no bitmap is recycled twice.
     */
    fun MutableList<Bitmap?>.recycleBitmaps() {
        forEach { bitmap ->
            bitmap?.recycle()
        }
        clear()
    }

    /**
     * Recycling here leaves recycled bitmaps in bitmapCache, which returnTypeBitmap checks before
     * reuse, so the view can be attached again and redraw its icons.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        bitmapList.recycleBitmaps()
    }

    /**
     * Decides which keys get a number label: true only for C through B, the seven keys to which
     * reTurnText gives text.
     */
    private fun reTurnTextBoolean(key: String): Boolean {
        when (key) {
            "C" -> return true
            "D" -> return true
            "E" -> return true
            "F" -> return true
            "G" -> return true
            "A" -> return true
            "B" -> return true
            "C2" -> return false
            "D2" -> return false
            "CSharp" -> return false
            "DSharp" -> return false
            "FSharp" -> return false
            "GSharp" -> return false
            "ASharp" -> return false
            "CSharp2" -> return false
            "DSharp2" -> return false
            else -> return false
        }
    }

    /**
     * Numbers C through B as 1 to 7; every other name, C2 and D2 included, gets the empty string.
     */
    private fun reTurnText(key: String): String {
        when (key) {
            "C" -> return "1"
            "D" -> return "2"
            "E" -> return "3"
            "F" -> return "4"
            "G" -> return "5"
            "A" -> return "6"
            "B" -> return "7"
            "C2" -> return ""
            "D2" -> return ""
            "CSharp" -> return ""
            "DSharp" -> return ""
            "FSharp" -> return ""
            "GSharp" -> return ""
            "ASharp" -> return ""
            "CSharp2" -> return ""
            "DSharp2" -> return ""
            else -> return ""
        }
    }


    /**
     * Tells white keys from black: true for the nine white names. onTouchEvent uses it to pick the
     * white hit rules and the normal paint to restore; unknown names count as black.
     */
    private fun reTurnTextPaintBoolean(key: String): Boolean {
        when (key) {
            "C" -> return true
            "D" -> return true
            "E" -> return true
            "F" -> return true
            "G" -> return true
            "A" -> return true
            "B" -> return true
            "C2" -> return true
            "D2" -> return true
            "CSharp" -> return false
            "DSharp" -> return false
            "FSharp" -> return false
            "GSharp" -> return false
            "ASharp" -> return false
            "CSharp2" -> return false
            "DSharp2" -> return false
            else -> return false
        }
    }

    /**
     * True only for C2 and D2, the keys to which onDraw gives an icon.
     */
    private fun reTurnText2Boolean(key: String): Boolean {
        if (key == "C2") {
            return true
        } else if (key == "D2") {
            return true
        } else {
            return false
        }
    }


    /**
     * Same numbering as addKey, 72 to 87, but an unknown name falls back to 72, C's number,
     * instead of 0.
     */
    private fun reTurnKeyNum(key: String): Int {
        when (key) {
            "C" -> return 72
            "CSharp" -> return 73
            "D" -> return 74
            "DSharp" -> return 75
            "E" -> return 76
            "F" -> return 77
            "FSharp" -> return 78
            "G" -> return 79;
            "GSharp" -> return 80;
            "A" -> return 81;
            "ASharp" -> return 82;
            "B" -> return 83;
            "C2" -> return 84;
            "CSharp2" -> return 85;
            "D2" -> return 86;
            "DSharp2" -> return 87;
            else -> return 72
        }
    }

    /**
     * Java-style setter for the same clickOnListener property.
     */
    fun setClickOnlistener(clickOnListener: OnKeyClickListener) {
        this.clickOnListener = clickOnListener
    }

    /**
     * Looks up the key's number and writes a seven-byte press message to the first connected
     * device; with no connected device it returns without writing. typeMusic 1 puts 0x01 in the
     * third byte and the key number in the fourth. Any other value leaves those two bytes zero and
     * puts 0x01 in the fifth byte and the number in the sixth.
     */
    fun onClickMusicOnIng(musicTypeStr: String) {
        val status: Int = reTurnKeyNum(musicTypeStr)
        val bleDevice: BleDevice = BleManager.getInstance().allConnectedDevice.firstOrNull() ?: return
        if (typeMusic == 1) {
            // Key numbers 72 to 87 are below 128, so toByte keeps them unchanged; E, number 76,
            // goes out as 0x4C.
            val byte1 = byteArrayOf(0x07, 0x90.toByte(), 0x01, status.toByte(), 0x00, 0x00, 0x01)
            WriteConfigUtil.INSTANCE.write(bleDevice, byte1)
        } else {
            // 2 的情况
            val byteFourNew =
                byteArrayOf(0x07, 0x90.toByte(), 0x00, 0x00, 0x01, status.toByte(), 0x01)
            WriteConfigUtil.INSTANCE.write(bleDevice, byteFourNew);
        }
    }

    /**
     * Uses the same two layouts as onClickMusicOnIng, with 0x02 where the press message has 0x01,
     * so a press and its release differ only in that byte.
     */
    fun onClickMusicOff(musicTypeStr: String) {
        val status = reTurnKeyNum(musicTypeStr)
        val bleDevice: BleDevice = BleManager.getInstance().allConnectedDevice.firstOrNull() ?: return
        if (typeMusic == 1) {
            val byteOne =
                byteArrayOf(0x07, 0x90.toByte(), 0x02, status.toByte(), 0x00, 0x00, 0x01)
            WriteConfigUtil.INSTANCE.write(bleDevice, byteOne)
        } else {
            // 2 的情况
            val byteFourNew =
                byteArrayOf(0x07, 0x90.toByte(), 0x00, 0x00, 0x02, status.toByte(), 0x01)
            WriteConfigUtil.INSTANCE.write(bleDevice, byteFourNew);
        }
    }

    /**
     * Takes effect at the next press or release message; a change between ACTION_DOWN and
     * ACTION_UP makes the release use the other layout.
     */
    fun setTypeMusic(typeMusic: Int) {
        this.typeMusic = typeMusic
    }
}

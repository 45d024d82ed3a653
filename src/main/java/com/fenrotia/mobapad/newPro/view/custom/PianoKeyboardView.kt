/*
 * Draws a one-row keyboard of nine white and seven black keys, turns a held touch into a timed
 * note sent to a connected BLE device, and reports each note to a listener as ChannelData.
 * onLayout fills mKeys with a Rect per key name, and onDraw and handleTouch both read those rects,
 * so a layout pass must come first. ACTION_DOWN checks the recorded notes against a count limit
 * and a time budget, then repeats handleTouch at the down point every 5 ms. handleTouch marks the
 * hit key and sends note-on frames and progress reports. Lifting, or running out of budget, sends
 * note-off and a final report.
 */
package com.fenrotia.mobapad.newPro.view.custom

import android.annotation.SuppressLint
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
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.http.entity.ChannelData
import com.fenrotia.mobapad.newPro.livedata.DataMusic
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.TimeTestUtils
import com.fenrotia.mobapad.ui.config.WriteConfigUtil

/**
 * Acts as the left channel (typeMusic 1) until setTypeMusic changes it, and most branches treat
 * any other value as the right channel. A host feeds it the recorded notes through
 * setList/setAnotherList and the other channel's state through the setOther* setters. It receives
 * the results through the listener setters.
 */
class PianoKeyboardView  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : View(context, attrs) {
    /**
     * Receives a ChannelData on the first hit of a touch and on each 5 ms repeat while the key is
     * held. It receives one more, with isFinish true, when the note ends; see setOnClickIng.
     */
    private var clickOnListener: OnKeyClickListener? = null
    /**
     * Told the key number when a note-on frame is sent and 0 when a note-off frame is sent. It is
     * only reached when a BLE device is connected, because both send methods return before calling
     * it otherwise.
     */
    private var onMusicReturnListener: OnMusicReturnClickListener? = null

    private val BLACK_KEYS_COUNT = 7
    /**
     * onLayout splits the view width into this many equal columns, one per white key.
     */
    private val WHITE_KEYS_COUNT = 9

    /**
     * Black keys are half a white column wide and 62.3% of the view height, before the PADDING
     * insets are taken off.
     */
    private val BLACK_TO_WHITE_WIDTH_RATIO = 0.5f
    private val BLACK_TO_WHITE_HEIGHT_RATIO = 0.623f
    /**
     * Stroke-only, so white keys are drawn as outlines over whatever lies behind the view. The
     * pressed look comes from the gradient overlay drawn in onDraw, not from this paint.
     */
    private val mWhiteKeyPaint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.BLACK
        strokeWidth = 2f
        isAntiAlias = true
    }
    private val mBlackKeyPaint = Paint().apply {
        style = Paint.Style.FILL_AND_STROKE
        color = getColorExt(R.color.color_414459)
        isAntiAlias = true
    }
    /**
     * Copies of the normal paints with nothing changed, so handleTouch swapping them into
     * mKeyPaints does not alter how a key looks.
     */
    private val mWhiteKeyHitPaint = Paint(mWhiteKeyPaint).apply {
    }
    private val mBlackKeyHitPaint = Paint(mBlackKeyPaint).apply {
    }
    private val mBackgroundRect = RectF()

    /**
     * Height used when the parent doesn't force one; init sets it.
     */
    private var defaultHeightPx = 0

    /**
     * onLayout fills this map with white keys first and then black keys. mutableMapOf is a
     * LinkedHashMap, and re-putting a key keeps its place, so the order holds across layouts.
     * onDraw therefore paints black keys over white ones, and handleTouch visits keys in the same
     * order.
     */
    private val mKeys = mutableMapOf<String, Rect>()
    /**
     * Current paint per key name. setupPaints puts an entry for all 16 keys, and every later write
     * stores a non-null paint under one of those names. So the lookups in onDraw don't come back
     * null.
     */
    private val mKeyPaints = mutableMapOf<String, Paint>()

    /**
     * Raw pixel inset, not scaled by density. It is applied to the outer edges of the white keys
     * and to the black-key rects.
     */
    private val PADDING = 5f

    /**
     * Corner radius in raw pixels for every rounded key shape in onDraw.
     */
    val radiusD2 = 23f

    /**
     * Label text size and icon side length: 12 dp and 15 dp converted to pixels with the screen
     * density.
     */
    val textCenterSize = 12 * context.resources.displayMetrics.density
    val bitmapCenterSize = 15 * context.resources.displayMetrics.density

    /**
     * Raw pixel offsets added when placing content near the bottom of a key: 12 for the numeral
     * labels and 16 for the C2/D2 icons.
     */
    val textPaddingBottomSize = 12
    val textPaddingBottomSize2 = 16

    /**
     * initClickPaintWhite/initClickPaintBlack rebuild these each time a pressed key is drawn,
     * because the gradient length depends on that key's height.
     */
    var mWhiteKeyHitPaintClick = Paint()
    var mBlackKeyHitPaintClick = Paint()

    /**
     * Name of the key currently pressed, or empty when none. onDraw draws the overlay on this key,
     * and the note-off frame and final ChannelData are built from it before it is cleared.
     */
    private var isClickedString = ""

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.PianoKeyboardView, 0, 0
        )
        try {
            // Both outcomes of this check are 81 dp, so defaultHeightPx is 81 dp whether or not
            // customHeight is set; at density 3 that is 243 px.
            defaultHeightPx = if (typedArray.getDimensionPixelSize(
                    R.styleable.PianoKeyboardView_customHeight, -1
                ) != -1
            ) dpToPx(81f).toInt() else dpToPx(81f).toInt()
        } finally {
            // Recycling in finally returns the TypedArray even if reading the dimension throws.
            typedArray.recycle()
        }
        // Must run before the first onDraw so that every key name already has a paint.
        setupPaints()
    }

    fun getColorExt(colorRes: Int): Int {
        return ContextCompat.getColor(context, colorRes)
    }

    /**
     * Gives the nine white keys the outline paint and the seven black keys the filled paint. These
     * same names are the keys of mKeys and of every lookup table further down.
     */
    private fun setupPaints() {
        // Setup default colors for keys
        val whiteKeys = arrayOf("C", "D", "E", "F", "G", "A", "B","C2","D2")
        whiteKeys.forEach { key ->
            mKeyPaints[key] = mWhiteKeyPaint
        }

        val blackKeys = arrayOf("CSharp", "DSharp", "FSharp", "GSharp", "ASharp","CSharp2","DSharp2")
        blackKeys.forEach { key ->
            mKeyPaints[key] = mBlackKeyPaint
        }
    }

    /**
     * EXACTLY keeps the parent's height, AT_MOST takes the smaller of that height and
     * defaultHeightPx, and UNSPECIFIED uses defaultHeightPx. For example, wrap_content in a 500 px
     * slot at density 3 gives min(243, 500) = 243.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Check the height mode and apply custom height if more restrictive
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        val height = when (heightSpecMode) {
            MeasureSpec.EXACTLY -> heightSpecSize
            MeasureSpec.AT_MOST -> minOf(defaultHeightPx, heightSpecSize)
            else -> defaultHeightPx
        }

        // Keep the width as it is decided by parent or whatever...
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, height)
    }

    private fun dpToPx(dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }

    /**
     * Rebuilds every key rect from the current size. For a 900 × 200 px view: separatorWidth 100,
     * blackKeyWidth 50, blackKeyHeight (200 × 0.623).toInt() = 124.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val w = width
        val h = height


        // Integer division drops the remainder, so in a 905 px view the white keys end at 900 and
        // the last 5 px stay empty.
        val separatorWidth = w / WHITE_KEYS_COUNT
        val blackKeyWidth = (separatorWidth * BLACK_TO_WHITE_WIDTH_RATIO).toInt()

        val blackKeyHeight = (h * BLACK_TO_WHITE_HEIGHT_RATIO).toInt()


        mBackgroundRect.set(PADDING, PADDING, w.toFloat() - PADDING, h.toFloat() - PADDING)


        // Assign rectangles to keys
        val whiteKeys = arrayOf("C", "D", "E", "F", "G", "A", "B", "C2", "D2")
        // White key n spans n × separatorWidth to (n + 1) × separatorWidth. Only C gets the left
        // PADDING inset, while all white keys are inset by PADDING at top and bottom. At 900 ×
        // 200, C is (5, 5, 100, 195) and D2 is (800, 5, 900, 195).
        whiteKeys.forEachIndexed { index, key ->
            val i = index + 1
            if (index == 0) {
                mKeys[key] = Rect( index * separatorWidth + PADDING.toInt(), PADDING.toInt(), i * separatorWidth, h - PADDING.toInt())
            } else {
                mKeys[key] = Rect(index * separatorWidth, PADDING.toInt(), i * separatorWidth, h - PADDING.toInt())
            }
        }
        // Each index is the white-key boundary the black key sits on: 1 is C|D, 2 D|E, 4 F|G, 5
        // G|A, 6 A|B and 8 C2|D2. Index 9 is the right edge of D2. Indexes 3 and 7 (E|F and B|C2)
        // get no black key.
        val blackKeys = listOf(1, 2, 4, 5, 6, 8, 9) // positions of the black keys (in terms of index)
        blackKeys.forEach { index ->
            val key = when (index) {
                1 -> "CSharp"
                2 -> "DSharp"
                4 -> "FSharp"
                5 -> "GSharp"
                6 -> "ASharp"
                8 -> "CSharp2"
                9 -> "DSharp2"
                else -> return@forEach
            }

            // The key is centred on its boundary, then shifted right by PADDING. At 900 px, CSharp
            // gets left 100 − 25 + 5 = 80, right 80 + 50 − 5 = 125 and bottom 124 − 5 = 119.
            val left: Int = index * separatorWidth - blackKeyWidth / 2 +PADDING.toInt()

            // DSharp2 sits on the view's right edge, so it gets a rect three quarters as wide,
            // minus PADDING. At 900 px that is left 880 and right 880 + 25 + 12 − 5 = 912, past
            // the view edge; onDraw and handleTouch reshape it.
            if (index == 9){
                mKeys[key] = Rect(left, PADDING.toInt(), left + blackKeyWidth / 2 + blackKeyWidth / 4 - PADDING.toInt(), blackKeyHeight - PADDING.toInt())
            }else{
                mKeys[key] = Rect(left, PADDING.toInt(), left + blackKeyWidth - PADDING.toInt(), blackKeyHeight- PADDING.toInt() )
            }
        }
    }

    private val paintBlue = Paint().apply {
        color = Color.BLUE
        style = Paint.Style.FILL
    }

    /**
     * While true, ACTION_DOWN refuses the touch, so no new note can start.
     */
    var isPlayStatus: Boolean = false

    /**
     * Walks mKeys in insertion order and picks a shape per key. C rounds its left corners, D2 its
     * right corners, black keys their bottom corners and DSharp2 all but its top-left corner; the
     * other white keys are plain rects. A pressed key then gets a gradient overlay of the same
     * shape on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        mKeys.forEach { (key, rect) ->
            if (key == "C") {
                val radius = radiusD2
                val rectF = RectF(mKeys[key]!!.left.toFloat(), mKeys[key]!!.top.toFloat(), mKeys[key]!!.right.toFloat(), mKeys[key]!!.bottom.toFloat())
                val path = Path()
                // Radii pairs run top-left, top-right, bottom-right, bottom-left, so only the two
                // left corners of C are rounded.
                path.addRoundRect(rectF, floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius), Path.Direction.CW)
                path.close()

                // The elvis return would end the whole draw pass, not just this key. It isn't
                // reached while mKeyPaints holds all 16 entries.
                mKeyPaints[key]?.also { paint ->
                    canvas.drawPath(path, paint)
                    // Draw key name
                    val textPaint = Paint().also {
                        it.color = getColorExt(R.color.color_414459)
                        it.textSize = textCenterSize // 设置字体大小
                        it.textAlign = Paint.Align.CENTER
                    }
                    val keyName = reTurnText(key)

                    val fontMetrics = textPaint.fontMetrics
                    // The baseline sits an eighth of the key height above the key's bottom. It is
                    // lifted by the font descent and pushed back down by textPaddingBottomSize. A
                    // 190 px key with bottom 195 gives 195 − 23 − descent + 12.
                    val baseline = (rect.bottom - rect.height() / 8) - fontMetrics.bottom + textPaddingBottomSize
                    canvas.drawText(
                        keyName, rect.exactCenterX(), baseline, textPaint
                    )

                    if (isClickedString == key){

                        // get25px defaults to 0, so unless a caller sets it the overlay path has
                        // the same bounds as the key.
                        mWhiteKeyHitPaintClick = initClickPaintWhite(rect)
                        val rectF = RectF(mKeys[key]!!.left.toFloat()+get25px, mKeys[key]!!.top.toFloat()-get25px, mKeys[key]!!.right.toFloat()-get25px, mKeys[key]!!.bottom.toFloat()+get25px)
                        val path = Path()
                        path.addRoundRect(rectF, floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius), Path.Direction.CW)
                        path.close()
                        canvas.drawPath(path, mWhiteKeyHitPaintClick)
                    }
                } ?: return
            } else if (key == "D2") {
                val radius = radiusD2
                val rectF = RectF(mKeys[key]!!.left.toFloat(), mKeys[key]!!.top.toFloat(), mKeys[key]!!.right.toFloat(), mKeys[key]!!.bottom.toFloat())
                val path = Path()
                path.addRoundRect(rectF, floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f), Path.Direction.CW)
                path.close()
                mKeyPaints[key]?.also { paint ->
                    canvas.drawPath(path, paint)

                    // D2 shows an icon instead of a numeral. returnTypeBitmap serves it from
                    // bitmapCache after the first decode.
                    if (reTurnText2Boolean(key)){
                        val bitmap: Bitmap = returnTypeBitmap(key)
                        val bitHeight = bitmap.height.toFloat()
                        val bitWidth = bitmap.width.toFloat()

                        val textPaint = Paint().also {
                            it.textSize = textCenterSize // 设置字体大小
                        }
                        val fontMetrics = textPaint.fontMetrics
                        // The icon top is the text baseline minus the icon height, so the icon
                        // ends where the text would; textPaddingBottomSize2 is added when drawing.
                        val baseline = (rect.bottom - rect.height() / 8) - fontMetrics.bottom - bitHeight

                        canvas.drawBitmap(bitmap, rect.exactCenterX() - bitWidth / 2, baseline + textPaddingBottomSize2, null)

                    }

                    if (isClickedString == key){

                        mWhiteKeyHitPaintClick = initClickPaintWhite(rect)
                        val rectF = RectF(mKeys[key]!!.left.toFloat()+get25px, mKeys[key]!!.top.toFloat()+get25px, mKeys[key]!!.right.toFloat() - get25px, mKeys[key]!!.bottom.toFloat()-get25px)
                        val path = Path()
                        path.addRoundRect(rectF, floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f), Path.Direction.CW)
                        path.close()
                        canvas.drawPath(path, mWhiteKeyHitPaintClick)
                    }
                } ?: return
            } else if (key.contains("Sharp") && key != "DSharp2") {
                val radius = radiusD2
                val rectF = RectF(mKeys[key]!!.left.toFloat(), mKeys[key]!!.top.toFloat(), mKeys[key]!!.right.toFloat(), mKeys[key]!!.bottom.toFloat())
                val path = Path()
                path.addRoundRect(rectF, floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius), Path.Direction.CW)
                path.close()
                mKeyPaints[key]?.also { paint ->

                    canvas.drawPath(path, paint)
                    if (isClickedString == key){
                        mBlackKeyHitPaintClick = initClickPaintBlack(rect)
                        val rectF = RectF(mKeys[key]!!.left.toFloat()+get25px, mKeys[key]!!.top.toFloat()+get25px, mKeys[key]!!.right.toFloat() - get25px, mKeys[key]!!.bottom.toFloat()-get25px)
                        val path = Path()
                        path.addRoundRect(rectF, floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius), Path.Direction.CW)
                        path.close()
                        canvas.drawPath(path, mBlackKeyHitPaintClick)
                    }

                } ?: return
            } else if (key == "DSharp2"){
                // At 900 px and density 3, the stored rect 880..912 (32 px wide) becomes 880 − 16
                // − 6 = 858 to 912 − 8 − 4.5 = 899.5. That puts the drawn key back inside the
                // view.
                val startX: Float = mKeys[key]!!.left.toFloat() - (mKeys[key]!!.right.toFloat() - mKeys[key]!!.left.toFloat()) / 2 - dpToPx(2f)
                val startY: Float = mKeys[key]!!.top.toFloat()
                val endX: Float = mKeys[key]!!.right.toFloat() - (mKeys[key]!!.right.toFloat() - mKeys[key]!!.left.toFloat()) / 4 - dpToPx(1.5f)
                val endY: Float = mKeys[key]!!.bottom.toFloat()


                val rectF = RectF(startX, startY, endX, endY)
                val path = Path()
                val radius = radiusD2
                path.addRoundRect(rectF, floatArrayOf(0f, 0f, radius, radius, radius, radius, radius, radius), Path.Direction.CW)
                path.close()
                mKeyPaints[key]?.also { paint ->
                    canvas.drawPath(path, paint)
                    if (isClickedString == key){
                        // The overlay is inset from the reshaped shape rather than from the stored
                        // rect. The gradient height still comes from the stored rect, which has
                        // the same top and bottom.
                        mBlackKeyHitPaintClick = initClickPaintBlack(rect)
                        val rectF = RectF(rectF.left +get25px, rectF.top + get25px, rectF.right - get25px, rectF.bottom-get25px)
                        val path = Path()
                        path.addRoundRect(rectF, floatArrayOf(0f, 0f, radius, radius, radius, radius, radius, radius), Path.Direction.CW)
                        path.close()
                        canvas.drawPath(path, mBlackKeyHitPaintClick)
                    }
                } ?: return
            } else {
                // Remaining white keys use a rectangular shape
                mKeyPaints[key]?.also { paint ->
                    canvas.drawRect(rect, paint)
                    // Draw key name
                    if (reTurnTextBoolean(key)){
                        // Keys D to B get the numerals 2 to 7 here. C2 passes this check as false
                        // and gets the icon below instead.
                        val textPaint = Paint().also {
                            it.color = getColorExt(R.color.color_414459)
                            it.textSize = textCenterSize // 设置字体大小
                            it.textAlign = Paint.Align.CENTER
                        }
                        val keyName = reTurnText(key)

                        val fontMetrics = textPaint.fontMetrics
                        val baseline = (rect.bottom - rect.height() / 8) - fontMetrics.bottom + textPaddingBottomSize
                        canvas.drawText(
                            keyName, rect.exactCenterX(), baseline, textPaint
                        )
                    }
                    // Only C2 reaches this icon branch, since D2 has its own branch above.
                    if (reTurnText2Boolean(key)){
                        val bitmap: Bitmap = returnTypeBitmap(key)
                        val bitHeight = bitmap.height.toFloat()
                        val bitWidth = bitmap.width.toFloat()
                        val textPaint = Paint().also {
                            it.textSize = textCenterSize
                        }
                        val fontMetrics = textPaint.fontMetrics
                        val baseline = (rect.bottom - rect.height() / 8) - fontMetrics.bottom - bitHeight
                        canvas.drawBitmap(bitmap, rect.exactCenterX() - bitWidth / 2, baseline+ textPaddingBottomSize2, null)
                    }
                    if (isClickedString == key){
                        mWhiteKeyHitPaintClick = initClickPaintWhite(rect)
                        // The white overlay is a plain rect inset only vertically by get25px. The
                        // Int conversion drops any fractional part of the inset.
                        canvas.drawRect(Rect(rect.left, (rect.top + get25px).toInt(), rect.right,  (rect.bottom - get25px).toInt()), mWhiteKeyHitPaintClick)
                    }
                } ?: return
            }
        }
    }

    /**
     * Main-thread handler that repeats clickRunnable. removeCallBack removes only clickRunnable
     * from it, so the delayed finish blocks posted through other Handler instances still run.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var clickRunnable: Runnable? = null
    /**
     * True from an accepted ACTION_DOWN until the note is finished. The runnable stops repeating
     * once it turns false, and ACTION_UP runs its finish block only while it is true.
     */
    private var isTouchOngoing = false

    /**
     * Wall-clock ms of the last accepted ACTION_DOWN; every duration in the touch code is measured
     * from it.
     */
    private var downTime = 0L
    /**
     * Duration the next final ChannelData reports. The finish paths set it, and so does each
     * progress report in setOnClickIng.
     */
    private var continueTimeNow = 0L

    /**
     * When set, ACTION_DOWN forwards the event to customTouchListener and also checks the other
     * channel's list before accepting the touch.
     */
    private var isSync = false


    /**
     * The key that takes the point is marked pressed, and a note-on frame goes out through
     * onClickMusicOnIng and a progress report through setOnClickIng before a redraw is requested.
     * The runnable calls this every 5 ms with the same down coordinates, so one touch repeats
     * these sends for the same key.
     */
    private fun handleTouch(x: Float, y: Float) {
        // Every key rectangle is tested, and a white key counts only when the point is outside the
        // black keys that overlap it, so a touch in the overlap goes to the black key. A white
        // key's right edge belongs to the next white key (D2, the last, keeps its own), so a point
        // on the column two white keys share fires only one key, the one ACTION_UP stops.
        mKeys.forEach { (key, rect) ->

            when (key) {
                "C" -> {
                    // x is half-open, while y and CSharp's rect are inclusive. In the 900 × 200
                    // example, a point at (80, 50) lies in both C and CSharp, so C skips it and
                    // the black-key branch fires CSharp.
                    if (rect.left <= x.toInt() && x.toInt()< rect.right &&
                        rect.top <= y.toInt() && y.toInt() <= rect.bottom){
                        if (!(mKeys["CSharp"]!!.left <= x.toInt() && x.toInt()<= mKeys["CSharp"]!!.right &&  mKeys["CSharp"]!!.top <= y.toInt() && y.toInt() <= mKeys["CSharp"]!!.bottom)){
                            KLog2.i("点击了" + key)
                            mKeyPaints[key] = mWhiteKeyHitPaint
                            isClickedString = key
                            onClickMusicOnIng(isClickedString)
                            // The first hit of a touch reports with isFirst true and then clears
                            // the flag, so the 5 ms repeats report with false. Every key branch
                            // below follows the same pattern.
                            if (isFirstAddBean){
                                setOnClickIng(isFirstAddBean,false)
                                isFirstAddBean = false
                            }else{
                                setOnClickIng(isFirstAddBean,false)
                            }
                            invalidate()
                        }
                    }
                }
                "D" -> {
                    // D is bordered by two black keys, so a point in either black rect is left to
                    // that black key.
                    if (rect.left <= x.toInt() && x.toInt()< rect.right &&
                        rect.top <= y.toInt() && y.toInt() <= rect.bottom){

                        if (!(mKeys["CSharp"]!!.left <= x.toInt() && x.toInt()<= mKeys["CSharp"]!!.right &&  mKeys["CSharp"]!!.top <= y.toInt() && y.toInt() <= mKeys["CSharp"]!!.bottom)){
                            KLog2.i("点击了D左边")
                            if (!(mKeys["DSharp"]!!.left <= x.toInt() && x.toInt()<= mKeys["DSharp"]!!.right &&  mKeys["DSharp"]!!.top <= y.toInt() && y.toInt() <= mKeys["DSharp"]!!.bottom)){
                                KLog2.i("点击了D右")
                                mKeyPaints[key] = mWhiteKeyHitPaint
                                isClickedString = key
                                onClickMusicOnIng(isClickedString)
                                if (isFirstAddBean){
                                    setOnClickIng(isFirstAddBean,false)
                                    isFirstAddBean = false
                                }else{
                                    setOnClickIng(isFirstAddBean,false)
                                }
                                invalidate()
                            }
                        }

                    }
                }
                "E" -> {
                    if (rect.left <= x.toInt() && x.toInt()< rect.right &&
                        rect.top <= y.toInt() && y.toInt() <= rect.bottom){

                        if (!(mKeys["DSharp"]!!.left <= x.toInt() && x.toInt()<= mKeys["DSharp"]!!.right &&  mKeys["DSharp"]!!.top <= y.toInt() && y.toInt() <= mKeys["DSharp"]!!.bottom)){
                            KLog2.i("点击了" + key)
                            mKeyPaints[key] = mWhiteKeyHitPaint
                            isClickedString = key
                            onClickMusicOnIng(isClickedString)
                            if (isFirstAddBean){
                                setOnClickIng(isFirstAddBean,false)
                                isFirstAddBean = false
                            }else{
                                setOnClickIng(isFirstAddBean,false)
                            }
                            invalidate()
                        }
                    }
                }
                "F" -> {
                    if (rect.left <= x.toInt() && x.toInt()< rect.right &&
                        rect.top <= y.toInt() && y.toInt() <= rect.bottom){

                        if (!(mKeys["FSharp"]!!.left <= x.toInt() && x.toInt()<= mKeys["FSharp"]!!.right &&  mKeys["FSharp"]!!.top <= y.toInt() && y.toInt() <= mKeys["FSharp"]!!.bottom)){
                            KLog2.i("点击了" + key)
                            mKeyPaints[key] = mWhiteKeyHitPaint
                            isClickedString = key
                            onClickMusicOnIng(isClickedString)
                            if (isFirstAddBean){
                                setOnClickIng(isFirstAddBean,false)
                                isFirstAddBean = false
                            }else{
                                setOnClickIng(isFirstAddBean,false)
                            }
                            invalidate()
                        }
                    }
                }
                "G" -> {
                    if (rect.left <= x.toInt() && x.toInt()< rect.right &&
                        rect.top <= y.toInt() && y.toInt() <= rect.bottom){

                        // G sits between FSharp and GSharp and A between GSharp and ASharp, so
                        // each excludes both neighbouring black rects.
                        if (!(mKeys["FSharp"]!!.left <= x.toInt() && x.toInt()<= mKeys["FSharp"]!!.right &&  mKeys["FSharp"]!!.top <= y.toInt() && y.toInt() <= mKeys["FSharp"]!!.bottom)
                            && !(mKeys["GSharp"]!!.left <= x.toInt() && x.toInt()<= mKeys["GSharp"]!!.right &&  mKeys["GSharp"]!!.top <= y.toInt() && y.toInt() <= mKeys["GSharp"]!!.bottom)){
                            KLog2.i("点击了" + key)
                            mKeyPaints[key] = mWhiteKeyHitPaint
                            isClickedString = key
                            onClickMusicOnIng(isClickedString)
                            if (isFirstAddBean){
                                setOnClickIng(isFirstAddBean,false)
                                isFirstAddBean = false
                            }else{
                                setOnClickIng(isFirstAddBean,false)
                            }
                            invalidate()
                        }
                    }
                }
                "A" -> {
                    if (rect.left <= x.toInt() && x.toInt()< rect.right &&
                        rect.top <= y.toInt() && y.toInt() <= rect.bottom){

                        if (!(mKeys["GSharp"]!!.left <= x.toInt() && x.toInt()<= mKeys["GSharp"]!!.right &&  mKeys["GSharp"]!!.top <= y.toInt() && y.toInt() <= mKeys["GSharp"]!!.bottom)
                            && !(mKeys["ASharp"]!!.left <= x.toInt() && x.toInt()<= mKeys["ASharp"]!!.right &&  mKeys["ASharp"]!!.top <= y.toInt() && y.toInt() <= mKeys["ASharp"]!!.bottom)){
                            KLog2.i("点击了" + key)
                            mKeyPaints[key] = mWhiteKeyHitPaint
                            isClickedString = key
                            onClickMusicOnIng(isClickedString)
                            if (isFirstAddBean){
                                setOnClickIng(isFirstAddBean,false)
                                isFirstAddBean = false
                            }else{
                                setOnClickIng(isFirstAddBean,false)
                            }
                            invalidate()
                        }
                    }
                }
                "B" -> {
                    if (rect.left <= x.toInt() && x.toInt()< rect.right &&
                        rect.top <= y.toInt() && y.toInt() <= rect.bottom){

                        if (!(mKeys["ASharp"]!!.left <= x.toInt() && x.toInt()<= mKeys["ASharp"]!!.right &&  mKeys["ASharp"]!!.top <= y.toInt() && y.toInt() <= mKeys["ASharp"]!!.bottom)){
                            KLog2.i("点击了" + key)
                            mKeyPaints[key] = mWhiteKeyHitPaint
                            isClickedString = key
                            onClickMusicOnIng(isClickedString)
                            if (isFirstAddBean){
                                setOnClickIng(isFirstAddBean,false)
                                isFirstAddBean = false
                            }else{
                                setOnClickIng(isFirstAddBean,false)
                            }
                            invalidate()
                        }
                    }
                }
                "C2" -> {
                    if (rect.left <= x.toInt() && x.toInt()< rect.right &&
                        rect.top <= y.toInt() && y.toInt() <= rect.bottom){


                        if (!(mKeys["CSharp2"]!!.left <= x.toInt() && x.toInt()<= mKeys["CSharp2"]!!.right &&  mKeys["CSharp2"]!!.top <= y.toInt() && y.toInt() <= mKeys["CSharp2"]!!.bottom)){
                            KLog2.i("点击了" + key)
                            mKeyPaints[key] = mWhiteKeyHitPaint
                            isClickedString = key
                            onClickMusicOnIng(isClickedString)
                            if (isFirstAddBean){
                                setOnClickIng(isFirstAddBean,false)
                                isFirstAddBean = false
                            }else{
                                setOnClickIng(isFirstAddBean,false)
                            }
                            invalidate()
                        }
                    }
                }
                "D2" -> {
                    // At 900 px and density 3, D2 spans 800..900. It loses 780..825 to CSharp2 and
                    // 858..899.5 to DSharp2 above y 119. That leaves D2 about x 826..857 in its
                    // upper part and its whole width below the black keys.
                    if (rect.left <= x.toInt() && x.toInt()<= rect.right &&
                        rect.top <= y.toInt() && y.toInt() <= rect.bottom){
                        // Area covered by the drawn DSharp2 key shape
                        val startX: Float = mKeys["DSharp2"]!!.left.toFloat() - (mKeys["DSharp2"]!!.right.toFloat() - mKeys["DSharp2"]!!.left.toFloat()) / 2 - dpToPx(2f)
                        val startY: Float = mKeys["DSharp2"]!!.top.toFloat()
                        val endX: Float = mKeys["DSharp2"]!!.right.toFloat() - (mKeys["DSharp2"]!!.right.toFloat() - mKeys["DSharp2"]!!.left.toFloat()) / 4 - dpToPx(1.5f)
                        val endY: Float = mKeys["DSharp2"]!!.bottom.toFloat()
                        val dSharp2RectF = RectF(startX, startY, endX, endY)

                        if (!(mKeys["CSharp2"]!!.left <= x.toInt() && x.toInt()<= mKeys["CSharp2"]!!.right &&  mKeys["CSharp2"]!!.top <= y.toInt() && y.toInt() <= mKeys["CSharp2"]!!.bottom)
                            && !(x <= dSharp2RectF.right && dSharp2RectF.left <= x && y <= dSharp2RectF.bottom && dSharp2RectF.top <= y)){
                            KLog2.i("点击了" + key)
                            mKeyPaints[key] = mWhiteKeyHitPaint
                            isClickedString = key
                            onClickMusicOnIng(isClickedString)
                            if (isFirstAddBean){
                                setOnClickIng(isFirstAddBean,false)
                                isFirstAddBean = false
                            }else{
                                setOnClickIng(isFirstAddBean,false)
                            }
                            invalidate()
                        }
                    }
                }
                else -> {
                    if (key == "DSharp2"){
                        // DSharp2's touch area is the shape drawn for it in onDraw: stretched left
                        // by half its width plus 2 dp and cut on the right by a quarter of its width
                        // plus 1.5 dp. D2 leaves out exactly this shape, so a touch goes to one of them.
                        val startX: Float = mKeys[key]!!.left.toFloat() - (mKeys[key]!!.right.toFloat() - mKeys[key]!!.left.toFloat()) / 2 - dpToPx(2f)
                        val endX: Float = mKeys[key]!!.right.toFloat() - (mKeys[key]!!.right.toFloat() - mKeys[key]!!.left.toFloat()) / 4 - dpToPx(1.5f)
                        val rect = RectF(startX, rect.top.toFloat(), endX, rect.bottom.toFloat())
                        if (rect.left <= x && x <= rect.right &&
                            rect.top <= y && y <= rect.bottom) {
                            KLog2.i("点击了" + key)
                            mKeyPaints[key] = mBlackKeyHitPaint // Use a hit paint for black keys
                            isClickedString = key
                            onClickMusicOnIng(isClickedString)
                            if (isFirstAddBean){
                                setOnClickIng(isFirstAddBean,false)
                                isFirstAddBean = false
                            }else{
                                setOnClickIng(isFirstAddBean,false)
                            }
                            invalidate()
                        }
                    }else{
                        // Black keys are tested on their stored rects with inclusive edges, the
                        // same rects the white keys exclude. A point on a black key's border
                        // therefore goes to the black key.
                        if (rect.left <= x.toInt() && x.toInt() <= rect.right &&
                            rect.top <= y.toInt() && y.toInt() <= rect.bottom) {
                            if (key.isEmpty()){
                                removeCallBack()
                                isClickedString = ""
                                return@forEach
                            }
                            KLog2.i("点击了" + key)
                            mKeyPaints[key] = mBlackKeyHitPaint // Use a hit paint for black keys
                            isClickedString = key
                            onClickMusicOnIng(isClickedString)
                            if (isFirstAddBean){
                                setOnClickIng(isFirstAddBean,false)
                                isFirstAddBean = false
                            }else{
                                setOnClickIng(isFirstAddBean,false)
                            }
                            invalidate()
                        }
                    }
                }
            }

        }
    }

    /**
     * Inset for the pressed-key overlay in onDraw. It is 0 unless a caller sets it.
     */
    var get25px:Float = 0F

    /**
     * Builds a fill paint whose vertical gradient runs from white at canvas y 0 to color_FDE8DF at
     * the key's height, clamped beyond that. Since keys start at y = PADDING, the gradient nearly
     * spans the key. The paint is also stored in mWhiteKeyHitPaintClick.
     */
    private fun initClickPaintWhite(rect: Rect):Paint{
        val gradient = LinearGradient(
            0f, 0f, 0f, rect.height().toFloat(),
            intArrayOf(getColorExt(R.color.white), getColorExt(R.color.color_FDE8DF)), // Gradient colors
            floatArrayOf(0f, 1f), // Relative position of colors
            Shader.TileMode.CLAMP
        )


        val paint = Paint(mWhiteKeyPaint).apply {
            shader = gradient
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        mWhiteKeyHitPaintClick = paint
        return paint
    }

    /**
     * Builds the same kind of fill paint as initClickPaintWhite, with a color_282B39 to
     * color_656A89 gradient over the black key's height.
     */
    private fun initClickPaintBlack(rect: Rect):Paint{
        val gradient = LinearGradient(
            0f, 0f, 0f, rect.height().toFloat(),
            intArrayOf(getColorExt(R.color.color_282B39), getColorExt(R.color.color_656A89)), // Gradient colors
            floatArrayOf(0f, 1f), // Relative position of colors
            Shader.TileMode.CLAMP
        )


        val paint = Paint(mWhiteKeyPaint).apply {
            shader = gradient
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        mWhiteKeyHitPaintClick = paint
        return paint
    }

    /**
     * Clearing isTouchOngoing makes any run still queued do nothing. Removing clickRunnable from
     * handler stops the 5 ms repeat.
     */
    private fun removeCallBack(){
        KLog2.i(reTrunTypeStr() + "---------------removeCallBack")
        isTouchOngoing = false
        clickRunnable?.also { r ->
            handler.removeCallbacks(r)
        }
    }

    /**
     * Remaining time budget in ms: residueAllTime for this channel, residueAllTimeAnother for the
     * other one. checkResidueTime and checkAnotherResidueTime refresh them, and the runnable ends
     * a note once it has been held for residueAllTime.
     */
    var residueAllTimeAnother = 0
    var residueAllTime = 0

    /**
     * Returning false from ACTION_DOWN makes the framework stop sending the rest of the gesture to
     * this view; every refusal below uses that to drop the touch. All other events return true.
     * Moves are consumed but not handled, so the key is fixed by the down point.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        KLog2.i(reTrunTypeStr() + "按下-onTouchEvent")
        val touchX = event.x
        val touchY = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (isPlayStatus){
                    return false
                }
                if (isSync){
                    KLog2.i(tagStr + "触发down事件，同步触摸事件回调回去")
                    // The raw event is forwarded before any check, so the listener sees the down
                    // even when this view then refuses it.
                    customTouchListener?.onTouch(typeMusic,event)
                    if (typeMusic == 1){
                        KLog2.i(tagStr + "触发down事件，--------在左声道")
                        // The message follows whose list is full, on either side:
                        // str_music_max_time_tip3 when it is the typeMusic 1 channel's list, tip4
                        // when it is the other channel's.
                        if (checkListSize()) {
                            if (typeMusic == 1){
                                Toaster.show(context.getString(R.string.str_music_max_time_tip3))
                            }else{
                                Toaster.show(context.getString(R.string.str_music_max_time_tip4))
                            }
                            removeCallBack()
                            return false
                        }

                        // checkResidueTime runs only when checkListTime passes. Both sum the same
                        // totals, and the second also refreshes residueAllTime.
                        if (checkListTime() && checkResidueTime()) {

                        }else{
                            Toaster.show(
                                context.getString(
                                    R.string.str_music_max_time_tip,
                                    DataMusic.maxTouchDuration / 1000
                                )
                            )
                            removeCallBack()
                            return false
                        }
                        //另一个声道距离
                        if (checkAnotherListSize()) {
                            Toaster.show(context.getString(R.string.str_music_max_time_tip4))
                            removeCallBack()
                            return false
                        }
                        // checkAnotherResidueTime refreshes residueAllTimeAnother, which the min
                        // further down uses to limit the note.
                        if (checkAnotherListTime() && checkAnotherResidueTime()){

                        }else{
                            Toaster.show(
                                context.getString(
                                    R.string.str_music_max_time_tip,
                                    DataMusic.maxTouchDuration / 1000
                                )
                            )
                            removeCallBack()
                            return false
                        }
                    }else{
                        KLog2.i(tagStr + "触发down事件，--------在右声道")
                        if (checkListSize()) {
                            if (typeMusic == 1){
                                Toaster.show(context.getString(R.string.str_music_max_time_tip3))
                            }else{
                                Toaster.show(context.getString(R.string.str_music_max_time_tip4))
                            }
                            removeCallBack()
                            return false
                        }
                        if (checkListTime() && checkResidueTime()) {

                        }else{
                            Toaster.show(
                                context.getString(
                                    R.string.str_music_max_time_tip,
                                    DataMusic.maxTouchDuration / 1000
                                )
                            )
                            removeCallBack()
                            return false
                        }
                        //另一个声道距离
                        if (checkAnotherListSize()) {
                            Toaster.show(context.getString(R.string.str_music_max_time_tip3))
                            removeCallBack()
                            return false
                        }
                        if (checkAnotherListTime() && checkAnotherResidueTime()){

                        }else{
                            Toaster.show(
                                context.getString(
                                    R.string.str_music_max_time_tip,
                                    DataMusic.maxTouchDuration / 1000
                                )
                            )
                            removeCallBack()
                            return false
                        }
                    }
                    // In sync mode a touch is refused while the other channel is marked as
                    // playing. typeMusic values other than 1 and 2 skip this check.
                    if (typeMusic == 1){
                        if (anOtherMusicRightBoolean) return false//另一个声道有音乐，就不触发
                    }else if (typeMusic == 2){
                        if (anOtherMusicLeftBoolean)  return false//另一个声道有音乐，就不触发
                    }
                }


                TimeTestUtils.begin("onTouchEvent-按下到抬起的时间-小于间隔时间40ms的")
                TimeTestUtils.begin("onTouchEvent-按下到抬起的时间-小于间隔时间120ms的")
                TimeTestUtils.begin("onTouchEvent-按下到抬起的时间-大于间隔时间120ms的")
                // Keeps a scrolling parent from taking the gesture while a note is held; each
                // finish path hands the gesture back.
                parent.requestDisallowInterceptTouchEvent(true)
                downTime = System.currentTimeMillis()
                // Outside sync mode these are the only checks; in sync mode they run a second
                // time. A full list or a used-up budget drops the touch with a toast.
                if (checkListSize()) {
                    if (typeMusic == 1){
                        Toaster.show(context.getString(R.string.str_music_max_time_tip3))
                    }else{
                        Toaster.show(context.getString(R.string.str_music_max_time_tip4))
                    }
                    removeCallBack()
                    return false
                }

                if (checkListTime() && checkResidueTime()) {
                } else {
                    Toaster.show(
                        context.getString(
                            R.string.str_music_max_time_tip,
                            DataMusic.maxTouchDuration / 1000
                        )
                    )
                    removeCallBack()
                    return false
                }
                // Listeners hear that this channel is touched before the first note frame goes
                // out.
                setTouchStatus(true)
                // Start a repeating task
                isTouchOngoing = true
                // Marks the next report as the first of this touch; handleTouch clears the flag
                // after sending that report.
                isFirstAddBean = true

                if (isSync){
                    // In sync mode the note may last only as long as the smaller remaining budget.
                    // For example, 3000 ms here and 1800 ms on the other channel allow 1800 ms.
                    residueAllTime = Math.min(residueAllTime, residueAllTimeAnother)
                }

                // Runs on the main thread every 5 ms with the down coordinates while the hold is
                // shorter than residueAllTime. Each run calls handleTouch, which resends the
                // note-on frame and a progress report for the hit key.
                clickRunnable = object : Runnable {
                    override fun run() {
                        if (isTouchOngoing) {
                            if (System.currentTimeMillis() - downTime < residueAllTime) {
                                KLog2.i(reTrunTypeStr() + "按下-handler-点击了X: " + touchX + " 还有Y：" + touchY)
                                handleTouch(touchX, touchY)
                                handler.postDelayed(this, 5)
                            } else {
                                // The budget ran out while the finger is still down, so the note
                                // is finished here. The later ACTION_UP then finds isTouchOngoing
                                // false and skips its own finish block.
                                setTouchStatus(false)
                                // If fewer than continueTimeNormalDefault ms have passed since the
                                // down, the finish is posted continueTimeNormalDefault ms from
                                // now. Otherwise it runs at once with the max-time toast.
                                if (System.currentTimeMillis() - downTime < DataMusic.continueTimeNormalDefault){
                                    KLog2.i("正在写入-时间差1:" + (System.currentTimeMillis() - downTime))
                                    val handler = Handler(Looper.getMainLooper())
                                    handler.postDelayed({
                                        removeCallBack()
                                        mKeys.forEach { (key, rect) ->
                                            mKeyPaints[key] = if (reTurnTextPaintBoolean(key)){
                                                mWhiteKeyPaint
                                            }else{
                                                mBlackKeyPaint
                                            }
                                        }

                                        onClickMusicOff(isClickedString)


                                        // The reported length is the budget itself, not the
                                        // measured hold time.
                                        continueTimeNow = residueAllTime.toLong()

                                        setOnClickIng(isFirstAddBean,true)
                                        isClickedString = ""
                                        parent.requestDisallowInterceptTouchEvent(false)
                                        invalidate()
                                    }, DataMusic.continueTimeNormalDefault)
                                }else{
                                    KLog2.i("正在写入-时间差2:" + (System.currentTimeMillis() - downTime))
                                    Toaster.show(
                                        context.getString(
                                            R.string.str_music_max_time_tip,
                                            DataMusic.maxTouchDuration / 1000
                                        )
                                    )
                                    removeCallBack()
                                    mKeys.forEach { (key, rect) ->
                                        mKeyPaints[key] = if (reTurnTextPaintBoolean(key)){
                                            mWhiteKeyPaint
                                        }else{
                                            mBlackKeyPaint
                                        }
                                    }
                                    onClickMusicOff(isClickedString)
                                    continueTimeNow = residueAllTime.toLong()
                                    setOnClickIng(isFirstAddBean,true)
                                    isClickedString = ""
                                    parent.requestDisallowInterceptTouchEvent(false)
                                    invalidate()
                                }
                            }
                        }
                    }
                }
                handler.post(clickRunnable!!) // Start the repetitive action
            }

            // ACTION_POINTER_UP matches only when pointer index 0 lifts, because event.action
            // carries the pointer index in its upper bits.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP -> {
                setTouchStatus(false)
                KLog2.i(reTrunTypeStr() + "抬起了1-X: " + touchX + " 还有Y：" + touchY)
                parent.requestDisallowInterceptTouchEvent(false)
                // Only a touch still being held finishes here. If the runnable already finished
                // the note, this block is skipped.
                if (isTouchOngoing) {
                    KLog2.i(reTrunTypeStr() + "抬起了2-X: " + touchX + " 还有Y：" + touchY)
                    // Taps shorter than 40 ms finish after a further 40 ms. The reported length is
                    // measured when that block runs, so it is at least 40 ms.
                    if (System.currentTimeMillis() - downTime < 40) {
                        Handler(Looper.getMainLooper()).postDelayed({

                            TimeTestUtils.end("onTouchEvent-按下到抬起的时间-小于间隔时间40ms的")
                            KLog2.i("正在写入-时间差3:" + (System.currentTimeMillis() - downTime))
                            mKeys.forEach { (key, rect) ->
                                mKeyPaints[key] = if (reTurnTextPaintBoolean(key)){
                                    mWhiteKeyPaint
                                }else{
                                    mBlackKeyPaint
                                }
                            }
                            onClickMusicOff(isClickedString)
                            continueTimeNow = System.currentTimeMillis() - downTime
                            setOnClickIng(isFirstAddBean, true)
                            isClickedString = ""
                            isTouchOngoing = false
                            invalidate()
                        }, 40)
                    } else {
                        // Holds shorter than continueTimeNormalDefault are stretched to exactly
                        // that length. If the default were 150 ms and the finger lifted at 70 ms,
                        // the finish would run 80 ms later and report 150.
                        if (System.currentTimeMillis() - downTime < DataMusic.continueTimeNormalDefault) {
                            val lastTime = DataMusic.continueTimeNormalDefault-(System.currentTimeMillis() - downTime)
                            KLog2.i("正在写入-时间差4:" + (System.currentTimeMillis() - downTime))
                            KLog2.i("正在写入-时间差41:" + lastTime)
                            Handler(Looper.getMainLooper()).postDelayed({
                                TimeTestUtils.end("onTouchEvent-按下到抬起的时间-小于间隔时间120ms的")
                                mKeys.forEach { (key, rect) ->
                                    mKeyPaints[key] =
                                        if (reTurnTextPaintBoolean(key)) mWhiteKeyPaint else mBlackKeyPaint
                                }
                                onClickMusicOff(isClickedString)
                                continueTimeNow = DataMusic.continueTimeNormalDefault
                                setOnClickIng(isFirstAddBean, true)
                                isClickedString = ""
                                isTouchOngoing = false
                                invalidate()
                            }, lastTime)
                        } else {
                            // Longer holds finish at once and report the measured hold time.
                            TimeTestUtils.end("onTouchEvent-按下到抬起的时间-大于间隔时间120ms的")
                            KLog2.i(
                                "正在写入-时间差5:" + (System.currentTimeMillis() - downTime)
                            )
                            mKeys.forEach { (key, rect) ->
                                mKeyPaints[key] =
                                    if (reTurnTextPaintBoolean(key)) mWhiteKeyPaint else mBlackKeyPaint
                            }
                            onClickMusicOff(isClickedString)
                            continueTimeNow = (System.currentTimeMillis() - downTime)
                            setOnClickIng(isFirstAddBean, true)
                            isClickedString = ""
                            isTouchOngoing = false
                            invalidate()
                        }
                    }
                }
                // Runs on every lift, even when the finish is delayed. The repeat stops now, while
                // the highlight and the note stay until the delayed block runs.
                removeCallBack()
            }
        }
        return true
    }

    /**
     * Notes recorded for this channel and for the other one. The view only reads them, so the
     * limit checks see new notes only after the host pushes them through setList/setAnotherList.
     */
    var listChannelData: MutableList<ChannelData> = mutableListOf()
    var listChannelDataAnother: MutableList<ChannelData> = mutableListOf()

    /**
     * Does nothing without clickOnListener, or when isClickedString is empty while isFirstAddBean
     * is still true, which is what a touch that hit no key leaves. A progress report (finish
     * false) stores the hold so far in continueTimeNow and reports at least
     * continueTimeNormalDefault. A final report uses continueTimeNow as the finish path set it,
     * with a floor of continueTimeNormal.
     */
    private fun setOnClickIng(isFirstAddBean:Boolean, finish:Boolean){
        if (isClickedString == "" && isFirstAddBean){
            KLog2.i("点击的是 0")
            return
        }
        val clickOnListener = clickOnListener
        if (clickOnListener != null) {
            val channelData = ChannelData()
            if (finish){
                channelData.continueTime = if (continueTimeNow > DataMusic.continueTimeNormal) continueTimeNow.toInt() else DataMusic.continueTimeNormal.toInt()
            }else{
                continueTimeNow = System.currentTimeMillis() - downTime
                channelData.continueTime = if (continueTimeNow > DataMusic.continueTimeNormalDefault) continueTimeNow.toInt() else DataMusic.continueTimeNormalDefault.toInt()
            }

            channelData.intervalTime = 0
            // sound is the key number from addKey: 72 for C up to 87 for DSharp2, or 0 for an
            // unknown name.
            channelData.sound = addKey(isClickedString)
            channelData.isFinish = finish

            KLog2.i("点击的setOnClickIng-isFirstAddBean " + isFirstAddBean + "点击-continueTime "+channelData.continueTime +"点击-finish "+ finish + "点击-sound " + channelData.sound)

            clickOnListener.onClick(isFirstAddBean,channelData)
        }
    }

    /**
     * Copies the entries into this view's own list, so later adds or removes on the caller's list
     * aren't seen until the next call. The ChannelData objects themselves are shared.
     */
    fun setAnotherList(list: MutableList<ChannelData>){
        listChannelDataAnother.clear()
        listChannelDataAnother.addAll(list)
    }

    fun setList(list: MutableList<ChannelData>){
        listChannelData.clear()
        listChannelData.addAll(list)
    }

    /**
     * True when the other channel has reached maxLengthMusic notes. A first entry with sound 0
     * isn't counted: with a limit of 5, six entries that start with a 0 entry count as 5 and fill
     * the list.
     */
    private fun checkAnotherListSize():Boolean{
        if (listChannelDataAnother.isNullOrEmpty()) return false
        if (listChannelDataAnother.isNotEmpty()){
            if (listChannelDataAnother[0].sound == 0){//第一个0
                return listChannelDataAnother.size-1 >= DataMusic.maxLengthMusic
            }else{
                return listChannelDataAnother.size >= DataMusic.maxLengthMusic
            }
        }
        return false
    }

    /**
     * Sums each entry's continueTime and intervalTime, and adds intervalTimeNormal for a finished
     * entry with a sound and no interval of its own. For example, (500, 0, sound 72, finished) and
     * (300, 200, sound 74, finished) give 500 + intervalTimeNormal + 500. What is left of
     * maxTouchDuration goes into residueAllTimeAnother and must be at least continueTimeNormal.
     */
    private fun checkAnotherResidueTime():Boolean{
        var allTime = 0
        listChannelDataAnother.forEachIndexed { index, data ->
            allTime += data.continueTime + data.intervalTime
            if ((data.intervalTime == 0) && (data.sound != 0) && data.isFinish) {
                allTime += DataMusic.intervalTimeNormal.toInt()
            }
        }
        KLog2.i(reTrunTypeStr() + "checkAnotherResidueTime时间判断2：" + (DataMusic.maxTouchDuration - allTime) + "allTime < DataMusic.maxTouchDuration" + ((DataMusic.maxTouchDuration - allTime) >= DataMusic.continueTimeNormal))
        residueAllTimeAnother = (DataMusic.maxTouchDuration - allTime).toInt()
        return (DataMusic.maxTouchDuration - allTime) >= DataMusic.continueTimeNormal
    }

    /**
     * Uses the same sum as checkAnotherResidueTime and is true while it stays below
     * maxTouchDuration. It doesn't change residueAllTimeAnother.
     */
    private fun checkAnotherListTime():Boolean{
        var allTime = 0
        listChannelDataAnother.forEachIndexed { index, data ->
            allTime += data.continueTime + data.intervalTime
            if ((data.intervalTime == 0) && (data.sound != 0) && data.isFinish) {
                allTime += DataMusic.intervalTimeNormal.toInt()
            }
        }
        KLog2.i(reTrunTypeStr() + "checkAnotherListTime时间判断1：" + allTime + "allTime < DataMusic.maxTouchDuration" + (allTime < DataMusic.maxTouchDuration))
        return allTime < DataMusic.maxTouchDuration
    }

    /**
     * Sums this channel's list the same way and is true while the total stays below
     * maxTouchDuration. The log of the last entry is written before that entry's extra interval is
     * added, so it can show a smaller total.
     */
    private fun checkListTime():Boolean{
        var allTime = 0
        listChannelData.forEachIndexed { index, data ->
            allTime += data.continueTime + data.intervalTime
            if (index == listChannelData.size-1){
                KLog2.i(reTrunTypeStr() + "时间判断1：" + allTime)
            }
            if ((data.intervalTime == 0) && (data.sound != 0) && data.isFinish) {
                allTime += DataMusic.intervalTimeNormal.toInt()
            }
        }
        KLog2.i(reTrunTypeStr() + "时间判断1：" + allTime + "allTime < DataMusic.maxTouchDuration" + (allTime < DataMusic.maxTouchDuration))
        return allTime < DataMusic.maxTouchDuration
    }

    /**
     * Stores the remaining budget in residueAllTime, which the runnable uses as the longest
     * allowed hold. It is true when at least continueTimeNormal is left.
     */
    private fun checkResidueTime():Boolean{
        var allTime = 0
        listChannelData.forEachIndexed { index, data ->
            allTime += data.continueTime + data.intervalTime
            if ((data.intervalTime == 0) && (data.sound != 0) && data.isFinish) {
                allTime += DataMusic.intervalTimeNormal.toInt()
            }
        }
        KLog2.i(reTrunTypeStr() + "时间判断2：" + (DataMusic.maxTouchDuration - allTime) + "allTime < DataMusic.maxTouchDuration" + ((DataMusic.maxTouchDuration - allTime) >= DataMusic.continueTimeNormal))
        residueAllTime = (DataMusic.maxTouchDuration - allTime).toInt()
        return (DataMusic.maxTouchDuration - allTime) >= DataMusic.continueTimeNormal
    }

    /**
     * Unlike checkAnotherListSize, every entry counts here, including one whose sound is 0.
     */
    private fun checkListSize():Boolean{
        if (listChannelData.isNullOrEmpty()) return false
        if (listChannelData.isNotEmpty()){
            return listChannelData.size >= DataMusic.maxLengthMusic
        }
        return false
    }

    /**
     * Log prefix: the left-channel label for typeMusic 1, the right-channel label for any other
     * value.
     */
    private fun reTrunTypeStr():String{
        return if (typeMusic == 1){
            tagStr + "左声道"
        }else{
            tagStr + "右声道"
        }
    }

    /**
     * True from ACTION_DOWN until the first report of the touch. If it is still true at the end,
     * no key was hit, and setOnClickIng skips the final report.
     */
    private var isFirstAddBean = false

    var tagStr = "PianoKeyboardView"

    /**
     * isFirst is true only on the first report of a touch.
     */
    interface OnKeyClickListener {
        fun onClick(isFirst: Boolean, channelData: ChannelData)
    }

    interface OnMusicReturnClickListener {
        fun onClick(type:Int, keyNum: Int)
    }

    /**
     * Key numbers rise by one per key in pitch order, with white and black keys interleaved. They
     * match reTurnKeyNum, except that unknown names give 0 here and 72 there.
     */
    private fun addKey(s: String): Int {
        return when (s) {
            "C" ->  72
            "CSharp" ->  73
            "D" ->  74
            "DSharp" ->  75
            "E" ->  76
            "F" ->  77
            "FSharp" ->  78
            "G" ->  79
            "GSharp" ->  80
            "A" ->  81
            "ASharp" ->  82
            "B" ->  83
            "C2" ->  84
            "CSharp2" ->  85
            "D2" ->  86
            "DSharp2" ->  87
            else -> 0
        }
    }

    /**
     * Decodes the icon once per key, scales it to a bitmapCenterSize square and keeps it in
     * bitmapCache. C2 and any other name share icon_music8_gray; D2 uses icon_music9_gray. After
     * onDetachedFromWindow recycles the icons, the isRecycled check makes the next call decode
     * again.
     */
    @SuppressLint("ResourceAsColor")
    private fun returnTypeBitmap(s: String):Bitmap{
        bitmapCache[s]?.let { cached ->
            if (!cached.isRecycled) return cached
        }
        val bitmap: Bitmap = when (s) {
            "C2" -> {
                BitmapFactory.decodeResource(resources, R.drawable.icon_music8_gray)
            }
            "D2" -> {
                BitmapFactory.decodeResource(resources, R.drawable.icon_music9_gray)
            }
            else -> {
                BitmapFactory.decodeResource(resources, R.drawable.icon_music8_gray)
            }
        }
        val scaledBitmap = Bitmap.createScaledBitmap(
            bitmap, bitmapCenterSize.toInt(), bitmapCenterSize.toInt(), true
        )
        // createScaledBitmap can hand back the source itself when the size already matches, and
        // recycling it in that case would also recycle the returned bitmap.
        if (scaledBitmap != bitmap) {
            bitmap.recycle()
        }
        bitmapCache[s] = scaledBitmap
        // bitmapList is what onDetachedFromWindow recycles, so every decoded icon is added here as
        // well.
        bitmapList.add(scaledBitmap)
        return scaledBitmap
    }

    private val bitmapCache = mutableMapOf<String, Bitmap>()

    var bitmapList:MutableList<Bitmap> = mutableListOf()
    /**
     * Member extension, callable only inside this view: recycles each bitmap and empties the list.
     * bitmapCache keeps its references, and returnTypeBitmap passes over them because they are
     * recycled.
     */
    fun MutableList<Bitmap>.recycleBitmaps() {
        forEach { bitmap ->
            bitmap.recycle()
        }
        clear()  // 清空列表，释放对 Bitmap 的引用
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        bitmapList.recycleBitmaps()
    }

    /**
     * True for the seven keys that get a numeral label, C through B.
     */
    private fun reTurnTextBoolean(key:String):Boolean{
        when (key) {
            "C" -> {
                return true
            }
            "D" -> {
                return true
            }
            "E" -> {
                return true
            }
            "F" -> {
                return true
            }
            "G" -> {
                return true
            }
            "A" -> {
                return true
            }
            "B" -> {
                return true
            }
            "C2" -> {
                return false
            }
            "D2" -> {
                return false
            }
            else -> {
                return false
            }
        }
    }
    /**
     * True for all nine white keys. The finish paths use it to give each key back its normal
     * paint.
     */
    private fun reTurnTextPaintBoolean(key:String):Boolean{
        when (key) {
            "C" -> {
                return true
            }
            "D" -> {
                return true
            }
            "E" -> {
                return true
            }
            "F" -> {
                return true
            }
            "G" -> {
                return true
            }
            "A" -> {
                return true
            }
            "B" -> {
                return true
            }
            "C2" -> {
                return true
            }
            "D2" -> {
                return true
            }
            else -> {
                return false
            }
        }
    }
    /**
     * Key number for the BLE frames. Unknown names fall back to 72, the same number as C.
     */
    private fun reTurnKeyNum(key:String):Int{
        when (key) {
            "C" -> {
                return 72
            }
            "D" -> {
                return 74
            }
            "E" -> {
                return 76
            }
            "F" -> {
                return 77
            }
            "G" -> {
                return 79
            }
            "A" -> {
                return 81
            }
            "B" -> {
                return 83
            }
            "C2" -> {
                return 84
            }
            "D2" -> {
                return 86
            }
            "CSharp" -> {
                return 73
            }
            "DSharp" -> {
                return 75
            }
            "FSharp" -> {
                return 78
            }
            "GSharp" -> {
                return 80
            }
            "ASharp" -> {
                return 82
            }
            "CSharp2" -> {
                return 85
            }
            "DSharp2" -> {
                return 87
            }
            else -> {
                return 72
            }
        }
    }

    /**
     * Numeral label 1 to 7 for C through B; every other key gets an empty string.
     */
    private fun reTurnText(key:String):String{
        when (key) {
            "C" -> {
                return "1"
            }
            "D" -> {
                return "2"
            }
            "E" -> {
                return "3"
            }
            "F" -> {
                return "4"
            }
            "G" -> {
                return "5"
            }
            "A" -> {
                return "6"
            }
            "B" -> {
                return "7"
            }
            else -> {
                return ""
            }
        }
    }

    /**
     * The two keys that show an icon instead of a numeral.
     */
    private fun reTurnText2Boolean(key:String):Boolean{
        when (key) {
            "C2" -> {
                return true
            }
            "D2" -> {
                return true
            }
            else -> {
                return false
            }
        }
    }

    fun setClickOnlistener(clickOnListener: OnKeyClickListener) {
        this.clickOnListener = clickOnListener
    }

    private var customTouchListener:OnCustomTouchListener? = null

    fun setOnCustomTouchListener(customTouchListener: OnCustomTouchListener?) {
        this.customTouchListener = customTouchListener
    }

    /**
     * Receives the raw down event together with typeMusic, only in sync mode and before this
     * view's own checks.
     */
    interface OnCustomTouchListener{
        fun onTouch(type:Int,event: MotionEvent)
    }

    private var onCallBackLeftRightStatus:OnCallBackLeftRightStatus? = null

    fun setOnCallBackLeftRightStatus(clickOnListener: OnCallBackLeftRightStatus) {
        this.onCallBackLeftRightStatus = clickOnListener
    }

    /**
     * Called with typeMusic and true when a touch is accepted. It is called with false on a lift,
     * or when the budget runs out during a hold.
     */
    interface OnCallBackLeftRightStatus {
        fun onClick(type:Int,status: Boolean)
    }

    /**
     * Both branches make the same call, so the status is reported the same way for either channel.
     */
    private fun setTouchStatus(status:Boolean){
        if (status) {
            if (typeMusic == 1){
                onCallBackLeftRightStatus?.onClick(typeMusic,true)
            }else{
                onCallBackLeftRightStatus?.onClick(typeMusic,true)
            }
        }else{
            if (typeMusic == 1){
                onCallBackLeftRightStatus?.onClick(typeMusic,false)
            }else{
                onCallBackLeftRightStatus?.onClick(typeMusic,false)
            }
        }
    }

    /**
     * Set by the host. In sync mode, ACTION_DOWN on the left channel is refused while
     * anOtherMusicRightBoolean is true, and on the right channel while anOtherMusicLeftBoolean is
     * true.
     */
    private var anOtherMusicLeftBoolean = false

    private var anOtherMusicRightBoolean = false


    /**
     * Read each time a frame is built, so a change applies from the next frame on. toByte keeps
     * only the low 8 bits, so 300 would be sent as 44.
     */
    var anOtherMusicIntLeft = 0

    var anOtherMusicIntRight = 0


    /**
     * This sends the note-on frame to the first connected BLE device and does nothing if none is
     * connected. The key number is placed in this channel's slot. The other slot holds
     * anOtherMusicInt*, flagged 0x02 when that value is 0 and 0x01 otherwise.
     */
    fun onClickMusicOnIng(musicStr:String){
        // An empty name, left by a touch that hit no key, sends nothing.
        if (musicStr.isEmpty()) return
        val getKeyNum = reTurnKeyNum(musicStr).toInt()
        // With no connected device the method returns before onMusicReturnListener is told
        // anything.
        val bleDevice = BleManager.getInstance().allConnectedDevice.firstOrNull() ?: return
        if (typeMusic == 1){
            onMusicReturnListener?.onClick(typeMusic,getKeyNum)
            // Left channel: its own flag and key number are bytes 2 and 3 counting from 0, and the
            // right slot is bytes 4 and 5.
            val data = byteArrayOf(
                0x07.toByte(),
                0x90.toByte(),
                0x01.toByte(),
                getKeyNum.toByte(),
                if (anOtherMusicIntRight == 0) 0x02.toByte() else 0x01.toByte(),
                anOtherMusicIntRight.toByte(),
                0x01.toByte()
            )
            WriteConfigUtil.INSTANCE.write(bleDevice, data)
        }else{
            onMusicReturnListener?.onClick(typeMusic,getKeyNum)
            // Right channel: the left slot comes first in bytes 2 and 3, and its own flag and key
            // number are bytes 4 and 5.
            val data = byteArrayOf(
                0x07.toByte(),
                0x90.toByte(),
                if (anOtherMusicIntLeft == 0) 0x02.toByte() else 0x01.toByte(),
                anOtherMusicIntLeft.toByte(),
                1,
                getKeyNum.toByte(),
                0x01.toByte()
            )
            WriteConfigUtil.INSTANCE.write(bleDevice, data)
        }

    }

    /**
     * Builds the same frame as onClickMusicOnIng, except that this channel's own flag byte is 0x02
     * instead of 0x01. The listener gets 0 instead of the key number.
     */
    fun onClickMusicOff(musicStr:String){
        if (musicStr.isEmpty()) return
        val getKeyNum = reTurnKeyNum(musicStr).toInt()
        val bleDevice = BleManager.getInstance().allConnectedDevice.firstOrNull() ?: return
        if (typeMusic == 1){
            onMusicReturnListener?.onClick(typeMusic,0)
            val data = byteArrayOf(
                0x07.toByte(),
                0x90.toByte(),
                0x02.toByte(),
                getKeyNum.toByte(),
                if (anOtherMusicIntRight == 0) 0x02.toByte() else 0x01.toByte(),
                anOtherMusicIntRight.toByte(),
                0x01.toByte()
            )
            WriteConfigUtil.INSTANCE.write(bleDevice, data)
        }else{//右
            onMusicReturnListener?.onClick(typeMusic,0)
            val data = byteArrayOf(
                0x07.toByte(),
                0x90.toByte(),
                if (anOtherMusicIntLeft == 0) 0x02.toByte() else 0x01.toByte(),
                anOtherMusicIntLeft.toByte(),
                2,
                getKeyNum.toByte(),
                0x01.toByte()
            )
            WriteConfigUtil.INSTANCE.write(bleDevice, data)
        }
   }

    /**
     * Sends exactly the frame of the one-argument onClickMusicOff; isString isn't read.
     */
    fun onClickMusicOff(isString:Boolean, musicStr:String){
        if (musicStr.isEmpty()) return
        val getKeyNum = reTurnKeyNum(musicStr).toInt()
        val bleDevice = BleManager.getInstance().allConnectedDevice.firstOrNull() ?: return
        if (typeMusic == 1){
            onMusicReturnListener?.onClick(typeMusic,0)
            val data = byteArrayOf(
                0x07.toByte(),
                0x90.toByte(),
                0x02.toByte(),
                getKeyNum.toByte(),
                if (anOtherMusicIntRight == 0) 0x02.toByte() else 0x01.toByte(),
                anOtherMusicIntRight.toByte(),
                0x01.toByte()
            )
            WriteConfigUtil.INSTANCE.write(bleDevice, data)
        }else{//右
            onMusicReturnListener?.onClick(typeMusic,0)
            val data = byteArrayOf(
                0x07.toByte(),
                0x90.toByte(),
                if (anOtherMusicIntLeft == 0) 0x02.toByte() else 0x01.toByte(),
                anOtherMusicIntLeft.toByte(),
                2,
                getKeyNum.toByte(),
                0x01.toByte()
            )
            WriteConfigUtil.INSTANCE.write(bleDevice, data)
        }
    }

    fun setOnMusicReturnClickListener(clickOnListener: OnMusicReturnClickListener) {
        this.onMusicReturnListener = clickOnListener
    }

    /**
     * 1 selects the left-channel frame layout, messages and checks; other values select the
     * right-channel ones.
     */
    private var typeMusic = 1

    fun setTypeMusic(keyType: Int){
        typeMusic = keyType
    }

    /**
     * Read at each ACTION_DOWN, so a change affects only the next touch.
     */
    fun setIsSync(status: Boolean){
        isSync = status
    }


    fun getOtherStatusLeft():Boolean{
        return anOtherMusicIntLeft == 0
    }
    fun getOtherStatusRight():Boolean{
        return anOtherMusicIntRight == 0
    }

    fun setOtherMusicIntLeft(value: Int) {
        anOtherMusicIntLeft = value
    }

    fun setOtherMusicIntRight(value: Int) {
        anOtherMusicIntRight = value
    }

    fun setOtherMusicLeftBoolean(value: Boolean) {
        anOtherMusicLeftBoolean = value
    }

    fun setOtherMusicRightBoolean(value: Boolean) {
        anOtherMusicRightBoolean = value
    }

    fun getOtherMusicLeftBooleanStatus(): Boolean {
        return anOtherMusicLeftBoolean
    }

    fun getOtherMusicRightBooleanStatus(): Boolean {
        return anOtherMusicRightBoolean
    }
}

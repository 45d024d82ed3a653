/*
 * Draws a slide-puzzle captcha over the view's image. createCaptcha picks a random hole, builds
 * the piece outline in piecePath and copies the image under the hole into pieceBitmap. onDraw then
 * paints the dark hole at (captchaX, captchaY) and the piece at (swipeValue, captchaY). A host
 * moves the piece with setCurrentSwipeValue and judges it with matchCaptcha, which compares
 * swipeValue with captchaX. A call made before layout is deferred through pendingCreate until
 * onSizeChanged.
 */
package com.fenrotia.mobapad.newPro.view.picCheck

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.fenrotia.mobapad.R
import kotlin.random.Random

/**
 * Slide puzzle captcha drawn over an image: createCaptcha cuts a puzzle piece out of the picture at
 * a random place and leaves a dark hole there; the piece starts at the left edge and is moved with
 * setCurrentSwipeValue (0..maxSwipeValue px). matchCaptcha reports success when the piece sits
 * within matchDeviation px of the hole, failure otherwise.
 */
class SwipeCaptchaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    interface OnCaptchaMatchCallback {
        fun matchSuccess(swipeCaptchaView: SwipeCaptchaView)
        fun matchFailed(swipeCaptchaView: SwipeCaptchaView)
    }

    /**
     * Piece size and match tolerance come from the styleable, defaulting to 48dp, 48dp and 3dp.
     */
    private val captchaWidth: Int
    private val captchaHeight: Int
    private val matchDeviation: Float

    private var callback: OnCaptchaMatchCallback? = null
    private val piecePath = Path()
    private var pieceBitmap: Bitmap? = null
    private var captchaX = 0
    private var captchaY = 0
    private var swipeValue = 0
    /**
     * Set when createCaptcha runs with a zero-sized view, so that onSizeChanged knows to run it
     * again.
     */
    private var pendingCreate = false

    private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x99000000.toInt() }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
    }

    init {
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.SwipeCaptchaView, defStyleAttr, 0)
        captchaWidth = a.getDimensionPixelSize(R.styleable.SwipeCaptchaView_captchaWidth, (48 * density).toInt())
        captchaHeight = a.getDimensionPixelSize(R.styleable.SwipeCaptchaView_captchaHeight, (48 * density).toInt())
        matchDeviation = a.getDimension(R.styleable.SwipeCaptchaView_matchDeviation, 3 * density)
        a.recycle()
        borderPaint.strokeWidth = density
        scaleType = ScaleType.CENTER_CROP
    }

    /** The largest swipe value: the piece then sits at the right edge. */
    val maxSwipeValue: Int
        get() = (width - captchaWidth).coerceAtLeast(0)

    fun setOnCaptchaMatchCallback(callback: OnCaptchaMatchCallback?) {
        this.callback = callback
    }

    /** Places a new hole at random, cuts the piece from the current image and puts it back left. */
    fun createCaptcha() {
        // The Random ranges and the full-size bitmap below both need a real view size.
        if (width == 0 || height == 0) {
            // Not laid out yet: done in onSizeChanged.
            pendingCreate = true
            return
        }
        pendingCreate = false
        swipeValue = 0
        pieceBitmap?.recycle()
        pieceBitmap = null
        // Two piece widths are needed so that width / 3 never exceeds width - captchaWidth and the
        // Random range is never empty. On this path pieceBitmap stays null, so onDraw draws no
        // captcha and matchCaptcha always reports failure.
        if (drawable == null || width < captchaWidth * 2 || height < captchaHeight) {
            invalidate()
            return
        }
        // The hole is kept out of the left third so that the start position never matches.
        captchaX = Random.nextInt(width / 3, width - captchaWidth + 1)
        // nextInt's upper bound is exclusive, so the +1 lets the piece touch the right or bottom
        // edge. Example: width 300 and captchaWidth 144 give captchaX in 100..156.
        captchaY = Random.nextInt(0, height - captchaHeight + 1)
        buildPiecePath()
        pieceBitmap = cutPiece()
        invalidate()
    }

    fun setCurrentSwipeValue(value: Int) {
        // Clamped so that the piece never leaves the view, whatever value the host passes.
        swipeValue = value.coerceIn(0, maxSwipeValue)
        invalidate()
    }

    /** Compares the piece with the hole and reports the result to the callback. */
    fun matchCaptcha() {
        // With no callback the result is dropped and nothing happens.
        val cb = callback ?: return
        // Only the x offset is compared, since the piece always moves on the hole's row. Example:
        // with density 3 the tolerance is 9 px, so captchaX 120 and swipeValue 128 match, but
        // swipeValue 130 does not.
        if (pieceBitmap != null && Math.abs(swipeValue - captchaX) <= matchDeviation) {
            cb.matchSuccess(this)
        } else {
            cb.matchFailed(this)
        }
    }

    /** Moves the piece back to the start; the hole stays where it is. */
    fun resetCaptcha() {
        swipeValue = 0
        invalidate()
    }

    /** A square piece with a round tab on its top and on its right side, at the origin. */
    private fun buildPiecePath() {
        val w = captchaWidth.toFloat()
        val h = captchaHeight.toFloat()
        // The tab radius is a sixth of the shorter side. For a 144 px piece this gives tab 24, so
        // the body spans 0..120 on x and 24..144 on y, and the tabs reach x = 144 and y = 0.
        val tab = Math.min(w, h) / 6
        piecePath.reset()
        piecePath.moveTo(0f, tab)
        piecePath.lineTo(w / 2 - tab, tab)
        // Starts at 180° (left) and sweeps 180° clockwise through the top, so the top tab bulges
        // upward to y = 0.
        piecePath.arcTo(w / 2 - tab, 0f, w / 2 + tab, 2 * tab, 180f, 180f, false)
        piecePath.lineTo(w - tab, tab)
        piecePath.lineTo(w - tab, h / 2 - tab)
        // Starts at 270° (top) and sweeps 180° through 0° to the bottom, so the right tab bulges
        // out to x = w.
        piecePath.arcTo(w - 2 * tab, h / 2 - tab, w, h / 2 + tab, 270f, 180f, false)
        piecePath.lineTo(w - tab, h)
        piecePath.lineTo(0f, h)
        piecePath.close()
    }

    /** The image under the hole, clipped to the piece's shape. */
    private fun cutPiece(): Bitmap {
        // The drawable is drawn through imageMatrix (CENTER_CROP) at full view size, so the cut
        // pixels match what is on screen at (captchaX, captchaY).
        val full = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val fullCanvas = Canvas(full)
        fullCanvas.concat(imageMatrix)
        drawable.draw(fullCanvas)

        val piece = Bitmap.createBitmap(captchaWidth, captchaHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(piece)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        canvas.drawPath(piecePath, paint)
        // SRC_IN keeps the image only where the path was drawn, so the bitmap takes the piece's
        // shape and is transparent elsewhere.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // The negative offset moves the hole's top-left corner to the piece bitmap's origin.
        canvas.drawBitmap(full, -captchaX.toFloat(), -captchaY.toFloat(), paint)
        full.recycle()
        return piece
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A resize makes the old piece's pixels and position wrong, so the captcha is rebuilt,
        // with a new random hole. A creation that was put off before layout also runs here.
        if (pendingCreate || pieceBitmap != null) createCaptcha()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is overlaid until a piece exists.
        val piece = pieceBitmap ?: return
        if (drawable == null) return
        canvas.save()
        canvas.translate(captchaX.toFloat(), captchaY.toFloat())
        // piecePath sits at the origin, so the canvas is moved to the hole before the translucent
        // holePaint fill is drawn.
        canvas.drawPath(piecePath, holePaint)
        canvas.restore()

        canvas.save()
        canvas.translate(swipeValue.toFloat(), captchaY.toFloat())
        canvas.drawBitmap(piece, 0f, 0f, null)
        // The white stroke outlines the moving piece against the image.
        canvas.drawPath(piecePath, borderPaint)
        canvas.restore()
    }
}

/*
 * Draws an on/off switch entirely in onDraw from one value, progress, which runs from 0 (off) to 1
 * (on). The track colour, thumb position and label are all derived from it. setChecked animates
 * progress with a ValueAnimator when the state really changes after layout; otherwise it jumps.
 * setCheckedImmediately always jumps. onMeasure sizes the view from the thumb size, the range
 * ratio and the margins. Colours follow the drawable state, and optional drawables replace the
 * painted track or thumb.
 */
package com.fenrotia.mobapad.newPro.view.switchButton

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.CompoundButton
import androidx.core.graphics.ColorUtils
import com.fenrotia.mobapad.R

/**
 * On/off switch: a rounded track with a thumb that slides to the right when checked. A tap toggles
 * it with an animation and reports the change through setOnCheckedChangeListener;
 * setCheckedImmediately sets the state without the animation (and also reports it).
 *
 * Styled with the ksw* attributes: colours (kswTintColor, kswBackColor, kswThumbColor), optional
 * drawables (kswBackDrawable, kswThumbDrawable), thumb size, margins and radii, the track length as
 * a multiple of the thumb width (kswThumbRangeRatio), the animation duration and on/off texts.
 */
class SwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CompoundButton(context, attrs, defStyleAttr) {

    /** A listener that also receives the switch itself. */
    interface OnCheckedChangeListener : CompoundButton.OnCheckedChangeListener {
        /**
         * The default does nothing. The platform callback below forwards here, passing null when
         * the sender is not a SwitchButton.
         */
        fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {}

        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            onCheckedChanged(buttonView as? SwitchButton, isChecked)
        }
    }

    /** Listener with a non-null view. */
    interface OnCheckedChangeListenerNew {
        /**
         * Used by the setOnCheckedChangeListener overload below, which adapts it to the platform
         * listener.
         */
        fun onCheckedChanged(view: CompoundButton, isChecked: Boolean)
    }

    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backRect = RectF()
    private val thumbRect = RectF()

    private var backColors: ColorStateList
    private var thumbColors: ColorStateList
    private var backDrawable: Drawable? = null
    private var thumbDrawable: Drawable? = null
    private var thumbWidth: Float
    private var thumbHeight: Float
    private var thumbRadius: Float
    private var backRadius: Float
    private var marginLeft: Float
    private var marginTop: Float
    private var marginRight: Float
    private var marginBottom: Float
    private var rangeRatio: Float
    private var animationDuration: Long
    /**
     * True blends the track colour smoothly with progress. False switches it at the halfway point.
     */
    private var fadeBack: Boolean
    private var textOn: CharSequence?
    private var textOff: CharSequence?

    /** Thumb position: 0 at the left (off), 1 at the right (on). */
    private var progress = 0f
    /**
     * Kept so that any running animation can be cancelled before progress is set again.
     */
    private var animator: ValueAnimator? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton, defStyleAttr, 0)
        val tint = a.getColor(R.styleable.SwitchButton_kswTintColor, 0xFFF7320B.toInt())
        // Without kswBackColor, the track uses the tint when checked and a light grey in every
        // other state.
        backColors = a.getColorStateList(R.styleable.SwitchButton_kswBackColor) ?: ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(tint, 0xFFE2E2E3.toInt())
        )
        thumbColors = a.getColorStateList(R.styleable.SwitchButton_kswThumbColor)
            ?: ColorStateList.valueOf(0xFFFFFFFF.toInt())
        backDrawable = a.getDrawable(R.styleable.SwitchButton_kswBackDrawable)
        thumbDrawable = a.getDrawable(R.styleable.SwitchButton_kswThumbDrawable)
        val margin = a.getDimension(R.styleable.SwitchButton_kswThumbMargin, 2 * density)
        marginLeft = a.getDimension(R.styleable.SwitchButton_kswThumbMarginLeft, margin)
        marginTop = a.getDimension(R.styleable.SwitchButton_kswThumbMarginTop, margin)
        marginRight = a.getDimension(R.styleable.SwitchButton_kswThumbMarginRight, margin)
        marginBottom = a.getDimension(R.styleable.SwitchButton_kswThumbMarginBottom, margin)
        thumbWidth = a.getDimension(R.styleable.SwitchButton_kswThumbWidth, 20 * density)
        thumbHeight = a.getDimension(R.styleable.SwitchButton_kswThumbHeight, 20 * density)
        thumbRadius = a.getDimension(R.styleable.SwitchButton_kswThumbRadius, Math.min(thumbWidth, thumbHeight) / 2)
        // With the defaults (10dp thumb radius and 2dp margins) this gives 12dp. That is half the
        // 24dp default height, so the track ends are fully round.
        backRadius = a.getDimension(R.styleable.SwitchButton_kswBackRadius, thumbRadius + Math.min(marginTop, marginBottom))
        // The track is 1.8 thumb widths long by default, so the thumb can move 0.8 of its own
        // width.
        rangeRatio = a.getFloat(R.styleable.SwitchButton_kswThumbRangeRatio, 1.8f)
        animationDuration = a.getInt(R.styleable.SwitchButton_kswAnimationDuration, 250).toLong()
        fadeBack = a.getBoolean(R.styleable.SwitchButton_kswFadeBack, true)
        textOn = a.getText(R.styleable.SwitchButton_kswTextOn)
        textOff = a.getText(R.styleable.SwitchButton_kswTextOff)
        a.recycle()

        textPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, resources.displayMetrics)
        textPaint.color = 0xFFFFFFFF.toInt()
        textPaint.textAlign = Paint.Align.CENTER
        gravity = Gravity.CENTER
        isClickable = true
        isFocusable = true
        // Lines the thumb up with the initial checked state without animating.
        progress = if (isChecked) 1f else 0f
    }

    /**
     * CompoundButton holds a single listener, so this replaces one set through the other
     * interface. Passing null clears it.
     */
    fun setOnCheckedChangeListener(listener: OnCheckedChangeListenerNew?) {
        super.setOnCheckedChangeListener(
            if (listener == null) null
            else CompoundButton.OnCheckedChangeListener { view, isChecked -> listener.onCheckedChanged(view, isChecked) }
        )
    }

    /** Sets the state at once, with no thumb animation. */
    fun setCheckedImmediately(checked: Boolean) {
        // Cancelled first, or the running animator's update listener would overwrite the progress
        // set below.
        animator?.cancel()
        super.setChecked(checked)
        progress = if (checked) 1f else 0f
        invalidate()
    }

    override fun setChecked(checked: Boolean) {
        // Compared before super.setChecked, because after that call isChecked already equals
        // checked.
        val changed = checked != isChecked
        super.setChecked(checked)
        // Only animates once attached and laid out; before that the thumb simply jumps.
        if (changed && isLaidOut && animationDuration > 0) {
            animateTo(if (checked) 1f else 0f)
        } else {
            animator?.cancel()
            progress = if (checked) 1f else 0f
            invalidate()
        }
    }

    private fun animateTo(target: Float) {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(progress, target).apply {
            // The duration scales with the remaining distance. Example: 250 ms from progress 0.4
            // to 1 gives 150 ms, so a reversed tap mid-animation does not take the full time.
            duration = (animationDuration * Math.abs(target - progress)).toLong()
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example with the defaults at density 3: 60 × 1.8 + 6 + 6 = 120 px wide and 60 + 6 + 6 =
        // 72 px high, plus padding, resolved against the parent's spec.
        val wantWidth = (thumbWidth * rangeRatio + marginLeft + marginRight).toInt() + paddingLeft + paddingRight
        val wantHeight = (thumbHeight + marginTop + marginBottom).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = (width - paddingRight).toFloat()
        val bottom = (height - paddingBottom).toFloat()
        backRect.set(left, top, right, bottom)

        val state = drawableState
        // The off and on colours are looked up by removing or adding state_checked in the current
        // state. This keeps other states such as disabled, and gives blendARGB both ends at any
        // progress.
        val offColor = backColors.getColorForState(state.without(android.R.attr.state_checked), backColors.defaultColor)
        val onColor = backColors.getColorForState(state.with(android.R.attr.state_checked), backColors.defaultColor)
        val back = backDrawable
        if (back != null) {
            back.state = state
            back.setBounds(backRect.left.toInt(), backRect.top.toInt(), backRect.right.toInt(), backRect.bottom.toInt())
            back.draw(canvas)
        } else {
            paint.color = if (fadeBack) ColorUtils.blendARGB(offColor, onColor, progress)
            else if (progress >= 0.5f) onColor else offColor
            // The radius is capped at half the height so the track never draws with an oversized
            // radius.
            val r = Math.min(backRadius, backRect.height() / 2)
            canvas.drawRoundRect(backRect, r, r, paint)
        }

        // Thumb height follows the view when it is laid out smaller than asked.
        val th = Math.min(thumbHeight, backRect.height() - marginTop - marginBottom)
        // Thumb width is capped the same way as its height, so it always fits between the side
        // margins.
        val tw = Math.min(thumbWidth, backRect.width() - marginLeft - marginRight)
        // travel is how far the thumb's left edge can move. Example: a 120 px track, 6 px margins
        // and a 60 px thumb give 48, so progress 0.5 puts the thumb's left edge at x = 30.
        val travel = backRect.width() - marginLeft - marginRight - tw
        val tl = backRect.left + marginLeft + travel * progress
        val tt = backRect.centerY() - th / 2
        thumbRect.set(tl, tt, tl + tw, tt + th)

        val text = if (progress >= 0.5f) textOn else textOff
        if (!text.isNullOrEmpty()) {
            // The text sits in the part of the track that the thumb leaves free.
            val cx = if (progress >= 0.5f) (backRect.left + thumbRect.left) / 2 else (thumbRect.right + backRect.right) / 2
            // ascent is negative, so subtracting half of descent + ascent centres the glyphs
            // vertically on the track.
            val cy = backRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2
            canvas.drawText(text.toString(), cx, cy, textPaint)
        }

        val thumb = thumbDrawable
        if (thumb != null) {
            thumb.state = state
            thumb.setBounds(thumbRect.left.toInt(), thumbRect.top.toInt(), thumbRect.right.toInt(), thumbRect.bottom.toInt())
            thumb.draw(canvas)
        } else {
            paint.color = thumbColors.getColorForState(state, thumbColors.defaultColor)
            // The corner radius is capped at half the current thumb height, which may be smaller
            // than thumbHeight.
            val r = Math.min(thumbRadius, th / 2)
            canvas.drawRoundRect(thumbRect, r, r, paint)
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // A disabled switch is shown at half opacity. Enabled state changes arrive here through
        // the drawable state.
        alpha = if (isEnabled) 1f else 0.5f
        invalidate()
    }

    /**
     * The state is added only when missing, so it is never listed twice.
     */
    private fun IntArray.with(attr: Int): IntArray = if (contains(attr)) this else this + attr

    /**
     * Returns a new array without any copies of attr, leaving the view's own state array
     * untouched.
     */
    private fun IntArray.without(attr: Int): IntArray = filter { it != attr }.toIntArray()
}

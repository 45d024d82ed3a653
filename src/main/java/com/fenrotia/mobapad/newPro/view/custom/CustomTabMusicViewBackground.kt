/*
 * Draws a stroked rounded rectangle as the background frame of a grid, sized from row and column
 * counts read from attributes. The two-argument constructor reads the CustomSoundSpectrumStyle
 * attributes, then init derives the frame size and sets up the stroke paint. onMeasure adds a
 * text-line height and a margin to the frame height. onSizeChanged triples the frame width and
 * computes the scroll limit. onDraw strokes the frame, offset by padding and marginSelf, and
 * callers read bgWidthNow and maxScrollX once layout has run.
 */
package com.fenrotia.mobapad.newPro.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.utils.getColorExt
import com.fenrotia.mobapad.newPro.utils.getDimensionExt
import com.fenrotia.mobapad.newPro.utils.KLog2

class CustomTabMusicViewBackground : View {

	/**
	 * Stroke paint for the frame; its colour and width come from bgLineColor and bgLineSize only
	 * after init runs.
	 */
	var linePaint: Paint = Paint()
	/**
	 * Used only to measure the text-row height in calculateRequiredHeight; no text size or colour
	 * is set on it in this class.
	 */
	var linePaintBottomText: Paint = Paint()

	var bgColor: Int = 0
	var bgLineSize: Float = 0f
	var bgLineColor: Int = 0
	var bgLineRadiu: Float = 0f
	var bgLineWidth: Float = 0f
	var bgLineHeight: Float = 0f
	var bgLineBottomTextSize: Float = 0f
	var bgLineBottomTextColor: Int = 0
	var rowCount: Int = 2
	var columnCount: Int = 45
	/**
	 * commonHeight and commonWidth are cell sizes in raw pixels, not scaled by density, and they
	 * (not bgLineWidth or bgLineHeight) drive the frame size.
	 */
	var commonHeight: Float = 48f
	var commonWidth: Float = 69f
	/**
	 * Overwritten on every onMeasure, so the initial 200 only holds until the first measure pass.
	 */
	var requiredHeight: Int = 200
	var marginSelf: Float = 10f
	var marginLeft: Float = 15f

	var progressBgLineColor: Int = 0
	var progressBgLineRadiu: Float = 0f
	var progressBgLineHeight: Float = 0f
	var progressCircularInnerWH: Float = 0f
	var progressCircularInnerColor: Int = 0
	var progressCircularInnerRadiu: Float = 0f
	var progressCircularWH: Float = 0f
	var progressCircularColor: Int = 0
	var progressCircularTextColor: Int = 0
	var progressCircularTextSize: Float = 0f
	var progressBgLineColor2: Int = 0
	var progressCircularInnerColor2: Int = 0
	var progressCircularColor2: Int = 0

	/**
	 * Only this constructor loads attributes and calls init, and init runs even when context is
	 * null, falling back to the field defaults.
	 */
	constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
		context?.let {
			val typedArray = it.obtainStyledAttributes(attrs, R.styleable.CustomSoundSpectrumStyle)
			//背景
			bgColor = typedArray.getColor(R.styleable.CustomSoundSpectrumStyle_bgColor, Color.WHITE)//背景色
			bgLineSize = typedArray.getDimension(R.styleable.CustomSoundSpectrumStyle_bgLineSize, getDimensionExt(R.dimen.dp_3))//边框宽度
			bgLineColor = typedArray.getColor(R.styleable.CustomSoundSpectrumStyle_bgLineColor, getColorExt(R.color.colorAccent))//背景边框颜色
			bgLineRadiu = typedArray.getDimension(R.styleable.CustomSoundSpectrumStyle_bgLineRadiu, getDimensionExt(R.dimen.dp_9))//边框 圆角
			bgLineWidth = typedArray.getDimension(R.styleable.CustomSoundSpectrumStyle_bgLineWidth, getDimensionExt(R.dimen.dp_9))//每格的宽度
			bgLineHeight = typedArray.getDimension(R.styleable.CustomSoundSpectrumStyle_bgLineHeight, getDimensionExt(R.dimen.dp_9))//每格的高度
			bgLineBottomTextSize = typedArray.getDimension(R.styleable.CustomSoundSpectrumStyle_bgLineBottomTextSize, getDimensionExt(R.dimen.dp_13))//底部文字 size
			bgLineBottomTextColor = typedArray.getColor(R.styleable.CustomSoundSpectrumStyle_bgLineBottomTextColor, Color.BLACK)//底部文字 颜色
			//行
			rowCount = typedArray.getInt(R.styleable.CustomSoundSpectrumStyle_row, 2)//行数
			//列
			columnCount = typedArray.getInt(R.styleable.CustomSoundSpectrumStyle_column, 45)//列数

			//进度 背景线
			//进度 背景线边框颜色
			progressBgLineColor = typedArray.getColor(R.styleable.CustomSoundSpectrumStyle_progressBgLineColor, getColorExt(R.color.color_C0C5FF))
			//进度 背景线圆角
			progressBgLineRadiu = typedArray.getDimension(R.styleable.CustomSoundSpectrumStyle_progressBgLineRadiu, getDimensionExt(R.dimen.dp_9))
			//进度 背景高度
			progressBgLineHeight = typedArray.getDimension(R.styleable.CustomSoundSpectrumStyle_progressBgLineHeight, getDimensionExt(R.dimen.dp_48))

			//圆心 内部宽高
			progressCircularInnerWH = typedArray.getDimension(R.styleable.CustomSoundSpectrumStyle_progressCircularInnerWH, getDimensionExt(R.dimen.dp_6))
			//圆心 内部颜色
			progressCircularInnerColor = typedArray.getColor(R.styleable.CustomSoundSpectrumStyle_progressCircularInnerColor, getColorExt(R.color.color_9F88FA))
			//圆心 内部圆角
			progressCircularInnerRadiu = typedArray.getDimension(R.styleable.CustomSoundSpectrumStyle_progressCircularInnerRadiu, getDimensionExt(R.dimen.dp_45))

			//圆心内部的 空白宽高
			progressCircularWH = typedArray.getDimension(R.styleable.CustomSoundSpectrumStyle_progressCircularWH, getDimensionExt(R.dimen.dp_2))
			//圆心外的颜色
			progressCircularColor = typedArray.getColor(R.styleable.CustomSoundSpectrumStyle_progressCircularColor, getColorExt(R.color.color_6C5BB0))

			//圆心 号码颜色
			progressCircularTextColor = typedArray.getColor(R.styleable.CustomSoundSpectrumStyle_progressCircularTextColor, getColorExt(R.color.color_content))
			progressCircularTextSize = typedArray.getDimension(R.styleable.CustomSoundSpectrumStyle_progressCircularTextSize, getDimensionExt(R.dimen.dp_15))

			//进度 背景线颜色
			progressBgLineColor2 = typedArray.getColor(R.styleable.CustomSoundSpectrumStyle_progressBgLineColor2, getColorExt(R.color.color_FFEFDB))
			progressCircularInnerColor2 = typedArray.getColor(R.styleable.CustomSoundSpectrumStyle_progressCircularInnerColor2, getColorExt(R.color.color_FFC854))
			progressCircularColor2 = typedArray.getColor(R.styleable.CustomSoundSpectrumStyle_progressCircularColor2, getColorExt(R.color.color_DE902F))

			//最后回收
			typedArray.recycle()
		}

		init(context)
	}

	// 此构造不读取属性，也不初始化画笔
	constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

	private fun init(context: Context?) {
		context.also {
			// Width here is columnCount × commonWidth (45 × 69 = 3105 px with defaults), but
			// onSizeChanged later replaces it with three times that.
			bgWidth = columnCount * commonWidth
			// Each row takes three cells of height: 2 × 48 × 3 = 288 px with defaults.
			bgHeight = rowCount * commonHeight * 3

			linePaint?.let {
				it.isAntiAlias = true
				it.color = bgLineColor
				it.style = Paint.Style.STROKE
				it.strokeWidth = bgLineSize
			}
		}
	}

	/**
	 * Frame width in px, first set by init and then tripled in onSizeChanged.
	 */
	var bgWidth: Float = 0f//进度背景宽度
	var bgHeight: Float = 0f//进度背景高度
	/**
	 * Scroll limit, meaningful only after onSizeChanged has run.
	 */
	var maxScrollX = 0f//最大滚动距离

	/**
	 * Returns bgWidth at call time, so it gives the tripled width only after layout.
	 */
	val bgWidthNow: Float
		get() = bgWidth

	var rectF: RectF? = null//进度背景

	/**
	 * Filled as a side effect of calculateRequiredHeight during measure and stays 0 until then.
	 */
	var textHeight = 0f //底部文本的高度
	var progressTextHeight = 0f//进度文本的高度

	public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		// With the defaults this gives 45 × 69 × 3 = 9315 px. For w = 1080, maxScrollX = 9315 −
		// 1080 + 69 = 8304, so one extra cell width of scroll lies past the content end.
		bgWidth = columnCount * commonWidth*3
		//计算可以滚动的最大范围：内容宽度减去视图宽度
		maxScrollX = bgWidth - w + commonWidth
	}

	public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		val widthSize = MeasureSpec.getSize(widthMeasureSpec)
		val heightMode = MeasureSpec.getMode(heightMeasureSpec)
		var heightSize = MeasureSpec.getSize(heightMeasureSpec)

		// Computed even in EXACTLY mode, because the call also refreshes textHeight.
		requiredHeight = calculateRequiredHeight()
		heightSize = when (heightMode) {
			MeasureSpec.EXACTLY -> heightSize
			// AT_MOST caps the required height at the parent limit, while UNSPECIFIED takes the
			// required height unchanged.
			MeasureSpec.AT_MOST -> requiredHeight.coerceAtMost(heightSize) // 使用计算出的高度
			else -> requiredHeight // MeasureSpec.UNSPECIFIED
		}

		// Width always takes the spec size whatever its mode; only the height is computed.
		setMeasuredDimension(widthSize, heightSize)
	}

	private fun calculateRequiredHeight(): Int {
		val fontMetrics = linePaintBottomText.fontMetrics
		textHeight = fontMetrics.descent - fontMetrics.ascent
		// Example at density 3: 288 + textHeight + 10 × 3 = 318 + textHeight, truncated to Int.
		return (bgHeight + textHeight + dpToPx(marginSelf)).toInt()
	}

	private fun dpToPx(dp: Float): Float {
		return dp * context.resources.displayMetrics.density
	}

	public override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		//处理Padding属性
		val left = paddingLeft + marginSelf
		// marginSelf is added here in raw pixels, while calculateRequiredHeight scales it by
		// density.
		val top = paddingTop + marginSelf
		// right depends on bgWidth, so before onSizeChanged runs the frame is drawn at the
		// untripled width.
		val right = paddingLeft + bgWidth + marginSelf
		val bottom = paddingTop + bgHeight + marginSelf

		// A new RectF is allocated on every draw and stored in the rectF field.
		rectF = RectF(left, top, right, bottom)
		// Logs the left edge each time the view draws.
		KLog2.i("xy-rectF-left：${rectF!!.left}")
		//绘制矩形边框
		val bgLineRadiu = bgLineRadiu//圆角
		// The corner radius is three times the bgLineRadiu attribute on both axes.
		rectF?.let { canvas.drawRoundRect(it, bgLineRadiu * 3, bgLineRadiu * 3, linePaint) }
	}
}

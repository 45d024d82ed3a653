/*
 * Seek bar that, after its normal drawing, fills a blue rounded rectangle with 10 px corners over
 * the thumb's current bounds. Every constructor calls init, which allocates the paint and
 * rectangle that onDraw force-unwraps.
 */
package com.fenrotia.mobapad.newPro.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatSeekBar

/**
 * 自定义圆角的seekbar
 */
class RoundedSeekBar : AppCompatSeekBar {
	private var paint: Paint? = null
	private var rectF: RectF? = null

	/**
	 * Each constructor force-unwraps context, so a null context throws before init runs.
	 */
	constructor(context: Context?) : super(context!!) {
		init()
	}

	constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
		init()
	}

	constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
		init()
	}

	private fun init() {
		paint = Paint()
		paint!!.isAntiAlias = true
		paint!!.style = Paint.Style.FILL
		paint!!.color = Color.BLUE // 设置圆角矩形的颜色
		rectF = RectF()
	}

	/**
	 * 在滑块位置绘制圆角矩形
	 * @param canvas Canvas
	 */
	@Synchronized
	public override fun onDraw(canvas: Canvas) {
		// Calling super first puts the rectangle on top of the thumb, so the rectangle covers it.
		super.onDraw(canvas)
		// 取滑块的位置
		rectF!!.set(thumb.bounds)
		// 绘制圆角矩形
		canvas.drawRoundRect(rectF!!, 10F, 10F, paint!!)
	}
}

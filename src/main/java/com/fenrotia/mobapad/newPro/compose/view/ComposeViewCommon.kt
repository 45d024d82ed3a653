package com.fenrotia.mobapad.newPro.compose.view

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun SmoothAngleGradientBackground(
    modifier: Modifier = Modifier,
    colors: List<Color>,
    angle: Float
) {
    Canvas(modifier = modifier) {
        val cx = size.width / 2f
        val cy = size.height / 2f

        // Угол в радианах
        val rad = Math.toRadians(angle.toDouble())
        val cosA = cos(rad).toFloat()
        val sinA = sin(rad).toFloat()

        // The half-size of the canvas projected onto the gradient direction is taken, so the
        // gradient line reaches the farthest corners. For example, on a 100×100 canvas at 45°,
        // t ≈ 50 × 0.707 + 50 × 0.707 ≈ 70.7, which puts the ends near (0, 0) and (100, 100),
        // corner to corner.
        val t = (size.width / 2f) * abs(cosA) + (size.height / 2f) * abs(sinA)

        // Start and end are symmetric about the centre, so the middle stop always lands at the
        // canvas centre.
        val startX = cx - t * cosA
        val startY = cy - t * sinA
        val endX = cx + t * cosA
        val endY = cy + t * sinA

        // Плавный переход: разное количество цветов равномерно распределяется по интервалу 0..1
        val stopColors = if (colors.size == 1) colors + colors else colors
        val gradientStops = stopColors.mapIndexed { index, color ->
            val offset = if (stopColors.size == 1) 0f else index / (stopColors.size - 1).toFloat()
            offset to color
        }

        // Clamp extends the first and last colours beyond the ends of the gradient line.
        drawRect(
            brush = Brush.linearGradient(
                colorStops = gradientStops.toTypedArray(),
                start = Offset(startX, startY),
                end = Offset(endX, endY),
                tileMode = TileMode.Clamp
            ),
            size = size
        )
    }
}
